/*
 * Feeds an ExpandableListView with a two-level list. Each JsonLoginCityHeadInfo becomes a group
 * row showing its alias, and each entry of its head list becomes a child row showing its include
 * text. Group and child rows inflate their own layouts once and keep the TextView in a holder
 * stored as the view's tag, so recycled rows skip the lookup. The adapter keeps the list reference
 * it is given, so changes to that list appear after the list view refreshes.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonLoginCityHeadInfo;

import java.util.List;

public class LoginCityListAdapter extends BaseExpandableListAdapter {


    private Context context;
    /**
     * The groups. The list view passes positions that index straight into this list, so it must
     * not be null.
     */
    private List<JsonLoginCityHeadInfo> loginCityHeadInfos;

    public LoginCityListAdapter(List<JsonLoginCityHeadInfo> loginCityHeadInfos, Context context) {
        this.context = context;
        this.loginCityHeadInfos=loginCityHeadInfos;
    }


    @Override
    public int getGroupCount() {
        return loginCityHeadInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group's head list, so a null head list throws here.
        return loginCityHeadInfos.get(groupPosition).getHeadList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return loginCityHeadInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return loginCityHeadInfos.get(groupPosition).getHeadList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are only positions. Because hasStableIds returns false, the list view does not rely
        // on them surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children in different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        // A null convertView means there is no recycled row. attachToRoot is false because the
        // list view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_head, parent, false);
            holder = new GroupHolder();
            holder.city_head = convertView.findViewById(R.id.city_head);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // 给TextView赋值
        holder.city_head.setText(loginCityHeadInfos.get(groupPosition).getAlias());


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_bottom, parent, false);
            holder = new ChildHolder();
            holder.city_item= convertView.findViewById(R.id.city_item);
            convertView.setTag(holder);


        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.city_item.setText(loginCityHeadInfos.get(groupPosition).getHeadList().get(childPosition).getInclude());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports selectable so child click listeners on the list view fire.
        return true;
    }

    class GroupHolder {
        TextView city_head;
    }

    class ChildHolder {
        TextView city_item;
    }

}
