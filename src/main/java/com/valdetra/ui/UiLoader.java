package com.valdetra.ui;

/** A page's loader: the creator registers the page's views with its ViewController. */
public class UiLoader {

	ViewController mViewController = new ViewController();

	public ViewController getViewController() {
		return mViewController;
	}

	public void release() {
		mViewController.release();
	}
}
