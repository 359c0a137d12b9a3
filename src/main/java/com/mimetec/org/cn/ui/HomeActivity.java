/*
 * Home screen that shows a promo banner, a header with the user's name or a login link, and menu
 * tiles that open other screens. onCreate binds the views and then starts separate background
 * requests for banner posts, push registration, the update check and, when logged in, the user
 * profile. Each request is an RxJava Observable that runs its HttpUrls call on the io scheduler
 * and delivers the result on the main thread, so its callbacks can touch the views. Banner entries
 * collect in posts, which both setBanner and the click handlers read by index. The header layout
 * depends on a stored login flag, and onRestart checks that flag again.
 */
package com.mimetec.org.cn.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.PostsBean;
import com.mimetec.org.cn.bean.UpdateBean;
import com.mimetec.org.cn.bean.UserInforBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.bodyguards.BodyguardDetailsActivity;
import com.mimetec.org.cn.ui.bodyguards.BodyguardListActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.ui.message.MessageListActivity;
import com.mimetec.org.cn.ui.mine.MineActivity;
import com.mimetec.org.cn.ui.mine.WebActivity;
import com.mimetec.org.cn.ui.order.OrderActivity;
import com.mimetec.org.cn.ui.place_order.CallBodyguardsActivity;
import com.mimetec.org.cn.ui.place_order.CustomAppointmentActivity;
import com.mimetec.org.cn.utils.Constants;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.layout_head_iv_right)
    LinearLayout layoutHeadIvRight;
    @BindView(R.id.layout_head_right)
    LinearLayout layoutHeadRight;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    /**
     * URL list passed to the carousel; it is rebuilt from posts only when there are two or more
     * posts, so with zero or one post it keeps its earlier contents (empty on first load).
     */
    private List<String> data = new ArrayList<>();
    /**
     * Banner entries from loadData are appended here, and the click handlers look up entries by
     * position, so its order must match the order of images in data.
     */
    private List<PostsBean.DataBean.DynamicPicturesBean> posts = new ArrayList<>();
    /**
     * Created by initPopuptWindow2 and shown by update; the popup's button listeners dismiss this
     * same field, so it must be assigned before showAtLocation is called.
     */
    private PopupWindow pop2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The three requests are independent and may finish in any order; they start after
        // ButterKnife.bind because their callbacks use bound views.
        loadData();
        regisnID();
        update();
        // With the login flag set, the title waits for the profile request; otherwise the app name
        // is set at once.
        if (SharedPreferencesUtil.getBoolean(this, Constants.ISLOGIN)) {
            loadInfo();
        } else {

            tvHeadMiddle.setText(getString(R.string.Appname));
        }

        // Callbacks are posted to the main thread, so none can run before onCreate returns and
        // initUI has set the header.
        initUI();
    }

    private void loadInfo() {
        Observable.create(new Observable.OnSubscribe<UserInforBean>() {
            @Override
            public void call(Subscriber<? super UserInforBean> subscriber) {
                // The token is read inside call, so the preference lookup and the request both run
                // on the io thread; a null bean becomes onError with the generic error text.
                UserInforBean bean = HttpUrls.getUserInfor(SharedPreferencesUtil.getString(HomeActivity.this, "token"));
                if (bean == null) {
                    // None of these subscriptions ever emits onCompleted, so the empty onCompleted
                    // bodies never run; each stream ends after one onNext or onError.
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(bean);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInforBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(HomeActivity.this, e.getMessage());
                        UIHelper.hideDialogForLoading();
                    }

                    @Override
                    public void onNext(UserInforBean userInforBean) {
                        UIHelper.hideDialogForLoading();
                        // Only code 200 with non-null data changes the title; a 200 with null data
                        // leaves the header as it was.
                        if (userInforBean.getCode() == 200) {
                            if (userInforBean.getData() != null) {
                                // Status 1 takes the name from the bodyguard profile and any other
                                // status takes it from current_user; in both cases an empty name
                                // falls back to the phone number.
                                if (userInforBean.getData().getStatus() == 1) {
                                    if (TextUtils.isEmpty(userInforBean.getData().getBodyguard().getName())) {
                                        tvHeadMiddle.setText(userInforBean.getData().getBodyguard().getPhone_number());
                                    } else {
                                        tvHeadMiddle.setText(userInforBean.getData().getBodyguard().getName());
                                    }
                                } else {
                                    if (TextUtils.isEmpty(userInforBean.getData().getCurrent_user().getUsername())) {
                                        tvHeadMiddle.setText(userInforBean.getData().getCurrent_user().getPhone_number());
                                    } else {
                                        tvHeadMiddle.setText(userInforBean.getData().getCurrent_user().getUsername());
                                    }

                                }


                            }
                        } else if (userInforBean.getCode() == 401) {
                            // Code 401 opens the login screen without finishing this one, so on
                            // return onRestart reads the login flag again and refreshes the
                            // header.
                            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        } else {
                            // Appending "" turns a null message into the text "null" rather than
                            // passing null to the toast.
                            T.showShort(HomeActivity.this, userInforBean.getMessage() + "");
                        }
                    }
                });

    }

    /**
     * The left header icon is always hidden; the right side shows either the message icon (logged
     * in) or a text login link, and the two layouts are never visible together.
     */
    private void initUI() {
        ivHeadLeft.setVisibility(View.GONE);
        // The text view is made visible, but whether it appears depends on its parent
        // layoutHeadRight set below.
        tvHeadRight.setVisibility(View.VISIBLE

        );
        if (SharedPreferencesUtil.getBoolean(this, Constants.ISLOGIN, false)) {
            layoutHeadRight.setVisibility(View.GONE);
            layoutHeadIvRight.setVisibility(View.VISIBLE);

        } else {
            layoutHeadIvRight.setVisibility(View.GONE);
            layoutHeadRight.setVisibility(View.VISIBLE);
            tvHeadRight.setText(getString(R.string.land));
            tvHeadMiddle.setText(getString(R.string.Appname));
        }

    }

    /**
     * Fetches the banner posts; every path, success, non-200 code or error, ends in setBanner, so
     * the banner area is always set up.
     */
    private void loadData() {
        Observable.create(new Observable.OnSubscribe<PostsBean>() {
            @Override
            public void call(Subscriber<? super PostsBean> subscriber) {
                PostsBean bean = HttpUrls.getDynamic();
                if (bean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(bean);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(HomeActivity.this, e.getMessage());
                        // On failure posts is still empty on first load, so setBanner falls back
                        // to the static ivBanner image.
                        setBanner();
                    }

                    @Override
                    public void onNext(PostsBean postsBean) {
                        // Pictures are appended only for code 200 with non-null data and a
                        // non-null picture list; any other code shows the server message and still
                        // renders whatever posts holds.
                        if (postsBean.getCode() == 200) {
                            if (postsBean.getData() != null) {
                                if (postsBean.getData().getDynamic_pictures() != null ) {
                                    posts.addAll(postsBean.getData().getDynamic_pictures());

                                }

                            }
                        } else {
                            T.showShort(HomeActivity.this, postsBean.getMessage());
                        }
                        setBanner();
                    }
                });
    }

    /**
     * Chooses the display by post count: 0 shows ivBanner with its layout image, 1 loads that
     * single picture into ivBanner with Glide, and for example 3 fills data with three URLs and
     * shows the carousel.
     */
    private void setBanner() {
        if (posts.size() == 0) {
            banner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
        } else if (posts.size() == 1) {
            banner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(posts.get(0).getPicture_download_url())
                    .placeholder(R.drawable.banner_waitting).error(R.drawable.banner_waitting)
                    .into(ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Open type "app" stays inside the app: jump type "outer_link" opens
                    // WebActivity with the display name and link, and any other jump type opens
                    // BodyguardDetailsActivity with jump_menu under "userId"; any other
                    // open type hands the link to an external viewer.
                    if ("app".equals(posts.get(0).getOuter_link_open_type())) {
                        if ("outer_link".equals(posts.get(0).getJump_type())) {
                            Intent it = new Intent(HomeActivity.this, WebActivity.class);
                            Bundle bd = new Bundle();
                            bd.putString("mark", posts.get(0).getDisplay_name());
                            bd.putString(Constants.URL, posts.get(0).getJump_outer_link());
                            it.putExtras(bd);
                            startActivity(it);
                        } else {
                            Intent it = new Intent(HomeActivity.this, BodyguardDetailsActivity.class);
                            Bundle bd = new Bundle();
                            bd.putString("userId", posts.get(0).getJump_menu());
                            it.putExtras(bd);
                            startActivity(it);

                        }
                    } else {
                        // The intent is started from the application context, which Android only
                        // allows with FLAG_ACTIVITY_NEW_TASK set.
                        Uri localUri = Uri.parse(posts.get(0).getJump_outer_link());
                        Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(localIntent);
                    }


                }
            });

        } else {
            banner.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            // Clearing data first keeps repeated calls from doubling the URLs; posts itself is not
            // cleared here.
            data.clear();
            for (int i = 0; i < posts.size(); i++) {
                data.add(posts.get(i).getPicture_download_url());
            }
        }


        // These lines run in all three branches, so the hidden carousel is also started in the
        // zero and one post cases, with data as it stands.
        banner.setImages(data);
        banner.setImageLoader(new GlideImageLoader());
        // Delay between slides, in milliseconds.
        banner.setDelayTime(4000);
        banner.start();
        // Uses the same routing as the single image handler, with position minus one as the index
        // into posts, so tapping the second slide gives position 2 and reads posts.get(1).
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // banner positions are 1-based
                if ("app".equals(posts.get(position - 1).getOuter_link_open_type())) {

                    if ("outer_link".equals(posts.get(position - 1).getJump_type())) {
                        Intent it = new Intent(HomeActivity.this, WebActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("mark", posts.get(position - 1).getDisplay_name());

                        bd.putString(Constants.URL, posts.get(position - 1).getJump_outer_link());
                        it.putExtras(bd);
                        startActivity(it);
                    } else {
                        Intent it = new Intent(HomeActivity.this, BodyguardDetailsActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("userId", posts.get(position - 1).getJump_menu());
                        it.putExtras(bd);
                        startActivity(it);

                    }
                } else {
                    Uri localUri = Uri.parse(posts.get(position - 1).getJump_outer_link());
                    Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(localIntent);
                }


            }
        });


    }

    /**
     * Adapter that Banner calls for each slide: path is an entry from data (a picture URL string),
     * loaded by Glide with the same placeholder and error drawable as the single-image case.
     */
    public class GlideImageLoader implements ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .placeholder(R.drawable.banner_waitting).error(R.drawable.banner_waitting)
                    .into(imageView);
        }

    }

    /**
     * One handler for the header and all menu views; an id added here also needs a case in the
     * switch, or the default case ignores the click.
     */
    @OnClick({R.id.tv_head_right, R.id.iv_head_right,
            R.id.layout_bodyguards_recommended, R.id.btn_call_bodyguards,
            R.id.layout_appointment, R.id.layout_order, R.id.layout_mine,
            R.id.layout_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_main:
                // Tapping the main layout background closes the soft keyboard by its window token.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
            case R.id.layout_bodyguards_recommended:
                jumpActivity(BodyguardListActivity.class);
                break;
            case R.id.layout_appointment:
                // Appointment, orders and call-bodyguards require login through isLogin; the
                // bodyguard list, mine and message screens open without a check.
                if (isLogin()) {
                    jumpActivity(CustomAppointmentActivity.class);
                }
                break;
            case R.id.layout_order:
                if (isLogin()) {
                    jumpActivity(OrderActivity.class);
                }
                break;
            case R.id.layout_mine:
                jumpActivity(MineActivity.class);
                break;
            case R.id.btn_call_bodyguards:
                if (isLogin()) {
                    jumpActivity(CallBodyguardsActivity.class);
                }
                break;
            case R.id.tv_head_right:
                jumpActivity(LoginActivity.class);
                break;
            case R.id.iv_head_right:
                jumpActivity(MessageListActivity.class);
                break;
            default:
                break;

        }
    }


    /**
     * Starts the given screen with a plain explicit intent and no extras.
     */
    private void jumpActivity(Class cla) {
        Intent intent = new Intent(HomeActivity.this, cla);
        startActivity(intent);
    }

    /**
     * Returns true when the login flag is set; otherwise it opens LoginActivity as a side effect
     * and returns false, so callers only need to skip their own navigation.
     */
    private boolean isLogin() {
        boolean islogin = false;
        if (!SharedPreferencesUtil.getBoolean(this, Constants.ISLOGIN, false)) {
            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            islogin = true;

        }

        return islogin;
    }

    /**
     * Sends the JPush registration ID and the saved token to the server; an empty response becomes
     * onError, which is silently ignored, and success only writes a debug log.
     */
    private void regisnID() {
        // Read on the main thread and declared final so the anonymous OnSubscribe can capture it
        // for the io thread.
        final String id = JPushInterface.getRegistrationID(HomeActivity.this);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String ss = HttpUrls.setJpush(id, SharedPreferencesUtil.getString(HomeActivity.this, "token"));
                if (TextUtils.isEmpty(ss)) {
                    subscriber.onError(new Throwable(getString(R.string.error)));

                } else {
                    subscriber.onNext(ss);

                }

            }
        })
                .subscribeOn(Schedulers.io())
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
                           }

                );
    }

    /**
     * Asks the server for the latest app version and shows the upgrade popup when it is newer than
     * the installed one.
     */
    private void update() {
        Observable.create(new Observable.OnSubscribe<UpdateBean>() {
            @Override
            public void call(Subscriber<? super UpdateBean> subscriber) {
                UpdateBean bean = HttpUrls.update(SharedPreferencesUtil.getString(HomeActivity.this, "token"));
                if (bean != null) {
                    subscriber.onNext(bean);

                } else {
                    subscriber.onError(new Throwable(getString(R.string.error)));

                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateBean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   T.showShort(HomeActivity.this, e.getMessage());
                               }

                               @Override
                               public void onNext(UpdateBean updateBean) {
                                   // Without version data the server's message is shown as a toast
                                   // and no comparison is made.
                                   if (updateBean.getData() == null) {
                                       T.show(HomeActivity.this, updateBean.getMessage(), Toast.LENGTH_SHORT);


                                   } else {
                                       PackageManager pm = getApplicationContext().getPackageManager();
                                       final UpdateBean.DataBean.AppVersionBean bean = updateBean.getData().getApp_version();
                                       try {
                                           // Installed version of this package; getPackageInfo
                                           // throws the checked NameNotFoundException, hence the
                                           // catch.
                                           PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
                                           String versionName = pi.versionName;
                                           // compare versions number by number between the dots,
                                           // a missing number counting as 0
                                           String[] versionOrder = versionName.split("\\.");
                                           String[] versionNew = bean.getVersion().split("\\.");
                                           L.d("------提取后现版本号---------" + versionName + "------更新版本号------" + bean.getVersion());
                                           int newer = 0;
                                           for (int i = 0; newer == 0 && i < Math.max(versionOrder.length, versionNew.length); i++) {
                                               newer = Integer.compare(i < versionNew.length ? Integer.parseInt(versionNew[i]) : 0,
                                                       i < versionOrder.length ? Integer.parseInt(versionOrder[i]) : 0);
                                           }
                                           // Example: installed "2.9.0", server "2.10" is newer as
                                           // 10 > 9, so the popup is built and shown; server "2.9"
                                           // equals it.
                                           if (newer > 0) {
                                               initPopuptWindow2(bean.getId(), bean.getVersion(), bean.getModify_content(),
                                                       bean.getUpdate_address());
                                               // The popup is centred over layoutMain;
                                               // initPopuptWindow2 on the line above must run first
                                               // because it creates pop2.
                                               pop2.showAtLocation(layoutMain, Gravity.CENTER, 0, 0);

                                           }
                                       } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                                           // a version that is not numbers offers no update
                                           e.printStackTrace();
                                       }
                                   }
                               }
                           }

                );
    }

    /**
     * Builds a full-screen popup from the datapick1 layout that fills in the version title and
     * change notes and wires the cancel and upgrade buttons; id selects their labels and what
     * cancel does.
     */
    private void initPopuptWindow2(final Integer id, String version, String content, final String update_address) {

        pop2 = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.datapick1, null);
        // A transparent ColorDrawable(0) background, full-screen size and outside touch turned off
        // mean taps outside the content do not dismiss it; the buttons below close it.
        pop2.setBackgroundDrawable(new ColorDrawable(0));
        pop2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop2.setFocusable(false);
        pop2.setOutsideTouchable(false);
        pop2.setContentView(view);


        TextView mTv1 = (TextView) view.findViewById(R.id.mTv1);
        TextView mTv2 = (TextView) view.findViewById(R.id.mTv2);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button set = (Button) view.findViewById(R.id.set);
        // id 3 marks a forced update: cancelling exits the app
        if (id == 3) {
            cancel.setText("退出");
            set.setText("立即去升级");
        } else {
            cancel.setText("暂不升级");
            set.setText("立即去升级");
        }
        // The version string goes into the %s, so "1.3.0" yields a title ending in "(V1.3.0)".
        String tv_version = String.format("有新的版本(V%s)", version);
        mTv1.setText(tv_version);
        mTv2.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When id is 3, cancel finishes the activity and System.exit(0) ends the process;
                // any other id just dismisses the popup.
                if (id == 3) {
                    finish();
                    System.exit(0);

                } else {
                    pop2.dismiss();
                }

            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then update_address is opened in an external
                // viewer from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
                pop2.dismiss();
                Uri localUri = Uri.parse(update_address);
                Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(localIntent);

            }
        });

    }


    /**
     * Runs when the user returns to this screen, for example from LoginActivity: it reads the
     * "isLogin" preference, swaps the header right side as initUI does and reloads the profile
     * title when logged in.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (SharedPreferencesUtil.getBoolean(this, Constants.ISLOGIN, false)) {
            layoutHeadRight.setVisibility(View.GONE);
            layoutHeadIvRight.setVisibility(View.VISIBLE);
            loadInfo();
        } else {
            layoutHeadIvRight.setVisibility(View.GONE);
            layoutHeadRight.setVisibility(View.VISIBLE);
            tvHeadRight.setText(getString(R.string.land));
            tvHeadMiddle.setText(getString(R.string.Appname));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();


        // The JPush resume and pause calls are paired with this activity's lifecycle so each
        // onResume has a matching onPause.
        JPushInterface.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);

    }
}
