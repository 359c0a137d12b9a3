/*
 * Every public method builds a request with get or post and runs it synchronously on the calling
 * thread through text. Most then hand the body to Gson through bean. Because execute blocks,
 * Android requires these calls to run off the main thread. The base address is read from
 * MyApplication once, and each path sits under api/v2/; a non-empty token goes out as a Bearer
 * header.
 */
package com.mimetec.org.cn.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.AddAddressBean;
import com.mimetec.org.cn.bean.AddressesBean;
import com.mimetec.org.cn.bean.BodyguardsDetailsBean;
import com.mimetec.org.cn.bean.BodyguardsListBean;
import com.mimetec.org.cn.bean.CustomServiceBean;
import com.mimetec.org.cn.bean.CutomerPhoneBean;
import com.mimetec.org.cn.bean.DynamicBean;
import com.mimetec.org.cn.bean.LoginCodeBean;
import com.mimetec.org.cn.bean.MessagesBean;
import com.mimetec.org.cn.bean.OrderDeatilsBean;
import com.mimetec.org.cn.bean.OrderLabelsBean;
import com.mimetec.org.cn.bean.OrderListBean;
import com.mimetec.org.cn.bean.OrderTimeBean;
import com.mimetec.org.cn.bean.PostsBean;
import com.mimetec.org.cn.bean.ServiceTimeBean;
import com.mimetec.org.cn.bean.SimplePriceBean;
import com.mimetec.org.cn.bean.SubmitOrderBean;
import com.mimetec.org.cn.bean.TaskBean;
import com.mimetec.org.cn.bean.UpdateBean;
import com.mimetec.org.cn.bean.UserInforBean;
import com.mimetec.org.cn.bean.UsersBean;
import com.mimetec.org.cn.bean.WXBean;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The main version's blocking calls to the server; a failure gives null, or "" for a text reply. */
public class HttpUrls {
    /**
     * Read when the class is first initialised, so MyApplication.getInstance() must already be set
     * by then, and a later change of the address is not seen.
     */
    private static final String SERVER = MyApplication.getInstance().getString(R.string.server_address);
    /**
     * Plain concatenation, so server_address must end with a slash: ".../" gives ".../api/v2/", to
     * which each path is then appended.
     */
    private static final String API = SERVER + "api/v2/";
    /** Prefix of an avatar or picture key. */
    public static final String Image_url = SERVER + "images/";
    /**
     * Re-exported so callers can reach the WeChat app id through this class.
     */
    public static final String WXID = com.mimetec.org.cn.utils.wx.Constants.APP_ID;
    public static final String WEB_USER_AGREEMENT = SERVER + "pages/agreement";

    /**
     * One client and one Gson serve every call; both are safe to share across threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    public static UsersBean Login(String phone, String code) {
        // Sent without a token, since logging in is what produces one; phone and code go as form
        // fields.
        return bean(post("users/login", null, new FormBody.Builder().add("phone", phone).add("code", code).build()), UsersBean.class);
    }

    /**
     * Also token-less; only the phone goes in the form.
     */
    public static LoginCodeBean loginCode(String phone) {
        return bean(post("users/login_code", null, new FormBody.Builder().add("phone", phone).build()), LoginCodeBean.class);
    }

    /**
     * Links the push registration id to the token's user and gives back the raw reply text, or ""
     * on a network error.
     */
    public static String setJpush(String registrationId, String token) {
        return text(post("users/jpush", token, new FormBody.Builder().add("registration_id", registrationId).build()));
    }

    public static UserInforBean getUserInfor(String token) {
        return bean(get("users/info", token), UserInforBean.class);
    }

    /** The home banner. */
    public static PostsBean getDynamic() {
        // Overloaded with getDynamic(String): this token-less form reads posts, the other one
        // reads menus and parses into a different type.
        return bean(get("posts", null), PostsBean.class);
    }

    /** The "mine" menus. */
    public static DynamicBean getDynamic(String token) {
        return bean(get("menus", token), DynamicBean.class);
    }

    public static UpdateBean update(String token) {
        return bean(get("app_version", token), UpdateBean.class);
    }

    /**
     * The caller builds the body, and it is sent as is without a token.
     */
    public static String getFeedback(RequestBody body) {
        return text(post("feedbacks/create", null, body));
    }

    public static String outLogin(String token) {
        // An empty form still makes this a POST; only the token identifies the user.
        return text(post("users/login_out", token, new FormBody.Builder().build()));
    }

    public static String setProfile(String username, String token) {
        return text(post("users/profile", token, new FormBody.Builder().add("username", username).build()));
    }

    public static MessagesBean getMessagelist(String token, String page) {
        // page goes into the query unchanged: page "2" gives messages?page=2.
        return bean(get("messages", token, "page", page), MessagesBean.class);
    }

    public static OrderListBean getOrders(String page, String status, String token) {
        // Query pairs are added in the order given: page "1" and status "0" give
        // orders?page=1&status=0. A null status still adds the name with no value.
        return bean(get("orders", token, "page", page, "status", status), OrderListBean.class);
    }

    public static TaskBean getTaskList(String page, String token) {
        // The open list takes only a page; the accepted list below also filters by status, and
        // both parse into TaskBean.
        return bean(get("tasks", token, "page", page), TaskBean.class);
    }

