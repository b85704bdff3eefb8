/*
 * Holds one category row: an int Id and OrderId, a CategoryName string and an int isNew flag, each
 * behind a getter and setter.
 */
package com.quametix.entity;

import java.io.Serializable;

public class HomeIndustryBean implements Serializable {

    private int Id;
    private int OrderId;
    private String CategoryName;

    /**
     * Explicit 0 matches the int default; the field name starts lowercase, unlike its capitalized
     * siblings.
     */
    private int isNew = 0;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        this.OrderId = orderId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

}
