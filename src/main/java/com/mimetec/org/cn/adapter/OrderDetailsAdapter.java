/*
 * Lists the UserBean entries of an order as item_order_details rows, each with a Glide-loaded
 * avatar, a name and a phone icon. Tapping a row starts BodyguardDetailsActivity with the user's
 * id and an order marker in its extras. Tapping the phone icon opens a yes/no dialog showing the
 * number, and the dialog's negative button starts an ACTION_CALL intent for it. The holder finds
 * the entry for a phone tap through the position stored as the icon's tag during binding.
 */
package com.mimetec.org.cn.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.UserBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.bodyguards.BodyguardDetailsActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.CustomDialog;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
    private Context context;
    private List<UserBean> bean;

    public OrderDetailsAdapter(List<UserBean> bean, Context context) {
        this.bean = bean;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_order_details, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context)
                .load(HttpUrls.Image_url + bean.get(position).getAvatar_image_key())
                .into(holder.ivItemHead);
        if (TextUtils.isEmpty(bean.get(position).getName())) {
            holder.tvItemOrderName.setText("");
        } else {
            holder.tvItemOrderName.setText(bean.get(position).getName());
        }
        // Storing the position as the tag lets the holder's onClick find the entry. Holders are
        // reused across positions, so the tag is rewritten on every bind.
        holder.ivItemOrderPhone.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BodyguardDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The extras carry the ORDER key set to "order" and userId as a string converted
                // with String.valueOf.
                bundle.putString(Constants.ORDER, "order");
                bundle.putString("userId", String.valueOf(bean.get(position).getUser_id()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return bean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_head)
        ImageView ivItemHead;
        @BindView(R.id.tv_item_order_name)
        TextView tvItemOrderName;
        @BindView(R.id.iv_item_order_more)
        ImageView ivItemOrderMore;
        @BindView(R.id.iv_item_order_phone)
        ImageView ivItemOrderPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.iv_item_order_phone)
        public void onClick() {
            // Casting the tag to int unboxes the Integer set in onBindViewHolder, so the icon must
            // have been bound before it is tapped.
            final int positon = (int) ivItemOrderPhone.getTag();
            CustomDialog.showYesNoDialog("拨打电话\n" + bean.get(positon).getPhone_number(), context, new CustomDialog.DialogPositiveListener() {
                @Override
                public void positiveButtonClicked(Dialog dialog) {
                    // The positive button only dismisses the dialog; the call is placed from the
                    // negative button below.
                    dialog.dismiss();
                }
            }, new CustomDialog.DialogNegtiveListener() {
                @Override
                public void negativeButtonClick(Dialog dialog) {
                    // ACTION_CALL dials at once and needs the call-phone permission. A failure
                    // from startActivity, such as no handler or a denied permission, is caught and
                    // shown as a long toast instead of ending the app.
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.get(positon).getPhone_number()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        T.showLong(context, "号码失效或无有效手机卡");
                    }
                }
            });
        }

    }
}
