/*
 * Collects a driver's name, ID number, licence type, licence date, a remark and four document
 * photos, then submits them for verification through ApiInfo. Each of the four photo slots goes
 * through a bottom menu, a permission request, the picture selector, a token request and an
 * upload; the returned hash is stored in that slot's field and the image is previewed. Licence
 * type and licence date come from bottom wheel-picker dialogs that fill text views and the shared
 * code and date fields. Every network reply arrives in OnComplete, which picks a branch by
 * substring of the request name, so index, imgPath and currentPath must still hold the values set
 * before the request when its reply comes back. Submission runs only after checkSubmit finds
 * nothing empty, and mode from the launching intent chooses the add or edit endpoint.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.common.DateUtils;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverCardMode;
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.permissions.OnPermissionCallback;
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
import com.selnevo.easypay.GetInstanceInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：修改完善资料
 */
public class AddDriverVerifyActivity extends BaseActivity {

    @BindView(R.id.id_card_edit)
    AppCompatEditText idCardEdit;
    @BindView(R.id.reall_name_edit)
    AppCompatEditText reallNameEdit;
    @BindView(R.id.remark_edit)
    EditText remark_edit;
    @BindView(R.id.remark_count_tv)
    TextView remark_count_tv;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.driver_licence_tv)
    TextView driver_licence_tv;
    @BindView(R.id.driver_licence_time_tv)
    TextView driver_licence_time_tv;
    /**
     * Licence-type picker dialog; kept so that a second open dismisses the previous instance
     * before building a new one.
     */
    private CustomDialog customDialog;
    /**
     * Licence-date picker dialog, held for the same dismiss-before-rebuild reason as customDialog.
     */
    private CustomDialog timeDialog;
    /**
     * Year shown on the date wheel, written into the confirmed date text; it is set only when a
     * year option matches DateUtils.getYear() or when the user scrolls the year wheel.
     */
    private String currentYear = "";
    private String currentMonth = "";
    /**
     * Number of days in the chosen month as returned by DateUtils.calDays; it is parsed with
     * Integer.parseInt to rebuild the day wheel, and it is not the selected day.
     */
    private String currentDay = "";
    /**
     * Selected day of month, the third part of the confirmed date text.
     */
    private String countDay = "";
    private TimePickerView timePickerView;
    @BindView(R.id.ic_hand_id_card)
    ImageView icHandIdCard;
    @BindView(R.id.drive_licence)
    ImageView driveLicence;
    @BindView(R.id.id_card_true)
    ImageView idCardTrue;
    @BindView(R.id.ic_id_card_false)
    ImageView icIdCardFalse;
    /**
     * Taken from the launching intent; "add" selects addDriverVerifySubmit, and any other
     * non-empty value selects editDriverVerifySubmit.
     */
    private String mode = "";
    /**
     * Path handed to the upload once the token reply arrives; uploadQiniu sets it before
     * requesting the token.
     */
    private String currentPath = "";
    /**
     * Compressed image path used for the preview after upload; it holds only the most recent
     * selection.
     */
    private String imgPath;
    /**
     * Photo slot of the latest selection: 1 ID front, 2 ID back, 3 hand-held ID, 4 driving
     * licence. The upload reply reads it to decide which hash field and ImageView to fill.
     */
    private int index;
    /**
     * Upload hashes for the four slots; checkSubmit requires all four, and they are sent as-is in
     * the submit call.
     */
    private String id_card_portrait_hash;
    private String id_card_china_hash;
    private String driver_card_hash;
    private String id_card_hold_hash;
    /**
     * Type of the licence picked in the card dialog, sent as the licence code on submit; only the
     * name is shown on screen.
     */
    private String code;
    private String cardName;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_complete_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Sets the title and creates the API helper; apiInfo must exist before any click handler
        // calls it.
        aty_title.setText("欢迎加入蓝鲸出行");
        apiInfo = new ApiInfo(AddDriverVerifyActivity.this, this);
        //不使输入框自动获取焦点，一直到点击输入框时才有软键盘弹出

        scroll_view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Makes the scroll view itself focusable so it can take focus in place of the edit texts
        // that FOCUS_BLOCK_DESCENDANTS holds back.
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        mode = getIntent().getStringExtra("mode");
        // Each touch moves focus onto the scroll view; returning false leaves the event
        // unconsumed, so scrolling and child clicks still work.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                return false;
            }
        });
        // Keeps the remark text free of leading whitespace and updates the "n/100" counter after
        // every edit.
        remark_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = s.toString();
                // The listener is removed before s.replace and added back afterwards, because
                // replacing the text would call afterTextChanged again and recurse.
                remark_edit.removeTextChangedListener(this);
                // Leading spaces are stripped on every edit; inner and trailing spaces survive so
                // words can be separated while typing.
                s.replace(0, s.length(), contents.replaceAll("^\\s+", ""));
                remark_edit.addTextChangedListener(this);
                // Counter counts trimmed characters, so trailing spaces are not counted: "ab c "
                // becomes "4/100".
                String resultCount = s.toString().trim().length() + "/100";
                remark_count_tv.setText(resultCount);
            }
        });
    }

    /*
     * @Description 显示时间选择
     */
    private void showTimeDialog() {
        // Dismisses any previous date dialog so only one exists, and the wheels below start from
        // fresh option lists.
        if (timeDialog != null) {
            timeDialog.doDismiss();
            timeDialog = null;
        }
        timeDialog = CustomDialog.build(this, R.layout.dialog_driver_time_picker, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                WheelView year = (WheelView) v.findViewById(R.id.year);
                WheelView month = (WheelView) v.findViewById(R.id.month);
                WheelView day = (WheelView) v.findViewById(R.id.day);

                year.setCyclic(false);
                month.setCyclic(false);
                day.setCyclic(false);

                List<String> yearOptions = new ArrayList<>();
                List<String> monthOptions = new ArrayList<>();
                List<String> dayOptions = new ArrayList<>();

                // Preselects the wheel item equal to today's year; the same loop pattern below
                // does this for month and day, and the matching values seed currentYear,
                // currentMonth and countDay.
                yearOptions.addAll(DateUtils.getYearBetweenDate());
                for (int i = 0; i < yearOptions.size(); i++) {
                    if (yearOptions.get(i).equals(DateUtils.getYear())) {
                        year.setCurrentItem(i);
                        currentYear = yearOptions.get(i);
                    }
                }
                year.setAdapter(new ArrayWheelAdapter<>(yearOptions));

                monthOptions.addAll(DateUtils.getMonthBetweenDate());

                for (int i = 0; i < monthOptions.size(); i++) {

                    if (monthOptions.get(i).equals(DateUtils.getMonth())) {
                        month.setCurrentItem(i);
                        currentMonth = monthOptions.get(i);
                    }
                }
                month.setAdapter(new ArrayWheelAdapter<>(monthOptions));

                dayOptions.addAll(DateUtils.getDayBetweenDate());

                for (int i = 0; i < dayOptions.size(); i++) {
                    if (dayOptions.get(i).equals(DateUtils.getDay())) {
                        countDay = dayOptions.get(i);
                        day.setCurrentItem(i);
                    }
                }
                day.setAdapter(new ArrayWheelAdapter<>(dayOptions));

                // Changing the year recomputes the month's length and rebuilds the day wheel from
                // 1 to that length, resetting the selection to day 1. If calDays returns "30",
                // dayOptions becomes "1" to "30" and countDay becomes "1".
                year.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        currentYear = yearOptions.get(index);
                        currentDay = DateUtils.calDays(currentYear, currentMonth);
                        dayOptions.clear();
                        // calDays must return a numeric string, or parseInt throws inside the
                        // wheel callback.
                        for (int i = 1; i <= Integer.parseInt(currentDay); i++) {
                            dayOptions.add(String.valueOf(i));
                        }
                        day.setCurrentItem(0);
                        if (!dayOptions.isEmpty()) {
                            countDay = dayOptions.get(0);
                        }
                        day.setAdapter(new ArrayWheelAdapter<>(dayOptions));
                    }
                });

                // Changing the month rebuilds the day list the same way as the year listener,
                // using the current year and the new month.
                month.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        currentMonth = monthOptions.get(index);
                        dayOptions.clear();
                        currentDay = DateUtils.calDays(currentYear, currentMonth);
                        for (int i = 1; i <= Integer.parseInt(currentDay); i++) {
                            dayOptions.add(String.valueOf(i));
                        }
                        day.setCurrentItem(0);
                        if (!dayOptions.isEmpty()) {
                            countDay = dayOptions.get(0);
                        }
                        day.setAdapter(new ArrayWheelAdapter<>(dayOptions));
                    }
                });

                day.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // dayOptions is the list the day wheel currently shows, whether it is the
                        // initial list or one rebuilt by a year or month change, so index maps
                        // into the visible items.
                        countDay = dayOptions.get(index);
                    }
                });

                ImageView cancel = (ImageView) v.findViewById(R.id.cancel_btn);
                TextView submit = (TextView) v.findViewById(R.id.submit_btn);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the date as year-month-day joined by hyphens, exactly as the
                        // wheel strings read; this text is what submit sends and what checkSubmit
                        // tests for emptiness.
                        driver_licence_time_tv.setText(currentYear + "-" + currentMonth + "-" + countDay);
                        dialog.doDismiss();
                    }
                });
            }
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeDialog.setAlign(BaseDialog.ALIGN.BOTTOM);
        timeDialog.show();
    }


    /**
     * One handler for every clickable view; each branch first consults isFastClick and drops the
     * click when it returns true.
     */
    @OnClick({R.id.driver_licence_tv, R.id.edit_driver_verify_submit, R.id.exit_tv, R.id.driver_licence_ll, R.id.driver_licence_img, R.id.driver_licence_time_tv, R.id.driver_licence_time_ll, R.id.ic_hand_id_card, R.id.ic_id_card_false, R.id.id_card_true, R.id.drive_licence, R.id.driver_licence_time_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_driver_verify_submit:
                if (isFastClick())
                    return;
                // checkSubmit returns true when a field is missing and has already shown the
                // reason, so the request runs only when it returns false.
                if (!checkSubmit()) {

                    // An empty or null mode means the caller did not say add or edit, so a failure
                    // toast is shown and nothing is sent.
                    if (!RxTool.isNullString(mode)) {
                        // Non-cancelable progress dialog shown while the submit request runs; the
                        // success branch in OnComplete finishes the activity.
                        showProgressDialog("提交信息", false, AddDriverVerifyActivity.this);
                        if (mode.equals("add")) {
                            // The trimmed form fields, the licence code from the card picker, the
                            // date text and the four upload hashes are passed in this order.
                            apiInfo.addDriverVerifySubmit(reallNameEdit.getText().toString().trim(),
                                    idCardEdit.getText().toString().trim(),
                                    code,
                                    driver_licence_time_tv.getText().toString().trim(),
                                    remark_edit.getText().toString().trim(),
                                    id_card_portrait_hash,
                                    id_card_china_hash,
                                    driver_card_hash,
                                    id_card_hold_hash

                            );
                        } else {
                            apiInfo.editDriverVerifySubmit(reallNameEdit.getText().toString().trim(),
                                    idCardEdit.getText().toString().trim(),
                                    code,
                                    driver_licence_time_tv.getText().toString().trim(),
                                    remark_edit.getText().toString().trim(),
                                    id_card_portrait_hash,
                                    id_card_china_hash,
                                    driver_card_hash,
                                    id_card_hold_hash
                            );
                        }
                    } else {
                        RxToast.error("提交失败");
                    }

                }
                break;
            case R.id.exit_tv:
                if (isFastClick())
                    return;
                // Dialog code 1 brings the confirmation back through onDialogOk, which starts the
                // logout.
                showMyDialog("确定要退出吗？", "是", "否", AddDriverVerifyActivity.this, 1);
                break;
            case R.id.driver_licence_tv:
            case R.id.driver_licence_ll:
            // All three licence-type views fetch the type list first; the picker opens only when
            // the reply reaches OnComplete.
            case R.id.driver_licence_img:
                if (isFastClick())
                    return;
                apiInfo.getDriverCardMode();
                break;
            case R.id.driver_licence_time_tv:
            case R.id.driver_licence_time_ll:
            case R.id.driver_licence_time_img:
                if (isFastClick())
                    return;
                // Opens the wheel-based date dialog; initTime builds a separate calendar picker
                // that this branch does not call.
                showTimeDialog();

                break;
            case R.id.ic_hand_id_card:
                if (isFastClick())
                    return;
                // The number passed is the photo slot that the upload hash will later fill: 3 is
                // the hand-held ID photo.
                showPhotoDialog(3);
                break;
            case R.id.ic_id_card_false:
                if (isFastClick())
                    return;
                showPhotoDialog(2);
                break;
            case R.id.id_card_true:
                if (isFastClick())
                    return;
                showPhotoDialog(1);
                break;
            case R.id.drive_licence:
                if (isFastClick())
                    return;
                showPhotoDialog(4);

                break;
            default:
                break;
        }
    }

    /**
     * Empty override, so the system back key does nothing and the exit button with its logout
     * confirmation is the way out of this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, showing its message;
     * returns true when something is missing and false when everything is filled.
     */
    private boolean checkSubmit() {
        if (RxTool.isNullString(reallNameEdit.getText().toString().trim())) {
            RxToast.error("真实姓名不能为空");
            return true;
        } else if (RxTool.isNullString(idCardEdit.getText().toString().trim())) {
            RxToast.error("身份证号不能为空");
            return true;
        } else if (RxTool.isNullString(driver_licence_tv.getText().toString().trim())) {
            RxToast.error("驾驶证类型不能为空");
            return true;
        } else if (RxTool.isNullString(driver_licence_time_tv.getText().toString().trim())) {
            RxToast.error("驾驶证领取时间不能为空");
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


    /**
     * Bottom menu with gallery at index 0 and camera at index 1; next is the photo slot and is
     * carried unchanged to the picker and the upload.
     */
    private void showPhotoDialog(final int next) {
        BottomMenu.show(this, new String[]{"相册", "拍照"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (index == 0) {
                    // When the permissions are not yet granted, an explanation is shown as a
                    // floating notification and a dialog; the actual request starts only after the
                    // user confirms.
                    if (!XXPermissions.isGranted(AddDriverVerifyActivity.this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Notification.mode = Notification.Mode.FLOATING_WINDOW;
                        Notification.show(AddDriverVerifyActivity.this, "存储权限使用说明", "用于访问相册上传您的身份信息", Notification.DURATION_TIME.LONG);
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddDriverVerifyActivity.this);
                        builder.setTitle("存储权限使用说明");
                        builder.setMessage("用于访问相册上传您的身份信息");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getREAD_EXTERNAL_STORAGE(next);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancelling the explanation only shows a toast; no permission
                                // request is made and no picker opens.
                                Toast.makeText(AddDriverVerifyActivity.this, "权限获取失败,无法上传资料信息!", Toast.LENGTH_LONG).show();
                            }
                        });
                        //将builder加载到Dialog中
                        AlertDialog alertDialog = builder.create();
                        //显示Dialog
                        alertDialog.show();

                    } else {
                        getREAD_EXTERNAL_STORAGE(next);
                    }
                } else if (index == 1) {
                    // Camera path, with the same explanation-then-request flow as the gallery
                    // branch.
                    if (!XXPermissions.isGranted(AddDriverVerifyActivity.this, Manifest.permission.CAMERA)) {
                        Notification.mode = Notification.Mode.FLOATING_WINDOW;
                        Notification.show(AddDriverVerifyActivity.this, "相机权限使用说明", "用于拍照上传您的身份信息", Notification.DURATION_TIME.LONG);
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddDriverVerifyActivity.this);
                        builder.setTitle("相机权限使用说明");
                        builder.setMessage("用于拍照上传您的身份信息");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getPhotoCAMERA(next);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(AddDriverVerifyActivity.this, "权限获取失败,无法上传资料信息!", Toast.LENGTH_LONG).show();
                            }
                        });
                        //将builder加载到Dialog中
                        AlertDialog alertDialog = builder.create();
                        //显示Dialog
                        alertDialog.show();
                    } else {
                        getPhotoCAMERA(next);
                    }
                }
            }


        });
    }

    //从相册获取
    private void getREAD_EXTERNAL_STORAGE(int imageIndex) {
        // Requests read and write storage permissions; the gallery opens only when every requested
        // permission is granted, and a partial grant does nothing.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Single-image gallery pick with compression enabled, so
                            // getCompressPath supplies the file that is uploaded and previewed.
                            PictureSelector.create(AddDriverVerifyActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.getInstance())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .maxSelectNum(1)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> list) {
                                            // maxSelectNum(1) limits the list to one item; each
                                            // item sets index and imgPath before the upload
                                            // starts, so the reply can find its slot.
                                            for (LocalMedia localMedia : list) {
                                                index = imageIndex;
                                                imgPath = localMedia.getCompressPath();
                                                showProgressDialog("上传图片...", true, AddDriverVerifyActivity.this);
                                                uploadQiniu(localMedia.getCompressPath());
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
                        // Denial only shows a toast; the user has to enable the permission in
                        // system settings and pick again.
                        RxToast.error("请前往设置界面开启存储权限～");
                    }
                });
    }

    //拍照
    private void getPhotoCAMERA(int imageIndex) {
        // Same flow as the gallery picker, but it asks only for the camera permission and opens
        // the camera.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            PictureSelector.create(AddDriverVerifyActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.getInstance())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> list) {
                                            // Captured photo takes the same path as a gallery
                                            // pick: record slot and path, show progress, then
                                            // request an upload token.
                                            for (LocalMedia localMedia : list) {
                                                index = imageIndex;
                                                imgPath = localMedia.getCompressPath();
                                                showProgressDialog("上传图片...", true, AddDriverVerifyActivity.this);
                                                uploadQiniu(localMedia.getCompressPath());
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
                        RxToast.error("请前往设置界面开启相机权限～");
                    }
                });
    }

    /**
     * First of two upload steps: the path is stored and a token is requested; the upload itself
     * runs in the getToken branch of OnComplete once the token arrives.
     */
    private void uploadQiniu(String imgPath) {
        currentPath = imgPath;
        apiInfo.getQiniuToken("permanent");
    }

    /**
     * Null or empty type lists return without showing anything, so the later get(0) calls never
     * see an empty list.
     */
    private void showCardDialog(final List<JsonDriverCardMode.DataBean> jsonList) {
        if (jsonList == null || jsonList.isEmpty()) {
            return;
        }
        if (customDialog != null) {
            customDialog.doDismiss();
            customDialog = null;
        }
        customDialog = CustomDialog.build(this, R.layout.dialog_driver_picker, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                WheelView wheelView = (WheelView) v.findViewById(R.id.wheel_view);
                ImageView cancel = (ImageView) v.findViewById(R.id.cancel_btn);
                TextView submit = (TextView) v.findViewById(R.id.submit_btn);

                wheelView.setCyclic(false);

                final List<String> options = new ArrayList<>();

                for (int i = 0; i < jsonList.size(); i++) {
                    options.add(jsonList.get(i).getName());
                }

                // Preselects the first type so confirming without scrolling still sets both
                // cardName and code.
                cardName = jsonList.get(0).getName();
                code = jsonList.get(0).getType();

                wheelView.setAdapter(new ArrayWheelAdapter<>(options));

                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Scrolling updates the name and code together, keeping the displayed name
                        // and the code sent on submit paired.
                        cardName = jsonList.get(index).getName();
                        code = jsonList.get(index).getType();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the name is displayed; code stays in the field and is read again at
                        // submit.
                        driver_licence_tv.setText(cardName);
                        dialog.doDismiss();
                    }
                });

            }
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customDialog.setAlign(BaseDialog.ALIGN.BOTTOM);
        customDialog.show();
    }


    /**
     * Builds a calendar picker limited to year, month and day with cyclic wheels; a selection is
     * formatted as yyyy-MM-dd into the licence-date view.
     */
    private void initTime() {
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String time = formatter.format(date);
                driver_licence_time_tv.setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();

    }


    @Override
    public void OnComplete(String whichOne, String data) {
        // The base class handles the reply first, then this override picks a branch by substring
        // of whichOne; the first branch whose substring matches wins.
        super.OnComplete(whichOne, data);
        if (whichOne.contains("getDriverCardMode")) {
            // The licence-type list is parsed and handed to the picker; an empty or missing data
            // list makes the dialog return without showing.
            JsonDriverCardMode jsonDriverCardMode = gson.fromJson(data, JsonDriverCardMode.class);
            List<JsonDriverCardMode.DataBean> beans = jsonDriverCardMode.getData();
            showCardDialog(beans);
        } else if (whichOne.contains("upload")) {
            // Reply that already carries an image hash; it is stored in the slot given by index
            // and imgPath is previewed, the same mapping used in the upload listener.
            JsonHashImg jsonHashImg = gson.fromJson(data, JsonHashImg.class);
            JsonHashImg.DataBean hashBean = jsonHashImg.getData();
            if (index == 1) {
                id_card_portrait_hash = hashBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), idCardTrue);
            } else if (index == 2) {
                id_card_china_hash = hashBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), icIdCardFalse);
            } else if (index == 3) {
                id_card_hold_hash = hashBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), icHandIdCard);
            } else if (index == 4) {
                driver_card_hash = hashBean.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), driveLicence);
            }

        } else if (whichOne.contains("addDriverVerifySubmit") || whichOne.contains("editDriverVerifySubmit")) {
            RxToast.error("提交成功，请等待审核！");
            // Marks verification as pending in the shared instance before returning result code 99
            // and closing, so the caller sees the new state.
            GetInstanceInfo.getInstance().verify_status = "0";
            setResult(99, new Intent(AddDriverVerifyActivity.this, MainActivity.class));
            finish();
        } else if (whichOne.contains("logoutsubmit")) {
            // Logout order: stop the heartbeat timer, clear stored user data, close every
            // activity, then route to the login screen, which leaves nothing of the session open.
            HeartTimerUtils.getInstance().onDestoryTimer();
            BaseApplication.getApplication().clearUserData();
            RxActivityTool.finishAllActivity();
            ARouter.getInstance().build("/login/LoginAty").navigation();
        } else if (whichOne.contains("getToken")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The token is the string under "data"; a missing key throws JSONException and
                // falls to the catch, which shows the retry toast.
                String token = jsonObject.getString("data");
                //上传到七牛
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    QiniuUploadManager.getInstance(this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onStartUpload() {
                            // Shown as the upload begins and removed on failure or on block
                            // completion.
                            showProgressDialog("加载中", true, AddDriverVerifyActivity.this);
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {

                        }

                        @Override
                        public void onUploadFailed(String key, String responseInfo) {
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        @Override
                        public void onUploadBlockComplete(String key, String responseInfo) {
                            // The upload reply is a JSON object whose "hash" becomes the slot's
                            // stored hash; parsing errors are only printed, leaving that slot
                            // empty so checkSubmit will block submission.
                            removeProgressDialog();
                            try {
                                JSONObject resJson = new JSONObject(responseInfo);
                                String hash = resJson.getString("hash");
                                // Slot mapping: 1 ID front, 2 ID back, 3 hand-held ID, 4 driving
                                // licence; each stores its hash and previews imgPath in the
                                // matching ImageView.
                                if (index == 1) {
                                    id_card_portrait_hash = hash;
                                    DeviceUtils.GlideImg(AddDriverVerifyActivity.this, new File(imgPath), idCardTrue);
                                } else if (index == 2) {
                                    id_card_china_hash = hash;
                                    DeviceUtils.GlideImg(AddDriverVerifyActivity.this, new File(imgPath), icIdCardFalse);
                                } else if (index == 3) {
                                    id_card_hold_hash = hash;
                                    DeviceUtils.GlideImg(AddDriverVerifyActivity.this, new File(imgPath), icHandIdCard);
                                } else if (index == 4) {
                                    driver_card_hash = hash;
                                    DeviceUtils.GlideImg(AddDriverVerifyActivity.this, new File(imgPath), driveLicence);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadCompleted() {

                        }

                        @Override
                        public void onUploadCancel() {

                        }
                    }, token);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A bad token reply gets the same retry message as a missing image path.
                RxToast.error("图片获取失败，请重试");
            }
        }
    }

    @Override
    public void onDialogOk(int mode) {
        // Mode 1 is the code the exit button passes to showMyDialog; confirming shows a
        // non-cancelable progress dialog and asks the server to log out.
        if (mode == 1) {
            showProgressDialog("退出登录中...", false, AddDriverVerifyActivity.this);
            apiInfo.outLogin();

        }
    }

}
