package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the Android support library's pager (no registry here serves support-v4), plainly:
 * the adapter's page at the current item fills the pager; other children wait beside it, outside
 * the pager's bounds. It moves at once (no scrolling or animation), and tells the listener the new
 * page is selected and settled.
 */
public class ViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private PagerAdapter mAdapter;
	private OnPageChangeListener mListener;
	private int mCurItem;
	private Object mCurObject;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerAdapter getAdapter() {
		return mAdapter;
	}

	public void setAdapter(PagerAdapter adapter) {
		if (mAdapter != null && mCurObject != null) {
			mAdapter.destroyItem(this, mCurItem, mCurObject);
		}
		mAdapter = adapter;
		mCurItem = 0;
		mCurObject = null;
		if (adapter != null && adapter.getCount() > 0) {
			mCurObject = adapter.instantiateItem(this, 0);
		}
		requestLayout();
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	/** smoothScroll makes no difference here: the page changes at once. */
	public void setCurrentItem(int item, boolean smoothScroll) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
		if (item == mCurItem) {
			return;
		}
		if (mCurObject != null) {
			mAdapter.destroyItem(this, mCurItem, mCurObject);
		}
		mCurItem = item;
		mCurObject = mAdapter.instantiateItem(this, item);
		requestLayout();
		if (mListener != null) {
			mListener.onPageSelected(item);
			mListener.onPageScrolled(item, 0f, 0);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(w, h);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		int h = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = mAdapter != null && mAdapter.isViewFromObject(child, mCurObject) ? 0 : w;
			child.layout(left, 0, left + w, h);
		}
	}
}
