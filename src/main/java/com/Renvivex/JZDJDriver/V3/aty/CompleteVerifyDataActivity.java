/*
 * Collects a driver's real name, ID number and four document photos, uploads each photo and
 * submits everything for verification. Tapping one of four image views calls showPhotoDialog with
 * a slot number from 1 to 4. The picked image's compressed path is kept in imgPath and
 * currentPath, the slot in index, and a storage token is requested. OnComplete uploads the file
 * with that token, stores the returned hash in the field chosen by index and shows a preview.
 * Submit sends the name, ID number and four hashes once checkSubmit finds nothing missing, and a
 * submit response closes the screen.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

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
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteVerifyDataActivity extends BaseActivity {
    @BindView(R.id.reall_name_edit)
    AppCompatEditText reallNameEdit;
    @BindView(R.id.id_card_edit)
    AppCompatEditText idCardEdit;
    @BindView(R.id.id_card_true)
    ImageView idCardTrue;
    @BindView(R.id.ic_id_card_false)
    ImageView icIdCardFalse;
    @BindView(R.id.ic_hand_id_card)
    ImageView icHandIdCard;
    @BindView(R.id.drive_licence)
    ImageView driveLicence;
    /**
     * Slot of the image being uploaded: 1 ID front, 2 ID back, 3 hand-held ID, 4 driving licence.
     * It is read when an upload result arrives to choose which hash field and preview to fill.
     */
    private int index;
    /**
     * Local file of the last picked image, used to draw the preview once its hash is stored.
     */
    private String imgPath;
    private String id_card_portrait_hash;// 身份证正面照hash
    private String id_card_china_hash; // 身份证反面照hash
    private String driver_card_hash;//驾驶证hash
    private String id_card_hold_hash;//手持身份证照hash
    /**
     * Path waiting for a token: uploadQiniu sets it and the getToken branch reads it; empty means
     * there is nothing to upload.
     */
    private String currentPath = "";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 是否触发按键为back键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Every back-key event, both down and up, is consumed, so the system back button
            // cannot leave this screen.
            return true;
        } else { // 如果不是back键正常响应
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_complete_verify;
    }

    @Override
    protected void initData() {
        aty_title.setText("完善认证信息");
        apiInfo = new ApiInfo(this, this);
        // With the navigation icon removed and the back key blocked, the exit handled in this
        // class is the finish() after the submit response.
        base_toolbar.setNavigationIcon(null);
        String realdetails = RxSPTool.readDriverVerifyDetails(getApplicationContext(), "VERIFY_DE");
        if (realdetails == null) {
            return;
        }
        JSONObject job = null;
        try {
            job = new JSONObject(realdetails);
            // If either key is missing, getString throws before any setText, so neither box is
            // prefilled.
            String real_name = job.getString("real_name");
            String id_card = job.getString("id_card");
            reallNameEdit.setText(real_name);
            idCardEdit.setText(id_card);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.id_card_true, R.id.ic_id_card_false, R.id.ic_hand_id_card, R.id.drive_licence, R.id.edit_driver_verify_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_driver_verify_submit:
                if (isFastClick()) return;
                // checkSubmit returns true when something is missing, so true here means stop
                // without sending.
                if (checkSubmit()) return;
                showProgressDialog("提交信息", false, this);
                apiInfo.editDriverVerifyImgSubmit(
                        reallNameEdit.getText().toString().trim(),
                        idCardEdit.getText().toString().trim(),
                        id_card_portrait_hash,
                        id_card_china_hash,
                        driver_card_hash,
                        id_card_hold_hash
                );
                break;
            case R.id.drive_licence:
                if (isFastClick()) return;
                showPhotoDialog(4);
                break;
            case R.id.ic_hand_id_card:
                if (isFastClick()) return;
                //参数为id_card_true/id_card_false/ic_hand_id_card值
                showPhotoDialog(3);
                break;
            case R.id.ic_id_card_false:
                if (isFastClick()) return;
                //参数为id_card_true/id_card_false/ic_hand_id_card值
                showPhotoDialog(2);
                break;
            case R.id.id_card_true:
                if (isFastClick()) return;
                //参数为id_card_true/id_card_false/ic_hand_id_card值
                showPhotoDialog(1);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first gap, so only one toast appears; with a
     * name but a blank ID number, only the ID-number message shows even if every photo is missing.
     * Returns true when submission must be blocked.
     */
    private boolean checkSubmit() {
        if (RxTool.isNullString(reallNameEdit.getText().toString().trim())) {
            RxToast.error("真实姓名不能为空");
            return true;
        } else if (RxTool.isNullString(idCardEdit.getText().toString().trim())) {
            RxToast.error("身份证号不能为空");
            return true;
        } else if (RxTool.isNullString(id_card_portrait_hash)) {
            RxToast.error("身份证正面照不能为空");
            return true;
        } else if (RxTool.isNullString(id_card_china_hash)) {
            RxToast.error("身份证反面照不能为空");
            return true;
        } else if (RxTool.isNullString(driver_card_hash)) {
            RxToast.error("驾驶证不能为空");
            return true;
        } else if (RxTool.isNullString(id_card_hold_hash)) {
            RxToast.error("手持身份证照不能为空");
            return true;
        }
        return false;
    }

    private void showPhotoDialog(final int type) {
        //判断相机和相册权限
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        BottomMenu.show(this, new String[]{"相册", "拍照"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int menuIndex) {
                // Index 0 is the gallery entry, limited to one image, and 1 is the camera; both
                // send results into the same upload path.
                switch (menuIndex) {
                    case 0:
                        PictureSelector.create(CompleteVerifyDataActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.getInstance())
                                .isAndroidQTransform(true)//Android Q 版本下是否需要拷贝文件至应用沙盒内
                                .compress(true)
                                .maxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> images) {
                                        for (LocalMedia localMedia : images) {
                                            index = type;
                                            // The compressed path is used both for the upload and
                                            // for the later preview, which depends on
                                            // compress(true) above.
                                            imgPath = localMedia.getCompressPath();
                                            showProgressDialog("上传图片...", true, CompleteVerifyDataActivity.this);
                                            // uploadQiniu only records the path and asks for a
                                            // token; the upload itself starts in OnComplete when
                                            // the token arrives.
                                            uploadQiniu(localMedia.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    case 1:
                        PictureSelector.create(CompleteVerifyDataActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .isAndroidQTransform(true)//Android Q 版本下是否需要拷贝文件至应用沙盒内
                                .compress(true)
                                .loadImageEngine(GlideEngine.getInstance())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> images) {
                                        for (LocalMedia localMedia : images) {
                                            index = type;
                                            imgPath = localMedia.getCompressPath();
                                            showProgressDialog("上传图片...", true, CompleteVerifyDataActivity.this);
                                            uploadQiniu(localMedia.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 上传七牛
    private void uploadQiniu(String path) {
        currentPath = path;
        // The token response comes back through OnComplete under a tag containing getToken.
        apiInfo.getQiniuToken("permanent");
    }

    @Override
    public void OnComplete(String tag, String data) {
        super.OnComplete(tag, data);
        if (tag.contains("getToken")) {
            try {
                JSONObject jobj = new JSONObject(data);
                String datas = jobj.getString("data");
                // A token that arrives with no pending image only shows an error and uploads
                // nothing.
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    // The token taken from "data" is passed as the last argument of upload.
                    QiniuUploadManager.getInstance(this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onStartUpload() {
                            showProgressDialog("加载中", true, CompleteVerifyDataActivity.this);
                        }

                        @Override
                        public void onUploadBlockComplete(String key, String response) { //单次分块上传完成
                            // The dialog closes as soon as a block response arrives. Its "hash" is
                            // then stored in the slot given by index; a response without a hash is
                            // only logged, so the slot stays empty and checkSubmit still blocks
                            // submission.
                            removeProgressDialog();
                            try {
                                JSONObject jobj = new JSONObject(response);
                                String hash = jobj.getString("hash");
                                if (index == 1) {
                                    id_card_portrait_hash = hash;
                                    DeviceUtils.GlideImg(CompleteVerifyDataActivity.this, new File(imgPath), idCardTrue);
                                } else if (index == 2) {
                                    id_card_china_hash = hash;
                                    DeviceUtils.GlideImg(CompleteVerifyDataActivity.this, new File(imgPath), icIdCardFalse);
                                } else if (index == 3) {
                                    id_card_hold_hash = hash;
                                    DeviceUtils.GlideImg(CompleteVerifyDataActivity.this, new File(imgPath), icHandIdCard);
                                } else if (index == 4) {
                                    driver_card_hash = hash;
                                    DeviceUtils.GlideImg(CompleteVerifyDataActivity.this, new File(imgPath), driveLicence);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) { //上传进度
                        }

                        @Override
                        public void onUploadFailed(String key, String response) { //上传失败
                            // A failed upload keeps the slot's earlier hash, so a previous
                            // successful upload for that slot still counts.
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        @Override
                        public void onUploadCancel() { //取消上传
                        }

                        @Override
                        public void onUploadCompleted() {
                        }
                    }, datas);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                RxToast.error("图片获取失败，请重试");
            }
        }
        // A second way a hash can arrive: a response whose tag contains upload carries img_hash in
        // its data and is routed by the same index mapping.
        if (tag.contains("upload")) {
            JsonHashImg jsonHashImg = gson.fromJson(data, JsonHashImg.class);
            JsonHashImg.DataBean dataBean = jsonHashImg.getData();
            if (index == 1) {
                id_card_portrait_hash = dataBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), idCardTrue);
            } else if (index == 2) {
                id_card_china_hash = dataBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), icIdCardFalse);
            } else if (index == 3) {
                id_card_hold_hash = dataBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), icHandIdCard);
            } else if (index == 4) {
                driver_card_hash = dataBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), driveLicence);
            }
        } else if (tag.contains("editDriverImgSubmit")) {
            RxToast.error("提交成功");
            finish();
        }

    }

}
