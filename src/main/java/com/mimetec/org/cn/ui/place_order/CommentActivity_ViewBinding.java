// ButterKnife binding of CommentActivity: rating, select-all, list, comment box and header; clicks go to onClick(View).
package com.mimetec.org.cn.ui.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

/**
 * Built with the activity and its root view, it writes six views into the activity's fields and
 * wires three click targets. unbind undoes both, and it may run only once.
 */
public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners; the two layout
   * views have no field on the activity.
   */
  private View ivCommentAlllBodyguardsView;

  private View layoutCommentView;

  private View layoutHeadRightView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or holds a view of another class, so
    // the layout must contain every id bound here.
    target.ratbarCommentOverall = Utils.findRequiredViewAsType(source, R.id.ratbar_comment_overall, "field 'ratbarCommentOverall'", RatingBar.class);
    // The description names both the field and the method, so that an error message says what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.iv_comment_alll_bodyguards, "field 'ivCommentAlllBodyguards' and method 'onClick'");
    target.ivCommentAlllBodyguards = Utils.castView(view, R.id.iv_comment_alll_bodyguards, "field 'ivCommentAlllBodyguards'", ImageView.class);
    ivCommentAlllBodyguardsView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share the target's single onClick(View), which receives the
        // tapped view as p0.
        target.onClick(p0);
      }
    });
    target.xListViewComment = Utils.findRequiredViewAsType(source, R.id.xListView_comment, "field 'xListViewComment'", ListView.class);
    target.edtCommentContent = Utils.findRequiredViewAsType(source, R.id.edt_comment_content, "field 'edtCommentContent'", EditText.class);
    target.tvHeadMiddle = Utils.findRequiredViewAsType(source, R.id.tv_head_middle, "field 'tvHeadMiddle'", TextView.class);
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    // layout_comment and layout_head_right serve only as click targets: they are looked up without
    // a cast and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
    layoutCommentView = view;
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
    // target doubles as the bound flag: it is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after unbind.
    target.ratbarCommentOverall = null;
    target.ivCommentAlllBodyguards = null;
    target.xListViewComment = null;
    target.edtCommentContent = null;
    target.tvHeadMiddle = null;
    target.tvHeadRight = null;

    // Listeners are detached before the references are dropped, since each anonymous listener
    // captures target and would keep the activity reachable from its view.
    ivCommentAlllBodyguardsView.setOnClickListener(null);
    ivCommentAlllBodyguardsView = null;
    layoutCommentView.setOnClickListener(null);
    layoutCommentView = null;
    layoutHeadRightView.setOnClickListener(null);
    layoutHeadRightView = null;

    this.target = null;
  }
}
