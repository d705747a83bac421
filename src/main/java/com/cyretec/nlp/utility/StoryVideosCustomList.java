/*
 * Binds a list of SuccessVideos items to list rows. Each row's title and body text are filled and
 * set in a font loaded from the app assets, and its still image is set from the item's drawable
 * resource id. The row's button hands the item's trimmed video id to an app chosen by the user
 * that handles the vnd.youtube scheme. Child views are looked up once, when a row is first
 * inflated, and kept in a holder stored as the row's tag, so recycled rows skip the lookups and
 * the font setup.
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.SuccessVideos;

import java.util.ArrayList;

public class StoryVideosCustomList extends ArrayAdapter<SuccessVideos> {
	int layoutResourceId;
	Context context;

	ArrayList<SuccessVideos> data = new ArrayList<SuccessVideos>();
	/**
	 * Overwritten at the start of every getView call, so it only refers to the current row's
	 * holder while that call runs.
	 */
	ImageHolder holder = null;

	public StoryVideosCustomList(Context context, int layoutResourceId,
			ArrayList<SuccessVideos> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Read from assets on every call, including for recycled rows where the typeface is not
		// applied again.
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf");
		View view = convertView;
		holder = null;
		if (view == null) {
			// Requires the constructor's context to be an Activity, or this cast throws
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			view = inflater.inflate(layoutResourceId, parent, false);
			holder = new ImageHolder();
			holder.videoTitleText = (TextView) view
					.findViewById(R.id.storyvideotitletextView);
			holder.videoTitleText.setTypeface(typeface);

			holder.middleText = (TextView) view
					.findViewById(R.id.storyvideodynamictextView);
			holder.middleText.setTypeface(typeface);

			holder.video = (VideoView) view
					.findViewById(R.id.storyvideosvideoView);
			holder.stillimages = (ImageView) view
					.findViewById(R.id.storyvideocustomimageview);
			holder.play = (Button) view.findViewById(R.id.storyvideosbutton);
			// Keeping the holder as the tag lets the else branch reuse it without calling
			// findViewById again.
			view.setTag(holder);

		} else {
			holder = (ImageHolder) view.getTag();
		}

		// The data list is the one given to super, so positions the list view asks for fall within
		// it.
		final SuccessVideos myImage = data.get(position);

		final String dynamicVideos = myImage.getAllVideos();
		String videotitletext = myImage.getVideotitletext();
		String middleText = myImage.getVideotext();
		int images = myImage.getImageviews();
		holder.videoTitleText.setText(videotitletext);
		holder.middleText.setText(middleText);
		holder.stillimages.setBackgroundResource(images);

		// Trimming keeps surrounding whitespace out of the URI, so an id of " abc " becomes
		// "vnd.youtube:abc".
		final String end = dynamicVideos.trim();

		// Opens the video id in the YouTube app (or any app handling vnd.youtube)
		holder.play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.d("link", dynamicVideos);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("vnd.youtube:" + end));
				Log.d("link2", end);
				// A new listener is set on every bind, so a recycled button opens the item now
				// shown, not the earlier one.
				getContext().startActivity(Intent.createChooser(intent, null));

			}
		});

		return view;
	}

	static class ImageHolder {
		TextView videoTitleText;
		VideoView video;
		TextView middleText;
		Button play;
		ImageView stillimages;

	}
}
