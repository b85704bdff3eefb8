/*
 * A serializable record of one listing, built from private fields exposed through getter and
 * setter pairs that read or write the field directly, with no validation, conversion or derived
 * values. Numbers are stored in mixed forms: a few as int, long or double, most as String. Callers
 * therefore parse the String ones themselves and must allow for null. The two list fields are held
 * and returned by reference, and the nested ImageBean holds one image string per icon. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and a field change
 * makes earlier serialized copies fail with InvalidClassException on read.
 */
package com.quametix.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.List;

/**
 * 投资标描述
 */

@SuppressLint("SimpleDateFormat")
public class TzItem implements Serializable {
	

	/**
	 * A primitive long, so an item whose value was never set reports 0 rather than null; get and
	 * set pass the number through with no unit conversion.
	 */
	private long online_time;//上线的时间

	/**
	 * Held as an int, so fractional values cannot be stored here. per_transfer further down is a
	 * separate int, and the two are never kept in step by this class.
	 */
	private int per;

	/**
	 * A long counterpart to the String field addtime further down. The two are independent and
	 * setting one leaves the other unchanged, so code that displays a time must read the same
	 * field that was filled.
	 */
	private long add_time;// 被转让时候的时间

	private String now_time;

	/**
	 * A double with no clamping or rounding: whatever is set, including values below 0 or above
	 * any upper bound a caller assumes, comes back unchanged from getProgress.
	 */
	private double progress;// 转让进度

	/**
	 * Like most numeric-sounding fields here this is a String. Arithmetic needs a parse step by
	 * the caller, and a null or non-numeric value reaches that caller as is.
	 */
	private String total;

	/**
	 * The list reference is stored as passed and handed back by the getter without a copy, so
	 * adding or removing icons through the returned list changes this item. It stays null until
	 * setType_icon is called.
	 */
	private List<ImageBean> type_icon; // 标的额类型图标

	/**
	 * Flag-style fields in this class (on_off, is_show, is_tuijian, is_xinshou, is_gongzheng,
	 * is_qiye, is_jijin) are Strings, not booleans. Tests on them must compare string values and
	 * allow for null, while suggest further down is an int and defaults to 0.
	 */
	private String on_off;// 是不是已经下线

	private String tborrow_type;// 标的额类型

	private String is_show;
	private String is_tuijian;// 是否推荐
	private int id;
	private int per_transfer;// 百分比
	/**
	 * One of three type markers (type, tborrow_type, borrow_type) held in separate fields of
	 * different Java types; none is derived from another.
	 */
	private int type;
	private int transfer_out;

	/**
	 * The numeric status and borrow_status_name are set independently, so nothing here keeps the
	 * name matching the number. A caller that changes one has to set the other itself if both are
	 * shown.
	 */
	private int borrow_status;

	private String borrow_status_name;// 标的状态的中文名字

	private int borrow_uid;
	private String huankuan_type;// 还款方式
	private String batch_no;
	private String borrow_name; // 标的名

	/**
	 * A String, separate from transfer_leave further down; the class does no subtraction or update
	 * between remaining and total amounts.
	 */
	private String leave_money;// 剩余投资金额

	private String deadline;// 剩余时间

	private String addtime;// 转让时候的 时间

	private int credits;// 信用等级
	private String borrow_duration;// 期限

	private String transfer_total;

	private String user_name;

	/**
	 * Stored and returned by reference without a copy, like type_icon, so edits through
	 * getBorrow_imgs change this item's list.
	 */
	private List<ItemPhotos> borrow_imgs;
	private int uid;

	/**
	 * Several accessors sit above the field they use. Java resolves instance fields anywhere in
	 * the class body, so the declaration order has no effect on behaviour.
	 */
	public String getMax_invest_money() {
		return max_invest_money;
	}

	public void setMax_invest_money(String max_invest_money) {
		this.max_invest_money = max_invest_money;
	}

	private String max_invest_money; // 最大的投资的金额

	public List<ItemPhotos> getBorrow_imgs() {
		return borrow_imgs;
	}

	public void setBorrow_imgs(List<ItemPhotos> borrow_imgs) {
		this.borrow_imgs = borrow_imgs;
	}

	private String imgpath;

	private int suggest;// 是不是推荐
	private int suo;

