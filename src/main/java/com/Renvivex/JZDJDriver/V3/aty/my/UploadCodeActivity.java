/*
 * Lets the user set two collection images, code_wx and code_zfb, by picking a photo from the
 * gallery or the camera, uploading it to Qiniu storage and submitting the resulting hash to the
 * server. Control runs from onViewClicked to showPhotoDialog to the picker result, then to
 * uploadQiniu, which requests a token. The "getToken" branch of OnComplete uploads the file, and
 * the upload callback submits the hash. Later responses refresh the image and post an EventBus
 * event. The fields modeCode, imgPath and currentPath carry state between these asynchronous
 * steps, so a newer selection overwrites an older one.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadCodeActivity extends BaseActivity {

    @BindView(R.id.code_wx)
    ImageView code_wx;
    @BindView(R.id.code_zfb)
    ImageView code_zfb;
    /**
     * Optional intent extra; when it is non-empty it is shown in a dialog that cannot be cancelled
     * and is also spoken aloud.
     */
    private String message;
    /**
     * A value of 1 makes back simply finish. Any other value, including the default 0, opens
     * /app/MainAty first.
     */
    private int with_set = 0;
    /**
     * Compressed path of the last picked image. It is shown from the local file once the server
     * confirms, not reloaded from the server.
     */
    private String imgPath;
    /**
     * Stays -1 until a picture is picked. A value of 1 targets code_wx and
     * editCollectionImgSubmit; any other value, 2 or even -1, targets code_zfb and
     * editCollectionAlImgSubmit.
     */
    private int modeCode = -1;
    /**
     * File waiting for its upload token. It is set before the token request because the token
     * arrives later in OnComplete.
     */
    private String currentPath;

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_code;
    }

    @Override
    protected void initData() {
        aty_title.setText("设置收款码");
        message = getIntent().getStringExtra("message");
        // The dialog's cancel button is hidden and the dialog cannot be cancelled, so confirm is
        // the only way to close it.
        if (!RxTool.isNullString(message)) {
            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            tv_content.setText(message);
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            TextView submit_tv = v.findViewById(R.id.submit_tv);
                            submit_tv.setText("确认");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false)
                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            LocationTTSUtils.getInstance(this).speakText(message);
        }

        // apiInfo must exist before any click can start an upload; its responses come back through
        // this activity's OnComplete.
        apiInfo = new ApiInfo(this, this);
        with_set = getIntent().getIntExtra("with_set", 0);

        // Current images come from the stored token details. Any exception is swallowed, so
        // missing data only leaves the image views as they are.
        try {
            JsonTokenDetails.DataBean tokenDetails = getTokenDetails();
            if (tokenDetails != null) {
                if (tokenDetails.getCollection_img() != null) {
                    if (!RxTool.isNullString(tokenDetails.getCollection_img().getUrl())) {
                        DeviceUtils.GlideImg(this, tokenDetails.getCollection_img().getUrl(), code_wx);
                    }
                }
                if (tokenDetails.getCollection_img_al() != null) {
                    if (!RxTool.isNullString(tokenDetails.getCollection_img_al().getUrl())) {
                        DeviceUtils.GlideImg(this, tokenDetails.getCollection_img_al().getUrl(), code_zfb);
                    }
                }
            }
        } catch (Exception e) {
        }
        // The toolbar arrow follows the same with_set rule as the hardware back key below.
        base_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == with_set) {
                    finish();
                } else {
                    ARouter.getInstance().build("/app/MainAty").navigation();
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (returns true), so the default back handling never runs
        // on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (1 == with_set) {
                finish();
            } else {
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.code_wx, R.id.back, R.id.code_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.code_wx:
                // The number passed picks the target image: 1 for code_wx, 2 for code_zfb.
                showPhotoDialog(1);
                break;
            case R.id.code_zfb:
                showPhotoDialog(2);
                break;
        }
    }

    /**
     * code_mode is only copied into modeCode when a picker result arrives, so cancelling the
     * picker keeps the previous mode.
     */
    private void showPhotoDialog(int code_mode) {
        // Permissions are not requested here. Only an explanatory floating notification is shown,
        // and the menu opens whether or not access is granted.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //权限说明弹窗
            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        BottomMenu.show(this, new String[]{"相册", "拍照",}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int position) {
                switch (position) {
                    case 0:
                        //相册选择照片
                        PictureSelector.create(UploadCodeActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.getInstance())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .maxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // With maxSelectNum(1) the list normally holds one item.
                                        // Each item overwrites imgPath and modeCode and starts its
                                        // own upload.
                                        for (LocalMedia media : result) {
                                            imgPath = media.getCompressPath();
                                            modeCode = code_mode;
                                            showProgressDialog("上传图片...", true, UploadCodeActivity.this);
                                            // The compressed path is used because compress(true)
                                            // was set on the picker.
                                            uploadQiniu(media.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    case 1:
                        //拍照
                        PictureSelector.create(UploadCodeActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .loadImageEngine(GlideEngine.getInstance())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // The camera branch sets no selection limit, but it
                                        // handles results the same way as the gallery branch.
                                        for (LocalMedia media : result) {
                                            modeCode = code_mode;
                                            imgPath = media.getCompressPath();
                                            showProgressDialog("上传图片...", true, UploadCodeActivity.this);
                                            uploadQiniu(media.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;
                }
            }
        });
    }

    private void uploadQiniu(String currentPath) {
        this.currentPath = currentPath;
        // The token request is asynchronous; the upload itself starts in the "getToken" branch of
        // OnComplete.
        apiInfo.getQiniuToken("permanent");
    }

    @Override
    public void OnComplete(String tag, String response) {
        super.OnComplete(tag, response);

        // Tags are matched with contains, so one response can enter more than one branch below if
        // its tag holds several of these substrings. This branch submits the img_hash from a
        // JsonHashImg response to the endpoint that modeCode selects.
        if (tag.contains("upload")) {
            JsonHashImg jsonHashImg = gson.fromJson(response, JsonHashImg.class);
            String img_hash = jsonHashImg.getData().getImg_hash();
            if (modeCode == 1) {
                apiInfo.editCollectionImgSubmit(img_hash);
            } else {
                apiInfo.editCollectionAlImgSubmit(img_hash);
            }
        }
        if (tag.contains("editCollectionImgSubmit")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.getString("code");
                // The code is compared as the string "200"; any other value silently skips the
                // refresh.
                if ("200".equals(code)) {
                    // If imgPath is empty, nothing is displayed and no event is posted, even on
                    // success.
                    if (!RxTool.isNullString(imgPath)) {
                        if (modeCode == 1) {
                            DeviceUtils.GlideImg(this, new File(imgPath), this.code_wx);
                        } else {
                            DeviceUtils.GlideImg(this, new File(imgPath), this.code_zfb);
                        }
                        // The "user_updata_img" event tells any subscriber that a collection image
                        // changed.
                        EventBus.getDefault().post(new EventCommon("user_updata_img"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.contains("getToken")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The upload token is read from the response's "data" field; if it is missing, the
                // JSONException handler below shows the error toast.
                String token = jsonObject.getString("data");
                //上传七牛云
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    QiniuUploadManager.getInstance(UploadCodeActivity.this).upload(currentPath,
                            new QiniuUploadManager.OnUploadListener() {
                                @Override
                                public void onUploadProgress(String key, double percent) {
                                }

                                @Override
                                public void onUploadBlockComplete(String s, String jsonRes) {
                                    // The progress dialog is removed before parsing. The "hash"
                                    // field of the upload response is then sent to the submit
                                    // endpoint chosen by modeCode.
                                    removeProgressDialog();
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonRes);
                                        String key = jsonObject.getString("hash");
                                        if (modeCode == 1) {
                                            apiInfo.editCollectionImgSubmit(key);
                                        } else {
                                            apiInfo.editCollectionAlImgSubmit(key);
                                        }
                                    } catch (Exception e) {
                                        // A parse failure is only printed; the user sees no
                                        // message and nothing is submitted.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onUploadFailed(String key, String error) {
                                    // On failure the progress dialog is closed and the user is
                                    // asked to retry.
                                    removeProgressDialog();
                                    RxToast.error("图片上传失败，请重试");
                                }

                                @Override
                                public void onUploadCancel() {
                                }

                                @Override
                                public void onStartUpload() {
                                    // onStartUpload shows its own progress dialog in addition to
                                    // the one opened when the picture was chosen.
                                    showProgressDialog("加载中", true, UploadCodeActivity.this);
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
}
