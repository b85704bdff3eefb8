/*
 * Holds one text entry with int id, order and enabled values plus a selection flag, all through
 * plain getters and setters without checks.
 */
package com.quametix.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

@SuppressLint("SimpleDateFormat")
public class SendMessagesAdapterBean implements Serializable {

	private String Text;

	private int Enabled;
	private int OrderId;
	private int Id;
	/**
	 * Starts false, so a new instance reads as unselected; the other fields start null or 0.
	 */
	private boolean isselect = false;
	public String getText() {
		return Text;
	}

	public void setText(String Text) {
		this.Text = Text;
	}

	public int getEnabled() {
		return Enabled;
	}

	public void setEnabled(int Enabled) {
		this.Enabled = Enabled;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int OrderId) {
		this.OrderId = OrderId;
	}

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public boolean isIsselect() {
		return isselect;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
}
