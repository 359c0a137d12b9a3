/*
 * Binds a CustomAppointmentActivity to its layout. The constructor finds each required view under
 * source, writes it into the named field on target, and gives ten views debounced click listeners
 * that all call target.onClick with the clicked view. Those ten views are also held in private
 * fields, which unbind uses to remove their listeners after nulling the activity's view fields.
 * The constructor must come first, and unbind may run only once because a second call throws.
 */
package com.mimetec.org.cn.ui.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class CustomAppointmentActivity_ViewBinding<T extends CustomAppointmentActivity> implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, which treats null as
   * its already-released marker.
   */
  protected T target;

  /**
   * Each private View field keeps one clicked view so unbind can remove its listener; the
   * declaration order differs from the order the constructor fills them, which has no effect since
   * each is set exactly once.
   */
  private View view2131624137;

  private View view2131624138;

  private View view2131624155;

  private View view2131624157;

  private View view2131624139;

  private View view2131624144;

  private View view2131624146;

  private View view2131624147;

  private View view2131624149;

  private View view2131624150;

  /**
   * Runs on the UI thread; every id must be present in source with the expected class, or Utils
   * throws IllegalStateException quoting the field or method text, so a layout change that drops
   * or retypes a view fails at bind time.
   */
  @UiThread
  public CustomAppointmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The custom appointment layout is both a field and a click source, so the untyped view is
    // fetched once, cast for the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_custom_appointment, "field 'layoutCustom' and method 'onClick'");
    target.layoutCustom = Utils.castView(view, R.id.layout_custom_appointment, "field 'layoutCustom'", LinearLayout.class);
    view2131624137 = view;
    // The debounced listener drops a click arriving before the re-enable step posted by the
    // previous accepted click has run on the main thread, guarding against double taps; accepted
    // clicks go to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_contact, "field 'tvAppointmentContact' and method 'onClick'");
    target.tvAppointmentContact = Utils.castView(view, R.id.tv_appointment_contact, "field 'tvAppointmentContact'", TextView.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAppointmentName = Utils.findRequiredViewAsType(source, R.id.tv_appointment_name, "field 'tvAppointmentName'", TextView.class);
    target.tvAppointmentAddress = Utils.findRequiredViewAsType(source, R.id.tv_appointment_address, "field 'tvAppointmentAddress'", TextView.class);
    target.tvAppointmentPhone = Utils.findRequiredViewAsType(source, R.id.tv_appointment_phone, "field 'tvAppointmentPhone'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.tvAppointmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_appointment_number, "field 'tvAppointmentNumber'", TextView.class);
    // Views fetched with findRequiredViewAsType get no listener here, so unbind only has to clear
    // their fields.
    target.ivAppointmentBeginTime = Utils.findRequiredViewAsType(source, R.id.iv_appointment_begin_time, "field 'ivAppointmentBeginTime'", ImageView.class);
    target.edtAppointmentDemand = Utils.findRequiredViewAsType(source, R.id.edt_appointment_demand, "field 'edtAppointmentDemand'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_appointment_demand, "field 'ivAppointmentDemand' and method 'onClick'");
    target.ivAppointmentDemand = Utils.castView(view, R.id.iv_appointment_demand, "field 'ivAppointmentDemand'", ImageView.class);
    view2131624155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAppointmentMoney = Utils.findRequiredViewAsType(source, R.id.tv_appointment_money, "field 'tvAppointmentMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_submit, "field 'tvAppointmentSubmit' and method 'onClick'");
    target.tvAppointmentSubmit = Utils.castView(view, R.id.tv_appointment_submit, "field 'tvAppointmentSubmit'", TextView.class);
    view2131624157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_appointment_adress, "field 'layoutAppointmentAdress' and method 'onClick'");
    target.layoutAppointmentAdress = Utils.castView(view, R.id.layout_appointment_adress, "field 'layoutAppointmentAdress'", RelativeLayout.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_begin_time, "field 'tvBeginTime'", TextView.class);
    // The minus and plus icons for time and for number each get their own listener, but all four
    // forward to the same onClick, which must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_appointment_time_minus, "field 'ivAppointmentTimeMinus' and method 'onClick'");
    target.ivAppointmentTimeMinus = Utils.castView(view, R.id.iv_appointment_time_minus, "field 'ivAppointmentTimeMinus'", ImageView.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_appointment_time_plus, "field 'ivAppointmentTimePlus' and method 'onClick'");
    target.ivAppointmentTimePlus = Utils.castView(view, R.id.iv_appointment_time_plus, "field 'ivAppointmentTimePlus'", ImageView.class);
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_appointment_num_minus, "field 'ivAppointmentNumMinus' and method 'onClick'");
    target.ivAppointmentNumMinus = Utils.castView(view, R.id.iv_appointment_num_minus, "field 'ivAppointmentNumMinus'", ImageView.class);
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_appointment_num_plus, "field 'ivAppointmentNumPlus' and method 'onClick'");
    target.ivAppointmentNumPlus = Utils.castView(view, R.id.iv_appointment_num_plus, "field 'ivAppointmentNumPlus'", ImageView.class);
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The begin-time layout is bound for clicks only; with no field on target, view2131624150 is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.layout_appointment_begin_time, "method 'onClick'");
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases all bindings; CallSuper requires overriding code to call it, and it must not be
   * called twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call before the listener removals below would dereference the
    // already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these nineteen fields stops the activity from holding the views after its layout is
    // gone.
    target.layoutCustom = null;
    target.tvHeadMiddle = null;
    target.tvAppointmentContact = null;
    target.tvAppointmentName = null;
    target.tvAppointmentAddress = null;
    target.tvAppointmentPhone = null;
    target.tvAppointmentTime = null;
    target.tvAppointmentNumber = null;
    target.ivAppointmentBeginTime = null;
    target.edtAppointmentDemand = null;
    target.ivAppointmentDemand = null;
    target.tvAppointmentMoney = null;
    target.tvAppointmentSubmit = null;
    target.layoutAppointmentAdress = null;
    target.tvBeginTime = null;
    target.ivAppointmentTimeMinus = null;
    target.ivAppointmentTimePlus = null;
    target.ivAppointmentNumMinus = null;
    target.ivAppointmentNumPlus = null;

    // Removing each listener cuts the view's link to the activity captured by the anonymous class,
    // and nulling the field lets the view be collected.
    view2131624137.setOnClickListener(null);
    view2131624137 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624155.setOnClickListener(null);
    view2131624155 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;

    // Clearing target last arms the null check at the top, so the binding can be released only
    // once.
    this.target = null;
  }
}
