/*
 * A zero-sized view whose first non-GONE visibility replaces it with its inflated layout, reusing
 * the stub's index and layout params and then telling the listener. inflate can also be called
 * directly, but only while the stub sits in a ViewGroup.
 */
package com.valdetra.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An invisible placeholder that, when made visible, inflates its layout and puts it in its own
 * place in the parent. Later visibility changes go to the inflated view.
 */
public class JViewStub extends View {

	public interface OnInflateListener {
		void onInflate(JViewStub stub, View inflated);
	}

	int mLayoutResource;
	View mInflated;
	OnInflateListener mInflateListener;

	public JViewStub(Context context, int layoutResource) {
		super(context);
		mLayoutResource = layoutResource;
		// This goes through the override while nothing is inflated, and GONE never inflates, so
		// construction only hides the stub.
		setVisibility(GONE);
		setWillNotDraw(true);
	}

	public void setOnInflateListener(OnInflateListener listener) {
		mInflateListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		if (mInflated != null) {
			mInflated.setVisibility(visibility);
			return;
		}
		super.setVisibility(visibility);
		if (visibility != GONE && getParent() instanceof ViewGroup) {
			inflate();
		}
	}

	public View inflate() {
		ViewGroup parent = (ViewGroup) getParent();
		View view = LayoutInflater.from(getContext()).inflate(mLayoutResource, parent, false);
		// The index is read before the stub is removed, so the new view lands in the same slot.
		int index = parent.indexOfChild(this);
		parent.removeViewInLayout(this);
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			parent.addView(view, index, lp);
		} else {
			parent.addView(view, index);
		}
		mInflated = view;
		if (mInflateListener != null) {
			mInflateListener.onInflate(this, view);
		}
		return view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
