/*
 * Holds the data for one list row: a text, a trailing image id, and either a single leading image
 * id or an array of them. Fields that a constructor does not set stay at 0 or null.
 */
package com.cyretec.nlp.modelclasses;

public class Contact {
	int dynamicImage;
	String listText;
	int staicImage;
	Object obj;
	private int[] dynamicImages;
	
	public Contact(int startImage,String middleText, int endImage) {
		dynamicImage = startImage;		
		listText = middleText;		
		staicImage = endImage;		
	}
	
	public Contact(String text,int listArrow) {
		listText = text;		
		staicImage = listArrow;		
	}
	/**
	 * The array is kept by reference, not copied.
	 */
	public Contact(int[] imgid,String middleText, int arrow) {
		dynamicImages = imgid;
		listText = middleText;		
		staicImage = arrow;		
		
	}
	public Contact(String imageText,String middleText, int arrow) {
		// The text must be a decimal integer: "12" gives 12, while "" or "ab" throws
		// NumberFormatException out of the constructor.
		dynamicImage = Integer.parseInt(imageText);
		listText = middleText;		
		staicImage = arrow;
	}
	
	public int getDynamicImage() {
		return dynamicImage;
	}

	public void setDynamicImage(int dynamicImage) {
		this.dynamicImage = dynamicImage;
	}

	public String getListText() {
		return listText;
	}

	public void setListText(String listText) {
		this.listText = listText;
	}

	public int getStaicImage() {
		return staicImage;
	}

	public void setStaicImage(int staicImage) {
		this.staicImage = staicImage;
	}

	public int[] getDynamicImages() {
		return dynamicImages;
	}

	public void setDynamicImages(int[] dynamicImages) {
		this.dynamicImages = dynamicImages;
	}
	
}
