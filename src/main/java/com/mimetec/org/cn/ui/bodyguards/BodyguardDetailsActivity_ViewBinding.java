/*
 * Connects BodyguardDetailsActivity's annotated fields to views in the inflated layout, then
 * releases them. The constructor looks up every view by id in source and assigns it to the
 * matching target field. unbind sets all those fields back to null and can run only once per
 * binding.
 */
package com.mimetec.org.cn.ui.bodyguards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.view.AutoHeightListview;
import com.youth.banner.Banner;

public class BodyguardDetailsActivity_ViewBinding<T extends BodyguardDetailsActivity> implements
        Unbinder {
    /**
     * The activity being bound. It is set to null by unbind and doubles as the already-unbound
     * flag.
     */
    protected T target;

    @UiThread
    public BodyguardDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.bannerBodyguardDetails = Utils.findRequiredViewAsType(source, R.id
                .banner_bodyguard_details, "field 'bannerBodyguardDetails'", Banner.class);
        target.tvBodyguardName = Utils.findRequiredViewAsType(source, R.id.tv_bodyguard_name,
                "field 'tvBodyguardName'", TextView.class);
        target.tvBodyguardAge = Utils.findRequiredViewAsType(source, R.id.tv_bodyguard_age,
                "field 'tvBodyguardAge'", TextView.class);
        target.ivBodyguardsSex = Utils.findRequiredViewAsType(source, R.id.iv_bodyguards_sex,
                "field 'ivBodyguardsSex'", ImageView.class);
        target.tvItemBodyguardHeight = Utils.findRequiredViewAsType(source, R.id
                .tv_item_bodyguard_height, "field 'tvItemBodyguardHeight'", TextView.class);
        target.viewItemBodyguardWeight = Utils.findRequiredView(source, R.id
                .view_item_bodyguard_weight, "field 'viewItemBodyguardWeight'");
        target.tvItemBodyguardWeight = Utils.findRequiredViewAsType(source, R.id
                .tv_item_bodyguard_weight, "field 'tvItemBodyguardWeight'", TextView.class);
        target.viewItemBodyguardConstellation = Utils.findRequiredView(source, R.id
                .view_item_bodyguard_constellation, "field 'viewItemBodyguardConstellation'");
        target.tvItemBodyguardConstellation = Utils.findRequiredViewAsType(source, R.id
                .tv_item_bodyguard_constellation, "field 'tvItemBodyguardConstellation'",
                TextView.class);
        target.viewItemBodyguardZodiac = Utils.findRequiredView(source, R.id
                .view_item_bodyguard_zodiac, "field 'viewItemBodyguardZodiac'");
        target.tvItemBodyguardZodiac = Utils.findRequiredViewAsType(source, R.id
                .tv_item_bodyguard_zodiac, "field 'tvItemBodyguardZodiac'", TextView.class);
        target.autoBodyguardDetailsExperience = Utils.findRequiredViewAsType(source, R.id
                .auto_bodyguard_details_experience, "field 'autoBodyguardDetailsExperience'",
                AutoHeightListview.class);
        target.autoBodyguardDetailsHonor = Utils.findRequiredViewAsType(source, R.id
                .auto_bodyguard_details_honor, "field 'autoBodyguardDetailsHonor'",
                AutoHeightListview.class);
        target.tvBodyguardInstructions = Utils.findRequiredViewAsType(source, R.id
                .tv_bodyguard_instructions, "field 'tvBodyguardInstructions'", TextView.class);
        target.layoutExperience = Utils.findRequiredViewAsType(source, R.id.layout_experience,
                "field 'layoutExperience'", LinearLayout.class);
        target.layoutHonor = Utils.findRequiredViewAsType(source, R.id.layout_honor, "field " +
                "'layoutHonor'", LinearLayout.class);
        target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle,
                "field 'tvHeadMiddle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field lets the activity drop its view references once the layout is
        // discarded.
        target.bannerBodyguardDetails = null;
        target.tvBodyguardName = null;
        target.tvBodyguardAge = null;
        target.ivBodyguardsSex = null;
        target.tvItemBodyguardHeight = null;
        target.viewItemBodyguardWeight = null;
        target.tvItemBodyguardWeight = null;
        target.viewItemBodyguardConstellation = null;
        target.tvItemBodyguardConstellation = null;
        target.viewItemBodyguardZodiac = null;
        target.tvItemBodyguardZodiac = null;
        target.autoBodyguardDetailsExperience = null;
        target.autoBodyguardDetailsHonor = null;
        target.tvBodyguardInstructions = null;
        target.layoutExperience = null;
        target.layoutHonor = null;
        target.tvHeadMiddle = null;

        // Marks this binding as used, so the check above catches any later call.
        this.target = null;
    }
}
