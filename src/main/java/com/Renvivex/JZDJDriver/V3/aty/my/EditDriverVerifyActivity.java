/*
 * Lets a driver revise an earlier verification request: onCreate prefills the name, ID number,
 * licence class, first-licence date, remarks and four document images from a locally stored JSON
 * record, and the form then collects edits and submits them. Text watchers copy the three text
 * inputs into string fields, the licence class comes from a picker filled by a server call, and
 * the date comes from a year-month-day picker. Each image is picked or photographed, a token is
 * requested, and the compressed file is uploaded; the returned hash goes into one of four hash
 * fields, chosen by the shared index. OnComplete routes every server reply by the request name it
 * contains, and submit sends whatever the fields hold at that moment.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverCardMode;
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selnevo.easypay.GetInstanceInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDriverVerifyActivity extends BaseActivity {

    @BindView(R.id.reall_name_edit)
    AppCompatEditText reallNameEdit;
    @BindView(R.id.id_card_edit)
    AppCompatEditText idCardEdit;
    @BindView(R.id.driving_card_edit)
    TextView drivingCardEdit;
    @BindView(R.id.driving_time_edit)
    TextView drivingTimeEdit;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.id_card_true)
    ImageView idCardTrue;
    @BindView(R.id.ic_id_card_false)
    ImageView icIdCardFalse;
    @BindView(R.id.ic_hand_id_card)
    ImageView icHandIdCard;
    @BindView(R.id.drive_licence)
    ImageView driveLicence;

    /**
     * Slot of the image being uploaded: 1 is the front of the ID card, 2 the back, 3 the hand-held
     * ID card and 4 the driving licence. It is set when a picture is returned and read when the
     * hash comes back, and it holds a single value, so the reply goes to whichever slot was picked
     * last.
     */
    private int index;
    /**
     * Path handed to uploadQiniu and read only when the token reply arrives; if it is empty at
     * that point, an error toast replaces the upload.
     */
    private String currentPath = "";
    /**
     * Compressed file that is shown in the matching ImageView once its hash has been stored.
     */
    private String imgPath = "";

    /**
     * 证件都经过七牛之后 要传给接口的hash值
     */
    private String id_card_portrait_hash = "";//身份证正面 person in certificate
    private String id_card_china_hash = "";//身份证反面 chine in certificate
    private String driver_card_hash = "";//驾驶证 driver license
    private String id_card_hold_hash = "";//手持身份证 identity card in hand

    private TimePickerView timePickerView;
    /**
     * Display label of the chosen licence class, written into drivingCardEdit.
     */
    private String tx;

    /**
     * 提交申请需要的字段
     * 真实姓名，身份证号，准驾车型code，初领时间，备注，四张证件的七牛hash值
     */
    private String user_name = "";
    private String user_id_card = "";
    /**
     * Set only by the date picker, so it is submitted empty unless a date is chosen again, even
     * though onCreate displays the stored date.
     */
    private String user_time = "";
    private String remarks = "";
    /**
     * Type of the chosen licence class, set only in the picker callback; the prefilled alias does
     * not set it, so it stays empty until the picker is used.
     */
    private String code = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_complete_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the date picker before any click can reach timePickerView.show().
        initTime();
        // A null record leaves the form empty and skips the prefill.
        String driver_verify_details = RxSPTool.readDriverVerifyDetails(this.getApplicationContext(), "VERIFY_DE");
        if (driver_verify_details == null) return;
        // Nested objects are stored as JSON strings and parsed again. A missing key throws
        // JSONException, which ends the prefill at that step and leaves the later views untouched;
        // the hash fields are never filled from this record.
        try {
            JSONObject jsonObject = new JSONObject(driver_verify_details);
            reallNameEdit.setText(jsonObject.getString("real_name"));
            idCardEdit.setText(jsonObject.getString("id_card"));
            JSONObject mode = new JSONObject(jsonObject.getString("driver_card_mode"));
            drivingCardEdit.setText(mode.getString("alias"));
            JSONObject drive_mode = new JSONObject(jsonObject.getString("driver_time"));
            drivingTimeEdit.setText(drive_mode.getString("Ymd"));
            remark.setText(jsonObject.getString("verify_remarks"));
            JSONObject id_card_portrait_mode = new JSONObject(jsonObject.getString("id_card_portrait"));
            JSONObject id_card_china_mode = new JSONObject(jsonObject.getString("id_card_china"));
            JSONObject driver_card_mode = new JSONObject(jsonObject.getString("driver_card"));
            JSONObject id_card_hold_mode = new JSONObject(jsonObject.getString("id_card_hold"));
            // Existing documents are shown from their remote URLs, while their hashes stay empty
            // until a new image is uploaded for that slot.
            DeviceUtils.GlideImg(this,id_card_portrait_mode.getString("url"), idCardTrue);
            DeviceUtils.GlideImg(this,id_card_china_mode.getString("url"), icIdCardFalse);
            DeviceUtils.GlideImg(this,id_card_hold_mode.getString("url"), icHandIdCard);
            DeviceUtils.GlideImg(this,driver_card_mode.getString("url"), driveLicence);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        aty_title.setText("修改资料");
        apiInfo = new ApiInfo(this,this);
        // Only afterTextChanged is used; it mirrors the whole current text into the field that
        // submit reads.
        reallNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                user_name = s.toString();
            }
        });
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                user_id_card = s.toString();
            }
        });
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                remarks = s.toString();
            }
        });
    }

    /**
     * Each branch returns early on isFastClick. The four image views map to slots 1 to 4, and the
     * licence-class view only sends a request, because the picker opens later from OnComplete.
     */
    @OnClick({R.id.drive_licence, R.id.driving_card_edit, R.id.driving_time_edit, R.id.ic_id_card_false, R.id.ic_hand_id_card,R.id.id_card_true,R.id.edit_driver_verify_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_card_true:
                if (isFastClick()) return;
                showPhotoDialog(1);
                break;
            case R.id.ic_id_card_false:
                if (isFastClick()) return;
                showPhotoDialog(2);
                break;
            case R.id.ic_hand_id_card:
                if (isFastClick()) return;
                showPhotoDialog(3);
                break;
            case R.id.drive_licence:
                if (isFastClick()) return;
                showPhotoDialog(4);
                break;
            case R.id.driving_card_edit:
                if (isFastClick()) return;
                apiInfo.getDriverCardMode();
                break;
            case R.id.driving_time_edit:
                if (isFastClick()) return;
                timePickerView.show();
                break;
            case R.id.edit_driver_verify_submit:
                if (isFastClick()) return;
                // The progress dialog stays up until the reply is handled; the arguments go in the
                // order name, ID number, class code, date, remarks, then the four hashes.
                showProgressDialog("加载中...", true, this);
                apiInfo.editDriverVerifySubmit(user_name, user_id_card, code, user_time, remarks,
                        id_card_portrait_hash, id_card_china_hash, driver_card_hash, id_card_hold_hash);
                break;
        }
    }

    private void showPhotoDialog(final int imageType) {
        // If any of the three permissions is missing, only an explanatory notification is shown;
        // the menu below opens either way.
        if (!XXPermissions.isGranted(this, "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Notification.mode = Notification.Mode.FLOATING_WINDOW; // 设置通知类型（前提是要使用show(activity,title,content,duration)方法）
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        // Menu index 0 is the gallery and index 1 is the camera; any other index does nothing.
        BottomMenu.show(this, new String[]{"相册", "拍照"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int menuIndex) {
                switch (menuIndex) {
                    case 1:
                        PictureSelector.create(EditDriverVerifyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .loadImageEngine(GlideEngine.getInstance())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // The if chain sets index to imageType for values 1 to 4;
                                        // for example, tapping the back of the ID card passes 2,
                                        // and index becomes 2. Each returned item starts its own
                                        // token request and upload.
                                        for (LocalMedia media : result) {
                                            if (imageType == 1) {
                                                index = 1;
                                            } else if (imageType == 2) {
                                                index = 2;
                                            } else if (imageType == 3) {
                                                index = 3;
                                            } else if (imageType == 4) {
                                                index = 4;
                                            }
                                            imgPath = media.getCompressPath();
                                            showProgressDialog("上传图片中...", true, EditDriverVerifyActivity.this);
                                            uploadQiniu(media.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;
                    case 0:
                        PictureSelector.create(EditDriverVerifyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.getInstance())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .maxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {

                                    // Same handling as the camera branch; maxSelectNum(1) limits
                                    // the result to one item.
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        for (LocalMedia media : result) {
                                            if (imageType == 1) {
                                                index = 1;
                                            } else if (imageType == 2) {
                                                index = 2;
                                            } else if (imageType == 3) {
                                                index = 3;
                                            } else if (imageType == 4) {
                                                index = 4;
                                            }
                                            imgPath = media.getCompressPath();
                                            showProgressDialog("上传图片中...", true, EditDriverVerifyActivity.this);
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

    /**
     * Stores the path, then asks for a "permanent" token; the upload itself starts in the getToken
     * branch of OnComplete.
     */
    private void uploadQiniu(String imgPath) {
        currentPath = imgPath;
        apiInfo.getQiniuToken("permanent");
    }

    /**
     * A null list returns without showing anything. Only the first picker column is used: options1
     * indexes jsonList, so choosing row 2 takes both the label and the type from jsonList.get(2).
     */
    private void showCardDialog(final List<JsonDriverCardMode.DataBean> jsonList) {
        if (jsonList == null) return;
        OptionsPickerView pvOptions;
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tx = jsonList.get(options1).getName().toString();
                code = jsonList.get(options1).getType();
                drivingCardEdit.setText(tx);
            }
        }).build();
        pvOptions.setPicker(jsonList, null, null);
        pvOptions.show();
    }

    private void initTime() {
        // The chosen date is written as zero-padded yyyy-MM-dd into both the view and user_time.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String time = sdf.format(date);
                drivingTimeEdit.setText(time);
                user_time = time;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Branches are tested in order with String.contains on the request name, so the first name
     * that matches decides how the JSON is read.
     */
    @Override
    public void OnComplete(String string, String json) {
        super.OnComplete(string, json);
        if (string.contains("getDriverCardMode")) {
            JsonDriverCardMode mode = gson.fromJson(json, JsonDriverCardMode.class);
            showCardDialog(mode.getData());
        } else if (string.contains("upload")) {
            JsonHashImg hashImg = gson.fromJson(json, JsonHashImg.class);
            JsonHashImg.DataBean data = hashImg.getData();
            String hash = data.getImg_hash();
            if (index == 1) {
                id_card_portrait_hash = hash;
                DeviceUtils.GlideImg(this, new File(imgPath), idCardTrue);
            } else if (index == 2) {
                id_card_china_hash = hash;
                DeviceUtils.GlideImg(this, new File(imgPath), icIdCardFalse);
            } else if (index == 3) {
                id_card_hold_hash = hash;
                DeviceUtils.GlideImg(this, new File(imgPath), icHandIdCard);
            } else if (index == 4) {
                driver_card_hash = hash;
                DeviceUtils.GlideImg(this, new File(imgPath), driveLicence);
            }
        } else if (string.contains("editDriverVerifySubmit")) {
            RxToast.error("修改成功，请等待审核！");
            GetInstanceInfo.getInstance().verify_status = "0";
            finish();
        }else if (string.contains("getToken")){
            try {
                JSONObject object = new JSONObject(json);
                String token = object.getString("data");
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    QiniuUploadManager instance = QiniuUploadManager.getInstance(EditDriverVerifyActivity.this);
                    // The token is passed as the last argument, after the file path and the
                    // listener.
                    instance.upload(currentPath,new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onStartUpload() {
                            EditDriverVerifyActivity.this.showProgressDialog("加载中", true, EditDriverVerifyActivity.this);
                        }

                        @Override
                        public void onUploadCompleted() {

                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {

                        }

                        @Override
                        public void onUploadCancel() {

                        }

                        // On failure the progress dialog is removed and no hash field changes, so
                        // the slot keeps its previous hash.
                        @Override
                        public void onUploadFailed(String key, String response) {
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        @Override
                        public void onUploadBlockComplete(String key, String response) {
                            // The upload response carries the file's hash under "hash"; it is
                            // stored in the slot given by index, and any parse error is only
                            // logged.
                            removeProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String hash = jsonObject.getString("hash");
                                if (index == 1) {
                                    id_card_portrait_hash = hash;
                                    DeviceUtils.GlideImg(EditDriverVerifyActivity.this, new File(imgPath), idCardTrue);
                                } else if (index == 2) {
                                    id_card_china_hash = hash;
                                    DeviceUtils.GlideImg(EditDriverVerifyActivity.this, new File(imgPath), icIdCardFalse);
                                } else if (index == 3) {
                                    id_card_hold_hash = hash;
                                    DeviceUtils.GlideImg(EditDriverVerifyActivity.this, new File(imgPath), icHandIdCard);
                                } else if (index == 4) {
                                    driver_card_hash = hash;
                                    DeviceUtils.GlideImg(EditDriverVerifyActivity.this, new File(imgPath), driveLicence);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                RxToast.error("图片获取失败，请重试");
            }
        }
    }


}
