/*
 * Connects EditorAdressActivity's annotated fields to the views in its layout and routes clicks to
 * its onClick. The constructor looks up each view in source, failing if one is missing or of the
 * wrong type. It wires the default icon, the complete button and the background layout to onClick
 * through DebouncingOnClickListener. unbind later clears the fields and detaches those listeners.
 */
package com.mimetec.org.cn.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class EditorAdressActivity_ViewBinding<T extends EditorAdressActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Clicked views are kept in these fields so unbind can remove their listeners.
   */
  private View view2131624162;

  private View view2131624163;

  private View view2131624158;

  @UiThread
  public EditorAdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.edtAdressName = Utils.findRequiredViewAsType(source, R.id.edt_adress_name, "field 'edtAdressName'", EditText.class);
    target.edtAdressPhone = Utils.findRequiredViewAsType(source, R.id.edt_adress_phone, "field 'edtAdressPhone'", EditText.class);
    target.edtAdress = Utils.findRequiredViewAsType(source, R.id.edt_adress, "field 'edtAdress'", EditText.class);
    // One lookup serves both the field and the click handler, so the same view object is cast into
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_adress_default, "field 'ivAdressDefault' and method 'onClick'");
    target.ivAdressDefault = Utils.castView(view, R.id.iv_adress_default, "field 'ivAdressDefault'", ImageView.class);
    view2131624162 = view;
    // DebouncingOnClickListener passes the click on through doClick, and each listener forwards
    // the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adress_complete, "field 'tvAdressComplete' and method 'onClick'");
    target.tvAdressComplete = Utils.castView(view, R.id.tv_adress_complete, "field 'tvAdressComplete'", TextView.class);
    view2131624163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The background layout has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.layout_editor_address, "method 'onClick'");
    view2131624158 = view;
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
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.edtAdressName = null;
    target.edtAdressPhone = null;
    target.edtAdress = null;
    target.ivAdressDefault = null;
    target.tvAdressComplete = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that reference target.
    view2131624162.setOnClickListener(null);
    view2131624162 = null;
    view2131624163.setOnClickListener(null);
    view2131624163 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;

    this.target = null;
  }
}
