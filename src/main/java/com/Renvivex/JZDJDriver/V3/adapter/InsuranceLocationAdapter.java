/*
 * A ListView-style BaseAdapter over SearchCity entries, where each row shows a city and a second
 * line for its sub-item. getView inflates insurance_location_item only when no recycled view is
 * passed in. It keeps the two text views in a tag holder, so later binds skip the findViewById
 * lookups.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.event.SearchCity;

import java.util.List;

public class InsuranceLocationAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter keeps the caller's list itself rather than a copy. getCount and getView read it
     * directly, so the caller's changes show after notifyDataSetChanged.
     */
    private List<SearchCity> list;

    public InsuranceLocationAdapter(Context context, List<SearchCity> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the row id, so an id follows the row's place, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.insurance_location_item, parent, false);
            viewHolder.location_title = convertView.findViewById(R.id.location_title);
            viewHolder.location_content = convertView.findViewById(R.id.location_content);
            // The holder is stored on the view so the else branch can retrieve it when this view
            // is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.location_title.setText(list.get(position).getCity());
        viewHolder.location_content.setText(list.get(position).getCity_item());

        return convertView;
    }


    class ViewHolder {
        TextView location_title;
        TextView location_content;
    }
}
