/*
 * Shows photo slots in the item_photo_add2 layout, each loading headImg with 20f rounded corners
 * and bottomImg beneath it. Taps on the delete button go to the adapter's child click listener.
 * convert does not change that button's visibility, so it stays as the layout defines it.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.widget.ImageView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.AddImg
import com.Renvivex.JZDJDriver.V3.rxtool.RoundCorner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemPhotoAddAdapter2 : BaseQuickAdapter<AddImg, BaseViewHolder>(R.layout.item_photo_add2) {
    init {
        addChildClickViewIds(R.id.add_delete)
    }

    override fun convert(helper: BaseViewHolder, item: AddImg) {
        val carAdd=helper.getView<ImageView>(R.id.car_add)
        val carAddTxt=helper.getView<ImageView>(R.id.car_add_txt)
        val addDelete=helper.getView<ImageView>(R.id.add_delete)
        // RoundCorner gets the context and two 20f values, and is applied before the image is
        // drawn into car_add.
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
    }
}
