/*
 * Renders a list of OrdersBean entries as item_order rows in a RecyclerView. For each position,
 * onBindViewHolder reads the bean and formats its fields into string templates from the Context's
 * resources. It maps the numeric order status to a status label and a button label, and shows or
 * hides optional lines depending on whether their values are empty. Every branch sets the text,
 * and where used the visibility, so a recycled row does not keep another order's content. A
 * listener registered through setOnItemClickLitener receives the tapped row view and its position.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.OrdersBean;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to read the string templates during binding.
     */
    private Context context;
    private List<OrdersBean> bean;
    private OnItemClickLitener mOnItemClickLitener;

    public OrderAdapter(List<OrdersBean> bean, Context context) {
        this.bean = bean;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OrdersBean ordersBean = bean.get(position);
        // The id is concatenated with an empty string, so both the check and the
        // order_details_number template receive its text form.
        if (TextUtils.isEmpty(ordersBean.getId() + "")) {
            holder.itemTvOrderNum.setText("");
        } else {
            holder.itemTvOrderNum.setText(String.format(context.getString(R.string.order_details_number), ordersBean.getId() + ""));
        }
        if (TextUtils.isEmpty(ordersBean.getBodyguard_level())) {
            holder.itemTvOrderType.setText("");
        } else {
            holder.itemTvOrderType.setText(String.format(context.getString(R.string.service_type), ordersBean.getBodyguard_level()));
        }
        String statusText = "";
        String buttonText = "";
        // Status 1 gets its own button label, while 2 to 5 share one. Any other value falls to
        // default and leaves both labels empty, which still clears text left on a recycled row.
        switch (ordersBean.getOrder_status()) {
            case 1:
                statusText = "待付款";
                buttonText = "立即支付";
                break;
            case 2:
                statusText = "待履行";
                buttonText = "查看详情";
                break;
            case 3:
                statusText = "履行中";
                buttonText = "查看详情";
                break;
            case 4:
                statusText = "已完成";
                buttonText = "查看详情";
                break;
            case 5:
                statusText = "已取消";
                buttonText = "查看详情";
                break;
            default:
                break;
        }
        holder.itemTvOrderPayType.setText(statusText);
        holder.itemTvOrderPay.setText(buttonText);

        if (TextUtils.isEmpty(ordersBean.getCreated_at())) {
            holder.itemTvOrderCreateTime.setText("");
        } else {
            holder.itemTvOrderCreateTime.setText(String.format((context.getString(R.string.create_time)), ordersBean.getCreated_at()));
        }
        if (TextUtils.isEmpty(ordersBean.getDuration())) {
            holder.itemTvOrderServiceTime.setText("");
        } else {
            holder.itemTvOrderServiceTime.setText(String.format((context.getString(R.string.service_duration)), ordersBean.getDuration()));
        }
        if (TextUtils.isEmpty(ordersBean.getPeople_count() + "")) {
            holder.itemTvOrderBodyguardsNum.setText("");
        } else {
            holder.itemTvOrderBodyguardsNum.setText(String.format((context.getString(R.string.bodyguards_count)), ordersBean.getPeople_count()));
        }
        if (TextUtils.isEmpty(ordersBean.getCurrent_price())) {
            holder.itemTvOrderMoney.setText("");
        } else {
            holder.itemTvOrderMoney.setText(String.format((context.getString(R.string.orderList_money)), ordersBean.getCurrent_price()));
        }
        // The pay-amount description is hidden only when a price exists and the status is 2. For
        // example, status 1 with price 100 shows the description and fills order_money with 100,
        // while status 2 with price 100 hides it and blanks the amount. An empty price takes the
        // visible branch for any status.
        if (!TextUtils.isEmpty(ordersBean.getCurrent_price()) && ordersBean.getOrder_status() == 2) {
            holder.itemTvOrderPayMoneyDescribe.setVisibility(View.GONE);
            holder.itemTvOrderPayMoney.setText("");
        } else {
            holder.itemTvOrderPayMoneyDescribe.setVisibility(View.VISIBLE);
            holder.itemTvOrderPayMoney.setText(String.format((context.getString(R.string.order_money)), ordersBean.getCurrent_price()));
        }
        // The start time, note and labels lines collapse with GONE when their value is empty. The
        // non-empty branch sets VISIBLE again because a reused row may have been hidden.
        if (TextUtils.isEmpty(ordersBean.getService_at())) {
            holder.itemTvOrderBeginTime.setVisibility(View.GONE);
            holder.itemTvOrderBeginTime.setText("");
        } else {
            holder.itemTvOrderBeginTime.setVisibility(View.VISIBLE);
            holder.itemTvOrderBeginTime.setText(String.format((context.getString(R.string.begin_time)), ordersBean.getService_at()));
        }
        if (TextUtils.isEmpty(ordersBean.getWords())) {
            holder.itemTvOrderNote.setVisibility(View.GONE);
            holder.itemTvOrderNote.setText("");
        } else {
            holder.itemTvOrderNote.setText(String.format((context.getString(R.string.label)), ordersBean.getWords()));
            holder.itemTvOrderNote.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(ordersBean.getLabels())) {
            holder.itemTvOrderLabels.setVisibility(View.GONE);
            holder.itemTvOrderLabels.setText("");
        } else {
            holder.itemTvOrderLabels.setText(String.format((context.getString(R.string.note)), ordersBean.getLabels()));
            holder.itemTvOrderLabels.setVisibility(View.VISIBLE);
        }

        // The listener is read at bind time, so setting it after rows are bound affects only rows
        // bound afterward.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_order_type)
        TextView itemTvOrderType;
        @BindView(R.id.item_tv_order_pay_type)
        TextView itemTvOrderPayType;
        @BindView(R.id.item_tv_order_num)
        TextView itemTvOrderNum;
        @BindView(R.id.item_tv_order_create_time)
        TextView itemTvOrderCreateTime;
        @BindView(R.id.item_tv_order_service_time)
        TextView itemTvOrderServiceTime;
        @BindView(R.id.item_tv_order_begin_time)
        TextView itemTvOrderBeginTime;
        @BindView(R.id.item_tv_order_bodyguards_num)
        TextView itemTvOrderBodyguardsNum;
        @BindView(R.id.item_tv_order_labels)
        TextView itemTvOrderLabels;
        @BindView(R.id.item_tv_order_note)
        TextView itemTvOrderNote;
        @BindView(R.id.item_tv_order_money)
        TextView itemTvOrderMoney;
        @BindView(R.id.item_tv_order_pay_money_descrebe)
        TextView itemTvOrderPayMoneyDescribe;
        @BindView(R.id.item_tv_order_pay_money)
        TextView itemTvOrderPayMoney;
        @BindView(R.id.item_tv_order_pay)
        TextView itemTvOrderPay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by callers to react to a row tap; view is the row's root view.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
