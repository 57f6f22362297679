/*
 * Displays a processing result from intent extras: the status text desc, the number out_insure_no
 * and the feedback, each set only when non-empty so the layout's defaults stay otherwise. When
 * desc is present, a status of "1" to "4" picks the status text color. The right-hand title action
 * routes to the insurance screen with done and out_insure_no forwarded; back just finishes.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.base.BaseRightContentActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProcessingResultsActivity extends BaseRightContentActivity {
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getLayout() {
        return R.layout.activity_processing_results;
    }

    @Override
    protected void initData() {
        String done = getIntent().getStringExtra("done");
        String out_insure_no = getIntent().getStringExtra("out_insure_no");
        String  status= getIntent().getStringExtra("status");
        String feedback = getIntent().getStringExtra("feedback");
        String desc = getIntent().getStringExtra("desc");
        // Colors apply only when desc is non-empty, and any status other than "1" to "4" keeps the
        // layout's color. Example: status "3" with a desc gives #FF252F.
        if(!RxTool.isNullString(desc)){
            switch (status){
                case "1":
                    tv_status.setTextColor(Color.parseColor("#2786FF"));
                    break;
                case "2":
                    tv_status.setTextColor(Color.parseColor("#606060"));
                    break;
                case "3":
                    tv_status.setTextColor(Color.parseColor("#FF252F"));
                    break;
                case "4":
                    tv_status.setTextColor(Color.parseColor("#FF850F"));
                    break;
            }
        }
        if(!RxTool.isNullString(desc)){
            tv_status.setText(desc);
        }
        if(!RxTool.isNullString(out_insure_no)){
            tv_order.setText(out_insure_no);
        }
        if(!RxTool.isNullString(feedback)){
            tv_content.setText(feedback);
        }
        // aty_title and aty_right_content belong to BaseRightContentActivity.
        aty_title.setText("处理结果");
        aty_right_content.setText("查看详情");
        aty_right_content.setTextColor(getResources().getColor(R.color.colorBase));
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        aty_right_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same done and out_insure_no extras read above, unchanged, to the
                // routed screen.
                ARouter.getInstance().build("/driver/insuranceAty")
                        .withString("done",done)
                        .withString("out_insure_no",out_insure_no)
                        .navigation();
            }
        });

    }

}
