package com.cyretec.nlp.aboutus;

import android.app.Activity;

/**
 * Common base of the about-us detail screens.
 */
public class BaseActivity extends Activity {

}
