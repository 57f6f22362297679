/*
 * A RecyclerView holder that looks up tv_count, tv_type and index_view once at construction, so
 * binding code can use the fields directly. It is package-private, so only classes in this package
 * can use it.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;

/**
 viewholder
 */

class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv_count;
    TextView tv_type;
    View index_view;

    public MyViewHolder(View view) {
        super(view);
        tv_count=view.findViewById(R.id.tv_count);
        tv_type=view.findViewById(R.id.tv_type);
        index_view=view.findViewById(R.id.index_view);
    }
}
