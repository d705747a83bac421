/*
 * Feeds an ExpandableListView from two structures: groups gives the order of the date headers, and
 * children maps each header string to its events. Every count, header and child lookup first calls
 * groups.get(position) and then looks that key up in children, so both structures must describe
 * the same dates. Rows are recycled through convertView, and the single typeface loaded in the
 * constructor is reused for every row.
 */
package com.cyretec.nlp.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.NLPTrainingScheduleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups are the dates; each group's children are the events of that date, shown as title, time
 * and trainer.
 */
public class ByDateExpandableAdapter extends BaseExpandableListAdapter {
	Context context;
	List<String> groups;
	/**
	 * Each string in groups must be a key here. For a missing key, get returns null and the count
	 * or child lookup then throws.
	 */
	HashMap<String, ArrayList<NLPTrainingScheduleData>> children;
	Typeface typeface;

	public ByDateExpandableAdapter(Context context, List<String> groups,
			HashMap<String, ArrayList<NLPTrainingScheduleData>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		typeface = Typeface.createFromAsset(context.getAssets(), "GothamBook.ttf");
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groups.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public NLPTrainingScheduleData getChild(int groupPosition, int childPosition) {
		return children.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The root of the bydate_group layout must be a TextView for this cast, and for the
		// recycled convertView, to work.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(R.layout.bydate_group, parent, false);
			row.setTypeface(typeface);
		}
		row.setText(getGroup(groupPosition));
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Recycled rows skip inflation but still look up and fill all three views, because
			// they may still show another event's text.
			row = LayoutInflater.from(context).inflate(R.layout.training_schedule_list_row, parent, false);
		}
		NLPTrainingScheduleData training = getChild(groupPosition, childPosition);
		TextView title = (TextView) row.findViewById(R.id.trainingschedulelisttextView1);
		TextView time = (TextView) row.findViewById(R.id.trainingschedulelisttextView2);
		TextView trainer = (TextView) row.findViewById(R.id.trainingschedulelisttextView3);
		title.setTypeface(typeface);
		time.setTypeface(typeface);
		trainer.setTypeface(typeface);
		title.setText(training.getTitle());
		time.setText(training.getStarttime());
		// A trainer name of X shows as "Trainer : X"; a null name is concatenated as the text
		// null.
		trainer.setText("Trainer : " + training.getTrainername());
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
