/*
 * Connects FeedbackActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id in the source view, stores the typed views in the target's fields,
 * and routes clicks on the header's right text and on the feedback layout to onLinish. It keeps
 * its own references to the two clickable views so unbind can detach their listeners. unbind then
 * nulls every target field and can be called only once.
 */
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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View tvHeadRightView;

  private View layoutFeedbackView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id or the view has the wrong
    // type, instead of leaving a null field.
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvHeadRight' and method 'onLinish'");
    target.tvHeadRight = Utils.castView(view, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    // Kept so unbind can remove this view's listener after the target's field has been cleared.
    tvHeadRightView = view;
    // Both listeners are ButterKnife debouncing listeners, so a quick repeat tap is ignored rather
    // than calling onLinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinish(p0);
      }
    });
    target.edtFeedbackName = Utils.findRequiredViewAsType(source, R.id.edt_feedback_name, "field 'edtFeedbackName'", EditText.class);
    target.edtFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.edt_feedback_phone, "field 'edtFeedbackPhone'", EditText.class);
    target.edtFeedbackEmail = Utils.findRequiredViewAsType(source, R.id.edt_feedback_email, "field 'edtFeedbackEmail'", EditText.class);
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onLinish'");
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadMiddle = null;
    target.tvHeadRight = null;
    target.edtFeedbackName = null;
    target.edtFeedbackPhone = null;
    target.edtFeedbackEmail = null;
    target.edtFeedbackContent = null;

    tvHeadRightView.setOnClickListener(null);
    tvHeadRightView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;

    this.target = null;
  }
}
