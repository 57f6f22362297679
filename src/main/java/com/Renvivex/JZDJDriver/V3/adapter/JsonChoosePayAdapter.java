/*
 * Shows payment channels as checkboxes in item_pay_channel rows. Each box starts from the item's
 * check flag, but a "card" item follows isEnable instead. The pay_type code picks the label and
 * the top drawable. Clicking a disabled channel shows an error toast and unchecks the box.
 * Clicking an enabled one passes the item and its current position to ChoosePayListener, which
 * must be set first. The adapter itself changes no other row's state.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonPayChannel;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class JsonChoosePayAdapter extends BaseQuickAdapter<JsonPayChannel.SelectDataBean, BaseViewHolder> {
    private ChoosePayListener mChoosePayListener;
    private Context mContext;

    public JsonChoosePayAdapter(Context context) {
        super(R.layout.item_pay_channel);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JsonPayChannel.SelectDataBean jsonPayChannel) {
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.mCheck);
        checkBox.setChecked(jsonPayChannel.isCheck());
        String flag = jsonPayChannel.getFlag();
        // For "card" items isEnable overrides isCheck: an enabled card always shows checked, and a
        // disabled one unchecked.
        if ("card".equals(flag)) {
            if (jsonPayChannel.isEnable()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        String pay_type = jsonPayChannel.getPay_type();
        // "faceline" uses the same drawable as "offline". With an unknown pay_type, the label and
        // drawable stay as the layout or an earlier bind at this position left them.
        switch (pay_type) {
            case "online":
                checkBox.setText("线上支付");
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_pay_channel_online_checkbox), null, null);
                break;
            case "offline":
                checkBox.setText("线下支付");
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_pay_channel_offline_checkbox), null, null);
                break;
            case "faceline":
                checkBox.setText("当面付");
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_pay_channel_offline_checkbox), null, null);
                break;
            case "wallet":
                checkBox.setText("余额支付");
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_pay_channel_wallet_checkbox), null, null);
                break;
            case "group":
                checkBox.setText("集团支付");
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_pay_channel_company_checkbox), null, null);
                break;
            case "coin":
                checkBox.setText("九州币支付");
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_pay_channel_coin_checkbox), null, null);
                break;
            case "ebus":
                checkBox.setText("农行支付");
                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_pay_channel_ebus_checkbox), null, null);
                break;
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before its click listener runs, so a disabled channel
                // must be unchecked again here.
                if (!jsonPayChannel.isEnable()) {
                    RxToast.error("此订单不支持该支付方式");
                    checkBox.setChecked(false);
                    return;
                }
                // getItemPosition looks up the item's current index in the data rather than using
                // a position saved at bind time.
                mChoosePayListener.onSelect(jsonPayChannel, getItemPosition(jsonPayChannel));
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * A null listener is ignored, so the previous listener stays in place.
     */
    public void setChoosePayListener(ChoosePayListener choosePayListener) {
        if (choosePayListener != null)
            mChoosePayListener = choosePayListener;
    }

    public interface ChoosePayListener {
        void onSelect(JsonPayChannel.SelectDataBean jsonPayChannel, int position);
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position. Each checkbox therefore keeps the state and drawable bound for
     * that position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
