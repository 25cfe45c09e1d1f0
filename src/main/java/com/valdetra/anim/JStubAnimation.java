/*
 * Shows one of several views registered under integer keys and animates the switch between them.
 * pushView stores plain views and JViewStub placeholders, and a stub's inflate listener swaps in
 * the inflated view and resumes the switch. gotoViewPosition builds a 500 ms AnimatorSet toward
 * the requested key. The set's end or cancel callback calls setCurrent, which makes that key
 * VISIBLE, hides every other view and records it as current. mView, mCurrView, currIndex, isAnim
 * and mAnimatorSet are shared by all of these methods.
 */
package com.valdetra.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.valdetra.ui.widget.JViewStub;
import com.valdetra.utils.JLog;

public class JStubAnimation {
	OnAnimationListener listener;
	AnimatorSet mAnimatorSet;
	/**
	 * Keyed by the caller's index; a stub's entry is overwritten by its inflated view under the
	 * same key.
	 */
	SparseArray<View> mView = new SparseArray<View>();
	View mCurrView = null;
	int currIndex = -1;
	/**
	 * Set only while switching away from an existing current view; gotoViewPosition returns at
	 * once while it is true.
	 */
	boolean isAnim = false;

	public void pushView(int index, View v) {
		if (mView == null) {
			mView = new SparseArray<View>();
		}

		if (v instanceof JViewStub) {
			final JViewStub stub = (JViewStub) v;
			// indexOfValue compares by identity, so the same object pushed again under any key is
			// ignored, while a new object under a used key replaces the old one.
			if (mView.indexOfValue(stub) >= 0) {
				return;
			}
			mView.put(index, stub);

			// On inflation the inflated view takes the stub's key unless already stored, then the
			// switch to that key is retried with a real view. This is the only place
			// onAnimationStart is reported.
			stub.setOnInflateListener(new JViewStub.OnInflateListener() {

				@Override
				public void onInflate(JViewStub stub, View inflated) {
					if (mView.indexOfValue(inflated) < 0) {
						mView.put(index, inflated);
					}
					gotoViewPosition(index);

					if (listener != null) {
						listener.onAnimationStart(index);
					}
				}
			});

		} else {
			if (mView.indexOfValue(v) >= 0) {
				return;
			}

			mView.put(index, v);

		}
	}

	public void gotoViewPosition(int pos) {
		if (isAnim) {
			return;
		}

		// First display: with no current view there is nothing to animate out, so only the target
		// slides in.
		if (mCurrView == null) {
			JViewStub stub = null;
			View toView = null;
			View view = mView.get(pos);
			if (view instanceof JViewStub) {
				stub = (JViewStub) view;
			} else {
				toView = view;
			}

			// For an uninflated stub only its visibility is changed here; the switch continues
			// from the inflate listener registered in pushView.
			if (toView == null && stub != null) {
				if (stub.getVisibility() != View.VISIBLE) {
					stub.setVisibility(View.VISIBLE);
				}
			} else {
				if (toView != null && toView.getVisibility() != View.VISIBLE) {
					// Called before the slide so every other view is already GONE while the target
					// moves.
					setCurrent(pos);
					toView.setVisibility(View.VISIBLE);
					toView.setAlpha(1.0f);
					toView.setScaleX(1f);
					toView.setScaleY(1f);
				}

				// With left 0 and right 720, x runs from 720 to 0, accelerating, over 500 ms.
				final int left = toView.getLeft();
				int right = toView.getRight();
				clearAnim();
				AnimatorSet animatorSet = new AnimatorSet();
				ObjectAnimator slideIn = ObjectAnimator.ofFloat(toView, "x",
						right, left);
				animatorSet.playSequentially(slideIn);
				animatorSet.setInterpolator(new AccelerateInterpolator(2.5f));
				final int finalPos = pos;
				// Both end and cancel settle the current view, so state stays consistent when
				// clearAnim cancels this set.
				animatorSet.addListener(new SimpleAnimatorListener() {
					@Override
					public void onAnimationCancel(Animator animation) {
						setCurrent(finalPos);
						super.onAnimationCancel(animation);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						setCurrent(finalPos);
						super.onAnimationEnd(animation);
					}

				});
				animatorSet.setDuration(500);
				animatorSet.start();
				mAnimatorSet = animatorSet;
			}
		} else if (currIndex != pos) {
			JLog.e("get JViewStub == " + pos);
			JViewStub stub = null;
			View toView = null;
			View view = mView.get(pos);
			if (view instanceof JViewStub) {
				stub = (JViewStub) view;
			} else {
				toView = view;
			}

			if (toView == null && stub != null) {
				if (stub.getVisibility() != View.VISIBLE) {
					stub.setVisibility(View.VISIBLE);
				}
			} else {
				if (toView != null && toView.getVisibility() != View.VISIBLE) {
					toView.setVisibility(View.VISIBLE);
				}

				View fromView = mCurrView;

				// The bounds come from the outgoing view, so the incoming view travels across the
				// outgoing view's position.
				final int left = fromView.getLeft();
				int right = fromView.getRight();
				clearAnim();
				AnimatorSet animatorSet = new AnimatorSet();
				isAnim = true;

				// Higher key: the outgoing view shrinks to half size and fades to 0.2 while the
				// target slides in from the right. Lower key: the target grows from half size and
				// fades up from 0.2 while the outgoing view slides out to the right.
				if (currIndex < pos) {
					toView.setScaleX(1f);
					toView.setScaleY(1f);
					toView.setAlpha(1f);
					ObjectAnimator currt_scax = ObjectAnimator.ofFloat(fromView,
							"scaleX", 1f, 0.5f);
					ObjectAnimator currt_scay = ObjectAnimator.ofFloat(fromView,
							"scaleY", 1f, 0.5f);
					ObjectAnimator current_out = ObjectAnimator.ofFloat(
							fromView, "alpha", 0.2f);
					ObjectAnimator new_in = ObjectAnimator.ofFloat(toView, "x",
							right, left);
					animatorSet.playTogether(currt_scax, currt_scay,
							current_out, new_in);
				} else {
					ObjectAnimator new_scax = ObjectAnimator.ofFloat(toView,
							"scaleX", 0.5f, 1f);
					ObjectAnimator new_scay = ObjectAnimator.ofFloat(toView,
							"scaleY", 0.5f, 1f);
					ObjectAnimator new_in = ObjectAnimator.ofFloat(toView,
							"alpha", 0.2f, 1f);
					ObjectAnimator currt_out = ObjectAnimator.ofFloat(
							fromView, "x", left, right);
					animatorSet.playTogether(new_scax, new_scay, new_in,
							currt_out);
				}

				final int finalPos = pos;
				animatorSet.addListener(new SimpleAnimatorListener() {

					@Override
					public void onAnimationCancel(Animator animation) {
						// The outgoing view may be stopped mid-slide, so its x is put back at its
						// left edge.
						fromView.setX(left);
						setCurrent(finalPos);
						super.onAnimationCancel(animation);
						isAnim = false;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						isAnim = false;
						setCurrent(finalPos);
					}

				});
				animatorSet.setDuration(500);
				animatorSet.start();
				mAnimatorSet = animatorSet;
			}
		}
	}

