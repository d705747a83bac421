/*
 * Adapts a list of Article objects into rows that each show the article's text as plain text cut
 * to three lines, plus a tappable "read more" label. getView inflates a row only when no recycled
 * one is given, keeps its two TextViews in a holder stored in the row's tag, then binds the entry
 * at the position. The label opens NLPArticlesDetails with the entry's unprocessed article text.
 */
package com.cyretec.nlp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Article;
import com.cyretec.nlp.resources.NLPArticlesDetails;

import java.util.ArrayList;

public class ArticleCustomList extends ArrayAdapter<Article> {

	Context context;
	int layoutResourceId;
	ArrayList<Article> data = new ArrayList<Article>();

	/**
	 * Both fields are reassigned on every getView call, so they only hold the row and item bound
	 * most recently.
	 */
	ImageHolder holder;
	Article myImage;

	public ArticleCustomList(Context context, int layoutResourceId, ArrayList<Article> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

	}
	@Override
	public long getItemId(int position){
		// The id is the position itself, so ids run from 0 to count minus one and follow an item
		// only while the list order stays the same.
		return position;


	}
	@Override
	public int getPosition(Article item) {
		return super.getPosition(item);
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The font is loaded from assets on every bind, for new and recycled rows alike.
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"GothamBook.ttf");

		View row = convertView;
		holder = null;
		if(row == null)

		{
			// The cast requires the adapter's context to be an Activity; any other Context throws
			// ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();

			holder.readmore = (TextView) row
					.findViewById(R.id.articlereadmoretextView);
			holder.readmore.setTypeface(typeface);


			holder.middleText = (TextView) row
					.findViewById(R.id.articletextView);
			holder.middleText.setTypeface(typeface);


			row.setTag(holder);
		}

		else

		{
			holder = (ImageHolder) row.getTag();



		}


		myImage = data.get(position);

		// Kept final so the click listener below sends this row's text rather than whatever text
		// was bound last.
		final String middletext = myImage.getArticleText();


		// Html.fromHtml drops the markup, and line breaks become spaces so the three-line limit
		// and end ellipsis count only wrapped text.
		holder.middleText.setText(Html.fromHtml(middletext).toString().replace("\n"," ").trim());  
		holder.middleText.setEllipsize(TextUtils.TruncateAt.END);		
		holder.middleText.setMaxLines(3);


		// A new listener replaces the old one on each bind, so a recycled label always opens its
		// current item.
		holder.readmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NLPArticlesDetails.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("resulttext", middletext);
				context.startActivity(intent);



			}
		});



		return row;

	}

	static class ImageHolder {

		TextView readmore;
		TextView middleText;
		TextView startText;
		TextView endText;



	}

}
