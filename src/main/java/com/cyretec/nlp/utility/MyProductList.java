/*
 * Lists Product entries as rows with a remote picture, a line of text and a local drawable.
 * getView inflates and sizes a row only when none is recycled, keeping its views in a holder in
 * the row's tag. On every bind it asks Picasso to load the entry's image URL into the left
 * ImageView, and sets the text and drawable directly.
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyProductList extends ArrayAdapter<Product> {
	int layoutResourceId;
	String url = "http://media.example/sites/default/files/";

	Context context;

	ArrayList<Product> data = new ArrayList<Product>();

	public MyProductList(Context context, int layoutResourceId,
			ArrayList<Product> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf"); 

		ImageHolder holder = null;
		View row = convertView;

		if (row == null) {
			// The cast requires the adapter's context to be an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();
			holder.startImage = (ImageView) row.findViewById(R.id.custom_startimage);
			holder.middleText = (TextView) row.findViewById(R.id.custom_text);
			holder.middleText.setTypeface(typeface);
			holder.endImage = (ImageView) row.findViewById(R.id.custom_endimage);
			

			row.setTag(holder);
			
			// Display width in pixels picks the left image size: below 720 gives 102 wide by 101
			// high, exactly 720 gives 132 by 131, and anything wider gives 162 by 161.
			WindowManager wm = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int displayWidth = display.getWidth();
			
			  if(displayWidth < 720)
			  {
			   holder.startImage.getLayoutParams().height = 101;
			   holder.startImage.getLayoutParams().width = 102;
			  
			  }
			  else if (displayWidth == 720)
			  
			  {
			   
			   holder.startImage.getLayoutParams().height = 131;
			   holder.startImage.getLayoutParams().width = 132;
			  }
			  
			  else
			  {
			   
			   holder.startImage.getLayoutParams().height = 161;
			   holder.startImage.getLayoutParams().width = 162;
			  }
			
		} 

		else {
			holder = (ImageHolder) row.getTag();
		}

		// data.get throws IndexOutOfBoundsException if the position is outside the list.
		Product myImage = data.get(position);

		String dynamicImage = myImage.getTrainerImage();
		final String middleText = myImage.getListText();
		int staticImage = myImage.getStaicImage();


		// Picasso loads off the main thread, and a new request for a recycled ImageView replaces
		// any earlier one for that view, so a quick scroll does not leave another product's
		// picture there.
		Picasso.with(getContext())

        .load(dynamicImage)

        .into(holder.startImage);

		
		holder.middleText.setText(middleText);
		// The model gives a drawable resource id, so this image is set at once.
		holder.endImage.setImageResource(staticImage);

		return row;

	}

	/**
	 * Keeps the views found once per inflated row, so recycled rows skip findViewById.
	 */
	static class ImageHolder {
		ImageView startImage;
		TextView middleText;
		ImageView endImage;

	}

}
