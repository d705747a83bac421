/*
 * Lists podcasts and plays their audio through a single shared MediaPlayer. getView fills each
 * row's title, description and button label, stores the row's audio URL in its holder, and creates
 * the player on the first bind. A tap on the row runs onClick, which toggles between play and
 * pause using isPLAYING. The first play, and the first play after a track finishes, runs MyPlayer
 * to set the source and prepare it off the main thread while a "Buffering..." dialog shows; its
 * result either starts the player or resets the row. The small play image instead hands the URL to
 * an external audio app through a chooser.
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Prodcasts;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The adapter itself is the click listener attached to every row it inflates.
 */
public class ProdcastCustomList extends ArrayAdapter<Prodcasts> implements View.OnClickListener {
	int layoutResourceId;
	Context context;
	/**
	 * isPLAYING follows the toggle state. intialStage stays true until a prepare succeeds in
	 * onPostExecute, and completion sets it back to true.
	 */
	boolean isPLAYING;
	MediaPlayer mp;
	/** The row last pressed, whose button completion and a failed prepare reset. */
	ImageHolder holder;
	private boolean intialStage = true;

	ArrayList<Prodcasts> data = new ArrayList<Prodcasts>();

	

	public ProdcastCustomList(Context context, int layoutResourceId,
			ArrayList<Prodcasts> data) {

		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;

		this.context = context;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf");
		
		// This local holder shadows the field; the field is set only in onClick.
		ImageHolder holder = null;
		View row = convertView;

		if (row == null) {

			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();
			holder.titleText = (TextView) row.findViewById(R.id.prodcaststatictextView);
			holder.titleText.setTypeface(typeface);
			holder.playbutton = (ImageView) row.findViewById(R.id.prodcastbutton);
			
			holder.dynamicText = (TextView) row.findViewById(R.id.prodcastdynamictextView);
			holder.buttonText = (TextView) row.findViewById(R.id.prodcastbuttontextView);
			holder.dynamicText.setTypeface(typeface);
			holder.buttonText.setTypeface(typeface);
			
			row.setTag(holder);
			// Row taps go to onClick below, while the play image gets its own listener on each
			// bind.
			row.setOnClickListener(this);


		} 

		else 

		{

			holder = (ImageHolder) row.getTag();

		}

		Prodcasts myImage = data.get(position);

		final String statictext = myImage.getStatictext();
		final String dynamicText = myImage.getDynamictext();
		final String audioUrl = myImage.getButtontext();
		int staticImage = myImage.getButtonImage();
		holder.titleText.setText(statictext);
		holder.dynamicText.setText(dynamicText);
		holder.buttonText.setText("Play podcast audio");
		// The URL lives in the holder, so a row tap reads the URL of the item currently bound to
		// that row, even after recycling.
		holder.audioUrl = audioUrl;
		
		// One player, made on the first bind, serves every row, so onClick and MyPlayer act on
		// the player that is playing.
		if (mp == null)
			mp = new MediaPlayer();
		holder.playbutton.setBackgroundResource(staticImage);
		// Replaced on every bind, so a recycled row opens its current item's audio.
		holder.playbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 Intent viewIntent = 
			                new Intent(Intent.ACTION_VIEW, 
			                Uri.parse(audioUrl));
			                	viewIntent.setDataAndType(Uri.parse(audioUrl), "audio/*");
			                
			    getContext(). startActivity(Intent.createChooser(viewIntent, null));
			        
			}
		});
		
	
		
		return row;

		
	}

	static class ImageHolder {

		TextView titleText;
		TextView dynamicText;
		ImageView playbutton;
		TextView buttonText;
		String audioUrl;

	}

	@Override
	public void onClick(final View v) {

    // The toggle is posted to the view's message queue, so it runs on the main thread after the
    // current touch event.
    v.post(new Runnable() {           
            @Override
            public void run() {
                // The field now points at this row, so the completion and failure handlers later
                // update this row's button.
                holder=(ImageHolder)v.getTag();

                // isPLAYING is a single flag for the whole list. If row A is playing and row B is
                // tapped, the flag is true, so the else branch runs: B's button shows the play
                // image and the player pauses instead of starting B.
                if (!isPLAYING ) {
                    holder.playbutton.setBackgroundResource(R.drawable.playing);
                    holder.buttonText.setText("Playing podcast audio");
                    // A new MyPlayer with this row's URL starts only while no source is prepared;
                    // otherwise the prepared source resumes, whichever row was tapped.
                    if (intialStage)
                        new MyPlayer().execute(holder.audioUrl);
                    else
                    {
                        if (!mp.isPlaying())
                           mp.start();
                    }
                    
                    isPLAYING = true;
                     
                } else 
                {
                    holder.playbutton.setBackgroundResource(R.drawable.playsmall);
                    holder.buttonText.setText("Play podcast audio");
                    // Pausing is skipped when nothing is playing, for instance while MyPlayer is
                    // still preparing.
                    if (mp.isPlaying()) {
                       mp.pause();
                    }

                    isPLAYING = false;
                }

            }
        });
    }

	

/**
 * A single-use AsyncTask. onPreExecute shows the dialog on the main thread, doInBackground sets
 * the source and completion listener and prepares synchronously, and onPostExecute starts or
 * resets the player back on the main thread.
 */
class MyPlayer extends AsyncTask<String,Void,Boolean>
{

	 private ProgressDialog progress = new ProgressDialog(getContext());
	@Override
	protected Boolean doInBackground(String... params) {
		 Boolean prepared = false; 
		try {

			// setDataSource needs an idle player; that holds for a new player and after the reset
			// done on completion or on a failed prepare.
			mp.setDataSource(params[0]);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            
	            @Override
	            public void onCompletion(MediaPlayer mpi) {
	                
	                intialStage = true;
	                isPLAYING = false;
	                holder.playbutton.setBackgroundResource(R.drawable.playsmall);
	                // Stop then reset returns the player to idle, and intialStage is set to true,
	                // so the next press prepares the source again.
	                mpi.stop();
	                mpi.reset();
	            }
	        });
			// Any of the four caught exceptions leaves prepared false, and onPostExecute undoes the
			// press.
			mp.prepare();
			prepared = true;
		}
		catch (IllegalArgumentException e) {

			Log.d("IllegarArgument",e.getMessage());
			prepared = false;

			e.printStackTrace();
		}
		catch (SecurityException e) {
		
			prepared = false;
			e.printStackTrace();
		}
		catch (IllegalStateException e) {
			
			prepared = false;
			e.printStackTrace();
		}
		catch (IOException e) {
		
			prepared = false;
			e.printStackTrace();
		}
		return prepared;
	}

	
	
	@Override
	protected void onPostExecute(Boolean result) {
		
		super.onPostExecute(result);
		// The dialog closes whatever the outcome.
		if(progress.isShowing())
        {
            progress.cancel();
        }
		Log.d("Prepared", "//" + result);
		// Once prepared, playback starts and intialStage becomes false, so later presses resume
		// this source instead of preparing again.
		if (result) {
			mp.start();

			intialStage = false;
		} else {
			// The player goes back to idle and the row to its play state, so the next press
			// prepares again.
			mp.reset();
			isPLAYING = false;
			holder.playbutton.setBackgroundResource(R.drawable.playsmall);
			holder.buttonText.setText("Play podcast audio");
		}

	}
@Override
    protected void onPreExecute() {
   
        super.onPreExecute();
        progress.setMessage("Buffering...");
       
        progress.show();
    }

}
}
