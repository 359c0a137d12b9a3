/*
 * Looks up each view of an address row by resource id and stores it in the matching field of an
 * AddressAdapter.ViewHolder, and unbind sets those fields back to null so the holder no longer
 * references the row's views. All lookups happen once, in the constructor, and unbind may run only
 * once.
 */
package com.mimetec.org.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimetec.org.cn.R;

public class AddressAdapter$ViewHolder_ViewBinding<T extends AddressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception carrying the quoted field description if the
    // layout lacks the id or holds a view of another type.
    target.tvItemAdressName = Utils.findRequiredViewAsType(source, R.id.tv_item_adress_name, "field 'tvItemAdressName'", TextView.class);
    target.tvItemAdress = Utils.findRequiredViewAsType(source, R.id.tv_item_adress, "field 'tvItemAdress'", TextView.class);
    target.tvItemAdressPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_adress_phone, "field 'tvItemAdressPhone'", TextView.class);
    // This view is fetched as a plain View, so no type check applies to it.
    target.viewItemAdress = Utils.findRequiredView(source, R.id.view_item_adress, "field 'viewItemAdress'");
    target.tvItemAdressDefault = Utils.findRequiredViewAsType(source, R.id.tv_item_adress_default, "field 'tvItemAdressDefault'", TextView.class);
    target.tvItemAdressDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_adress_delete, "field 'tvItemAdressDelete'", TextView.class);
    target.tvItemAdressEditor = Utils.findRequiredViewAsType(source, R.id.tv_item_adress_editor, "field 'tvItemAdressEditor'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemAdressName = null;
    target.tvItemAdress = null;
    target.tvItemAdressPhone = null;
    target.viewItemAdress = null;
    target.tvItemAdressDefault = null;
    target.tvItemAdressDelete = null;
    target.tvItemAdressEditor = null;

    this.target = null;
  }
}
