/*
 * Assigns the label, divider and separator views of one inflated menu row into a MineAdapter
 * ViewHolder. Binding fails if an id is missing or the label is not a TextView. unbind clears the
 * three fields and the target, and a second call throws IllegalStateException.
 */
package com.mimetec.org.cn.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class MineActivity$MineAdapter$ViewHolder_ViewBinding<T extends MineActivity.MineAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineActivity$MineAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTvMineFirst = Utils.findRequiredViewAsType(source, R.id.item_tv_mine_first, "field 'itemTvMineFirst'", TextView.class);
    // viewMine and viewMineSeparator are plain Views, so no type cast is checked for them.
    target.viewMine = Utils.findRequiredView(source, R.id.view_mine, "field 'viewMine'");
    target.viewMineSeparator = Utils.findRequiredView(source, R.id.view_mine_separator, "field 'viewMineSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvMineFirst = null;
    target.viewMine = null;
    target.viewMineSeparator = null;

    this.target = null;
  }
}
