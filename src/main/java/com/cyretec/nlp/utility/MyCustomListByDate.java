/*
 * Shows each TrainingSchedule as three labelled lines: date, time and title. getView inflates a
 * row only when none is recycled, finds and styles its TextViews once and keeps them in a
 * TextHolder stored in the row's tag. Each bind then writes the entry's values after the prefixes
 * "Date: ", "Time: " and "Title: ".
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.TrainingSchedule;

import java.util.ArrayList;

public class MyCustomListByDate extends ArrayAdapter<TrainingSchedule> {
	int layoutResourceId;
	Context context;

	ArrayList<TrainingSchedule> data = new ArrayList<TrainingSchedule>();

	public MyCustomListByDate(Context context, int layoutResourceId,
			ArrayList<TrainingSchedule> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf");
		// Both fonts are created from assets on every call; the italic one is applied only to
		// endtext.
		Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBookItalic.ttf");

		TextHolder holder = null;
		View row = convertView;

		if (row == null) {

			// The cast requires the adapter's context to be an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new TextHolder();

			holder.startdatetext = (TextView) row
					.findViewById(R.id.trainingschedulelisttextView1);
			holder.starttimetext = (TextView) row
					.findViewById(R.id.trainingschedulelisttextView2);
			holder.middletext = (TextView) row
					.findViewById(R.id.trainingschedulelisttextView3);
			holder.startdatetext.setTypeface(typeface);
			holder.starttimetext.setTypeface(typeface);
			holder.middletext.setTypeface(typeface);
			// endtext is never bound to a view
			if (holder.endtext != null) {
				// The null check lets this italic step run without throwing while endtext is
				// unset.
				holder.endtext.setTypeface(typeface2);
			}
			row.setTag(holder);

		}

		else 

		{
			holder = (TextHolder) row.getTag();
		}

		TrainingSchedule myImage = data.get(position);

		// Values are concatenated as they come, so a null start date displays as "Date: null",
		// since Java string concatenation turns null into the text "null".
		final String startdateText = myImage.getStartdate();
		final String starttimeText = myImage.getStarttime();
		final String middletext = myImage.getTitle();

		holder.startdatetext.setText("Date: " + startdateText);
		holder.starttimetext.setText("Time: " + starttimeText);
		holder.middletext.setText("Title: " + middletext);

		return row;

	}

	/**
	 * Holds the views found once per inflated row, so recycled rows skip findViewById.
	 */
	static class TextHolder {
		TextView startdatetext;
		TextView middletext;

		TextView starttimetext;
		TextView endtext;

	}

}
