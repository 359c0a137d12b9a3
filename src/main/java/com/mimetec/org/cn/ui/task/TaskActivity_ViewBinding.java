/*
 * Links TaskActivity's title text and recycler view to views found under the given source view,
 * and unbind sets both back to null. No click listeners are bound, so unbind only clears fields. A
 * binding can be cleared once.
 */
package com.mimetec.org.cn.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    // Throws if recycle_task is missing or is not an XRecyclerView.
    target.recycleTask = Utils.findRequiredViewAsType(source, R.id.recycle_task, "field 'recycleTask'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.recycleTask = null;

    this.target = null;
  }
}
