/*
 * Holds a set of String values, most named as URLs, each behind a plain getter and setter pair.
 * The class has no logic, validation or defaults, so every field reads back null until its setter
 * is called.
 */
package com.quametix.entity;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field makes earlier serialized copies fail to read back.
 */
public class UrlBean implements Serializable {
	
    /**
     * Unlike its neighbours, these two are not suffixed _url, but they are handled the same way:
     * stored and returned unchanged.
     */
    private String risk_note;
    private String about_copyright;
    private String withdraw_url;
    private String debt_url;
    private String charge_url;
    private String about_url;//关于我们
    private String help_url;//帮助中心
    private String support_bank_url;//支持银行
    private String coupon_rule_url;//优惠券说明

    /**
     * Accessors appear above their fields in several places; Java resolves the field regardless of
     * declaration order.
     */
    public String getYstk() {
        return ystk;
    }

    public void setYstk(String ystk) {
        this.ystk = ystk;
    }

    private String ystk;//预授权协议

    public String getTss() {
        return tss;
    }

    public void setTss(String tss) {
        this.tss = tss;
    }

    private String tss;//提示说明
    public String getFwxl() {
        return fwxl;
    }

    public void setFwxl(String fwxl) {
        this.fwxl = fwxl;
    }

    private String fwxl;//服务协议
    /**
     * A free-form String with no link to the URL fields; setting it does not affect them.
     */
    private String message;

    public String getGzwx_url() {
        return gzwx_url;
    }

    public void setGzwx_url(String gzwx_url) {
        this.gzwx_url = gzwx_url;
    }

    private String gzwx_url;//关注微信
    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public String getRisk_note() {
        return risk_note;
    }

    public void setRisk_note(String risk_note) {
        this.risk_note = risk_note;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getSupport_bank_url() {
        return support_bank_url;
    }

    public void setSupport_bank_url(String support_bank_url) {
        this.support_bank_url = support_bank_url;
    }

    public String getCharge_url() {
        return charge_url;
    }

    public void setCharge_url(String charge_url) {
        this.charge_url = charge_url;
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

    public String getAbout_copyright() {
        return about_copyright;
    }

    public void setAbout_copyright(String about_copyright) {
        this.about_copyright = about_copyright;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCoupon_rule_url() {
        return coupon_rule_url;
    }

    public void setCoupon_rule_url(String coupon_rule_url) {
        this.coupon_rule_url = coupon_rule_url;
    }
}
