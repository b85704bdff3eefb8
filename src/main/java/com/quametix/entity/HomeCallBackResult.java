/*
 * Holds the home screen's settings in one Serializable object: many link strings, two int fields
 * and six static nested beans for grouped blocks such as the slider, notices, adverts and a
 * featured item. Nothing is computed. Every field is private and moves in and out only through its
 * getter and setter. Any field stays null, or 0 for the ints, until set. Java serialization walks
 * the whole object graph, so each nested type also implements Serializable, and the Ppt elements
 * of a non-null slider list need to be serializable as well.
 */
package com.quametix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming fields changes it and stops older serialized copies from reading back.
 */
public class HomeCallBackResult implements Serializable {

    private String about_url;//关于我们url
    /**
     * Points to a nested BorrowListTitleBean rather than two flat strings, so callers must
     * null-check it before reading its heading fields.
     */
    private BorrowListTitleBean borrow_list_title;
    private String about_copyright;
    /**
     * A single XinshouBean block, not a list, so only one such entry is held at a time.
     */
    private XinshouBean xinshou;
    /**
     * Advert block without the question_type int that index_adv_login carries; the two types are
     * separate and not interchangeable.
     */
    private IndexAdvBean index_adv;
    private String help_url;//帮助中心url
    private String withdraw_url;
    private String debt_url;
    private String charge_url;
    /**
     * List of Ppt entries; the getter hands back this same list object, so changes made through it
     * alter this bean.
     */
    private List<Ppt> slider;
    /**
     * Notices as a list of IndexGgBean, each only a url and title pair.
     */
    private List<IndexGgBean> index_gg;
    /**
     * Holds one HomeIntegralBean, whose integral_adv_display int is that block's only non-string
     * field.
     */
    private HomeIntegralBean integral_ad;
    private IndexAdvLoginBean index_adv_login;//首页推广标题和地址(图片和弹窗)
    private String platform_info;//平台公告
    private String dongtai_url;//Flash动态地址
    private String desc_url;//Flash描述地址
    private String support_bank_url;//充值-限额和银行地址
    /**
     * An int rather than a boolean, so the state is a number, with 0 as the value when unset.
     */
    private int notice_status;//是否推送公告
    /**
     * An int, so 0 cannot be told apart from a value that was never set.
     */
    private int expire;//token过期时间
    private String risk_note;//风险评测


    /**
     * Accessors for index_adv_login through risk_note sit here; those for about_url through
     * integral_ad follow the nested classes below.
     */
    public IndexAdvLoginBean getIndex_adv_login() {
        return index_adv_login;
    }

    public void setIndex_adv_login(IndexAdvLoginBean index_adv_login) {
        this.index_adv_login = index_adv_login;
    }

    public String getPlatform_info() {
        return platform_info;
    }

    public void setPlatform_info(String platform_info) {
        this.platform_info = platform_info;
    }

    public String getDongtai_url() {
        return dongtai_url;
    }

    public void setDongtai_url(String dongtai_url) {
        this.dongtai_url = dongtai_url;
    }

    public String getDesc_url() {
        return desc_url;
    }

    public void setDesc_url(String desc_url) {
        this.desc_url = desc_url;
    }

    public String getSupport_bank_url() {
        return support_bank_url;
    }

