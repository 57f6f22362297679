/*
 * Binds advert banners into main_banner_view, loading each cover image with a radius value of 20.
 * Taps are forwarded to an optional OnItemClick callback. The listener is read when the tap
 * happens, so one set after binding still receives clicks.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.content.Context
import android.widget.ImageView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class SimpleAdapter(private var context: Context) : BaseBannerAdapter<JsonAdvertAppoint.DataBean>() {
    override fun bindData(
        holder: BaseViewHolder<JsonAdvertAppoint.DataBean>,
        data: JsonAdvertAppoint.DataBean?,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder.findViewById<ImageView>(R.id.banner_image)
        // A null item or a missing cover passes a null url to DeviceUtils.GlideImg.
        DeviceUtils.GlideImg(context, data?.cover_img?.url, imageView, 20)
        holder.itemView.setOnClickListener {
            if (listener != null) {
                // Passes the item, which may be null, together with its position in the banner
                // data.
                listener?.onClick(data, position)
            }
        }
    }

    private var listener: OnItemClick? = null
    /**
     * A null argument is ignored, so passing null cannot clear a listener that is already set.
     */
    fun setOnItemClick(listener: OnItemClick?) {
        if (listener != null) {
            this.listener = listener
        }
    }

    interface OnItemClick {
        fun onClick(data: JsonAdvertAppoint.DataBean?, position: Int);
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.main_banner_view
    }

}
