/*
 * Real-name verification screen that walks the driver through a photo upload and two follow-up
 * requests. The token, name, phone and ID-card number arrive as intent extras and prefill the
 * form. Tapping the photo view asks for camera permission, takes a photo, compresses it and
 * uploads it. The "files" response then sets upImageCtatus. Submit is accepted only after that
 * flag is true: it checks the name and an 18-character ID and posts the person record naming the
 * uploaded file. A "1.0" response containing "Add Successful." triggers hwRecordingAuthSet, and a
 * "recording/authSet" response with code 200 closes the screen. hwfile and upImageCtatus are
 * shared between the camera callback, OnComplete and the submit click.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.ImageCompressionUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiAuthentication extends BaseActivity {

    @BindView(R.id.id_hwcard_true)
    ImageView id_hwcard_true;
    @BindView(R.id.reall_name_edit)
    AppCompatEditText reallNameEdit;
    @BindView(R.id.id_card_edit)
    AppCompatEditText idCardEdit;
    @BindView(R.id.idDriver_phone)
    TextView iddriver_phone;

    /**
     * Set from the compression result before each upload; submit sends its file name as
     * liveFaceImage, so it must refer to the file that was uploaded.
     */
    private File hwfile;
    /**
     * Passed unchanged to both the image upload and the person-record request.
     */
    private String x_subject_token = "";

    private String driverName = "";
    private String driverPhone = "";
    private String driverId_card = "";
    /**
     * Gate for submit: true only after a "files" response reports success without failedFiles, and
     * reset to false on a failed or unparseable upload response.
     */
    private Boolean upImageCtatus = false;//未上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x_subject_token = getIntent().getStringExtra("x_subject_token");
        driverName = getIntent().getStringExtra("name");
        driverPhone = getIntent().getStringExtra("phone");
        driverId_card = getIntent().getStringExtra("id_card");

        // Concatenating with "" turns a missing extra into the text "null" rather than passing
        // null to setText.
        reallNameEdit.setText("" + driverName);
        idCardEdit.setText("" + driverId_card);
        iddriver_phone.setText("" + driverPhone);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ysisming_layout_;
    }

    @Override
    protected void initData() {
        aty_title.setText("实名认证");
        apiInfo = new ApiInfo(this, this);
    }

    @Override
    public void OnComplete(String url, String json) {
        super.OnComplete(url, json);
        // The three URL checks are independent ifs, so a URL matching more than one substring runs
        // each matching block.
        if (url.contains("files")) {//文件回传接口
            RxLog.d("TAGH", " HuaWeiAuth V1 json = " + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getString throws JSONException when "result" is absent, which lands in the catch
                // below as an upload failure.
                String result = jsonObject.getString("result");
                // When result lacks "Successful", neither branch runs: the flag keeps its previous
                // value and no message is shown.
                if (result.contains("Successful")) {
                    // 返回中带有 failedFiles 即视为上传失败，缺少该字段时视为成功
                    if (jsonObject.optJSONArray("failedFiles") != null) {
                        upImageCtatus = false;
                        Toast.makeText(this, "照片上传失败,请重新上传!", Toast.LENGTH_LONG).show();
                    } else {
                        upImageCtatus = true;
                        Toast.makeText(this, "照片回传成功!", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                upImageCtatus = false;
                Toast.makeText(this, "照片上传失败,请重新上传!", Toast.LENGTH_LONG).show();
            }
        }

        if (url.contains("1.0")) {//华为授权服务认证
            RxLog.d("TAGH", " HuaWeiAuth V1.0 json = " + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String success = jsonObject.getString("result");
                // Requires the exact phrase "Add Successful.", including the period; any other
                // result is treated as a failure.
                if (success.contains("Add Successful.")) {
                    // The record-adding step only continues to the authorization call on success;
                    // its dialog is dismissed when the "recording/authSet" response arrives.
                    showProgressDialog("认证中...", true, HuaWeiAuthentication.this);
                    apiInfo.hwRecordingAuthSet();
                } else {
                    Toast.makeText(this, "认证失败,请联系客服!", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "认证失败,请联系客服!", Toast.LENGTH_LONG).show();

            }
        }

        if (url.contains("recording/authSet")) {//华为授权服务认证
            // Dismissed first so the dialog closes whether the code is 200, another code or
            // unparseable.
            removeProgressDialog();
            RxLog.d("TAGH", "华为认证回调 recording/authSet json = " + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getInt throws when "code" is missing or not numeric, which is reported as a
                // failure in the catch.
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    Toast.makeText(this, "认证成功!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(this, "认证失败,请联系客服!", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "认证失败,请联系客服!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick({R.id.account_finish, R.id.id_hwcard_true, R.id.driver_verify_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_finish:
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.id_hwcard_true:
                if (!isFastClick()) {
                    // Without camera permission the reason is shown twice, as a floating
                    // notification and as a dialog; only the dialog's confirm button continues to
                    // the permission request.
                    if (!XXPermissions.isGranted(HuaWeiAuthentication.this, Manifest.permission.CAMERA)) {
                        Notification.mode = Notification.Mode.FLOATING_WINDOW;
                        Notification.show(HuaWeiAuthentication.this, "相机权限使用说明", "用于拍照,上传您的自拍照进行认证", Notification.DURATION_TIME.LONG);

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("相机权限使用说明");
                        builder.setMessage("用于拍照,上传您的自拍照进行认证");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getPhotoCAMERA();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(HuaWeiAuthentication.this, "权限获取失败,无法上传资料信息!", Toast.LENGTH_LONG).show();
                            }
                        });
                        builder.create().show();
                    } else {
                        Toast.makeText(this, "拍摄-半身或者寸照的头像!", Toast.LENGTH_LONG).show();
                        getPhotoCAMERA();
                    }
                }
                break;


            case R.id.driver_verify_submit:
                // Submitting without a successful upload is refused, because hwfile's name is part
                // of the payload.
                if (upImageCtatus) {
                    if (reallNameEdit.getText().toString().length() <= 0) {
                        Toast.makeText(this, "请填写真实姓名!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Only the length is checked: exactly 18 characters passes, and the content is
                    // not validated.
                    if (idCardEdit.getText().toString().length() != 18) {
                        Toast.makeText(this, "请查看身份证号是否有误!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    showProgressDialog("上传认证...", true, HuaWeiAuthentication.this);
                    Log.d("json", "华为认证接口--获取的图片名称--= " + hwfile.getName());

                    // Builds {"numbers":[{number, numberType "1", name, identityCard,
                    // liveFaceImage}]}, a one-element array for the current driver.
                    JSONArray numbers = new JSONArray();
                    JSONObject params = new JSONObject();
                    JSONObject jsnum = new JSONObject();
                    try {
                        jsnum.put("number", "" + driverPhone);
                        jsnum.put("numberType", "1");
                        jsnum.put("name", "" + reallNameEdit.getText().toString());
                        jsnum.put("identityCard", "" + idCardEdit.getText().toString());
                        jsnum.put("liveFaceImage", "" + hwfile.getName());

                        numbers.put(jsnum);
                        params.put("numbers", numbers);
                        Log.d("json", "" + params.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    apiInfo.hwliveFaceImage(x_subject_token, params);
                } else {
                    Toast.makeText(this, "请上传自拍照片!", Toast.LENGTH_LONG).show();
                }

                break;

        }
    }

    /**
     * 动态获取相机权限并拍照上传
     */
    private void getPhotoCAMERA() {
        // Uses the camera only when every requested permission is granted; a partial grant does
        // nothing here.
        XXPermissions.with(HuaWeiAuthentication.this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            PictureSelector.create(HuaWeiAuthentication.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.getInstance())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                                        @Override
                                        public void onResult(List<LocalMedia> result) {

                                            // Each returned photo is previewed, compressed and
                                            // uploaded; hwfile ends up holding the last one
                                            // processed.
                                            for (LocalMedia media : result) {
                                                // The compressed path is used because compress(true)
                                                // is set on the selector; it feeds both the preview
                                                // and the upload.
                                                String path = media.getCompressPath();
                                                DeviceUtils.GlideImg(HuaWeiAuthentication.this, new File(path), id_hwcard_true);
                                                showProgressDialog("上传中...", true, HuaWeiAuthentication.this);
                                                File file = new File(path);
                                                try {
                                                    // Re-compresses the image with 32 as the size
                                                    // argument; the returned file, not the original, is
                                                    // what gets uploaded and later named in the submit
                                                    // payload.
                                                    hwfile = ImageCompressionUtil.compressImageToSize(file, 32);
                                                    Log.d("json", "华为上传图片接口--获取的图片名称--= " + hwfile.getPath());
                                                    apiInfo.hwysUpdataImage(hwfile, x_subject_token);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    // The progress dialog shown above is closed here
                                                    // because no upload request was sent.
                                                    removeProgressDialog();
                                                    Toast.makeText(HuaWeiAuthentication.this, "照片上传失败,请重新上传!", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Covers both a one-off denial and a permanent one; the message points the
                        // user to the system settings.
                        RxToast.error("请前往设置界面开启相机权限～");
                    }
                });
    }


}
