/*
 * Shows photo slots in item_photo_add2 with a rounded 20f headImg and a bottomImg caption, and
 * shows a delete button on slots that hold a local File. Delete taps reach the adapter's child
 * click listener, where the owning screen removes the item.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.view.View
import android.widget.ImageView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.AddImg
import com.Renvivex.JZDJDriver.V3.rxtool.RoundCorner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File

class ItemPhotoAddAdapter3 : BaseQuickAdapter<AddImg, BaseViewHolder>(R.layout.item_photo_add2) {
    init {
        addChildClickViewIds(R.id.add_delete)
    }

    override fun convert(helper: BaseViewHolder, item: AddImg) {
        val carAdd=helper.getView<ImageView>(R.id.car_add)
        val carAddTxt=helper.getView<ImageView>(R.id.car_add_txt)
        val addDelete=helper.getView<ImageView>(R.id.add_delete)
        Glide
            .with(context)
            .load(item.headImg)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundCorner(
                        context,
                        20f,
                        20f
                    )
                )
            )
            .into(carAdd)
        Glide.with(context).load(item.bottomImg).into(carAddTxt)
        addDelete.visibility = View.VISIBLE
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not bound to a
        // position, so delete shows only for a File in a bound slot. A headImg that is not a File
        // hides it. This result replaces the VISIBLE set just above.
        if (item.headImg is File && helper.adapterPosition >= 0) {
            addDelete.visibility = View.VISIBLE
        } else {
            addDelete.visibility = View.GONE
        }
    }
}
