/*
 * Builds a pager whose pages are loaded from content strings through UiCreater; with two or more
 * pages, it adds a blank placeholder view at each end so that scrolling wraps around. When a
 * scroll settles on a placeholder, the pager jumps without animation to the real page that the
 * placeholder stands for. On each scroll-state change, each placeholder is given a bitmap snapshot
 * of that page as its background. The adapter keeps all page views and never removes them, and
 * reset clears the snapshots so they are taken again.
 */
package com.valdetra.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valdetra.ui.UiCreater;

import java.util.ArrayList;
import java.util.List;

public class JViewPager extends ViewPager {

	UiCreater uiCreater;
	String[] contents;

	public JViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public JViewPager(Context context) {
		super(context);
	}
	
	/**
	 * getItem returns null for an unattached view, so only attached end pages are cleared.
	 */
	public void reset() {
		JPagerAdapter adapter = (JPagerAdapter) getAdapter();
		if (adapter == null) {
			return;
		}
		View item = (View) adapter.getItem(0);
		if (item != null) {
			item.setBackground(null);
		}
		item = (View) adapter.getItem(adapter.getCount() - 1);
		if (item != null) {
			item.setBackground(null);
		}
	}
	
	/**
	 * Forces MATCH_PARENT in both dimensions, reusing existing params when present.
	 */
	private View setLayoutParam(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		v.setLayoutParams(lp);
		return v;
	}

	public void next() {
		setCurrentItem(getCurrentItem() + 1);
	}
	
	public void prev() {
		setCurrentItem(getCurrentItem() - 1);
	}
	
	public void setUiLoader(UiCreater ui, String...content) {
		this.uiCreater = ui;
		this.contents = content;
		
		// A null content returns before any adapter is set, leaving the previous one in place.
		if (contents == null) {
			return;
		}
		
		List<View> views = new ArrayList<>();
		
		// with more than one page, add an empty page at each end for endless scrolling
		int size = contents.length;
		if (size > 1) {
			size += 2;
		}
		
		// Three contents give size 5: views 0 and 4 are placeholders, and views 1 to 3 hold
		// contents[0] to contents[2].
		for (int i = 0; i < size; i++) {
			if (size > 1 && (i == 0 || i == size - 1)) {
				View view = new View(getContext());
				view.setBackground(null);
				views.add(setLayoutParam(view));
			} else if (size > 1) {
				views.add(setLayoutParam(uiCreater.loadPageUi(contents[i - 1], false)));
			} else {
				views.add(setLayoutParam(uiCreater.loadPageUi(contents[i], false)));
			}
		}
		
		if (views.size() > 0) {
			final JPagerAdapter adapter = new JPagerAdapter(views);
			setAdapter(adapter);
			
			setCurrentItem(size == 1 ? 0 : 1);
			
			if (size > 1) {
				final JViewPager pager = this;
				this.setOnPageChangeListener(new OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						// A zero pixel offset means the scroll has settled on position; a placeholder
						// jumps without animation to the page it stands for, e.g. with five views
						// 0 goes to 3 and 4 goes to 1.
						if (positionOffsetPixels != 0) {
							return;
						}
						if (position == 0) {
							pager.setCurrentItem(views.size() - 2, false);
						} else if (position == views.size() - 1) {
							pager.setCurrentItem(1, false);
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						// the end pages show a snapshot of the page they stand in for
						View item = (View) adapter.getItem(0);
						if (item != null) {
							Drawable background = item.getBackground();
							if (background == null) {
								View source = (View) adapter.getItem(views.size() - 2);
								if (source == null) {
									return;
								}
								source.setDrawingCacheEnabled(true);
								Bitmap bm = source.getDrawingCache();
								// The cache bitmap is copied because the drawing cache is turned
								// off right after.
								item.setBackground(new BitmapDrawable(getResources(), bm.copy(bm.getConfig(), false)));
								source.setDrawingCacheEnabled(false);
							}
							View last = (View) adapter.getItem(views.size() - 1);
							if (last != null && last.getBackground() == null) {
								View source = (View) adapter.getItem(1);
								if (source != null) {
									source.setDrawingCacheEnabled(true);
									Bitmap bm = source.getDrawingCache();
									last.setBackground(new BitmapDrawable(getResources(), bm.copy(bm.getConfig(), false)));
									source.setDrawingCacheEnabled(false);
								}
							}
						}
					}
					
				});
			}
		}
		
	}
	
	public class JPagerAdapter extends PagerAdapter {
		
		List<View> mViews;
		
		public JPagerAdapter(List<View> list) {
			mViews = list;
		}
		
		public Object getItem(int position) {
			return mViews.get(position).getParent() == JViewPager.this ? mViews.get(position) : null;
		}
		
		@Override
		public int getCount() {
			return mViews == null ? 0 : mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		/**
		 * Pages are never removed from the container, so instantiated views stay attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Instantiating a position again would make addView throw, since the view already has
			// a parent; that exception is ignored and the same view is returned.
			try {
				container.addView(mViews.get(position));
			} catch (Exception e) {
			}
			
			return mViews.get(position);
		}
		
	}
}
