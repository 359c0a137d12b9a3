/*
 * Shows the "mine" screen: a vertical list of menu rows whose labels and targets all come from the
 * server, and a logout button that is shown only when logged in. onCreate binds the views, initUI
 * creates the adapter and attaches it to the RecyclerView, and loadData fetches the menu with the
 * stored token on an IO thread. loadData then refills the shared dynamicMenusBeanList on the main
 * thread. The adapter reads that same list for layout, row text and click routing. The list is
 * changed only on the main thread, and each change is followed by notifyDataSetChanged. Logout
 * asks for confirmation, calls the server, clears the stored login values and returns to
 * HomeActivity.
 */
package com.mimetec.org.cn.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.DynamicBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.HomeActivity;
import com.mimetec.org.cn.ui.address.ManageAdressActivity;
import com.mimetec.org.cn.ui.task.AcceptTaskActivity;
import com.mimetec.org.cn.ui.task.TaskActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的
 */

public class MineActivity extends BaseActivity {

    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;

    @BindView(R.id.recycle_mine)
    RecyclerView recycleMine;

    @BindView(R.id.tv_mine_exit)
    TextView tvMineExit;

    /**
     * Backing list for MineAdapter. Each load clears and refills it in place rather than replacing
     * it, so the adapter always reads the same object.
     */
    private List<DynamicBean.DataBean.DynamicMenusBean> dynamicMenusBeanList = new ArrayList<>();
    //adapter
    private MineAdapter mineAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        // initUI creates mineAdapter, which the onNext in loadData notifies later.
        initUI();
        loadData();
    }

    private void loadData() {
        Observable.create(new Observable.OnSubscribe<DynamicBean>() {
            @Override
            public void call(Subscriber<? super DynamicBean> subscriber) {
                String token = SharedPreferencesUtil.getString(MineActivity.this, "token");
                DynamicBean dynamicBean = HttpUrls.getDynamic(token);
                // A null bean becomes an error whose message is the R.string.error text, shown as
                // a short toast in onError.
                if (null == dynamicBean) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(dynamicBean);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(MineActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(DynamicBean dynamicBean) {
                        // With code 200, the list is cleared and refilled from getDynamic_menus
                        // when it is present, so a 200 reply without menus leaves the list empty.
                        // Any other code shows the server message and keeps the old rows.
                        // notifyDataSetChanged runs in both cases.
                        if (dynamicBean.getCode() == 200) {
                            dynamicMenusBeanList.clear();
                            if (null != dynamicBean.getData() && null != dynamicBean.getData().getDynamic_menus()) {
                                dynamicMenusBeanList.addAll(dynamicBean.getData().getDynamic_menus());
                            }
                        } else {
                            T.showShort(MineActivity.this, dynamicBean.getMessage());
                        }
                        mineAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initUI() {
        tvHeadMiddle.setText("我的");

        // The stored isLogin flag is read once, at creation, to decide whether the exit button
        // shows.
        if (!SharedPreferencesUtil.getBoolean(this, "isLogin")) {
            tvMineExit.setVisibility(View.GONE);
        } else {
            tvMineExit.setVisibility(View.VISIBLE);
        }

        mineAdapter = new MineAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recycleMine.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleMine.setLayoutManager(layoutManager);
        recycleMine.setAdapter(mineAdapter);
    }

    /**
     * Adapter over dynamicMenusBeanList with a single row layout. jump_type decides whether a row
     * is a separator or a labelled entry.
     */
    class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MineActivity.this).inflate(R.layout.adapter_mine, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // A "separator" row hides its label and divider and shows only the separator view.
            // Every other row shows its label and hides the separator view.
            if ("separator".equals(dynamicMenusBeanList.get(position).getJump_type())) {
                holder.itemTvMineFirst.setVisibility(View.GONE);
                holder.viewMine.setVisibility(View.GONE);
                holder.viewMineSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.itemTvMineFirst.setVisibility(View.VISIBLE);
                holder.viewMineSeparator.setVisibility(View.GONE);

                // A normal row shows its bottom divider only when a next row exists and is not a
                // separator, so no divider appears before a separator or after the last row. For
                // rows A, B, separator, C, only A shows its divider.
                if (position + 1 < dynamicMenusBeanList.size()) {
                    if ("separator".equals(dynamicMenusBeanList.get(position + 1).getJump_type())) {
                        holder.viewMine.setVisibility(View.GONE);
                    } else {
                        holder.viewMine.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.viewMine.setVisibility(View.GONE);
                }
            }


            // A null or empty display name clears the text, because a recycled holder may still
            // show an earlier row's label.
            if (TextUtils.isEmpty(dynamicMenusBeanList.get(position).getDisplay_name())) {
                holder.itemTvMineFirst.setText("");
            } else
                holder.itemTvMineFirst.setText(dynamicMenusBeanList.get(position).getDisplay_name());

            // The position captured at bind time is used later to look up the clicked item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With open type "app" and jump type "outer_link", the row opens WebActivity
                    // with the display name under "mark" and the link under Constants.URL. With
                    // open type "app" and any other jump type, the code switches on
                    // jump_inner_link to a fixed screen, and a key that matches no case does
                    // nothing. Any open type other than "app" passes the link to the system VIEW
                    // intent.
                    if ("app".equals(dynamicMenusBeanList.get(position).getOuter_link_open_type())) {
                        //内部跳转
                        if ("outer_link".equals(dynamicMenusBeanList.get(position).getJump_type())) {
                            //跳转至外部网页
                            Intent intent = new Intent(MineActivity.this, WebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.MARK, dynamicMenusBeanList.get(position).getDisplay_name());
                            bundle.putString(Constants.URL, dynamicMenusBeanList.get(position).getJump_outer_link());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            switch (dynamicMenusBeanList.get(position).getJump_inner_link()) {
                                //意见反馈
                                case "feedBack":
                                    Intent feedBackIntent = new Intent(MineActivity.this, FeedbackActivity.class);
                                    startActivity(feedBackIntent);
                                    break;

                                //地址管理
                                case "address":
                                    Intent addressIntent = new Intent(MineActivity.this, ManageAdressActivity.class);
                                    startActivity(addressIntent);
                                    break;

                                //任务
                                case "task":
                                    Intent taskIntent = new Intent(MineActivity.this, TaskActivity.class);
                                    startActivity(taskIntent);
                                    break;

                                //正在执行的任务
                                case "dotask":
                                    Intent dotaskIntent = new Intent(MineActivity.this, AcceptTaskActivity.class);
                                    startActivity(dotaskIntent);
                                    break;

                                //用户信息
                                case "user":
                                    Intent userIntent = new Intent(MineActivity.this, PersonalDataActivity.class);
                                    startActivity(userIntent);
                                    break;
                            }
                        }
                    } else {
                        Uri localUri = Uri.parse(dynamicMenusBeanList.get(position).getJump_outer_link());
                        Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
                        // The activity is started from the application context, which is not an
                        // activity, so FLAG_ACTIVITY_NEW_TASK is required for the launch to
                        // succeed.
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(localIntent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dynamicMenusBeanList.size();
        }


        /**
         * Each holder binds its own row view once, when it is created, so rebinding a recycled row
         * reuses the three child views already found.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_tv_mine_first)
            TextView itemTvMineFirst;

            @BindView(R.id.view_mine)
            View viewMine;

            @BindView(R.id.view_mine_separator)
            View viewMineSeparator;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 退出登陆
     */
    @OnClick(R.id.tv_mine_exit)
    public void onClick() {
        // The positive listener only dismisses the dialog, and the negative listener performs the
        // logout request.
        CustomDialog.showYesNoDialog("确定退出登陆吗？", this, new CustomDialog.DialogPositiveListener() {
            @Override
            public void positiveButtonClicked(Dialog dialog) {
                dialog.dismiss();
            }
        }, new CustomDialog.DialogNegtiveListener() {
            @Override
            public void negativeButtonClick(final Dialog dialog) {
                // This dialog stays up until onNext hides it on the main thread.
                UIHelper.showDialogForLoading(MineActivity.this, "退出中,请稍后……", true);
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        String token = SharedPreferencesUtil.getString(MineActivity.this, "token");

                        // The reply is passed on as is, and onNext treats a null or empty string
                        // as a failure.
                        String ss = HttpUrls.outLogin(token);
                        subscriber.onNext(ss);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                UIHelper.hideDialogForLoading();
                                // An empty reply shows a failure toast and leaves the confirmation
                                // dialog open and the stored login values untouched.
                                if (TextUtils.isEmpty(s)) {
                                    T.showShort(MineActivity.this, "退出失败");
                                } else {
                                    try {
                                        // Only a reply that parses as JSON with a "message" string
                                        // clears token, Username, userPhone and isLogin and goes
                                        // to HomeActivity. A parse failure only prints the stack
                                        // trace, and the user stays logged in locally.
                                        JSONObject jsonObject = new JSONObject(s);
                                        T.showShort(MineActivity.this, "" + jsonObject.getString("message"));
                                        dialog.dismiss();
                                        //清除保存的数据
                                        SharedPreferencesUtil.putString(MineActivity.this, "token", "");
                                        SharedPreferencesUtil.putString(MineActivity.this, "Username", "");
                                        SharedPreferencesUtil.putString(MineActivity.this, "userPhone", "");
                                        SharedPreferencesUtil.putBoolean(MineActivity.this, "isLogin", false);
                                        Intent intent = new Intent(MineActivity.this, HomeActivity.class);
                                        // 结束该 Activity 之上的所有Activity并且重新开启此Activity
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
    }
}
