/*
 * Connects a MessageAdapter.ViewHolder to the four views in its message row and later releases
 * them. The constructor looks up each id in the source view and stores the result in the holder's
 * fields. unbind nulls those fields and the stored target, so it can succeed only once.
 */
package com.mimetec.org.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so the row layout must contain
        // all four ids.
        target.itemViewMessageRead = Utils.findRequiredView(source, R.id.item_view_message_read, "field 'itemViewMessageRead'");
        target.itemTvMessageHead = Utils.findRequiredViewAsType(source, R.id.item_tv_message_head, "field 'itemTvMessageHead'", TextView.class);
        target.itemTvMessageTime = Utils.findRequiredViewAsType(source, R.id.item_tv_message_time, "field 'itemTvMessageTime'", TextView.class);
        target.itemTvMessageContant = Utils.findRequiredViewAsType(source, R.id.item_tv_message_contant, "field 'itemTvMessageContant'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemViewMessageRead = null;
        target.itemTvMessageHead = null;
        target.itemTvMessageTime = null;
        target.itemTvMessageContant = null;

        this.target = null;
    }
}
