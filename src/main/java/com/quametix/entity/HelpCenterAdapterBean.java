/*
 * Holds one help entry's title, content, order value and id behind plain accessors, with no logic.
 */
package com.quametix.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

@SuppressLint("SimpleDateFormat")
public class HelpCenterAdapterBean implements Serializable {

    private String Title;
    private String Content;
    /**
     * OrderId is a String here, so any sort on it compares text: "10" sorts before "9".
     */
    private String OrderId;
    private int Id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        this.OrderId = orderId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
