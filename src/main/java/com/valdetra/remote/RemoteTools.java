package com.valdetra.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's client for the head unit's car-bus service. It binds with SERVICE_ACTION in
 * SERVICE_PACKAGE and talks to the service through Messengers: commands go out as messages
 * (module in arg1, code in arg2, values in the data bundle), reports come back the same way and
 * reach the listeners registered for their module and code on the main thread. Commands made
 * before the connection is up wait for it; the enabled codes are sent again on each connect.
 */
public class RemoteTools {

	public static final String SERVICE_ACTION = "com.valdetra.remote.CAR_BUS";
	public static final String SERVICE_PACKAGE = "com.valdetra.canbus";

	/** client to service: replyTo receives the reports */
	public static final int MSG_REGISTER = 1;
	/** client to service: arg1 module, KEY_INTS the codes to report */
	public static final int MSG_ENABLE = 2;
	/** client to service: arg1 module, KEY_INTS the codes to report again (none: all) */
	public static final int MSG_NOTIFY = 3;
	/** client to service: arg1 module, arg2 command, KEY_INTS the values */
	public static final int MSG_SEND_INT = 4;
	/** client to service: arg1 module, arg2 command, KEY_FLOATS the values */
	public static final int MSG_SEND_FLT = 5;
	/** service to client: arg1 module, arg2 code, KEY_INTS/KEY_FLOATS/KEY_STRINGS the values */
	public static final int MSG_REPORT = 6;

	public static final String KEY_INTS = "ints";
	public static final String KEY_FLOATS = "floats";
	public static final String KEY_STRINGS = "strings";

	private static final String TAG = "RemoteTools";

	private final Context mContext;
	private final SparseArray<SparseArray<List<Callback.OnRefreshLisenter>>> mLisenters = new SparseArray<SparseArray<List<Callback.OnRefreshLisenter>>>();
	private final SparseArray<int[]> mEnabled = new SparseArray<int[]>();
	private final List<Message> mPending = new ArrayList<Message>();
	private Messenger mService;

	private final Messenger mReplyTo = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_REPORT) {
				deliver(msg.arg1, msg.arg2, msg.getData());
			}
		}
	});

	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// A host without the car-bus service (Robolectric with nothing set up) connects with
			// no binder: then nothing answers and the commands keep waiting.
			if (service == null) {
				return;
			}
			mService = new Messenger(service);
			Message reg = Message.obtain(null, MSG_REGISTER);
			reg.replyTo = mReplyTo;
			send(reg);
			for (int i = 0; i < mEnabled.size(); i++) {
				send(message(MSG_ENABLE, mEnabled.keyAt(i), 0, mEnabled.valueAt(i)));
			}
			List<Message> pending = new ArrayList<Message>(mPending);
			mPending.clear();
			for (Message msg : pending) {
				post(msg);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	public RemoteTools(Context context) {
		mContext = context;
	}

	public void bind() {
		Intent intent = new Intent(SERVICE_ACTION);
		intent.setPackage(SERVICE_PACKAGE);
		if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
			Log.w(TAG, "car-bus service not found");
		}
	}

	/** Asks the service to report these codes of the module; it sends their last values. */
	public void enableModule(int module, int... codes) {
		int[] old = mEnabled.get(module);
		int[] all = codes.clone();
		if (old != null) {
			all = new int[old.length + codes.length];
			System.arraycopy(old, 0, all, 0, old.length);
			System.arraycopy(codes, 0, all, old.length, codes.length);
		}
		mEnabled.put(module, all);
		if (mService != null) {
			send(message(MSG_ENABLE, module, 0, codes));
		}
	}

	/** The listener hears each of the codes of the module once, however often a code is listed. */
	public void addRefreshLisenter(int module, Callback.OnRefreshLisenter l, int... codes) {
		SparseArray<List<Callback.OnRefreshLisenter>> byCode = mLisenters.get(module);
		if (byCode == null) {
			byCode = new SparseArray<List<Callback.OnRefreshLisenter>>();
			mLisenters.put(module, byCode);
		}
		for (int code : codes) {
			List<Callback.OnRefreshLisenter> list = byCode.get(code);
			if (list == null) {
				list = new ArrayList<Callback.OnRefreshLisenter>();
				byCode.put(code, list);
			}
			if (!list.contains(l)) {
				list.add(l);
			}
		}
	}

	/** Asks the service to report the codes of the module again; null codes: all of them. */
	public void notify(int module, int... codes) {
		post(message(MSG_NOTIFY, module, 0, codes));
	}

	public void sendInt(int module, int cmd, int... values) {
		post(message(MSG_SEND_INT, module, cmd, values));
	}

	public void sendFlt(int module, int cmd, float... values) {
		Message msg = message(MSG_SEND_FLT, module, cmd, null);
		msg.getData().putFloatArray(KEY_FLOATS, values != null ? values.clone() : null);
		post(msg);
	}

	private void deliver(int module, int code, Bundle data) {
		SparseArray<List<Callback.OnRefreshLisenter>> byCode = mLisenters.get(module);
		List<Callback.OnRefreshLisenter> list = byCode != null ? byCode.get(code) : null;
		if (list == null) {
			return;
		}
		for (Callback.OnRefreshLisenter l : new ArrayList<Callback.OnRefreshLisenter>(list)) {
			l.onRefresh(code, data.getIntArray(KEY_INTS), data.getFloatArray(KEY_FLOATS),
					data.getStringArray(KEY_STRINGS));
		}
	}

	/** The values are copied, as IPC would, so callers may reuse their arrays. */
	private static Message message(int what, int module, int code, int[] ints) {
		Message msg = Message.obtain(null, what, module, code);
		Bundle data = new Bundle();
		if (ints != null) {
			data.putIntArray(KEY_INTS, ints.clone());
		}
		msg.setData(data);
		return msg;
	}

	private void post(Message msg) {
		if (mService == null) {
			mPending.add(msg);
		} else {
			send(msg);
		}
	}

	private void send(Message msg) {
		if (mService == null) {
			return;
		}
		try {
			mService.send(msg);
		} catch (RemoteException e) {
			Log.w(TAG, "car-bus service gone", e);
			mService = null;
		}
	}
}
