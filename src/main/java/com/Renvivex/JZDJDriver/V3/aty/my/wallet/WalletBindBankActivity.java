/*
 * Adds or edits the driver's bank card. The mode comes from the intent: when all five card extras
 * are present, the form is pre-filled and the button reads "立即修改"; otherwise it is an empty bind
 * form. The button text then serves as the mode switch. Entering a card number through a dialog
 * sends a lookup, and only the lookup response writes the number into the form and shows or hides
 * the bank logo. Submitting checks three fields, asks for confirmation, then calls the add or edit
 * API. OnComplete tells the three responses apart by request tag and closes the screen after add
 * or edit.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.JinChengVerifyActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.json.BankCardBean;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletBindBankActivity extends BaseActivity {
    @BindView(R.id.my_bank_name)
    EditText myBankName;
    @BindView(R.id.my_bank_edit)
    TextView myBankEdit;
    @BindView(R.id.my_bank_opening)
    EditText myBankOpening;
    @BindView(R.id.bank_name)
    ImageView bankName;
    @BindView(R.id.ok_deposit)
    TextView okDeposit;
    private String bank_card_name;//开户人姓名
    private String bank_card_no;//银行卡号
    private String address;//开户行地址
    private String bank_id;
    private String bank_pic;//开户行图片
    /**
     * Starts as an empty string, so the equals check in the success handler works when the extra
     * is absent.
     */
    private String jin_cheng ="";//是否跳转进成支付验证
    /**
     * The number from the last confirmed input dialog, held until the lookup response writes it
     * into myBankEdit.
     */
    private String editInputStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet_bank;
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this,this);
        getBackData();
    }

    private void getBackData() {
        bank_card_name = getIntent().getStringExtra("bank_card_name");
        bank_card_no = getIntent().getStringExtra("bank_card_no");
        address = getIntent().getStringExtra("address");
        bank_id = getIntent().getStringExtra("bank_id");
        bank_pic = getIntent().getStringExtra("bank_pic");
        // Only overwritten by a non-empty extra, so jin_cheng never becomes null.
        if(!RxTool.isNullString(getIntent().getStringExtra("jin_cheng"))){
            jin_cheng =  getIntent().getStringExtra("jin_cheng");
        }
        // If any one extra is null or empty, the screen stays in bind mode with empty fields, even
        // when the others were passed.
        if(RxTool.isNullString(bank_card_name) || RxTool.isNullString(bank_card_no) || RxTool.isNullString(address)
        || RxTool.isNullString(bank_id) || RxTool.isNullString(bank_pic)){
            aty_title.setText("绑定银行卡");
        }else{
            bankName.setVisibility(View.VISIBLE);
            myBankName.setText(bank_card_name);
            myBankEdit.setText(bank_card_no);
            myBankOpening.setText(address);
            DeviceUtils.GlideImg(this,bank_pic,bankName);
            // This text is what showAllInfoDialog later reads to choose the edit call over the add
            // call.
            okDeposit.setText("立即修改");
            aty_title.setText("修改银行卡");
        }


    }

    @Override
    public void OnComplete(String TAG, String response) {
        super.OnComplete(TAG, response);
        if (TAG.contains("validateAndCacheCardInfo")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when the key is absent, and the catch then skips the card
                // number update below as well.
                String validated = jsonObject.getString("validated");
                //设置银行卡号
                myBankEdit.setText(editInputStr);
                //开户行
                if ("false".equals(validated)) {
                    bankName.setVisibility(View.GONE);
                } else {
                    // Any value other than "false" is treated as valid; the returned bank code is
                    // added to the logo image address.
                    String bank = jsonObject.getString("bank");
                    //显示银行logo
                    bankName.setVisibility(View.VISIBLE);
                    DeviceUtils.GlideImg(this, "https://apimg.alipay.com/combo.png?d=cashier&t=" +bank, bankName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (TAG.contains("addBankCardSubmit")) {
            //提交绑定信息

            try {
                JSONObject jsonObject = new JSONObject(response);
                BankCardBean bankCardBean = gson.fromJson(response, BankCardBean.class);
                // Copied to a final local so the delayed runnable below can use it after this
                // method returns.
                final String driver_bank_card_code = bankCardBean.getData().getDriver_bank_card_code();
                CustomDialog.show(this, R.layout.dialog_bind_bank_success, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog,View v) {
                        final Handler handler = new Handler();
                        // The success dialog stays up for 1000 ms before it closes and the screen
                        // finishes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.doDismiss();
                                // In "submit" mode the card number, card code and address go back
                                // to the caller as a result with code 0. Otherwise the app routes
                                // to the bank page with isJinCheng set to "1". Both paths finish
                                // the activity.
                                if (jin_cheng.equals("submit")){
                                    Intent intent = new Intent(WalletBindBankActivity.this, JinChengVerifyActivity.class);
                                    intent.putExtra("addBankCardSubmit","addBankCardSubmit");
                                    intent.putExtra("bankNumber",myBankEdit.getText().toString());
                                    intent.putExtra("driver_bank_card_code",driver_bank_card_code);
                                    intent.putExtra("address",myBankOpening.getText().toString());
                                    WalletBindBankActivity.this.setResult(0, intent);

                                }else{
                                    ARouter.getInstance()
                                            .build("/mybank/MyBankAty")
                                            .withString("isJinCheng","1")
                                            .navigation();
                                }
                                finish();
                            }
                        }, 1000);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (TAG.contains("editBankCardSubmit")) {
            //修改绑定信息
            RxToast.error("修改成功");
            finish();

        }
    }

    private void showUserDialog() {
        InputDialog.show(this, "提示", "请输入银行卡号", "确定", "取消")
                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        // An empty entry sends nothing and leaves the card field as it was.
                        if (!RxTool.isNullString(inputStr)) {
                            editInputStr = inputStr;
                            showProgressDialog("加载中...", true, WalletBindBankActivity.this);
                            apiInfo.getBankName(inputStr);
                        }
                        return false;
                    }
                })
                .setInputInfo(new InputInfo()
                        .setInputType(InputType.TYPE_CLASS_NUMBER))
                .setInputText(myBankEdit.getText().toString())
        ;
    }

    @OnClick({R.id.back_tv, R.id.my_bank_edit, R.id.ok_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                // The back button ignores rapid repeat taps through isFastClick before finishing.
                if (isFastClick())
                    return;
                finish();
                break;
            case R.id.my_bank_edit:
                showUserDialog();
                break;
            case R.id.ok_deposit:
                // Holder name, card number and bank address are checked in that order; any blank
                // one shows the same reminder dialog and nothing is sent.
                if (RxTool.isNullString(myBankName.getText().toString().trim())) {
                    showRemarksDialog();
                } else if (RxTool.isNullString(myBankEdit.getText().toString().trim())) {
                    showRemarksDialog();
                } else if (RxTool.isNullString(myBankOpening.getText().toString().trim())) {
                    showRemarksDialog();
                } else {
                    //加载dialog,提交银行信息
                    showAllInfoDialog();
                }
                break;
        }
    }

    private void showAllInfoDialog() {
        CustomDialog.show(this, R.layout.dialog_bind_bank_name_remarks, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog,View v) {
                v.findViewById(R.id.sure_btn).setOnClickListener(v1 -> {
                    dialog.doDismiss();
                    // Only the exact text "立即绑定" sends an add request; any other button text edits
                    // the card with the bank_id taken from the intent.
                    if ("立即绑定".equals(okDeposit.getText().toString().trim())) {
                        //绑定
                        showProgressDialog("加载中...", true, WalletBindBankActivity.this);
                        apiInfo.addBankCardSubmit(myBankName.getText().toString().trim(),
                                myBankEdit.getText().toString().trim(), myBankOpening.getText().toString().trim());
                    } else {
                        //修改银行卡数据
                        showProgressDialog("加载中...", true, WalletBindBankActivity.this);
                        apiInfo.editBankCardSubmit(bank_id, myBankName.getText().toString().trim(),
                                myBankEdit.getText().toString().trim(), myBankOpening.getText().toString().trim());
                    }
                });
                v.findViewById(R.id.cancel_btn).setOnClickListener(v12 -> {
                    dialog.doDismiss();
                });
            }
        });
    }

    /**
     * Reminder dialog whose only button closes it.
     */
    private void showRemarksDialog() {
        CustomDialog.show(this, R.layout.dialog_bind_bank_remarks, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog,View v) {
                v.findViewById(R.id.sure_btn).setOnClickListener(v1 -> {
                    dialog.doDismiss();
                });
            }
        });
    }

}
