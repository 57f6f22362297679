/*
 * Runs the first step of changing the driver's phone number. It shows the current number from the
 * "phone" intent extra and requests an SMS code for it, both on creation and when showContent
 * runs. It collects the code from the split input box and sends it for validation. When the server
 * replies, OnComplete either opens ChangePhoneTwoActivity or starts a resend countdown on the
 * get-code button.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;

public class ChangePhoneOneActivity extends BaseActivity {

    @BindView(R.id.send_msg)
    TextView sendMsg;
    @BindView(R.id.chang_old_phone)
    TextView changOldPhone;
    @BindView(R.id.set_box)
    SplitEditText set_box;
    private String phone;
    /**
     * Starts empty so that tapping next before any code is entered hits the empty-code check. It
     * holds the last complete entry reported by the input box.
     */
    private String phone_code="";

    @BindView(R.id.get_code)
    TextView getCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone_one;
    }

    @Override
    protected void initData() {
        aty_title.setText("验证旧手机号");
        apiInfo = new ApiInfo(this, this);
        phone = this.getIntent().getStringExtra("phone");
        changOldPhone.setText("+86 " + phone);


        // phone_code is updated only when the box reports that input is complete, so partial
        // entries never reach validation.
        set_box.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
            // 输入完成后保存
            @Override
            public void onTextInputCompleted(String finalText) {
                phone_code = finalText;
            }
        });

    }


    @OnClick({R.id.get_code, R.id.next, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                // The "old_phone_driver" type marks the code request as one for the current
                // number. The reply arrives in OnComplete under an api name containing "sendMsg".
                apiInfo.sendMsg(phone, "old_phone_driver");
                break;
            case R.id.next:
                // This blocks the validation request when no complete code has been entered.
                if(RxTool.isNullString(phone_code)){
                    RxToast.error("验证码不能为空");
                    return;

                }
                apiInfo.valiOldPhone(phone_code);
                break;
        }
    }

    @Override
    public void OnComplete(String apiName, String result) {
        super.OnComplete(apiName, result);
        // Replies are told apart by a substring of the api name. A successful old-number check
        // moves on to the second step, and this screen stays on the back stack.
        if (apiName.contains("validationOldPhone")) {
            startActivity(new Intent(this, ChangePhoneTwoActivity.class));
        } else if (apiName.contains("sendMsg")) {
            RxToast.error("发送成功");
            // The countdown runs for 60 000 ms on the get-code button, which is used again as the
            // resend control.
            RxTool.registerCountDown(getCode, 60 * 1000L, 10L, "重新获取");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code request uses apiInfo and the bound label right after super.onCreate, so both
        // must already be set by then. In this class apiInfo is assigned only in initData.
        if (!RxTool.isNullString(changOldPhone.getText().toString().trim())) {
            apiInfo.sendMsg(phone, "old_phone_driver");
        }

    }

    @Override
    public void showContent() {
        super.showContent();
        if (!RxTool.isNullString(changOldPhone.getText().toString().trim())) {
            apiInfo.sendMsg(phone, "old_phone_driver");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxTool.cancle();

    }
}
