/*
 * Lists Story entries as rows of formatted text cut to three lines, each with a "read more" label.
 * getView inflates and styles a row only when none is recycled and keeps its views in the row's
 * tag. Each bind renders the entry's HTML text and sets the label to open NLPSuccessStoryDetails
 * for that position. myClickHandler is separate from binding: it checks the active network and
 * shows a long toast when there is none.
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Story;
import com.cyretec.nlp.success.NLPSuccessStoryDetails;

import java.util.ArrayList;

public class StoryCustomList extends ArrayAdapter<Story> {
	String dynamicVideos;
	Context context;
	int layoutResourceId;
	ArrayList<Story> data = new ArrayList<Story>();

	/**
	 * Reassigned on every getView call, so it only holds the holder of the row bound last.
	 */
	ImageHolder holder;

	public StoryCustomList(Context context, int layoutResourceId,
			ArrayList<Story> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf"); 


		View row = convertView;
		holder = null;
		
		

		if(row == null)

		{
			// The cast requires the adapter's context to be an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();

		
			holder.middleText = (TextView) row
					.findViewById(R.id.storytextView);
			holder.middleText.setTypeface(typeface);

			

			holder.readmore = (TextView) row
					.findViewById(R.id.storycustom_readmoretextview);
			holder.readmore.setTypeface(typeface);

			
		

			row.setTag(holder);
		}

		else

		{
			holder = (ImageHolder) row.getTag();



		}


		Story myImage = data.get(position);

	
		
		

		
		final String middleText = myImage.getListText();
	

		// The Spanned result from Html.fromHtml is set directly, so styling such as bold is kept,
		// unlike a plain toString.
		holder.middleText.setText(Html.fromHtml(middleText));
	    
		holder.middleText.setMaxLines(3);
		

// A new listener per bind captures this call's final position, so a recycled label opens its
// current item.
holder.readmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				



				Intent intent = new Intent(context, NLPSuccessStoryDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Only the position is sent, as a decimal string under "resulttext"; the third
				// row, for example, sends "2".
				intent.putExtra("resulttext", Integer.toString(position));
				
				context.startActivity(intent);

				
			}
		});
		
		


			return row;

		}



	/**
	 * Not called by getView; callers invoke it themselves before network work.
	 */
	public void myClickHandler() 
	{
		ConnectivityManager connMgr = (ConnectivityManager) 
				getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		// A null network and a network that is not connected both count as offline; when
		// connected, nothing happens.
		if (networkInfo == null || !networkInfo.isConnected()) 
		{
			Toast.makeText(getContext(), "No network connection available.", Toast.LENGTH_LONG).show();
		}
	}

	

	static class ImageHolder {

		TextView readmore;
		TextView middleText;
		

			

	}

	


}
