/*
 * Shows the full profile of one bodyguard, chosen by the "userId" extra, in one screen. onCreate
 * binds the views, sets the title and starts loadData. loadData fetches the details bean on an IO
 * thread and hands the result to setData on the main thread. setData fills the image banner, the
 * basic fields and two auto-height lists (honours and work experience), and hides each section
 * whose data is missing. The optional type extra decides whether certificate pictures join the
 * poster pictures in the banner.
 */
package com.mimetec.org.cn.ui.bodyguards;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.BodyguardDetailsAdapter;
import com.mimetec.org.cn.adapter.BodyguardHonorAdapter;
import com.mimetec.org.cn.bean.BodyguardBean;
import com.mimetec.org.cn.bean.BodyguardsDetailsBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.AutoHeightListview;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BodyguardDetailsActivity extends BaseActivity {

    @BindView(R.id.banner_bodyguard_details)
    Banner bannerBodyguardDetails;
    @BindView(R.id.tv_bodyguard_name)
    TextView tvBodyguardName;
    @BindView(R.id.tv_bodyguard_age)
    TextView tvBodyguardAge;
    @BindView(R.id.iv_bodyguards_sex)
    ImageView ivBodyguardsSex;
    @BindView(R.id.tv_item_bodyguard_height)
    TextView tvItemBodyguardHeight;
    @BindView(R.id.view_item_bodyguard_weight)
    View viewItemBodyguardWeight;
    @BindView(R.id.tv_item_bodyguard_weight)
    TextView tvItemBodyguardWeight;
    @BindView(R.id.view_item_bodyguard_constellation)
    View viewItemBodyguardConstellation;
    @BindView(R.id.tv_item_bodyguard_constellation)
    TextView tvItemBodyguardConstellation;
    @BindView(R.id.view_item_bodyguard_zodiac)
    View viewItemBodyguardZodiac;
    @BindView(R.id.tv_item_bodyguard_zodiac)
    TextView tvItemBodyguardZodiac;
    @BindView(R.id.auto_bodyguard_details_experience)
    AutoHeightListview autoBodyguardDetailsExperience;
    @BindView(R.id.auto_bodyguard_details_honor)
    AutoHeightListview autoBodyguardDetailsHonor;
    @BindView(R.id.tv_bodyguard_instructions)
    TextView tvBodyguardInstructions;
    @BindView(R.id.layout_experience)
    LinearLayout layoutExperience;
    @BindView(R.id.layout_honor)
    LinearLayout layoutHonor;
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    /**
     * Picture URLs for the banner, rebuilt on every setData call: posters first, then
     * certificates.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Rows for the work-experience list; each map holds a "time" key and an "event" key for
     * BodyguardDetailsAdapter.
     */
    private List<Map<String, String>> mapWork = new ArrayList<>();
    /**
     * Rows for the honour list, with the same "time"/"event" keys, read by BodyguardHonorAdapter.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();
    private String id;//ID
    /**
     * When non-empty, certificate pictures are added to the banner; null or empty means posters
     * only.
     */
    private String type;//类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bodyguard_details);
        ButterKnife.bind(this);
        // The intent must carry extras with "userId", which BodyguardListActivity supplies;
        // without any extras getExtras() returns null and this line throws.
        id = getIntent().getExtras().getString("userId");
        // Defaults to null when the extra is absent, which keeps certificates out of the banner.
        type = getIntent().getExtras().getString(Constants.ORDER, null);
        initUI();
        loadData();
    }

    private void initUI() {
        tvHeadMiddle.setText("特卫详情");

    }

    private void loadData() {
        UIHelper.showDialogForLoading(BodyguardDetailsActivity.this, "数据提交中,请稍后……", false);
        // HttpUrls.getBodyguardDetails runs on the IO scheduler. A null bean becomes an error
        // carrying the R.string.error text. Results are observed on the main thread, so the
        // subscriber can touch views directly.
        Observable.create(new Observable.OnSubscribe<BodyguardsDetailsBean>() {
            @Override
            public void call(Subscriber<? super BodyguardsDetailsBean> subscriber) {
                BodyguardsDetailsBean bodyguardsDetailsBean = HttpUrls.getBodyguardDetails(id);
                if (bodyguardsDetailsBean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(bodyguardsDetailsBean);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<BodyguardsDetailsBean>() {
                    // Left empty because the source only ever signals onNext or onError. Hiding
                    // the dialog therefore happens in those two callbacks.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(BodyguardDetailsActivity.this, e.getMessage());
                        UIHelper.hideDialogForLoading();
                    }

                    @Override
                    public void onNext(BodyguardsDetailsBean bodyguardsDetailsBean) {
                        // Code 200 means success. Any other code shows the server message instead.
                        // A 200 with null data leaves every view as the layout set it.
                        if (bodyguardsDetailsBean.getCode() == 200) {
                            if (bodyguardsDetailsBean.getData() != null) {
                                setData(bodyguardsDetailsBean.getData().getBodyguard());
                            }
                        } else {
                            T.showShort(BodyguardDetailsActivity.this, bodyguardsDetailsBean
                                    .getMessage());
                        }
                        UIHelper.hideDialogForLoading();
                    }
                });
    }

    private void setData(BodyguardBean bodyguardsDetailsBean) {
        // Cleared first so a repeated call does not stack picture URLs from an earlier response.
        data.clear();
        // The poster check alone sets the banner to visible or gone; the certificate step below
        // can only turn it back on.
        if (bodyguardsDetailsBean.getPosters() != null && bodyguardsDetailsBean.getPosters()
                .size() >
                0) {
            bannerBodyguardDetails.setVisibility(View.VISIBLE);
            for (int i = 0; i < bodyguardsDetailsBean.getPosters().size(); i++) {
                data.add(bodyguardsDetailsBean.getPosters().get(i).getPicture_url());
            }
        } else {
            bannerBodyguardDetails.setVisibility(View.GONE);
        }
        // Example: no posters, type "x" and two certificates. The banner is first set to GONE,
        // then made VISIBLE here with two URLs. With an empty type it stays hidden.
        if (!TextUtils.isEmpty(type) && bodyguardsDetailsBean.getCertificates() != null &&
                bodyguardsDetailsBean.getCertificates().size() > 0) {
            bannerBodyguardDetails.setVisibility(View.VISIBLE);
            for (int i = 0; i < bodyguardsDetailsBean.getCertificates().size(); i++) {
                data.add(bodyguardsDetailsBean.getCertificates().get(i).getPicture_url());
            }
        }
        // Visibility serves as the "has pictures" flag, so the banner is configured and started
        // only when at least one list added URLs.
        if (bannerBodyguardDetails.getVisibility() == View.VISIBLE) {
            bannerBodyguardDetails.setImages(data);
            bannerBodyguardDetails.setImageLoader(new GlideImageLoader());
            // Banner slides change every 5000 ms.
            bannerBodyguardDetails.setDelayTime(5000);//轮播时间
            bannerBodyguardDetails.start();
        }
        if (!TextUtils.isEmpty(bodyguardsDetailsBean.getName())) {
            tvBodyguardName.setText(bodyguardsDetailsBean.getName());
        }

        // The age is turned into a string and formatted into R.string.age.
        if (!TextUtils.isEmpty(bodyguardsDetailsBean.getAge() + "")) {
            tvBodyguardAge.setText(String.format(getString(R.string.age), bodyguardsDetailsBean
                    .getAge() + ""));
        }
        // Only the exact string "0" selects the male icon. Any other value, including null, shows
        // ic_feman.
        if ("0".equals(bodyguardsDetailsBean.getSex())) {
            ivBodyguardsSex.setImageResource(R.drawable.ic_man);
        } else {
            ivBodyguardsSex.setImageResource(R.drawable.ic_feman);
        }
        // Height and name keep their layout text when empty. Weight, constellation and zodiac
        // instead hide their whole container view.
        if (!TextUtils.isEmpty(bodyguardsDetailsBean.getHeight())) {
            tvItemBodyguardHeight.setText(String.format(getString(R.string.height),
                    bodyguardsDetailsBean.getHeight()));
        }
        if (!TextUtils.isEmpty(bodyguardsDetailsBean.getWeight())) {
            tvItemBodyguardWeight.setText(String.format(getString(R.string.weight),
                    bodyguardsDetailsBean.getWeight()));
            viewItemBodyguardWeight.setVisibility(View.VISIBLE);
        } else {
            viewItemBodyguardWeight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bodyguardsDetailsBean.getConstellation())) {
            tvItemBodyguardConstellation.setText(bodyguardsDetailsBean.getConstellation());
            viewItemBodyguardConstellation.setVisibility(View.VISIBLE);
        } else {
            viewItemBodyguardConstellation.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bodyguardsDetailsBean.getZodiac())) {
            tvItemBodyguardZodiac.setText(bodyguardsDetailsBean.getZodiac());
            viewItemBodyguardZodiac.setVisibility(View.VISIBLE);
        } else {
            viewItemBodyguardZodiac.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bodyguardsDetailsBean.getDescription())) {
            tvBodyguardInstructions.setText(bodyguardsDetailsBean.getDescription());
        }
        // Each honour becomes one row: "time" is won_on, and "event" is the event text followed
        // directly by the grade, with no separator.
        if (bodyguardsDetailsBean.getHonours() != null && bodyguardsDetailsBean.getHonours()
                .size() > 0) {
            layoutHonor.setVisibility(View.VISIBLE);
            for (int i = 0; i < bodyguardsDetailsBean.getHonours().size(); i++) {
                Map<String, String> map = new ArrayMap<>();
                map.put("time", bodyguardsDetailsBean.getHonours().get(i).getWon_on());
                map.put("event", bodyguardsDetailsBean.getHonours().get(i).getEvent() +
                        (bodyguardsDetailsBean.getHonours().get(i).getGrade()));
                // Rows are appended to mapList, and a new adapter is attached on each call.
                mapList.add(map);
            }
            BodyguardHonorAdapter adapter = new BodyguardHonorAdapter(mapList, this);
            autoBodyguardDetailsHonor.setAdapter(adapter);
        } else {
            layoutHonor.setVisibility(View.GONE);
        }
        // Each experience row gets "time" as begin date + " — " + end date, for example "2015 —
        // 2018". Its "event" is the company name joined directly to the position title.
        if (bodyguardsDetailsBean.getWork_experiences() != null && bodyguardsDetailsBean
                .getWork_experiences().size() > 0) {
            layoutExperience.setVisibility(View.VISIBLE);
            for (int i = 0; i < bodyguardsDetailsBean.getWork_experiences().size(); i++) {
                Map<String, String> map = new ArrayMap<>();
                String time = bodyguardsDetailsBean.getWork_experiences().get(i).getBegin_date()
                        + " — " + bodyguardsDetailsBean.getWork_experiences().get(i)
                        .getEnd_date();
                map.put("time", time);
                map.put("event", bodyguardsDetailsBean.getWork_experiences().get(i)
                        .getCompany_name
                                () + bodyguardsDetailsBean.getWork_experiences().get(i)
                        .getPosition_title());
                mapWork.add(map);
            }
            BodyguardDetailsAdapter adapter = new BodyguardDetailsAdapter(mapWork, this);
            autoBodyguardDetailsExperience.setAdapter(adapter);
        } else {
            layoutExperience.setVisibility(View.GONE);
        }
    }

    /**
     * The banner calls displayImage for each entry in data. Glide shows banner_waitting while
     * loading and again if the load fails.
     */
    public class GlideImageLoader implements ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).placeholder(R.drawable.banner_waitting).error(R
                    .drawable.banner_waitting)
                    .into(imageView);

        }
    }
}
