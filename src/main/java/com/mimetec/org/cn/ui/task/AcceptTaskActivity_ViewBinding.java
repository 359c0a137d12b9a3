/*
 * Links AcceptTaskActivity's bound fields to views found under the given source view, and routes
 * clicks on iv_head_left to the activity's onClick. A binding is made once and then cleared by a
 * single unbind call. Clearing nulls the fields and detaches the listener.
 */
package com.mimetec.org.cn.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class AcceptTaskActivity_ViewBinding<T extends AcceptTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so that unbind can remove its listener later.
   */
  private View view2131624284;

  @UiThread
  public AcceptTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.tablayoutTask = Utils.findRequiredViewAsType(source, R.id.tablayout_task, "field 'tablayoutTask'", TabLayout.class);
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vpTask'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_head_left, "method 'onClick'");
    view2131624284 = view;
    // The debouncing listener ignores a second click that comes right after the first, so finish
    // is not triggered twice by a double tap.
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
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.tablayoutTask = null;
    target.vpTask = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    view2131624284.setOnClickListener(null);
    view2131624284 = null;

    this.target = null;
  }
}
