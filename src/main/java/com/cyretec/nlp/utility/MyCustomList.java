/*
 * Binds Contact items to rows of the layout passed in, using a view holder. A newly inflated row
 * gets an ImageHolder stored in its tag, and a recycled row takes its holder back from the tag. As
 * a result, findViewById runs only once per row view.
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Contact;

import java.util.ArrayList;

/**
 * Adapter for menu rows: a local start image (none when 0), a text line, and a local end image.
 */
public class MyCustomList extends ArrayAdapter<Contact> {
	int layoutResourceId;
	Context context;

	ArrayList<Contact> data = new ArrayList<Contact>();

	public MyCustomList(Context context, int layoutResourceId,
			ArrayList<Contact> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		// getView reads rows from this field by position, so it must hold at least as many items
		// as the adapter reports.
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Created again on every getView call, though only newly inflated rows apply it.
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf");

		ImageHolder holder = null;
		View row = convertView;

		if (row == null) {
			// The context must be an Activity; any other Context makes this cast throw.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();
			holder.startImage = (ImageView) row.findViewById(R.id.custom_startimage);
			holder.middleText = (TextView) row.findViewById(R.id.custom_text);
			holder.middleText.setTypeface(typeface);
			holder.endImage = (ImageView) row.findViewById(R.id.custom_endimage);

			row.setTag(holder);
		}

		else {
			holder = (ImageHolder) row.getTag();
		}

		Contact myImage = data.get(position);

		// resource id 0 clears the view, so rows built without a start image show none
		holder.startImage.setImageResource(myImage.getDynamicImage());
		holder.middleText.setText(myImage.getListText());
		holder.endImage.setImageResource(myImage.getStaicImage());

		return row;

	}

	static class ImageHolder {
		ImageView startImage;
		TextView middleText;
		ImageView endImage;

	}

}
