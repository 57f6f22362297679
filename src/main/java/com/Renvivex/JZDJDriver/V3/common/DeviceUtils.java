/*
 * Collects device and UI helpers: a UUID derived from build fields and the serial, Glide image
 * loads into ImageViews with circle or rounded transforms and fixed placeholder drawables, an
 * app-update launch through UpdateAppUtils, a status-bar height lookup and phone-number masking.
 * Most Glide helpers first cast the context to Activity and call isDestroy, skipping the load when
 * the activity is null, finishing or destroyed; GlideCircleBorderImg makes no such check.
 */
package com.Renvivex.JZDJDriver.V3.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.picture.GlideRoundTransform;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.UUID;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class DeviceUtils {

    public static String getUUID() {
        // Fifteen digits: "35" then the last digit of each of 13 build-field lengths, e.g. a BOARD
        // of length 12 contributes 2; its hashCode becomes the UUID's high 64 bits.
        String CPU_ABI = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        String serial;
        try {
            // If reading the serial throws, the catch pairs the same build hash with the hash of
            // the literal "serial".
            if (Build.VERSION.SDK_INT >= 26) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            // Each int hashCode is sign-extended to long, so equal build fields and serial give
            // the same UUID.
            return new UUID((long) CPU_ABI.hashCode(), (long) serial.hashCode()).toString();

        } catch (Exception exception) {
            serial = "serial";
            return new UUID(CPU_ABI.hashCode(), serial.hashCode()).toString();
        }
    }

    //  圆形头像
    public static void GlideCircleImg(Context context, Object imgUrl, ImageView imageView) {
        // context must be an Activity, since the cast throws ClassCastException otherwise; the
        // same drawable shows while loading, for a null model and on failure.
        if (!isDestroy((Activity) context)) {

            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());

            Glide.with(context).load(imgUrl).apply(options).placeholder(R.drawable.ic_user_my)
                    .fallback(R.drawable.ic_user_my)
                    .error(R.drawable.ic_user_my)
                    .into(imageView);
        }
    }

    //  改派用户
    public static void GlideChangMyImg(Context context, Object imgUrl, ImageView imageView) {
        // Same circle-cropped load as GlideCircleImg, with ic_user_change as placeholder, fallback
        // and error image.
        if (!isDestroy((Activity) context)) {

            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());

            Glide.with(context).load(imgUrl).apply(options).placeholder(R.drawable.ic_user_change)
                    .fallback(R.drawable.ic_user_change)
                    .error(R.drawable.ic_user_change)
                    .into(imageView);
        }
    }

    public static void GlideCircleBorderImg(Context  context, String imgUrl, ImageView imageView, int borderWidth, String borderColor, int roundingRadius){

        // Takes any Context with no destroyed-activity check; dontAnimate drops Glide's default
        // transition so the image appears at once.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_user_my)
                .fallback(R.drawable.ic_user_my)
                .error(R.drawable.ic_user_my)
                .transform(new GlideRoundTransform(context,borderWidth,borderColor,roundingRadius)).dontAnimate();

        Glide.with(context).load(imgUrl).apply(requestOptions).into(imageView);
    }

    public static boolean isDestroy(Activity mActivity) {
        // A null activity counts as destroyed; isDestroyed is only queried on API 17 and up, below
        // that only isFinishing decides.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


    public static void GlideImg(Context context, Object imgUrl, ImageView imageView) {
        if (!isDestroy((Activity) context)) {
            Glide.with(context).load(imgUrl).into(imageView);
        }
    }

    public static void GlideImg(Context context, Object imgUrl, ImageView imageView, int round) {
        if (!isDestroy((Activity) context)) {
            // round is the corner radius in pixels passed to RoundedCorners.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(round));

            Glide.with(context).load(imgUrl).apply(options).into(imageView);
        }
    }

    public static void GlideTopImg(Context context, Object imgUrl, ImageView imageView) {
        if (!isDestroy((Activity) context)) {
            // Same circle crop as GlideCircleImg but with no placeholder or error drawable.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());

            Glide.with(context).load(imgUrl).apply(options).load(imgUrl).into(imageView);
        }
    }


    public static void updata(String url, String cont, boolean isForce) {

        // isForce is passed straight to the update library; Wi-Fi checking is off, MD5 checking is
        // on, and the download dialog is set to always show.
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(false);
        updateConfig.setDebug(false);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setForce(isForce);
        updateConfig.setAlwaysShowDownLoadDialog(true);
        updateConfig.setNotifyImgRes(R.mipmap.icon);

        UiConfig uiConfig = new UiConfig();

        uiConfig.setUiType("PLENTIFUL");

        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateContent(cont)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        // Only a failed MD5 check gives feedback, an error toast; the download
                        // callbacks below are left empty.
                        if (!result) {
                            RxToast.error("MD5校验失败");
                        }
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .update();
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, leaving the result at 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 把手机号格式化成 123****5678
     * @param phoneNumber 手机号
     * @return 123****5678
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Only length is checked; an 11-character string that is not all digits passes but fails
        // the regex, so it is returned unchanged.
        if (phoneNumber.length() != 11) {
            throw new IllegalArgumentException("Invalid phone number");
        }
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        // The first three and last four digits are kept, e.g. 13812345678 becomes 138****5678.
        return  phoneNumber.replaceAll(regex, "$1****$2");

    }

}
