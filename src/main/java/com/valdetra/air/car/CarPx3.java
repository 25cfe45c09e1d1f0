package com.valdetra.air.car;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.valdetra.air.console.AirFactory;
import com.valdetra.air.utils.Utils;
import com.valdetra.remote.Callback;
import com.valdetra.remote.RemoteTools;
import com.valdetra.utils.JTools;

public class CarPx3 extends Car {

	RemoteTools mTools = new RemoteTools(mContext);
	Handler mHandler = new Handler(Looper.getMainLooper());
	static CarPx3 instance = null;
	
	public static CarPx3 getInstance(Context context){
		if(instance == null){
			instance = new CarPx3(context.getApplicationContext());
		}
		return instance;
	}
	
	CarPx3(Context context) {
		super(context);

		// Appends code 1000 to the shared table so module 7 also reports it; the bounds check
		// stops repeated construction from overrunning the 355 slots.
		if (++sIndex < sCodes.length) {
			sCodes[sIndex] = 1000;
		}
		mTools.enableModule(7, sCodes);
		mTools.enableModule(4, 2, 3);
		mTools.enableModule(0, 40, 7, 12);
		addLisenter();
		mTools.bind();
	}

	@Override
	public void addLisenter() {
		mTools.addRefreshLisenter(7, new Callback.OnRefreshLisenter() {

			@Override
			public void onRefresh(int updateCode, int[] iValues, float[] fValues,
					String[] sValues) {
				switch (updateCode) {
				case 1000:
					if (JTools.check(iValues, 0)) {
						// Only a changed id rebuilds the Air and restarts the service, so
						// receiving the same id again keeps the current console.
						if(mCurrCanbus != iValues[0]) {	
							mCurrCanbus = iValues[0];
							mAir = AirFactory.create(mContext, mCurrCanbus,
									instance);
							Intent intent = new Intent("com.valdetra.air");
							intent.setPackage("com.valdetra.air");
							mContext.startService(intent);
						}
					}
					break;
				default:
					break;
				}
				todo(7, updateCode, iValues, fValues, sValues);
			}
		}, sCodes);
		mTools.addRefreshLisenter(0, new Callback.OnRefreshLisenter() {

			@Override
			public void onRefresh(int updateCode, int[] iValues, float[] fValues,
					String[] sValues) {
				// Code 12 with value 1 marks the car as reversing, which blocks the home and back
				// keys in Air.
				if (updateCode == 12) {
					if (JTools.check(iValues, 0)) {
						mCarBack = iValues[0] == 1 ? true : false;
					}
				}
				todo(0, updateCode, iValues, fValues, sValues);
			}
		},  40, 7, 12);
		mTools.addRefreshLisenter(4, new Callback.OnRefreshLisenter() {
			
			@Override
			public void onRefresh(int updateCode, int[] iValues, float[] fValues, String[] sValues) {
				if (2 == updateCode) {
					if (JTools.check(iValues, 0)) {
						mCurrVol = iValues[0];
					}
					// While muted, the consoles get the volume 200 ms later.
					if (Utils.bMute) {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								todo(4, 2, iValues, fValues, sValues);
							}
						}, 200);
						return;
					}
				}
				todo(4, updateCode, iValues, fValues, sValues);
			}
		}, 2, 3);
	}

	@Override
	public void refresh(int nModule, int... code) {
		if(mTools != null) {
			mTools.notify(nModule, code);
		}
	}

	@Override
	public Object getTools() {
		return mTools;
	}

	@Override
	public void refreshConsole(int nModule) {
		if(mTools != null) {
			// notify receives every code registered through addAction for this module, in
			// registration order.
			int[] codes = mCodes.get(nModule);
			mTools.notify(nModule, codes);
		}
	}
}
