/*
 * Connects OrderActivity's header and tab views to their fields and routes clicks on the left
 * header icon to target.onClick(). The constructor looks up every required view in source and
 * fails if one is missing or has the wrong type. unbind later clears the same fields and the click
 * listener so the activity's views can be released. unbind may run once only.
 */
package com.mimetec.org.cn.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable iv_head_left view so unbind can remove its listener.
   */
  private View view2131624284;

  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.tablayoutOrder = Utils.findRequiredViewAsType(source, R.id.tablayout_order, "field 'tablayoutOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    // The left icon is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_head_left, "field 'ivHeadLeft' and method 'onClick'");
    target.ivHeadLeft = Utils.castView(view, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    view2131624284 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current click has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    target.layoutHeadRight = Utils.findRequiredViewAsType(source, R.id.layout_head_right, "field 'layoutHeadRight'", LinearLayout.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.layoutHeadIvRight = Utils.findRequiredViewAsType(source, R.id.layout_head_iv_right, "field 'layoutHeadIvRight'", LinearLayout.class);
    target.layoutHeadlineLayout = Utils.findRequiredViewAsType(source, R.id.layout_headline_layout, "field 'layoutHeadlineLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.tablayoutOrder = null;
    target.vpOrder = null;
    target.ivHeadLeft = null;
    target.tvHeadRight = null;
    target.layoutHeadRight = null;
    target.ivHeadRight = null;
    target.layoutHeadIvRight = null;
    target.layoutHeadlineLayout = null;

    // Removing the listener drops the anonymous class's reference to target.
    view2131624284.setOnClickListener(null);
    view2131624284 = null;

    this.target = null;
  }
}
