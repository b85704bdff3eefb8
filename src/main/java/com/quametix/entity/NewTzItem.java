/*
 * Holds one listing item as a flat set of fields: five ints (id, type, suo, borrow_uid,
 * tags_toujiusong_show) and the rest strings, including amounts, rates, progress, status and
 * times. Nothing is computed or validated. Each getter returns what its setter last stored, or
 * null for strings and 0 for ints when never set.
 */
package com.quametix.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * An Android lint annotation only; it changes no runtime behavior of this bean.
 */
@SuppressLint("SimpleDateFormat")
public class NewTzItem implements Serializable {

    private String borrow_type_name;       //标类型
    /**
     * Progress is held as text, so any numeric display or comparison needs parsing, which fails on
     * null or non-numeric values.
     */
    private String progress;
    /**
     * The title and the value are separate fields, as with borrow_money_value and the interest and
     * repayment pairs below, and each is set on its own.
     */
    private String borrow_money_title;
    /**
     * A String amount; no arithmetic against borrow_money happens in this class.
     */
    private String leave_money;
    private String credits;
    private String danbao;
    /**
     * An int that reads 0 when unset, so 0 cannot be told apart from missing.
     */
    private int type;
    /**
     * An int like type, with the same 0 default.
     */
    private int suo;
    /**
     * The amount is a String, and parsing it to a number is left to callers.
     */
    private String borrow_money;
    /**
     * A time string stored as given; no date formatting happens in this class.
     */
    private String online_time;
    /**
     * An int id, 0 when unset.
     */
    private int id;
    /**
     * Another time string, separate from online_time and also unparsed.
     */
    private String addtime;
    private String borrow_money_value;
    private String interest_rate_title;
    /**
     * The status code and its display name are two strings, and setting one does not update the
     * other.
     */
    private String borrow_status;
    private String borrow_status_name;
    /**
     * The rate is kept as text, so its format and precision are whatever the setter received.
     */
    private String interest_rate_value;
    private String repayment_type_value;
    private String suggest;
    private String borrow_type;
    private String huankuan_type;
    private String user_name;
    /**
     * An int, unlike the string user_name next to it.
     */
    private int borrow_uid;
    /**
     * A String, not a boolean, so checks on it compare text; is_tuijian is the same.
     */
    private String is_xinshou;
    private String is_tuijian;
    private String repayment_type_title;
    private String borrow_name;
    /**
     * Stored as a String like the amounts.
     */
    private String per_transfer;
    /**
     * An int flag that defaults to 0, while the related tags_gulijin is a String.
     */
    private int tags_toujiusong_show;
    private String tags_gulijin;

    public String getBorrow_type_name() {
        return borrow_type_name;
    }

    public void setBorrow_type_name(String borrow_type_name) {
        this.borrow_type_name = borrow_type_name;
    }

    /**
     * Returns the progress string unchanged; callers must handle null.
     */
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getBorrow_money_title() {
        return borrow_money_title;
    }

    public void setBorrow_money_title(String borrow_money_title) {
        this.borrow_money_title = borrow_money_title;
    }

    public String getLeave_money() {
        return leave_money;
    }

    public void setLeave_money(String leave_money) {
        this.leave_money = leave_money;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getDanbao() {
        return danbao;
    }

    public void setDanbao(String danbao) {
        this.danbao = danbao;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSuo() {
        return suo;
    }

    public void setSuo(int suo) {
        this.suo = suo;
    }

    public String getBorrow_money() {
        return borrow_money;
    }

    public void setBorrow_money(String borrow_money) {
        this.borrow_money = borrow_money;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    /**
     * Returns the int id, or 0 if setId was never called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getBorrow_money_value() {
        return borrow_money_value;
    }

    public void setBorrow_money_value(String borrow_money_value) {
        this.borrow_money_value = borrow_money_value;
    }

    public String getInterest_rate_title() {
        return interest_rate_title;
    }

    public void setInterest_rate_title(String interest_rate_title) {
        this.interest_rate_title = interest_rate_title;
    }

    public String getBorrow_status() {
        return borrow_status;
    }

    /**
     * Stores the status code only; borrow_status_name stays as it was.
     */
    public void setBorrow_status(String borrow_status) {
        this.borrow_status = borrow_status;
    }

    public String getBorrow_status_name() {
        return borrow_status_name;
    }

    public void setBorrow_status_name(String borrow_status_name) {
        this.borrow_status_name = borrow_status_name;
    }

    public String getInterest_rate_value() {
        return interest_rate_value;
    }

    public void setInterest_rate_value(String interest_rate_value) {
        this.interest_rate_value = interest_rate_value;
    }

    public String getRepayment_type_value() {
        return repayment_type_value;
    }

    public void setRepayment_type_value(String repayment_type_value) {
        this.repayment_type_value = repayment_type_value;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getBorrow_type() {
        return borrow_type;
    }

    public void setBorrow_type(String borrow_type) {
        this.borrow_type = borrow_type;
    }

    public String getHuankuan_type() {
        return huankuan_type;
    }

    public void setHuankuan_type(String huankuan_type) {
        this.huankuan_type = huankuan_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Returns the raw string, or null when unset.
     */
    public String getIs_xinshou() {
        return is_xinshou;
    }

    public void setIs_xinshou(String is_xinshou) {
        this.is_xinshou = is_xinshou;
    }

    public int getBorrow_uid() {
        return borrow_uid;
    }

    public void setBorrow_uid(int borrow_uid) {
        this.borrow_uid = borrow_uid;
    }

    public String getIs_tuijian() {
        return is_tuijian;
    }

    public void setIs_tuijian(String is_tuijian) {
        this.is_tuijian = is_tuijian;
    }

    public String getRepayment_type_title() {
        return repayment_type_title;
    }

    public void setRepayment_type_title(String repayment_type_title) {
        this.repayment_type_title = repayment_type_title;
    }

    public String getBorrow_name() {
        return borrow_name;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
    }

    public String getPer_transfer() {
        return per_transfer;
    }

    public void setPer_transfer(String per_transfer) {
        this.per_transfer = per_transfer;
    }

    /**
     * Returns the int flag as stored, with no mapping to a boolean.
     */
    public int getTags_toujiusong_show() {
        return tags_toujiusong_show;
    }

    public void setTags_toujiusong_show(int tags_toujiusong_show) {
        this.tags_toujiusong_show = tags_toujiusong_show;
    }

    public String getTags_gulijin() {
        return tags_gulijin;
    }

    public void setTags_gulijin(String tags_gulijin) {
        this.tags_gulijin = tags_gulijin;
    }
}
