/*
 * Inflates every layout resource without a parent, checks that its root is a CustomsLayout or an
 * AnimationLayout wrapping a ViewGroup, and lays it out at 1024 by 600. Any AirVolumeBar under
 * air_vol or air_rearvol must hold seven items built from its attributes. A second test removes a
 * bar's background, draws the layout, and checks that the bar's first image still has a drawable.
 */
package com.valdetra.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.AnimationLayout;
import com.valdetra.air.views.CustomsLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	/** Every layout inflates with a root AirService can cast; volume bars get their items from the attributes. */
	@Test
	public void everyLayoutInflates() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		int bars = 0;
		for (Field f : R.layout.class.getFields()) {
			// A null parent makes the layout's own root element the returned view.
			View root = inflater.inflate(f.getInt(null), null);
			String name = f.getName();
			assertTrue(name, root instanceof CustomsLayout
					|| (root instanceof AnimationLayout && ((ViewGroup) root).getChildAt(0) instanceof ViewGroup));
			// Exact specs make measure and layout run as on a 1024 by 600 screen, so
			// size-dependent code in the views executes.
			root.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 1024, 600);
			for (int id : new int[] { R.id.air_vol, R.id.air_rearvol }) {
				View bar = root.findViewById(id);
				if (bar instanceof AirVolumeBar) {
					assertEquals(name, 7, ((AirVolumeBar) bar).getChildCount());
					bars++;
				}
			}
		}
		// Pins the layout count at 240, so adding or removing a layout means changing this number.
		assertEquals(240, R.layout.class.getFields().length);
		// Guards against the loop silently finding no bars and so checking nothing.
		assertTrue(bars > 0);
	}

	/** A bar without a background still shows its volume when drawn. */
	@Test
	public void aBarWithoutABackgroundShowsItsVolume() {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.car_0128_air_content_wc_cx70, null);
		AirVolumeBar bar = root.findViewById(R.id.air_vol);
		bar.setBackground(null);
		root.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1024, 600);
		// Drawing into a real bitmap runs the bar's draw path with no background set.
		root.draw(new Canvas(Bitmap.createBitmap(1024, 600, Bitmap.Config.ARGB_8888)));
		assertTrue(((ImageView) bar.getChildAt(0)).getDrawable() != null);
	}
}
