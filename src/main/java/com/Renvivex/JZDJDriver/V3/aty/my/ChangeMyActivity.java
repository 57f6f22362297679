/*
 * Shows the logged-in driver's profile from cached token details and lets some fields be edited,
 * each edit being sent to the server as soon as it is confirmed. Edits are staged in the up_*
 * fields and upData submits all of them together. OnComplete empties them after every response and
 * then refreshes the matching label. A new avatar goes through a chain: pick or shoot a photo,
 * keep its path in currentPath, request an upload token, upload the file, store the returned hash,
 * then submit. The address comes back from a route search screen, and a changed phone number
 * arrives as an EventBus event.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.json.JsonChangeMyInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonCityList;
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses inherited members not declared here: apiInfo, gson, aty_title, the fast-click guard, the
 * progress dialog helpers, the permission check and the event registration helpers.
 */
public class ChangeMyActivity extends BaseActivity {

    //旧基础信息类
    private JsonTokenDetails.DataBean dataBean;

    /**
     * Non-null while the edit dialog is open; showUserDialog builds a dialog only when this is
     * null, and both dialog buttons reset it, so quick repeated taps cannot stack dialogs.
     */
    private CustomDialog userDialog;

    //昵称
    @BindView(R.id.user_name_number)
    TextView userNameNumber;
    //用户性别
    @BindView(R.id.user_sex_number)
    TextView userSexNumber;
    //用户手机号
    @BindView(R.id.user_phone_number)
    TextView userPhoneNumber;
    //城市编码
    @BindView(R.id.city_code_number)
    TextView cityCodeNumber;
    //紧急联系人
    @BindView(R.id.urgent_name_number)
    TextView urgentNameNumber;
    //紧急联系人电话
    @BindView(R.id.urgent_phone_number)
    TextView urgentPhoneNumber;
    //家庭地址
    @BindView(R.id.address_number)
    TextView addressNumber;

