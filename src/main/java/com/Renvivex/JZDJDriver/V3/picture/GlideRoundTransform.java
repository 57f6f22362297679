/*
 * Glide calls transform with the decoded bitmap and the target size. It crops first, then paints
 * the crop through a shader into a pooled bitmap of the same size, so whatever lies outside the
 * rounded rectangle is not painted, and finally strokes the border. The three values derived in
 * the constructor feed equals, hashCode and updateDiskCacheKey alike, so two instances with the
 * same pixel values map to the same cache entries.
 */
package com.Renvivex.JZDJDriver.V3.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the target size, rounds its corners by
 * roundingRadius and draws a border of borderWidth in borderColor (e.g. "#FFFFFF") inside the
 * edge. Width and radius are in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.Renvivex.JZDJDriver.V3.picture.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float borderWidth;
    private final int borderColor;
    private final float radius;

    /**
     * Width and radius are multiplied by density here: at density 2, a border of 1 and a radius of
     * 8 become 2 px and 16 px. parseColor throws on colour text it cannot read.
     */
    public GlideRoundTransform(Context context, int borderWidth, String borderColor, int roundingRadius) {
        float density = context.getResources().getDisplayMetrics().density;
        this.borderWidth = borderWidth * density;
        this.borderColor = Color.parseColor(borderColor);
        this.radius = roundingRadius * density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha, so the corners outside the rounded rectangle stay
        // see-through.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bitmap. With a width of 4 px the rectangle shrinks by 2 on each
            // side and the radius drops from 16 to 14 to follow the outer curve; it is never
            // allowed below 0.
            float half = borderWidth / 2;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, Math.max(radius - half, 0), Math.max(radius - half, 0), border);
        }
        // Detaches the result from the canvas before the bitmap leaves this method.
        canvas.setBitmap(null);
        // centerCrop can return the input itself. Only a newly made crop goes back to the pool,
        // because the input is not this method's to recycle.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor && other.radius == radius;
    }

    @Override
    public int hashCode() {
        int h = ID.hashCode();
        h = 31 * h + Float.floatToIntBits(borderWidth);
        h = 31 * h + borderColor;
        return 31 * h + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // 12 bytes hold two floats and one int of 4 bytes each, the same three fields that equals
        // compares.
        messageDigest.update(ByteBuffer.allocate(12).putFloat(borderWidth).putInt(borderColor).putFloat(radius).array());
    }
}
