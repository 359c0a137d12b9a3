/*
 * Lets a user sign in with a phone number and a verification code. Tapping the code button checks
 * the number, requests a code and starts a 60-second countdown that locks the button. Tapping
 * login sends the number and code; on a 200 reply it stores the token, username, phone and a
 * logged-in flag in shared preferences, registers the device's push ID and closes. Every network
 * call runs in an RxJava Observable on Schedulers.io(), with results delivered on the main thread.
 * A null or empty response becomes an error whose message is shown as a toast.
 */
package com.mimetec.org.cn.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.LoginCodeBean;
import com.mimetec.org.cn.bean.UsersBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.mine.WebActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.utils.PhoneRoMailVerify;
import com.mimetec.org.cn.view.EditTextWithDelete;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.edt_login_user)
    EditTextWithDelete edtLoginUser;
    @BindView(R.id.edt_login_code)
    EditTextWithDelete edtLoginCode;
    @BindView(R.id.tv_login_code)
    TextView tvLoginCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The timer is built once here, counting down 60 000 ms in 1 000 ms ticks. It must exist
        // before the code button can be tapped, because that branch calls timer.start().
        timer = new mTimer(60 * 1000, 1000);
    }


    /**
     * One handler serves five views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_login, R.id.tv_login_code, R.id.iv_login_back, R.id.layout_login_main, R.id.tv_user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login://登录
                Login();
                break;
            case R.id.tv_login_code://验证码
                // The empty check comes before the format check so each failure gets its own
                // toast. A code is requested only when both checks pass.
                if (TextUtils.isEmpty(edtLoginUser.getText().toString())) {
                    T.showShort(this, "请输入电话号码");
                } else if (!PhoneRoMailVerify.isMobileNum(edtLoginUser.getText().toString())) {
                    T.showShort(this, "请输入正确的电话号码");
                } else {
                    getCode();
                    // The countdown starts as soon as the request is dispatched, not when it
                    // replies, so it runs whatever the outcome. onTick makes the button
                    // unclickable, which blocks repeat requests until onFinish.
                    timer.start();
                }
                break;
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.tv_user_agreement:
                // Opens WebActivity with a title and the user-agreement URL, passed under the
                // Constants.MARK and Constants.URL keys.
                Intent intent = new Intent(this, WebActivity.class);
                Bundle b = new Bundle();
                b.putString(Constants.MARK, "用户协议");
                b.putString(Constants.URL, HttpUrls.WEB_USER_AGREEMENT);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.layout_login_main://空白区域
                // Tapping the blank background hides the soft keyboard for this window.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
        }
    }

    /**
     * 登录
     */
    private void Login() {
        // The phone and code fields are read inside call(), when the Observable is subscribed,
        // which happens immediately in this chain.
        Observable.create(new Observable.OnSubscribe<UsersBean>() {
            @Override
            public void call(Subscriber<? super UsersBean> subscriber) {
                UsersBean usersBean = HttpUrls.Login(edtLoginUser.getText().toString(), edtLoginCode.getText().toString());
                // A null result from HttpUrls.Login is turned into an error carrying the generic
                // error string. onCompleted is never signalled, so the Observer's onCompleted
                // stays empty.
                if (usersBean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(usersBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UsersBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UsersBean usersBean) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message, and the + "" turns a null message into the text "null" rather
                        // than failing.
                        if (usersBean.getCode() == 200) {
                            UsersBean.DataBean.UserBean user = usersBean.getData().getUser();
                            // regisnID reads "token" back from preferences, so the token must be
                            // written before that call.
                            SharedPreferencesUtil.putString(LoginActivity.this, "token", user.getAccess_token());
                            SharedPreferencesUtil.putString(LoginActivity.this, Constants.USERNAME, user.getUsername());
                            SharedPreferencesUtil.putString(LoginActivity.this, "userPhone", user.getPhone_number());
                            SharedPreferencesUtil.putBoolean(LoginActivity.this, Constants.ISLOGIN, true);
                            // Push registration is fired before finish(); its request runs on its
                            // own and does not hold the activity open.
                            regisnID();
                            finish();
                        } else {
                            T.showShort(LoginActivity.this, usersBean.getMessage() + "");
                        }
                    }
                });

    }

    private void regisnID() {
        // The registration ID is read on the main thread, before the background work starts, and
        // is captured by the anonymous class.
        String id = JPushInterface.getRegistrationID(this);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String json = HttpUrls.setJpush(id, SharedPreferencesUtil.getString(LoginActivity.this, "token"));
                // A null or empty reply becomes an error. Errors are swallowed silently, and
                // success is only logged.
                if (TextUtils.isEmpty(json)) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(json);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        L.d("登记成功");
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Observable.create(new Observable.OnSubscribe<LoginCodeBean>() {
            @Override
            public void call(Subscriber<? super LoginCodeBean> subscriber) {
                // The code request uses whatever number is in the field at subscription time,
                // which has already been validated in onClick.
                LoginCodeBean sendCodeBean = HttpUrls.loginCode(edtLoginUser.getText().toString());
                if (sendCodeBean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(sendCodeBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginCodeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(LoginCodeBean sendCodeBean) {
                        // The server's message is shown whatever the reply code, so success and
                        // failure both reach the user the same way.
                        T.showShort(LoginActivity.this, sendCodeBean.getMessage() + "");
                    }
                });
    }


    /**
     * Assigned in onCreate and started from the code button.
     */
    mTimer timer;

    /**
     * An inner class, so its callbacks can update tvLoginCode directly on the main thread.
     */
    private class mTimer extends CountDownTimer {

        public mTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//间隔触发的方法
            tvLoginCode.setClickable(false);
            // Integer division drops the fraction: with 59 400 ms left, the label reads "59秒".
            tvLoginCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {//倒计时的时间到了的时候触发此方法
            // When the countdown ends the button is unlocked and relabelled so another code can be
            // requested.
            tvLoginCode.setClickable(true);
            tvLoginCode.setText("重新获取");
        }
    }
}
