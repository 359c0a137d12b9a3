/*
 * Lets the user create a new contact address or edit an existing one, then submits it to the
 * server. onCreate reads the mode from the launching intent's extras. In "update" mode, setData
 * copies the passed values into fields and initUI shows them; otherwise the form starts empty.
 * Tapping the default icon flips isdefault together with defaultValue, sent as set_default. The
 * complete button validates the inputs, posts them off the main thread through HttpUrls.AddAdress,
 * and on a 200 reply hands the saved address back to the caller as the activity result.
 */
package com.mimetec.org.cn.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.AddAddressBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.utils.PhoneRoMailVerify;

import okhttp3.FormBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditorAdressActivity extends BaseActivity {

    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.edt_adress_name)
    EditText edtAdressName;
    @BindView(R.id.edt_adress_phone)
    EditText edtAdressPhone;
    @BindView(R.id.edt_adress)
    EditText edtAdress;
    @BindView(R.id.iv_adress_default)
    ImageView ivAdressDefault;
    @BindView(R.id.tv_adress_complete)
    TextView tvAdressComplete;

    /**
     * Whether the address is marked default; it decides which icon is shown and is flipped
     * together with defaultValue on each tap of the icon.
     */
    private boolean isdefault = false;
    /**
     * Value sent as set_default: "1" when marked default, "0" when not. It follows isdefault: set
     * from the extras in setData and flipped by the icon click.
     */
    private String defaultValue = "0";
    /**
     * Mode read from the extras, "new" or "update". Besides the title, it decides whether an id is
     * sent, is passed to HttpUrls.AddAdress, and picks the success message.
     */
    private String editor = "new";
    /**
     * Extras of the launching intent, kept so setData can read the existing values once the mode
     * is known.
     */
    private Bundle bundle;
    private String name;
    private String phone;
    private String address;
    /**
     * Id of the address being edited, added to the request only in update mode; it falls back to
     * "0" when the caller passes none.
     */
    private  String addressId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_adress);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        // A missing mode key falls back to "new", and any value other than exactly "update" is
        // treated as creating a new address.
        editor = bundle.getString(Constants.EDITADRESS, "new");
        if ("update".equals(editor)) {
            tvHeadMiddle.setText("编辑联系人");
            // setData must run before initUI, because initUI writes into the inputs the fields
            // that setData fills.
            setData();
            initUI();
        } else {
            tvHeadMiddle.setText("新建联系人");
        }
    }

    private void setData() {
        // The default flag is read under the key "isdeault"; a caller using any other key gets
        // false.
        isdefault = bundle.getBoolean("isdeault", false);
        defaultValue = isdefault ? "1" : "0";
        name = bundle.getString("name", "");
        phone = bundle.getString("phone", "");
        address = bundle.getString("address", "");
        addressId = bundle.getString("addressId", "0");
    }

    private void initUI() {
        edtAdressName.setText(name);
        edtAdressPhone.setText(phone);
        edtAdress.setText(address);
        // ic_setting marks the address as default and ic_unset as not default; the click toggle
        // uses the same pair.
        if (isdefault) {
            ivAdressDefault.setImageResource(R.drawable.ic_setting);
        } else {
            ivAdressDefault.setImageResource(R.drawable.ic_unset);
        }
    }

    @OnClick({R.id.layout_editor_address, R.id.tv_adress_complete, R.id.iv_adress_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_editor_address:
                // Tapping the background layout hides the soft keyboard for the window this view
                // belongs to.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                break;
            case R.id.iv_adress_default:
                // Toggle example: isdefault true becomes false, with defaultValue "0" and the unset icon;
                // a second tap restores true, "1" and the set icon.
                if (isdefault) {
                    isdefault = false;
                    defaultValue = "0";
                    ivAdressDefault.setImageResource(R.drawable.ic_unset);
                } else {
                    isdefault = true;
                    defaultValue = "1";
                    ivAdressDefault.setImageResource(R.drawable.ic_setting);
                }
                break;
            case R.id.tv_adress_complete:
                // Checks run in order and stop at the first failure, so only one message shows:
                // empty name, empty phone, phone failing PhoneRoMailVerify.isMobileNum, then empty
                // address. Only a zero-length string counts as empty, so text made of spaces
                // passes.
                if (TextUtils.isEmpty(edtAdressName.getText().toString())) {
                    T.showShort(this, "联系人不能为空");
                } else if (TextUtils.isEmpty(edtAdressPhone.getText().toString())) {
                    T.showShort(this, "手机号码不能为空");
                } else if (!PhoneRoMailVerify.isMobileNum(edtAdressPhone.getText().toString())) {
                    T.showShort(this, "手机号码格式错误");
                } else if (TextUtils.isEmpty(edtAdress.getText().toString())) {
                    T.showShort(this, "服务地址不能为空");
                } else {
                    // The builder is final so the anonymous OnSubscribe can build the form body
                    // later, on the io thread.
                    final FormBody.Builder builder = new FormBody.Builder();
                    builder.add("name", edtAdressName.getText().toString())
                            .add("phone", edtAdressPhone.getText().toString())
                            .add("info", edtAdress.getText().toString())
                            .add("set_default", defaultValue);
                    // Only an update carries the id of the record to change; a new address is sent
                    // without one.
                    if ("update".equals(editor)){
                        builder.add("id", addressId);
                    }
                    // The loading dialog cannot be cancelled by the user; it is dismissed in
                    // onError, in onNext, or in onDestroy.
                    UIHelper.showDialogForLoading(this, "数据提交中,请稍后……", false);
                    Observable.create(new Observable.OnSubscribe<AddAddressBean>() {
                        @Override
                        public void call(Subscriber<? super AddAddressBean> subscriber) {
                            // Runs on Schedulers.io because of subscribeOn, and the saved token is
                            // read from SharedPreferences at call time. A null reply is turned
                            // into an error carrying the R.string.error text.
                            AddAddressBean addressBean = HttpUrls.AddAdress(builder.build(), SharedPreferencesUtil.getString(EditorAdressActivity.this, "token"), editor);
                            if (addressBean == null) {
                                subscriber.onError(new Throwable(getString(R.string.error)));
                            } else {
                                // Emits a single value and no completion, so the subscriber acts
                                // only in onNext or onError.
                                subscriber.onNext(addressBean);
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<AddAddressBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // For a null reply, the message shown is the R.string.error
                                    // text.
                                    T.showShort(EditorAdressActivity.this, e.getMessage());
                                    UIHelper.hideDialogForLoading();
                                }

                                @Override
                                public void onNext(AddAddressBean addressBean) {
                                    UIHelper.hideDialogForLoading();
                                    // Code 401 sends the user to LoginActivity, and this activity
                                    // stays open beneath it.
                                    if (addressBean.getCode() == 401) {
                                        T.showShort(EditorAdressActivity.this, "登陆失效，请重新登陆");
                                        startActivity(new Intent(EditorAdressActivity.this, LoginActivity.class));
                                    } else if (addressBean.getCode() == 200) {
                                        if ("new".equals(editor)){
                                            T.showShort(EditorAdressActivity.this, "地址新建成功");
                                        }else{
                                            T.showShort(EditorAdressActivity.this, "地址修改成功");
                                        }
                                        // The result is set and the activity closed only when data
                                        // is present; a 200 reply without data shows the success
                                        // toast but leaves the form open.
                                        if (addressBean.getData() != null) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("name", edtAdressName.getText().toString());
                                            bundle.putString("phone", edtAdressPhone.getText().toString());
                                            bundle.putString("address", edtAdress.getText().toString());
                                            // The id is taken from the server reply, not from
                                            // addressId, and stored as a string under "addressID"
                                            // next to the name, phone and address typed in the
                                            // form.
                                            bundle.putString("addressID", addressBean.getData().getAddress().getId() + "");
                                            intent.putExtras(bundle);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    } else {
                                        // Any other code shows the server's message and keeps the
                                        // form open for another attempt.
                                        T.showShort(EditorAdressActivity.this, addressBean.getMessage());
                                    }
                                }
                            });


                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing if the activity is destroyed before the request
        // finishes.
        UIHelper.hideDialogForLoading();
    }
}
