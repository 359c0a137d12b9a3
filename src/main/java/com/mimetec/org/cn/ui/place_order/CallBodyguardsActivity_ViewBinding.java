/*
 * Binds the views of CallBodyguardsActivity's layout onto the activity's fields and sends their
 * clicks to its onLinish and onClick methods, then undoes all of it in unbind. The constructor
 * looks up each view in the given source view and casts it to the field's type. For clickable
 * views it also keeps the view in a private field, so unbind can remove that view's listener
 * later. Every listener is a debounced wrapper that calls back into the same target. Bind and
 * unbind must therefore be paired: unbind clears the target's fields, detaches every listener and
 * drops the target, and a second unbind throws.
 */
package com.mimetec.org.cn.ui.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

/**
 * Holds the bound activity until unbind; the type parameter lets the same bindings apply to a
 * subclass of CallBodyguardsActivity.
 */
public class CallBodyguardsActivity_ViewBinding<T extends CallBodyguardsActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field keeps one clickable view for as long as the binding lasts, only so
   * unbind can detach its listener; views that get no listener need no such field.
   */
  private View view2131624116;

  private View view2131624118;

  private View view2131624091;

  private View view2131624093;

  private View view2131624098;

  private View view2131624103;

  private View view2131624108;

  private View view2131624113;

  private View view2131624121;

  /**
   * Must run on the UI thread because it reads views and sets listeners; source is the root view
   * that contains every id looked up below.
   */
  @UiThread
  public CallBodyguardsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from source, and the typed variant also fails if the view is of another class, so a
    // layout change shows up at bind time instead of as a later null.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvServiceTime01 = Utils.findRequiredViewAsType(source, R.id.tv_service_time01, "field 'tvServiceTime01'", TextView.class);
    target.tvOriginalPrice01 = Utils.findRequiredViewAsType(source, R.id.tv_original_price01, "field 'tvOriginalPrice01'", TextView.class);
    target.tvTimePrice01 = Utils.findRequiredViewAsType(source, R.id.tv_time_price01, "field 'tvTimePrice01'", TextView.class);
    target.tvServiceTime02 = Utils.findRequiredViewAsType(source, R.id.tv_service_time02, "field 'tvServiceTime02'", TextView.class);
    target.tvOriginalPrice02 = Utils.findRequiredViewAsType(source, R.id.tv_original_price02, "field 'tvOriginalPrice02'", TextView.class);
    target.tvTimePrice02 = Utils.findRequiredViewAsType(source, R.id.tv_time_price02, "field 'tvTimePrice02'", TextView.class);
    target.tvServiceTime03 = Utils.findRequiredViewAsType(source, R.id.tv_service_time03, "field 'tvServiceTime03'", TextView.class);
    target.tvOriginalPrice03 = Utils.findRequiredViewAsType(source, R.id.tv_original_price03, "field 'tvOriginalPrice03'", TextView.class);
    target.tvTimePrice03 = Utils.findRequiredViewAsType(source, R.id.tv_time_price03, "field 'tvTimePrice03'", TextView.class);
    target.tvServiceTime04 = Utils.findRequiredViewAsType(source, R.id.tv_service_time04, "field 'tvServiceTime04'", TextView.class);
    target.tvOriginalPrice04 = Utils.findRequiredViewAsType(source, R.id.tv_original_price04, "field 'tvOriginalPrice04'", TextView.class);
    target.tvTimePrice04 = Utils.findRequiredViewAsType(source, R.id.tv_time_price04, "field 'tvTimePrice04'", TextView.class);
    // Views that both fill a field and take a click are first found untyped and then cast, so the
    // error text can name both the field and the handler that depend on the id.
    view = Utils.findRequiredView(source, R.id.iv_number_minus, "field 'ivNumberMinus' and method 'onLinish'");
    target.ivNumberMinus = Utils.castView(view, R.id.iv_number_minus, "field 'ivNumberMinus'", ImageView.class);
    view2131624116 = view;
    // The anonymous listener captures target, so the view references the activity until unbind
    // detaches it; DebouncingOnClickListener ignores taps arriving before its re-enable post has
    // run, across all such listeners, so a quick double tap does not call onLinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_number_plus, "field 'ivNumberPlus' and method 'onLinish'");
    target.ivNumberPlus = Utils.castView(view, R.id.iv_number_plus, "field 'ivNumberPlus'", ImageView.class);
    view2131624118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinish(p0);
      }
    });
    target.edtBodyguardsNumber = Utils.findRequiredViewAsType(source, R.id.edt_bodyguards_number, "field 'edtBodyguardsNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The field name differs from its id, layout_call_bodyguards; renaming either side means
    // updating this lookup.
    target.layout_bodyguards = Utils.findRequiredViewAsType(source, R.id.layout_call_bodyguards, "field 'layout_bodyguards'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_modify, "field 'ivPhoneModify' and method 'onLinish'");
    target.ivPhoneModify = Utils.castView(view, R.id.iv_phone_modify, "field 'ivPhoneModify'", ImageView.class);
    view2131624091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinish(p0);
      }
    });
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    // The four service-length rows all go to onClick rather than onLinish, so that handler must
    // tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.layout_service_length01, "field 'layoutServiceLength01' and method 'onClick'");
    target.layoutServiceLength01 = Utils.castView(view, R.id.layout_service_length01, "field 'layoutServiceLength01'", LinearLayout.class);
    view2131624093 = view;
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
    target.tvTimeBegin = Utils.findRequiredViewAsType(source, R.id.tv_time_begin, "field 'tvTimeBegin'", TextView.class);
    target.ivServiceLength01 = Utils.findRequiredViewAsType(source, R.id.iv_service_length01, "field 'ivServiceLength01'", ImageView.class);
    target.ivServiceLength02 = Utils.findRequiredViewAsType(source, R.id.iv_service_length02, "field 'ivServiceLength02'", ImageView.class);
    target.ivServiceLength03 = Utils.findRequiredViewAsType(source, R.id.iv_service_length03, "field 'ivServiceLength03'", ImageView.class);
    target.ivServiceLength04 = Utils.findRequiredViewAsType(source, R.id.iv_service_length04, "field 'ivServiceLength04'", ImageView.class);
    // This view and the submit view are bound only for their clicks and give the activity no
    // field, so the stored view is the only reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.layout_time_begin, "method 'onLinish'");
    view2131624113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onLinish'");
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinish(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the binding was cleared, throws here instead of
    // dereferencing the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // outlives it; code that reads these fields after unbind sees null.
    target.edtPhone = null;
    target.tvServiceTime01 = null;
    target.tvOriginalPrice01 = null;
    target.tvTimePrice01 = null;
    target.tvServiceTime02 = null;
    target.tvOriginalPrice02 = null;
    target.tvTimePrice02 = null;
    target.tvServiceTime03 = null;
    target.tvOriginalPrice03 = null;
    target.tvTimePrice03 = null;
    target.tvServiceTime04 = null;
    target.tvOriginalPrice04 = null;
    target.tvTimePrice04 = null;
    target.ivNumberMinus = null;
    target.ivNumberPlus = null;
    target.edtBodyguardsNumber = null;
    target.tvTotalMoney = null;
    target.layout_bodyguards = null;
    target.ivPhoneModify = null;
    target.tvHeadMiddle = null;
    target.layoutServiceLength01 = null;
    target.layoutServiceLength02 = null;
    target.layoutServiceLength03 = null;
    target.layoutServiceLength04 = null;
    target.tvTimeBegin = null;
    target.ivServiceLength01 = null;
    target.ivServiceLength02 = null;
    target.ivServiceLength03 = null;
    target.ivServiceLength04 = null;

    // Removing each listener breaks the reference from the view to the activity created by the
    // captured target; the field is then nulled so this binding also lets go of the view.
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624118.setOnClickListener(null);
    view2131624118 = null;
    view2131624091.setOnClickListener(null);
    view2131624091 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;

    // Clearing target last arms the guard at the top of unbind.
    this.target = null;
  }
}