    /**
     * Caption labels whose text becomes part of the input dialog title in onViewClicked.
     */
    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.urgent_name)
    TextView urgentName;

    @BindView(R.id.urgent_phone)
    TextView urgentPhone;

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.user_img_value)
    ImageView user_img_value;

    //修改用户信息参数
    private String up_name = "";
    /**
     * Seeded from dataBean in initTextView and reset to empty strings by clearUp after any
     * response or a dialog cancel, so a later submit carries only values set since then.
     */
    private String up_sex = "";
    private String up_urgent_name = "";
    private String up_urgent_phone = "";
    private String up_address = "";
    /**
     * Filled from the upload response hash just before upData sends it.
     */
    private String up_logo_img_hash = "";
    /**
     * Stored as "longitude,latitude", in that order, as built in onActivityResult.
     */
    private String up_address_coordinate = "";

    //坐标

    private double end_lat;
    /**
     * Point picked on the route search screen; each defaults to 0 when the result lacks the extra.
     */
    private double end_lng;

    /**
     * Place name from the route search, which is then submitted as the address text.
     */
    private String city;

    //文件路径
    private String currentPath = "";

    private String change = null;

    /**
     * Creates the request helper used by upData and the token request; it must exist before any
     * click handler runs.
     */
    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);
        aty_title.setText("个人信息");

        initTextView();
    }

    /**
     * Returns early when there are no cached details, leaving every label blank and every staged
     * value empty.
     */
    private void initTextView() {
        dataBean = getTokenDetails();
        if (dataBean == null) return;

        userNameNumber.setText(RxTool.nullString(dataBean.getName()));
        userSexNumber.setText(RxTool.nullString(dataBean.getSex().getAlias()));
        userPhoneNumber.setText(RxTool.nullString(dataBean.getPhone()));
        cityCodeNumber.setText(RxTool.nullString(dataBean.getCity().getName()));
        urgentNameNumber.setText(RxTool.nullString(dataBean.getUrgent_name()));
        urgentPhoneNumber.setText(RxTool.nullString(dataBean.getUrgent_phone()));
        addressNumber.setText(RxTool.nullString(dataBean.getAddress()));

        // Seeds the staged values so that a single-field edit also re-sends the driver's other
        // current values in the same request.
        if (!RxTool.isNullString(dataBean.getName())) {
            up_name = dataBean.getName();
        }
        if (!RxTool.isNullString(dataBean.getSex().getVal())) {
            up_sex = dataBean.getSex().getVal();
        }
        if (!RxTool.isNullString(dataBean.getUrgent_name())) {
            up_urgent_name = dataBean.getUrgent_name();
        }
        if (!RxTool.isNullString(dataBean.getAddress())) {
            up_address = dataBean.getAddress();
        }
        if (!RxTool.isNullString(dataBean.getUrgent_phone())) {
            up_urgent_phone = dataBean.getUrgent_phone();
        }
        if (!RxTool.isNullString(dataBean.getAddress_coordinate())) {
            up_address_coordinate = dataBean.getAddress_coordinate();
        }
        // A logo URL containing "http" is loaded into the avatar view; anything else, such as a
        // bare relative path, shows the bundled placeholder image.
        if (dataBean.getLogo_img().getUrl().contains("http")) {
            DeviceUtils.GlideChangMyImg(ChangeMyActivity.this, dataBean.getLogo_img().getUrl(), user_img_value);
        } else {
            DeviceUtils.GlideChangMyImg(ChangeMyActivity.this, R.mipmap.dz_img, user_img_value);
        }
    }

    /**
     * Each branch starts with the fast-click guard, so a double tap opens only one screen or
     * dialog.
     */
    @OnClick({R.id.address_number, R.id.back, R.id.user_name_number, R.id.user_sex, R.id.urgent_name, R.id.user_phone, R.id.city_code, R.id.urgent_phone, R.id.address, R.id.user_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Posts a "user_change" event for subscribers before closing; the hardware back key
            // takes the same path in onKeyDown.
            case R.id.back://返回
                if (isFastClick()) return;
                EventBus.getDefault().post(new EventCommon("user_change"));
                finish();
                break;
            case R.id.address_number://地址
                if (isFastClick()) return;
                // Opens route search with endCode 1; the chosen point comes back in
                // onActivityResult under CodeCommon.END_CODE and is submitted at once.
                ARouter.getInstance().build("/routesearch/RouteSearchAty")
                        .withInt("endCode", 1)
                        .withString("showDialog", "changeMy")
                        .navigation(ChangeMyActivity.this, CodeCommon.END_CODE);
                break;
            case R.id.city_code://城市编码
                if (isFastClick()) return;
                // The city is read-only here: a notice with only the confirm button, which cannot
                // be dismissed by tapping outside or pressing back.
                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView tv_content = v.findViewById(R.id.tv_content);
                        tv_content.setText("城市不可修改,如需修改请联系客服");
                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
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

                break;
            case R.id.user_name_number://昵称
                if (isFastClick()) return;
                // The nickname can be set only while it is blank; if the label already has text, a
                // notice is shown, otherwise the input dialog opens as type 1 with a 6-character
                // limit.
                String shuyuju = userNameNumber.getText().toString().trim();
                if (!RxTool.isNullString(shuyuju)) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            tv_content.setText("昵称不可修改,如需修改请联系客服");
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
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
                    return;
                } else {
                    showUserDialog(1, userName.getText().toString().trim());
                }
                break;
            case R.id.user_sex://性别
                if (isFastClick()) return;
                showSexDialog(1);
                break;
            case R.id.urgent_name://紧急联系人
                if (isFastClick()) return;
                // Type 2 limits input to 4 characters, and the title gets the name suffix
                // appended.
                showUserDialog(2, urgentName.getText().toString().trim() + "姓名");
                break;
            case R.id.urgent_phone://紧急联系人电话
                if (isFastClick()) return;
                // Type 3 accepts digits only, up to 11.
                showUserDialog(3, urgentPhone.getText().toString().trim());
                break;
            case R.id.user_phone:
                if (isFastClick()) return;
                // The phone number is changed on another screen; the new number returns through
                // setPhone as an event, not as an activity result.
                ARouter.getInstance().build("/chang/ChangePhoneOne")
                        .withString("phone", userPhoneNumber.getText().toString().trim())
                        .navigation();
                break;
            case R.id.user_img:
                if (isFastClick()) return;
                // On the first avatar tap the "first_login_photo" flag is stored straight away, a
                // floating notice explains the permission use, and consent is asked before camera
                // and storage permissions are requested. Because the flag is written before the
                // user answers, later taps skip the notice even if this one was cancelled.
                if (RxTool.isNullString(RxSPTool.getString(this, "first_login_photo"))) {
                    RxSPTool.putString(this, "first_login_photo", "1");
                    Notification.mode = Notification.Mode.FLOATING_WINDOW;
                    Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            tv_content.setText("修改头像将申请您的相机与存储权限，确定将视为同意");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                    if (isFastClick()) return;
                                    XXPermissions
                                            .with(ChangeMyActivity.this)
                                            .permission(Manifest.permission.CAMERA,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // The photo source menu opens only when every
                                                    // requested permission is granted; showSexDialog
                                                    // with type 2 is that menu.
                                                    if (all) {
                                                        showSexDialog(2);
                                                    }
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    RxToast.error("请前往设置页面开启权限～");
                                                }
                                            });
                                }
                            });
                            v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    // On later taps permissions are not requested again; if they are missing, the
                    // user is only told to enable them in settings.
                    if (!checkPhotoPermission()) {
                        RxToast.error("请前往设置页面开启权限～");
                        return;
                    }
                    showSexDialog(2);
                }
                break;
        }
    }

    /**
     * Consumes the back key by returning true, after posting the same "user_change" event as the
     * back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventCommon("user_change"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null intent, such as when the search screen closes without a result, is ignored before the
     * request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) return;
        switch (requestCode) {
            case CodeCommon.END_CODE:
                // Example: lat 31.2 and lng 121.5 give the coordinate "121.5,31.2"; missing extras
                // give "0.0,0.0".
                end_lat = data.getDoubleExtra("lat", 0);
                end_lng = data.getDoubleExtra("lng", 0);

                city = data.getStringExtra("city");
                up_address_coordinate = end_lng + "," + end_lat;
                up_address = city;
                upData();
                break;
        }

    }

    /**
     * Single-column picker; a null list shows nothing. The chosen city code goes only to
     * preferences under "sp_city_code", and upData then sends whatever up_* values are staged.
     */
    private void showCityDialog(final List<JsonCityList.DataBean> jsonList) {

        if (jsonList == null) return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ChangeMyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                jsonList.get(options1).getCity_name().toString();
                String city_code = jsonList.get(options1).getCity_code().toString();
                RxSPTool.putString(ChangeMyActivity.this, "sp_city_code", city_code);
                upData();
            }
        }).build();
        pvOptions.setPicker(jsonList, null, null);
        pvOptions.show();
    }

    /**
     * Called at the start of every OnComplete and when the edit dialog is cancelled.
     */
    private void clearUp() {
        up_name = "";
        up_sex = "";
        up_urgent_name = "";
        up_urgent_phone = "";
        up_address = "";
        up_logo_img_hash = "";
        up_address_coordinate = "";
    }

    /**
     * Sends all seven staged values in one request; its response reaches OnComplete with a URL
     * containing "editDriverSubmit".
     */
    private void upData() {
        apiInfo.editDriverNameSubmit(up_name, up_logo_img_hash, up_sex, up_urgent_name,
                up_urgent_phone, up_address, up_address_coordinate);
    }

    /**
     * Clears the staged values first, so a value set inside a branch below, such as the uploaded
     * image hash, survives only until the next response.
     */
    @Override
    public void OnComplete(String url, String result) {
        super.OnComplete(url, result);
        clearUp();
        change = "true";
        // An "upload" response carries the image hash under data.img_hash; it is staged and
        // submitted right away.
        if (url.contains("upload")) {
            JsonHashImg jsonHashImg = gson.fromJson(result, JsonHashImg.class);
            //头像上传成功后的hash值存起来
            up_logo_img_hash = jsonHashImg.getData().getImg_hash();
            upData();
        } else if (url.contains("editDriverSubmit")) {
            JsonChangeMyInfo jsonChangeMyInfo = gson.fromJson(result, JsonChangeMyInfo.class);
            JsonChangeMyInfo.DataBean data = jsonChangeMyInfo.getData();
            if (data == null) {
                return;
            }

            //刷新数据
            if (!RxTool.isNullString(data.getName())) {
                up_address_coordinate = data.getAddress_coordinate();
            }
            // Only the first non-empty field in the order name, sex, urgent name, urgent phone,
            // address, logo updates its label. For example, a response with an empty name and a
            // sex value changes only the sex label.
            if (!RxTool.isNullString(data.getName())) {
                userNameNumber.setText(data.getName());
            } else if (data.getSex() != null) {
                userSexNumber.setText(data.getSex().getAlias());
            } else if (!RxTool.isNullString(data.getUrgent_name())) {
                urgentNameNumber.setText(data.getUrgent_name());
            } else if (!RxTool.isNullString(data.getUrgent_phone())) {
                urgentPhoneNumber.setText(data.getUrgent_phone());
            } else if (!RxTool.isNullString(data.getAddress())) {
                addressNumber.setText(data.getAddress());
            } else if (data.getLogo_img() != null) {
                if (data.getLogo_img().getUrl().contains("http")) {
                    DeviceUtils.GlideChangMyImg(ChangeMyActivity.this, data.getLogo_img().getUrl(), user_img_value);
                } else {
                    DeviceUtils.GlideChangMyImg(ChangeMyActivity.this, R.mipmap.dz_img, user_img_value);
                }
            }
        }
        // The "data" field of the token response is the upload token. currentPath must already be
        // set by uploadQiniu; if it is blank, an error is shown and nothing is uploaded.
        if (url.contains("getToken")) {
            String uptoken = null;
            try {
                uptoken = new JSONObject(result).getString("data");
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                    return;
                }
                QiniuUploadManager.getInstance(this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                    @Override
                    public void onUploadProgress(String key, double percent) {
                        //上传的进度
                    }

                    @Override
                    public void onUploadCompleted() {
                        //上传完成
                    }

                    @Override
                    public void onUploadFailed(String key, String response) {
                        //上传失败
                        removeProgressDialog();
                        RxToast.error("图片上传失败，请重试");
                    }


                    @Override
                    public void onStartUpload() {
                        // The progress dialog opened here is closed on failure or on block
                        // completion.
                        showProgressDialog("加载中", true, ChangeMyActivity.this);
                    }

                    // Takes the "hash" from the upload response, stages it and submits it; a parse
                    // failure only prints the stack trace and leaves the avatar unchanged.
                    @Override
                    public void onUploadBlockComplete(String key, String response) {
                        removeProgressDialog();
                        try {
                            JSONObject json = new JSONObject(response);
                            String hash = json.getString("hash");// 上传头像成功后的图片hash
                            up_logo_img_hash = hash;
                            upData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUploadCancel() {
                        //取消上传
                    }
                }, uptoken);
            } catch (JSONException e) {
                e.printStackTrace();
                RxToast.error("图片获取失败，请重试");
            }
        }
    }

    /**
     * Type 1 shows the sex picker, and any other type shows the photo source menu. The sex branch
     * reads the first three entries of select_array, so the list needs at least three. Example:
     * tapping index 1 stages the second entry's val and submits it.
     */
    private void showSexDialog(int type) {


        if (type == 1) {
            if (dataBean == null) return;
            List<JsonTokenDetails.DataBean.SexBean.SelectArrayBean> sex = dataBean.getSex().getSelect_array();
            List<CharSequence> list = new ArrayList<>();
            list.add(sex.get(0).getAlias());
            list.add(sex.get(1).getAlias());
            list.add(sex.get(2).getAlias());
            BottomMenu.show(ChangeMyActivity.this, list, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    switch (index) {
                        case 0:
                            up_sex = String.valueOf(sex.get(0).getVal());
                            upData();
                            break;
                        case 1:
                            up_sex = String.valueOf(sex.get(1).getVal());
                            upData();
                            break;
                        case 2:
                            up_sex = String.valueOf(sex.get(2).getVal());
                            upData();
                            break;
                    }
                }
            });
        } else {
            List<CharSequence> list = new ArrayList<>();
            list.add("相册");
            list.add("拍照");
            BottomMenu.show(ChangeMyActivity.this, list, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    switch (index) {
                        case 0:
                            // The gallery allows one compressed image, so the result loop uploads
                            // a single compressed path.
                            PictureSelector.create(ChangeMyActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.getInstance())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .maxSelectNum(1)// 最大图片选择数量 int
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            for (LocalMedia media : result) {
                                                showProgressDialog("上传图片...", true, ChangeMyActivity.this);
                                                uploadQiniu(media.getCompressPath());
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                            break;
                        case 1:
                            // The camera path sets no count limit, so each returned image starts
                            // its own token request and upload in turn.
                            PictureSelector.create(ChangeMyActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.getInstance())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            for (LocalMedia media : result) {
                                                showProgressDialog("上传图片...", true, ChangeMyActivity.this);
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
    }

    /**
     * The path is stored before the token request because the "getToken" branch of OnComplete
     * reads currentPath to know what to upload.
     */
    private void uploadQiniu(String url) {
        currentPath = url;
        apiInfo.getQiniuToken("permanent");
    }

    /**
     * Types map to fields: 1 nickname (6 characters), 2 urgent contact name (4), 3 urgent contact
     * phone (11 digits), 4 address (25); onViewClicked passes only types 1 to 3.
     */
    private void showUserDialog(int type, String title) {
        if (type == 1) {
            new InputInfo().setMAX_LENGTH(6);
        } else if (type == 2) {
            new InputInfo().setMAX_LENGTH(4);
        } else if (type == 3) {
            InputInfo inputInfo = new InputInfo();
            inputInfo.setMAX_LENGTH(11);
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            new InputInfo().setMAX_LENGTH(25);
        }
        if (userDialog == null) {
            userDialog = CustomDialog.build(this, R.layout.dialog_change_user_info, (dialog, v) -> {
                //初始化控件
                TextView submitTv = (TextView) v.findViewById(R.id.submit_tv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                TextView userTitleTv = (TextView) v.findViewById(R.id.user_title_tv);
                EditText userInfoEdit = (EditText) v.findViewById(R.id.user_info_edit);
                userTitleTv.setText("请输入" + title);
                switch (type) {
                    case 1:
                        userInfoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case 2:
                        userInfoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        break;
                    case 3:
                        userInfoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        userInfoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case 4:
                        userInfoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                        break;
                }

                // Blank or whitespace-only input submits nothing, but the dialog still closes and
                // the guard field is reset.
                submitTv.setOnClickListener((v1) -> {
                    switch (type) {
                        case 1:
                            if (!RxTool.isNullString(userInfoEdit.getText().toString().trim())) {
                                up_name = userInfoEdit.getText().toString().trim();
                                upData();
                            }
                            break;
                        case 2:
                            if (!RxTool.isNullString(userInfoEdit.getText().toString().trim())) {
                                up_urgent_name = userInfoEdit.getText().toString().trim();
                                upData();
                            }
                            break;
                        case 3:
                            if (!RxTool.isNullString(userInfoEdit.getText().toString().trim())) {
                                up_urgent_phone = userInfoEdit.getText().toString().trim();
                                upData();
                            }
                            break;
                        case 4:
                            if (!RxTool.isNullString(userInfoEdit.getText().toString().trim())) {
                                up_address = userInfoEdit.getText().toString().trim();
                                upData();
                            }
                            break;
                    }
                    dialog.doDismiss();
                    userDialog = null;
                });

                // Cancelling empties every staged value, including those seeded by initTextView,
                // so the next submit carries only what is set afterwards.
                cancelTv.setOnClickListener((View.OnClickListener) (v12 -> {
                    clearUp();
                    dialog.doDismiss();
                    userDialog = null;
                }));
            });
            userDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            userDialog.setCancelable(false);
            userDialog.show();
        }
    }

    /**
     * Registration here lets setPhone receive events while the activity exists; onDestroy undoes
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistEvent(this);
    }

    /**
     * Layout id this activity supplies to its base class.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_change_my;
    }

    /**
     * Only events of type "chang_phone" update the phone label; other types are ignored.
     */
    @Subscribe
    public void setPhone(EventCommon common) {
        if ("chang_phone".equals(common.getType())) {
            userPhoneNumber.setText(common.getPhone());
        }
    }

}
