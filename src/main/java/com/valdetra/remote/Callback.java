package com.valdetra.remote;

/**
 * Callbacks of the car-bus client RemoteTools.
 */
public class Callback {

	/**
	 * Receives the values the car-bus service reports for one code of a module, on the main
	 * thread. Arrays the service did not fill are null.
	 */
	public interface OnRefreshLisenter {
		void onRefresh(int updateCode, int[] ints, float[] floats, String[] strings);
	}
}
