/*
 * Lets the user rate one order's bodyguards and comment on a chosen subset, then submits the
 * result to the server. The list of UserBean items and the order id come from the launching
 * intent. The same list object backs the adapter, so item taps and the select-all icon change each
 * item's select flag and then refresh the adapter. The allSelected string records whether every item that
 * can be commented is selected and picks the select-all icon. Submitting checks the selection, text and rating on the
 * main thread, posts the form on an io thread through RxJava, and handles the reply back on the
 * main thread.
 */
package com.mimetec.org.cn.ui.place_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.CommentAdapter;
import com.mimetec.org.cn.bean.UserBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.utils.Constants;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.ratbar_comment_overall)
    RatingBar       ratbarCommentOverall;
    @BindView(R.id.iv_comment_alll_bodyguards)
    ImageView       ivCommentAlllBodyguards;
    @BindView(R.id.xListView_comment)
    ListView        xListViewComment;
    @BindView(R.id.edt_comment_content)
    EditText        edtCommentContent;
    @BindView(R.id.tv_head_middle)
    TextView        tvHeadMiddle;
    @BindView(R.id.tv_head_right)
    TextView        tvHeadRight;
    /**
     * Set to "1" only when every item in userBeen that can be commented is selected and to "0"
     * otherwise; it starts at "0".
     */
    private String allSelected = "0";
    private CommentAdapter adapter;
    /**
     * Shared with CommentAdapter, so selection changes made here appear after notifyDataSetChanged
     * without handing the adapter a new list.
     */
    private List<UserBean> userBeen;
    private String orderId;
    private String mark;
    /**
     * The comment request under way; released when the screen is destroyed, so no reply reaches
     * it after.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Expects a serializable list under Constants.BODYGUARDS and the order id under
        // Constants.ORDERID; the cast to List<UserBean> is unchecked.
        Bundle bundle = getIntent().getExtras();
        userBeen = (List<UserBean>) bundle.getSerializable(Constants.BODYGUARDS);
        orderId = bundle.getString(Constants.ORDERID);
        tvHeadMiddle.setText("评价");
        tvHeadRight.setText("评论");
        tvHeadRight.setVisibility(View.VISIBLE);

        adapter = new CommentAdapter(this, userBeen);
        xListViewComment.setAdapter(adapter);
        xListViewComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on items whose isCan_comment is false are ignored, leaving both the item
                // and the select-all icon unchanged.
                if (userBeen.get(position).isCan_comment()) {
                    userBeen.get(position).setSelect(!(userBeen.get(position).isSelect()));
                    L.d("--是否选中--" + userBeen.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                    // Recomputes the flag over the items that can be commented: with three such
                    // items of which two are selected, the unselected one resets allSelected to "0" and
                    // the icon shows no.
                    allSelected = "1";
                    for (int i = 0; i < userBeen.size(); i++) {
                        if (userBeen.get(i).isCan_comment() && userBeen.get(i).isSelect() == false) {
                            allSelected = "0";
                        }
                    }
                    if ("0".equals(allSelected)) {
                        ivCommentAlllBodyguards.setImageResource(R.drawable.no);
                    } else {
                        ivCommentAlllBodyguards.setImageResource(R.drawable.ok);
                    }
                }
            }
        });
    }

    @OnClick({R.id.layout_comment, R.id.iv_comment_alll_bodyguards, R.id.layout_head_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_comment:               //输入布局，隐藏键盘
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
            case R.id.iv_comment_alll_bodyguards:        //全选
                // Sets select on all items that can be commented together, based on the current
                // flag, so every one of them is then included in a submission.
                if ("0".equals(allSelected)) {
                    ivCommentAlllBodyguards.setImageResource(R.drawable.ok);
                    allSelected = "1";
                    for (UserBean userBean : userBeen) {
                        userBean.setSelect(userBean.isCan_comment());
                    }
                } else {
                    ivCommentAlllBodyguards.setImageResource(R.drawable.no);
                    allSelected = "0";
                    for (UserBean userBean : userBeen) {
                        userBean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.layout_head_right:             //评论
                // Takes the first character of the rating's float text, so 4.0 gives "4", 3.5
                // gives "3" and 0.0 gives "0", which the check below rejects.
                mark = (String.valueOf(ratbarCommentOverall.getRating())).substring(0, 1);
                JSONArray bodyguardIds = new JSONArray();
                for (UserBean userBean : userBeen) {
                    if (userBean.isSelect()) {
                        // Ids are added as strings, for example ["12","15"], and the whole array
                        // text is sent as one form field named bodyguard_ids[].
                        bodyguardIds.put("" + userBean.getId());
                    }
                }
                // The checks run in this order, no selection, empty content, zero rating, and each
                // one returns before the dialog opens or any request starts.
                if (bodyguardIds.length() == 0) {
                    T.showShort(this, "请选择评论的特卫");
                    return;
                }
                if (TextUtils.isEmpty(edtCommentContent.getText().toString())) {
                    T.showShort(this, "请输入评论内容");
                    return;
                }
                if ("0".equals(mark)) {
                    T.showShort(this, "请评分");
                    return;
                }
                L.d("----评论的特卫id----" + bodyguardIds.toString() + "--order_id--" + orderId, "--mark--" + mark);
                // Built on the main thread from the current text, and declared final so the
                // request code below can capture it.
                final RequestBody body = new FormBody.Builder().add("order_id", orderId)
                        .add("mark", mark)
                        .add("content", edtCommentContent.getText().toString())
                        .add("bodyguard_ids[]", bodyguardIds.toString()).build();

                // The user cannot dismiss this dialog; it is closed in onError, in onNext before
                // parsing, and in onDestroy.
                UIHelper.showDialogForLoading(this, "数据提交中,请稍后……", false);
                subscription = Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Runs on an io thread with the token stored under "token"; an empty reply
                        // becomes an error carrying the R.string.error text, which onError shows
                        // as a toast.
                        String str = HttpUrls.CreatComment(body, SharedPreferencesUtil.getString(CommentActivity.this, "token"));
                        if (TextUtils.isEmpty(str)) {
                            subscriber.onError(new Throwable(getString(R.string.error)));
                        } else {
                            subscriber.onNext(str);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                T.showShort(CommentActivity.this, e.getMessage());
                                UIHelper.hideDialogForLoading();
                            }

                            @Override
                            public void onNext(String s) {
                                UIHelper.hideDialogForLoading();
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(s);
                                    // Code 200 closes the activity; 401 opens LoginActivity while
                                    // this screen stays in the back stack; any other code only
                                    // shows a failure toast, as does a reply that is not valid JSON
                                    // or has no code.
                                    if (jsonObject.getInt("code") == 200) {
                                        T.showShort(CommentActivity.this, "评论成功");
                                        finish();
                                    } else if(jsonObject.getInt("code")==401){
                                        T.showShort(CommentActivity.this, "登陆失效，请重新登陆!");
                                        startActivity(new Intent(CommentActivity.this, LoginActivity.class));
                                    }else {
                                        T.showShort(CommentActivity.this, "评论失败,请稍后再试!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    T.showShort(CommentActivity.this, "评论失败,请稍后再试!");
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the activity is destroyed while a submission is still in
        // flight, because otherwise only onNext and onError would hide it.
        UIHelper.hideDialogForLoading();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
