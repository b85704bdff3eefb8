/*
 * A Serializable holder for one carousel entry. It pairs display text and a picture with a link
 * URL, an add time kept as a string, and several int values, all behind plain accessors with no
 * logic.
 */
package com.quametix.entity;

import java.io.Serializable;

/**
 * @description：轮播
 */

public class HomeBannersBean implements Serializable {

    /**
     * With Gson's default naming, as in BaseEntity, these capitalized field names are the JSON
     * keys exactly as written.
     */
    private String Name;
    private String Picture;
    private String Content;
    /**
     * AddTime is an unparsed string; nothing here checks its format.
     */
    private String AddTime;
    private int OrderId;
    /**
     * IsEnable and IsNavigate are ints. Nothing here limits them to particular values, and under
     * Gson an absent key leaves 0.
     */
    private int IsEnable;
    private String Url;
    private int IsNavigate;
    private int Id;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }


    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int IsEnable) {
        this.IsEnable = IsEnable;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getIsNavigate() {
        return IsNavigate;
    }

    public void setIsNavigate(int IsNavigate) {
        this.IsNavigate = IsNavigate;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
