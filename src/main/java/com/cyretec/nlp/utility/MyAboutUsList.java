/*
 * Binds AboutUs entries into rows that hold a remote image, a line of text and a local drawable.
 * When it inflates a new row, getView sets up the Universal Image Loader singleton and its display
 * options, finds the three views, and sizes the left image by screen width. Recycled rows reuse
 * the holder from the view's tag. Every bind then loads the entry's image URL into the left
 * ImageView asynchronously, while the text and the drawable id are set directly.
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.cyretec.nlp.modelclasses.AboutUs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MyAboutUsList extends ArrayAdapter<AboutUs> {
	int layoutResourceId;
	String url = "http://media.example/sites/default/files/";
	/**
	 * imageLoader and options are set only in the branch that inflates a new row, yet every bind
	 * uses them, so the first getView call has to arrive with a null convertView.
	 */
	ImageLoader imageLoader;
	Context context;
	DisplayImageOptions options;

	ArrayList<AboutUs> data = new ArrayList<AboutUs>();

	public MyAboutUsList(Context context, int layoutResourceId,
			ArrayList<AboutUs> data) {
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

			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getContext()));
			// Empty or failed URIs show ic_launcher; images are cached on disk, scaled exactly to
			// the view, decoded as RGB_565 and faded in over 300 ms.
			options = new DisplayImageOptions.Builder()
	         .showImageForEmptyUri(R.drawable.ic_launcher)
	         .showImageOnFail(R.drawable.ic_launcher)
	         .resetViewBeforeLoading(true)
	         .cacheOnDisc(true)
	         
	         .imageScaleType(ImageScaleType.EXACTLY)

	        
	         .bitmapConfig(Bitmap.Config.RGB_565)
	         .displayer(new FadeInBitmapDisplayer(300))
	         .build();

			// The cast requires the adapter's context to be an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();
			holder.startImage = (ImageView) row.findViewById(R.id.custom_startimage);
			holder.middleText = (TextView) row.findViewById(R.id.custom_text);
			holder.middleText.setTypeface(typeface);
			holder.endImage = (ImageView) row.findViewById(R.id.custom_endimage);
			
		
			row.setTag(holder);
			
		

				// Display width in pixels picks the left image size. Below 720 it is 102 wide by
				// 101 high, exactly 720 gives 132 by 131, and anything wider, such as 1080, gives
				// 162 by 161.
				WindowManager wm = (WindowManager) getContext()
						.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				int displayWidth = display.getWidth();
				
				  // The sizes are written into the view's layout params, so a recycled row keeps
				  // them without repeating this step.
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

		else 

		{
			
			holder = (ImageHolder) row.getTag();
		}

		// data.get throws IndexOutOfBoundsException if the position is outside the list.
		AboutUs myImage = data.get(position);

		String dynamicImage = myImage.getTrainerImage();
		final String middleText = myImage.getListText();
		int staticImage = myImage.getStaicImage();

		
		// resetViewBeforeLoading clears a recycled row's old picture before the new one arrives;
		// the listener's onLoadingStarted does nothing.
		imageLoader.displayImage(dynamicImage,
				holder.startImage, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
								}});
		

		

		holder.middleText.setText(middleText);
		// The model supplies a drawable resource id, not a URL, so this image is set at once.
		holder.endImage.setImageResource(staticImage);

		return row;

	}

	static class ImageHolder {
		ImageView startImage;
		TextView middleText;
		ImageView endImage;

	}

}
