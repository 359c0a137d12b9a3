// ButterKnife binding of OrderDetailsActivity: header and list; back icon and header menu go to onClick(View).
package com.mimetec.org.cn.ui.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;

/**
 * The same binding pattern as the other screens: three views go into fields, and the back icon and
 * the header's right area send their clicks to the target's onClick.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  private View ivHeadLeftView;

  private View layoutHeadRightView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of the wrong class, and the
    // message names the field.
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    target.recycleOrderDetails = Utils.findRequiredViewAsType(source, R.id.recycle_order_details, "field 'recycleOrderDetails'", XRecyclerView.class);
    // The back icon is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_head_left, "method 'onClick'");
    ivHeadLeftView = view;
    // Debounced: repeated taps are dropped until the main thread resets the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head_right, "method 'onClick'");
    layoutHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.tvHeadRight = null;
    target.recycleOrderDetails = null;

    // Detaching the listeners first stops the views from keeping the activity alive through the
    // target captured in each listener.
    ivHeadLeftView.setOnClickListener(null);
    ivHeadLeftView = null;
    layoutHeadRightView.setOnClickListener(null);
    layoutHeadRightView = null;

    this.target = null;
  }
}
