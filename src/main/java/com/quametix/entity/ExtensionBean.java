/*
 * A Serializable holder for a name, an intro text, an icon string, an order number and an id, with
 * plain accessors and no logic.
 */
package com.quametix.entity;

import java.io.Serializable;

public class ExtensionBean implements Serializable {

    /**
     * With Gson's default naming, these capitalized field names are the JSON keys exactly as
     * written.
     */
    private String Name;
    private int OrderId;
    private String Intro;
    private String Ico;
    private int Id;


    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }


    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getIco() {
        return Ico;
    }

    public void setIco(String Ico) {
        this.Ico = Ico;
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
