/*
 * Connects SubmitOrderActivity's annotated fields to views found under a source view and routes
 * clicks from three views to its onClick. The constructor looks up each view by id, checks its
 * type, and stores it in the target. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind reverses all of this and may be called only once.
 */
package com.mimetec.org.cn.ui.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a second unbind is detected that way.
   */
  protected T target;

  /**
   * These are kept only so unbind can clear the listeners; viewPay has no matching field in the
   * activity.
   */
  private View viewZfb;
  private View viewWx;
  private View viewPay;

  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_order_time_length, "field 'tvOrderTimeLength'", TextView.class);
    target.tvOrderPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_order_people_count, "field 'tvOrderPeopleCount'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderPreferentialDescribe = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential_describe, "field 'tvOrderPreferentialDescribe'", TextView.class);
    target.tvOrderPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential_price, "field 'tvOrderPreferentialPrice'", TextView.class);
    target.layoutOrderPreferential = Utils.findRequiredViewAsType(source, R.id.layout_order_preferential, "field 'layoutOrderPreferential'", RelativeLayout.class);
    target.ivOrderZfb = Utils.findRequiredViewAsType(source, R.id.iv_order_zfb, "field 'ivOrderZfb'", ImageView.class);
    // tv_order_zfb is both a field and a click source, so it is found once, cast, remembered and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_order_zfb, "field 'tvOrderZfb' and method 'onClick'");
    target.tvOrderZfb = Utils.castView(view, R.id.tv_order_zfb, "field 'tvOrderZfb'", TextView.class);
    viewZfb = view;
    // All three listeners forward to the same onClick, which switches on the view id.
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOrderWeixin = Utils.findRequiredViewAsType(source, R.id.iv_order_weixin, "field 'ivOrderWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_wx, "field 'tvOrderWx' and method 'onClick'");
    target.tvOrderWx = Utils.castView(view, R.id.tv_order_wx, "field 'tvOrderWx'", TextView.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_totalMoney, "field 'tvOrderTotalMoney'", TextView.class);
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
    target.layoutOrderNote = Utils.findRequiredViewAsType(source, R.id.layout_order_note, "field 'layoutOrderNote'", RelativeLayout.class);
    target.tvOrderDemand = Utils.findRequiredViewAsType(source, R.id.tv_order_demand, "field 'tvOrderDemand'", TextView.class);
    target.layoutOrderDemand = Utils.findRequiredViewAsType(source, R.id.layout_order_demand, "field 'layoutOrderDemand'", RelativeLayout.class);
    // tv_order_pay gets only the onClick binding and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderPhone = null;
    target.tvOrderTimeLength = null;
    target.tvOrderPeopleCount = null;
    target.tvOrderStartTime = null;
    target.tvOrderPrice = null;
    target.tvOrderPreferentialDescribe = null;
    target.tvOrderPreferentialPrice = null;
    target.layoutOrderPreferential = null;
    target.ivOrderZfb = null;
    target.tvOrderZfb = null;
    target.ivOrderWeixin = null;
    target.tvOrderWx = null;
    target.tvOrderTotalMoney = null;
    target.tvHeadMiddle = null;
    target.tvOrderNote = null;
    target.layoutOrderNote = null;
    target.tvOrderDemand = null;
    target.layoutOrderDemand = null;

    viewZfb.setOnClickListener(null);
    viewZfb = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