    public void setSupport_bank_url(String support_bank_url) {
        this.support_bank_url = support_bank_url;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(int notice_status) {
        this.notice_status = notice_status;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getRisk_note() {
        return risk_note;
    }

    public void setRisk_note(String risk_note) {
        this.risk_note = risk_note;
    }

    /**
     * Static nested, so instances keep no link to an outer HomeCallBackResult and can be built or
     * serialized on their own.
     */
    public static class IndexAdvLoginBean implements Serializable {
        /**
         * An int that defaults to 0 when absent, unlike the other four fields, which stay null.
         */
        private int question_type;//弹窗问卷type
        private String tiaozhuan;//优惠券跳转地址
        private String title;
        private String url;
        private String image_path;

        public int getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public String getTiaozhuan() {
            return tiaozhuan;
        }

        public void setTiaozhuan(String tiaozhuan) {
            this.tiaozhuan = tiaozhuan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }

    /**
     * The smallest nested block, just a url and title string, used as the element type of
     * index_gg.
     */
    public static class IndexGgBean implements Serializable {

        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has the same four string fields as IndexAdvLoginBean minus question_type; it is its own
     * type, so values do not convert between the two.
     */
    public static class IndexAdvBean implements Serializable {

        private String tiaozhuan;
        private String title;
        private String url;
        private String image_path;

        public String getTiaozhuan() {
            return tiaozhuan;
        }

        public void setTiaozhuan(String tiaozhuan) {
            this.tiaozhuan = tiaozhuan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }

    /**
     * Every value here is a String, or a List of Strings for the tag titles, including id, status
     * and rates, so any numeric use needs parsing first.
     */
    public static class XinshouBean implements Serializable {
        private String borrow_money_title;
        private String borrow_interest_title;
        private String borrow_interest_rate;
        private String borrow_duration_title;
        private String borrow_money;
        /**
         * The only list-typed field in this block; its sibling tags_gulijin_rate is a single
         * String.
         */
        private List<String> tags_gulijin_title;
        private String tags_gulijin_rate;
        private String xinshou_button_title;
        private String borrow_status;
        /**
         * A second rate string kept beside borrow_interest_rate; the two are stored independently
         * and nothing here ties one to the other.
         */
        private String borrow_interest_rate2;
        private String id;
        /**
         * A String, not a boolean, so a check on it must compare text.
         */
        private String is_finished;

        /**
         * Accessor pairs here are not in field-declaration order, with is_finished and id first.
         */
        public String getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(String is_finished) {
            this.is_finished = is_finished;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBorrow_money_title() {
            return borrow_money_title;
        }

        public void setBorrow_money_title(String borrow_money_title) {
            this.borrow_money_title = borrow_money_title;
        }

        public String getBorrow_interest_title() {
            return borrow_interest_title;
        }

        public void setBorrow_interest_title(String borrow_interest_title) {
            this.borrow_interest_title = borrow_interest_title;
        }

        public String getBorrow_interest_rate() {
            return borrow_interest_rate;
        }

        public void setBorrow_interest_rate(String borrow_interest_rate) {
            this.borrow_interest_rate = borrow_interest_rate;
        }

        public String getBorrow_status() {
            return borrow_status;
        }

        public void setBorrow_status(String borrow_status) {
            this.borrow_status = borrow_status;
        }

        public String getBorrow_duration_title() {
            return borrow_duration_title;
        }

        public void setBorrow_duration_title(String borrow_duration_title) {
            this.borrow_duration_title = borrow_duration_title;
        }

        public String getBorrow_money() {
            return borrow_money;
        }

        public void setBorrow_money(String borrow_money) {
            this.borrow_money = borrow_money;
        }

        public List<String> getTags_gulijin_title() {
            return tags_gulijin_title;
        }

        public void setTags_gulijin_title(List<String> tags_gulijin_title) {
            this.tags_gulijin_title = tags_gulijin_title;
        }

        public String getTags_gulijin_rate() {
            return tags_gulijin_rate;
        }

        public void setTags_gulijin_rate(String tags_gulijin_rate) {
            this.tags_gulijin_rate = tags_gulijin_rate;
        }

        public String getXinshou_button_title() {
            return xinshou_button_title;
        }

        public void setXinshou_button_title(String xinshou_button_title) {
            this.xinshou_button_title = xinshou_button_title;
        }

        public String getBorrow_interest_rate2() {
            return borrow_interest_rate2;
        }

        public void setBorrow_interest_rate2(String borrow_interest_rate2) {
            this.borrow_interest_rate2 = borrow_interest_rate2;
        }
    }

    /**
     * Holds two strings; the field and its accessors spell the second one headling, and that
     * spelling is the name Java serialization records.
     */
    public static class BorrowListTitleBean implements Serializable {
        private String subheading;
        private String headling;

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getHeadling() {
            return headling;
        }

        public void setHeadling(String headling) {
            this.headling = headling;
        }
    }

    /**
     * Accessors for the fields declared before index_adv_login; they return the stored values and
     * references directly.
     */
    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public BorrowListTitleBean getBorrow_list_title() {
        return borrow_list_title;
    }

    public void setBorrow_list_title(BorrowListTitleBean borrow_list_title) {
        this.borrow_list_title = borrow_list_title;
    }

    public String getAbout_copyright() {
        return about_copyright;
    }

    public void setAbout_copyright(String about_copyright) {
        this.about_copyright = about_copyright;
    }

    public XinshouBean getXinshou() {
        return xinshou;
    }

    /**
     * Stores the XinshouBean reference as given, so later edits to that object are seen through
     * getXinshou.
     */
    public void setXinshou(XinshouBean xinshou) {
        this.xinshou = xinshou;
    }

    public IndexAdvBean getIndex_adv() {
        return index_adv;
    }

    public void setIndex_adv(IndexAdvBean index_adv) {
        this.index_adv = index_adv;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getWithdraw_url() {
        return withdraw_url;
    }

    public void setWithdraw_url(String withdraw_url) {
        this.withdraw_url = withdraw_url;
    }

    public String getDebt_url() {
        return debt_url;
    }

    public void setDebt_url(String debt_url) {
        this.debt_url = debt_url;
    }

    public String getCharge_url() {
        return charge_url;
    }

    public void setCharge_url(String charge_url) {
        this.charge_url = charge_url;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no copy is made here.
     */
    public List<Ppt> getSlider() {
        return slider;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up through getSlider.
     */
    public void setSlider(List<Ppt> slider) {
        this.slider = slider;
    }

    /**
     * Returns the stored IndexGgBean list, which is null until setIndex_gg runs.
     */
    public List<IndexGgBean> getIndex_gg() {
        return index_gg;
    }

    public void setIndex_gg(List<IndexGgBean> index_gg) {
        this.index_gg = index_gg;
    }

    public HomeIntegralBean getIntegral_ad() {
        return integral_ad;
    }

    public void setIntegral_ad(HomeIntegralBean integral_ad) {
        this.integral_ad = integral_ad;
    }

    /**
     * Advert block whose display flag is an int, while the amount is held twice, as adv_money and
     * adv_money_str, both strings.
     */
    public static class HomeIntegralBean implements Serializable {
        private String integral_adv_url;
        private String integral_adv_big;
        private String integral_adv_small;
        private String integral_adv_title;
        /**
         * An int that defaults to 0 when no value is set.
         */
        private int integral_adv_display;
        private String adv_money;
        /**
         * Separate from adv_money; setting one leaves the other unchanged.
         */
        private String adv_money_str;

        public String getIntegral_adv_big() {
            return integral_adv_big;
        }

        public void setIntegral_adv_big(String integral_adv_big) {
            this.integral_adv_big = integral_adv_big;
        }

        public String getIntegral_adv_small() {
            return integral_adv_small;
        }

        public void setIntegral_adv_small(String integral_adv_small) {
            this.integral_adv_small = integral_adv_small;
        }

        public int getIntegral_adv_display() {
            return integral_adv_display;
        }

        public void setIntegral_adv_display(int integral_adv_display) {
            this.integral_adv_display = integral_adv_display;
        }

        public String getAdv_money() {
            return adv_money;
        }

        public void setAdv_money(String adv_money) {
            this.adv_money = adv_money;
        }

        public String getIntegral_adv_title() {
            return integral_adv_title;
        }

        public void setIntegral_adv_title(String integral_adv_title) {
            this.integral_adv_title = integral_adv_title;
        }

        public String getIntegral_adv_url() {
            return integral_adv_url;
        }

        public void setIntegral_adv_url(String integral_adv_url) {
            this.integral_adv_url = integral_adv_url;
        }

        public String getAdv_money_str() {
            return adv_money_str;
        }

        public void setAdv_money_str(String adv_money_str) {
            this.adv_money_str = adv_money_str;
        }
    }
}
