/*
 * Holds a picture, text and URL String with a seconds count, redirect flag and id; every field has
 * an initializer, so an unset String reads as empty rather than null.
 */
package com.quametix.entity;

import java.io.Serializable;

public class Splash_Advert_Bean implements Serializable {
	private String Picture = "";

	/**
	 * Defaults to 5, so an instance never given setSeconds still reports 5, not 0.
	 */
	private int Seconds = 5;

	private String Text = "";

	private int IsRedirect = 0;

	private String Url  = "";

	private int Id  = 0;

	public String getPicture() {
		return Picture;
	}

	public void setPicture(String Picture) {
		this.Picture = Picture;
	}

	public int getSeconds() {
		return Seconds;
	}

	public void setSeconds(int Seconds) {
		this.Seconds = Seconds;
	}

	public String getText() {
		return Text;
	}

	public void setText(String Text) {
		this.Text = Text;
	}

	public int getIsRedirect() {
		return IsRedirect;
	}

	public void setIsRedirect(int IsRedirect) {
		this.IsRedirect = IsRedirect;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}
}