	private String transfer_back;

	/**
	 * A boxed Long, unlike the primitive long time fields, so it can be null. Unboxing the result
	 * of getLeft_time into a long throws NullPointerException when it was never set.
	 */
	private Long left_time;

	public List<ImageBean> getType_icon() {
		return type_icon;
	}

	public void setType_icon(List<ImageBean> type_icon) {
		this.type_icon = type_icon;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getCredits() {
		return credits;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public int getSuggest() {
		return suggest;
	}

	public void setSuggest(int suggest) {
		this.suggest = suggest;
	}

	public int getSuo() {
		return suo;
	}

	public void setSuo(int suo) {
		this.suo = suo;
	}

	public String getLeave_money() {
		return leave_money;
	}

	public void setLeave_money(String leave_money) {
		this.leave_money = leave_money;
	}

	public String getTransfer_leave() {
		return transfer_leave;
	}

	public void setTransfer_leave(String transfer_leave) {
		this.transfer_leave = transfer_leave;
	}

	private String transfer_leave;// 转让的剩余金额

	private String borrow_benefit;// 转账的利率

	private String readytime;// 转让显示用的时间

	// 标名
	private String borrow_name_2;

	public String getBorrow_benefit() {
		return borrow_benefit;
	}

	public void setBorrow_benefit(String borrow_benefit) {
		this.borrow_benefit = borrow_benefit;
	}

	public String getReadytime() {
		return readytime;
	}

	public void setReadytime(String readytime) {
		this.readytime = readytime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBatch_no() {
		return batch_no;
	}

	public void setBatch_no(String batch_no) {
		this.batch_no = batch_no;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public int getBorrow_uid() {
		return borrow_uid;
	}

	public void setBorrow_uid(int borrow_uid) {
		this.borrow_uid = borrow_uid;
	}

	public String getBorrow_duration() {
		return borrow_duration;
	}

	public void setBorrow_duration(String borrow_duration) {
		this.borrow_duration = borrow_duration;
	}

	/**
	 * Money and rate values are split between double (borrow_money, borrow_interest_rate,
	 * account_money, progress) and String (borrow_interest, repayment_money and most others).
	 * Double sums can carry binary rounding error, e.g. 0.1 + 0.2 gives 0.30000000000000004, so
	 * values need formatting before display.
	 */
	private double borrow_money;
	private String borrow_interest;
	private double borrow_interest_rate;
	private String repayment_money;
	private String repayment_interest;
	private String repayment_type;

	public double getBorrow_money() {
		return borrow_money;
	}

	public void setBorrow_money(double borrow_money) {
		this.borrow_money = borrow_money;
	}

	public String getBorrow_interest() {
		return borrow_interest;
	}

	public void setBorrow_interest(String borrow_interest) {
		this.borrow_interest = borrow_interest;
	}

	public double getBorrow_interest_rate() {
		return borrow_interest_rate;
	}

	public void setBorrow_interest_rate(double borrow_interest_rate) {
		this.borrow_interest_rate = borrow_interest_rate;
	}

	public String getRepayment_money() {
		return repayment_money;
	}

	public void setRepayment_money(String repayment_money) {
		this.repayment_money = repayment_money;
	}

	public String getRepayment_interest() {
		return repayment_interest;
	}

	public void setRepayment_interest(String repayment_interest) {
		this.repayment_interest = repayment_interest;
	}

	public String getRepayment_type() {
		return repayment_type;
	}

	public void setRepayment_type(String repayment_type) {
		this.repayment_type = repayment_type;
	}

	public int getBorrow_status() {
		return borrow_status;
	}

	public void setBorrow_status(int borrow_status) {
		this.borrow_status = borrow_status;
	}

	public int getTransfer_out() {
		return transfer_out;
	}

	public void setTransfer_out(int transfer_out) {
		this.transfer_out = transfer_out;
	}

	public String getTransfer_back() {
		return transfer_back;
	}

	public void setTransfer_back(String transfer_back) {
		this.transfer_back = transfer_back;
	}

	public String getTransfer_total() {
		return transfer_total;
	}

	public void setTransfer_total(String transfer_total) {
		this.transfer_total = transfer_total;
	}

	public int getPer_transfer() {
		return per_transfer;
	}

	public void setPer_transfer(int per_transfer) {
		this.per_transfer = per_transfer;
	}

	/**
	 * Reads 0.0 when never set, which a caller cannot tell apart from a real zero balance.
	 */
	private double account_money;

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	/**
	 * The deal_* and borrow_info fields are independent Strings with no link to borrow_status;
	 * setting a status does not fill or clear them.
	 */
	private String deal_user;
	private String deal_time;
	private String deal_info;
	private String borrow_info;

	public String getAdd_ip() {
		return add_ip;
	}

	public void setAdd_ip(String add_ip) {
		this.add_ip = add_ip;
	}

	/**
	 * Plain String, stored and returned exactly as given with no format check.
	 */
	private String add_ip;

	public String getDeal_user() {
		return deal_user;
	}

	public void setDeal_user(String deal_user) {
		this.deal_user = deal_user;
	}

	public String getDeal_time() {
		return deal_time;
	}

	public void setDeal_time(String deal_time) {
		this.deal_time = deal_time;
	}

	public String getDeal_info() {
		return deal_info;
	}

	public void setDeal_info(String deal_info) {
		this.deal_info = deal_info;
	}

	public String getBorrow_info() {
		return borrow_info;
	}

	public void setBorrow_info(String borrow_info) {
		this.borrow_info = borrow_info;
	}

	public String getEnsure_department() {
		return ensure_department;
	}

	public void setEnsure_department(String ensure_department) {
		this.ensure_department = ensure_department;
	}

	public String getUpdata() {
		return updata;
	}

	public void setUpdata(String updata) {
		this.updata = updata;
	}

	private String ensure_department;
	private String updata;

	private String need;

	public String getNeed() {
		return need;
	}

	public void setNeed(String need) {
		this.need = need;
	}

	private String min_month;

	public String getMin_month() {
		return min_month;
	}

	public void setMin_month(String min_month) {
		this.min_month = min_month;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	/**
	 * A String separate from the boxed Long left_time above; each setter touches only its own
	 * field.
	 */
	private String lefttime;

	private String reward;

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public double getAccount_money() {
		return account_money;
	}

	public void setAccount_money(double account_money) {
		this.account_money = account_money;
	}

	public int getPer() {
		return per;
	}

	public void setPer(int per) {
		this.per = per;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public String getNow_time() {
		return now_time;
	}

	public void setNow_time(String now_time) {
		this.now_time = now_time;
	}

	private String invest_num;

	public String getInvest_num() {
		return invest_num;
	}

	public void setInvest_num(String invest_num) {
		this.invest_num = invest_num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Descriptive text fields begin here. Each is an independent String, null until set, and
	 * nothing limits its length or content.
	 */
	private String borrow_breif;

	/**
	 * 投资风险提示
	 */
	private String borrow_risk;

	private String borrow_bank;

	/**
	 * 资金用途
	 */
	private String borrow_capital;
	/**
	 * 还款来源
	 */
	private String borrow_hkly;

	/**
	 * 收益分配
	 */
	private String borrow_syfp;

	/**
	 * 担保方介绍
	 */
	private String borrow_dbfjs;

	private String borrow_jyjg;

	private String borrow_fxjgjs;
	private String borrow_guarantee;
	private String borrow_use;

	private String borrow_jjld;
	/**
	 * 基金介绍
	 */
	private String borrow_jijin;

	public String getBorrow_breif() {
		return borrow_breif;
	}

	public void setBorrow_breif(String borrow_breif) {
		this.borrow_breif = borrow_breif;
	}

	public String getBorrow_capital() {
		return borrow_capital;
	}

	public void setBorrow_capital(String borrow_capital) {
		this.borrow_capital = borrow_capital;
	}

	public String getBorrow_syfp() {
		return borrow_syfp;
	}

	public void setBorrow_syfp(String borrow_syfp) {
		this.borrow_syfp = borrow_syfp;
	}

	public String getBorrow_dbfjs() {
		return borrow_dbfjs;
	}

	public void setBorrow_dbfjs(String borrow_dbfjs) {
		this.borrow_dbfjs = borrow_dbfjs;
	}

	public String getBorrow_guarantee() {
		return borrow_guarantee;
	}

	public void setBorrow_guarantee(String borrow_guarantee) {
		this.borrow_guarantee = borrow_guarantee;
	}

	public String getBorrow_use() {
		return borrow_use;
	}

	public void setBorrow_use(String borrow_use) {
		this.borrow_use = borrow_use;
	}

	public String getBorrow_jjld() {
		return borrow_jjld;
	}

	public void setBorrow_jjld(String borrow_jjld) {
		this.borrow_jjld = borrow_jjld;
	}

	public String getBorrow_jijin() {
		return borrow_jijin;
	}

	public void setBorrow_jijin(String borrow_jijin) {
		this.borrow_jijin = borrow_jijin;
	}

	public String getBorrow_fxjgjs() {
		return borrow_fxjgjs;
	}

	public void setBorrow_fxjgjs(String borrow_fxjgjs) {
		this.borrow_fxjgjs = borrow_fxjgjs;
	}

	public String getBorrow_risk() {
		return borrow_risk;
	}

	public void setBorrow_risk(String borrow_risk) {
		this.borrow_risk = borrow_risk;
	}

	public String getBorrow_hkly() {
		return borrow_hkly;
	}

	public void setBorrow_hkly(String borrow_hkly) {
		this.borrow_hkly = borrow_hkly;
	}

	public String getBorrow_jyjg() {
		return borrow_jyjg;
	}

	public void setBorrow_jyjg(String borrow_jyjg) {
		this.borrow_jyjg = borrow_jyjg;
	}

	public String getBorrow_bank() {
		return borrow_bank;
	}

	public void setBorrow_bank(String borrow_bank) {
		this.borrow_bank = borrow_bank;
	}

	public String getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(String borrow_id) {
		this.borrow_id = borrow_id;
	}

	public String getDanbao_realname() {
		return danbao_realname;
	}

	public void setDanbao_realname(String danbao_realname) {
		this.danbao_realname = danbao_realname;
	}

	/**
	 * Kept as a String although id and borrow_uid are int. Comparing it with those needs a
	 * conversion, and a value such as "007" keeps its leading zeros here but would become 7 as an
	 * int.
	 */
	private String borrow_id;



	public String getBianhao() {
		return bianhao;
	}

	public void setBianhao(String bianhao) {
		this.bianhao = bianhao;
	}

	private String bianhao;// 编号

	public String getIs_xinshou() {
		return is_xinshou;
	}

	public void setIs_xinshou(String is_xinshou) {
		this.is_xinshou = is_xinshou;
	}

	private String is_xinshou;// 是否是新手标

	public String getTborrow_type() {
		return tborrow_type;
	}

	public void setTborrow_type(String tborrow_type) {
		this.tborrow_type = tborrow_type;
	}

	public String getOn_off() {
		return on_off;
	}

	public void setOn_off(String on_off) {
		this.on_off = on_off;
	}

	public String getLevel_can() {
		return level_can;
	}

	public void setLevel_can(String level_can) {
		this.level_can = level_can;
	}

	/**
	 * A String, so any level comparison made by callers is on text, e.g. "10" sorts before "9"
	 * unless it is parsed first.
	 */
	private String level_can;// vip等级判断

	public long getOnline_time() {
		return online_time;
	}

	public void setOnline_time(long online_time) {
		this.online_time = online_time;
	}

	public String getIs_gongzheng() {
		return is_gongzheng;
	}

	public void setIs_gongzheng(String is_gongzheng) {
		this.is_gongzheng = is_gongzheng;
	}

	private String is_gongzheng;

	public String getIs_qiye() {
		return is_qiye;
	}

	public void setIs_qiye(String is_qiye) {
		this.is_qiye = is_qiye;
	}

	private String is_qiye;

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getLegalperson() {
		return legalperson;
	}

	public void setLegalperson(String legalperson) {
		this.legalperson = legalperson;
	}

	/**
	 * These hold single String values; the class does not split or parse them, so any list of
	 * images packed into one string is left for callers to handle.
	 */
	private String license;// 营业执照
	private String legalperson;// 法人相关图片
	private String collect_day;// 总共的投资天数

	public String getCollect_day() {
		return collect_day;
	}

	public void setCollect_day(String collect_day) {
		this.collect_day = collect_day;
	}

	/**
	 * 合同图片
	 */
	public String getHetong_img() {
		return hetong_img;
	}

	public void setHetong_img(String hetong_img) {
		this.hetong_img = hetong_img;
	}

	private String hetong_img;

	public String getVouch_money() {
		return vouch_money;
	}

	public void setVouch_money(String vouch_money) {
		this.vouch_money = vouch_money;
	}

	private String vouch_money;

	public String getDanbao() {
		return danbao;
	}

	public void setDanbao(String danbao) {
		this.danbao = danbao;
	}

	public String getBorrow_min() {
		return borrow_min;
	}

	public void setBorrow_min(String borrow_min) {
		this.borrow_min = borrow_min;
	}

	public String getBorrow_max() {
		return borrow_max;
	}

	public void setBorrow_max(String borrow_max) {
		this.borrow_max = borrow_max;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getIs_tuijian() {
		return is_tuijian;
	}

	public void setIs_tuijian(String is_tuijian) {
		this.is_tuijian = is_tuijian;
	}

	public String getIs_jijin() {
		return is_jijin;
	}

	public void setIs_jijin(String is_jijin) {
		this.is_jijin = is_jijin;
	}

	// 基金标 标记
	private String is_jijin;

	/**
	 * Bounds kept as Strings. Nothing here checks that borrow_min is not above borrow_max or that
	 * either parses as a number.
	 */
	private String borrow_min;
	private String borrow_max;
	/**
	 * 担保方
	 */
	private String danbao;

	/**
	 * Independent of danbao above; setting one never fills the other.
	 */
	private String danbao_realname;

	public String getIncrease_rate() {
		return increase_rate;
	}

	public void setIncrease_rate(String increase_rate) {
		this.increase_rate = increase_rate;
	}

	public String getBorrow_fee() {
		return borrow_fee;
	}

	public void setBorrow_fee(String borrow_fee) {
		this.borrow_fee = borrow_fee;
	}

	// 加息利率
	private String increase_rate;
	// 借款管理费
	private String borrow_fee;

	/**
	 * One of several image strings (b_img, imgpath, hetong_img, license, legalperson), each stored
	 * as given with no path or URL handling.
	 */
	public String getB_img() {
		return b_img;
	}

	public void setB_img(String b_img) {
		this.b_img = b_img;
	}

	private String b_img;

	public String getReward_rate() {
		return reward_rate;
	}

	public void setReward_rate(String reward_rate) {
		this.reward_rate = reward_rate;
	}

	// 续投奖励利率
	private String reward_rate;

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getLefttime() {
		return lefttime;
	}

	public void setLefttime(String lefttime) {
		this.lefttime = lefttime;
	}

	public String getHuankuan_type() {
		return huankuan_type;
	}

	public void setHuankuan_type(String huankuan_type) {
		this.huankuan_type = huankuan_type;
	}

	public String getBorrow_name_2() {
		return borrow_name_2;
	}

	public void setBorrow_name_2(String borrow_name_2) {
		this.borrow_name_2 = borrow_name_2;
	}

	/**
	 * Returns the boxed value, so null comes back when setLeft_time was never called or was given
	 * null.
	 */
	public Long getLeft_time() {
		return left_time;
	}

	public void setLeft_time(Long left_time) {
		this.left_time = left_time;
	}

	/**
	 * The setter precedes its getter and field, which Java allows; borrow_type is an int and so
	 * reads 0 when unset.
	 */
	public void setBorrow_type(int borrow_type) {
		this.borrow_type = borrow_type;
	}

	public int getBorrow_type() {
		return borrow_type;
	}

	// 标的图标标记
	private int borrow_type;

	public String getBorrow_status_name() {
		return borrow_status_name;
	}

	public void setBorrow_status_name(String borrow_status_name) {
		this.borrow_status_name = borrow_status_name;
	}

	/**
	 * A static nested class, so it needs no enclosing TzItem and carries no hidden outer reference
	 * into serialization. It implements Serializable because it sits in the type_icon list, and
	 * writing a TzItem whose list holds a non-serializable element throws
	 * NotSerializableException.
	 */
	public static class ImageBean implements Serializable {
		/**
		 * Null until setImg is called; no format is imposed on the string.
		 */
		private String img;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}

}
