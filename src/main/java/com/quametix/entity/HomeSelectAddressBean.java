/*
 * Holds a region's id and display name; HomeAddressTypeAdapter shows the name in each row.
 */
package com.quametix.entity;

public class HomeSelectAddressBean {

    private String region_id;
    private String region_name;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
