package com.Renvivex.JZDJDriver.V3.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Watermarking and saving of photos. Saved copies go to the app's external files directory, in
 * the sub-directory given by the caller, under the source file's name.
 */
public class ImageUtils {

    /**
     * A copy of src with the watermark drawn at its top-left corner, offset by the paddings in dp.
     */
    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, paddingLeft * density, paddingTop * density, null);
        return result;
    }

    /**
     * Saves the bitmap as JPEG and returns the saved path, or null when writing fails.
     */
    public static String saveImage(Context context, Bitmap bitmap, String dirName, File file) {
        File saved = writeJpeg(context, bitmap, dirName, file);
        return saved == null ? null : saved.getPath();
    }

    /**
     * Same as saveImage, returning the saved file.
     */
    public static File hwsaveImage(Context context, Bitmap bitmap, String dirName, File file) {
        return writeJpeg(context, bitmap, dirName, file);
    }

    private static File writeJpeg(Context context, Bitmap bitmap, String dirName, File file) {
        File dir = new File(context.getExternalFilesDir(null), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, file.getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
