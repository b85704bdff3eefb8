/*
 * Stores an int cache_id and the strings PlatFormMoneymoremore, NotifyURL and uid, each through a
 * getter and setter.
 */
package com.quametix.entity;

import java.io.Serializable;

/**
 * 注册返回结果存储在对象中
 */
public class Register implements Serializable {

	/**
	 * The fixed value keeps the serialized form readable across field changes that Java
	 * serialization treats as compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int cache_id;
	private String PlatFormMoneymoremore;
	private String NotifyURL;
	private String uid;

	/**
	 * The empty no-arg constructor leaves every field at null or 0.
	 */
	public Register() {

	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCache_id(int cache_id) {
		this.cache_id = cache_id;
	}

	public void setPlatFormMoneymoremore(String platFormMoneymoremore) {
		PlatFormMoneymoremore = platFormMoneymoremore;
	}

	public void setNotifyURL(String notifyURL) {
		NotifyURL = notifyURL;
	}

	public int getCache_id() {
		return cache_id;
	}

	public String getPlatFormMoneymoremore() {
		return PlatFormMoneymoremore;
	}

	public String getNotifyURL() {
		return NotifyURL;
	}
}
