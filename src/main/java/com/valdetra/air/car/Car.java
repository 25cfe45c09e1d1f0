package com.valdetra.air.car;

import android.content.Context;
import android.util.SparseArray;

import com.valdetra.air.console.Air;
import com.valdetra.air.console.IDashBoard;
import com.valdetra.utils.JTools;

public abstract class Car {

	/**
	 * Shared by every subclass: slots 0 to 350 hold their own index, slots 351 to 354 start at
	 * zero, and sIndex starts at 351; CarPx3's constructor pre-increments sIndex before writing
	 * into the array.
	 */
	static int[] sCodes = null;
	static int sIndex = 0;
	
	Air mAir;

	public boolean hasCarRadio;

	/**
	 * Stays -1 until CarPx3 receives module 7 code 1000.
	 */
	public int mCurrCanbus = -1;
	public int mCurrVol = 0;

	public boolean mCarBack = false;
	
	IDashBoard mDashBoard;

	static {
		int i;

		sCodes = new int[355];

		for (i = 0; i <= 350; i++) {
			sCodes[i] = i;
		}
		sIndex = i;
	}

	boolean interUi = false;
	public Car(Context context) {
		mContext = context.getApplicationContext();
	}

	public void setInterUi(boolean interUi){
		this.interUi = interUi;
	}

	public void setDashBoard(IDashBoard dashBoard){
		mDashBoard = dashBoard;
	}

	public IDashBoard getDashBoard(){
		return mDashBoard;
	}

	public void gotoConsole() {
	}

	public int getCurrCanbus() {
		return mCurrCanbus;
	}

	public static class Action {

		public void action(int... data) {
		}

		public void action(float... data) {
		}

		public void action(int[] iValues, float[] fValues, String[] sValues) {
		}

		public void action(String... sdata) {

		}
	}

	protected SparseArray<SparseArray<Action>> mActions = new SparseArray<SparseArray<Action>>();
	protected SparseArray<int[]> mCodes = new SparseArray<int[]>();

	protected Context mContext;

	/**
	 * A new key is stored in acs and appended to the module's code array, which grows by one when
	 * full; re-adding a key only replaces its action. Example: keys 5 then 9 on one module give
	 * codes {5}, then {5, 9}; adding 5 again leaves {5, 9}.
	 */
	public void addAction(int nModule, int nKey, Action action) {
		int[] codes = mCodes.get(nModule);
		SparseArray<Action> acs = mActions.get(nModule);

		if (acs == null) {
			acs = new SparseArray<Action>();
			mActions.put(nModule, acs);
		}
		int nSize = acs.size();
		acs.put(nKey, action);
		if (acs.size() == nSize) {
			return;
		}

		if (codes == null) {
			codes = new int[1];
			mCodes.put(nModule, codes);
		} else {
			if (acs.size() > codes.length) {
				int[] cds = new int[acs.size()];
				System.arraycopy(codes, 0, cds, 0, codes.length);
				codes = cds;
				mCodes.put(nModule, cds);
			}
		}

		codes[acs.size()-1] = nKey;
	}

	public boolean hasCarRadio() {
		return this.hasCarRadio;
	}

	public abstract void addLisenter();

	public abstract void refresh(int nModule, int... code);

	public abstract void refreshConsole(int nModule);

	/**
	 * Unknown modules or codes are ignored. Each non-null array goes to its matching overload,
	 * an int array only when it holds a value: ints first, then floats, then strings.
	 */
	protected void todo(int nModule, int updateCode, int[] iValues,
			float[] fValues, String[] sValues) {
		SparseArray<Action> acs = mActions.get(nModule);
		Action action = acs != null ? acs.get(updateCode) : null;

		if (action != null) {
			if (JTools.check(iValues, 0)) {
				action.action(iValues);
			}
			if (fValues != null) {
				action.action(fValues);
			}
			if (sValues != null) {
				action.action(sValues);
			}
		}
	}
	
	public Air getAir() {
		return mAir;
	}

	public abstract Object getTools();
}
