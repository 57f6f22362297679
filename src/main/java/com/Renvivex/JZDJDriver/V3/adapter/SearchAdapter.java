/*
 * ListView adapter for search results, each showing a city over its city_item text. getView
 * inflates search_item only when no recycled view is supplied, storing the two TextViews in a
 * ViewHolder kept as the view's tag. Later binds reuse that holder and only reset the text.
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

public class SearchAdapter extends BaseAdapter {


    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing it for the
     * list to refresh.
     */
    private List<SearchCity> list;

    private Context context;


    public SearchAdapter(Context context, List<SearchCity> list) {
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
        // The row id is just the position, so ids follow the order of rows rather than the cities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a row view: inflate it and cache its TextViews in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_item, parent,false);
            holder.search_city = (TextView) convertView.findViewById(R.id.search_city);
            holder.search_city_address = (TextView) convertView.findViewById(R.id.search_city_address);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder set when it was created.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.search_city.setText(list.get(position).getCity());
        holder.search_city_address.setText(list.get(position).getCity_item());
        return convertView;
    }

    class ViewHolder {
        TextView search_city;
        TextView search_city_address;
    }
}
