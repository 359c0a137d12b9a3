// ButterKnife binding of HomeActivity: banner, header and menu views; header links and menu tiles go to onClick(View).
package com.mimetec.org.cn.ui;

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
import com.youth.banner.Banner;

/**
 * Built with the activity and its root view: the constructor fills the target's view fields and
 * wires the click listeners, and unbind undoes both. The type parameter lets a subclass of
 * HomeActivity be bound by the same code.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each View field keeps a view that has a listener so that unbind can remove it, including views
   * that have no field on the target.
   */
  private View ivHeadRightView;

  private View tvHeadRightView;

  private View layoutMainView;

  private View layoutBodyguardsRecommendedView;

  private View btnCallBodyguardsView;

  private View layoutAppointmentView;

  private View layoutOrderView;

  private View layoutMineView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type, so the layout and these fields must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then kept
    // here for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_head_right, "field 'ivHeadRight' and method 'onClick'");
    target.ivHeadRight = Utils.castView(view, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    ivHeadRightView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run the
    // reset it posts, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so HomeActivity tells the views apart by their
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvHeadRight' and method 'onClick'");
    target.tvHeadRight = Utils.castView(view, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    tvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two header layouts are bound as fields but get no listener, so clicks on them reach
    // onClick only through the child views wired above.
    target.layoutHeadIvRight = Utils.findRequiredViewAsType(source, R.id.layout_head_iv_right, "field 'layoutHeadIvRight'", LinearLayout.class);
    target.layoutHeadRight = Utils.findRequiredViewAsType(source, R.id.layout_head_right, "field 'layoutHeadRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain' and method 'onClick'");
    target.layoutMain = Utils.castView(view, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    layoutMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only: these views have no field on the target and are kept only in this
    // class's private references.
    view = Utils.findRequiredView(source, R.id.layout_bodyguards_recommended, "method 'onClick'");
    layoutBodyguardsRecommendedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_bodyguards, "method 'onClick'");
    btnCallBodyguardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_appointment, "method 'onClick'");
    layoutAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'onClick'");
    layoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine, "method 'onClick'");
    layoutMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass binding that overrides unbind must call this one so the base fields and listeners
   * are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields leaves the activity holding no views after unbinding.
    target.banner = null;
    target.ivBanner = null;
    target.ivHeadLeft = null;
    target.tvHeadMiddle = null;
    target.ivHeadRight = null;
    target.tvHeadRight = null;
    target.layoutHeadIvRight = null;
    target.layoutHeadRight = null;
    target.layoutMain = null;

    // Each listener holds the target, so removing it stops a view from keeping the activity alive;
    // the reference is then dropped as well.
    ivHeadRightView.setOnClickListener(null);
    ivHeadRightView = null;
    tvHeadRightView.setOnClickListener(null);
    tvHeadRightView = null;
    layoutMainView.setOnClickListener(null);
    layoutMainView = null;
    layoutBodyguardsRecommendedView.setOnClickListener(null);
    layoutBodyguardsRecommendedView = null;
    btnCallBodyguardsView.setOnClickListener(null);
    btnCallBodyguardsView = null;
    layoutAppointmentView.setOnClickListener(null);
    layoutAppointmentView = null;
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
    layoutMineView.setOnClickListener(null);
    layoutMineView = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
