/*
 * Collects up to nine photos for a driver promotion, uploads each one to Qiniu, and submits the
 * resulting hashes with a promotion code. Tapping a slot opens the camera through selectPhoto,
 * which records the slot number in choseIndex and the compressed file in imgPath, then asks for an
 * upload token. OnComplete hands that token to QiniuUploadManager, whose block-complete callback
 * stores the hash and local path in shared preferences and reveals the next slot. Those
 * preferences, tagged with promotion_code, let showHash redisplay earlier uploads. A successful
 * submit clears them through removeHash and returns to the main route.
 */
package com.Renvivex.JZDJDriver.V3.aty.promotion;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The code fills slots in order: each ImageView after the first is made visible once the slot
 * before it holds an image, either from a fresh upload or restored by showHash.
 */
public class PromotionGoActivity extends BaseActivity {

    @BindView(R.id.one_linear)
    LinearLayout oneLinear;
    @BindView(R.id.one_img)
    ImageView oneImg;
    @BindView(R.id.two_img)
    ImageView twoImg;
    @BindView(R.id.three_img)
    ImageView threeImg;
    @BindView(R.id.four_img)
    ImageView fourImg;
    @BindView(R.id.five_img)
    ImageView fiveImg;
    @BindView(R.id.six_img)
    ImageView sixImg;
    @BindView(R.id.seven_img)
    ImageView sevenImg;
    @BindView(R.id.eight_img)
    ImageView eightImg;
    @BindView(R.id.nine_img)
    ImageView nineImg;
    /**
     * Slot number, 1 to 9, of the pending upload. It is set in the camera result callback and read
     * when the hash comes back, so only one pending selection is tracked and a newer one replaces
     * it.
     */
    private int choseIndex;
    /**
     * Compressed local file of the pending upload. It is uploaded once the token arrives and then
     * stored as the slot's _img_url, so showHash and removeHash can reuse or delete it.
     */
    private String imgPath;
    /**
     * Code from the launching intent. It tags the stored images, so a different code leads to
     * removeHash on the next slot-1 upload, and it is the first argument of the submit call.
     */
    private String promote_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // showHash compares promote_code with the stored code, so images are restored only if the
        // field is already set at this point; while it is null, nothing is shown.
        showHash();
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);

        promote_code = getIntent().getStringExtra("promote_code");
        aty_title.setText("司机推广");
    }


    /**
     * Maps each slot view to its 1-based number, which later picks the preference keys to write
     * and the next view to reveal.
     */
    @OnClick({R.id.eight_img, R.id.five_img, R.id.four_img, R.id.nine_img, R.id.one_img, R.id.seven_img, R.id.six_img, R.id.three_img, R.id.two_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_img:
                selectPhoto(1);
                break;
            case R.id.two_img:
                selectPhoto(2);
                break;
            case R.id.three_img:
                selectPhoto(3);
                break;
            case R.id.four_img:
                selectPhoto(4);
                break;
            case R.id.five_img:
                selectPhoto(5);
                break;
            case R.id.six_img:
                selectPhoto(6);
                break;
            case R.id.seven_img:
                selectPhoto(7);
                break;
            case R.id.eight_img:
                selectPhoto(8);
                break;
            case R.id.nine_img:
                selectPhoto(9);
                break;
        }
    }

    private void selectPhoto(int i) {

        // A missing camera or storage permission only raises an explanatory notice here. The
        // method does not return, so the camera below is still opened.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        // Opens the camera for one image with compression on. The result is read by its compress
        // path, so the file uploaded and stored is the compressed copy.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())

                .isAndroidQTransform(true)
                .compress(true)
                .loadImageEngine(GlideEngine.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        // Each result overwrites choseIndex and imgPath and requests a token. A
                        // single camera shot runs this once; if several results came back, the
                        // last one is the file the token reply uploads.
                        for (LocalMedia localMedia : result) {
                            choseIndex = i;
                            imgPath = localMedia.getCompressPath();
                            showProgressDialog("加载中...", true, PromotionGoActivity.this);
                            // The upload itself starts only in OnComplete's getToken branch, which
                            // reads the token from this request's reply.
                            apiInfo.getQiniuToken("permanent");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Dispatches on a substring match of TAG rather than equality, so a tag containing more than
     * one of upload, addPromoteSubmit and getToken runs each matching branch in turn.
     */
    @Override
    public void OnComplete(String TAG, String Json) {
        super.OnComplete(TAG, Json);

        // This branch takes the hash from a JsonHashImg body and stores it exactly as the Qiniu
        // callback below does. A body without data is ignored, and a parse error is only logged.
        if (TAG.contains("upload")) {
            try {
                JsonHashImg.DataBean data = gson.fromJson(Json, JsonHashImg.class).getData();
                if (data == null) return;

                String img_hash = data.getImg_hash();

                switch (choseIndex) {
                    case 1:
                        // Only slot 1 checks the stored code. If it differs from promote_code,
                        // every stored slot and its file is cleared before the new code is saved.
                        // Example: with stored code A and current code B, uploading slot 1 wipes
                        // slots 1 to 9, so slot 1 holds the only image.
                        if (!TextUtils.equals(promote_code, RxSPTool.getString(this, "promotion_code"))) removeHash();
                        RxSPTool.putString(this, "promotion_code", promote_code);
                        RxSPTool.putString(this, "one_img", img_hash);
                        RxSPTool.putString(this, "one_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), oneImg);
                        twoImg.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        RxSPTool.putString(this, "two_img", img_hash);
                        RxSPTool.putString(this, "two_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), twoImg);
                        threeImg.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        RxSPTool.putString(this, "three_img", img_hash);
                        RxSPTool.putString(this, "three_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), threeImg);
                        fourImg.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        RxSPTool.putString(this, "four_img", img_hash);
                        RxSPTool.putString(this, "four_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), fourImg);
                        fiveImg.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        RxSPTool.putString(this, "five_img", img_hash);
                        RxSPTool.putString(this, "five_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), fiveImg);
                        sixImg.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        RxSPTool.putString(this, "six_img", img_hash);
                        RxSPTool.putString(this, "six_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), sixImg);
                        sevenImg.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        RxSPTool.putString(this, "seven_img", img_hash);
                        RxSPTool.putString(this, "seven_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), sevenImg);
                        eightImg.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        RxSPTool.putString(this, "eight_img", img_hash);
                        RxSPTool.putString(this, "eight_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), eightImg);
                        nineImg.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        RxSPTool.putString(this, "nine_img", img_hash);
                        RxSPTool.putString(this, "nine_img_url", imgPath);

                        DeviceUtils.GlideImg(this, new File(imgPath), nineImg);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Success clears all stored hashes and deletes their files, so the next visit starts
        // empty. It then opens the main route and closes this screen.
        if (TAG.contains("addPromoteSubmit")) {
            removeHash();
            RxToast.error("上传成功");
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
        }

        if (TAG.contains("getToken")) {
            try {
                JSONObject jsonObject = new JSONObject(Json);
                // The token is the string value of data. A missing key throws JSONException and
                // ends in the retry toast below.
                String token = jsonObject.getString("data");
                // imgPath stays null if no camera result was ever received, and in that case no
                // upload is attempted.
                if (RxTool.isNullString(imgPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    QiniuUploadManager.getInstance(this).upload(imgPath, new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onStartUpload() {
                            showProgressDialog("加载中", true, PromotionGoActivity.this);
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {

                        }

                        @Override
                        public void onUploadCancel() {

                        }

                        @Override
                        public void onUploadFailed(String key, String error) {
                            // A failed upload closes the dialog and says so. The slot keeps its earlier
                            // image, if any, and the user can tap it to retry.
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        @Override
                        public void onUploadBlockComplete(String blockProgress, String currentSize) {
                            // The dialog closes before parsing. A malformed reply therefore still
                            // leaves the screen usable: the exception is only logged and the slot
                            // keeps its earlier contents.
                            removeProgressDialog();
                            try {
                                // The second callback argument is parsed as JSON, and its hash key
                                // becomes the slot's stored hash.
                                JSONObject jsonObject = new JSONObject(currentSize);
                                String hash = jsonObject.getString("hash");

                                switch (choseIndex) {
                                    case 1:
                                        // Storing the code here, after the check, is what lets
                                        // showHash recognise these images on a later visit with
                                        // the same code.
                                        if (!TextUtils.equals(promote_code, RxSPTool.getString(PromotionGoActivity.this, "promotion_code"))) removeHash();
                                        RxSPTool.putString(PromotionGoActivity.this, "promotion_code", promote_code);
                                        // Each slot keeps two keys: the hash sent on submit, and
                                        // the local path used for redisplay and deletion.
                                        RxSPTool.putString(PromotionGoActivity.this, "one_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "one_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), oneImg);
                                        // Revealing the following view is what lets the user fill
                                        // the slots in order. Slot 9 reveals nothing.
                                        twoImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        RxSPTool.putString(PromotionGoActivity.this, "two_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "two_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), twoImg);
                                        threeImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        RxSPTool.putString(PromotionGoActivity.this, "three_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "three_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), threeImg);
                                        fourImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        RxSPTool.putString(PromotionGoActivity.this, "four_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "four_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), fourImg);
                                        fiveImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        RxSPTool.putString(PromotionGoActivity.this, "five_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "five_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), fiveImg);
                                        sixImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        RxSPTool.putString(PromotionGoActivity.this, "six_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "six_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), sixImg);
                                        sevenImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 7:
                                        RxSPTool.putString(PromotionGoActivity.this, "seven_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "seven_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), sevenImg);
                                        eightImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 8:
                                        RxSPTool.putString(PromotionGoActivity.this, "eight_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "eight_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), eightImg);
                                        nineImg.setVisibility(View.VISIBLE);
                                        break;
                                    case 9:
                                        RxSPTool.putString(PromotionGoActivity.this, "nine_img", hash);
                                        RxSPTool.putString(PromotionGoActivity.this, "nine_img_url", imgPath);

                                        DeviceUtils.GlideImg(PromotionGoActivity.this, new File(imgPath), nineImg);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadCompleted() {

                        }
                    }, token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                RxToast.error("图片获取失败，请重试");
            }
        }

    }

    /**
     * Restores earlier uploads only when the stored code equals promote_code. Each slot with a
     * stored path is reloaded from that file and the slot after it made visible. A slot with an
     * empty path is skipped, but a later filled slot is still shown.
     */
    private void showHash() {

        if (promote_code != null && promote_code.equals(RxSPTool.getString(this, "promotion_code"))) {

            if (!RxTool.isNullString(RxSPTool.getString(this, "one_img_url"))) {
                // Writes back the same code value that just matched, so the stored state does not
                // change.
                RxSPTool.putString(PromotionGoActivity.this, "promotion_code", promote_code);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "one_img_url")), oneImg);
                twoImg.setVisibility(View.VISIBLE);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "two_img_url"))) {
                threeImg.setVisibility(View.VISIBLE);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "two_img_url")), twoImg);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "three_img_url"))) {
                fourImg.setVisibility(View.VISIBLE);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "three_img_url")), threeImg);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "four_img_url"))) {
                fiveImg.setVisibility(View.VISIBLE);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "four_img_url")), fourImg);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "five_img_url"))) {
                sixImg.setVisibility(View.VISIBLE);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "five_img_url")), fiveImg);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "six_img_url"))) {
                sevenImg.setVisibility(View.VISIBLE);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "six_img_url")), sixImg);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "seven_img_url"))) {
                eightImg.setVisibility(View.VISIBLE);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "seven_img_url")), sevenImg);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "eight_img_url"))) {
                nineImg.setVisibility(View.VISIBLE);
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "eight_img_url")), eightImg);
            }
            if (!RxTool.isNullString(RxSPTool.getString(this, "nine_img_url"))) {
                DeviceUtils.GlideImg(PromotionGoActivity.this, new File(RxSPTool.getString(this, "nine_img_url")), nineImg);
            }
        }
    }

    /**
     * Handles the click bound to this numeric view id. It sends promote_code and the nine stored
     * hashes in slot order, and the reply reaches OnComplete's addPromoteSubmit branch.
     */
    @OnClick(2131232934)
    public void onViewClicked() {
        if (isFastClick()) return;


        showProgressDialog("加载中...", true, this);
        apiInfo.addPromoteSubmit(
                promote_code,
                RxSPTool.getString(this, "one_img"),
                RxSPTool.getString(this, "two_img"),
                RxSPTool.getString(this, "three_img"),
                RxSPTool.getString(this, "four_img"),
                RxSPTool.getString(this, "five_img"),
                RxSPTool.getString(this, "six_img"),
                RxSPTool.getString(this, "seven_img"),
                RxSPTool.getString(this, "eight_img"),
                RxSPTool.getString(this, "nine_img"));
    }

    @Override
    public boolean deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Clears every slot that has a stored path: it deletes the file, then drops both the hash key
     * and the path key. A slot with a hash but no path is left as it is. promotion_code is removed
     * regardless, and slot 1's next upload stores it again.
     */
    private void removeHash() {
        if (!RxTool.isNullString(RxSPTool.getString(this, "one_img_url"))) {
            deleteFile(RxSPTool.getString(this, "one_img_url"));
            RxSPTool.remove(this, "one_img");
            RxSPTool.remove(this, "one_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "two_img_url"))) {
            deleteFile(RxSPTool.getString(this, "two_img_url"));
            RxSPTool.remove(this, "two_img");
            RxSPTool.remove(this, "two_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "three_img_url"))) {
            deleteFile(RxSPTool.getString(this, "three_img_url"));
            RxSPTool.remove(this, "three_img");
            RxSPTool.remove(this, "three_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "four_img_url"))) {
            deleteFile(RxSPTool.getString(this, "four_img_url"));
            RxSPTool.remove(this, "four_img");
            RxSPTool.remove(this, "four_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "five_img_url"))) {
            deleteFile(RxSPTool.getString(this, "five_img_url"));
            RxSPTool.remove(this, "five_img");
            RxSPTool.remove(this, "five_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "six_img_url"))) {
            deleteFile(RxSPTool.getString(this, "six_img_url"));
            RxSPTool.remove(this, "six_img");
            RxSPTool.remove(this, "six_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "seven_img_url"))) {
            deleteFile(RxSPTool.getString(this, "seven_img_url"));
            RxSPTool.remove(this, "seven_img");
            RxSPTool.remove(this, "seven_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "eight_img_url"))) {
            deleteFile(RxSPTool.getString(this, "eight_img_url"));
            RxSPTool.remove(this, "eight_img");
            RxSPTool.remove(this, "eight_img_url");
        }
        if (!RxTool.isNullString(RxSPTool.getString(this, "nine_img_url"))) {
            deleteFile(RxSPTool.getString(this, "nine_img_url"));
            RxSPTool.remove(this, "nine_img");
            RxSPTool.remove(this, "nine_img_url");
        }
        RxSPTool.remove(this, "promotion_code");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_promotion_go;
    }
}
