package com.valdetra.example;

import android.os.Bundle;

import com.valdetra.BaseActivity;
import com.valdetra.ui.UiLoader;
import com.valdetra.ui.widget.JSwitchView;
import com.valdetra.ui.widget.Slider;

/**
 * A page built from the UI data res/raw/example_ui.json: its page "example_main" holds a text, a
 * JSwitchView "power" and a Slider "fan", found by name once the page is shown.
 */
public class ExamplePage extends BaseActivity {

	final UiLoader loader = new UiLoader();
	public JSwitchView power;
	public Slider fan;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		gotoPage("example_main", loader);
	}

	@Override
	public String uiName() {
		return "example_ui";
	}

	@Override
	public UiLoader uiLoader() {
		return loader;
	}

	@Override
	public void setupViews() {
		power = (JSwitchView) findViewByName("power");
		fan = (Slider) findViewByName("fan");
	}
}
