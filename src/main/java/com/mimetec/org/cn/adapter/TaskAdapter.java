// Task rows (orders offered to or taken by a bodyguard): service type, start time, people count.
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.OrdersBean;

import java.util.List;

/**
 * RecyclerView adapter over a list of OrdersBean held by reference; each row shows the order's
 * bodyguard level in the type slot, its service start time and its head count.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private Context context;
    private List<OrdersBean> orders;

    /**
     * mode is "task" (open tasks) or "acceptTask" (taken tasks, status "0" or "1"); the rows look
     * the same in both.
     */
    public TaskAdapter(Context context, List<OrdersBean> orders, String mode, String status) {
        // Only context and orders are stored; the list must be non-null, since getItemCount reads
        // its size.
        this.context = context;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the item gets the parent's layout
        // params while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrdersBean ordersBean = orders.get(position);
        holder.itemTvTaskType.setText(ordersBean.getBodyguard_level());
        holder.itemTvTaskTime.setText(ordersBean.getService_at());
        // The count is followed by 人, so a people count of 3 shows as "3人".
        holder.itemTvTaskCount.setText(ordersBean.getPeople_count() + "人");
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Caches the three text views once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTvTaskType;
        TextView itemTvTaskTime;
        TextView itemTvTaskCount;

        ViewHolder(View view) {
            super(view);
            itemTvTaskType = (TextView) view.findViewById(R.id.item_tv_task_type);
            itemTvTaskTime = (TextView) view.findViewById(R.id.item_tv_task_time);
            itemTvTaskCount = (TextView) view.findViewById(R.id.item_tv_task_count);
        }
    }
}
