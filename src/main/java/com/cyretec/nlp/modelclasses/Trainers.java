/*
 * Holds three text fields. With no constructor of its own, each field is null until its setter is
 * called.
 */
package com.cyretec.nlp.modelclasses;

public class Trainers {
	String HeaderText;
	String SubText;
	String LongText;

	public String getHeaderText() {
		return HeaderText;
	}

	public void setHeaderText(String headerText) {
		HeaderText = headerText;
	}

	public String getSubText() {
		return SubText;
	}

	public void setSubText(String subText) {
		SubText = subText;
	}

	public String getLongText() {
		return LongText;
	}

	public void setLongText(String longText) {
		LongText = longText;
	}
}
