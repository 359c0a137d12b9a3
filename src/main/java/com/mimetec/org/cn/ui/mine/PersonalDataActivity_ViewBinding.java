// ButterKnife binding of PersonalDataActivity: header, phone and name views; save link and background go to onClick(View).
package com.mimetec.org.cn.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

/**
 * Built with the activity and its root view. It fills five view fields and wires two views to the
 * activity's onClick; unbind reverses both.
 */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove these views' listeners.
   */
  private View tvHeadRightView;

  private View layoutPersonalView;

  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if tv_head_middle is absent or not a TextView; the quoted text names the field in
    // that error.
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    // The header's right view is both a field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvHeadRight' and method 'onClick'");
    target.tvHeadRight = Utils.castView(view, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    tvHeadRightView = view;
    // Rapid repeat taps are dropped, so one save tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick(View), so the activity tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.tvPersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'", TextView.class);
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    target.editPersonalName = Utils.findRequiredViewAsType(source, R.id.edit_personal_name, "field 'editPersonalName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_personal, "method 'onClick'");
    layoutPersonalView = view;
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
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.tvHeadRight = null;
    target.tvPersonalPhone = null;
    target.tvPersonalName = null;
    target.editPersonalName = null;

    // The listeners are removed so these views no longer hold the activity.
    tvHeadRightView.setOnClickListener(null);
    tvHeadRightView = null;
    layoutPersonalView.setOnClickListener(null);
    layoutPersonalView = null;

    this.target = null;
  }
}
