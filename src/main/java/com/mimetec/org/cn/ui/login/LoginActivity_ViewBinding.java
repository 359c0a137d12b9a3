// ButterKnife binding of LoginActivity: phone and code fields; links and background go to onClick(View).
package com.mimetec.org.cn.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.view.EditTextWithDelete;

/**
 * Built with the activity and its root view. It writes the found views into the activity's fields
 * and wires five clickable views to its onClick; unbind reverses both.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can clear the listeners; only tvLoginCode also has a
   * field on the activity.
   */
  private View tvLoginCodeView;

  private View tvLoginView;

  private View ivLoginBackView;

  private View layoutLoginMainView;

  private View tvUserAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.edtLoginUser = Utils.findRequiredViewAsType(source, R.id.edt_login_user, "field 'edtLoginUser'", EditTextWithDelete.class);
    target.edtLoginCode = Utils.findRequiredViewAsType(source, R.id.edt_login_code, "field 'edtLoginCode'", EditTextWithDelete.class);
    // This view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onClick'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
    tvLoginCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onClick is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same onClick(View), so the activity must tell them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onClick'");
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_main, "method 'onClick'");
    layoutLoginMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    tvUserAgreementView = view;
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

    target.edtLoginUser = null;
    target.edtLoginCode = null;
    target.tvLoginCode = null;

    // The listeners are removed so the views no longer hold the activity through them.
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    layoutLoginMainView.setOnClickListener(null);
    layoutLoginMainView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;

    this.target = null;
  }
}
