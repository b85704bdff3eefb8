/*
 * Pairs a phone number String with an int type; both fields are public, so callers can read or
 * write them without the accessors.
 */
package com.quametix.entity;

import java.io.Serializable;

public class TsContactNum implements Serializable{
	public String mPhoneNumber; 
	  

	public int mPhoneType; 
	

	public String getmPhoneNumber() {
		return mPhoneNumber;
	}

	 
	public void setmPhoneNumber(String mPhoneNumber) {
		this.mPhoneNumber = mPhoneNumber;
	}

	 
	public int getmPhoneType() {
		return mPhoneType;
	}

	 
	public void setmPhoneType(int mPhoneType) {
		this.mPhoneType = mPhoneType;
	}

}
