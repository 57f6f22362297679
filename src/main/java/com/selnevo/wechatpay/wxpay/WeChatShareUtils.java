/*
 * Wraps the WeChat OpenSDK for sharing. getInstance keeps one static object and, on every call,
 * drops the old API handle and registers a new one for the given Context, so it must run before
 * any share method. shareText, sharePic and shareUrl each build a media object, shrink any bitmap
 * to a thumbnail, and pass through the shorter share overloads into the five-argument share. That
 * overload fills a WXMediaMessage and sends a SendMessageToWX.Req whose scene picks the
 * destination.
 */
package com.selnevo.wechatpay.wxpay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareUtils {

    private IWXAPI api;

    private static final String APPID = "YOUR_WECHAT_APP_ID";

    //判断当前微信的版本是否支持分享到朋友圈的功能——版本中包含TimeLine字段
    private final static int TIMELINE_SUPPORTED_VERSION = 654314752;

    public static WeChatShareUtils weChatShareUtils;

    private Context context = null;

    public static WeChatShareUtils getInstance(Context context) {
        if (weChatShareUtils == null) {
            weChatShareUtils = new WeChatShareUtils();
        }

        // Unregistering first keeps only the handle built for the newest Context alive.
        if (weChatShareUtils.api != null)
            weChatShareUtils.api.unregisterApp();

        weChatShareUtils.context = context;

        weChatShareUtils.regToWx();

        return weChatShareUtils;
    }

    //注册微信
    private void regToWx() {

        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, APPID, true);

        api.registerApp(APPID);

    }

    /*****************以下均为分享方法，请按需使用********************/


    /********************分享文字信息**********************/
    public boolean shareText(String msg, int scene) {

        WXTextObject textObj = new WXTextObject();
        textObj.text = msg;

        // The text goes both into the text object and into the message description.
        return share(textObj, msg, scene);

    }

    /*******************分享图片信息******************/

    public boolean sharePic(Bitmap bitmap, int scene) {

        // The object is built while the source bitmap is still usable, since the next lines may
        // recycle it.
        WXImageObject imageObject = new WXImageObject(bitmap);

        // createScaledBitmap returns the source itself when it is already 300x300, which is why
        // recycling is skipped in that case.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);

        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }

        return share(imageObject, scaledBitmap, scene);

    }

    /********************分享链接*******************/
    public boolean shareUrl(String webpageUrl, String title, Bitmap bitmap, String description, int scene) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        // Unless the bitmap is already 150x150, the caller's bitmap is recycled below, so callers
        // must not reuse it.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }

        return share(webpage, title, scaledBitmap, description, scene);

    }

    /***********************底层分享接入具体实例***********************/

    private boolean share(WXMediaMessage.IMediaObject mediaObject, Bitmap bitmap, int scene) {

        return share(mediaObject, null, bitmap, null, scene);

    }

    private boolean share(WXMediaMessage.IMediaObject mediaObject, String description, int scene) {

        return share(mediaObject, null, null, description, scene);

    }

    /**
     * Null title, description or bitmap leaves that message field unset; a bitmap becomes
     * thumbData and is recycled during conversion.
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap bitmap, String description, int scene) {

        WXMediaMessage mediaMessage = new WXMediaMessage(mediaObject);

        if (null != title) {

            mediaMessage.title = title;

        }

        if (null != description) {

            mediaMessage.description = description;

        }
        if (null != bitmap) {
            mediaMessage.thumbData = bmpToByteArray(bitmap, true);


        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The current millisecond time serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());

        req.message = mediaMessage;

        req.scene = scene;

        // The result only tells whether the request was handed to WeChat, not whether the user
        // finished sharing.
        return api.sendReq(req);

    }

    //判断微信版本是否支持朋友圈功能
    public boolean isSupportWX() {

        // The installed WeChat reports its supported API level, which is compared against the
        // threshold constant.
        int wxSdkVersion = api.getWXAppSupportAPI();

        return wxSdkVersion >= TIMELINE_SUPPORTED_VERSION;
    }


    //裁成正方形并转为JPEG字节
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        int bitmapHeight, bitmapWidth;

        // The bitmap is cropped to a square whose side is the shorter edge, taken from the
        // top-left corner; a 150x200 input yields 150x150 covering rows 0 to 149.
        if (bmp.getHeight() > bmp.getWidth()) {
            bitmapHeight = bmp.getWidth();
            bitmapWidth = bmp.getWidth();
        } else {
            bitmapHeight = bmp.getHeight();
            bitmapWidth = bmp.getHeight();
        }

        // RGB_565 has no alpha channel, so transparent source pixels end up over the new bitmap's
        // initial black.
        Bitmap bitmap = Bitmap.createBitmap(bitmapHeight, bitmapWidth, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        while (true){

            // Identical source and destination rectangles copy the square without scaling.
            canvas.drawBitmap(bmp, new Rect(0, 0, bitmapHeight, bitmapWidth),
                    new Rect(0, 0, bitmapHeight, bitmapWidth), null);

            // The share path always passes true, so the scaled thumbnail is released here after
            // drawing.
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

            bitmap.recycle();

            // The bytes are copied out before the stream is closed and returned.
            byte[] result = output.toByteArray();

            try {
                output.close();
                return result;
            } catch (Exception e) {

                bitmapHeight = bmp.getHeight();
                bitmapWidth = bmp.getHeight();
            }

        }

    }
}
