/*
 * Holds one option row with an int Id, OrderId and Enabled, a Text string and a local isselect
 * boolean that starts false.
 */
package com.quametix.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * A lint-only annotation; it does not change runtime behavior.
 */
@SuppressLint("SimpleDateFormat")
public class ParameterSettingAdapterBean implements Serializable {

    private int Id;
    private int OrderId;
    /**
     * An int rather than a boolean, 0 when unset, with no range check.
     */
    private int Enabled;
    private String Text;
    private boolean isselect=false;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public int getEnabled() {
        return Enabled;
    }

    public void setEnabled(int enabled) {
        Enabled = enabled;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * The accessor is named isIsselect, so the bean property is isselect.
     */
    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
