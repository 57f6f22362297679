/*
 * Loads images for PictureSelector through Glide: plain loads straight into a view, thumbnails for
 * folder and grid lists at fixed sizes with center crop, and a preview path that decodes to a
 * Bitmap. The preview path hands the bitmap to the long-image view when one is passed and to the
 * normal ImageView otherwise, showing the callback's loading state from start until success or
 * failure. A single instance is created on the first getInstance call and reused afterwards.
 */
package com.Renvivex.JZDJDriver.V3.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loader, backed by Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load with Glide's default sizing; used where no thumbnail or long-image handling
        // is needed.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of a (possibly long) image: decoded once, then shown in the long-image view when
     * one is given, otherwise in imageView. The callback brackets the loading.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap makes Glide deliver a Bitmap, which ImageSource.bitmap and setImageBitmap both
        // need.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The callback is optional; without it no loading state is shown.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    // Loading is hidden before the image is set.
                    callback.onHideLoading();
                }
                // A given long-image view takes priority; imageView then receives nothing.
                if (longImageView != null) {
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the loading state ends; nothing is set on either view.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Nothing to undo here when Glide clears the request.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded as 180×180 center-cropped bitmaps.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells load 200×200 center-cropped images.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
