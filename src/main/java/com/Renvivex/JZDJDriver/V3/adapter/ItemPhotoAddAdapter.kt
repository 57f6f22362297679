/*
 * Shows a photo grid. Each slot loads its headImg with 20f rounded corners and puts a bottomImg
 * caption image below it. The delete button is registered for child clicks, so the owning screen
 * handles removal through the adapter's child click listener.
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

class ItemPhotoAddAdapter : BaseQuickAdapter<AddImg, BaseViewHolder>(R.layout.item_photo_add) {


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
        // Delete appears only for a slot that holds a File and sits past the first four positions.
        // A File at position 4 shows it, a File at position 3 does not, and every other slot hides
        // it.
        if (item.headImg is File && helper.adapterPosition > 3) {
            addDelete.visibility = View.VISIBLE
        } else {
            addDelete.visibility = View.GONE
        }
    }

}
