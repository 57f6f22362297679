/*
 * Screen for changing the account password. Each of the two password fields has an eye icon that
 * toggles it between masked and plain text, and the confirm button checks that both fields are
 * non-empty after trimming before asking for confirmation. When the user confirms dialog code 1, a
 * progress dialog is shown and apiInfo sends the old and new passwords; OnComplete then shows a
 * toast and closes the screen.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;

public class ChangePwdActivity extends BaseActivity {


    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.eyes)
    ImageView eyes;
    @BindView(R.id.old_eyes)
    ImageView old_eyes;
    /**
     * True while the matching field shows plain text; both start false, so the first tap on each
     * eye icon reveals its field.
     */
    private boolean newEyesFlag=false;
    private boolean oldEyesFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        aty_title.setText("修改密码");
        // apiInfo is created here and is what onDialogOk later uses to submit the change.
        apiInfo=new ApiInfo(this,this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change;
    }


    @OnClick({R.id.aty_back, R.id.chang_ok_btn, R.id.eyes,R.id.old_eyes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_back:
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.old_eyes:
                if (oldEyesFlag) {
                    old_eyes.setImageResource(R.drawable.ic_eyes_close);
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    oldEyesFlag=false;
                }else {
                    old_eyes.setImageResource(R.drawable.ic_eyes);
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    oldEyesFlag=true;
                }
                // Returns the caret to the end of the text after the input type is swapped.
                oldPwd.setSelection(oldPwd.getText().length());
                break;
            case R.id.eyes:
                if (newEyesFlag) {
                    eyes.setImageResource(R.drawable.ic_eyes_close);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newEyesFlag=false;
                }else {
                    eyes.setImageResource(R.drawable.ic_eyes);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newEyesFlag=true;
                }
                newPwd.setSelection(newPwd.getText().length());
                break;
            case R.id.chang_ok_btn:
                // Values are trimmed before the check, so a field holding only spaces counts as
                // empty; the same trimmed text is what onDialogOk submits.
                if (RxTool.isNullString(oldPwd.getText().toString().trim())) {
                    RxToast.error("旧密码不能为空");
                } else if (RxTool.isNullString(newPwd.getText().toString().trim())) {
                    RxToast.error("新密码不能为空");
                } else {
                    // The final argument 1 is the code onDialogOk checks, so the request goes out
                    // only after the user confirms.
                    showMyDialog("确定修改密码?", "确定", "我再想想", this,1);
                }
                break;
        }
    }

    @Override
    public void OnComplete(String where, String result) {
        // Runs for any where value and always reports success and closes the activity; nothing in
        // result is read.
        super.OnComplete(where, result);
        RxToast.error("修改成功");
        finish();
    }

    @Override
    public void onDialogOk(int where) {
        if (where==1) {
            showProgressDialog("密码修改中...",true,this);
            //修改密码
            apiInfo.editPasswordSubmit(oldPwd.getText().toString().trim(),newPwd.getText().toString().trim());
        }
    }
}
