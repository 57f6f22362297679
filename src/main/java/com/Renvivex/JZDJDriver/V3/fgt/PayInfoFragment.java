/*
 * Shows one order's fee and trip breakdown as a vertical list of label/value rows. newInstance
 * stores the order code in the arguments, and onCreate reads it back. onActivityCreated shows a
 * wait dialog, requests the order details through ApiInfo with this fragment as listener, and sets
 * up the RecyclerView and adapter. OnComplete parses the reply with gson and formats each field of
 * the order synchronization object into a string. It then pairs those strings by index with fixed
 * labels and hands the rows to the adapter, and each listener callback dismisses the dialog.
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
import com.Renvivex.JZDJDriver.V3.json.JsonPayInfo;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.view.RecycleViewDivider;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class PayInfoFragment extends BaseFragment implements HttpListener {

    /**
     * Assigned by PayInfoFragment_ViewBinding, not by this class, and set back to null by its
     * unbind.
     */
    @BindView(R.id.pay_info_recycle)
    RecyclerView pay_info_recycle;

    private MyOrderDetailsAdapter myOrderDetailsAdapter;
    private List<JsonOrderDetails>  jsonOrderDetails;
    private ApiInfo apiInfo;
    private String order_code;
    /**
     * Row labels, shown in this order; entry i is paired with valueStr[i] in OnComplete, so
     * adding, removing or reordering one here needs the same change in the valueStr array, which
     * also has 28 entries.
     */
    private String[] titleStr = {"附加服务费","等待减免","返程费","恶劣天气费用","乘客加价","垫付费用","代叫费","渠道优惠金额","优惠费用","优惠卡费用","总费用","超远距离附加费用","起步价","等待费用","等待耗时","额外距离费用","司机超时减免金额","司机加速包金额","额外耗时费用","实际到达地","实际出发地","圈内总距离","圈内总耗时","总距离","总耗时","圈外距离","本次同步时间","线下优惠金额"};
    /**
     * Rebuilt on each successful response; an entry is null when the server object lacks that
     * field.
     */
    private String[] valueStr;
    protected int getLayout() {
        return R.layout.fragment_pay_info;
    }

    /**
     * The order code travels in the arguments Bundle under "order_code", so it survives
     * re-creation of the fragment, where a constructor argument would be lost.
     */
    public static PayInfoFragment newInstance(String order_code) {
        PayInfoFragment fragment = new PayInfoFragment();
        Bundle args = new Bundle();
        args.putString("order_code",order_code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is created without newInstance, order_code stays
        // null and that null is sent with the request.
        if (getArguments() != null) {
            order_code = getArguments().getString("order_code");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception in this block, including a ClassCastException when the host is not an
        // AppCompatActivity, is only printed.
        try {
            apiInfo=new ApiInfo(getActivity(),this);
            // The dialog needs a live activity; when the check reports the activity destroyed, the
            // request still goes out, just without a dialog.
            if (!DeviceUtils.isDestroy(getActivity())){
                WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(true);
            }
            // Results come back through this fragment's HttpListener methods because it was passed
            // to ApiInfo; OnComplete writes into myOrderDetailsAdapter, so that field must be
            // assigned by the time a response is handled.
            apiInfo.getDriverOrderDetails(order_code,"0","1","0");

            myOrderDetailsAdapter=new MyOrderDetailsAdapter();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            pay_info_recycle.setLayoutManager(linearLayoutManager);
            pay_info_recycle.setAdapter(myOrderDetailsAdapter);
            pay_info_recycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.view_bg)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnComplete(String method, String s) {

        try {
            // Dismissed first, so the dialog closes even when parsing below throws or returns
            // early.
            WaitDialog.dismiss();
            JsonPayInfo jsonPayInfo=gson.fromJson(s,JsonPayInfo.class);
            JsonPayInfo.DataBean data = jsonPayInfo.getData();
            // A reply without data or without order_synchronization leaves the list unchanged and
            // shows no message.
            if (data == null){
                return;
            }
            JsonPayInfo.DataBean.OrderSynchronizationBean order_synchronization = data.getOrder_synchronization();
            if (order_synchronization == null){
                return;
            }
            // Each field below follows one pattern: null when the server object lacks it,
            // otherwise formatted; money values get a yuan suffix by string concatenation, e.g. a
            // val of "35" becomes "35元".
            String preStr = null;
            if (order_synchronization.getPreferential_amount() != null){
                preStr = order_synchronization.getPreferential_amount().getVal()+"元";
            }
            String serStr = null;
            if (order_synchronization.getAdditional_services_amount() != null){
                serStr = order_synchronization.getAdditional_services_amount().getVal()+"元";
            }
            String conStr = null;
            if (order_synchronization.getConsumer_bear() != null){
                conStr = order_synchronization.getConsumer_bear().getVal()+"元";
            }
            String advStr = null;
            if (order_synchronization.getAdvance_payment_amount() != null){
                advStr = order_synchronization.getAdvance_payment_amount().getVal()+"元";
            }
            String finissStr = null;
            if (order_synchronization.getFinish_amount() != null){
                finissStr = order_synchronization.getFinish_amount().getVal()+"元";
            }
            String areStr = null;
            if (order_synchronization.getFar_area_amount() != null){
                areStr = order_synchronization.getFar_area_amount().getVal()+"元";
            }
            String startingStr = null;
            if (order_synchronization.getStarting_amount() != null){
                startingStr = order_synchronization.getStarting_amount().getVal()+"元";
            }

            //等待费用
            String waitStr = null;
            if (order_synchronization.getWait_amount() != null){
                waitStr = order_synchronization.getWait_amount().getVal()+"元";
            }

            //等待耗时
            String waitDraStr = null;
            if (order_synchronization.getWait_duration() != null){
                // The value is parsed as an int before AMapUtil formats it; a non-integer such as
                // "12.5" throws NumberFormatException, which aborts the whole update at the catch
                // below, so the adapter keeps its previous rows.
                waitDraStr = AMapUtil.getMiniateTime(Integer.parseInt(order_synchronization.getWait_duration().getVal()));
            }

            //额外距离费用
            String distStr = null;
            if (order_synchronization.getDistance_amount() != null){
                distStr = order_synchronization.getDistance_amount().getVal()+"元";
            }
            String durStr = null;
            if (order_synchronization.getDuration_amount() != null){
                durStr = order_synchronization.getDuration_amount().getVal()+"元";
            }
            String coorEndStr = null;
            if (order_synchronization.getCoordinate_end_name() != null){
                coorEndStr = order_synchronization.getCoordinate_end_name().getVal();
            }
            String coorStaStr = null;
            if (order_synchronization.getCoordinate_start_name() != null){
                coorStaStr = order_synchronization.getCoordinate_start_name().getVal();
            }
            String freeAreaDistanceStr = null;
            if (order_synchronization.getFree_area_distance() != null){
                // Distances are parsed as doubles, so decimals pass here unlike the duration
                // fields; empty or non-numeric text still throws and aborts the update.
                freeAreaDistanceStr = AMapUtil.getFriendlyLength(Double.parseDouble(order_synchronization.getFree_area_distance().getVal()));
            }
            String freeAreaDurationStr = null;
            if (order_synchronization.getFree_area_duration() != null){
                freeAreaDurationStr = AMapUtil.getMiniateTime(Integer.parseInt(order_synchronization.getFree_area_duration().getVal()));
            }
            String onWayDistanceStr = null;
            if (order_synchronization.getOn_way_distance() != null){
                onWayDistanceStr = AMapUtil.getFriendlyLength(Double.parseDouble(order_synchronization.getOn_way_distance().getVal()));
            }
            String onWayDurationStr = null;
            if (order_synchronization.getOn_way_duration() != null){
                onWayDurationStr = AMapUtil.getMiniateTime(Integer.parseInt(order_synchronization.getOn_way_duration().getVal()));
            }

            String unFreeAreaDistanceStr = null;
            if (order_synchronization.getUn_free_area_distance() != null){
                unFreeAreaDistanceStr = AMapUtil.getFriendlyLength(Double.parseDouble(order_synchronization.getUn_free_area_distance().getVal()));
            }
            //本次同步时间
            String timeStr = null;
            if (order_synchronization.getSynchro_time() != null){
                // Unlike the other fields, getVal here returns an object, and its getYmdHis
                // supplies the display string.
                timeStr =  order_synchronization.getSynchro_time().getVal().getYmdHis();
            }

            //优惠卡费用
            String cardStr = null;
            if (order_synchronization.getCard_amount() != null){
                cardStr =  order_synchronization.getCard_amount().getVal()+"元";
            }

            //渠道优惠金额
            String conFerStr = null;
            if (order_synchronization.getConsumer_offer() != null){
                conFerStr= order_synchronization.getConsumer_offer().getVal()+"元";
            }

            String reductionStr = null;
            if (order_synchronization.getReduction_fee() != null){
                reductionStr = order_synchronization.getReduction_fee().getVal()+"元";
            }
            String dynamicStr = null;
            if (order_synchronization.getDynamic_markup_amount() != null){
                dynamicStr = order_synchronization.getDynamic_markup_amount().getVal()+"元";
            }
            String returnTripFeeStr = null;
            if (order_synchronization.getReturn_trip_fee() != null){
                returnTripFeeStr = order_synchronization.getReturn_trip_fee().getVal()+"元";
            }

            String sleetfeeStr = null;
            if (order_synchronization.getSleet_fee() != null){
                sleetfeeStr = order_synchronization.getSleet_fee().getVal()+"元";
            }

            String delayReductionFeeStr = null;
            if (order_synchronization.getDelay_reduction_fee() != null){
                delayReductionFeeStr = order_synchronization.getDelay_reduction_fee().getVal()+"元";
            }
            String offCardStr = null;
            if (order_synchronization.getOffline_card_amount() != null){
                offCardStr = order_synchronization.getOffline_card_amount().getVal()+"元";
            }
            String delayFeeStr = null;
            if (order_synchronization.getDelay_fee() != null){
                delayFeeStr = order_synchronization.getDelay_fee().getVal()+"元";
            }
            // The loop below indexes this array by titleStr.length, so a shorter array throws
            // ArrayIndexOutOfBoundsException (caught, no update) and any extra entries are
            // ignored.
            valueStr = new String[]{serStr, reductionStr, returnTripFeeStr, sleetfeeStr, dynamicStr, advStr, conStr, conFerStr, preStr, cardStr, finissStr, areStr, startingStr, waitStr, waitDraStr, distStr, delayReductionFeeStr, delayFeeStr, durStr, coorEndStr, coorStaStr, freeAreaDistanceStr, freeAreaDurationStr, onWayDistanceStr, onWayDurationStr, unFreeAreaDistanceStr, timeStr,offCardStr};
            jsonOrderDetails = new ArrayList<>();
            for (int i = 0; i < titleStr.length; i++) {
                JsonOrderDetails jsonOrderDetails1 = new JsonOrderDetails(titleStr[i], valueStr[i]);
                jsonOrderDetails.add(jsonOrderDetails1);
            }

            // Replaces whatever the adapter showed before; a later response replaces it again.
            myOrderDetailsAdapter.setNewData(jsonOrderDetails);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void OnError(String s) {
        // Failure paths only close the dialog; the list stays as it was and nothing is shown to
        // the user.
        WaitDialog.dismiss();
    }

    @Override
    public void OnErrorCode(int i) {
        // Same handling as OnError: the dialog closes, and the status code is neither shown nor
        // stored.
        WaitDialog.dismiss();
    }


}
