/*
 * Shows the details of one driver task, picked by the driver_task_code intent extra, and lets the
 * driver open a photo-upload screen for it. initData reads the extras, shows a progress dialog and
 * sets up the views. onResume then asks apiInfo for the task details on every resume. OnComplete
 * tells responses apart by a substring of the URL and fills the text rows, the progress list and
 * the state of the upload button. progressListBeans, isAdd and photoNum are set there and read
 * later by the click listeners set up in initView.
 */
package com.Renvivex.JZDJDriver.V3.aty.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.DriverPartyAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

public class DriverPartyDetailActivity extends BaseNoNetNoTitleActivity {
    @BindView(R.id.topRea)
    RelativeLayout topRea;
    @BindView(R.id.party_path_rv)
    RecyclerView party_path_rv;
    @BindView(R.id.party_rv)
    RecyclerView party_rv;
    @BindView(R.id.path_cl)
    ConstraintLayout path_cl;
    @BindView(R.id.route_ll)
    LinearLayout route_ll;
    @BindView(R.id.valid_order_tv)
    TextView valid_order_tv;
    @BindView(R.id.order_come_tv)
    TextView order_come_tv;
    @BindView(R.id.pay_mode_tv)
    TextView pay_mode_tv;
    @BindView(R.id.order_mode_tv)
    TextView order_mode_tv;
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.get_party_tv)
    TextView get_party_tv;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_task_time)
    TextView tv_task_time;
    @BindView(R.id.tv_reward_cyclical)
    TextView tv_reward_cyclical;
    @BindView(R.id.tv_top_num)
    TextView tv_top_num;
    @BindView(R.id.tv_task_condition)
    TextView tv_task_condition;
    @BindView(R.id.tv_reward_desc)
    TextView tv_reward_desc;
    @BindView(R.id.tv_ps_des)
    TextView tv_ps_des;
    @BindView(R.id.order_come_ll)
    LinearLayout order_come_ll;
    @BindView(R.id.pay_mode_ll)
    LinearLayout pay_mode_ll;
    @BindView(R.id.order_mode_ll)
    LinearLayout order_mode_ll;
    @BindView(R.id.tv_valid)
    TextView tv_valid;
    @BindView(R.id.task_add_photo)
    ImageView task_add_photo;

    /**
     * Adapter for party_rv. OnComplete gives it the same list it stores in progressListBeans, so
     * adapter positions index that field.
     */
    private DriverPartyAdapter mPartyRouteAdapter;
    private String driver_task_code = "";
    private String status_name = "";
    /**
     * Null until a response brings a non-empty progress list. The item click listener reads it by
     * adapter position.
     */
    private List<JsonPartyDetails.DataBean.TaskProgressListBean>  progressListBeans;
    /**
     * Upload count parsed from recruitment_num in the last detail response and passed to
     * TaskAddPhotoActivity as the "num" extra. It stays 0 until a response arrives.
     */
    private int photoNum = 0;
    /**
     * True until a detail response has a non-empty img_array. Nothing here sets it back to true,
     * so once photos exist the add button only shows a toast.
     */
    private Boolean isAdd = true;

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Must be created here because onResume, which runs after initData, uses it to request the
        // details.
        apiInfo = new ApiInfo(this,this);
        driver_task_code = getIntent().getStringExtra("driver_task_code");
        status_name = getIntent().getStringExtra("status_name");
        // With a task code, the progress dialog is already showing while initView sets up the
        // views. Without one, only an error toast appears.
        getPathList();
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_party_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first open, so the screen is filled again after the
        // user returns from TaskAddPhotoActivity.
        apiInfo.driverPartyDetails(driver_task_code);
    }

    /**
     * Sends no request itself. It shows the progress dialog when RxTool.isNullString says the code
     * is present, otherwise an error toast; a getDriverTaskDetail response removes the dialog.
     */
    private void getPathList(){
        if (!RxTool.isNullString(driver_task_code)){
            showProgressDialog(false,this);
        }else{
            RxToast.error("获取任务失败");
        }
    }

    private void initView(){
        // The status label keeps its layout text when status_name is missing or equals the literal
        // "未开始". Any other status replaces it.
        if (!RxTool.isNullString(status_name) && !status_name.equals("未开始")) {get_party_tv.setText(status_name);}

        // Moves the header down by the status bar height so the status bar, which ImmersionBar
        // lets content draw under, does not cover it.
        ViewGroup.MarginLayoutParams cParams =
                (ViewGroup.MarginLayoutParams) topRea.getLayoutParams();
        cParams.setMargins(cParams.leftMargin, DeviceUtils.getStatusBarHeight(this),
                cParams.rightMargin, cParams.bottomMargin);
        topRea.setLayoutParams(cParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        party_path_rv.setLayoutManager(layoutManager);
        // Nested scrolling is turned off on both lists so they do not scroll on their own inside
        // the enclosing layout.
        party_path_rv.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        party_rv.setLayoutManager(layoutManager2);
        party_rv.setNestedScrollingEnabled(false);
        mPartyRouteAdapter = new DriverPartyAdapter(DriverPartyDetailActivity.this);
        party_rv.setAdapter(mPartyRouteAdapter);

        mPartyRouteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose reward_status is "2" react to a child click, by showing their
                // remarks in a dialog. This relies on progressListBeans holding the list the
                // adapter shows.
                if (progressListBeans.get(position).getReward_status().equals("2")){
                    showMyDialog(progressListBeans.get(position).getRemarks(), "知道了", "取消", DriverPartyDetailActivity.this, 7);
                }
            }
        });

        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops repeated taps, so a quick double tap does not call finish
                // twice.
                if (isFastClick()) return;
                finish();
            }
        });

        task_add_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before any photos are uploaded, the button opens the upload screen with the task
                // code and the allowed count. After that it only shows a toast.
                if (isAdd){
                    startActivity(new Intent(DriverPartyDetailActivity.this,TaskAddPhotoActivity.class).putExtra("num",photoNum).putExtra("driver_task_code",driver_task_code));
                }else {
                    ToastUtils.s(DriverPartyDetailActivity.this,"图片已经上传, 请等待后台审核");
                }
            }
        });
    }

    /**
     * Shown after a driverDrawTask response. Its submit button dismisses the dialog and closes
     * this screen; cancelling the dialog, which is allowed, leaves the screen open.
     */
    private void showSuccessDialog() {
        CustomDialog.show(this, R.layout.dialog_get_money_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView submit_btn = v.findViewById(R.id.submit_btn);
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                        finish();
                    }
                });
            }
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
                .setCancelable(true)
                .show();
    }

    @Override
    public void OnComplete(String url, String response) {
        super.OnComplete(url, response);
        // Branches match by substring, so a URL containing both names would run both of them.
        if (url.contains("getDriverTaskDetail")){
            // The dialog is removed before parsing, so a failure caught below still clears it.
            removeProgressDialog();
            try{
                JsonPartyDetails driverPartyDetails = gson.fromJson(response,JsonPartyDetails.class);
                // A response without data leaves every view as it was.
                if (driverPartyDetails.getData() == null){
                    return;
                }
                if (driverPartyDetails.getData().getImg_array().size() > 0){
                    isAdd = false;
                }
                // recruitment_num must parse as an integer. If it does not, the
                // NumberFormatException is caught below and every view after this point keeps its
                // old value. For example, "3" shows the button and sets photoNum to 3, while "0"
                // hides the button.
                if (Integer.parseInt(driverPartyDetails.getData().getRecruitment_num()) > 0){
                    task_add_photo.setVisibility(View.VISIBLE);
                }else {
                    task_add_photo.setVisibility(View.GONE);
                }
                photoNum = Integer.parseInt(driverPartyDetails.getData().getRecruitment_num());
                // "0" hides the three detail rows and tv_valid, and any other value shows them.
                // The three rows are then set again below from whether each name is present, so
                // only tv_valid keeps this result.
                if (driverPartyDetails.getData().getIs_show_valid().equals("0")){
                    order_mode_ll.setVisibility(View.GONE);
                    order_come_ll.setVisibility(View.GONE);
                    pay_mode_ll.setVisibility(View.GONE);
                    tv_valid.setVisibility(View.GONE);
                }else {
                    tv_valid.setVisibility(View.VISIBLE);
                    order_mode_ll.setVisibility(View.VISIBLE);
                    order_come_ll.setVisibility(View.VISIBLE);
                    pay_mode_ll.setVisibility(View.VISIBLE);
                }
                tv_order_time.setText(driverPartyDetails.getData().getTask_time());
                tv_reward_cyclical.setText(driverPartyDetails.getData().getReward_cyclical());
                tv_top_num.setText(driverPartyDetails.getData().getTop_num());
                tv_reward_desc.setText(driverPartyDetails.getData().getReward_desc());
                tv_ps_des.setText(driverPartyDetails.getData().getPs_des());
                if (!RxTool.isNullString(driverPartyDetails.getData().getOrder_source_name())){
                    order_come_tv.setText(driverPartyDetails.getData().getOrder_source_name());
                    order_come_ll.setVisibility(View.VISIBLE);
                }else {
                    order_come_ll.setVisibility(View.GONE);
                }
                if (!RxTool.isNullString(driverPartyDetails.getData().getPay_channel_name())){
                    pay_mode_tv.setText(driverPartyDetails.getData().getPay_channel_name());
                    pay_mode_ll.setVisibility(View.VISIBLE);
                }else {
                    pay_mode_ll.setVisibility(View.GONE);
                }
                if (!RxTool.isNullString(driverPartyDetails.getData().getOrder_modes_name())){
                    order_mode_tv.setText(driverPartyDetails.getData().getOrder_modes_name());
                    order_mode_ll.setVisibility(View.VISIBLE);
                }else{
                    order_mode_ll.setVisibility(View.GONE);
                }
                // An empty list leaves the adapter and progressListBeans holding the previous
                // data.
                if (driverPartyDetails.getData().getTask_progress_list().size() != 0){
                    progressListBeans = driverPartyDetails.getData().getTask_progress_list();
                    mPartyRouteAdapter.setNewData(driverPartyDetails.getData().getTask_progress_list());
                }
                // Joins the conditions with newlines. Leading empty entries are dropped because
                // the text only starts at the first non-empty one: ["", "A", "B"] gives "A\nB",
                // while ["A", "", "B"] gives "A\n\nB".
                String condition_temp = "";
                for (String Condition : driverPartyDetails.getData().getTask_condition()){
                    if (TextUtils.isEmpty(condition_temp)){
                        condition_temp = Condition;
                        continue;
                    }
                    condition_temp += "\n" + Condition;
                }
                tv_task_condition.setText(condition_temp);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // After a draw response: removes the dialog, shows the success dialog, then calls
        // getPathList. That shows the progress dialog again without sending a request, and it
        // stays until a getDriverTaskDetail response removes it.
        if (url.contains("driverDrawTask")){
            try {
                removeProgressDialog();
                showSuccessDialog();
                getPathList();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
