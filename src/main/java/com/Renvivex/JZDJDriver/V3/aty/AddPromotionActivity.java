/*
 * Shows one promotion task to a driver, lets the driver sign up for it, and collects watermarked
 * proof photos for it. initData reads task_code from the intent and requests the task detail, and
 * every server reply comes back through OnComplete, which branches on a substring of the request
 * URL. The detail reply fills the text views, stores status and builds the photo grid in
 * selectCarPic, and carList is the list that grid shows. Adding a photo runs camera, then
 * compressPhoto (watermark and save), then uploadQiniu (keep the path, ask for a token), then the
 * token reply uploads the file, then its hash is registered with the server, and that reply
 * appends to carList. Deleting a photo sends the item's hash to movePromotionSignImg, and its
 * reply removes the matching entries.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.PromotionUploadAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.ImageUtils;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.json.JsonPromotionDetail;
import com.Renvivex.JZDJDriver.V3.json.JsonPromotionImg;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.gyf.immersionbar.ImmersionBar;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPromotionActivity extends BaseNoNetNoTitleActivity {
    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list;
    @BindView(R.id.tv_join_time)
    TextView tv_join_time;
    @BindView(R.id.tv_time_stamp)
    TextView tv_time_stamp;
    @BindView(R.id.tv_promotion_num)
    TextView tv_promotion_num;
    @BindView(R.id.tv_have_promotion_num)
    TextView tv_have_promotion_num;
    @BindView(R.id.tv_reward_monitor)
    TextView tv_reward_monitor;
    @BindView(R.id.tv_reward_priority_num)
    TextView tv_reward_priority_num;
    @BindView(R.id.tv_reward_amount)
    TextView tv_reward_amount;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_promotion_content)
    TextView tv_promotion_content;
    @BindView(R.id.tv_promotion_text)
    TextView tv_promotion_text;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R.id.tv_promotion_title)
    TextView tv_promotion_title;
    /**
     * Assigned only in selectCarPic, which runs once a detail reply with a non-empty status has
     * arrived; the upload and delete replies use it, and both of those flows start from the grid
     * it backs.
     */
    private PromotionUploadAdapter adapter;
    /**
     * 待上传七牛云的图片路径
     */
    private String currentPath = "";
    /**
     * 签到code
     */
    private String sign_code = "";
    // 任务code
    private String task_code = "";
    private String netUrl = "";
    /**
     * 状态判断，等于3可以编辑
     */
    private String status = "";

    /**
     * Photos shown in the grid. Filled from the detail reply when status is "3", appended to by
     * each upload reply and pruned by each delete reply. An item's hash is what picDelete sends to
     * the server, so after an upload it holds the returned sign_code, not the upload hash.
     */
    private ArrayList<JsonPromotionImg> carList = new ArrayList<>();
    /**
     * 推广标题
     */
    private String title = "";
    /**
     * Sets dark status and navigation bar icons, then sends the detail request. With a missing or
     * empty task_code no request is sent.
     */
    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
        // apiInfo is a field of the base class, and it must exist before any request in this
        // activity is made.
        apiInfo = new ApiInfo(this,this);
        task_code = getIntent().getStringExtra("task_code");
        // OnComplete removes this dialog when a reply arrives, because it calls
        // removeProgressDialog before any branch.
        showProgressDialog(true, AddPromotionActivity.this);
        if (!RxTool.isNullString(task_code)) {
            apiInfo.getPromotionTaskDetail(task_code);
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_add_promotion;
    }

    /**
     * 弹窗查看大图
     */


    private void showPictureDialog(String path) {

        // Opens a full-width preview of path loaded through DeviceUtils.GlideImg, and tapping the
        // image closes it. A null or empty path shows an error toast instead.
        if (!RxTool.isNullString(path)) {
            CustomDialog dialog1 = CustomDialog.build(this, R.layout.dialog_pic_view, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView iv_pic_picker = v.findViewById(R.id.iv_pic_picker);
                    DeviceUtils.GlideImg(AddPromotionActivity.this, path, iv_pic_picker);
                    iv_pic_picker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            });
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the width and wraps
            // its content in height.
            dialog1.setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            dialog1.setAlign(BaseDialog.ALIGN.DEFAULT);
            dialog1.show();

        } else {
            RxToast.error("图片解析失败");
        }

    }

    /**
     * Single callback for every request of this activity. Each branch is a separate if testing url
     * with contains, so a URL matching several names would run several branches. The progress
     * dialog is removed first, and any branch that starts a follow-up request shows a new one.
     */
    @Override
    public void OnComplete(String url, String result) {
        super.OnComplete(url, result);
        removeProgressDialog();
        if (url.contains("getToken")) {
            try {
                // The upload token is the "data" string of the reply, and it is passed last to
                // upload below.
                String token = new JSONObject(result).getString("data");


                /**
                 * 判断图片是否存在
                 */
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    /**
                     * 上传文件到七牛云
                     */
                    QiniuUploadManager.getInstance(this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onStartUpload() {
                            showProgressDialog("加载中", true, AddPromotionActivity.this);
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {
                        }

                        @Override
                        public void onUploadBlockComplete(String key, String objectAsString) {
                            // Drops the upload dialog, then shows a new one for the request that
                            // registers the uploaded file with the task.
                            removeProgressDialog();
                            try {

                                showProgressDialog(true, AddPromotionActivity.this);
                                // The storage reply's "hash" identifies the stored file. It is
                                // sent together with task_code, and the reply arrives in the
                                // promotionSignUploadImg branch.
                                String hash = new JSONObject(objectAsString).getString("hash");
                                apiInfo.promotionSignUploadImg(task_code, hash);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadFailed(String key, String error) {
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        @Override
                        public void onUploadCancel() {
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
        // After signing up, the detail is fetched again so the button text, status and grid
        // reflect the new state.
        if (url.contains("joinPromotionTask")) {
            showProgressDialog(true, AddPromotionActivity.this);
            apiInfo.getPromotionTaskDetail(task_code);
        }

        if (url.contains("getPromotionTaskDetail")) {
            // gson is inherited from the base class, and only the data part of the reply is used.
            JsonPromotionDetail.DataBean data = gson.fromJson(result, JsonPromotionDetail.class).getData();
            if (!RxTool.isNullString(data.getJoin_stamp())) {
                // Only the separator character gets the colour. For "05-01至05-31", i is 5 and the
                // span covers [5, 6). When no "至" is present, tv_join_time is not set at all.
                int i = data.getJoin_stamp().indexOf("至");
                if (i != -1) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(data.getJoin_stamp());
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#121419"));
                    // 状态色字体范围
                    builder.setSpan(redSpan, i, i + 1, Spanned
                            .SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_join_time.setText(builder);

                }
            }

            if (!RxTool.isNullString(data.getTime_stamp())) {
                // Same handling as the join period above: only the "至" character is coloured, and
                // the view stays untouched when the character is absent.
                int i = data.getTime_stamp().indexOf("至");
                if (i != -1) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(data.getTime_stamp());
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#121419"));
                    // 状态色字体范围
                    builder.setSpan(redSpan, i, i + 1, Spanned
                            .SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_time_stamp.setText(builder);
                }

            }
            if (!RxTool.isNullString(data.getPromotion_num())) {
                // The count is shown with "人" appended, so "12" becomes "12人".
                tv_promotion_num.setText(data.getPromotion_num()+"人");
            }
            if (!RxTool.isNullString(data.getTitle())) {
                tv_promotion_title.setText(data.getTitle());
                // Kept for the watermark text drawn in compressPhoto.
                title = data.getTitle()+"";
            }
            if (!RxTool.isNullString(data.getJoin_num())) {
                tv_have_promotion_num.setText(data.getJoin_num() + "人已报名");
            }
            if (!RxTool.isNullString(data.getReward_monitor())) {
                tv_reward_monitor.setText("表现分+" + data.getReward_monitor());
            }
            if (!RxTool.isNullString(data.getReward_priority_num())) {
                tv_reward_priority_num.setText("优享券+" + data.getReward_priority_num());
            }
            if (!RxTool.isNullString(data.getReward_amount())) {
                tv_reward_amount.setText("余额+" + data.getReward_amount());
            }
            if (!RxTool.isNullString(data.getReward_remark())) {
                tv_remark.setText(data.getReward_remark());
            }
            if (!RxTool.isNullString(data.getPromotion_text())) {
                tv_promotion_content.setText(data.getPromotion_text());
            }
            if (!RxTool.isNullString(data.getPass_des())) {
                tv_promotion_text.setText(data.getPass_des());
            }
            // The button stays as laid out unless a status arrives. Only "1" leaves it clickable,
            // and only "3" lets footerClick open the camera.
            if (!RxTool.isNullString(data.getStatus())) {
                status = data.getStatus();
                btn_submit.setText(data.getStatus_des());
                /**
                 * btn点击事件
                 */
                if (data.getStatus().equals("1")) {
                    // setClickable(false) on the other branch disables the click listener that the
                    // binding installed.
                    btn_submit.setClickable(true);
                    btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.main_btn_bg_system));
                } else {
                    btn_submit.setClickable(false);
                    // A status outside "2" to "5" keeps the button's current background and text
                    // colour.
                    switch (data.getStatus()) {
                        case "2":
                            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.lake_blue_bg_20));
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"));

                            break;
                        case "3":

                            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.lake_blue_bg_20));
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"));

                            // Pairs hash_arr and hash_url by index, and the loop is bounded by the
                            // size of hash_url.
                            for (int j = 0; j < data.getHash_url().size(); j++) {
                                JsonPromotionImg promotionImg = new JsonPromotionImg();
                                promotionImg.setHash(data.getHash_arr().get(j));
                                promotionImg.setUrl(data.getHash_url().get(j));
                                carList.add(promotionImg);
                            }
                            break;
                        case "4":
                            btn_submit.setTextColor(Color.parseColor("#606060"));
                            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_shape_20));

                            break;
                        case "5":
                            btn_submit.setTextColor(Color.parseColor("#606060"));

                            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_shape_20));

                            break;
                    }
                }
                // Builds a fresh adapter each time a detail reply with a status arrives, including
                // the refresh after joining, and attaches it to the shared carList.
                selectCarPic();
            }
        }

        if (url.contains("promotionSignUploadImg")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The server returns sign_code and hash_url for the registered photo. sign_code
                // becomes the item's hash, so deleting this photo later sends sign_code.
                String sign_code = jsonObject.getJSONObject("data").getString("sign_code");
                String hash_url = jsonObject.getJSONObject("data").getString("hash_url");
                JsonPromotionImg promotionImg = new JsonPromotionImg();
                promotionImg.setHash(sign_code);
                promotionImg.setUrl(hash_url);
                carList.add(promotionImg);
                // The same carList instance is passed again, so the grid shows the newly appended
                // item.
                adapter.setNewData(carList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (url.contains("movePromotionSignImg")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The returned sign_code identifies the deleted photo, and every entry whose hash
                // equals it is removed.
                String sign_code = jsonObject.getJSONObject("data").getString("sign_code");
                String hash_url = jsonObject.getJSONObject("data").getString("hash_url");
                JsonPromotionImg promotionImg = new JsonPromotionImg();
                promotionImg.setHash(sign_code);
                promotionImg.setUrl(hash_url);
                if (carList != null && carList.size() != 0) {
                    for (int i = 0; i < carList.size(); i++) {
                        if (carList.get(i).getHash().equals(promotionImg.getHash())) {
                            carList.remove(carList.get(i));
                        }
                    }
                }
                // Adds the "+" footer again when the adapter currently has none, so uploading
                // remains possible after a delete.
                if (adapter.getFooterView() == null) {
                    adapter.addFooterView(getFooterView());
                }
                adapter.setNewData(carList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Bound by the view binding to the back button and btn_submit. isFastClick, from the base
     * class, drops rapid repeat taps.
     */
    @OnClick({R.id.back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (isFastClick())
                    return;
                finish();

                break;

            case R.id.btn_submit:
                if (isFastClick())
                    return;
                // A confirmation dialog with setCancelable(false), so it closes only through its
                // two buttons. Confirming sends the join request, and its reply triggers a detail
                // refresh.
                CustomDialog.show(this, R.layout.dialog_add_promition, new CustomDialog.OnBindView() {

                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView cancel_btn, submit_btn;
                        submit_btn = v.findViewById(R.id.submit_btn);
                        // This R.id.back is looked up inside the dialog's own view v, so it is the
                        // dialog's cancel button and not the activity's back button.
                        cancel_btn = v.findViewById(R.id.back);
                        submit_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isFastClick())
                                    return;
                                showProgressDialog(true, AddPromotionActivity.this);
                                dialog.doDismiss();
                                apiInfo.joinPromotionTask(task_code);
                            }
                        });
                        cancel_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();


                            }
                        });
                    }
                }).setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2))
                        .setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();
                break;
        }
    }

    private void selectCarPic() {
        // The adapter starts empty, receives status for its own use, and is then given carList in
        // a four-column grid. The "+" footer is added after the data.
        adapter = new PromotionUploadAdapter(status,new ArrayList<>(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_pic_list.setLayoutManager(gridLayoutManager);
        rv_pic_list.setAdapter(adapter);
        adapter.setNewData(carList);
        // 添加上传按钮
        adapter.addFooterView(getFooterView());

        adapter.setOnOnPromotionListener(new PromotionUploadAdapter.OnPromotionListener() {
            @Override
            public void footerClick(int position) {

                // Photos can be added only while status is "3"; in any other state an error toast
                // is shown.
                if (status.equals("3")) {
                    showPhotoDialog();

                } else {
                    RxToast.error("此状态无法编辑");
                }

            }

            @Override
            public void picDelete(JsonPromotionImg t, int position) {

                showProgressDialog(true, AddPromotionActivity.this);
                // Sends the item's hash, and the reply in the movePromotionSignImg branch removes
                // the item from carList.
                apiInfo.movePromotionSignImg(t.getHash());

            }

            @Override
            public void selectPic(JsonPromotionImg str, int position) {
                showPictureDialog(str.getUrl());


            }
        });
    }

    /**
     * Despite its name, this method watermarks rather than compresses. It decodes the photo, fills
     * a watermark layout with time, date, weekday, driver name from shared preferences, task title
     * and current address, then draws that layout onto the photo's top-left corner. The result is
     * saved and handed to uploadQiniu, and nothing happens when the file does not exist.
     */
    private void compressPhoto(String path) {

        File file = new File(path);
        if (file.exists()) {
            Bitmap originalBitmap = BitmapFactory.decodeFile(file.getPath());
            LinearLayout mask = new LinearLayout(this);
            // With a non-null root, inflate attaches the layout to mask and returns mask, so
            // water_mask is the LinearLayout that wraps the layout.
            View water_mask = getLayoutInflater().inflate(R.layout.water_mask_view_driver_promotion, mask);
            TextView current_time_tv = water_mask.findViewById(R.id.current_time_tv);
            TextView current_weekday_tv = water_mask.findViewById(R.id.current_weekday_tv);
            TextView tv_driver_name = water_mask.findViewById(R.id.tv_driver_name);
            TextView tv_driver_title = water_mask.findViewById(R.id.tv_driver_title);
            TextView current_date_tv = water_mask.findViewById(R.id.current_date_tv);
            TextView location_tv = water_mask.findViewById(R.id.location_tv);
            current_time_tv.setText(RxTool.getHHmm());
            current_date_tv.setText(RxTool.getYYYYmmDD());
            tv_driver_name.setText("司机姓名：" + RxSPTool.getString(this, "driver_name"));
            tv_driver_title.setText("推广主题：" +title);
            // The weekday is derived from today's date string, which is the same value shown in
            // current_date_tv.
            current_weekday_tv.setText(RxTool.getWeek(RxTool.getYYYYmmDD()));
            if (!RxTool.isNullString(GetInstanceInfo.getInstance().address)) {
                // Falls back to a fixed "address unavailable" text when no address is stored.
                location_tv.setText(GetInstanceInfo.getInstance().address);
            } else {
                location_tv.setText("无法获取当前地址");
            }

            //添加水印并保存图片
            Bitmap alertBm = ImageUtils.createWaterMaskLeftTop(this, originalBitmap, getViewBitmap(water_mask), 0, 0);

            // Saves into a "水印/" folder, and the returned path is what gets uploaded.
            String outPath = ImageUtils.saveImage(this, alertBm, "水印/", file);
            uploadQiniu(outPath);

        }
    }

    /**
     * Renders a view that is never attached to a window into a bitmap.
     */
    private Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);

        //获取屏幕的宽。
        int mMeasuredWidth = getWindowManager().getDefaultDisplay().getWidth();
        // UNSPECIFIED specs let the view take its natural size, and layout then gives it exactly
        // that size, so the drawing cache has non-zero bounds.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //根据view测量出的宽和高布局。
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return Bitmap.createBitmap(v.getDrawingCache());
    }


    private void showPhotoDialog() {

        // When any of the camera or storage permissions is missing, a floating notice explains why
        // they are needed. The menu below is shown either way.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息",
                    Notification.DURATION_TIME.LONG);

        }
        // The menu has a single item, "拍照", so index 0 is the only choice.
        BottomMenu.show(this, new String[]{"拍照"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (index == 0) {
                    // compress(true) is what fills getCompressPath, which is passed on to
                    // compressPhoto.
                    PictureSelector.create(AddPromotionActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .loadImageEngine(GlideEngine.getInstance())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    for (LocalMedia media : result) {
                                        // Each captured photo shows the upload dialog, and that
                                        // dialog is later removed by OnComplete.
                                        showProgressDialog("上传图片...", true, AddPromotionActivity.this);
                                        compressPhoto(media.getCompressPath());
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
    /**
     * 上传七牛云
     */
    private void uploadQiniu(String currentPath) {
        // The path is kept in the field because the file is uploaded only when the token reply
        // reaches OnComplete, which then reads whatever currentPath holds.
        this.currentPath = currentPath;
        apiInfo.getQiniuToken("permanent");
    }

    /**
     * 添加+号图片
     */
    private View getFooterView() {
        // Inflated against rv_pic_list for its layout parameters but not attached to it, because
        // the adapter adds it as a footer.
        View footer = getLayoutInflater().inflate(R.layout.item_promotion_add, rv_pic_list,
                false);
        return footer;
    }
}
