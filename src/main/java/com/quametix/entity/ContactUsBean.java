/*
 * A Serializable holder for three contact strings with plain accessors; under Gson, fields missing
 * from the JSON stay null.
 */
package com.quametix.entity;

import java.io.Serializable;

public class ContactUsBean implements Serializable {

    private String Mobile;
    private String Wx;
    private String QQ;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getWx() {
        return Wx;
    }

    public void setWx(String wx) {
        Wx = wx;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }
}
