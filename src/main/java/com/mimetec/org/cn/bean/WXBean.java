/*
 * Gson fills this in HttpUrls.getwxParameter. All seven values are kept as strings, timestamp
 * included.
 */
package com.mimetec.org.cn.bean;

import com.google.gson.annotations.SerializedName;

/** WeChat pay-request values for an order, as the server signs them. */
public class WXBean {
    private String appid;
    private String partnerid;
    /**
     * getwxParameter takes a null value here to mean a refusal and returns null in place of the
     * bean.
     */
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
