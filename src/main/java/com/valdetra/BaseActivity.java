/*
 * Abstract activity that hooks each screen into the shared AppController. onCreate runs
 * onPreCreate before super.onCreate, then onCreateContent and onPostCreateContent for subclasses.
 * Subclasses supply a UI name, a UiLoader and setupViews. gotoPage builds the page through the
 * shared UiCreater and sets it as content. On resume and on theme change the activity's UI data is
 * made current again, while onPause calls readyUiData(null) to restore the previously current
 * path.
 */
package com.valdetra;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.valdetra.theme.JResources;
import com.valdetra.ui.UiCreater;
import com.valdetra.ui.UiLoader;
import com.valdetra.ui.ViewController;
import com.valdetra.utils.JLog;

public abstract class BaseActivity extends Activity implements AppController.OnThemeChangeLisenter
{
	protected BaseApplication app;
	protected AppController mConfig;
	protected UiCreater uiCreater;
	protected ViewController viewController;

	/**
	 * Set when translucent bars are applied, and passed to loadPageUi so the page layout can
	 * account for the status bar.
	 */
	protected boolean checkStatusBar = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.onPreCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		this.onCreateContent(savedInstanceState);
		this.onPostCreateContent(savedInstanceState);
	}

	@Override
	protected void onDestroy(){
		JLog.e("BaseActivity onDestroy 000");
		// Views are released through the shared UiCreater before the activity is torn down, and
		// the theme listener is removed so the singleton keeps no reference to this activity.
		uiCreater.release(getWindow().getDecorView());
		JLog.e("BaseActivity onDestroy 001");
		super.onDestroy();
		mConfig.removeOnThemeChangeLisenter(this);
		if(viewController!=null){
			viewController.release();
		}
		
		UiLoader uiLoader = uiLoader();
		if(uiLoader != null){
			uiLoader.release();
		}
		JLog.e("drawable", "---------------- end" );
	}
	
	public void onPreCreate(Bundle savedInstanceState){
		app = (BaseApplication) getApplication();
		mConfig = app.getConfig();
		mConfig.registerOnThemeChangeLisenter(this);
        uiCreater = mConfig.uiCreater;
		mConfig.readyUiData(uiName());

		JLog.e("------------------ onPreCreate mConfig.transparentStatusBar() = " + mConfig.transparentStatusBar() + " VERSION.SDK_INT = " + Build.VERSION.SDK_INT);

		// Translucent status and navigation bars are only used in landscape, when the theme allows
		// them, on API 19 or later.
		if(mConfig.isLandscape() && mConfig.transparentStatusBar() && Build.VERSION.SDK_INT >= 19){

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            checkStatusBar = true;
			JLog.e("------------------ set transparent StatusBar");
		}
		if(mConfig.getResources().getBoolean("activity_cutscenes_enable", true)) {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}
	
	public void onCreateContent(Bundle savedInstanceState){
		JLog.e("onCreateContent");
	}
	
	public void onPostCreateContent(Bundle savedInstanceState){
		JLog.e("onPostCreateContent");
	}

	@Override
	protected void onPause(){
		// Passing null makes readyUiData restore the UI path that was current before this screen.
		mConfig.readyUiData(null);
		isRunning = false;
		if(mConfig.getResources().getBoolean("activity_cutscenes_enable", true)) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		JLog.e("BaseActivity onResume");
		mConfig.readyUiData(uiName());
		// The loader is set again on each resume because every activity shares the same UiCreater.
		uiCreater.setUiLoader(uiLoader());
		isRunning = true;
		super.onResume();
	}
	
	boolean isRunning = false;
	public boolean isRunning(){
		return isRunning;
	}
	
	protected void gotoPage(String mainUi, UiLoader uiLoader){
		gotoPage(mainUi, uiLoader, null);
	}
	
	/**
	 * Returns null when there is no loader or the page cannot be built; otherwise the page becomes
	 * the content view.
	 */
	protected View gotoPage(String mainUi, UiLoader uiLoader, final Runnable show) {
		JLog.logcatTime("gotoPage  start");
		if (uiLoader == null){
			return null;
		}
		viewController = uiLoader.getViewController();
		uiCreater.setUiLoader(uiLoader);
		if(viewController!=null){
			viewController.setmRunningActivity(this);
		}
		final ViewGroup page = uiCreater.loadPageUi(mainUi, checkStatusBar);
		if(page == null){
			return null;
		}
		if(show != null){
			// The show callback runs once, on the first layout pass where the page has a non-zero
			// width or height, and then the listener removes itself.
			page.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					if(page.getWidth()>0  || page.getHeight()>0){
						if(show!=null){
							show.run();
						}
						page.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				    }
				}
			});
		}
		setContentView(page);
		// setupViews runs after setContentView so subclasses can look up views in the new page.
		setupViews();
		
		return page;
	}
	/**
	 * 设定uiName内容已经确定的情况下，使用这个找view id
	 */
	public View findViewByName(String name){
		return viewController==null ? null : viewController.findViewByName(name);
	}
	/**
	 * 主题改变回调
	 */
	@Override
	public void onThemeChanged(JResources res) {
		mConfig.readyUiData(uiName());
		uiCreater.setUiLoader(uiLoader());
	}

	public abstract String uiName();

	public abstract UiLoader uiLoader();

	public abstract void setupViews();
	
	public ViewController getViewController(){
		return viewController;
	}
}
