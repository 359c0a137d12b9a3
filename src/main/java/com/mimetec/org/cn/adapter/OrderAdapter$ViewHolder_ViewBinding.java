/*
 * Links an OrderAdapter.ViewHolder to the thirteen TextViews of its order row and releases them
 * again. The constructor looks up every id in the source view as a TextView and assigns it to the
 * matching holder field. unbind clears the same thirteen fields and then the target reference.
 */
package com.mimetec.org.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
     */
    protected T target;

    @UiThread
    public OrderAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a TextView, and
        // the quoted string names the field in that error.
        target.itemTvOrderType = Utils.findRequiredViewAsType(source, R.id.item_tv_order_type, "field 'itemTvOrderType'", TextView.class);
        target.itemTvOrderPayType = Utils.findRequiredViewAsType(source, R.id.item_tv_order_pay_type, "field 'itemTvOrderPayType'", TextView.class);
        target.itemTvOrderNum = Utils.findRequiredViewAsType(source, R.id.item_tv_order_num, "field 'itemTvOrderNum'", TextView.class);
        target.itemTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.item_tv_order_create_time, "field 'itemTvOrderCreateTime'", TextView.class);
        target.itemTvOrderServiceTime = Utils.findRequiredViewAsType(source, R.id.item_tv_order_service_time, "field 'itemTvOrderServiceTime'", TextView.class);
        target.itemTvOrderBeginTime = Utils.findRequiredViewAsType(source, R.id.item_tv_order_begin_time, "field 'itemTvOrderBeginTime'", TextView.class);
        target.itemTvOrderBodyguardsNum = Utils.findRequiredViewAsType(source, R.id.item_tv_order_bodyguards_num, "field 'itemTvOrderBodyguardsNum'", TextView.class);
        target.itemTvOrderLabels = Utils.findRequiredViewAsType(source, R.id.item_tv_order_labels, "field 'itemTvOrderLabels'", TextView.class);
        target.itemTvOrderNote = Utils.findRequiredViewAsType(source, R.id.item_tv_order_note, "field 'itemTvOrderNote'", TextView.class);
        target.itemTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_order_money, "field 'itemTvOrderMoney'", TextView.class);
        // The field is itemTvOrderPayMoneyDescribe, but its id is
        // item_tv_order_pay_money_descrebe; a rename on either side must keep the id spelling the
        // layout uses.
        target.itemTvOrderPayMoneyDescribe = Utils.findRequiredViewAsType(source, R.id.item_tv_order_pay_money_descrebe, "field 'itemTvOrderPayMoneyDescribe'", TextView.class);
        target.itemTvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_order_pay_money, "field 'itemTvOrderPayMoney'", TextView.class);
        target.itemTvOrderPay = Utils.findRequiredViewAsType(source, R.id.item_tv_order_pay, "field 'itemTvOrderPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemTvOrderType = null;
        target.itemTvOrderPayType = null;
        target.itemTvOrderNum = null;
        target.itemTvOrderCreateTime = null;
        target.itemTvOrderServiceTime = null;
        target.itemTvOrderBeginTime = null;
        target.itemTvOrderBodyguardsNum = null;
        target.itemTvOrderLabels = null;
        target.itemTvOrderNote = null;
        target.itemTvOrderMoney = null;
        target.itemTvOrderPayMoneyDescribe = null;
        target.itemTvOrderPayMoney = null;
        target.itemTvOrderPay = null;

        // Clearing target last makes the check above reject any later call.
        this.target = null;
    }
}
