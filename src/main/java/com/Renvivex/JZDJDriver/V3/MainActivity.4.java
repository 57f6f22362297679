package com.Renvivex.JZDJDriver.V3;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;
import com.Renvivex.JZDJDriver.V3.adapter.SimpleAdapter;
import com.Renvivex.JZDJDriver.V3.aty.my.NoticeActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.Const;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.common.ServerTimeUtils;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint;
import com.Renvivex.JZDJDriver.V3.json.JsonCityRail;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPoints;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverVerifyDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonGetHotInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonHuaWeiAuth;
import com.Renvivex.JZDJDriver.V3.json.JsonIpcDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonIpcShooping;
import com.Renvivex.JZDJDriver.V3.json.JsonQrCode;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonUpdataInfo;
import com.Renvivex.JZDJDriver.V3.json.RecordInfo;
import com.Renvivex.JZDJDriver.V3.json.TaskBean;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxFileUtils;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.hjq.gson.factory.GsonFactory;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.selnevo.easypay.GetInstanceInfo;
import com.zhpan.bannerview.BannerViewPager;
import com.zlw.main.recorderlib.RecordManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen. OnComplete sorts every API response by substring match on its key, and each check
 * is an independent if, so a key containing two names runs both branches. A bare return inside a
 * branch also skips every branch after it.
 */
