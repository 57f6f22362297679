/*
 * Glide hands transform the decoded bitmap and the target size. It crops, then paints the crop
 * through a bitmap shader into a pooled bitmap, leaving the area outside the rounded shape
 * undrawn. The two radii, converted to pixels once, are the only state, and they make up equality,
 * the hash and the disk cache key, so instances with equal radii are interchangeable for caching.
 */
package com.Renvivex.JZDJDriver.V3.rxtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size and rounds every corner with the radii
 * rx, ry given in dp.
 */
public class RoundCorner extends BitmapTransformation {
    private final float rx;
    private final float ry;

    public RoundCorner(Context context, float rxDp, float ryDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converted to pixels once: at density 3, an rxDp of 4 becomes 12 px.
        this.rx = rxDp * density;
        this.ry = ryDp * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // No border is drawn here; the shader clamps at the edges, and the crop fills the
        // rectangle exactly.
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), rx, ry, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCorner && ((RoundCorner) o).rx == rx && ((RoundCorner) o).ry == ry;
    }

    @Override
    public int hashCode() {
        // The hash and the disk key use the same text: the class name, then rx, a comma and ry.
        // Radii of 12.0 and 8.0 give the suffix "12.0,8.0", and a subclass would give a different
        // key because getClass() is used.
        return (getClass().getName() + rx + "," + ry).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + rx + "," + ry).getBytes(Charset.forName("UTF-8")));
    }
}
