/*
 * Holds one message record: device and mobile strings, a target mobile, text, an add-time string
 * and an int Id, set and read only through getters and setters.
 */
package com.quametix.entity;

import java.io.Serializable;

public class MessageListBean implements Serializable {

    private String DevId;
    private String Mobile;
    private String Text;
    private String TargetMobile;
    /**
     * The time is kept as a String, so ordering or comparison needs parsing first.
     */
    private String AddTime;
    private int Id;

    public String getDevId() {
        return DevId;
    }

    public void setDevId(String devId) {
        // The parameter devId differs in case from the field DevId, so the unqualified assignment
        // reaches the field.
        DevId = devId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getTargetMobile() {
        return TargetMobile;
    }

    public void setTargetMobile(String targetMobile) {
        TargetMobile = targetMobile;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
