/*
 * Holds one record of 28 fields with plain getters and setters and no logic between them. Amounts,
 * rates, durations and times are Strings, so the bean neither parses nor checks them and callers
 * must convert before doing arithmetic. Several value fields have a matching _title String stored
 * and read independently, and five fields are ints that default to 0 when unset.
 */
package com.quametix.entity;

import java.io.Serializable;

public class TouziItem implements Serializable{
	
	/**
	 * Kept as free text; nothing here limits it to a fixed set of values.
	 */
	private String repayment_type;
	
	/**
	 * An unset int reads 0, so 0 cannot be told apart from never set.
	 */
	private int change_status; 
	
	private String borrow_name; 
	
	/**
	 * Amounts stay Strings: "100" + "50" concatenates to "10050" rather than adding to 150, so
	 * parse before summing.
	 */
	private String  investor_capital;
	
	/**
	 * Linked to investor_capital only by name; setting one never changes the other.
	 */
	private String investor_capital_title; 
	
	private String  investor_interest;
	
	private String investor_interest_title;

	/**
	 * Held as text, so whatever unit or format is set passes through unchanged.
	 */
	private String borrow_duration;
	
	private String surplus_time; 
	
	private String also_title; 
	
	/**
	 * Like is_debt below, a plain int with no range check; any int is accepted.
	 */
	private int borrow_status;
	
	private int is_debt;
	
	/**
	 * Both ids are Strings, so compare them with equals, not ==.
	 */
	private String id;
	
	private String borrow_id;
	
	private String surplus_account; 
	
	private String surplus_account_title; 
	
	private String change_account_all; 
	
	private String change_account_title; 
	
	/**
	 * Spelled captital here and in both accessors, so the JavaBeans property name is
	 * surplus_captital.
	 */
	private String surplus_captital;
	
	private String surplus_captital_title;
	
	/**
	 * An int with no range check, defaulting to 0 like the other four ints.
	 */
	private int er_debt; 
	
	private String total_debt_money; 
	
	private String total_debt_money_title; 
	
	private String total_debt_account_title; 
	
	private String total_debt_interest; 
	
	/**
	 * The only total stored as int, while total_debt_money and total_debt_interest are Strings;
	 * mixing them needs a parse or conversion first.
	 */
	private int total_debt_account; 
	
	/**
	 * Rate as text such as "8.5"; compare numerically after parsing, since String order puts "10"
	 * before "9".
	 */
	private String borrow_interest_rate; 
	
	private String borrow_interest_title; 

	/**
	 * Each accessor is get or set plus the field name with its first letter uppercased, so under
	 * JavaBeans rules the property names equal the underscored field names.
	 */
	public String getRepayment_type() {
		return repayment_type;
	}

	public void setRepayment_type(String repayment_type) {
		this.repayment_type = repayment_type;
	}

	public int getChange_status() {
		return change_status;
	}

	public void setChange_status(int change_status) {
		this.change_status = change_status;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public String getInvestor_capital() {
		return investor_capital;
	}

	public void setInvestor_capital(String investor_capital) {
		this.investor_capital = investor_capital;
	}

	public String getInvestor_capital_title() {
		return investor_capital_title;
	}

	public void setInvestor_capital_title(String investor_capital_title) {
		this.investor_capital_title = investor_capital_title;
	}

	public String getInvestor_interest() {
		return investor_interest;
	}

	public void setInvestor_interest(String investor_interest) {
		this.investor_interest = investor_interest;
	}

	public String getInvestor_interest_title() {
		return investor_interest_title;
	}

	public void setInvestor_interest_title(String investor_interest_title) {
		this.investor_interest_title = investor_interest_title;
	}

	public String getBorrow_duration() {
		return borrow_duration;
	}

	public void setBorrow_duration(String borrow_duration) {
		this.borrow_duration = borrow_duration;
	}

	public String getSurplus_time() {
		return surplus_time;
	}

	public void setSurplus_time(String surplus_time) {
		this.surplus_time = surplus_time;
	}

	public String getAlso_title() {
		return also_title;
	}

	public void setAlso_title(String also_title) {
		this.also_title = also_title;
	}

	public int getBorrow_status() {
		return borrow_status;
	}

	public void setBorrow_status(int borrow_status) {
		this.borrow_status = borrow_status;
	}

	public int getIs_debt() {
		return is_debt;
	}

	public void setIs_debt(int is_debt) {
		this.is_debt = is_debt;
	}

	public String getId() {
		return id;
	}

	/**
	 * Takes a String, unlike the int Id in SendMessagesAdapterBean and Splash_Advert_Bean, so ids
	 * cannot pass between them without conversion.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(String borrow_id) {
		this.borrow_id = borrow_id;
	}

	public String getSurplus_account() {
		return surplus_account;
	}

	public void setSurplus_account(String surplus_account) {
		this.surplus_account = surplus_account;
	}

	public String getSurplus_account_title() {
		return surplus_account_title;
	}

	public void setSurplus_account_title(String surplus_account_title) {
		this.surplus_account_title = surplus_account_title;
	}

	public String getChange_account_all() {
		return change_account_all;
	}

	public void setChange_account_all(String change_account_all) {
		this.change_account_all = change_account_all;
	}

	public String getChange_account_title() {
		return change_account_title;
	}

	public void setChange_account_title(String change_account_title) {
		this.change_account_title = change_account_title;
	}

	public String getSurplus_captital() {
		return surplus_captital;
	}

	public void setSurplus_captital(String surplus_captital) {
		this.surplus_captital = surplus_captital;
	}

	public String getSurplus_captital_title() {
		return surplus_captital_title;
	}

	public void setSurplus_captital_title(String surplus_captital_title) {
		this.surplus_captital_title = surplus_captital_title;
	}

	public int getEr_debt() {
		return er_debt;
	}

	public void setEr_debt(int er_debt) {
		this.er_debt = er_debt;
	}

	public String getTotal_debt_money() {
		return total_debt_money;
	}

	public void setTotal_debt_money(String total_debt_money) {
		this.total_debt_money = total_debt_money;
	}

	public String getTotal_debt_money_title() {
		return total_debt_money_title;
	}

	public void setTotal_debt_money_title(String total_debt_money_title) {
		this.total_debt_money_title = total_debt_money_title;
	}

	public String getTotal_debt_account_title() {
		return total_debt_account_title;
	}

	public void setTotal_debt_account_title(String total_debt_account_title) {
		this.total_debt_account_title = total_debt_account_title;
	}

	public String getTotal_debt_interest() {
		return total_debt_interest;
	}

	public void setTotal_debt_interest(String total_debt_interest) {
		this.total_debt_interest = total_debt_interest;
	}

	public int getTotal_debt_account() {
		return total_debt_account;
	}

	public void setTotal_debt_account(int total_debt_account) {
		this.total_debt_account = total_debt_account;
	}

	public String getBorrow_interest_rate() {
		return borrow_interest_rate;
	}

	public void setBorrow_interest_rate(String borrow_interest_rate) {
		this.borrow_interest_rate = borrow_interest_rate;
	}

	public String getBorrow_interest_title() {
		return borrow_interest_title;
	}

	public void setBorrow_interest_title(String borrow_interest_title) {
		this.borrow_interest_title = borrow_interest_title;
	}
}
