// ButterKnife binding of TaskFragment: its task list.
package com.mimetec.org.cn.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;

/**
 * Binds only the fragment's XRecyclerView, found under id recycle_have_task; no click listeners
 * are set.
 */
public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.recycle_have_task, "field 'recyclerTask'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field after the fragment's view is gone lets that view be collected; a repeated
    // unbind throws above.
    target.recyclerTask = null;

    this.target = null;
  }
}
