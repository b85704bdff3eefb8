/*
 * Holds one company entry with a name, phone, address, category, province and city. It implements
 * Serializable, so it can be placed in an Intent or Bundle.
 */
package com.quametix.entity;

import java.io.Serializable;

/**
 * 首页企业列表条目
 */
public class HomeAdapterBean implements Serializable {

    private String Compname;
    /**
     * One or several numbers separated by ",", never null.
     */
    private String Tel = "";
    private String Address;
    private String Category;
    private String Province;
    private String City;

    public String getCompname() {
        return Compname;
    }

    public String getTel() {
        // Returns an empty string when the field is null, so callers such as HomeListAdapter can
        // trim the value without checking for null.
        return Tel == null ? "" : Tel;
    }

    public String getAddress() {
        return Address;
    }

    public String getCategory() {
        return Category;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }
}
