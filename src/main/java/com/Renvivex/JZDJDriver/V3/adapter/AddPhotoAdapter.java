/*
 * Binds a list of image path strings to photo tiles. A null or empty entry shows the add_photo
 * placeholder with the delete icon hidden. Any other entry is loaded by Glide with delete visible,
 * and taps on delete are reported as child clicks.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Renvivex.JZDJDriver.V3.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AddPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddPhotoAdapter() {
        super(R.layout.add_photo_item);
        // Registers the delete icon so its taps reach the adapter's child-click listener instead
        // of counting as a row click.
        addChildClickViewIds(R.id.photo_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView delete = helper.getView(R.id.photo_delete);
        ImageView photo = helper.getView(R.id.add_photo);
        if (!TextUtils.isEmpty(item)) {
            delete.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item).into(photo);
        } else {
            delete.setVisibility(View.GONE);
            photo.setImageResource(R.mipmap.add_photo);
        }
    }
}
