/*
 * Shows one order's details as a vertical list of label and value rows. newInstance puts the order
 * code in the argument bundle, onCreate reads it back, and onActivityCreated shows a wait dialog,
 * sends the detail request with this fragment as listener and sets up the RecyclerView and
 * adapter. When the answer arrives, OnComplete parses it with Gson, builds values in the same
 * order as the fixed titleStr labels and gives the rows to the adapter. The two error callbacks
 * only close the dialog.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.MyOrderDetailsAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseFragment;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.https.HttpListener;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.view.RecycleViewDivider;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class OrderInfoFragment extends BaseFragment implements HttpListener {
    @BindView(R.id.order_info_recycle)
    RecyclerView order_info_recycle;
    private ApiInfo apiInfo;
    private String order_code;
    private List<JsonOrderDetails> jsonOrderDetails;
    private MyOrderDetailsAdapter myOrderDetailsAdapter;
    /**
     * Row labels: OnComplete builds valueStr in this exact order and pairs the two by index, so a
     * label added, removed or moved here needs the same change there, or rows show wrong values.
     */
    private String[] titleStr = new String[]{"保单寻踪","订单编号","司机编号","下单时间","订单模式","订单备注","出发地点", "目的地", "预约时间","支付方式", "支付通道", "支付时间", "客户姓名","服务人员姓名","服务人员电话"};
    private String[] valueStr;

    /**
     * The code travels in the argument bundle under "order_code", so onCreate can read it back
     * even when the system recreates the fragment from saved state.
     */
    public static OrderInfoFragment newInstance(String order_code) {
        OrderInfoFragment orderInfoFragment = new OrderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_code",order_code);
        orderInfoFragment.setArguments(bundle);
        return orderInfoFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        apiInfo = new ApiInfo(getActivity(),this);
        if (!DeviceUtils.isDestroy(getActivity())){
            // The dialog is skipped when DeviceUtils.isDestroy reports the activity gone, and it
            // is cancelable so the user can close it if no answer comes.
            WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(true);
        }
        // order_code was read in onCreate, which runs before this method, so it is already set
        // when the request goes out.
        apiInfo.getDriverOrderDetails(order_code,"0","0","0");
        myOrderDetailsAdapter = new MyOrderDetailsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        order_info_recycle.setLayoutManager(linearLayoutManager);
        order_info_recycle.setAdapter(myOrderDetailsAdapter);
        order_info_recycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,2, getResources().getColor(R.color.view_bg)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built with its constructor instead of
        // newInstance, order_code stays null and the request is sent with null.
        if (getArguments() != null)
        {
            order_code = getArguments().getString("order_code");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnComplete(String type, String data) {
        try{
            // The dialog is closed first, so it disappears even when parsing fails or one of the
            // early returns below fires.
            WaitDialog.dismiss();
            JsonOrderInfo info = gson.fromJson(data,JsonOrderInfo.class);
            JsonOrderInfo.DataBean dataBean = info.getData();
            // A missing data or order_details object ends the update quietly and leaves the list
            // as it was.
            if (dataBean ==null){
                return;
            }
            JsonOrderInfo.DataBean.OrderDetailsBean order_details =dataBean.getOrder_details();
            if (order_details ==null){
                return;
            }
            String billno = order_details.getBillno();  //保单寻踪
            String driver_code = order_details.getDriver_code();//司机编号
            String order_code = order_details.getOrder_code();  //订单编号
            // If a nested object such as the order time is null, this chained call throws, and the
            // catch below drops the whole update.
            String ymdHis = order_details.getOrder_time().getYmdHis();  //下单时间
            String mode = order_details.getOrder_mode().getName();  //订单模式
            String start_name = order_details.getStart_name(); //出发地点
            String end_name = order_details.getEnd_name();     //目的地
            // A blank destination, as judged by RxTool.isNullString, is shown as a fixed "no
            // destination set" text instead of an empty row.
            if (RxTool.isNullString(end_name)){
                end_name = "未设置目的地";
            }
            String reservation_order = order_details.getReservation_order().getYmdHis(); //预约时间
            // A reservation value of "未设置" (not set) marks an immediate order, so the row shows
            // "实时" (real-time) instead.
            if ("未设置".equals(reservation_order)){
                reservation_order = "实时";
            }
            String paymode = order_details.getPay_mode().getAlias();      //支付方式
            String paychannel = order_details.getPay_channel().getAlias();  //支付通道
            String paytime = order_details.getPay_time().getYmdHis();      //支付时间
            String name = order_details.getConsumer_name();    //客户姓名
            order_details.getConsumer_phone();    //客户电话
            String driverName = order_details.getDriver_real_name();  //司机姓名
            String driverPhone = order_details.getDriver_phone(); //司机电话
            String remarks = order_details.getRemarks(); //订单备注
            if (RxTool.isNullString(remarks)){
                remarks = "暂无备注";
            }
            // The order must match titleStr. For example, index 5 is remarks, shown under "订单备注".
            valueStr = new String[]{billno, order_code, driver_code,ymdHis, mode,remarks, start_name, end_name, reservation_order, paymode, paychannel, paytime,  name, driverName, driverPhone};
            jsonOrderDetails = new ArrayList<>();
            for (int i=0;i<titleStr.length;i++){
                JsonOrderDetails orderDetails = new JsonOrderDetails(titleStr[i],valueStr[i]);
                jsonOrderDetails.add(orderDetails);
            }
            // setNewData replaces the whole list, so a repeated answer shows only the latest rows.
            myOrderDetailsAdapter.setNewData(jsonOrderDetails);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void OnError(String error) {
        WaitDialog.dismiss();
    }

    @Override
    public void OnErrorCode(int code) {
        WaitDialog.dismiss();
    }
}
