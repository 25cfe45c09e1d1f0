package com.valdetra.air.car;

import android.content.Context;

import com.valdetra.remote.Callback;
import com.valdetra.remote.RemoteTools;

public class Car786 extends Car {

	/**
	 * This initializer runs after super(context) has set mContext, so the tools get the
	 * application context.
	 */
	RemoteTools tools = new RemoteTools(mContext);
	
	public Car786(Context context) {
		super(context);
		addLisenter();
		tools.bind();
	}

	@Override
	public void addLisenter() {
		tools.addRefreshLisenter(7, new Callback.OnRefreshLisenter() {
			
			@Override
			public void onRefresh(int updateCode, int[] iValues, float[] fValues, String[] sValues) {
				todo(7, updateCode, iValues, fValues, sValues);
			}
		}, sCodes);
		tools.addRefreshLisenter(0, new Callback.OnRefreshLisenter() {
			
			@Override
			public void onRefresh(int updateCode, int[] iValues, float[] fValues, String[] sValues) {
				todo(7, updateCode, iValues, fValues, sValues);
			}
		}, sCodes);
	}

	@Override
	public void refresh(int nModule, int... code) {
		if(tools != null) {
			tools.notify(nModule, code);
		}
	}

	@Override
	public Object getTools() {
		return tools;
	}

	@Override
	public void refreshConsole(int nModule) {
		if(tools != null) {
			int[] codes = mCodes.get(nModule);
			tools.notify(nModule, codes);
		}
	}
}
