/*
 * Holds an article's text. Its two image ids stay 0 until the setters are called, because the only
 * constructor sets just the text.
 */
package com.cyretec.nlp.modelclasses;

public class Article {

	int articledynamicImage;
	String articleText;
	int articlestaicImage;

	public Article(String articletext) {
		articleText = articletext;

	}

	public int getArticledynamicImage() {
		return articledynamicImage;
	}

	public void setArticledynamicImage(int articledynamicImage) {
		this.articledynamicImage = articledynamicImage;
	}

	public String getArticleText() {
		return articleText;
	}

	public void setArticleText(String articleText) {
		this.articleText = articleText;
	}

	public int getArticlestaicImage() {
		return articlestaicImage;
	}

	public void setArticlestaicImage(int articlestaicImage) {
		this.articlestaicImage = articlestaicImage;
	}

}
