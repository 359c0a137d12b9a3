// Rows of a bodyguard's honours: "time" (date won) and "event" (event and grade).
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetec.org.cn.R;

import java.util.List;
import java.util.Map;

public class BodyguardHonorAdapter extends BaseAdapter {
    private List<Map<String, String>> list;
    private Context context;

    public BodyguardHonorAdapter(List<Map<String, String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bodyguard_record, parent, false);
        }
        TextView time = (TextView) convertView.findViewById(R.id.tv_item_record_time);
        TextView event = (TextView) convertView.findViewById(R.id.tv_item_record_event);
        time.setText(list.get(position).get("time"));
        event.setText(list.get(position).get("event"));
        return convertView;
    }
}
