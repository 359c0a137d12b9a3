/*
 * Binds an OrderDetailsAdapter.ViewHolder to its four row views and routes taps on the phone icon
 * to the holder's onClick. Besides filling the holder's fields, the constructor keeps its own
 * reference to the phone view so unbind can remove the listener it installed.
 */
package com.mimetec.org.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class OrderDetailsAdapter$ViewHolder_ViewBinding<T extends OrderDetailsAdapter.ViewHolder> implements Unbinder {
    protected T target;
    private View ivItemOrderPhoneView;

    @UiThread
    public OrderDetailsAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivItemHead = Utils.findRequiredViewAsType(source, R.id.iv_item_head, "field 'ivItemHead'", ImageView.class);
        target.tvItemOrderName = Utils.findRequiredViewAsType(source, R.id.tv_item_order_name, "field 'tvItemOrderName'", TextView.class);
        target.ivItemOrderMore = Utils.findRequiredViewAsType(source, R.id.iv_item_order_more, "field 'ivItemOrderMore'", ImageView.class);
        View view;
        // The phone view is looked up once and serves both as the ivItemOrderPhone field and as
        // the click source.
        view = Utils.findRequiredView(source, R.id.iv_item_order_phone, "field 'ivItemOrderPhone' and method 'onClick'");
        target.ivItemOrderPhone = Utils.castView(view, R.id.iv_item_order_phone, "field 'ivItemOrderPhone'", ImageView.class);
        ivItemOrderPhoneView = view;
        // DebouncingOnClickListener drops taps that follow the first too closely, so a fast double
        // tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivItemHead = null;
        target.tvItemOrderName = null;
        target.ivItemOrderMore = null;
        target.ivItemOrderPhone = null;

        // The listener holds target, so it is removed before the view reference is dropped.
        ivItemOrderPhoneView.setOnClickListener(null);
        ivItemOrderPhoneView = null;

        this.target = null;
    }
}
