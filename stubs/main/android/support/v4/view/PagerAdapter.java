package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the Android support library's pager adapter (no registry here serves support-v4):
 * the four methods {@link ViewPager} asks its pages through.
 */
public abstract class PagerAdapter {

	public abstract int getCount();

	/** Adds the page at position to container and returns the object that stands for it. */
	public abstract Object instantiateItem(ViewGroup container, int position);

	/** The pager no longer shows the page at position. */
	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public abstract boolean isViewFromObject(View view, Object object);
}
