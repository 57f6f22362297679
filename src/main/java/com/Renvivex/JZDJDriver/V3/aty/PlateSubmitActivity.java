/*
 * Shows the plate number and/or VIN that the driver must check, then either hands off to a photo
 * screen or tests whether the order can be cancelled. initData copies the intent extras into
 * fields and chooses the caption based on which of plate and vin_no are present. The take-photo
 * button forwards those fields to one of two camera activities, chosen by order_source, and closes
 * this screen. Cancel requests labelLists. OnComplete opens the cancel screen only when the reply
 * has at least one cancel label.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity1;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity2;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonCancleOrder;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 车辆校验拍摄车牌号
 */
public class PlateSubmitActivity extends BaseActivity {
    @BindView(R.id.car_plate)
    TextView car_plate;//车牌
    @BindView(R.id.plate_type)
    TextView plate_type;//描述说明

    /**
     * These flags arrive as int extras, default to 0 when absent, and are passed unchanged to the
     * photo screen.
     */
    private int is_jump = 0;
    private int send_plate;
    //是否允许调用相册（1：允许；0：不允许）
    private int is_allow_album_photo = 0;
    /**
     * Starts empty but is replaced in initData by the intent extra.
     */
    private String order_source = "";
    private int restrictive_photo = 0;
    private int send_vin_no_img = 0;
    /**
     * 车牌号
     */
    private String plate = "";
    /**
     * 车架号
     */
    private String vin_no = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_plate_submit;
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);
        order_source = getIntent().getStringExtra("order_source");
        is_jump = getIntent().getIntExtra("is_jump", 0);
        send_plate = getIntent().getIntExtra("send_plate", 0);
        restrictive_photo = getIntent().getIntExtra("restrictive_photo", 0);
        is_allow_album_photo = getIntent().getIntExtra("is_allow_album_photo", 0);
        plate = getIntent().getStringExtra("plate");
        vin_no = getIntent().getStringExtra("vin_no");
        send_vin_no_img =  getIntent().getIntExtra("send_vin_no_img", 0);
        aty_title.setText("拍照验车");
        // When both are present they are shown as "plate/vin"; for example, plate A1 and VIN X9
        // give "A1/X9". When neither is present, both texts keep whatever the layout set.
        if (!RxTool.isNullString(plate) && !RxTool.isNullString(vin_no)) {
            car_plate.setText(plate + "/" + vin_no);
            plate_type.setText("请确认车牌号/车架号是否一致，并如实操作");
        } else if (!RxTool.isNullString(plate)) {
            car_plate.setText(plate);
            plate_type.setText("请确认车牌号是否一致，并如实操作");
        } else if (!RxTool.isNullString(vin_no)) {
            car_plate.setText(vin_no);
            plate_type.setText("请确认车架号是否一致，并如实操作");
        }
    }

    @OnClick({R.id.close, R.id.tv_cancel_order, R.id.tv_take_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order: //取消订单
                // Nothing is cancelled here. labelLists fetches the cancel reasons, and OnComplete
                // decides whether to go on.
                showProgressDialog(true, PlateSubmitActivity.this);
                apiInfo.labelLists();
                break;
            case R.id.tv_take_pic: //拍照
                // guazi orders go to CarPhotoGraphActivity2, which gets every extra except
                // send_vin_no_img. All other sources go to CarPhotoGraphActivity1, which also gets
                // that flag.
                if (order_source.equals("guazi")) {
                    Intent intent = new Intent(PlateSubmitActivity.this, CarPhotoGraphActivity2.class);
                    intent.putExtra("order_source", order_source);
                    intent.putExtra("is_jump", is_jump);
                    intent.putExtra("send_plate", send_plate);
                    intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                    intent.putExtra("plate", plate);
                    intent.putExtra("vin_no", vin_no);
                    intent.putExtra("restrictive_photo", restrictive_photo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PlateSubmitActivity.this, CarPhotoGraphActivity1.class);
                    intent.putExtra("order_source", order_source);
                    intent.putExtra("is_jump", is_jump);
                    intent.putExtra("send_plate", send_plate);
                    intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                    intent.putExtra("plate", plate);
                    intent.putExtra("vin_no", vin_no);
                    intent.putExtra("restrictive_photo", restrictive_photo);
                    intent.putExtra("send_vin_no_img", send_vin_no_img);
                    startActivity(intent);
                }
                // finish runs after startActivity, so pressing back on the photo screen does not
                // return here.
                finish();
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public void OnComplete(String api, String json) {
        super.OnComplete(api, json);
        // The progress dialog is removed for every reply, not only for labelLists.
        removeProgressDialog();
        if (api.contains("labelLists")) {
            // A missing data or order_cancel level ends handling without a message. Only a null or
            // empty label list shows the error toast.
            JsonCancleOrder jsonCancleOrder = gson.fromJson(json, JsonCancleOrder.class);
            JsonCancleOrder.DataBean dataBean = jsonCancleOrder.getData();
            if (dataBean==null)return;
            JsonCancleOrder.DataBean.OrderCancelBean orderCancelBean=dataBean.getOrder_cancel();
            if (orderCancelBean==null)return;
            List<JsonCancleOrder.DataBean.OrderCancelBean.LabelBean>labelList=orderCancelBean.getLabel();
            if (labelList!=null&&labelList.size()!=0){
                // Navigates to the cancel screen by route path, with no extras attached.
                ARouter.getInstance().build("/cancle_order/CancleOrderAty").navigation();
            }else {
                RxToast.error("当前订单无法取消");
            }
        }
    }
}
