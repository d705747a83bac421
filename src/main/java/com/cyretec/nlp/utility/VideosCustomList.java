/*
 * Binds a list of Videos items to list rows, filling each row's title and body text in a font
 * loaded from the app assets. Picasso loads a thumbnail into the row's image from a YouTube image
 * URL built from the item's trimmed video id. The row's button sends the same id to a vnd.youtube
 * app chosen by the user. Child views are found once per inflated row and cached in a holder
 * stored as the row's tag, so recycled rows skip the lookups.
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
import com.cyretec.nlp.modelclasses.Videos;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosCustomList extends ArrayAdapter<Videos> {
	int layoutResourceId;
	/**
	 * Shared by every row and overwritten on each bind, so the "link" log shows the id of the row
	 * bound last, while the opened URI uses the per-row end.
	 */
	String dynamicVideos;
	Context context;

	ArrayList<Videos> data = new ArrayList<Videos>();
	ImageHolder holder = null;

	public VideosCustomList(Context context, int layoutResourceId,
			ArrayList<Videos> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf");
		View view = convertView;
		holder = null;
		if (view == null) {
			// The context passed to the constructor must be an Activity for this cast to succeed.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			view = inflater.inflate(layoutResourceId, parent, false);
			holder = new ImageHolder();
			holder.videoTitleText = (TextView) view
					.findViewById(R.id.videotitletextView);
			holder.videoTitleText.setTypeface(typeface);
			holder.middleText = (TextView) view
					.findViewById(R.id.videodynamictextView);
			holder.middleText.setTypeface(typeface);
			holder.video = (VideoView) view.findViewById(R.id.videosvideoView);
			holder.myimage = (ImageView) view
					.findViewById(R.id.videocustomimageview);
			holder.play = (Button) view.findViewById(R.id.videosbutton);

			// The tagged holder is what the else branch reads back when the list view hands in a
			// recycled row.
			view.setTag(holder);

		} else {
			holder = (ImageHolder) view.getTag();
		}

		// The position comes from the list view and indexes the same list that was passed to
		// super.
		final Videos myImage = data.get(position);

		dynamicVideos = myImage.getAllVideos();
		// Captured per bind, so both the thumbnail URL and the button's URI use this row's id
		// without surrounding whitespace.
		final String end = dynamicVideos.trim();
		String videotitletext = myImage.getVideotitletext();
		String middleText = myImage.getVideotext();
		holder.videoTitleText.setText(videotitletext);
		holder.middleText.setText(middleText);
		// Thumbnail of the YouTube video with this id
		Picasso.with(getContext())
				.load("http://img.youtube.com/vi/" + end + "/0.jpg")
				.into(holder.myimage);

		holder.play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.d("link", dynamicVideos);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("vnd.youtube:" + end));
				Log.d("link2", end);
				// A null chooser title still lists every app that can handle the URI. The
				// adapter's context starts it.
				getContext().startActivity(Intent.createChooser(intent, null));

			}
		});

		return view;
	}

	/**
	 * Holds the child views found for one inflated row so that later binds of that row can reuse
	 * them.
	 */
	static class ImageHolder {
		TextView videoTitleText;
		VideoView video;
		TextView middleText;
		Button play;
		ImageView myimage;
	}
}
