/*
 * Shows provinces as expandable groups with their areas as children, all loaded from SQLite once
 * while the activity is created. The area list is built parallel to the province list, so index i
 * of area holds the areas of province i. Tapping a child writes a "city" string into the
 * activity's own intent and finishes it with result code 1.
 */
package com.mimetec.org.cn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.Area;
import com.mimetec.org.cn.bean.Province;
import com.mimetec.org.cn.sqlite.SQLiteDBService;

import java.util.ArrayList;

public class ActCity extends BaseActivity {
  private ExpandableListView expandlistView;
  private ArrayList<Province> province;
  /**
   * Index-aligned with province; an entry is null when that province has no matching areas.
   */
  private ArrayList<ArrayList<Area>> area;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_city);
    MyApplication.getInstance().addActivity(this);
    setUpView();
  }

  private void setUpView() {
    expandlistView = (ExpandableListView) findViewById(R.id.city_lv_city);
    // Both queries run on the calling thread inside onCreate, one for the provinces plus one per
    // province for its areas.
    province = SQLiteDBService.getInstence().getProvinceList();
    // When no provinces come back, area stays null as well; getGroupCount then returns 0, so the
    // adapter never reaches into area.
    if (province != null) {
      area = new ArrayList<ArrayList<Area>>();
      for (Province iterable_element : province) {
        area.add(SQLiteDBService.getInstence().getAreaByProvinceId(
            iterable_element.getProvinceID()));
      }
    }
    final ExpandableListAdapter adapter = new BaseExpandableListAdapter() {

      @Override
      public int getGroupCount() {
        // no provinces in the database
        if (province == null) {
          return 0;
        }
        return province.size();
      }

      @Override
      public Object getGroup(int groupPosition) {
        return province.get(groupPosition).getProvince();
      }

      @Override
      public long getGroupId(int groupPosition) {
        // The group position doubles as its ID, and child IDs work the same way.
        return groupPosition;
      }

      @Override
      public int getChildrenCount(int groupPosition) {
        // a province without areas yields a null list
        if (area.get(groupPosition) == null) {
          return 0;
        }
        return area.get(groupPosition).size();
      }

      @Override
      public Object getChild(int groupPosition, int childPosition) {
        return area.get(groupPosition).get(childPosition).getCity();
      }

      @Override
      public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
      }

      @Override
      public boolean hasStableIds() {
        return false;
      }

      @Override
      public View getGroupView(int groupPosition, boolean isExpanded,
          View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Only a freshly inflated row looks up its image and text views, caching them in a holder
        // stored as the view tag. A recycled row reads that holder back instead.
        if (convertView == null) {
          groupHolder = new GroupHolder();
          convertView = LayoutInflater.from(ActCity.this).inflate(
              R.layout.item_city5, null);
          groupHolder.imageView = (ImageView) convertView
              .findViewById(R.id.item_city_iv);
          groupHolder.textView = (TextView) convertView
              .findViewById(R.id.item_city_tv);
          groupHolder.textView.setText(getGroup(groupPosition).toString());
          convertView.setTag(groupHolder);
        } else {
          groupHolder = (GroupHolder) convertView.getTag();
        }
        // Set on every call so that a recycled row shows the province at its current position
        // rather than the one it last displayed.
        groupHolder.textView.setText(getGroup(groupPosition).toString());
        // The indicator swaps between two drawables to follow the group's expanded state.
        if (isExpanded) {
          groupHolder.imageView.setImageResource(R.drawable.sq);
        } else {
          groupHolder.imageView.setImageResource(R.drawable.zk);
        }
        return convertView;
      }

      @Override
      public View getChildView(int groupPosition, int childPosition,
          boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated for every child and convertView is not reused.
        View v = LayoutInflater.from(ActCity.this).inflate(
            R.layout.item_city6, null);
        TextView mi = (TextView) v.findViewById(R.id.item_city_tv2);
        mi.setText(getChild(groupPosition, childPosition).toString());
        return v;
      }

      @Override
      public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
      }

      class GroupHolder {
        ImageView imageView;
        TextView textView;
      }

    };

    expandlistView.setAdapter(adapter);
    expandlistView.setDividerHeight(0);
    expandlistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

      @Override
      public boolean onChildClick(ExpandableListView parent, View v,
          int groupPosition, int childPosition, long id) {
        Intent i = getIntent();
        Bundle b = new Bundle();
        // The default label joins the province and child names with no separator. For example,
        // province "A" with child "B" gives "AB".
        String city = adapter.getGroup(groupPosition).toString()
            + adapter.getChild(groupPosition, childPosition).toString();
        String city1 = adapter.getChild(groupPosition, childPosition)
            .toString();
        // For the names in this list, only the child's own name is stored, with no province
        // prefix.
        if (city1.equals("北京市") || city1.equals("天津市") || city1.equals("广州市")
            || city1.equals("深圳市") || city1.equals("上海市") || city1.equals("重庆市")
            || city1.equals("台湾省") || city1.equals("香港特别行政区")
            || city1.equals("澳门特别行政区")) {
          b.putString("city", city1);
        } else {
          b.putString("city", city);
        }
        // The extras go onto the intent this activity was started with, which is then handed back
        // as the result.
        i.putExtras(b);
        ActCity.this.setResult(1, i);
        ActCity.this.finish();
        // Returning false reports the click as not consumed by this listener.
        return false;
      }
    });
  }

}
