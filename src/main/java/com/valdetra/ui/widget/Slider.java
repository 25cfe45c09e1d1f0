/*
 * A value slider view configured from UiItem data: a range min..max, a reference value, an
 * orientation, two text colors and four drawables (track, fill, thumb, value bubble). Touch
 * gestures and setProgress only set a pixel target along the bar. drawContent then animates the
 * current position toward that target a few pixels per frame, derives the integer progress, and
 * draws the track, the clipped fill, the thumb, three range labels and the value bubble. When the
 * motion settles or a finger lifts, a delayed runnable reports the value to the listener at most
 * once per gesture. setMode must precede setIcons, because setIcons sizes the bar for measuring.
 */
package com.valdetra.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valdetra.AppController;
import com.valdetra.parse.UiItem;
import com.valdetra.theme.JResources;
import com.valdetra.utils.JLog;
import com.valdetra.utils.JTools;
import com.valdetra.utils.StrUtils;

public class Slider extends JView {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/**
	 * Margin added on each side of the bar size in setIcons; horizontal labels also use it to sit
	 * above the track.
	 */
	final int PADDING = 2;
	int min = -5;
	int max = 5;

	/**
	 * Lower bound for touch positions in toTarget; the sentinel means unset and becomes 0 on the
	 * first touch.
	 */
	int pos = -524288;
	/**
	 * Value shown in the middle label; if left at the sentinel, drawContent replaces it with the
	 * range midpoint, for example 0 for -5..5.
	 */
	int reference = -524288;
	/**
	 * mCurr and target are the animated position and its goal, both in unscaled bar pixels from 0
	 * to slideLen; onMeasure resets mCurr to 0, so the thumb slides in from the start.
	 */
	int mCurr = -524288;
	int target = 5;
	/**
	 * Drawing time of the last animated frame; 0 means no animation is running.
	 */
	long mDrawTime = 0;
	Drawable mBackground;
	Paint paint;
	Bitmap mBitmap;
	Canvas mCanvas;
	int mWidth;
	int mHeight;

	int grapTextColor = -1;
	int sliderTextColor = -1;
	int progress;

	String[] icons;
	Drawable progressDrawable;
	Drawable slider;
	Drawable textSlider;
	int mode = VERTICAL;
	int slideLen;

