// ButterKnife binding of MainActivity: tab strip, pager and main layout.
package com.mimetec.org.cn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

/**
 * Holds the activity from the constructor until unbind; while target is non-null the bindings are
 * live.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view has another type, and the
    // quoted field name labels that failure.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", ViewPager.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.vpList = null;
    target.layoutMain = null;

    // Clearing target last marks the binding as spent, so any later unbind trips the check above.
    this.target = null;
  }
}
