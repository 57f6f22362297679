package com.Renvivex.JZDJDriver.V3.view.listen

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.LinearInterpolator
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng

/**
 * The ripple drawn on the map around the driver while listening for orders: one circle that grows
 * from the driver's position and fades out, again and again. There is one ripple for the whole
 * app; adding it again on the same map only moves it to the new position.
 */
object WaveAnimation {
    private const val MAX_RADIUS = 500.0   // metres
    private const val DURATION = 2000L
    private const val MAX_ALPHA = 0x66

    private var circle: Circle? = null
    private var map: AMap? = null
    private var animator: ValueAnimator? = null

    fun addWaveAnimation(latLng: LatLng, aMap: AMap) {
        val current = circle
        if (current != null && map === aMap) {
            current.setCenter(latLng)
            return
        }
        removeCircle()
        map = aMap
        circle = aMap.addCircle(CircleOptions().center(latLng).radius(0.0).fillColor(fill(1f)).strokeWidth(0f))
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val f = it.animatedValue as Float
                circle?.setRadius(MAX_RADIUS * f)
                circle?.setFillColor(fill(1f - f))
            }
            start()
        }
    }

    fun removeCircle() {
        animator?.cancel()
        animator = null
        circle?.remove()
        circle = null
        map = null
    }

    private fun fill(alpha: Float): Int = Color.argb((MAX_ALPHA * alpha).toInt(), 0x26, 0x42, 0x9B)
}
