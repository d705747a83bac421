/*
 * Sets a fixed header text and font, then attaches a pager adapter whose pages are built on demand
 * by getItem.
 */
package com.cyretec.nlp.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyretec.nlp.R;

/**
 * Hosts the schedule pages. ByDate is the second page: the pager marks it visible only once it is
 * attached, and that starts its download.
 */
public class TrainingScheduleTabs extends FragmentActivity {

	TextView headerText;
	ViewPager schedulePager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_training_schedule_tabs);
		Typeface myFont = Typeface.createFromAsset(getBaseContext().getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Training Schedule");
		headerText.setTypeface(myFont);

		schedulePager = (ViewPager) findViewById(R.id.trainingschedulepager);
		schedulePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				// Must agree with getItem, which only tells position 0 apart from every other
				// position.
				return 2;
			}

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls this only when it has no fragment for the position
				// yet, so each call builds a fresh instance. Any position other than 0 yields
				// ByDate.
				return position == 0 ? new ByProgramm() : new ByDate();
			}
		});
	}
}
