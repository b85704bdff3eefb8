/*
 * A three-level region tree. HomeAddressBean holds one province-level entry with a citys list,
 * each CitysBean holds an areas list, and each AreasBean is a leaf. Every level repeats the
 * Country and Province fields of its ancestors, and the lower levels add City, so a city or area
 * object still carries them without its parent. All three classes are Serializable and only hold
 * data behind plain accessors.
 */
package com.quametix.entity;

import java.io.Serializable;
import java.util.List;

public class HomeAddressBean implements Serializable {

    /**
     * The names keep their capital first letters; with Gson's default naming, as in BaseEntity,
     * these spellings are the JSON keys.
     */
    private String Country;
    private String Province;
    private String ProvinceName;
    private int OrderId;
    private int Id;
    /**
     * Under Gson this stays null, not an empty list, when its key is absent, so check it before
     * iterating.
     */
    private List<CitysBean> citys;

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // through this bean.
        this.citys = citys;
    }

    /**
     * Static nested, so Gson can build a CitysBean on its own without an enclosing
     * HomeAddressBean. It is Serializable because Java serialization of the tree follows the citys
     * list into its elements.
     */
    public static class CitysBean implements Serializable {

        private String Country;
        private String Province;
        private String City;
        private String CityName;
        private int OrderId;
        private int Id;
        /**
         * Like citys above, this is null rather than empty when absent.
         */
        private List<AreasBean> areas;

        public String getCountry() {
            return Country;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        /**
         * The leaf level; it is Serializable for the same reason as CitysBean.
         */
        public static class AreasBean implements Serializable {

            private String Country;
            private String Province;
            private String City;
            private String Area;
            /**
             * Unlike the two levels above, OrderId is a String here, so ordering by it is textual:
             * "10" comes before "9".
             */
            private String OrderId;
            private int Id;

            public String getCountry() {
                return Country;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String OrderId) {
                this.OrderId = OrderId;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }
        }
    }
}
