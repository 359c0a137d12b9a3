/*
 * Connects BodyguardListActivity's title text view and recycler to the inflated layout by id.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.mimetec.org.cn.ui.bodyguards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;

public class BodyguardListActivity_ViewBinding<T extends BodyguardListActivity> implements
        Unbinder {
    protected T target;

    @UiThread
    public BodyguardListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle,
                "field 'tvHeadMiddle'", TextView.class);
        target.recyclerBodyguards = Utils.findRequiredViewAsType(source, R.id
                .recycler_bodyguards, "field 'recyclerBodyguards'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, which makes a repeated call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHeadMiddle = null;
        target.recyclerBodyguards = null;

        this.target = null;
    }
}