	void clearAnim() {
		if (mAnimatorSet != null) {
			if (mAnimatorSet.isRunning()) {
				// Cancelling runs the set's cancel listener, which calls setCurrent for the old
				// target before the caller starts its new set.
				mAnimatorSet.cancel();
			}
			mAnimatorSet = null;
		}
	}

	void setCurrent(int pos) {
		int size = mView == null ? 0 : mView.size();
		for (int i = 0; i < size; i++) {
			int key = mView.keyAt(i);
			View v = mView.get(key);
			if (pos == key) {
				// onAnimationEnd fires only when the current key actually changes. If pos is not a
				// stored key, every view is hidden and currIndex is left as it was.
				if (currIndex != pos && listener != null) {
					listener.onAnimationEnd(pos);
				}
				currIndex = pos;
				mCurrView = v;
			}
			v.setVisibility(pos == key ? View.VISIBLE : View.GONE);
		}
	}

	public int getCurrIndex() {
		return currIndex;
	}

	public void setOnAnimationListener(OnAnimationListener listener) {
		this.listener = listener;
	}

	/**
	 * from left to right 动画
	 */
	Animator getfromLeftInterAnimator(final View v) {
		final int left = v.getLeft();
		final int width = v.getWidth();
		// The view starts fully off the left edge: with left 0 and width 720, x runs from -720 to
		// 0.
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "x", -(left
				+ width), left);
		animator.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});
		return animator;
	}

	/**
	 * from right to left 动画
	 */
	Animator getfromRightInterAnimator(View v) {
		final int left = v.getLeft();
		int right = v.getRight();
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "x", right, left);
		animator.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});
		return animator;
	}

	Animator getfromRightOuterAnimator(final View v) {
		final int left = v.getLeft();
		int right = v.getRight();

		// Slides the view out by its right edge; on cancel its x returns to left.
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "x", left, right);
		animator.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				v.setX(left);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});

		return animator;
	}

	Animator getScaleAnimator(View v, String propertyName, float... vals) {
		return ObjectAnimator.ofFloat(v, propertyName, vals);
	}

	/**
	 * onAnimationStart is called only after a stub inflates, and onAnimationEnd is called from
	 * setCurrent when the current key changes.
	 */
	public static interface OnAnimationListener {
		void onAnimationEnd(int pos);

		void onAnimationStart(int pos);
	}

}
