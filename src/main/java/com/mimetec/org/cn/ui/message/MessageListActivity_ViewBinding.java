/*
 * Connects the title TextView and the XRecyclerView of a MessageListActivity to the views with
 * matching ids inside the source view. unbind nulls both fields and the target. Because target is
 * cleared, a second unbind throws IllegalStateException.
 */
package com.mimetec.org.cn.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    // The lookup fails with an exception naming recycleMessage if the id is absent or the view is
    // not an XRecyclerView.
    target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recycleMessage'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.recycleMessage = null;

    this.target = null;
  }
}
