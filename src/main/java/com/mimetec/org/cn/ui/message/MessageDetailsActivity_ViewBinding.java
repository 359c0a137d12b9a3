/*
 * Connects the four TextView fields of a MessageDetailsActivity to the views with matching ids
 * inside the source view, casting each one to TextView. unbind nulls those fields and the target.
 * Because it clears target, a second unbind throws IllegalStateException instead of running again.
 */
package com.mimetec.org.cn.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class MessageDetailsActivity_ViewBinding<T extends MessageDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception thrown when the id is missing or the
    // view is not a TextView.
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.tvMessageTittle = Utils.findRequiredViewAsType(source, R.id.tv_message_tittle, "field 'tvMessageTittle'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageContanct = Utils.findRequiredViewAsType(source, R.id.tv_message_contanct, "field 'tvMessageContanct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.tvMessageTittle = null;
    target.tvMessageTime = null;
    target.tvMessageContanct = null;

    this.target = null;
  }
}
