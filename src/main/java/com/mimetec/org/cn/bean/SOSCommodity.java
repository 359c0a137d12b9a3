/*
 * Holds one purchasable item's description, price and count limits as eight strings. It can be
 * built all at once or built empty and then filled through setters. No method compares paid_count
 * with buy_limit or buy_limit_each, so any limit check happens outside this class.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

/** 
* 类描述：SOS求助可购买的服务。 
*/
public class SOSCommodity implements Serializable{
    private String id;
    private String title;
    private String sub_title;
    /**
     * Price is kept as text, so getPrice returns exactly the string supplied, including its
     * decimal form; callers must parse it before doing arithmetic.
     */
    private String price;
    private String people_count;
    private String buy_limit;
    private String paid_count;
    private String buy_limit_each;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}
public String getSub_title() {
	return sub_title;
}
public void setSub_title(String sub_title) {
	this.sub_title = sub_title;
}
public String getPrice() {
	return price;
}
public void setPrice(String price) {
	this.price = price;
}
public String getPeople_count() {
	return people_count;
}
public void setPeople_count(String people_count) {
	this.people_count = people_count;
}
public String getBuy_limit() {
	return buy_limit;
}
public void setBuy_limit(String buy_limit) {
	this.buy_limit = buy_limit;
}
public String getPaid_count() {
	return paid_count;
}
public void setPaid_count(String paid_count) {
	this.paid_count = paid_count;
}
public String getBuy_limit_each() {
	return buy_limit_each;
}
public void setBuy_limit_each(String buy_limit_each) {
	this.buy_limit_each = buy_limit_each;
}
public SOSCommodity(String id, String title, String sub_title, String price,
		String people_count, String buy_limit, String paid_count,
		String buy_limit_each) {
	super();
	this.id = id;
	this.title = title;
	this.sub_title = sub_title;
	this.price = price;
	this.people_count = people_count;
	this.buy_limit = buy_limit;
	this.paid_count = paid_count;
	this.buy_limit_each = buy_limit_each;
}
/**
 * Leaves every field null until its setter runs.
 */
public SOSCommodity() {
	super();
}

}
