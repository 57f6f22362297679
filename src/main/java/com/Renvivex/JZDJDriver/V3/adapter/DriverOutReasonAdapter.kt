/*
 * Shows selectable reason labels as chips whose look follows each item's isChoose flag. The
 * selection is read only from the item, so code that changes isChoose must refresh the row before
 * the new look appears.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.JsonDriverOutReason
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DriverOutReasonAdapter : BaseQuickAdapter<JsonDriverOutReason.DataDTO.LabelDTO, BaseViewHolder>(R.layout.driver_reason_item) {
    override fun convert(helper: BaseViewHolder, item: JsonDriverOutReason.DataDTO.LabelDTO) {
        val itemTitle = helper.getView<TextView>(R.id.item_title)
        itemTitle.text = item.label
        // Selected chips get driver_out_bg1, white text and a filled circle at the end. Unselected
        // chips get driver_out_bg2, main_b3 text and an empty circle. Both branches set all three,
        // so a reused view never keeps the other state.
        if (item.isChoose) {
            itemTitle.setBackgroundResource(R.drawable.driver_out_bg1)
            itemTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            itemTitle.setCompoundDrawablesWithIntrinsicBounds(null,  null,ContextCompat.getDrawable(context,R.drawable.ic_circle_true),null)
        } else {
            itemTitle.setCompoundDrawablesWithIntrinsicBounds(null,  null,ContextCompat.getDrawable(context,R.drawable.ic_circle_false),null)
            itemTitle.setBackgroundResource(R.drawable.driver_out_bg2)
            itemTitle.setTextColor(ContextCompat.getColor(context, R.color.main_b3))
        }

    }
}
