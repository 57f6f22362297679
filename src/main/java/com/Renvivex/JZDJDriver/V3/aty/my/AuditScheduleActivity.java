/*
 * Shows the driver's verification status. On creation, and again from showContent, it requests
 * getDriverVerifyDetails. OnComplete picks out that response by class name and stores the details
 * with RxSPTool. It also stores the status value in GetInstanceInfo's shared instance, then shows
 * the matching status image. For any status other than 0 or 1, it also shows the re-edit button
 * and any rejection remark. The button routes to the edit page and closes this screen.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverVerifyDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnevo.easypay.GetInstanceInfo;

/**
 * 获取司机资料的审核状态，显示对应的状态图片
 * 审核失败 跳转 编辑资料页面
 */
public class AuditScheduleActivity extends BaseActivity {

    @BindView(R.id.verify_img)
    ImageView verifyImg;
    @BindView(R.id.fail_btn)
    Button fail_btn;//信息审核失败需要点击重新编辑
    @BindView(R.id.remark)
    TextView remarkTv;

    /**
     * 审核状态图片，按状态值索引
     */
    private int[] verifyStatusImages = {R.mipmap.ic_shenhezhong, R.mipmap.ic_yitongguo, R.mipmap.ic_yijujue};

    @Override
    protected void initData() {
        aty_title.setText("审核进度");
        apiInfo = new ApiInfo(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the status once on creation; the answer comes back through OnComplete.
        apiInfo.getDriverVerifyDetails();

    }

    @Override
    public void OnComplete(String className, String t) {
        super.OnComplete(className, t);
        if (className.contains("getDriverVerifyDetails")) {
            /**
             * 获取审核状态
             */

            JsonDriverVerifyDetails tokenInfo = gson.fromJson(t, JsonDriverVerifyDetails.class);
            JsonDriverVerifyDetails.DataBean dataBean = tokenInfo.getData();
            if (null == dataBean) {
                return;
            }
            RxSPTool.putDriverVerifyDetails(this, "VERIFY_DE", dataBean.toString());
            GetInstanceInfo.getInstance().verify_status = dataBean.getVerify_status().getVal();
            // The status string is parsed to an int only to index verifyStatusImages: 0, 1 and 2
            // pick the first, second and third image.
            int val = Integer.parseInt(dataBean.getVerify_status().getVal());
            String remark = dataBean.getVerify_remarks();

            //审核中或审核通过 隐藏 重新编辑按钮
            if ("1".equals(dataBean.getVerify_status().getVal()) || "0".equals(dataBean.getVerify_status().getVal())) {
                // Statuses "0" and "1" hide the button. Any other value, such as "2", shows it and
                // fills the remark only when one is present, leaving the remark view unchanged
                // otherwise.
                fail_btn.setVisibility(View.GONE);
            } else {
                fail_btn.setVisibility(View.VISIBLE);
                if (!RxTool.isNullString(remark)) {//审核不通过显示 理由
                    remarkTv.setText(remark);
                }
            }

            verifyImg.setImageResource(verifyStatusImages[val]);


        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audit_schedule;
    }


    @OnClick({R.id.back_tv, R.id.fail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.fail_btn:
                // Only when isFastClick returns false does it navigate by ARouter path and finish,
                // so this screen is not left open behind the edit page.
                if (!isFastClick()) {
                    ARouter.getInstance().build("/data/editDriverVerifyDataAty").navigation();
                    finish();
                }
                break;
        }
    }

    /**
     * 重新获取审核状态
     */
    @Override
    public void showContent() {
        super.showContent();

        apiInfo.getDriverVerifyDetails();
    }
}
