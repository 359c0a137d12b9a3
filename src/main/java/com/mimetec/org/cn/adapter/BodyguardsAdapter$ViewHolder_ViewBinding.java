/*
 * Assigns the eleven views of a bodyguard row from a source view to the fields of a
 * BodyguardsAdapter.ViewHolder by resource id. unbind then sets each field back to null and drops
 * the target. The constructor does all lookups at once, and unbind is allowed one time only.
 */
package com.mimetec.org.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class BodyguardsAdapter$ViewHolder_ViewBinding<T extends BodyguardsAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled by this binding; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public BodyguardsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup fails with an exception naming the quoted field when the id is absent or
    // the view has another type.
    target.ivItemBodyguardHead = Utils.findRequiredViewAsType(source, R.id.iv_item_bodyguard_head, "field 'ivItemBodyguardHead'", ImageView.class);
    target.tvItemBodyguardName = Utils.findRequiredViewAsType(source, R.id.tv_item_bodyguard_name, "field 'tvItemBodyguardName'", TextView.class);
    target.ivItemBodyguardSex = Utils.findRequiredViewAsType(source, R.id.iv_item_bodyguard_sex, "field 'ivItemBodyguardSex'", ImageView.class);
    target.tvItemBodyguardAge = Utils.findRequiredViewAsType(source, R.id.tv_item_bodyguard_age, "field 'tvItemBodyguardAge'", TextView.class);
    target.tvItemBodyguardHeight = Utils.findRequiredViewAsType(source, R.id.tv_item_bodyguard_height, "field 'tvItemBodyguardHeight'", TextView.class);
    target.tvItemBodyguardWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_bodyguard_weight, "field 'tvItemBodyguardWeight'", TextView.class);
    target.tvItemBodyguardConstellation = Utils.findRequiredViewAsType(source, R.id.tv_item_bodyguard_constellation, "field 'tvItemBodyguardConstellation'", TextView.class);
    target.tvItemBodyguardZodiac = Utils.findRequiredViewAsType(source, R.id.tv_item_bodyguard_zodiac, "field 'tvItemBodyguardZodiac'", TextView.class);
    // These three are plain Views fetched without a type cast; the adapter only toggles their
    // visibility.
    target.viewItemBodyguardHeight = Utils.findRequiredView(source, R.id.view_item_bodyguard_height, "field 'viewItemBodyguardHeight'");
    target.viewItemBodyguardWeight = Utils.findRequiredView(source, R.id.view_item_bodyguard_weight, "field 'viewItemBodyguardWeight'");
    target.viewItemBodyguardConstellation = Utils.findRequiredView(source, R.id.view_item_bodyguard_constellation, "field 'viewItemBodyguardConstellation'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemBodyguardHead = null;
    target.tvItemBodyguardName = null;
    target.ivItemBodyguardSex = null;
    target.tvItemBodyguardAge = null;
    target.tvItemBodyguardHeight = null;
    target.tvItemBodyguardWeight = null;
    target.tvItemBodyguardConstellation = null;
    target.tvItemBodyguardZodiac = null;
    target.viewItemBodyguardHeight = null;
    target.viewItemBodyguardWeight = null;
    target.viewItemBodyguardConstellation = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
