/*
 * Toggles the two connector views of each timeline row by the row's place in the list. The first
 * row hides view1, the last hides view2, and a lone row hides both, so connectors appear only
 * between neighbouring rows.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Describe: 司机时间线
 **/
public class DriverPartyPathAdapter extends BaseQuickAdapter<JsonPartyDetails.DataBean, BaseViewHolder> {

    private Context mContext;
    public DriverPartyPathAdapter(Context context) {
        super(R.layout.item_party_path);
        mContext = context;
    }

    //时间轴线
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonPartyDetails.DataBean dataBean) {
        View view1 = baseViewHolder.getView(R.id.view1);
        View view2 = baseViewHolder.getView(R.id.view2);
        // Example with three rows: row 0 shows only view2, row 1 shows both, row 2 shows only
        // view1.
        if (this.getData().size() == 1) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            // Each view is set visible or gone on every bind, so a recycled row drops connectors
            // left over from its earlier position.
            if (this.getItemPosition(dataBean) == 0) {
                view1.setVisibility(View.GONE);
            } else {
                view1.setVisibility(View.VISIBLE);
            }
            if (this.getItemPosition(dataBean) == this.getData().size() - 1) {
                view2.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
            }
        }
    }
}
