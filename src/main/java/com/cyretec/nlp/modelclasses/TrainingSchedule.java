/*
 * Holds four strings fixed by the constructor, with no setters. Trainer has no getter, so code
 * outside this package can't read it.
 */
package com.cyretec.nlp.modelclasses;

/**
 * One schedule row: the date, start time, title and trainer of an event.
 */
public class TrainingSchedule {
	String startdate;
	String starttime;
	String title;
	String trainer;

	public TrainingSchedule(String startdate, String starttime, String title, String trainer) {
		this.startdate = startdate;
		this.starttime = starttime;
		this.title = title;
		this.trainer = trainer;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getTitle() {
		return title;
	}

}
