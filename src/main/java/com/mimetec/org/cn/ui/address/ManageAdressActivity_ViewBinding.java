/*
 * Connects ManageAdressActivity's title and list fields to its layout and sends taps on the new
 * contact view to onClick through a debouncing listener. unbind clears both fields and detaches
 * that listener.
 */
package com.mimetec.org.cn.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;

public class ManageAdressActivity_ViewBinding<T extends ManageAdressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View view2131624191;

  @UiThread
  public ManageAdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.recycleAdressList = Utils.findRequiredViewAsType(source, R.id.recycle_adress_list, "field 'recycleAdressList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_contact, "method 'onClick'");
    view2131624191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments here, so the clicked view is not forwarded.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.recycleAdressList = null;

    view2131624191.setOnClickListener(null);
    view2131624191 = null;

    this.target = null;
  }
}
