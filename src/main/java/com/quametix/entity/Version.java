/*
 * Carries update information as plain fields behind getter and setter pairs, with no comparison
 * between NewVersion and OldVersion done here.
 */
package com.quametix.entity;

import java.io.Serializable;

public class Version implements Serializable {
	private String NewVersion;
	private String OldVersion;

	public String getOldVersion() {
		return OldVersion;
	}

	public void setOldVersion(String oldVersion) {
		OldVersion = oldVersion;
	}

	public String getNewVersion() {
		return NewVersion;
	}

	public void setNewVersion(String newVersion) {
		this.NewVersion = newVersion;
	}

	private String Trips;

	public String getTrips() {
		return Trips;
	}

	public void setTrips(String trips) {
		this.Trips = trips;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

	private String Url;


	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	private int Id;
	/**
	 * Returns 0 unless setIsforce was called, because the field starts at 0. Any int is accepted,
	 * not only 0 and 1.
	 */
	public int getIsforce() {
		return isforce;
	}

	public void setIsforce(int isforce) {
		this.isforce = isforce;
	}

	///是否强制更新 1 0
	private int isforce = 0;

}
