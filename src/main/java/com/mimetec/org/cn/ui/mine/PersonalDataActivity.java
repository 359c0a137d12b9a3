/*
 * Shows the signed-in user's profile and lets the user change their nickname. onCreate binds the
 * views, installs a length-limiting watcher on the name field and calls loadData, which fetches
 * user info on an io thread and renders it on the main thread. Status 1 shows a read-only name and
 * phone from the bodyguard record and hides the submit button. Any other status shows the
 * current_user phone with an editable username. Submitting posts the nickname, stores it locally
 * on success and calls loadData again; a 401 from either request opens LoginActivity.
 */
package com.mimetec.org.cn.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.UserInforBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.ToolClass;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人资料的控制器
 **/

public class PersonalDataActivity extends BaseActivity {


    /**
     * Header title; initUI sets it once.
     */
    @BindView(R.id.tv_head_middle)
   TextView tvHeadMiddle;
    /**
     * Header "提交" button, which is the submit trigger handled in onClick; loadData hides it when
     * the profile is read-only (status 1).
     */
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    /**
     * Read-only name view, shown only when status is 1; editPersonalName is shown otherwise, so
     * exactly one is visible after a successful load.
     */
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.edit_personal_name)
    EditText editPersonalName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must happen before initUI, which dereferences the bound views.
        ButterKnife.bind(PersonalDataActivity.this);
        initUI();
        loadData();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        tvHeadMiddle.setText("个人资料");
        tvHeadRight.setText("提交");
        // The watcher caps the nickname width and filters characters on every edit, including the
        // text that loadData sets programmatically.
        editPersonalName.addTextChangedListener(new mTextWatcher());
    }

    private void loadData() {
        // The dialog is not cancelable, so onNext or onError must hide it; onDestroy hides it
        // again in case the activity closes first.
        UIHelper.showDialogForLoading(this,"数据提交中,请稍后……",false);
        Observable.create(new Observable.OnSubscribe<UserInforBean>() {
            @Override
            public void call(Subscriber<? super UserInforBean> subscriber) {
                // Runs on the io scheduler and reads the stored "token"; a null result is turned
                // into an error carrying the generic R.string.error message.
                UserInforBean userInforBean=HttpUrls.getUserInfor(SharedPreferencesUtil.getString(PersonalDataActivity.this,"token"));
                if (userInforBean==null){
                    // Only one of onError or onNext is emitted and onCompleted is never sent, so
                    // the subscriber's empty onCompleted never runs.
                    subscriber.onError(new Throwable(getString(R.string.error)));
                }else {
                    subscriber.onNext(userInforBean);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInforBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              T.showShort(PersonalDataActivity.this,e.getMessage());
                UIHelper.hideDialogForLoading();
            }

            @Override
            public void onNext(UserInforBean userInforBean) {
                UIHelper.hideDialogForLoading();
                // A 200 with null data leaves the views unchanged, showing the layout defaults.
                if (userInforBean.getCode()==200){
                    if (userInforBean.getData()!=null){
                        // Status 1 switches to display-only mode: the phone and name come from
                        // getBodyguard() and editing is disabled by hiding both the EditText and
                        // the submit button.
                        if (userInforBean.getData().getStatus()==1){
                            tvPersonalPhone.setText(userInforBean.getData().getBodyguard().getPhone_number());
                            tvPersonalName.setVisibility(View.VISIBLE);
                            editPersonalName.setVisibility(View.GONE);
                            tvHeadRight.setVisibility(View.GONE);
                            tvPersonalName.setText(userInforBean.getData().getBodyguard().getName());
                        }else {
                            tvPersonalPhone.setText(userInforBean.getData().getCurrent_user().getPhone_number());
                            tvPersonalName.setVisibility(View.GONE);
                            editPersonalName.setVisibility(View.VISIBLE);
                            tvHeadRight.setVisibility(View.VISIBLE);
                            // Setting the text fires mTextWatcher, so an over-long or filtered
                            // username is trimmed on display.
                            editPersonalName.setText(userInforBean.getData().getCurrent_user().getUsername());
                        }
                    }
                }else if (userInforBean.getCode()==401){
                    // Session expired: opens login without finishing this activity.
                    startActivity(new Intent(PersonalDataActivity.this,LoginActivity.class));
                }else {
                    // The +"" keeps a null message from reaching the toast as a null reference,
                    // showing "null" instead.
                    T.showShort(PersonalDataActivity.this,userInforBean.getMessage()+"");
                }
            }
        });
    }

    @OnClick({R.id.tv_head_right, R.id.layout_personal})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_head_right://提交按钮
                // Rejects only a zero-length field; a name of spaces passes this check even though
                // the watcher measures trimmed text.
                if (TextUtils.isEmpty(editPersonalName.getText().toString())) {
                    T.showShort(this,"请输入昵称");
                } else {
                    UIHelper.showDialogForLoading(PersonalDataActivity.this,"昵称修改中,请稍后……",false);
                    Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {

                        // The field is read on the io thread; an empty or null response becomes an
                        // error.
                        String s=HttpUrls.setProfile(editPersonalName.getText().toString(),SharedPreferencesUtil.getString(PersonalDataActivity.this,"token"));
                        if (TextUtils.isEmpty(s)){
                            subscriber.onError(new Throwable(getString(R.string.error)));
                        }else {
                            subscriber.onNext(s);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideDialogForLoading();
                        T.showShort(PersonalDataActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        UIHelper.hideDialogForLoading();
                        try {
                            // The response is parsed as JSON with an int "code"; a missing field
                            // or bad JSON throws JSONException, which is logged and shown as the
                            // R.string.error text.
                            JSONObject object=new JSONObject(s);
                            if (object.getInt("code")==200){
                                T.showShort(PersonalDataActivity.this,"修改成功");
                                // The new name is cached under Constants.USERNAME and then
                                // reloaded from the server so the screen shows the stored value.
                                SharedPreferencesUtil.putString(PersonalDataActivity.this, Constants.USERNAME,editPersonalName.getText().toString());
                                loadData();
                            }else if (object.getInt("code")==401){
                                startActivity(new Intent(PersonalDataActivity.this,LoginActivity.class));
                            }else {
                                T.showShort(PersonalDataActivity.this,object.getString("message")+"");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            T.showShort(PersonalDataActivity.this,getString(R.string.error));
                        }
                    }
                });
                }
                break;
            // Tapping the blank background hides the soft keyboard for the view's window.
            case R.id.layout_personal://空白布局

                //隐藏虚拟键盘
                InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still open if the activity is destroyed mid-request.
        UIHelper.hideDialogForLoading();
    }

    /**
     * Limits the nickname to 16 width units, where characters from ' ' to 'z' count 1 and all
     * others count 2, then applies ToolClass.stringFilter.
     */
    public class mTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //光标移到末尾
            editPersonalName.setSelection(editPersonalName.getText().toString().length());
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // A running width total, not a maximum; it is recomputed from zero on each change.
            int textWidth=0;
            Editable editable = editPersonalName.getText();
            // Width is measured on the trimmed text, so leading and trailing spaces are dropped
            // whenever truncation or filtering rewrites the field.
            String str = editable.toString().trim();
            //返回当前光标
            int selEndIndex = Selection.getSelectionEnd(editable);
            for (int i = 0; i< str.length(); i++) {
                char c = str.charAt(i);
                /**
                 * 当输入字符为英文字符时，字符数加一；
                 * 当输入字符为中文或全角字符时，字符数加二。
                 * */
                if (c >= ' ' && c <= 'z') {
                    textWidth += 1;
                } else {
                    textWidth += 2;
                }


                if (textWidth>16) {
                    // Keeps characters 0..i-1, dropping the one that crossed 16. setText re-enters
                    // this watcher with the shorter text, and assigning str ends this loop because
                    // i now exceeds its length.
                    String newStr = str.substring(0, i);
                    editPersonalName.setText(newStr);
                    str = newStr;
                    editable = editPersonalName.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    // The old cursor position may now be past the end, so it is clamped to the new
                    // length.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    Toast.makeText(PersonalDataActivity.this,"最大长度为16个字符或8个汉字！",Toast.LENGTH_SHORT).show();
                }
            }
            // Filtering runs on the possibly truncated text; the field is only rewritten when the
            // filter changed something, which avoids an endless setText and watcher loop.
            String filteredStr = ToolClass.stringFilter(str);
            if (!str.equals(filteredStr)) {
                editPersonalName.setText(filteredStr);
                editPersonalName.setSelection(filteredStr.length());
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
