/*
 * Shows a list of MessageBean items in a RecyclerView, one inflated item_messages row per item.
 * The RecyclerView calls onCreateViewHolder to inflate a row and bind its views through
 * ButterKnife. It then calls onBindViewHolder to fill that row from the list entry at a position,
 * and getItemCount reports the list size. The list passed to the constructor is kept as given, and
 * a click listener set through setOnItemClickLitener is attached to rows bound after it is set.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    Context context;

    /**
     * Stored as given, not copied, so getItemCount and onBindViewHolder always read the caller's
     * current list.
     */
    List<MessageBean> messages;
    private OnItemClickLitener mOnItemClickLitener;

    public MessageAdapter(List<MessageBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the parent supply layout params while RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_messages, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.ViewHolder holder, final int position) {
        MessageBean messageBean = messages.get(position);
        // Rows are recycled, so both branches set visibility; setting only one would leave the
        // previous item's state on a reused row. The read marker shows only for unread messages.
        if (messageBean.isHas_read()) {
            holder.itemViewMessageRead.setVisibility(View.GONE);
        } else {
            holder.itemViewMessageRead.setVisibility(View.VISIBLE);
        }
        // An empty or null title becomes an explicit empty string, so a reused row does not keep
        // an older item's text.
        if (TextUtils.isEmpty(messageBean.getTitle())) {
            holder.itemTvMessageHead.setText("");
        } else {
            holder.itemTvMessageHead.setText(messageBean.getTitle());
        }
        if (TextUtils.isEmpty(messageBean.getCreated_at())) {
            holder.itemTvMessageTime.setText("");
        } else {
            holder.itemTvMessageTime.setText(messageBean.getCreated_at());
        }
        if (TextUtils.isEmpty(messageBean.getContent())) {
            holder.itemTvMessageContant.setText("");
        } else {
            holder.itemTvMessageContant.setText(messageBean.getContent());
        }
        // The listener is checked at bind time, so setting it later affects only rows bound
        // afterward.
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
        return messages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_view_message_read)
        View itemViewMessageRead;
        @BindView(R.id.item_tv_message_head)
        TextView itemTvMessageHead;
        @BindView(R.id.item_tv_message_time)
        TextView itemTvMessageTime;
        @BindView(R.id.item_tv_message_contant)
        TextView itemTvMessageContant;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
