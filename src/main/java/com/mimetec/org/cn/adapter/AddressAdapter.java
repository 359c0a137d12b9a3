/*
 * Shows a user's saved addresses in a RecyclerView and lets each row be deleted, made or unmade
 * the default, or opened for editing. onBindViewHolder fills a row from the AddressBean at its
 * position and attaches click handlers to it. The delete and default handlers run their server
 * call on the io scheduler through RxJava. They apply the result to the shared list on the main
 * thread and then call notifyDataSetChanged, so every row is rebound. Position tags on the buttons
 * are rewritten on each bind, which keeps them in step with the list after such refreshes.
 */
package com.mimetec.org.cn.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.AddAddressBean;
import com.mimetec.org.cn.bean.AddressBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.address.EditorAdressActivity;
import com.mimetec.org.cn.ui.address.ManageAdressActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.CustomDialog;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; rows are removed from it and their default flags are
     * changed in place, and it must not be null because getItemCount reads its size.
     */
    private List<AddressBean> bean;
    /**
     * Used for inflating, resources, toasts, preferences and starting activities; the default
     * toggle also casts it to ManageAdressActivity, so any other context type fails there with
     * ClassCastException.
     */
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Scratch value rewritten on every bind with the joined address text; it carries nothing from
     * one row to the next.
     */
    private String address;
    private String type;

    public AddressAdapter(List<AddressBean> bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_adress_name)
        TextView tvItemAdressName;
        @BindView(R.id.tv_item_adress)
        TextView tvItemAdress;
        @BindView(R.id.tv_item_adress_phone)
        TextView tvItemAdressPhone;
        @BindView(R.id.view_item_adress)
        View viewItemAdress;
        @BindView(R.id.tv_item_adress_default)
        TextView tvItemAdressDefault;
        @BindView(R.id.tv_item_adress_delete)
        TextView tvItemAdressDelete;
        @BindView(R.id.tv_item_adress_editor)
        TextView tvItemAdressEditor;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind assigns the @BindView fields here, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params of item_address apply.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_address, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Empty name and phone are set to an empty string explicitly so a recycled holder does not
        // keep the previous row's text.
        final AddressBean addressesBean = bean.get(position);
        if (TextUtils.isEmpty(addressesBean.getName())) {
            holder.tvItemAdressName.setText("");
        } else {
            holder.tvItemAdressName.setText(addressesBean.getName());
        }
        if (TextUtils.isEmpty(addressesBean.getPhone())) {
            holder.tvItemAdressPhone.setText("");
        } else {
            holder.tvItemAdressPhone.setText(addressesBean.getPhone());
        }
        // The shown address joins complex and info with no separator, e.g. complex "A区" and info
        // "5号" give "A区5号"; with complex empty it is info alone, which may itself be null and then
        // shows as empty.
        if (!TextUtils.isEmpty(addressesBean.getComplex())) {
            if (!TextUtils.isEmpty(addressesBean.getInfo())) {
                address = addressesBean.getComplex() + addressesBean.getInfo();
            } else {
                address = addressesBean.getComplex();
            }
        } else {
            address = addressesBean.getInfo();
        }
        L.d("----地址信息----" + address);
        if (TextUtils.isEmpty(address)) {
            holder.tvItemAdress.setText("");
        } else {
            holder.tvItemAdress.setText(address);
        }
        // Both branches set the drawable, color and label because a recycled holder may carry the
        // other state; setBounds is required since setCompoundDrawables draws with the drawable's
        // existing bounds.
        if (addressesBean.isIs_default()) {
            Drawable select = context.getResources().getDrawable(R.drawable.ic_select);
            select.setBounds(0, 0,
                    select.getMinimumWidth(), select.getMinimumHeight());
            holder.tvItemAdressDefault.setCompoundDrawables(select, null, null, null);
            holder.tvItemAdressDefault.setTextColor(context.getResources().getColor(R.color.colorMoney));
            holder.tvItemAdressDefault.setText("当前默认");
        } else {
            Drawable unselect = context.getResources().getDrawable(R.drawable.ic_unselect);
            unselect.setBounds(0, 0,
                    unselect.getMinimumWidth(), unselect.getMinimumHeight());
            holder.tvItemAdressDefault.setCompoundDrawables(unselect, null, null, null);
            holder.tvItemAdressDefault.setTextColor(context.getResources().getColor(R.color.color_48));
            holder.tvItemAdressDefault.setText("设为默认");
        }
        // The tag stores the bind-time position, while the delete flow itself works from the
        // captured bean rather than from this tag.
        holder.tvItemAdressDelete.setTag(position);
        holder.tvItemAdressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent from the second listener passed to the dialog; the
                // first listener only dismisses the dialog.
                CustomDialog.showYesNoDialog("确定删除该联系人吗？", context,
                        new CustomDialog.DialogPositiveListener() {
                            @Override
                            public void positiveButtonClicked(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, new CustomDialog.DialogNegtiveListener() {
                            @Override
                            public void negativeButtonClick(Dialog dialog) {
                                dialog.dismiss();
                                Observable.create(new Observable.OnSubscribe<String>() {
                                    @Override
                                    public void call(Subscriber<? super String> subscriber) {
                                        // This runs on the io scheduler; the row's own address
                                        // gives the id, wherever the list stands by now.
                                        int id = addressesBean.getId();
                                        // The saved token and the row's id, as a string, are
                                        // passed to the delete call.
                                        String token = SharedPreferencesUtil.getString(context, "token");
                                        String bean = HttpUrls.DeleteAdress(token, id + "");
                                        // An empty response string counts as failure and reaches
                                        // onError with the generic error text.
                                        if (TextUtils.isEmpty(bean)) {
                                            subscriber.onError(new Throwable(context.getString(R.string.error)));
                                        } else {
                                            subscriber.onNext(bean);
                                        }
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure the list is left untouched and only the
                                                // message is shown.
                                                T.showShort(context, e.getMessage());
                                            }

                                            @Override
                                            public void onNext(String s) {
                                                T.showShort(context, "联系人删除成功");
                                                // The row's own address is removed, wherever the
                                                // list or the rebound holder stands by now.
                                                bean.remove(addressesBean);
                                                // A full refresh rebinds every row, which also
                                                // rewrites the position tags that shifted after the
                                                // removal.
                                                notifyDataSetChanged();
                                            }
                                        });
                            }
                        });
            }
        });
        holder.tvItemAdressDefault.setTag(position);
        holder.tvItemAdressDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag rather than the bind parameter, so it is the one
                // written by the most recent bind of this holder.
                final int position = (int) holder.tvItemAdressDefault.getTag();
                final String defaultValue;
                // The request asks for the opposite of the current flag: a default row sends "0"
                // to unset it, and any other row sends "1".
                if (bean.get(position).isIs_default()) {
                    defaultValue = "0";
                } else {
                    defaultValue = "1";
                }
                // The update sends the row's current name, id, phone and info, with null strings
                // sent as empty ones.
                RequestBody body = new FormBody.Builder()
                        .add("name", bean.get(position).getName() == null ? "" : bean.get(position).getName())
                        .add("id", bean.get(position).getId() + "")
                        .add("phone", bean.get(position).getPhone() == null ? "" : bean.get(position).getPhone())
                        .add("info", bean.get(position).getInfo() == null ? "" : bean.get(position).getInfo())
                        .add("set_default", defaultValue)
                        .build();

                // The loading dialog is not cancelable and is hidden in both onNext and onError,
                // so each outcome must reach one of them.
                UIHelper.showDialogForLoading(((ManageAdressActivity) context), "数据提交中,请稍后……", false);

                Observable.create(new Observable.OnSubscribe<AddAddressBean>() {
                    @Override
                    public void call(Subscriber<? super AddAddressBean> subscriber) {
                        String token = SharedPreferencesUtil.getString(context, "token");
                        // No answer is a failure, which onError hides the dialog for and shows.
                        AddAddressBean bean = HttpUrls.AddAdress(body, token, "update");
                        if (bean == null) {
                            subscriber.onError(new Throwable(context.getString(R.string.error)));
                        } else {
                            subscriber.onNext(bean);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<AddAddressBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                UIHelper.hideDialogForLoading();
                                T.showShort(context, e.getMessage());
                            }

                            @Override
                            public void onNext(AddAddressBean s) {
                                // This runs on the main thread after the server call.
                                UIHelper.hideDialogForLoading();
                                // Only code 200 changes local state; any other code leaves the
                                // flags as they were and shows the failure toast.
                                if (s.getCode() == 200) {
                                    T.showShort(context, "设置默认地址成功");
                                    if ("0".equals(defaultValue)) {
                                        bean.get(position).setIs_default(false);
                                    } else {
                                        // Setting a default clears every other row, so at most one
                                        // row stays default; e.g. choosing position 1 of three
                                        // rows leaves the flags false, true, false.
                                        for (int j = 0; j < bean.size(); j++) {
                                            if (j == position) {
                                                bean.get(j).setIs_default(true);
                                            } else {
                                                bean.get(j).setIs_default(false);
                                            }
                                        }
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    T.showShort(context, "设置默认地址失败");
                                }
                            }
                        });
            }
        });
        holder.tvItemAdressEditor.setTag(position);
        holder.tvItemAdressEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) holder.tvItemAdressEditor.getTag();
                Intent intent = new Intent(context, EditorAdressActivity.class);
                Bundle bundle = new Bundle();
                // The editor receives info under "address" rather than the joined complex text,
                // plus the "update" mode under Constants.EDITADRESS and the id as a string.
                bundle.putString("name", bean.get(position).getName());
                bundle.putString("phone", bean.get(position).getPhone());
                bundle.putString("address", bean.get(position).getInfo());
                bundle.putBoolean("isdeault", bean.get(position).isIs_default());
                bundle.putString(Constants.EDITADRESS, "update");
                bundle.putString("addressId", bean.get(position).getId() + "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The item listener is attached only if one was set before this bind, and it reports the
        // bind-time position captured here rather than a tag.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // Counts the shared list directly, so removals from it show up on the next notify.
        return bean.size();
    }

    /**
     * 使用接口回调方法
     */
    public interface OnItemClickLitener {
        /**
         * Receives the clicked row view and the position that row had when it was last bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Only rows bound after this call get the item click handler, so it should be set before the
     * list is shown or be followed by a refresh.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