    public static TaskBean getAcceptTaskList(String page, String status, String token) {
        return bean(get("tasks/accepted", token, "page", page, "status", status), TaskBean.class);
    }

    public static OrderTimeBean getOrderTime() {
        // Asked without a token.
        return bean(get("orders/time", null), OrderTimeBean.class);
    }

    public static ServiceTimeBean getServiceTime(String token) {
        return bean(get("simple_levels", token), ServiceTimeBean.class);
    }

    public static SimplePriceBean getSimplePrice(String simpleLevelHistoryId, String peopleCount, String token) {
        // Example: id "3" and count "2" give
        // simple_levels/price?simple_level_history_id=3&people_count=2.
        return bean(get("simple_levels/price", token, "simple_level_history_id", simpleLevelHistoryId, "people_count", peopleCount), SimplePriceBean.class);
    }

    public static SubmitOrderBean SubmitOrder(RequestBody body, String token) {
        // Simple and custom orders share the SubmitOrderBean reply; only the path differs.
        return bean(post("simple_orders/create", token, body), SubmitOrderBean.class);
    }

    public static SubmitOrderBean CustomOrder(RequestBody body, String token) {
        return bean(post("custom_orders/create", token, body), SubmitOrderBean.class);
    }

    public static WXBean getwxParameter(String orderId, String appId, String token) {
        // appId goes as form field appid next to order_id.
        WXBean bean = bean(post("orders/wx_pay", token, new FormBody.Builder().add("order_id", orderId).add("appid", appId).build()), WXBean.class);
        // a refusal parses into a bean without a prepay id
        return bean == null || bean.getPrepayid() == null ? null : bean;
    }

    public static OrderDeatilsBean getContractOrder(String orderId, String simpleLevelHistoryId, String totalPrice, String token) {
        // Renews an order: the three values go as form fields, and the reply parses as order
        // details.
        return bean(post("orders/renew", token, new FormBody.Builder().add("order_id", orderId)
                .add("simple_level_history_id", simpleLevelHistoryId).add("total_price", totalPrice).build()), OrderDeatilsBean.class);
    }

    public static OrderDeatilsBean getOrderDetails(String orderId, String token) {
        return bean(get("orders/show", token, "order_id", orderId), OrderDeatilsBean.class);
    }

    public static String checkedPay(String token) {
        // Takes no order id, only the token, and returns the reply text for the caller to read.
        return text(get("orders/check_pay", token));
    }

    public static CutomerPhoneBean getPhone() {
        return bean(get("customer_phone", null), CutomerPhoneBean.class);
    }

    public static String CreatComment(RequestBody body, String token) {
        return text(post("comments/create", token, body));
    }

    public static OrderLabelsBean getOrderLabels(String token) {
        return bean(get("order_labels", token), OrderLabelsBean.class);
    }

    public static CustomServiceBean getCustomService(String token) {
        return bean(get("custom_levels", token), CustomServiceBean.class);
    }

    public static AddressesBean getAdress(String token) {
        return bean(get("addresses", token), AddressesBean.class);
    }

    /** mode: "new" or "update". */
    public static AddAddressBean AddAdress(RequestBody body, String token, String mode) {
        // mode goes straight into the path unchecked: "new" gives addresses/new.
        return bean(post("addresses/" + mode, token, body), AddAddressBean.class);
    }

    public static String DeleteAdress(String token, String addressId) {
        // The address id goes as form field id.
        return text(post("addresses/delete", token, new FormBody.Builder().add("id", addressId).build()));
    }

    public static BodyguardsListBean getBodyguards(String page) {
        // Bodyguard list and details send no token.
        return bean(get("bodyguards/list", null, "page", page), BodyguardsListBean.class);
    }

    public static BodyguardsDetailsBean getBodyguardDetails(String userId) {
        return bean(get("bodyguards/details", null, "user_id", userId), BodyguardsDetailsBean.class);
    }

    /** query: name, value, name, value ... */
    private static Request get(String path, String token, String... query) {
        // addQueryParameter percent-encodes each name and value.
        HttpUrl.Builder url = HttpUrl.parse(API + path).newBuilder();
        // Steps over name/value pairs two at a time, so query must have an even length; a lone
        // "page" makes query[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1]);
        }
        return signed(new Request.Builder().url(url.build()), token);
    }

    private static Request post(String path, String token, RequestBody body) {
        // url(String) throws IllegalArgumentException when API + path is not a valid address.
        return signed(new Request.Builder().url(API + path).post(body), token);
    }

    private static Request signed(Request.Builder request, String token) {
        // null and "" both mean no header, so token-less calls may pass either.
        if (token != null && !token.isEmpty()) {
            request.header("Authorization", "Bearer " + token);
        }
        return request.build();
    }

    private static String text(Request request) {
        // try-with-resources closes the response and frees its connection on every path. Any HTTP
        // status counts, so an error reply's body is returned just like a success.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // A network failure and an empty reply both come out as "".
            return "";
        }
    }

    private static <T> T bean(Request request, Class<T> type) {
        try {
            // Gson returns null for "", so a network failure gives null too. A body that is not
            // JSON of a fitting shape throws JsonParseException and is caught below, while a JSON
            // object of another shape still parses with the unmatched fields left null.
            return gson.fromJson(text(request), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
