/*
 * Holds one task record made of device, mobile, text, time and flag fields, plus a local isSelect
 * boolean that only its getter and setter touch. Times are strings and flags are ints, so nothing
 * is parsed or checked here.
 */
package com.quametix.entity;

import java.io.Serializable;

public class MyTaskBean implements Serializable {

    private String DevId;
    private String Mobile;
    private String TaskText;
    private String TaskTime;
    /**
     * An int flag, 0 when unset; no range is enforced.
     */
    private int IsClock;
    private String CreateTime;
    private String UploadTime;
    /**
     * An int like IsClock; this bean does not filter on it.
     */
    private int IsDelete;
    private int Id;
    /**
     * Starts false on each new object; with the getter isSelect and the setter setSelect, the bean
     * property is named select.
     */
    private boolean isSelect=false;

    public String getDevId() {
        return DevId;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getTaskText() {
        return TaskText;
    }

    public void setTaskText(String taskText) {
        TaskText = taskText;
    }

    public String getTaskTime() {
        return TaskTime;
    }

    public void setTaskTime(String taskTime) {
        TaskTime = taskTime;
    }

    public int getIsClock() {
        return IsClock;
    }

    public void setIsClock(int isClock) {
        IsClock = isClock;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Overwrites the flag with no side effect on other fields.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
