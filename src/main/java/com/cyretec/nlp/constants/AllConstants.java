/*
 * Building an instance stores the given context statically and loads the bundled Gotham font into
 * a shared static Typeface.
 */
package com.cyretec.nlp.constants;

import android.content.Context;
import android.graphics.Typeface;

public class AllConstants {

	static Context mycontext;

	public static Typeface gauthamFont;

	public AllConstants(Context appcontext) {
		mycontext = appcontext;
		gauthamFont = Typeface.createFromAsset(mycontext.getAssets(), "GothamBook.ttf");
	}
}
