/*
 * A plain mutable holder filled one field at a time through setters. Nothing is parsed or checked,
 * so unset fields stay null, and ByDateExpandableAdapter shows title, start time and trainer name
 * exactly as given.
 */
package com.cyretec.nlp.modelclasses;

/**
 * One event of the schedule grouped by date.
 */
public class NLPTrainingScheduleData {
	String title;
	String date;
	String trainername;
	String starttime;
	String endtime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTrainername() {
		return trainername;
	}

	public void setTrainername(String trainername) {
		this.trainername = trainername;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

}
