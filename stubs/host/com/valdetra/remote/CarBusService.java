package com.valdetra.remote;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the head unit's car-bus service (a device-side service in another package that
 * speaks to the car's CAN adapter), for the start and the tests on Robolectric. It speaks
 * RemoteTools' Messenger protocol: it records each command the app sends, keeps the last values
 * reported for each module and code, sends them again on notify and after enableModule, and
 * reports the values the start or a test gives it. It makes no values up.
 */
public class CarBusService extends Service {

	/** Each sendInt/sendFlt received, as "sendInt module cmd values...". */
	public final List<String> commands = new ArrayList<String>();
	private final SparseArray<SparseArray<Bundle>> mLast = new SparseArray<SparseArray<Bundle>>();
	private final List<Messenger> mClients = new ArrayList<Messenger>();

	private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			case RemoteTools.MSG_REGISTER:
				mClients.add(msg.replyTo);
				break;
			case RemoteTools.MSG_ENABLE:
			case RemoteTools.MSG_NOTIFY:
				resend(msg.arg1, data.getIntArray(RemoteTools.KEY_INTS));
				break;
			case RemoteTools.MSG_SEND_INT:
				commands.add("sendInt " + msg.arg1 + " " + msg.arg2 + " " + join(Arrays.toString(data.getIntArray(RemoteTools.KEY_INTS))));
				break;
			case RemoteTools.MSG_SEND_FLT:
				commands.add("sendFlt " + msg.arg1 + " " + msg.arg2 + " " + join(Arrays.toString(data.getFloatArray(RemoteTools.KEY_FLOATS))));
				break;
			}
		}
	});

	/**
	 * Creates the stand-in and hands its binder to every later bindService for RemoteTools'
	 * intent. Robolectric hands out the binder at the bindService call, so with the app from the
	 * manifest this runs before the app is created (@LazyApplication). The stand-in plays a
	 * service of another process: it is not attached to the app.
	 */
	public static CarBusService plugIn() {
		CarBusService service = new CarBusService();
		Intent intent = new Intent(RemoteTools.SERVICE_ACTION).setPackage(RemoteTools.SERVICE_PACKAGE);
		Shadows.shadowOf(new Application()).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(RemoteTools.SERVICE_PACKAGE, CarBusService.class.getName()), service.onBind(intent));
		return service;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}

	/** The car reports these values for the module's code (any of the arrays may be null). */
	public void report(int module, int code, int[] ints, float[] floats, String[] strings) {
		Bundle data = new Bundle();
		data.putIntArray(RemoteTools.KEY_INTS, ints);
		data.putFloatArray(RemoteTools.KEY_FLOATS, floats);
		data.putStringArray(RemoteTools.KEY_STRINGS, strings);
		SparseArray<Bundle> codes = mLast.get(module);
		if (codes == null) {
			codes = new SparseArray<Bundle>();
			mLast.put(module, codes);
		}
		codes.put(code, data);
		send(module, code, data);
	}

	/** Sends the last values of the codes (null: all the module's codes) again; codes never reported stay silent. */
	private void resend(int module, int[] codes) {
		SparseArray<Bundle> last = mLast.get(module);
		if (last == null) {
			return;
		}
		if (codes == null) {
			for (int i = 0; i < last.size(); i++) {
				send(module, last.keyAt(i), last.valueAt(i));
			}
			return;
		}
		HashSet<Integer> sent = new HashSet<Integer>();
		for (int code : codes) {
			if (last.get(code) != null && sent.add(code)) {
				send(module, code, last.get(code));
			}
		}
	}

	private void send(int module, int code, Bundle data) {
		for (Messenger client : mClients) {
			Message msg = Message.obtain(null, RemoteTools.MSG_REPORT, module, code);
			msg.setData(new Bundle(data));
			try {
				client.send(msg);
			} catch (RemoteException e) {
				// the app is gone; it registers again when it binds again
			}
		}
	}

	private static String join(String list) {
		return list.substring(1, list.length() - 1).replace(",", "");
	}
}
