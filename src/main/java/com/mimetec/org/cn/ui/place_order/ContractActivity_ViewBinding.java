/*
 * Connects a ContractActivity instance to the views in its layout. The constructor looks up each
 * required view under source by id, stores it in the matching field of target, and attaches click
 * listeners that all forward to target.onClick. Views with a listener are also kept in private
 * fields so unbind can detach them later. unbind must follow the constructor and run only once: it
 * nulls every view field on target, removes the seven listeners and drops target, after which a
 * second call throws.
 */
package com.mimetec.org.cn.ui.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class ContractActivity_ViewBinding<T extends ContractActivity> implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind; a null here marks a binding
   * that has already been released.
   */
  protected T target;

  /**
   * Each private View field holds one clicked view so unbind can remove its listener; these are
   * the binding's only references to the views.
   */
  private View view2131624093;

  private View view2131624098;

  private View view2131624103;

  private View view2131624108;

  private View view2131624129;

  private View view2131624131;

  private View view2131624136;

  /**
   * Must run on the UI thread, with source holding every id below; a missing id or a view of the
   * wrong class makes Utils throw IllegalStateException quoting the field or method text, so a
   * layout mismatch fails here at bind time.
   */
  @UiThread
  public ContractActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.tvServiceTime01 = Utils.findRequiredViewAsType(source, R.id.tv_service_time01, "field 'tvServiceTime01'", TextView.class);
    target.tvTimePrice01 = Utils.findRequiredViewAsType(source, R.id.tv_time_price01, "field 'tvTimePrice01'", TextView.class);
    target.tvOriginalPrice01 = Utils.findRequiredViewAsType(source, R.id.tv_original_price01, "field 'tvOriginalPrice01'", TextView.class);
    target.tvServiceTime02 = Utils.findRequiredViewAsType(source, R.id.tv_service_time02, "field 'tvServiceTime02'", TextView.class);
    target.tvTimePrice02 = Utils.findRequiredViewAsType(source, R.id.tv_time_price02, "field 'tvTimePrice02'", TextView.class);
    target.tvOriginalPrice02 = Utils.findRequiredViewAsType(source, R.id.tv_original_price02, "field 'tvOriginalPrice02'", TextView.class);
    target.tvServiceTime03 = Utils.findRequiredViewAsType(source, R.id.tv_service_time03, "field 'tvServiceTime03'", TextView.class);
    target.tvTimePrice03 = Utils.findRequiredViewAsType(source, R.id.tv_time_price03, "field 'tvTimePrice03'", TextView.class);
    target.tvOriginalPrice03 = Utils.findRequiredViewAsType(source, R.id.tv_original_price03, "field 'tvOriginalPrice03'", TextView.class);
    target.tvServiceTime04 = Utils.findRequiredViewAsType(source, R.id.tv_service_time04, "field 'tvServiceTime04'", TextView.class);
    target.tvTimePrice04 = Utils.findRequiredViewAsType(source, R.id.tv_time_price04, "field 'tvTimePrice04'", TextView.class);
    target.tvOriginalPrice04 = Utils.findRequiredViewAsType(source, R.id.tv_original_price04, "field 'tvOriginalPrice04'", TextView.class);
    // For clickable views the untyped view is fetched first, cast for the typed field, then saved
    // and given a listener; the description names both field and method so a failure message
    // points at both.
    view = Utils.findRequiredView(source, R.id.layout_service_length01, "field 'layoutServiceLength01' and method 'onClick'");
    target.layoutServiceLength01 = Utils.castView(view, R.id.layout_service_length01, "field 'layoutServiceLength01'", LinearLayout.class);
    view2131624093 = view;
    // The debounced listener drops any click that arrives before the main thread has run the
    // re-enable step posted by the previous accepted click; accepted clicks reach target.onClick,
    // which gets the clicked view and must tell the seven sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_length02, "field 'layoutServiceLength02' and method 'onClick'");
    target.layoutServiceLength02 = Utils.castView(view, R.id.layout_service_length02, "field 'layoutServiceLength02'", LinearLayout.class);
    view2131624098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_length03, "field 'layoutServiceLength03' and method 'onClick'");
    target.layoutServiceLength03 = Utils.castView(view, R.id.layout_service_length03, "field 'layoutServiceLength03'", LinearLayout.class);
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_length04, "field 'layoutServiceLength04' and method 'onClick'");
    target.layoutServiceLength04 = Utils.castView(view, R.id.layout_service_length04, "field 'layoutServiceLength04'", LinearLayout.class);
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_totalMoney, "field 'tvOrderTotalMoney'", TextView.class);
    target.tvOrderPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_order_people_count, "field 'tvOrderPeopleCount'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_zfb, "field 'tvOrderZfb' and method 'onClick'");
    target.tvOrderZfb = Utils.castView(view, R.id.tv_order_zfb, "field 'tvOrderZfb'", TextView.class);
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOrderZfb = Utils.findRequiredViewAsType(source, R.id.iv_order_zfb, "field 'ivOrderZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_wx, "field 'tvOrderWx' and method 'onClick'");
    target.tvOrderWx = Utils.castView(view, R.id.tv_order_wx, "field 'tvOrderWx'", TextView.class);
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOrderWeixin = Utils.findRequiredViewAsType(source, R.id.iv_order_weixin, "field 'ivOrderWeixin'", ImageView.class);
    // The pay view gets only a listener and no activity field, so view2131624136 is the only
    // reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'onClick'");
    view2131624136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings; CallSuper means any override must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before the listener removals below
    // would dereference view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's 24 view fields lets the views be collected even if the activity
    // object outlives its layout.
    target.tvHeadMiddle = null;
    target.tvServiceTime01 = null;
    target.tvTimePrice01 = null;
    target.tvOriginalPrice01 = null;
    target.tvServiceTime02 = null;
    target.tvTimePrice02 = null;
    target.tvOriginalPrice02 = null;
    target.tvServiceTime03 = null;
    target.tvTimePrice03 = null;
    target.tvOriginalPrice03 = null;
    target.tvServiceTime04 = null;
    target.tvTimePrice04 = null;
    target.tvOriginalPrice04 = null;
    target.layoutServiceLength01 = null;
    target.layoutServiceLength02 = null;
    target.layoutServiceLength03 = null;
    target.layoutServiceLength04 = null;
    target.tvOrderTotalMoney = null;
    target.tvOrderPeopleCount = null;
    target.tvOrderPrice = null;
    target.tvOrderZfb = null;
    target.ivOrderZfb = null;
    target.tvOrderWx = null;
    target.ivOrderWeixin = null;

    // Each anonymous listener captures target, so removing it breaks the link from view back to
    // the activity; the field is cleared afterwards.
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    view2131624136.setOnClickListener(null);
    view2131624136 = null;

    // Clearing target last is what makes a later unbind call hit the check at its top.
    this.target = null;
  }
}
