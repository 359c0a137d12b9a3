/*
 * Shows a feedback form, fills in the name and phone from the server's user-info reply, and posts
 * the completed form back to the server. onCreate binds the views, turns the header's right text
 * into a submit button, then calls loadData. loadData fetches user info with the stored token on
 * an IO thread. On the main thread it caches the name and phone in SharedPreferences and writes
 * them into the two fields. Tapping submit runs a chain of field checks, and only when all of them
 * pass does feedback post the form; a reply whose message parses is shown as a toast and closes
 * the screen.
 */
package com.mimetec.org.cn.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.UserInforBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.utils.PhoneRoMailVerify;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    /**
     * Acts as the submit button: setupView makes it visible and labels it, and its clicks go to
     * onLinish.
     */
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.edt_feedback_name)
    EditText edtFeedbackName;
    @BindView(R.id.edt_feedback_phone)
    EditText edtFeedbackPhone;
    @BindView(R.id.edt_feedback_email)
    EditText edtFeedbackEmail;
    @BindView(R.id.edt_feedback_content)
    EditText edtFeedbackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to happen before setupView and loadData, because both write to the bound
        // fields, which are null until then.
        ButterKnife.bind(this);
        setupView();
        loadData();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // This dialog is hidden again in onNext or onError below.
        UIHelper.showDialogForLoading(FeedbackActivity.this, "数据加载中,请稍后...", false);
        Observable.create(new Observable.OnSubscribe<UserInforBean>() {
            @Override
            public void call(Subscriber<? super UserInforBean> subscriber) {
                String token = SharedPreferencesUtil.getString(FeedbackActivity.this, "token");
                // Runs on the IO scheduler thread, and the bean may be null, which onNext checks
                // before using it.
                UserInforBean userInforBean = HttpUrls.getUserInfor(token);
                subscriber.onNext(userInforBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInforBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideDialogForLoading();
                        T.showLong(FeedbackActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserInforBean userInforBean) {
                        UIHelper.hideDialogForLoading();
                        // The fields are filled only for a non-null bean with code 200 and
                        // non-null data; otherwise they stay blank for the user to type in.
                        if (null != userInforBean && userInforBean.getCode() == 200 && userInforBean.getData() != null) {
                            String name;
                            String phone;
                            // Status -2 takes the name and phone from getCurrent_user; any other
                            // status takes them from getBodyguard.
                            if (userInforBean.getData().getStatus() == -2) {
                                name = userInforBean.getData().getCurrent_user().getUsername();
                                phone = userInforBean.getData().getCurrent_user().getPhone_number();
                            } else {
                                name = userInforBean.getData().getBodyguard().getName();
                                phone = userInforBean.getData().getBodyguard().getPhone_number();
                            }
                            SharedPreferencesUtil.putString(FeedbackActivity.this, "name", name);
                            SharedPreferencesUtil.putString(FeedbackActivity.this, "phone", phone);

                            edtFeedbackName.setText(name);
                            edtFeedbackPhone.setText(phone);
                        }
                    }
                });
    }

    private void setupView() {
        tvHeadMiddle.setText("意见反馈");
        tvHeadRight.setVisibility(View.VISIBLE);
        tvHeadRight.setText("提交");
    }

    /**
     * One handler serves both views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_head_right, R.id.layout_feedback})
    public void onLinish(View view) {
        switch (view.getId()) {
            // The checks run in the order email, content, phone, name, and stop at the first
            // failure with that field's toast, so each tap shows one message. For example, a valid
            // email with empty content shows the content toast even if the phone is also invalid.
            // feedback runs only when all four checks pass.
            case R.id.tv_head_right:
                //验证数据
                if (!PhoneRoMailVerify.checkEmail(edtFeedbackEmail.getText().toString())) {
                    T.showShort(this, "请输入正确的邮箱");
                } else if (TextUtils.isEmpty(edtFeedbackContent.getText().toString())) {
                    T.showShort(this, "请建议");
                } else if (!PhoneRoMailVerify.isMobileNum(edtFeedbackPhone.getText().toString())) {
                    T.showShort(this, "请输入正确的电话号码");
                } else if (TextUtils.isEmpty(edtFeedbackName.getText().toString())) {
                    T.showShort(this, "请输入名字");
                } else {
                    //意见提交
                    feedback();
                }
                break;

            // Tapping the form's background layout closes the soft keyboard.
            case R.id.layout_feedback:
                //关闭键盘
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
        }
    }

    /**
     * 意见提交
     */
    private void feedback() {
        // The field values are read here on the main thread and fixed into the form body before
        // the background work starts.
        UIHelper.showDialogForLoading(this, "意见提交中，请稍后……", false);
        // The server receives the form keys user_name, phone_number, email and desc.
        final RequestBody body = new FormBody.Builder()
                .add("user_name", edtFeedbackName.getText().toString())
                .add("phone_number", edtFeedbackPhone.getText().toString())
                .add("email", edtFeedbackEmail.getText().toString())
                .add("desc", edtFeedbackContent.getText().toString())
                .build();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                String ss = HttpUrls.getFeedback(body);
                // A null or empty reply becomes an error carrying the R.string.error text, which
                // onError shows as a long toast.
                if (TextUtils.isEmpty(ss)) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(ss);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding the dialog before the toast leaves the form open for editing and
                        // another submit.
                        UIHelper.hideDialogForLoading();
                        T.showLong(FeedbackActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        UIHelper.hideDialogForLoading();
                        try {
                            // The reply must be JSON with a "message" string. If parsing fails,
                            // the stack trace is printed and the activity stays open with the
                            // R.string.error text shown.
                            JSONObject jsonObject = new JSONObject(s);
                            T.showLong(FeedbackActivity.this, jsonObject.getString("message"));
                            FeedbackActivity.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            T.showLong(FeedbackActivity.this, getString(R.string.error));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
