/*
 * Plays a video bundled as a raw resource in full screen with standard media controls, and closes
 * itself when playback completes.
 */
package com.cyretec.nlp.aboutus;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyretec.nlp.R;

public class VideoPlayer extends Activity implements
		MediaPlayer.OnCompletionListener {
	private VideoView mVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.video_player);

		mVideoView = (VideoView) findViewById(R.id.surfacevideoview);

		MediaController mc = new MediaController(this);
		mVideoView.setMediaController(mc);
		mVideoView.setMinimumWidth(getRequestedOrientation());
		mVideoView.requestFocus();
		// The android.resource scheme addresses the raw resource final_corp_intro inside the app
		// package.
		mVideoView.setVideoURI(Uri.parse("android.resource://com.cyretec.nlp/raw/final_corp_intro"));

		mVideoView.setOnCompletionListener(this);
		mVideoView.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Completion ends the activity and returns the user to the previous screen.
		finish();
	}

}
