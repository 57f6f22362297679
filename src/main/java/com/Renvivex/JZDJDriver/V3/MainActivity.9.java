package com.Renvivex.JZDJDriver.V3;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import com.Renvivex.JZDJDriver.V3.base.ADSuyiDemoConstant;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.view.Rotate3dAnimation;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows the driver's electronic card dialog, lets the driver upload a payment-code
 * image from the gallery, shows the ADSuyi banner and prompts for location permission.
 */
public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    String driverQrCardImg;
    private String work_card, driverName, driverHeadImg, currentPath;
    /**
     * Boxed and left null until uploadQiniu sets it, so reading it as a plain boolean before the
     * first upload would throw.
     */
    private Boolean isUpImg;

    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    ImageView electronic_top_driver_img, zfb_cha;
    LinearLayout code_update;

    private ADSuyiBannerAd suyiBannerAd;



    /**
     * centerX, centerY and depthZ are the pivot and depth handed to every Rotate3dAnimation, and
     * duration is the length in milliseconds of each half of a flip.
     */
    private int centerY;
    private int centerX;
    private int depthZ;
    private int duration;
    CustomDialog electronicDialog;
    Rotate3dAnimation closeAnimation;

    /*************************************** 加钱码 ***********************************/
    /**
     * 关闭动画
     */
    private void initCloseAnim(LinearLayout layout, LinearLayout t_layout, LinearLayout b_layout) {
        /**
         * 创建3D动画，开始角度为360，结束角度为270
         */
        closeAnimation = new Rotate3dAnimation(360, 270, centerX, centerY, depthZ, true);
        // Each half uses the same duration, so a full flip takes twice as long: with duration 300
        // it lasts 600 ms.
        closeAnimation.setDuration(duration);
        // Keeps the layout at the end angle after the animation stops, so it does not snap back
        // between the two halves.
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At 270 degrees the card is edge-on, so swapping the top and bottom faces here
                // happens while neither face can be seen.
                t_layout.setVisibility(View.VISIBLE);
                b_layout.setVisibility(View.GONE);
                /**
                 * 创建3D动画，开始角度为90，结束角度为0
                 */
                Rotate3dAnimation animation1 = new Rotate3dAnimation(90, 0, centerX, centerY, depthZ, false);
                animation1.setDuration(duration);
                animation1.setFillAfter(true);
                animation1.setInterpolator(new DecelerateInterpolator());
                layout.startAnimation(animation1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds the card dialog. Its fields are filled in the bind callback, so
     * electronic_top_driver_img, zfb_cha and code_update are only set once this dialog has been
     * built.
     */
    private void showElectronicDialog() {
        electronicDialog = CustomDialog.build(this,
                R.layout.dialog_electronic_layout,
                (dialog, v1) -> {
                    LinearLayout electronic_top_driver_layout = v1.findViewById(R.id.electronic_top_driver_layout);
                    LinearLayout electronic_bottom_driver_layout = v1.findViewById(R.id.electronic_bottom_driver_layout);
                    LinearLayout all_electronic_layout = v1.findViewById(R.id.all_electronic_layout);
                    electronic_top_driver_img = v1.findViewById(R.id.electronic_top_driver_img);
                    zfb_cha = v1.findViewById(R.id.zfb_cha);
                    ImageView electronic_bottom_driver_img = v1.findViewById(R.id.electronic_bottom_driver_img);
                    View cannelButton1 = v1.findViewById(R.id.electronic_top_driver_cancel);
                    cannelButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            electronicDialog.doDismiss();//执行结束后进行关闭dialog
                        }
                    });

                    View cannelButton2 = v1.findViewById(R.id.electronic_bottom_driver_cancel);
                    cannelButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            electronicDialog.doDismiss();//执行结束后进行关闭dialog
                        }
                    });
                    ImageView electronic_top_driver_head = v1.findViewById(R.id.electronic_top_driver_head);
                    ImageView electronic_bottom_driver_head = v1.findViewById(R.id.electronic_bottom_driver_head);
                    TextView electronic_top_driver_card = v1.findViewById(R.id.electronic_top_driver_card);
                    TextView electronic_bottom_driver_card = v1.findViewById(R.id.electronic_bottom_driver_card);
                    TextView electronic_top_driver_name = v1.findViewById(R.id.electronic_top_driver_name);
                    TextView electronic_bottom_driver_name = v1.findViewById(R.id.electronic_bottom_driver_name);
                    TextView code_name = v1.findViewById(R.id.code_name);
                    TextView code_type = v1.findViewById(R.id.code_type_text);
                    LinearLayout code_change = v1.findViewById(R.id.code_change);
                    LinearLayout code_bg = v1.findViewById(R.id.code_bg);
                    code_update = v1.findViewById(R.id.code_update);
                    code_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upDateImg();
                        }
                    });
                    zfb_cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides both the upload entry and its close icon, so the driver cannot
                            // upload again until the dialog is rebuilt.
                            code_update.setVisibility(View.GONE);
                            zfb_cha.setVisibility(View.GONE);
                        }
                    });
                    code_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 切换收款码区域与名称的显示
                            boolean showCode = code_bg.getVisibility() != View.VISIBLE;
                            code_bg.setVisibility(showCode ? View.VISIBLE : View.GONE);
                            code_name.setVisibility(showCode ? View.GONE : View.VISIBLE);
                        }
                    });
                    // When RxTool.isNullString matches, both faces show the same placeholder text;
                    // otherwise only the top face adds a label before the value.
                    if (!RxTool.isNullString(work_card)) {
                        electronic_top_driver_card.setText("工号:" + work_card);
                        electronic_bottom_driver_card.setText(work_card);
                    } else {
                        electronic_top_driver_card.setText("暂无工号");
                        electronic_bottom_driver_card.setText("暂无工号");
                    }
                    if (!RxTool.isNullString(driverName)) {
                        electronic_top_driver_name.setText("姓名:" + driverName);
                        electronic_bottom_driver_name.setText(driverName);
                    } else {
                        electronic_top_driver_name.setText("暂无姓名");
                        electronic_bottom_driver_name.setText("暂无姓名");
                    }
                    /**
                     * 判段是否有支付宝图片
                     */
                    if (RxTool.isNullString(driverQrCardImg)) {
                        electronic_bottom_driver_head.setImageResource(R.mipmap.ic_laugh);
                        electronic_top_driver_img.setImageResource(R.mipmap.ic_laugh);
                        electronic_bottom_driver_head.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        electronic_top_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        DeviceUtils.GlideImg(this, driverQrCardImg, electronic_bottom_driver_head);
                        DeviceUtils.GlideImg(this, driverQrCardImg, electronic_top_driver_img);
                        electronic_top_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // The bottom face crops the image to fill its view, while the top face
                        // keeps the whole image visible.
                        electronic_bottom_driver_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    /**
                     * 判断是否有司机头像
                     */
                    if (RxTool.isNullString(driverHeadImg)) {
                        electronic_top_driver_head.setImageResource(R.mipmap.dz_img);
                        electronic_bottom_driver_img.setImageResource(R.mipmap.ic_laugh);
                        electronic_top_driver_head.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        electronic_bottom_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        DeviceUtils.GlideChangMyImg(this, driverHeadImg, electronic_top_driver_head);
                        // The scale type is set before the load starts. In this branch the top
                        // head view keeps whatever scale type it already had.
                        electronic_bottom_driver_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        DeviceUtils.GlideChangMyImg(this, driverHeadImg, electronic_bottom_driver_img);
                    }
                    electronic_bottom_driver_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 翻转显示正面
                            startAnimation(all_electronic_layout, electronic_top_driver_layout, electronic_bottom_driver_layout);
                        }
                    });

                });
        electronicDialog.setCancelable(true);
        electronicDialog.show();
    }




    /*************************************** 支付宝码*************************************/
    /**
     * 从相册选择并上传图片
     */
    final void upDateImg() {
        // The explanation is shown only when some permission is still missing, and it appears just
        // before the request so it can be seen next to the system prompt.
        if (!XXPermissions.isGranted(MainActivity.this, Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
            // This sets Notification.mode on the class, not on this call, so it also applies to
            // later Notification.show calls.
            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        XXPermissions.with(MainActivity.this)
                // 申请多个权限
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The menu opens only when every requested permission is granted. A
                        // partial grant does nothing here.
                        if (all) {
                            List<CharSequence> list = new ArrayList<>();
                            list.add("从相册选择");
                            BottomMenu.show(MainActivity.this, list, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // The menu holds a single entry, so index 0 is its only
                                    // choice.
                                    if (index == 0) {
                                        PictureSelector.create(MainActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .loadImageEngine(GlideEngine.getInstance())
                                                .isAndroidQTransform(true)//开启AndroidQ图片转换兼容
                                                .compress(true)
                                                .maxSelectNum(1)// 最大图片选择数量
                                                .enableCrop(true)
                                                .withAspectRatio(1, 1)//裁剪比例
                                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                    @Override
                                                    public void onResult(List<LocalMedia> result) {
                                                        // 结果回调
                                                        for (LocalMedia localMedia : result) {
                                                            showProgressDialog("上传图片...", true, MainActivity.this);
                                                            // Uses the compressed path because compress(true) is
                                                            // set on the selector.
                                                            uploadQiniu(localMedia.getCompressPath());
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        RxToast.error("请前往设置页面开启权限～");
                    }
                });
    }

    /**
     * 上传七牛请求url
     *
     */
    private void uploadQiniu(String url) {
        // Path and flag are stored before the token request, so they are already in place when the
        // request returns.
        currentPath=url;
        isUpImg = true;
        apiInfo.getQiniuToken("permanent");

    }




    /*************************************** 通用方法***************************************/
    /**
     * 初始化加载广告
     */

    private void loadBannerAd() {
        // The banner renders into bannerContainer, which must already be bound before this runs.
        suyiBannerAd = new ADSuyiBannerAd(this, bannerContainer);
        // 自动刷新时间设置
        suyiBannerAd.setAutoRefreshInterval(ADSuyiDemoConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);
        // 仅尝试拉取指定 id 平台的广告
        suyiBannerAd.setOnlySupportPlatform(ADSuyiDemoConstant.BANNER_AD_ONLY_SUPPORT_PLATFORM);
        // 设置广告监听
        suyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdReceive...");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose...");
                // 移除掉广告视图
                if (bannerContainer != null){
                    bannerContainer.removeAllViews();
                }
                // 释放掉 Banner 广告对象
                if (suyiBannerAd != null){
                    suyiBannerAd.release();
                }
                // 释放掉广告数据对象
                if (adInfo != null){
                    adInfo.release();
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null){
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + error.toString());
                }
            }
        });
        // 设置场景ID
        suyiBannerAd.setSceneId(ADSuyiDemoConstant.BANNER_AD_SCENE_ID);
        // 拉取广告
        suyiBannerAd.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);
    }

    /**
     * 定位弹窗
     *
     */
    public Boolean locationDialog() {
        // Returns false and shows the prompt while checkPermission fails. Once it passes, it
        // returns true and clears the stored "onDenied" entry.
        if (!checkPermission()) {
            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View rootView) {
                    TextView tvContent = rootView.findViewById(R.id.tv_content);
                    tvContent.setText("您的定位权限未选择始终允许，退到后台会对您的计费产生影响");
                    TextView submitBtn = rootView.findViewById(R.id.submit_tv);
                    submitBtn.setText("去设置");

                    rootView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isFastClick screens out repeated taps on cancel; the settings button
                            // has no such check.
                            if (!isFastClick()) {
                                dialog.doDismiss();
                            }
                        }
                    });
                    rootView.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the app's permission settings and then closes the prompt. The
                            // result of that screen is not read here.
                            XXPermissions.startPermissionActivity(MainActivity.this);
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false)
                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));
            return false;
        } else {
            RxSPTool.remove(MainActivity.this, "onDenied");
            return true;
        }
    }


    /**
     * 判断应用是否在前台运行
     */
    public boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list is treated as being in the background.
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process whose name equals this package and that has foreground importance
            // counts, so other processes and lower importance return false.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 进入当前类的方法
     */
    public static void actionStartActivity(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);

    }

    private String getPosID() {
        return "YOUR_AD_POS_ID";
    }


    private void initCheckView() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
