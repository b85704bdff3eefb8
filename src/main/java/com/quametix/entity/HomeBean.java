/*
 * Carries a message string, a list of HomeAdapterBean items and an int lastpage, each reachable
 * only through its getter and setter pair.
 */
package com.quametix.entity;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    private String message;
    private List<HomeAdapterBean> data;
    /**
     * Explicit 0 equals the int default, so an unset bean reports 0.
     */
    private int lastpage=0;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<HomeAdapterBean> getData() {
        return data;
    }

    public void setData(List<HomeAdapterBean> data) {
        this.data = data;
    }

    public int getLastpage() {
        return lastpage;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }
}
