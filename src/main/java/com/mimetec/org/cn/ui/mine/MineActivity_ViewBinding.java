/*
 * Binds MineActivity's header title, menu RecyclerView and exit text from its layout. Clicks on
 * the exit text go through a debouncing listener to the activity's no-argument onClick. The
 * clicked view is kept in tvMineExitView so unbind can remove that listener before it clears the
 * fields and the target.
 */
package com.mimetec.org.cn.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  private View tvMineExitView;

  @UiThread
  public MineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.recycleMine = Utils.findRequiredViewAsType(source, R.id.recycle_mine, "field 'recycleMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_exit, "field 'tvMineExit' and method 'onClick'");
    target.tvMineExit = Utils.castView(view, R.id.tv_mine_exit, "field 'tvMineExit'", TextView.class);
    tvMineExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.recycleMine = null;
    target.tvMineExit = null;

    tvMineExitView.setOnClickListener(null);
    tvMineExitView = null;

    this.target = null;
  }
}
