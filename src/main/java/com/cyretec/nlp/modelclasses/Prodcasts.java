/*
 * Holds a title, a body text, and a play button's image id and label, all set together by the
 * constructor.
 */
package com.cyretec.nlp.modelclasses;

public class Prodcasts {
	String statictext;
	String dynamictext;
	String buttontext;
	int buttonImage;

	/**
	 * The arguments are not in field order: the image id comes third and the button label fourth.
	 */
	public Prodcasts(String titletext, String textdynamic, int playbutton,
			String playbuttontext) {
		statictext = titletext;
		dynamictext = textdynamic;
		buttontext = playbuttontext;
		buttonImage = playbutton;
	}

	public String getDynamictext() {
		return dynamictext;
	}

	public void setDynamictext(String dynamictext) {
		this.dynamictext = dynamictext;
	}

	public String getButtontext() {
		return buttontext;
	}

	public void setButtontext(String buttontext) {
		this.buttontext = buttontext;
	}

	public int getButtonImage() {
		return buttonImage;
	}

	public void setButtonImage(int buttonImage) {
		this.buttonImage = buttonImage;
	}

	public String getStatictext() {
		return statictext;
	}

	public void setStatictext(String statictext) {
		this.statictext = statictext;
	}

}
