/*
 * Points home screen: shows the user's balance and a two-column grid of redeemable goods, and
 * sends taps to detail screens. initData creates apiInfo and requests the earning-task list once.
 * onResume shows a progress dialog and requests the goods list on every resume, so the balance and
 * grid reload after returning from another screen. Both responses land in OnComplete, which hides
 * the quick-earn entry when all three tasks are closed and rebuilds the grid. Tapping a goods item
 * opens EntityGoodsActivity or GoodsDetailActivity, depending on its type alias.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.IntegralAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.IntegralBean;
import com.Renvivex.JZDJDriver.V3.json.TaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

public class IntegralActivity extends BaseNoNetNoTitleActivity {

    /**
     * Exchange confirmation dialog; set by showUserDialog and reset to null when a dialog button
     * closes it.
     */
    private CustomDialog exchangeDialog;

    @BindView(R.id.integral_num)
    TextView integral_num;
    @BindView(R.id.integral_get)
    TextView integral_get;
    @BindView(R.id.integral_recycler)
    RecyclerView integral_recycler;

    /**
     * Goods from the latest goods response; the item click listener looks items up here by
     * position.
     */
    private List<IntegralBean.DataBean.DataBean1> list;

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .init();
        // apiInfo is created here and used by onResume, so initData must run before the first
        // onResume.
        apiInfo=new ApiInfo(this,this);
        apiInfo.taskList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }
    @OnClick({R.id.finish, R.id.integral_mean, R.id.integral_shop,R.id.integral_get,R.id.integral_mx,R.id.integral_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.integral_mean:
                //积分说明
                isFastClick();
                break;
            case R.id.integral_shop:
                //积分商城
                isFastClick();
                break;
            // The quick-earn and details entries open their screens unless isFastClick reports a
            // repeat tap.
            case R.id.integral_get:
                //快速赚取
                if(!isFastClick()){
                    startActivity(new Intent(this, IntegralGetActivity.class));
                }
                break;
            case R.id.integral_mx:
                //积分明细
                if (!isFastClick()) {
                    startActivity(new Intent(this,IntegralDetailActivity.class));
                }
                break;
            case R.id.integral_order:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This progress dialog is removed when the getIntegrateGoods response arrives in
        // OnComplete.
        showProgressDialog("加载中...",true,this);
        apiInfo.getIntegrateGoods();
    }

    @Override
    public void OnComplete(String responseNumber, String response) {

        if(responseNumber.contains("taskList")){
            // Expects at least three entries in a fixed order: index 0 holds the sign-in task, 1
            // the video task and 2 the pay task. When all three report open "0", the quick-earn
            // entry is hidden; if any one differs, e.g. the video task's open is "1", the entry
            // stays visible.
            TaskBean taskBean=gson.fromJson(response,TaskBean.class);
            List<TaskBean.DataBean> taskList=taskBean.getData();
            TaskBean.DataBean.IntegralSigninTaskBean integralSigninTask=taskList.get(0).getIntegral_signin_task();
            TaskBean.DataBean.IntegralVideoTaskBean integralVideoTask=taskList.get(1).getIntegral_video_task();
            TaskBean.DataBean.IntegralPayTaskBean integralPayTask=taskList.get(2).getIntegral_pay_task();
            if(integralSigninTask.getOpen().equals("0") && integralVideoTask.getOpen().equals("0") && integralPayTask.getOpen().equals("0")){
                integral_get.setVisibility(View.GONE);
            }
        }

        if(responseNumber.contains("getIntegrateGoods")){
            // Each response builds a new adapter and grid layout manager, replacing the previous
            // grid rather than updating it.
            removeProgressDialog();
            IntegralBean integralBean=gson.fromJson(response,IntegralBean.class);
            IntegralBean.DataBean integralBeanData=integralBean.getData();
            // The balance text is set directly from the response's integral value.
            integral_num.setText(integralBeanData.getIntegral());
            IntegralAdapter adapter=new IntegralAdapter();
            integral_recycler.setLayoutManager(new GridLayoutManager(this,2));
            // The list is stored in the field before the listener is attached, because the
            // listener reads items from it by position.
            list=integralBeanData.getData();
            adapter.setNewData(list);
            integral_recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items whose type alias equals the literal 实物 go to EntityGoodsActivity, with
                    // inventory and exchange_frequency added to the extras. Every other item goes
                    // to GoodsDetailActivity with the six keys that screen reads: name, num, code,
                    // img, sale and validity.
                    if("实物".equals(list.get(position).getType().getAlias())){
                        startActivity(new Intent(IntegralActivity.this, EntityGoodsActivity.class)
                                .putExtra("name",list.get(position).getName())
                                .putExtra("num",list.get(position).getNeed_integral())
                                .putExtra("code",list.get(position).getIntegral_goods_code())
                                .putExtra("img",list.get(position).getImg_info().getUrl())
                                .putExtra("sale",list.get(position).getSale())
                                .putExtra("validity",list.get(position).getPeriod_of_validity())
                                .putExtra("inventory",list.get(position).getInventory())
                                .putExtra("exchange_frequency",list.get(position).getExchange_frequency()));
                    }else{
                        startActivity(new Intent(IntegralActivity.this, GoodsDetailActivity.class)
                                .putExtra("name",list.get(position).getName())
                                .putExtra("num",list.get(position).getNeed_integral())
                                .putExtra("code",list.get(position).getIntegral_goods_code())
                                .putExtra("img",list.get(position).getImg_info().getUrl())
                                .putExtra("sale",list.get(position).getSale())
                                .putExtra("validity",list.get(position).getPeriod_of_validity()));
                    }
                }
            });
        }

        // An exchange result here only shows a toast and leaves the screen open, unlike
        // GoodsDetailActivity, which also finishes.
        if(responseNumber.contains("exchangeGoods")){
            Toast.makeText(this,"兑换成功",Toast.LENGTH_SHORT).show();
        }
    }

    private void showUserDialog(String num,String code) {
        // Same confirmation flow as in GoodsDetailActivity: submit sends exchangeGoods for code
        // unless isFastClick reports a repeat tap, and either button dismisses the dialog and
        // clears exchangeDialog.
        exchangeDialog = CustomDialog.build(this, R.layout.dialog_exchange, (dialog, v) -> {
            TextView submit_tv = v.findViewById(R.id.submit_tv);
            TextView cancel_tv = v.findViewById(R.id.cancel_tv);
            TextView user_title_tv = v.findViewById(R.id.user_title_tv);
            user_title_tv.setText("是否消耗" + num + "积分兑换？");
            submit_tv.setOnClickListener(v1 -> {
                if (!isFastClick()) {
                    apiInfo.exchangeGoods(code);
                }
                dialog.doDismiss();
                exchangeDialog = null;
            });
            cancel_tv.setOnClickListener(v12 -> {
                dialog.doDismiss();
                exchangeDialog = null;
            });
        }).setCustomLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        // Made non-cancelable so that closing goes through submit or cancel, and both of those
        // reset exchangeDialog.
        exchangeDialog.setCancelable(false);
        exchangeDialog.show();
    }

}
