/*
 * Shows promotion images with an optional trailing footer view and reports image, delete and
 * footer taps to an OnPromotionListener. When a footer is set, it takes the index just past the
 * last image, and getItemCount, getItemViewType and onBindViewHolder all treat index items.size()
 * as the footer. The mDone value given to the constructor decides, the same way for every row,
 * whether the delete icon is shown, hidden or left as the layout has it. setNewData,
 * addFooterView, removeFooterView and removePic each end with a full rebind.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonPromotionImg;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;

import java.util.ArrayList;
import java.util.List;

public class PromotionUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private List<JsonPromotionImg> items;
    private Context mContext;
    private View footerView;
    private OnPromotionListener mOnInsuranceClickListener;
    /**
     * Fixed at construction. "3" shows delete icons with handlers, any other non-empty value hides
     * them, and an empty value attaches the handler without touching visibility.
     */
    private String mDone="";

    public PromotionUploadAdapter(String mDone, List<JsonPromotionImg> images, Context content) {
        this.items = images;
        this.mContext = content;
        this.mDone=mDone;
    }

    public void setNewData(ArrayList<JsonPromotionImg> dataList) {
        items = dataList;
        notifyDataSetChanged();
    }

    /**
     * A null footer is ignored, so a footer can only be dropped through removeFooterView. Only one
     * view is held, and that same instance becomes the footer holder's itemView.
     */
    public void addFooterView(View footer) {
        if (footer == null) return;
        footerView = footer;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    public void removeFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

    /**
     * Does nothing on a null or empty list. Otherwise position must lie in 0..size-1, or
     * List.remove throws.
     */
    public void removePic(int position) {
        if (items != null && items.size() != 0) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * A null listener is ignored, so once set the listener cannot be cleared here. It must be set
     * before any tap because every click handler calls it directly.
     */
    public void setOnOnPromotionListener(OnPromotionListener onInsuranceClickListener) {
        if (onInsuranceClickListener != null) {
            mOnInsuranceClickListener = onInsuranceClickListener;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 images and a footer, positions 0 to 2 are TYPE_ITEM and position 3
        // is TYPE_FOOTER.
        if (footerView != null && position == items.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance, parent, false);
            return new YourItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // Wraps the single footerView instance instead of inflating a new view.
            return new FooterViewHolder(footerView);
        }
        // Reached only for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof YourItemViewHolder) {
            DeviceUtils.GlideImg(mContext, items.get(position).getUrl(), ((YourItemViewHolder) holder).backGround, 20);
            // The mDone branch chooses the delete icon state. When RxTool.isNullString reports
            // mDone empty, the delete handler is still attached but visibility stays whatever the
            // layout sets.
            if(!RxTool.isNullString(mDone)){
                if(mDone.equals("3")){
                    ((YourItemViewHolder) holder).delete.setVisibility(View.VISIBLE);
                    ((YourItemViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is the bind-time index. Every list change in this
                            // adapter calls notifyDataSetChanged, which rebinds rows and refreshes
                            // it.
                            mOnInsuranceClickListener.picDelete(items.get(position), position);
                        }
                    });
                }else{
                    ((YourItemViewHolder) holder).delete.setVisibility(View.GONE);
                }
            }else{
                ((YourItemViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnInsuranceClickListener.picDelete(items.get(position), position);
                    }
                });
            }
            ((YourItemViewHolder) holder).backGround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnInsuranceClickListener.selectPic(items.get(position), position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer always reports position equal to items.size(), for example 3 when
                    // there are 3 images.
                    mOnInsuranceClickListener.footerClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (footerView == null) {
            return items.size();
        } else {
            // One extra slot for the footer, so 3 images give 4 rows.
            return  items.size() + 1;
        }
    }

    /**
     * Caches the image view and the delete icon so onBindViewHolder can skip findViewById on each
     * bind.
     */
    public static class YourItemViewHolder extends RecyclerView.ViewHolder {
        ImageView backGround;
        ImageView delete;

        public YourItemViewHolder(View itemView) {
            super(itemView);
            backGround = itemView.findViewById(R.id.img_car_pic);
            delete = itemView.findViewById(R.id.ic_delete_car_pic);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for the three tap targets. The image callbacks receive the entry and its bind-time
     * position.
     */
    public interface OnPromotionListener {
        void picDelete(JsonPromotionImg site, int position);

        void selectPic(JsonPromotionImg site, int position);

        void footerClick(int position);
    }
}