public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {
    //代驾动态广告栏
    @BindView(R.id.banner)
    BannerViewPager<JsonAdvertAppoint.DataBean> bannerView;
    @BindView(R.id.main_sign_img)
    ImageView main_sign_img;

    @BindView(R.id.main_party_img)
    ImageView main_party_img;
    @BindView(R.id.report_img)
    ImageView report_img;
    @BindView(R.id.driver_licence_location_tv)
    TextView driver_licence_location_tv;
    @BindView(R.id.driver_name_tv)
    TextView driver_name_tv;
    @BindView(R.id.driver_notify_img)
    ImageView driver_notify_img;
    @BindView(R.id.main_hot)
    TextView main_hot;
    @BindView(R.id.main_message)
    ImageView main_message;


    private SimpleAdapter bannerAdapter;

    private String verify_remarks;

    private long startTime;
    private long endTime;
    private String work_card; //工卡号
    String driverQrCardImg;
    private String driverQrCardImgZFb;
    Boolean show_upload;
    String image_hash;
    private String driverName;
    private String real_name;
    private String driverHeadImg;
    private String main_partner_txt;
    private String driver_or_legwork;
    private String up_logo_img_hash;
    String qrcode_type;
    private Boolean isUpImg;
    private String alias;
    ImageView electronic_top_driver_img;
    ImageView zfb_cha;
    LinearLayout code_update;
    private String currentPath;

    private boolean dialogFlag; //为了控制dialog显示,只显示一次
    private String remarks;
    private JsonHuaWeiAuth.DataBean huaWeiAuthData;//华为SDK数据

    //************************** 地图数据coding *****************************
    private CustomDialog activityDialog;
    private List<LatLng> freeLatLngList;
    private List<LatLng> farLatLngList;
    private List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farList;
    private List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeList;
    private boolean isHotPointFlag;
    private boolean isActivityDialog;


    //*************************商家联盟***************************
    CustomDialog picDialog;
    private int ipcShoopingCount;


    @Override
    public void OnComplete(String key, String json) {
        super.OnComplete(key, json);
        // After a new QR image hash is saved, type "2" is requested again, so the
        // getScanOrderQrcode reply refreshes the second image.
        if (key.contains("saveAutolifeDriverQrcode")) {
            qrcode_type = "2";
            apiInfo.getQrcode(qrcode_type);
        }

        if (key.contains("HuaWeiAuth")) {
            //华为实名认证
            RxLog.d("TAGH", " HuaWeiAuth response received");
            // An auth value of 0 opens a non-cancelable prompt. Any other value, or missing data,
            // shows nothing.
            JsonHuaWeiAuth.DataBean data = gson.fromJson(json, JsonHuaWeiAuth.class).getData();
            huaWeiAuthData = data;
            if (huaWeiAuthData != null){
                if (huaWeiAuthData.getAuth() == 0){
                    CustomDialog.show(MainActivity.this, R.layout.dialog_yinsi_layout, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Appending "" turns each value into a String, so a null field
                                    // is passed as the text "null".
                                    ARouter.getInstance().build("/driver/hwAuthentication")
                                            .withString("x_subject_token", huaWeiAuthData.getX_subject_token()+"")
                                            .withString("name",huaWeiAuthData.getName()+"")
                                            .withString("phone",huaWeiAuthData.getPhone()+"")
                                            .withString("id_card",huaWeiAuthData.getId_card()+"")
                                            .navigation();
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

        }
        // The same getToken response serves two uploads. When isUpImg is set it uploads the chosen
        // QR image; otherwise the branch further down uploads the recordings. Both checks read
        // isUpImg, so it must be set before the token request goes out.
        if (key.contains("getToken")) {
            if (isUpImg){
                try {
                    JSONObject obj = new JSONObject(json);
                    String token = obj.getString("data");
                    // Without a selected file path the token is discarded and nothing uploads.
                    if (!RxTool.isNullString(currentPath)){
                        QiniuUploadManager.getInstance(MainActivity.this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                            @Override
                            public void onUploadProgress(String key, double percent) {

                            }

                            @Override
                            public void onUploadCompleted() {

                            }

                            @Override
                            public void onUploadCancel() {

                            }

                            @Override
                            public void onStartUpload() {
                                showProgressDialog("加载中", true, MainActivity.this);
                            }

                            @Override
                            public void onUploadFailed(String key, String message) {
                                removeProgressDialog();
                            }


                            @Override
                            public void onUploadBlockComplete(String percent, String response) {
                                removeProgressDialog();

                                try {
                                    JSONObject obj = new JSONObject(response);
                                    // The block response must carry a "hash" field; that hash is
                                    // what gets saved on the server.
                                    String hash = obj.getString("hash");
                                    up_logo_img_hash = hash;
                                    apiInfo.saveAutolifeDriverQrcode(up_logo_img_hash);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        if (key.contains("taskList")) {
            TaskBean taskBean = gson.fromJson(json, TaskBean.class);
            List<TaskBean.DataBean> data = taskBean.getData();
            // The data list must hold at least three entries in this order: sign-in, video, pay. A
            // shorter list throws IndexOutOfBoundsException.
            TaskBean.DataBean.IntegralSigninTaskBean integral_signin_task = data.get(0).getIntegral_signin_task();//签到
            TaskBean.DataBean.IntegralVideoTaskBean integral_video_task = data.get(1).getIntegral_video_task();//看广告
            TaskBean.DataBean.IntegralPayTaskBean integral_pay_task = data.get(2).getIntegral_pay_task();//支付宝支付
            // The sign-in entry is hidden only when all three tasks report "0". It is never shown
            // again here.
            if (integral_signin_task.getOpen().equals("0") && integral_video_task.getOpen().equals("0") && integral_pay_task.getOpen().equals("0")) {
                //如果都是0的话，则证明没有开启积分功能，隐藏签到奖励
                main_sign_img.setVisibility(View.GONE);
            }
        }
        if (key.contains("third_order/amount")) {
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String strategy = data.getString("strategy");
                // Strategy "1" stores the amount, and any other non-empty value clears it to "".
                // An empty strategy leaves the stored amount as it was.
                if (!RxTool.isNullString(strategy)) {
                    if (strategy.equals("1")) {
                        //订单同步
                        JSONObject order_sync = data.getJSONObject("order_sync");
                        String amount = order_sync.getString("amount");
                        RxSPTool.putString(MainActivity.this, "driver_amount", amount);
                    } else {
                        RxSPTool.putString(MainActivity.this, "driver_amount", "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The two messages must go in this order, so that the workbench reply reflects the status
        // just reported.
        if (key.contains("driverStatusAfterChoosePay")) {
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");//全职上报接口
            //全职上报之后重新调用driverWorkbench,去获取正在拉单中dailogid
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
        }
        if (key.contains("cityConfig")) {
            //获取城市配置
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String auto_partner = data.getString("auto_partner");
                if (!RxTool.isNullString(auto_partner)) {
                    // The server switch overrides the driver's own setting. When the server has it
                    // off, the stored value is forced to "0" and the timer is cleared, so no
                    // partner search is sent.
                    if (auto_partner.equals("1")) {//开启商家联盟
                        //判断司机是否开启自动寻找商家配置
                        String string = RxSPTool.getString(MainActivity.this, "auto_partner");
                        if (string.equals("1")) {//开启查找
                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverPartner\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
                        }
                    } else {
                        RxSPTool.putString(MainActivity.this, "auto_partner", "0");
                        //获取周边的商家，如果没开就清除
                        disposableDriverTime();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (key.contains("getDriverTaskList")) {
            try {
                JSONObject object = new JSONObject(json);
                int count = object.getInt("count");
                // Only a positive count shows the entry; zero or a negative count hides it.
                if (count > 0) {
                    //大于0才显示
                    main_party_img.setVisibility(View.VISIBLE);
                } else {
                    main_party_img.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (key.contains("newCheckSeeNotice")) {
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String notice_code = data.getString("notice_code");
                // An empty notice_code means nothing is unread. Otherwise the icon turns red until
                // the driver opens the notice list from the non-cancelable dialog.
                if (RxTool.isNullString(notice_code)) {//不存在就是没有消息
                    driver_notify_img.setBackgroundResource(R.mipmap.ic_notify);
                } else {
                    CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            tv_content.setText("有未读公告");
                            View cancel_tv = v.findViewById(R.id.cancel_tv);
                            cancel_tv.setVisibility(View.GONE);
                            TextView submit_tv = v.findViewById(R.id.submit_tv);
                            submit_tv.setText("点击查看详情");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    driver_notify_img.setBackgroundResource(R.mipmap.ic_notify);
                                    Intent intent = new Intent(MainActivity.this, NoticeActivity.class);
                                    startActivity(intent);
                                    dialog.doDismiss();
                                }
                            });

                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    driver_notify_img.setBackgroundResource(R.mipmap.ic_notify_red);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (key.contains("hideDriverAnnualReport")) {
            //年度报告入口显示配置
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String isShow = data.getString("isShow");
                // Only "1" shows the annual report entry; any other value hides it.
                if (isShow.equals("1")) {
                    report_img.setVisibility(View.VISIBLE);
                } else {
                    report_img.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (key.contains("OpenTimeSync")) {
            //时间同步开关
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String time_sync = data.getString("time_sync");
                if (time_sync.equals("1")) {//开启上报
                    // startTime is taken just before the request and endTime just after the reply,
                    // so the two bracket the round trip handed to ServerTimeUtils with the server
                    // timestamp. For example, start 1000 ms and end 1300 ms give a 300 ms window.
                    startTime = System.currentTimeMillis();
                    apiInfo.systemMillisecond();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (key.contains("systemMillisecond")) {
            //服务器时间戳
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                endTime = System.currentTimeMillis();
                String timestamp = jsonObject.getString("timestamp");//服务器时间戳
                long dateTime = Long.parseLong(timestamp);
                //服务器时间字符串
                String serverTime = ServerTimeUtils.getServerTime(MainActivity.this, endTime, startTime, dateTime);
                //网络时间字符串
                String netTime = ServerTimeUtils.getNetTime(endTime, startTime);
                // The time is reported only when both strings come back non-empty.
                if (!RxTool.isNullString(serverTime) && !RxTool.isNullString(netTime)) {
                    //上报时间进属性
                    apiInfo.getSaveTimeSync(serverTime, String.valueOf(System.currentTimeMillis()), netTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (key.contains("orderRecordingsubmit")) {
            //单个上报录音成功
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                if (!RxTool.isNullString(data)) {
                    // The returned name is appended to the recording directory, so the server must
                    // return the bare file name that was uploaded. Nothing is deleted when data is
                    // empty.
                    RxFileUtils.deleteFile(RecordManager.getInstance().getRecordConfig().getRecordDir(MainActivity.this) + data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Every file in the recording directory is queued with the one token from "data". Each
        // finished block's response is sent as the hash to orderRecordingsubmit. Local files are
        // deleted only in the orderRecordingsubmit branch, after the server returns the file name.
        if (key.contains("getToken") && !isUpImg) {
            //录制完成上传
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                List<QiniuUploadManager.QiniuUploadFile> uploadFiles = new ArrayList();
                List<RecordInfo> filesAllName = RxFileUtils.getFilesAllName(RecordManager.getInstance().getRecordConfig().getRecordDir(MainActivity.this));
                for (RecordInfo recordInfo : filesAllName) {
                    try {
                        String path = recordInfo.getPath();
                        String name = recordInfo.getName();
                        uploadFiles.add(new QiniuUploadManager.QiniuUploadFile(path, name, "audio/mpeg", data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                QiniuUploadManager.getInstance(MainActivity.this).upload(uploadFiles, new QiniuUploadManager.OnUploadListener() {
                    @Override
                    public void onUploadProgress(String key, double percent) {

                    }

                    @Override
                    public void onUploadCompleted() {

                    }

                    @Override
                    public void onUploadCancel() {

                    }

                    @Override
                    public void onStartUpload() {

                    }

                    @Override
                    public void onUploadFailed(String key, String message) {

                    }

                    @Override
                    public void onUploadBlockComplete(String percent, String response) {
                        try {
                            String hash = response;
                            apiInfo.orderRecordingsubmit(hash);
                            //上报成功回调中删除本地文件
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (key.contains("partnerRadius")) {
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                if (!RxTool.isNullString(data)) {
                    JSONObject object1 = new JSONObject(data);
                    main_partner_txt = object1.getString("driver_partner_radius");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (key.contains("getUpdateInfo")) {
            //获取版本更新信息
            JsonUpdataInfo taskBean = gson.fromJson(json, JsonUpdataInfo.class);
            JsonUpdataInfo.DataBean data = taskBean.getData();
            if (data == null) return;
            String appUrl = data.getApp_url();
            String remarks = data.getRemarks();
            String app_version = data.getApp_version();
            // The local version name loses its dots and is compared as an integer with
            // app_version. For example, "3.2.1" becomes 321, so a server value of "322" shows the
            // update and "321" does not. The third argument to DeviceUtils.updata is always true
            // here.
            if (Integer.parseInt(app_version) > Integer.parseInt(RxAppTool.getAppVersionName(BaseApplication.getApplication().getApplicationContext()).replace(".", ""))) {
                DeviceUtils.updata(appUrl, remarks, true);
            }
        }
        if (key.contains("heatMap")) {
            //热力图
            JsonGetHotInfo hotInfo = gson.fromJson(json, JsonGetHotInfo.class);
            List<JsonGetHotInfo.DataBean> data = hotInfo.getData();
            // An empty list shows a toast and leaves the heat button unhighlighted. The flag and
            // highlight are set only when points exist.
            if (data.size() == 0) {
                RxToast.error("暂无订单热力信息");
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_hot_true);
            main_hot.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            main_hot.setTextColor(ContextCompat.getColor(this, R.color.colorBase));
            isHotPointFlag = true;
            setHotPoint(data);
        }
        if (key.contains("tokenDetails")) {
            //司机个人信息
            JsonTokenDetails taskBean = gson.fromJson(json, JsonTokenDetails.class);
            JsonTokenDetails.DataBean data = taskBean.getData();
            if (data == null) return;

            // Certificates are asked for only when need_img is "1". must_img "0" passes true and
            // "1" passes false; any other value shows nothing.
            if (data.getNeed_img().equals("1")) {//需要证件
                if (data.getMust_img().equals("0")) {//证件不必传
                    showCertificateDialog(true);
                } else if (data.getMust_img().equals("1")) {//证件必传
                    showCertificateDialog(false);
                }
            }

            driver_or_legwork = data.getDriver_or_legwork();
            GetInstanceInfo.getInstance().errand_signing_status = data.getLegwork_signing_status();
            if ("1".equals(driver_or_legwork)) {
                //跑腿
            } else {
                //代驾
            }
            JsonTokenDetails.DataBean.CapacityBean capacity = data.getCapacity();
            JsonTokenDetails.DataBean.CityGroupBean city_group = data.getCity_group();
            // Name and city text update only when both capacity and city group are present.
            if (capacity != null && city_group != null) {
                String val = capacity.getVal();
                String alias = capacity.getAlias();
                driver_name_tv.setText(data.getName());
                driver_licence_location_tv.setText(alias + "【" + city_group.getName() + "】");
            }

            // The whole tag set goes to JPush in one call, built from the driver's code, city,
            // sex, phone and signing status.
            Set<String> tags = new HashSet<String>();
            tags.add("driver");//司机标签
            tags.add("sign_status_" + data.getSigning_status().getVal());//司机签约状态
            tags.add("driver_code_" + data.getDriver_code());//司机ID
            tags.add("city_code_" + data.getCity().getCity_code());//城市
            tags.add("sex_" + data.getSex().getVal());//性别
            tags.add("phone_" + data.getPhone());//电话号码
            RxSPTool.putString(MainActivity.this, "myself_phone", data.getPhone());
            RxSPTool.putString(MainActivity.this, "ali_user_id", data.getAliuserid());
            RxSPTool.putString(MainActivity.this, "driver_code", data.getDriver_code());
            JPushInterface.setTags(this, 106, tags);
            RxSPTool.putJSONCache(MainActivity.this, "TOKEN_DE", data.toString());
            // If both signing statuses are null, or status is null, none of the later requests are
            // sent: QR code, points and verification details.
            if (data.getSigning_status() == null && data.getLegwork_signing_status() == null) return;
            if (data.getStatus() == null) return;
            GetInstanceInfo.getInstance().status = data.getStatus().getVal();
            GetInstanceInfo.getInstance().signing_status = data.getSigning_status().getVal();
            work_card = data.getWork_card();
            driverName = data.getName();
            if (!RxTool.isNullString(data.getName())) {
                RxSPTool.putString(MainActivity.this, "driver_name", data.getName());
            }
            driverHeadImg = data.getLogo_img().getUrl();
            real_name = data.getReal_name();

            // qrcode_type is whatever was last assigned. Before any assignment it is null, and the
            // QR branch then treats the reply as the non-"1" type.
            apiInfo.getQrcode(qrcode_type);
            // A logo URL without "http" falls back to the bundled default image.
            if (data.getLogo_img().getUrl().contains("http")) {
                DeviceUtils.GlideChangMyImg(MainActivity.this, data.getLogo_img().getUrl(), main_message);
            } else {
                DeviceUtils.GlideImg(MainActivity.this, R.mipmap.dz_img, main_message);
            }

            apiInfo.getDriverPoints();//请求我的积分信息
            // The progress dialog opens before the verification request. In this class it is
            // closed only by the QR reply and by the upload callbacks.
            showProgressDialog("获取数据中...", false, MainActivity.this);
            apiInfo.getDriverVerifyDetails();//请求属性审核信息的数据的数据
        }
        if (key.contains("ipcDriverShoppingLists")) {
            JsonIpcShooping shooping = gson.fromJson(json, JsonIpcShooping.class);
            if (shooping == null) return;

            List<JsonIpcShooping.DataBean> data = shooping.getData();
            if (data == null || data.size() <= 0) {
                RxToast.error("暂无异业联盟商家");
            } else {
                // The total count is stored only when the page has at least one shop.
                ipcShoopingCount = shooping.getCount();//总条数
                addIpcMarker(data);
            }
        }
        if (key.contains("getIpcShoppingDetails")) {
            JsonIpcDetails re = gson.fromJson(json, JsonIpcDetails.class);
            JsonIpcDetails.DataBean data = re.getData();
            if (data == null) return;

            // Only one shop detail dialog exists at a time. A reply that arrives while it is open
            // is ignored, and closing it clears picDialog so the next reply builds a new one.
            if (picDialog == null) {
                picDialog = CustomDialog.build(MainActivity.this, R.layout.ipc_item, (dialog, v1) -> {
                    TextView ipcNameValue = v1.findViewById(R.id.ipc_name_value);
                    TextView ipcPhoneValue = v1.findViewById(R.id.ipc_phone_value);
                    TextView ipcDriverValue = v1.findViewById(R.id.ipc_driver_value);
                    ImageView cancle = v1.findViewById(R.id.ipc_cancel);
                    ipcNameValue.setText(data.getShop_name());
                    ipcPhoneValue.setText(data.getPhone());
                    ipcDriverValue.setText(data.getDriver_count());
                    cancle.setOnClickListener(view -> {
                        dialog.doDismiss();
                        picDialog = null;
                    });
                }).setCancelable(false);
                picDialog.show();
            }

        }
        if (key.contains("getScanOrderQrcode")) {
            JsonQrCode code = GsonFactory.getSingletonGson().fromJson(json, JsonQrCode.class);
            // Type "1" only stores the first image URL. Any other type, null included, stores the
            // second URL and updates the dialog views.
            if ("1".equals(qrcode_type)) {
                if (!TextUtils.isEmpty(code.getData().getImage())) {
                    // Every "%" in the returned image string becomes "/" before use.
                    driverQrCardImg = code.getData().getImage().replace("%", "/");
                }
            } else {
                if (!TextUtils.isEmpty(code.getData().getImage())) {
                    driverQrCardImgZFb = code.getData().getImage().replace("%", "/");
                    removeProgressDialog();
                    // zfb_cha and code_update are used without their own check, so they must be
                    // assigned whenever electronic_top_driver_img is.
                    if (electronic_top_driver_img != null) {
                        show_upload = code.getData().isShow_upload();
                        image_hash = code.getData().getHash();
                        DeviceUtils.GlideImg(this, driverQrCardImgZFb, electronic_top_driver_img);
                        if (show_upload) {
                            code_update.setVisibility(View.VISIBLE);
                        } else {
                            code_update.setVisibility(View.GONE);
                        }
                        // An empty hash means no uploaded image of the driver's own exists, so the
                        // remove icon is hidden.
                        if (TextUtils.isEmpty(image_hash)) {
                            //无删除按钮，上传自己的二维码
                            zfb_cha.setVisibility(View.GONE);
                        } else {
                            zfb_cha.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        if (key.contains("getDriverVerifyDetails")) {//司机资质信息dialog
            JsonDriverVerifyDetails re = gson.fromJson(json, JsonDriverVerifyDetails.class);
            if (re == null) return;
            JsonDriverVerifyDetails.DataBean data = re.getData();
            // A null data means no review record exists. verify_status is cleared and the review
            // dialog shows once; dialogFlag stays true for the life of this activity.
            if (data == null) {//未审核
                if (!dialogFlag) {//只弹一次dialog
                    GetInstanceInfo.getInstance().verify_status = null;
                    dialogFlag = true;
                    dataDialog();
                }
                return;
            }
            RxSPTool.putDriverVerifyDetails(this, "VERIFY_DE", gson.toJson(data));
            GetInstanceInfo.getInstance().verify_status = data.getVerify_status().getVal();
            // The socket is opened only when verification is "1" and signing_status is "1".
            // signing_status is written in the tokenDetails branch before that branch requests
            // these details, so that order must be kept.
            if (data.getVerify_status().getVal().equals("1") && "1".equals(GetInstanceInfo.getInstance().signing_status)) {
                //审核通过
                if (SocketIntence.getInstance().client == null) {
                    serviceDialog(this, "正在连接服务器");
                }

                SocketIntence.getInstance().initSocketClient();
                //请求获取ntp服务器时间接口
                apiInfo.getOpenTimeSync();
            }

            verify_remarks = data.getVerify_remarks();
            if (!dialogFlag) {//只弹一次dialog
                dataDialog();//审核中弹窗
                dialogFlag = true;
            }

        }
        if (key.contains("getCityDetails")) {
            JsonCityRail cityBean = gson.fromJson(json, JsonCityRail.class);
            JsonCityRail.DataBean data = cityBean.getData();
            if (data == null) return;
            String telephone = data.getTelephone();
            RxSPTool.putString(MainActivity.this, "service_phone", telephone);
            // farList is replaced only by a non-empty array, so an empty reply keeps the previous
            // far area. freeList is replaced whenever the array is non-null.
            if (data.getFar_area_coordinate_array() != null && data.getFar_area_coordinate_array().size() > 0) {
                farList = data.getFar_area_coordinate_array();
            }
            if (data.getFree_area_coordinate_array() != null && data.getFree_area_coordinate_array().size() >= 0) {
                freeList = data.getFree_area_coordinate_array();
            }
            // Each reply adds new polygons to the map; drawing happens only for non-empty lists.
            if (farList != null && farList.size() > 0) {
                drawFarPolygon(farList);
            }
            if (freeList != null && freeList.size() > 0) {
                drawFreePolygon(freeList);
            }

        }
        if (key.contains("getAdvertAppointDetails")) {

            JsonAdvertAppoint taskBean = gson.fromJson(json, JsonAdvertAppoint.class);
            List<JsonAdvertAppoint.DataBean> data = taskBean.getData();
            if (data == null || data.size() == 0) {
                return;
            }
            bannerView.create(data);
            bannerAdapter.setOnItemClick(new SimpleAdapter.OnItemClick() {
                @Override
                public void onClick(JsonAdvertAppoint.DataBean bean, int pos) {
                    // Fast repeat taps are ignored. A true return from dataDialog or signDialog
                    // also blocks the jump.
                    if (isFastClick()) return;
                    if (dataDialog()) return;
                    if (signDialog()) return;
                    String link_mode = bean.getLink_mode().getVal();
                    // Only "0", "1" and "2" do anything; any other link mode ignores the tap.
                    switch (link_mode) {//跳转方式
                        case "0":
                            //web模式
                            ARouter.getInstance().build("/adver/AdvertDetailsAty")
                                    .withString("adver_code", bean.getAdvert_code())
                                    .withString("adver_val", bean.getLink_mode().getVal())
                                    .withString("banner_url", bean.getLink())
                                    .navigation();
                            break;
                        case "1":
                            //报名模式
                            String link = bean.getLink();
                            // Only this exact link opens the report screen; every other sign-up
                            // link opens the details screen.
                            if (link.equals("https://h5.service.example/#/pages/report/reportLoading")) {
                                ARouter.getInstance().build("/adver/AdvertReportAty")
                                        .withString("banner_url", bean.getLink())
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/adver/AdvertDetailsAty")
                                        .withString("adver_code", bean.getAdvert_code())
                                        .withString("adver_val", bean.getLink_mode().getVal())
                                        .withString("banner_url", bean.getLink())
                                        .navigation();
                            }
                            break;
                        case "2":
                            //微信小程序
                            String android_id = bean.getAndroid_id();
                            String origin_appid = bean.getOrigin_appid();
                            String link1 = bean.getLink();
                            startWxProgram(android_id, origin_appid, link1);
                            break;
                    }
                }
            });
        }
        //获取我的积分信息
        if (key.contains("getDriverPoints")) {
            JsonDriverPoints re = gson.fromJson(json, JsonDriverPoints.class);
            JsonDriverPoints.DataBean data = re.getData();
            if (data == null) return;
            JsonDriverPoints.DataBean.SigningEndTimeBean signing_end_time = data.getSigning_end_time();
            JsonDriverPoints.DataBean.SigningStatusBean signing_status = data.getSigning_status();
            if (signing_end_time == null) return;
            if (signing_status == null) return;
            GetInstanceInfo.getInstance().priority_coupon = data.getPriority_coupon();
            GetInstanceInfo.getInstance().star_point = data.getStar_point();
            // "未设置" means no signing end time, so no reminder is shown.
            if ("未设置".equals(signing_end_time.getYmdHis())) return;//未签约
            // An empty alarm value ends here. The signing-time text below is reached only when the
            // alarm is non-empty but neither "1" nor "2".
            if (RxTool.isNullString(data.getDriver_insurance_alarm())) return;//代驾服务费告警

            try {
                // This dialog shows at most once per activity instance. isActivityDialog stays
                // true after dismissal, while activityDialog goes back to null.
                if (!isActivityDialog && activityDialog == null) {
                    activityDialog = CustomDialog.build(MainActivity.this, R.layout.order_come, (dialog, v1) -> {
                        ImageView hite_img = v1.findViewById(R.id.hite_img);
                        TextView hite_time = v1.findViewById(R.id.hite_time);//签约到期时间
                        TextView main_order_status = v1.findViewById(R.id.main_order_status);//提示
                        TextView hite_expire_time = v1.findViewById(R.id.hite_expire_time);//剩余天数
                        TextView hite_content = v1.findViewById(R.id.hite_content);//提示内容

                        long day = RxTool.getDay(signing_end_time.getYmdHis());
                        if ("1".equals(data.getDriver_insurance_alarm())) {//未缴满
                            main_order_status.setText("服务费提示");
                            hite_content.setText("司机服务费余额" + data.getInsurance() + "元，请及时补充服务费");
                            hite_content.setTextColor(getResources().getColor(R.color.colorYellow));
                            hite_img.setImageResource(R.mipmap.ic_cry);
                        } else if ("2".equals(data.getDriver_insurance_alarm())) {//司机已停单
                            main_order_status.setText("服务费提示");
                            hite_content.setText("司机服务费余额" + data.getInsurance() + "元，已无法听单，请及时补充服务费！");
                            hite_content.setTextColor(getResources().getColor(R.color.red));
                            hite_img.setImageResource(R.mipmap.ic_cry);
                        } else {
                            main_order_status.setText("签约提示");
                            hite_expire_time.setText(String.valueOf(day));
                            // The threshold is strict: 9 days left shows the warning face, and 10
                            // days shows the smiling one.
                            if (day < 10) {//10天内
                                hite_content.setText("您的签约到期时间已不足10天，已不再享受抢单加成，请尽快缴纳包月费，如有疑问请联系司管。");
                                hite_img.setImageResource(R.mipmap.ic_cry);
                            } else {
                                hite_content.setText("恭喜您，享受抢单加成，请继续保持良好的签约时间。");
                                hite_img.setImageResource(R.mipmap.ic_laugh);
                            }
                        }
                        // The day count is written for every branch, including both fee alarms.
                        hite_expire_time.setText(String.valueOf(day));
                        hite_time.setText("签约结束时间：" + signing_end_time.getYmdHis());
                        v1.findViewById(R.id.order_come_order_cancle).setOnClickListener(view -> {
                            if (activityDialog != null) {
                                activityDialog.doDismiss();
                                activityDialog = null;
                            }
                        });
                    }).setCustomDialogStyleId(R.style.dialog);

                    activityDialog.setCancelable(false);
                    activityDialog.show();
                    isActivityDialog = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (key.contains("logoutsubmit")) {
            // The heartbeat stops before the socket closes. The login screen is opened last, so
            // finishAllActivity does not close it.
            HeartTimerUtils.getInstance().onDestoryTimer();
            SocketIntence.getInstance().closeConnect();//关闭socket
            //通知服务器取消在线时长
            destoryOnlineTime();
            LocationTTSUtils.getInstance(this).shutdown();
            PlayerUtils.getInstance().destory();
            BaseApplication.getApplication().clearUserData();
            RxActivityTool.finishAllActivity();
            ARouter.getInstance().build("/login/LoginAty").navigation();
        }
    }



    /**
     * 画多边形
     */
    private void drawFarPolygon(List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farList) {
        // Same coordinates are read from getLatitude and getLongitude here, while the free-area
        // beans use getLat and getLng.
        if (farList == null || farList.size() == 0) return;

        PolygonOptions farOptions = new PolygonOptions();
        farLatLngList = new ArrayList<>();
        for (JsonCityRail.DataBean.FarAreaCoordinateArrayBean item : farList) {
            farLatLngList.add(new LatLng(item.getLatitude(), item.getLongitude()));
        }
        farOptions.addAll(farLatLngList);
        // The fill has alpha 1 of 255, about 0.4%, so the area is shown almost only by its 4 dp
        // outline.
        farOptions.strokeColor(Const.COLOR_RED)    //轮廓线颜色
                .fillColor(Color.argb(1, 1, 1, 1)) //填充颜色
                .strokeWidth(RxTool.dip2px(4));   //轮廓线宽度
        aMap.addPolygon(farOptions);
    }

    /**
     * Draws the free area the same way as the far area, with a blue outline.
     */
    private void drawFreePolygon(List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeList) {
        if (freeList == null || freeList.size() == 0) return;
        PolygonOptions freeOptions = new PolygonOptions();
        freeLatLngList = new ArrayList<>();
        for (JsonCityRail.DataBean.FreeAreaCoordinateArrayBean item1 : freeList) {
            freeLatLngList.add(new LatLng(item1.getLat(), item1.getLng()));
        }
        freeOptions.addAll(freeLatLngList);
        freeOptions.strokeColor(Const.COLOR_BULE)    //轮廓线颜色
                .fillColor(Color.argb(1, 1, 1, 1)) //填充颜色
                .strokeWidth(RxTool.dip2px(4));   //轮廓线宽度
        aMap.addPolygon(freeOptions);
    }
}
