/*
 * Holds a named group with Name, Intro, Ico, OrderId and Id, plus a list of nested CategorysBean
 * entries. Each entry repeats CategoryName, OrderId, Ico and Id and adds parent, industry, time,
 * url and container fields. Both levels are plain getters and setters with no logic.
 */
package com.quametix.entity;

import java.io.Serializable;
import java.util.List;

public class MessageCategorysBean implements Serializable {

    private String Name;
    private String Intro;
    private int OrderId;
    private String Ico;
    private int Id;
    /**
     * The getter returns this same list reference, null until setCategorys runs, and edits through
     * it change this bean.
     */
    private List<CategorysBean> Categorys;

    public String getName() {
        return Name;
    }

    /**
     * The parameter shares the field's capitalized name, so this. is required; without it the
     * assignment would set only the parameter.
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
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

    public void setId(int Id) {
        this.Id = Id;
    }

    public List<CategorysBean> getCategorys() {
        return Categorys;
    }

    public void setCategorys(List<CategorysBean> Categorys) {
        this.Categorys = Categorys;
    }

    /**
     * Implements Serializable, which Java serialization of the parent requires for each entry in a
     * non-null Categorys list.
     */
    public static class CategorysBean implements Serializable {

        /**
         * Explicit 0 equals the int default; the other ints also start at 0 until set.
         */
        private int IsNew = 0;
        private int ParentId;
        private String CategoryName;
        /**
         * The time is held as a String, so no parsing or validation happens here.
         */
        private String CreateTime;
        private int IndustryId;
        private int OrderId;
        private String Ico;
        private String ListContainer;
        private String Url;
        private int Id;

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int parentId) {
            // No this. is needed, because the parameter parentId differs in case from the field
            // ParentId.
            ParentId = parentId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getIndustryId() {
            return IndustryId;
        }

        public void setIndustryId(int IndustryId) {
            this.IndustryId = IndustryId;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public String getIco() {
            return Ico;
        }

        public void setIco(String Ico) {
            this.Ico = Ico;
        }

        public String getListContainer() {
            return ListContainer;
        }

        public void setListContainer(String ListContainer) {
            this.ListContainer = ListContainer;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIsNew() {
            return IsNew;
        }

        public void setIsNew(int isNew) {
            // Likewise assigns IsNew through the parameter isNew, which differs from it in case.
            IsNew = isNew;
        }
    }
}
