/*
 * Shows bodyguard profiles in a RecyclerView, where onCreateViewHolder inflates item_bodyguards
 * for each row. onBindViewHolder loads the avatar with Glide and fills name, age, height, weight,
 * constellation, zodiac and a sex icon from the BodyguardBean at that position. Height, weight and
 * constellation each show or hide a companion view alongside their text. Clicks on a row go to an
 * optional OnItemClickLitener set through setOnItemClickLitener.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.BodyguardBean;
import com.mimetec.org.cn.http.HttpUrls;

import java.util.List;

public class BodyguardsAdapter extends RecyclerView.Adapter<BodyguardsAdapter.ViewHolder> {
    /**
     * List supplied by the caller and read by index; getItemCount needs it to be non-null.
     */
    private List<BodyguardBean> bean;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public BodyguardsAdapter(List<BodyguardBean> bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_bodyguard_head)
        ImageView ivItemBodyguardHead;
        @BindView(R.id.tv_item_bodyguard_name)
        TextView tvItemBodyguardName;
        @BindView(R.id.tv_item_bodyguard_age)
        TextView tvItemBodyguardAge;
        @BindView(R.id.iv_item_bodyguard_sex)
        ImageView ivItemBodyguardSex;
        @BindView(R.id.tv_item_bodyguard_height)
        TextView tvItemBodyguardHeight;
        @BindView(R.id.tv_item_bodyguard_weight)
        TextView tvItemBodyguardWeight;
        @BindView(R.id.view_item_bodyguard_height)
        View viewItemBodyguardHeight;
        @BindView(R.id.view_item_bodyguard_weight)
        View viewItemBodyguardWeight;
        @BindView(R.id.tv_item_bodyguard_constellation)
        TextView tvItemBodyguardConstellation;
        @BindView(R.id.tv_item_bodyguard_zodiac)
        TextView tvItemBodyguardZodiac;
        @BindView(R.id.view_item_bodyguard_constellation)
        View viewItemBodyguardConstellation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // RecyclerView adds rows itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_bodyguards, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BodyguardBean bodyguardBean = bean.get(position);
        // The avatar URL is HttpUrls.Image_url followed by the bean's image key; a failed load
        // shows the banner drawable, and the image is cropped to fill the view.
        Glide.with(context).load(HttpUrls.Image_url + bodyguardBean.getAvatar_image_key())
                .error(R.drawable.banner)
                .centerCrop().into(holder.ivItemBodyguardHead);
        // Empty or null names are cleared explicitly so recycled rows do not keep old text.
        if (TextUtils.isEmpty(bodyguardBean.getName())) {
            holder.tvItemBodyguardName.setText("");
        } else {
            holder.tvItemBodyguardName.setText(bodyguardBean.getName());
        }
        // The age text is the number plus "岁", e.g. 25 becomes "25岁".
        if (TextUtils.isEmpty(bodyguardBean.getAge() + "")) {
            holder.tvItemBodyguardAge.setText("");
        } else {
            holder.tvItemBodyguardAge.setText(bodyguardBean.getAge() + "岁");
        }
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before; e.g. height "175" shows "175cm" with its view visible, while an empty
        // height hides that view.
        if (TextUtils.isEmpty(bodyguardBean.getHeight())) {
            holder.tvItemBodyguardHeight.setText("");
            holder.viewItemBodyguardHeight.setVisibility(View.GONE);
        } else {
            holder.tvItemBodyguardHeight.setText(bodyguardBean.getHeight() + "cm");
            holder.viewItemBodyguardHeight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyguardBean.getWeight())) {
            holder.tvItemBodyguardWeight.setText("");
            holder.viewItemBodyguardWeight.setVisibility(View.GONE);
        } else {
            holder.tvItemBodyguardWeight.setText(bodyguardBean.getWeight() + "kg");
            holder.viewItemBodyguardWeight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyguardBean.getConstellation())) {
            holder.tvItemBodyguardConstellation.setText("");
            holder.viewItemBodyguardConstellation.setVisibility(View.GONE);
        } else {
            holder.tvItemBodyguardConstellation.setText(bodyguardBean.getConstellation());
            holder.viewItemBodyguardConstellation.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyguardBean.getZodiac())) {
            holder.tvItemBodyguardZodiac.setText("");
        } else {
            holder.tvItemBodyguardZodiac.setText(bodyguardBean.getZodiac());
        }
        // Only the exact string "0" picks the man icon; any other value, null included, shows the
        // other icon.
        if ("0".equals(bodyguardBean.getSex())) {//男
            holder.ivItemBodyguardSex.setImageResource(R.drawable.ic_man);
        } else {//女
            holder.ivItemBodyguardSex.setImageResource(R.drawable.ic_feman);
        }
        // The click listener is attached only when one was set before this bind, and it reports
        // the position as of this bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return bean.size();
    }

    /**
     * 使用接口回调方法
     */
    public interface OnItemClickLitener {
        /**
         * Gets the row view and the position it had at its last bind.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Rows bound before this call get no item handler until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
