/*
 * Produces a text dump and a picture of the launched home screen. The target folder must already
 * exist, because neither writer creates folders. The collected text is also printed to standard
 * output.
 */
package com.cyretec.nlp;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where Robolectric is its host: starts the content stand-in, launches
 * NLPHome and writes what the home screen shows to target/home-screen.txt and .png. Not part of
 * the test run: mvn test -Dtest=NLPHomeStart
 */
@RunWith(NLPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NLPHomeStart {

	@Test
	public void start() throws Exception {
		Screens.standIn();
		NLPHome home = Robolectric.setupActivity(NLPHome.class);
		View screen = home.getWindow().getDecorView();
		int width = home.getResources().getDisplayMetrics().widthPixels;
		int height = home.getResources().getDisplayMetrics().heightPixels;
		// Measuring and laying out at the exact display size gives the decor view that width and
		// height, which createBitmap needs as non-zero sizes.
		screen.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);

		StringBuilder texts = new StringBuilder();
		collect(screen, texts);
		try (FileWriter out = new FileWriter("target/home-screen.txt")) {
			out.write(texts.toString());
		}
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
			// Fails the run if the PNG encoder reports that it could not write the image.
			assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.print(texts);
	}

	static void collect(View view, StringBuilder texts) {
		// Walks the tree depth-first, parent before children, so lines come in view order;
		// TextViews with empty text add nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		// The instanceof test in the loop condition stops the walk at leaf views without a
		// separate branch.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
