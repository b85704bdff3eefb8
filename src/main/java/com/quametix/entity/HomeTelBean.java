/*
 * Holds one phone number string, which HomeTelDialogAdapter shows in a row.
 */
package com.quametix.entity;

public class HomeTelBean {

    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
