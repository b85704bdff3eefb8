/*
 * A Serializable holder for one list item's data, with a plain getter and setter for each field
 * and no logic or validation. Times are kept as strings and flags as ints, so no parsing or range
 * checks happen here.
 */
package com.quametix.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * @description：列表适配器
 */

@SuppressLint("SimpleDateFormat")
public class BusinessShareListAdapterBean implements Serializable {
    /**
     * With Gson's default naming, as in BaseEntity's helpers, each field name as spelled here,
     * mixed capitalization included, is its JSON key. Renaming a field therefore changes which key
     * it reads.
     */
    private String Picture;
    private String title;
    private String mobile;
    /**
     * addtime and VerifyTime are plain strings; nothing here parses or checks their format.
     */
    private String addtime;
    /**
     * IsVerify and IsNavigate are ints rather than booleans. Any value is stored as given, and
     * under Gson an absent key leaves 0.
     */
    private int IsVerify;
    private String VerifyTime;
    private String CategoryName;
    private String DevId;
    private int IsNavigate;
    private String Url;
    private int Id;

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getIsVerify() {
        return IsVerify;
    }

    public void setIsVerify(int isVerify) {
        IsVerify = isVerify;
    }

    public String getVerifyTime() {
        return VerifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        VerifyTime = verifyTime;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getDevId() {
        return DevId;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public int getIsNavigate() {
        return IsNavigate;
    }

    public void setIsNavigate(int isNavigate) {
        IsNavigate = isNavigate;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
