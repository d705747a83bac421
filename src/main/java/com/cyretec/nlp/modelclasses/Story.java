/*
 * Holds a list text and an optional image given as a string. With the single-argument constructor,
 * the image stays null.
 */
package com.cyretec.nlp.modelclasses;

public class Story {
	String dynamicImage;
	String listText;	
	
	public Story(String startImage,String middleText) {
		dynamicImage = startImage;		
		listText = middleText;		
	}
	public Story(String middleText) {		
		listText = middleText;	
	}
	
	public String getDynamicImage() {
		return dynamicImage;
	}

	public void setDynamicImage(String dynamicImage) {
		this.dynamicImage = dynamicImage;
	}

	public String getListText() {
		return listText;
	}

	public void setListText(String listText) {
		this.listText = listText;
	}
}
