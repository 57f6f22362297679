package com.Renvivex.JZDJDriver.V3;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.ImageUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonHuaWeiAuth;
import com.Renvivex.JZDJDriver.V3.json.run.JsonRunRelinkInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.view.TriangleDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.selnevo.easypay.GetInstanceInfo;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {
    @BindView(R.id.main_partner)
    TextView main_partner;
    @BindView(R.id.main_order_state)
    TextView main_order_state;
    /**
     * 是否开启自动伙伴
     */
    private boolean isOpenAutoPartner;
    /**
     * 华为认证数据
     */
    private JsonHuaWeiAuth.DataBean huaWeiAuthData;
    private Disposable mDisposable;


    /**
     * With iscancel true the user gets a three-day notice and a "取消" button. With false the cancel
     * button is hidden. The dialog cannot be cancelled, so upload is the only way out.
     */
    private void showCertificateDialog(boolean iscancel) {

        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText(iscancel ? "您的证件信息已失效，请于3日内补传证件照，为了不影响您听单，请尽快上传证件照信息" :
                        "您的证件信息已失效，请立即上传证件照，否则将无法听单和完成未结束的订单");

                if (!iscancel) {
                    v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                }

                TextView mSubmitTv = v.findViewById(R.id.submit_tv);
                mSubmitTv.setText(Html.fromHtml("<font color='#00abfb'><b>去上传</b></font>"));

                TextView mCancelTv = v.findViewById(R.id.cancel_tv);
                mCancelTv.setText(iscancel ? "取消" : "");

                mSubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The route opens first, then the dialog is dismissed.
                        ARouter.getInstance().build("/data/CompleteVerifyDataAty").navigation();
                        dialog.doDismiss();
                    }
                });

            }
        }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }




    private void getPhotoCAMERA() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The camera opens only when every requested permission is granted. A
                        // partial grant does nothing.
                        if (all) {
                            PictureSelector.create(MainActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.getInstance())
                                    .forResult(new OnResultCallbackListener() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // Each returned photo is decoded, saved again through
                                            // ImageUtils, and uploaded on its own.
                                            for (LocalMedia localMedia : result) {
                                                String compressPath = localMedia.getCompressPath();
                                                showProgressDialog("上传图片...", true, MainActivity.this);
                                                File file = new File(compressPath);
                                                if (file.exists()) {
                                                    //转压缩bitmap
                                                    Bitmap photoBitmap = null;
                                                    photoBitmap = BitmapFactory.decodeFile(file.getPath());
                                                    File mFile = ImageUtils.hwsaveImage(MainActivity.this, photoBitmap, "", file);
                                                    // huaWeiAuthData must already be loaded. Its subject
                                                    // token is sent with each compressed image.
                                                    apiInfo.hwysUpdataImage(mFile, huaWeiAuthData.getX_subject_token());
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
                        RxToast.error("请前往设置界面开启相机权限～");
                    }
                });
    }


    /**
     * 快跑
     */
    private void goRunOrder(JsonRunRelinkInfo.OrderDetailsBean runOrderDataBean) {
        // Only status values "3" and "4" fill the bundle; others do nothing. Non-numeric
        // coordinates make parseDouble throw NumberFormatException. A null sex, receive_time or
        // image bean throws NullPointerException.
        if ("3".equals(runOrderDataBean.getStatus().getVal()) || "4".equals(runOrderDataBean.getStatus().getVal())) {
            Bundle mRunBundle = new Bundle();
            //添加数据到Bundle
            mRunBundle.putString("receive_consumer_name", runOrderDataBean.getReceive_consumer_name());
            mRunBundle.putString("receive_consumer_sex", runOrderDataBean.getReceive_consumer_sex().getAlias());
            mRunBundle.putString("send_consumer_name", runOrderDataBean.getSend_consumer_name());
            mRunBundle.putString("send_consumer_sex", runOrderDataBean.getSend_consumer_sex().getAlias());

            mRunBundle.putString("status_val", runOrderDataBean.getStatus().getVal());
            mRunBundle.putString("start_name", runOrderDataBean.getStart_name());
            mRunBundle.putString("end_name", runOrderDataBean.getEnd_name());
            mRunBundle.putDouble("startlat", Double.parseDouble(runOrderDataBean.getStart_coordinate().getLat()));
            mRunBundle.putDouble("startlng", Double.parseDouble(runOrderDataBean.getStart_coordinate().getLng()));
            mRunBundle.putDouble("endlat", Double.parseDouble(runOrderDataBean.getEnd_coordinate().getLat()));
            mRunBundle.putDouble("endlng", Double.parseDouble(runOrderDataBean.getEnd_coordinate().getLng()));

            mRunBundle.putString("category", runOrderDataBean.getCategory());
            mRunBundle.putString("weight", runOrderDataBean.getWeight());
            mRunBundle.putString("finish_amount", runOrderDataBean.getAmount());
            mRunBundle.putString("billno", runOrderDataBean.getBillno());
            mRunBundle.putString("receive_time", runOrderDataBean.getReceive_time().getYmdHis());
            mRunBundle.putString("send_consumer_phone", runOrderDataBean.getSend_consumer_phone());
            mRunBundle.putString("receive_consumer_phone", runOrderDataBean.getReceive_consumer_phone());
            mRunBundle.putString("starting_price", runOrderDataBean.getStarting_price());
            mRunBundle.putString("kilometre_money", runOrderDataBean.getKilometre_money());
            mRunBundle.putString("weight_money", runOrderDataBean.getWeight_money());
            mRunBundle.putString("weather_price", runOrderDataBean.getWeather_price());
            //保价赔付
            mRunBundle.putString("indemnify", runOrderDataBean.getReal_price());
            //保险费
            mRunBundle.putString("safe_fee", runOrderDataBean.getSafe_fee());
            mRunBundle.putString("bonus", runOrderDataBean.getBonus());
            //图片
            mRunBundle.putString("img1", runOrderDataBean.getProduct_img1().getUrl());
            mRunBundle.putString("img2", runOrderDataBean.getProduct_img2().getUrl());
            mRunBundle.putString("img3", runOrderDataBean.getProduct_img3().getUrl());

            mRunBundle.putLong("estimate_end_time_stamp", runOrderDataBean.getEstimate_end_time_stamp());
        }
    }

    /**
     * 以 driverPartner 模式上传当前位置
     **/
    private void sendDriverControl() {
        // lat and lng are sent as quoted strings under ws_mode driverPartner.
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverPartner\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
    }

    /**
     * Turns the auto partner mode off and restores the "伙伴" label, icon and black text. The field
     * is not set to null. Calling dispose again on an RxJava Disposable that is already disposed
     * does nothing.
     */
    private void disposableDriverTime() {
        isOpenAutoPartner = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        Drawable switchDrawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_partner);
        main_partner.setText("伙伴");
        main_partner.setCompoundDrawablesWithIntrinsicBounds(null, switchDrawable, null, null);
        main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
    }

    /**
     * title 头部标题
     * driverType 0-3 四种情况
     * status 状态
     */
    private ConstraintLayout container;
    private ImageView drivers_img;
    private Marker marker;
    private TextView name_txt, driver_status_txt;
    private int[] colorValue;
    private BitmapDescriptor bitmapDescriptor;

    /**
     * 阶级
     */
    private int one, two, three, four, five, six, seven, eight, nine;

    /**
     * Builds a marker icon from an inflated layout and adds it to aMap at zIndex 6. "2" picks the
     * newer layout; any other value picks the old one with a coloured status badge and an arrow. A
     * null google_map_platform throws inside the try, so nothing is added.
     */
    private void setOrderStatus(String title, double orderLat, double orderLng, int status, int driverType, String orderNum, String google_map_platform) {
        try {
            /*标记图标样式*/
            if (google_map_platform.equals("2")) {

                View view = View.inflate(MainActivity.this, R.layout.custom_info_window, null);
                container = (ConstraintLayout) view.findViewById(R.id.container);
                drivers_img = (ImageView) view.findViewById(R.id.drivers_img);

                // A driverType outside 0 to 3 matches no case, and the layout's own images stay.
                switch (driverType) {
                    case 0:
                        container.setBackgroundResource(R.drawable.custom_info_p_one);
                        break;
                    case 1:
                        drivers_img.setImageResource(R.mipmap.p_two);
                        break;
                    case 2:
                        drivers_img.setImageResource(R.mipmap.p_three);
                        break;
                    case 3:
                        drivers_img.setImageResource(R.mipmap.p_four);
                        break;
                }
                // This runs after the driverType switch, so the status background replaces the
                // custom_info_p_one background that case 0 set.
                if (status == 0) {
                    container.setBackgroundResource(R.mipmap.icon_no_listen);
                } else if (status == 1) {
                    container.setBackgroundResource(R.mipmap.icon_relax);
                } else {
                    container.setBackgroundResource(R.mipmap.icon_busy);
                }

                // The descriptor is built from the view as styled so far, so every styling step
                // has to come before this line.
                bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            } else {
                if (colorValue == null) {
                    // Built once on first use. The nine drawables are indexed by status.
                    colorValue = new int[]{R.drawable.colors0, R.drawable.colors1, R.drawable.colors2, R.drawable.colors3, R.drawable.colors4,
                            R.drawable.colors5, R.drawable.colors6, R.drawable.colors7, R.drawable.colors8};
                }

                View view = View.inflate(MainActivity.this, R.layout.custom_info_window_old, null);
                name_txt = (TextView) view.findViewById(R.id.name);
                container = (ConstraintLayout) view.findViewById(R.id.container);
                driver_status_txt = (TextView) view.findViewById(R.id.driver_status_txt);
                drivers_img = (ImageView) view.findViewById(R.id.drivers_img);
                //下标视图
                View v_arrow_weibo = (View) view.findViewById(R.id.v_arrow_weibo);

                name_txt.setText(title);
                // status indexes colorValue directly, so it must be 0 to 8. Any other value
                // throws, the catch at the end swallows it, and no marker is added on that call.
                driver_status_txt.setBackgroundResource(colorValue[status]);

                switch (driverType) {
                    case 0:
                        // The arrow colour matches the container background chosen for the same
                        // driverType.
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#26429B")));
                        drivers_img.setImageResource(R.mipmap.p_one);
                        container.setBackgroundResource(R.drawable.custom_info_p_one);
                        break;
                    case 1:
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#3AD8C9")));
                        container.setBackgroundResource(R.drawable.custom_info_p_two);
                        drivers_img.setImageResource(R.mipmap.p_two);
                        break;
                    case 2:
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#A40D09")));
                        container.setBackgroundResource(R.drawable.custom_info_p_three);
                        drivers_img.setImageResource(R.mipmap.p_three);
                        break;
                    case 3:
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#270032")));
                        container.setBackgroundResource(R.drawable.custom_info_p_four);
                        drivers_img.setImageResource(R.mipmap.p_four);
                        break;
                }

                bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            }

            // With no order number the marker gets no title. Otherwise the title reads title + "："
            // + orderNum, e.g. "张三：1001".
            if (RxTool.isNullString(orderNum)) {
                marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(orderLat, orderLng))
                        .icon(bitmapDescriptor).zIndex(6));

                marker.hideInfoWindow();
            } else {
                marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(orderLat, orderLng))
                        .title(title + "：" + orderNum)
                        .icon(bitmapDescriptor).zIndex(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*工作模式开启--计时时间*/
    private Timer onlineTimer;
    private TimerTask onlineTask;
    private int onlineTime;

    /**
     * 在线计时消息处理
     */
    private Handler onlineHandler;

    private void setOnlineTime() {
        // Both fields are checked, so repeated calls do nothing while a timer runs. Only one
        // one-second ticker exists at a time.
        if (onlineTimer == null && onlineTask == null) {
            onlineTimer = new Timer();
            onlineTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // This runs on the Timer's background thread. Posting what = 198 moves the
                        // work to onlineHandler's thread. If onlineHandler is still null, the
                        // exception is printed and that tick is lost.
                        Message message = onlineHandler.obtainMessage();
                        message.what = 198;
                        onlineHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first tick fires at once (delay 0), then one every 1000 ms.
            onlineTimer.schedule(onlineTask, 0, 1000);
        }
    }

    private void destoryOnlineTime() {
        if (onlineTimer != null && onlineTask != null) {
            if (onlineHandler != null) {
                // This drops ticks already queued, so none reaches the handler after the timer
                // stops.
                onlineHandler.removeMessages(198);
            }
            // A cancelled Timer cannot schedule again, so both fields are set to null below. That
            // lets setOnlineTime create a fresh Timer.
            onlineTimer.cancel();
            onlineTask.cancel();

            onlineTimer = null;
            onlineTask = null;
        }
        // The counter is reset even when no timer was running.
        onlineTime = 0;
    }

    /**
     * 格式化数值字体：小数点前部分放大加粗
     */
    private void setCustomWorkSpaceValue(String customstring, TextView mTextView) {
        int indexStart = 0;
        int indexEnd;
        //截取 . 之前的部分
        if (customstring.contains(".")) {
            indexEnd = customstring.indexOf(".");
        } else {
            indexEnd = customstring.length();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(customstring);
        //给这部分设置字号并加粗
        ssb.setSpan(new AbsoluteSizeSpan(20, true), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(ssb);
    }

    /**
     * 判断优享订单
     **/
    boolean optimalOpen;
    /**
     * 是否开启 等于 1 已开启 ，不等于 未开启
     */
    private int driverListen;
    private int errandDriverListen;
    private CustomDialog stopListenDialog;

    /**
     * An empty is_dredge_priority turns the priority mode off and stores "0"; any other value
     * stores "1". The mode dialog opens only when the button text equals start_order; otherwise
     * the user is asked to stop listening.
     */
    private void showListenDialog(String is_dredge_priority) {
        if (RxTool.isNullString(is_dredge_priority)) {
            optimalOpen = false;
            RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
        } else {
            optimalOpen = true;
            RxSPTool.putString(MainActivity.this, "is_normal_order_model", "1");
        }

        if (getResources().getString(R.string.start_order).equals(main_order_state.getText().toString().trim())) {
            // 接单按钮选择接单模式窗体设置
            CustomDialog mAffirmOrderDialog = CustomDialog.build(MainActivity.this, R.layout.main_open_btn, (dialog, v) -> {
                TextView optimal = (TextView) v.findViewById(R.id.optimal);
                TextView tv_use_optimal = (TextView) v.findViewById(R.id.tv_use_optimal);

                // When priority is in use, a tap goes to the two-argument opUseOptimalOrder so the
                // label can be updated. Otherwise only the dialog is passed.
                if (optimalOpen) {
                    tv_use_optimal.setTextColor(getResources().getColor(R.color.color_6060));
                    tv_use_optimal.setText("已使用");
                    Drawable switchDrawable = ContextCompat.getDrawable(MainActivity.this, R.mipmap.ic_optimal_cancel);
                    tv_use_optimal.setCompoundDrawablesWithIntrinsicBounds(null, null, switchDrawable, null);
                    tv_use_optimal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            opUseOptimalOrder(tv_use_optimal, dialog);
                        }
                    });
                } else {
                    tv_use_optimal.setTextColor(getResources().getColor(R.color.colorBase));
                    tv_use_optimal.setText("去使用");
                    Drawable arrowRightDrawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_right_blue);
                    tv_use_optimal.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null);
                    tv_use_optimal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            opUseOptimalOrder(dialog);
                        }
                    });
                }
                optimal.setText("优享 ( " + GetInstanceInfo.getInstance().priority_coupon + " )");

                v.findViewById(R.id.main_open_cancle).setOnClickListener(v1 -> {
                    // Cancelling resets the model flag to "0", even when showListenDialog stored
                    // "1".
                    RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
                    dialog.doDismiss();
                });
                //开启接单
                v.findViewById(R.id.main_open_btn).setOnClickListener(v12 -> {
                    // driverListen is read when the JSON string is built, so checkType must run
                    // first. lat and lng go unquoted here, while sendDriverControl sends them as
                    // strings.
                    checkType();
                    //社会单和跑腿单被传递
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":1}");
                    // The raw priority value is stored here. The stop-listen submit clears it to
                    // an empty string.
                    RxSPTool.putString(MainActivity.this, "driver_priority_record", is_dredge_priority);
                    dialog.doDismiss();
                });
            });
            mAffirmOrderDialog.setCustomDialogStyleId(R.style.dialog);
            mAffirmOrderDialog.show();

        } else {
            showStopListenDialog();
        }
    }

    /**
     * 询问是否停止听单
     */
    private void showStopListenDialog() {
        // A non-null stopListenDialog means the dialog is already showing, so later calls do
        // nothing. The dialog cannot be cancelled, so only submit or cancel closes it, and both
        // set the field back to null.
        if (stopListenDialog == null) {
            stopListenDialog = CustomDialog.build(MainActivity.this, R.layout.dialog_stop_listen, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView mSubmitTv = v.findViewById(R.id.submit_tv);
                    TextView mCancelTv = v.findViewById(R.id.cancel_tv);
                    mSubmitTv.setOnClickListener(view -> {
                        dialog.doDismiss();
                        /*状态设置为停止听单*/
                        driverListen = 0;
                        /*快跑停止listen状态码设置为下线*/
                        errandDriverListen = 0;
                        RxSPTool.putString(MainActivity.this, "driver_priority_record", "");
                        // Both flags are set to 0 above before this line, so the message reports
                        // stopped listening for normal and errand orders.
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":1}");
                        stopListenDialog = null;
                    });

                    mCancelTv.setOnClickListener(view -> {
                        dialog.doDismiss();
                        /*设置状态位空*/
                        stopListenDialog = null;
                    });
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            stopListenDialog.setCancelable(false);
            stopListenDialog.show();
        }
    }

    /**
     * 客户端指定听单类型
     */
    private void checkType() {
        driverListen = 1;
    }

    /*获取阶级*/
    private void getParentStatus() {
        // Reads the nine values from the keys sp_parent_one through sp_parent_nine into one to
        // nine, in order.
        one = RxSPTool.getInt(MainActivity.this, "sp_parent_one");
        two = RxSPTool.getInt(MainActivity.this, "sp_parent_two");
        three = RxSPTool.getInt(MainActivity.this, "sp_parent_three");
        four = RxSPTool.getInt(MainActivity.this, "sp_parent_four");
        five = RxSPTool.getInt(MainActivity.this, "sp_parent_five");
        six = RxSPTool.getInt(MainActivity.this, "sp_parent_six");
        seven = RxSPTool.getInt(MainActivity.this, "sp_parent_seven");
        eight = RxSPTool.getInt(MainActivity.this, "sp_parent_eight");
        nine = RxSPTool.getInt(MainActivity.this, "sp_parent_nine");
    }
}
