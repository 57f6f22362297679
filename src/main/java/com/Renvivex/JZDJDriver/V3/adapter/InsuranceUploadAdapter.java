/*
 * RecyclerView adapter for a list of picture paths with an optional trailing footer view. Pictures
 * load through DeviceUtils.GlideImg. When a footer is set it sits at position items.size(), and
 * getItemCount counts it as one extra row. The mDone value given at construction decides how each
 * picture's delete control behaves. Clicks on pictures, delete controls and the footer go to the
 * single OnInsuranceClickListener with the bound position, so that listener must be set before the
 * user can click.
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
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;

import java.util.ArrayList;
import java.util.List;

public class InsuranceUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so removePic also removes the entry from the caller's list.
     */
    private List<String> items;
    private View footerView;
    private Context mContext;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * "disable" hides the delete control. Any other value that RxTool.isNullString does not report
     * as empty shows it. An empty value leaves its visibility as the layout or last bind left it,
     * but still wires the click.
     */
    private String mDone = "";
    private OnInsuranceClickListener mOnInsuranceClickListener;

    public InsuranceUploadAdapter(String done, List<String> items, Context context) {
        this.items = items;
        this.mContext = context;
        mDone = done;
    }

    /**
     * Replaces the list and redraws every row; a footer that is set stays after the new items.
     */
    public void setNewData(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null footer is ignored rather than clearing the current one; removeFooterView is the way
     * to clear it.
     */
    public void addFooterView(View footerView) {
        if (footerView == null) {
            return;
        }
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    public void removeFooterView() {
        this.footerView = null;
        notifyDataSetChanged();
    }

    /**
     * Returns early on a null or empty list; otherwise the index must lie inside the list.
     * Notifying the whole data set rebinds every row, which refreshes the positions captured by
     * the click listeners.
     */
    public void removePic(int position) {
        if (items == null || items.size() == 0) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * A null listener is ignored, so the previous listener stays in place.
     */
    public void setOnInsuranceClickListener(OnInsuranceClickListener onInsuranceClickListener) {
        if (onInsuranceClickListener != null) {
            this.mOnInsuranceClickListener = onInsuranceClickListener;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With three pictures and a footer, positions 0 to 2 are pictures and position 3 is the
        // footer.
        if (footerView != null && position == items.size())
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_insurance, parent, false);
            return new YourItemViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            // Wraps the single footerView given to addFooterView instead of inflating a new view.
            return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each listener captures the final position from this bind. It stays accurate only because
        // setNewData and removePic rebind every row.
        if (holder instanceof InsuranceUploadAdapter.YourItemViewHolder) {
            DeviceUtils.GlideImg(mContext, items.get(position), ((YourItemViewHolder) holder).backGround, 20);
            if (!RxTool.isNullString(mDone)) {
                if (mDone.equals("disable")) {
                    ((YourItemViewHolder) holder).delete.setVisibility(View.GONE);
                } else {
                    ((YourItemViewHolder) holder).delete.setVisibility(View.VISIBLE);
                    ((YourItemViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnInsuranceClickListener.picDelete(position);
                        }

                    });
                }
            } else {
                ((YourItemViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnInsuranceClickListener.picDelete(position);
                    }

                });
            }
            ((YourItemViewHolder) holder).backGround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnInsuranceClickListener.selectPic(position);
                }
            });
        } else if (holder instanceof InsuranceUploadAdapter.FooterViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the footer, the position passed on equals items.size().
                    mOnInsuranceClickListener.footerClick(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // For example, three pictures plus a footer give a count of 4; without the footer the
        // count is 3.
        return footerView == null ? items.size() : items.size() + 1;
    }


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
     * picDelete and selectPic receive indexes into the picture list, and footerClick receives the
     * footer's position.
     */
    public interface OnInsuranceClickListener {
        void footerClick(int position);

        void picDelete(int position);

        void selectPic(int position);
    }
}