	float down = 0f;
	int barwidth;
	int barHeight;
	float scale = 1.0f;
	/**
	 * Whether the pending runnable may notify the listener; run clears it after one report, and
	 * setProgress clears it so programmatic changes stay silent.
	 */
	boolean callback = true;
	OnProgressChangerLisenter lisenter;
	/**
	 * Reports the displayed value: horizontal bars count up from min, vertical ones down from max,
	 * matching the bubble text.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {
			if (lisenter != null && callback) {
				JLog.e("aadd", "flag === " + flag + "  p = "
						+ (isHorizontalBar() ? min + progress : max - progress));
				lisenter.onProgressChange(flag, isHorizontalBar() ? min
						+ progress : max - progress);
				callback = false;
			}
		}
	};;

	AppController appController;
	public Slider(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Slider(Context context) {
		super(context);
		init(context);
		JLog.e("slider", "=========  Slider");
	}

	@Override
	public void init(UiItem uiItem) {
		// values[0..1] set the range and values[2] the orientation, and each read is gated on
		// JTools.check with its highest index; the mode is set before setIcons so the bar size
		// follows it.
		setReference(uiItem.getExtra2());
		int[] values = uiItem.getExtras();
		if (JTools.check(values, 1))
			setStepSize(values[0], values[1]);
		if (JTools.check(values, 2))
			setMode(values[2]);
		String color = uiItem.getText();
		if (!StrUtils.isEmpty(color)) {
			// Unparsable color strings are ignored and leave the default -1, which is opaque
			// white.
			try {
				grapTextColor = Color.parseColor(color);
			} catch (Exception e) {

			}
		}
		color = uiItem.getTextColor();
		if (!StrUtils.isEmpty(color)) {
			try {
				sliderTextColor = Color.parseColor(color);
			} catch (Exception e) {

			}
		}
		setIcons(uiItem.getExtraStrs());
		setFlag(uiItem.getExtra1());
	}

	public void setStepSize(int min, int max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Loads drawables by index (0 track, 1 fill, 2 thumb, 3 bubble) and keeps any already set,
	 * then sizes the bar by adding the bubble across the bar's axis: a 200x20 horizontal track
	 * with a 40x30 bubble gives barwidth 204 and barHeight 54.
	 */
	public void setIcons(String[] icons) {

		this.icons = icons;
		if (icons != null) {
			JResources resources = appController.getResources();
			if (mBackground == null) {
				if (JTools.check(icons, 0))
					mBackground = resources.getDrawable(icons[0]);
			}
			if (progressDrawable == null) {
				if (JTools.check(icons, 1))
					progressDrawable = resources.getDrawable(icons[1]);
			}
			if (slider == null) {
				if (JTools.check(icons, 2))
					slider = resources.getDrawable(icons[2]);
			}
			if (textSlider == null) {
				if (JTools.check(icons, 3))
					textSlider = resources.getDrawable(icons[3]);
			}
		}
		int h = mBackground.getIntrinsicHeight();
		int w = mBackground.getIntrinsicWidth();
		int barh = textSlider.getIntrinsicHeight();
		int barw = textSlider.getIntrinsicWidth();

		if (isHorizontalBar())
			h += barh;

		barHeight = h + PADDING * 2;

		if (!isHorizontalBar())
			w += barw;
		barwidth = w + PADDING * 2;
	}

