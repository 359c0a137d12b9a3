// Bodyguard rows of the comment screen: name and whether the bodyguard is selected.
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.UserBean;

import java.util.List;

/**
 * Shows one row per UserBean in a list held by reference, so selection flags changed on those same
 * beans appear once the list redraws.
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<UserBean> users;

    public CommentAdapter(Context context, List<UserBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only a missing one is inflated, with attachToRoot false so
        // the list view attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_item_comment_name);
        ImageView select = (ImageView) convertView.findViewById(R.id.iv_item_comment_select);
        name.setText(users.get(position).getName());
        // Name and icon are both set on every bind, so a recycled row never keeps the previous
        // user's mark: selected users get ok, all others get no.
        select.setImageResource(users.get(position).isSelect() ? R.drawable.ok : R.drawable.no);
        return convertView;
    }
}
