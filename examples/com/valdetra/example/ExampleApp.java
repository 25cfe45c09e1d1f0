package com.valdetra.example;

import com.valdetra.BaseApplication;

/** The smallest application on the framework: BaseApplication builds the AppController. */
public class ExampleApp extends BaseApplication {

	@Override
	public void onRemoved(String pkgName) {
	}
}
