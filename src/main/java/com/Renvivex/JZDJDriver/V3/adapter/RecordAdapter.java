/*
 * Binds driver cash records to record_item rows: the amount with a yuan suffix, the status alias
 * as colored text, and the date from getTime().getYmd(). The status alias picks the text color.
 * For rejected entries it also makes the reason view tappable, opening a dialog with the remarks.
 * Rows alternate their background by adapter position. The AppCompatActivity passed in is used for
 * color lookup and as the dialog host.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverCashList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

public class RecordAdapter extends BaseQuickAdapter<JsonDriverCashList.DataBean.ResultBean, BaseViewHolder> {
    private AppCompatActivity context;
    public RecordAdapter(AppCompatActivity context) {
        super(R.layout.record_item);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, JsonDriverCashList.DataBean.ResultBean item) {
        helper.setText(R.id.amount, item.getAmount()+"元");
        TextView textView = helper.findView(R.id.user_bank_address);
        TextView reason = helper.findView(R.id.reason);
        LinearLayout top_line = helper.findView(R.id.top_line);
        // "驳回" (rejected) gives red text and a tappable reason view. "待审" (pending) gives yellow
        // and "通过" (approved) gives the base color, and both hide the reason. Any other alias
        // leaves color and reason visibility as this reused view last had them.
        if("驳回".equals(item.getStatus().getAlias())){
            reason.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.red));
            reason.setOnClickListener(view -> {
                // The cancel button is hidden and the submit button becomes "知道了" ("got it").
                // Because setCancelable(false), only that button dismisses the dialog. The dialog
                // spans the full width.
                CustomDialog.show(context, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                        // Prefixes "驳回原因:" ("rejection reason") to the remarks of the item this
                        // row was bound to.
                        tv_content.setText("驳回原因:" +item.getRemarks());
                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            });
        }else if("待审".equals(item.getStatus().getAlias())){
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorYellow));
            reason.setVisibility(View.GONE);
        }else if("通过".equals(item.getStatus().getAlias())){
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorBase));
            reason.setVisibility(View.GONE);
        }
        // Position 0, 2, 4 and so on get colorActivityBg, and odd positions get white. This gives
        // striped rows.
        if(helper.getAdapterPosition()%2==0){
            top_line.setBackgroundResource(R.color.colorActivityBg);
        }else{
            top_line.setBackgroundResource(R.color.colorWhite);
        }
        // The status text is set in every case, including aliases that match none of the branches
        // above.
        textView.setText(item.getStatus().getAlias());
        helper.setText(R.id.time, item.getTime().getYmd());
    }


}
