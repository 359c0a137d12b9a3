/*
 * Carries one bodyguard's reply to an SOS request as plain strings, plus the list of tips attached
 * to that reply. Values pass through unchanged: no getter or setter parses, validates or copies
 * anything, so times, flags and coordinates stay in whatever text form the caller supplied. An
 * object can be built empty and filled by setters, or filled at once by one of two constructors
 * that differ only in whether latlng is set.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;
import java.util.List;

public class SOSBodyguardResponse implements Serializable{
    /**
     * Left null by the shorter constructor; only the longer constructor or setLatlng fills it.
     */
    private String latlng;
    private String id;
    private String bodyguard_id;
    private String bodyguard_name;
    private String bodyguard_phone_number;
    private String status;
    private String location;
    private String response_time;
    /**
     * Stored as a string, like is_finished and response_in_five_minutes; nothing here turns them
     * into booleans, so callers must agree on the text values they compare against.
     */
    private String is_reached;
    private String reached_time;
    private String is_finished;
    private String finished_time;
    private String response_in_five_minutes;
    private String bodyguard_image_qn_key;
    /**
     * Kept by reference: the list passed to the setter or a constructor is the one stored and
     * returned, so later changes to it by any holder are visible through getSos_bodyguard_tip.
     */
    private List<SOSBodyguardTip> sos_bodyguard_tip ;
public String getLatlng() {
	return latlng;
}
public void setLatlng(String latlng) {
	this.latlng = latlng;
}
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getBodyguard_id() {
	return bodyguard_id;
}
public void setBodyguard_id(String bodyguard_id) {
	this.bodyguard_id = bodyguard_id;
}
public String getBodyguard_name() {
	return bodyguard_name;
}
public void setBodyguard_name(String bodyguard_name) {
	this.bodyguard_name = bodyguard_name;
}
public String getBodyguard_phone_number() {
	return bodyguard_phone_number;
}
public void setBodyguard_phone_number(String bodyguard_phone_number) {
	this.bodyguard_phone_number = bodyguard_phone_number;
}
public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}
public String getLocation() {
	return location;
}
public void setLocation(String location) {
	this.location = location;
}
public String getResponse_time() {
	return response_time;
}
public void setResponse_time(String response_time) {
	this.response_time = response_time;
}
public String getIs_reached() {
	return is_reached;
}
public void setIs_reached(String is_reached) {
	this.is_reached = is_reached;
}
public String getReached_time() {
	return reached_time;
}
public void setReached_time(String reached_time) {
	this.reached_time = reached_time;
}
public String getIs_finished() {
	return is_finished;
}
public void setIs_finished(String is_finished) {
	this.is_finished = is_finished;
}
public String getFinished_time() {
	return finished_time;
}
public void setFinished_time(String finished_time) {
	this.finished_time = finished_time;
}
public String getResponse_in_five_minutes() {
	return response_in_five_minutes;
}
public void setResponse_in_five_minutes(String response_in_five_minutes) {
	this.response_in_five_minutes = response_in_five_minutes;
}
public String getBodyguard_image_qn_key() {
	return bodyguard_image_qn_key;
}
public void setBodyguard_image_qn_key(String bodyguard_image_qn_key) {
	this.bodyguard_image_qn_key = bodyguard_image_qn_key;
}
public List<SOSBodyguardTip> getSos_bodyguard_tip() {
	return sos_bodyguard_tip;
}
public void setSos_bodyguard_tip(List<SOSBodyguardTip> sos_bodyguard_tip) {
	this.sos_bodyguard_tip = sos_bodyguard_tip;
}
/**
 * Sets every field except latlng, which stays null; use the constructor below or setLatlng when a
 * location is known. The argument count decides which constructor runs: 14 here, 15 below.
 */
public SOSBodyguardResponse(String id,
		String bodyguard_id, String bodyguard_name,
		String bodyguard_phone_number, String status, String location,
		String response_time, String is_reached, String reached_time,
		String is_finished, String finished_time,
		String response_in_five_minutes, String bodyguard_image_qn_key,
		List<SOSBodyguardTip> sos_bodyguard_tip) {
	super();
	
	this.id = id;
	this.bodyguard_id = bodyguard_id;
	this.bodyguard_name = bodyguard_name;
	this.bodyguard_phone_number = bodyguard_phone_number;
	this.status = status;
	this.location = location;
	this.response_time = response_time;
	this.is_reached = is_reached;
	this.reached_time = reached_time;
	this.is_finished = is_finished;
	this.finished_time = finished_time;
	this.response_in_five_minutes = response_in_five_minutes;
	this.bodyguard_image_qn_key = bodyguard_image_qn_key;
	this.sos_bodyguard_tip = sos_bodyguard_tip;
}
/**
 * Takes all fifteen fields in declaration order, with latlng first and the tip list last.
 */
public SOSBodyguardResponse(String latlng, String id, String bodyguard_id,
		String bodyguard_name, String bodyguard_phone_number, String status,
		String location, String response_time, String is_reached,
		String reached_time, String is_finished, String finished_time,
		String response_in_five_minutes, String bodyguard_image_qn_key,
		List<SOSBodyguardTip> sos_bodyguard_tip) {
	super();
	this.latlng = latlng;
	this.id = id;
	this.bodyguard_id = bodyguard_id;
	this.bodyguard_name = bodyguard_name;
	this.bodyguard_phone_number = bodyguard_phone_number;
	this.status = status;
	this.location = location;
	this.response_time = response_time;
	this.is_reached = is_reached;
	this.reached_time = reached_time;
	this.is_finished = is_finished;
	this.finished_time = finished_time;
	this.response_in_five_minutes = response_in_five_minutes;
	this.bodyguard_image_qn_key = bodyguard_image_qn_key;
	this.sos_bodyguard_tip = sos_bodyguard_tip;
}
/**
 * Leaves every field null, including the tip list, so callers reading getSos_bodyguard_tip must
 * handle null before iterating.
 */
public SOSBodyguardResponse() {
	super();
}
  

}