	@Override
	protected void init(Context context) {
		// Needed so the view's onDraw runs; the animation lives there.
		setWillNotDraw(false);
		appController = JTools.getAppController(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(18);
		paint.setColor(Color.WHITE);
		// onDown and onSingleTapUp jump with reporting enabled, while onScroll follows the finger
		// without reporting; the report itself is posted later by onTouchEvent or drawContent.
		mGestureListener = new GestureDetector.SimpleOnGestureListener() {
			public boolean onSingleTapUp(MotionEvent e) {
				float touchPos = isHorizontalBar() ? e.getX() : e.getY();
				JLog.e("slider", "=========  onSingleTapUp ");
				toTarget((int) touchPos, true);
				return super.onSingleTapUp(e);
			};

			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				float touchPos = isHorizontalBar() ? e2.getX() : e2.getY();

				JLog.e("slider", "=========  onScroll ");
				toTarget((int) touchPos, false);
				return super.onScroll(e1, e2, distanceX, distanceY);
			};

			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				return super.onFling(e1, e2, velocityX, velocityY);
			};

			public boolean onDown(MotionEvent e) {
				down = isHorizontalBar() ? e.getX() : e.getY();
				JLog.e("slider", "=========  onScroll ");
				toTarget((int) down, true);
				return super.onDown(e);
			};

		};
		mGestureDetectorCompat = new GestureDetectorCompat(context,
				mGestureListener);
		// With long press enabled, the detector would stop delivering scrolls after a held press.
		mGestureDetectorCompat.setIsLongpressEnabled(false);
	}

	/**
	 * Shrinks the bar uniformly when either constrained dimension is smaller than it: a 204-wide
	 * bar in an exact width of 102 gives scale 0.5. slideLen stays unscaled, so toTarget remaps
	 * touch positions.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		float scaleW = 1.0F;
		float scaleH = 1.0F;
		if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < barwidth) {
			scaleW = (float) widthSize / (float) barwidth;
		}

		if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < barHeight) {
			scaleH = (float) heightSize / (float) barHeight;
		}
		scale = Math.min(scaleW, scaleH);

		mWidth = resolveSizeAndState((int) (barwidth * scale),
				widthMeasureSpec, 0);
		mHeight = resolveSizeAndState((int) (barHeight * scale),
				heightMeasureSpec, 0);
		setMeasuredDimension(mWidth, mHeight);
		slideLen = isHorizontalBar() ? barwidth : barHeight;
		mCurr = 0;
		JLog.e("slider", "=========  onMeasure");
		JLog.e("slider", "this.target = " + target + "\nthis.Current = "
				+ mCurr + "\nthis.slideLen = " + slideLen + "\nthis.mWidth = "
				+ mWidth + "\nthis.mHeight = " + mHeight);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		JLog.e("slider", "=========  onDraw");
		drawContent(canvas);
	}

	public interface OnProgressChangerLisenter {
		public void onProgressChange(int flag, int progress);
	}

	/**
	 * Clamps p to the range and maps it to pixels, flipping vertical bars because max sits at the
	 * top. With -5..5, slideLen 200 and p = 2, the target is 140 horizontally and 60 vertically.
	 */
	public void setProgress(int p) {
		p = Math.max(min, Math.min(p, max));
		if (!isHorizontalBar())
			p = max - p + min;
		target = Math.round(slideLen * (p - min) / (float) (max - min));
		callback = false;
		JLog.e("slider", "setProgress this.target = " + target
				+ "\nthis.Current = " + mCurr + "\nthis.slideLen = " + slideLen
				+ "\nthis.Current = " + mCurr + "\nthis.mWidth = " + mWidth
				+ "\nthis.mHeight = " + mHeight);
		invalidate();

	}

	/**
	 * Clamps the touch coordinate to pos..measured length, then rescales it from measured to
	 * unscaled pixels: mWidth 102, slideLen 204 and a touch at 30 give target 60.
	 */
	void toTarget(int touchPos, boolean report) {
		if (pos == -524288)
			pos = 0;
		callback = report;
		target = Math.max(pos, Math.min(touchPos, isHorizontalBar() ? mWidth : mHeight));

		target = Math.round(slideLen * target
				/ (float) (isHorizontalBar() ? mWidth : mHeight));

		JLog.e("slider", "=========  toTarget");
		JLog.e("slider", "this.target = " + target
				+ "\nthis.Current = " + mCurr + "\nthis.slideLen = " + slideLen
				+ "\nthis.Current = " + mCurr + "\nthis.mWidth = " + mWidth
				+ "\nthis.mHeight = " + mHeight);
		invalidate();
	}

	GestureDetector.SimpleOnGestureListener mGestureListener;
	GestureDetectorCompat mGestureDetectorCompat;

	/**
	 * Always consumes the event so the rest of the gesture keeps arriving. On up or cancel, any
	 * pending report is replaced by one 500 ms later, and callback is enabled even after a silent
	 * scroll.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		mGestureDetectorCompat.onTouchEvent(e);

		switch (e.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			callback = true;
			removeCallbacks(run);
			postDelayed(run, 500);
			JLog.e("aadd", "=========  onTouchEvent ");
			break;
		}
		return true;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	boolean isHorizontalBar() {

		return mode == HORIZONTAL;

	}

	public void setReference(int reference) {

		this.reference = reference;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOnProgressChangerLisenter(OnProgressChangerLisenter lisenter) {
		this.lisenter = lisenter;
	}

	/**
	 * Runs on each frame: it advances mCurr toward target, draws every layer, then schedules
	 * either the next frame or the delayed report.
	 */
	void drawContent(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();

		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		int mTmpTarget = target;
		int mTmpCurr = mCurr;
		int w = mBackground.getIntrinsicWidth();
		int h = mBackground.getIntrinsicHeight();
		boolean scaled = false;
		// setIcons adds PADDING to the background size, so this holds whenever the bar was sized
		// from the same drawable; the canvas is scaled around the view center by the factor from
		// onMeasure and restored at the end.
		if (w != barwidth || h != barHeight) {
			scaled = true;
			float s = this.scale;
			canvas.save();
			canvas.scale(s, s, (float) (width / 2), (float) (height / 2));
		}

		// Horizontal bars center the track across the view and align it to the bottom, leaving
		// room above for labels and the bubble; vertical bars align it right and center it
		// vertically.
		left = isHorizontalBar() ? width / 2 - w / 2 : width - w;
		right = isHorizontalBar() ? width / 2 + w / 2 : width;

		top = isHorizontalBar() ? height - h : height / 2 - h / 2;
		bottom = isHorizontalBar() ? height : height / 2 + h / 2;

		long currDrawTime = getDrawingTime();
		boolean inva = false;
		int dx;
		if (mTmpCurr != mTmpTarget) {
			// Backdating the first frame by 17 ms gives it a nonzero step.
			if (mDrawTime == 0)
				mDrawTime = currDrawTime - 17;
			inva = true;
		}

		if (reference == -524288)
			reference = (max - min) / 2 + min;

		// The speed covers slideLen in 800 ms, capped at 6 px per frame: slideLen 200 and 17 ms
		// give 4 px.
		dx = (int) ((float) (slideLen * (currDrawTime - mDrawTime)) / 800.0F);
		dx = Math.max(0, Math.min(6, dx));
		mDrawTime = currDrawTime;
		// Within one step, the position snaps to the target (clamped to 0..slideLen) and the
		// animation stops.
		if (Math.abs(mTmpCurr - mTmpTarget) <= Math.abs(dx)) {
			mTmpCurr = Math.max(0, Math.min(mTmpTarget, slideLen));
			mTmpTarget = mTmpCurr;
			JLog.e("slider", "001 this.target = " + target
					+ "\nthis.Current = " + mCurr + "\nmTmpTarget = "
					+ mTmpTarget + "\ndx = " + dx);
			mCurr = mTmpCurr;
			inva = false;
		} else {
			// Integer division of |d| by d yields +1 or -1, which gives the step direction.
			mTmpCurr += Math.abs(mTmpCurr - mTmpTarget)
					/ (mTmpTarget - mTmpCurr) * dx;
			mCurr = mTmpCurr;
		}

		canvas.save();
		mBackground.setBounds(left, top, right, bottom);
		mBackground.draw(canvas);
		canvas.restore();

		// Counts whole steps from the start, truncated: range 10, mCurr 140 and slideLen 200 give
		// 7, shown as 2 on a horizontal -5..5 bar.
		progress = (int) (((max - min) * mCurr) / ((float) slideLen));

		canvas.save();
		if (isHorizontalBar()) {
			// The fill covers the part before the thumb on horizontal bars, or the part below it
			// on vertical bars.
			canvas.clipRect(left, top, mTmpCurr + left, bottom);
		} else {
			canvas.clipRect(left, mTmpCurr + top, right, bottom);
		}
		progressDrawable.setBounds(left, top, right, bottom);
		progressDrawable.draw(canvas);
		canvas.restore();

		paint.setColor(grapTextColor);

		int sw = slider.getIntrinsicWidth();
		int sh = slider.getIntrinsicHeight();
		// The thumb center is clamped half its size inside the bar so it never overhangs the ends.
		int cx = isHorizontalBar() ? mTmpCurr : (right - left) / 2 + left;
		cx = isHorizontalBar() ? left
				+ Math.max(sw / 2, Math.min(barwidth - sw / 2, cx)) : cx;
		int cy = isHorizontalBar() ? (bottom - top) / 2 + top : mTmpCurr + top;

		cy = isHorizontalBar() ? cy : Math.max(sh / 2 + top,
				Math.min(barHeight - sh / 2 + top, cy));
		canvas.save();

		slider.setBounds(cx - sw / 2, cy - sh / 2, (sw / 2 + cx), (sh / 2 + cy));
		slider.draw(canvas);
		canvas.restore();

		// Offset of reference from the range midpoint, which shifts the end labels: -5..5 with
		// reference 2 gives 2, so the labels read -3 and 7.
		int referenceIdx = reference - min - (max - min) / 2;
		String str = "";

		// label at the start of the bar
		Rect r = new Rect();
		// The start label shows min at the left on horizontal bars and max at the top on vertical
		// ones.
		str = isHorizontalBar() ? (min + referenceIdx) + "" : (max
				+ referenceIdx + "");

		paint.getTextBounds(str, 0, str.length(), r);
		// Vertical labels sit left of the track, positioned from mWidth.
		int textX = isHorizontalBar() ? left + 2 : mWidth - w - r.width() - 4;
		int textY = isHorizontalBar() ? bottom - h - 2 : top + 2 + r.height();

		canvas.save();

		canvas.drawText(str, textX, textY, paint);
		canvas.restore();

		// reference label in the middle
		str = reference + "";
		paint.getTextBounds(str, 0, str.length(), r);
		
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// drawText takes a baseline, so font metrics are used to center the text vertically on the
		// track.
		float textBaseline = (bottom - top) / 2 + top;
		textBaseline -= (metrics.bottom - metrics.top) / 2f;
		textBaseline -= metrics.top;
		
		textX = isHorizontalBar() ? width / 2 - r.width() / 2 : (mWidth - w
				- r.width() - 4);
		textBaseline = isHorizontalBar() ? bottom - h - PADDING * 2 : textBaseline;
		canvas.save();
		canvas.drawText(str, textX, (int) textBaseline, paint);
		canvas.restore();

		str = isHorizontalBar() ? (max + referenceIdx) + "" : (min
				+ referenceIdx + "");

		paint.getTextBounds(str, 0, str.length(), r);
		textX = isHorizontalBar() ? right - r.width() - 2 : mWidth - w
				- r.width() - 4;
		textBaseline = isHorizontalBar() ? bottom - h - PADDING * 2 : bottom - 2;
		canvas.save();

		canvas.drawText(str, textX, textBaseline, paint);
		canvas.restore();
		// draw text slider

		int addw = textSlider.getIntrinsicWidth();
		int addh = textSlider.getIntrinsicHeight();

		// The bubble rides above the thumb on horizontal bars and left of it on vertical ones,
		// clamped inside the bar along the axis.
		int cxTS = isHorizontalBar() ? mTmpCurr + left : cx - sw / 2 - addw
				/ 2;
		cxTS = isHorizontalBar() ? Math.max(addw / 2 + left,
				Math.min(barwidth - addw / 2 + left, cxTS)) : cxTS;
		int cyTS = isHorizontalBar() ? cy - sh / 2 - addh / 2 : mTmpCurr + top;
		cyTS = isHorizontalBar() ? cyTS : Math.max(addh / 2 + top,
				Math.min(barHeight - addh / 2 + top, cyTS));

		canvas.save();
		textSlider.setBounds(cxTS - addw / 2, cyTS - addh / 2, (addw / 2 + cxTS),
				(addh / 2 + cyTS));
		textSlider.draw(canvas);
		canvas.restore();

		str = (isHorizontalBar() ? min + progress : max - progress)
				+ "";

		paint.getTextBounds(str, 0, str.length(), r);
		paint.setColor(sliderTextColor);
		textX = cxTS - r.width() / 2;
		// The addh/2 terms cancel, so the text is centered on cyTS with font metrics, like the
		// middle label.
		textY = (int) (cyTS - addh / 2 + addh / 2
				- (metrics.bottom - metrics.top) / 2f - metrics.top);
		canvas.save();
		canvas.drawText(str, textX, textY, paint);
		canvas.restore();
		if (scaled) {
			canvas.restore();
		}
		// While the thumb moves, the next frame is requested; once it settles, the clock resets
		// and the report is reposted, and it fires only if callback is still set.
		if (inva) {
			invalidate();
		} else {
			mDrawTime = 0;
			removeCallbacks(run);
			postDelayed(run, 500);
		}
	}
}
