/*
 * Holds one account's profile fields and a few per-day counters behind getter and setter pairs.
 * Most accessors pass values through unchanged; the exception is getRows, which raises any stored
 * value below 10 to 10. Several fields start at fixed defaults rather than null, so a freshly
 * built instance already reports 0 counts, an empty password and 10 rows.
 */
package com.quametix.entity;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization treating later versions of this class as
	 * compatible. Fields added later read back at their Java default (0 or null) from older
	 * streams instead of failing.
	 */
	private static final long serialVersionUID = 1L;//加序列号
    private String Mobile;
    private String Wx;
    private String QQ;
    private String registtime;
    private String stoptime;
    private String DevId;

    private int Id;
    /**
     * Starts as an empty string, so getPassword returns "" rather than null unless
     * setPassword(null) is called.
     */
    private String Password = "";
    private String Nickname;
    private int imob = 0;

    public String getDevId() {
        return DevId;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStateString() {
        return StateString;
    }

    public void setStateString(String stateString) {
        StateString = stateString;
    }

    private int State;//如果返回的是0表示未激活
    private String StateString;//状态名称





    public String getActiveCode() {
        return ActiveCode;
    }

    public void setActiveCode(String activeCode) {
        ActiveCode = activeCode;
    }

    private String ActiveCode;//根据这个进行激活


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

    /**
     * The parameter has the same name as the field, so this. is needed here. Without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getRegisttime() {
        return registtime;
    }

    public void setRegisttime(String registtime) {
        this.registtime = registtime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }
    private int CardId;

    public int getCardId() {
        return CardId;
    }

    public void setCardId(int cardId) {
        CardId = cardId;
    }

    //用户类型
    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getShowOrigin() {
        return ShowOrigin;
    }

    public void setShowOrigin(int showOrigin) {
        ShowOrigin = showOrigin;
    }

    //ShowOrigin	是否显示来源地址
    private int ShowOrigin =0;


    /**
     * Applies a floor of 10 on read while the stored value stays as set. For example, setRows(5)
     * then getRows gives 10, setRows(-3) gives 10, and setRows(25) gives 25.
     */
    public int getRows() {
        return Rows < 10 ? 10 : Rows;
    }

    public void setRows(int rows) {
        Rows = rows;
    }

    /**
     * The default of 10 matches the floor in getRows, so an unset instance and one set below 10
     * read the same.
     */
    private int Rows = 10;//每页行数 默认  10

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }


    public int getQueryCnt() {
        return QueryCnt;
    }

    public void setQueryCnt(int queryCnt) {
        QueryCnt = queryCnt;
    }

    public int getAddCnt() {
        return AddCnt;
    }

    public void setAddCnt(int addCnt) {
        AddCnt = addCnt;
    }

    public int getShareCnt() {
        return ShareCnt;
    }

    public void setShareCnt(int shareCnt) {
        ShareCnt = shareCnt;
    }

    private int QueryCnt = 0;//	今日查询次数
    private int AddCnt = 0;//	今日贡献次数
    private int ShareCnt = 0;//今日分享次数

    public int getShowTele() {
        return ShowTele;
    }

    public void setShowTele(int showTele) {
        ShowTele = showTele;
    }

    //ShowTele 是否显示手机号及联系方式
    private int ShowTele;

    public int getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
    }

    private int IsAuth = 0;//0未认证 1已认证


    public int getImob() {
        return imob;
    }

    public void setImob(int imob) {
        this.imob = imob;
    }
}
