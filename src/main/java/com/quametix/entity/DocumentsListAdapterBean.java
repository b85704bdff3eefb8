/*
 * A Serializable holder for one document list entry. It bundles text fields, numeric codes and
 * counters, two time strings, a URL, a top flag, a new flag and an id, all behind plain accessors
 * with no logic.
 */
package com.quametix.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * @description：列表适配器
 */

@SuppressLint("SimpleDateFormat")
public class DocumentsListAdapterBean implements Serializable {

    /**
     * The field names mix snake_case, camelCase and capitalized forms. With Gson's default naming,
     * as in BaseEntity, each name is its JSON key exactly as written.
     */
    private String img_url;
    private String imgType;
    private String title;
    private int IndustryCategoryCode;
    private int categoryid;
    private String zhaiyao;
    private int Hit;
    private int iOrder;
    private int OperatorId;
    /**
     * Both times are kept as unparsed strings.
     */
    private String CreateTime;
    private String LastUpdateTime;
    /**
     * IsTop is a boolean while IsNew is an int, so the two flags are tested differently. Under
     * Gson an absent key leaves false and 0 respectively.
     */
    private boolean IsTop;
    private String URL;
    private int StatusId;
    private int IsNew;
    private int Id;

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public int getIndustryCategoryCode() {
        return IndustryCategoryCode;
    }

    public void setIndustryCategoryCode(int IndustryCategoryCode) {
        this.IndustryCategoryCode = IndustryCategoryCode;
    }


    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public int getHit() {
        return Hit;
    }

    public void setHit(int Hit) {
        this.Hit = Hit;
    }


    public int getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(int OperatorId) {
        this.OperatorId = OperatorId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    /**
     * The getter is named isIsTop because the field name already begins with Is.
     */
    public boolean isIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean IsTop) {
        this.IsTop = IsTop;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int StatusId) {
        this.StatusId = StatusId;
    }

    /**
     * The accessor names capitalize the i of iOrder. Gson reads and writes the field itself, so
     * this naming does not affect the JSON key.
     */
    public int getIOrder() {
        return iOrder;
    }

    public void setIOrder(int iOrder) {
        this.iOrder = iOrder;
    }

    public int getIsNew() {
        return IsNew;
    }

    public void setIsNew(int isNew) {
        IsNew = isNew;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
