/*
 * Runs the driver sign-up screen: it checks the phone, verification code, password, confirmation
 * and city fields, then asks the server for a code or submits the account. Server replies come
 * back through OnComplete and OnErrorCode, keyed by method name or error code, and these open the
 * success or already-registered dialogs. The city label can be filled from four places: the saved
 * "city_provice" value at start, the CityLocationActivity result, a getCityTag reply, or the
 * bottom-sheet picker. The picker also writes the chosen city and its tags to preferences. A
 * successful registration hands the phone and password back to the caller with result code 99 and
 * closes the screen.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.LoginCityListAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonLoginCityHeadInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone_edit)
    EditText phone_edit;
    @BindView(R.id.get_verification_tv)
    TextView get_verification_tv;
    @BindView(R.id.phone_error_tv)
    TextView phone_error_tv;
    @BindView(R.id.verify_code_edit)
    EditText verify_code_edit;
    @BindView(R.id.verify_error_tv)
    TextView verify_error_tv;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.eyes)
    ImageView eyes;
    @BindView(R.id.password_error_tv)
    TextView password_error_tv;
    @BindView(R.id.confirm_password_edit)
    EditText confirm_password_edit;
    @BindView(R.id.confirm_eyes)
    ImageView confirm_eyes;
    @BindView(R.id.confirm_password_error_tv)
    TextView confirm_password_error_tv;
    @BindView(R.id.select_city_tv)
    TextView select_city_tv;
    @BindView(R.id.select_city_ll)
    LinearLayout select_city_ll;
    @BindView(R.id.select_city_error_tv)
    TextView select_city_error_tv;
    /**
     * True while the password field shows plain text. It starts false, so the first tap on the eye
     * reveals the password, and each later tap flips it back.
     */
    private boolean isEyesFlag = false;
    /**
     * The same visibility flag as isEyesFlag, but for the confirmation field and the confirm_eyes
     * icon.
     */
    private boolean isConformEyesFlags = false;
    /**
     * Holds the picker dialog built by showCityLists, so that the child-click listener can dismiss
     * it once a city is chosen.
     */
    private CustomDialog cityLits;
    private ExpandableListView city_list_view;
    /**
     * Created on the first opening of the picker and reused on later openings, so it keeps
     * pointing at the same loginHeadCityInfos list.
     */
    private LoginCityListAdapter loginCityListAdapter;
    /**
     * Groups and their child cities for the picker. showCityLists refuses to open while this list
     * is empty.
     */
    private List<JsonLoginCityHeadInfo> loginHeadCityInfos = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_register_driver;
    }

    @Override
    protected void initData() {
        aty_title.setText("欢迎加入蓝鲸出行");
        // The request helper must exist before any click reaches onViewClicked, which calls
        // sendRegisterMsg and registerDriverAccountSubmit on it.
        apiInfo = new ApiInfo(this, this);
        // The city is prefilled from "city_provice", the key the picker writes. If that key is
        // missing, only a toast is shown; the city row opens the picker, and checkUserInfo blocks
        // submission while the label is empty.
        if (!RxTool.isNullString(RxSPTool.getString(this, "city_provice"))) {
            select_city_tv.setText(RxSPTool.getString(this, "city_provice"));
        } else {
            RxToast.error("未获取到定位请选择区域");
        }
    }

    /**
     * One handler serves all six bound clicks. Each branch is gated by isFastClick, so a rapid
     * repeat tap does nothing.
     */
    @OnClick({R.id.back, R.id.eyes, R.id.get_verification_tv, R.id.confirm_eyes, R.id.submit_btn, R.id.select_city_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.eyes:
                if (!isFastClick()) {
                    // Hiding restores the text class with the password variation. Showing sets
                    // only the visible-password variation. The icon and the flag change together
                    // so they stay in step.
                    if (isEyesFlag) {
                        eyes.setImageResource(R.mipmap.ic_eyes_close);
                        password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        isEyesFlag = false;
                    } else {
                        password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        eyes.setImageResource(R.mipmap.ic_eyes);
                        isEyesFlag = true;
                    }
                    // Moves the cursor back to the end of the text after the input type changes,
                    // so typing carries on where it left off.
                    password_edit.setSelection(password_edit.getText().length());
                }
                break;
            case R.id.get_verification_tv:
                if (!isFastClick()) {
                    // A code is requested only after the phone number passes validation. The
                    // resend countdown starts later, in OnComplete, and only once the server
                    // confirms the send.
                    if (checkPhoneNum()) {
                        apiInfo.sendRegisterMsg(phone_edit.getText().toString().trim(), "register_phone_driver");
                    }
                }
                break;
            case R.id.confirm_eyes:
                if (!isFastClick()) {
                    if (isConformEyesFlags) {
                        confirm_eyes.setImageResource(R.mipmap.ic_eyes_close);
                        confirm_password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        isConformEyesFlags = false;
                    } else {
                        confirm_password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        confirm_eyes.setImageResource(R.mipmap.ic_eyes);
                        isConformEyesFlags = true;
                    }
                    confirm_password_edit.setSelection(confirm_password_edit.getText().length());
                }
                break;
            case R.id.submit_btn:
                if (!isFastClick()) {
                    // The progress dialog goes up before the request. It is taken down in
                    // OnComplete for registerDriverAccountSubmit, or in OnErrorCode for code 108.
                    // The four trimmed field values are sent; the city label is checked but not
                    // passed in this call.
                    if (checkUserInfo()) {
                        showProgressDialog("加载中", false, this);
                        apiInfo.registerDriverAccountSubmit(phone_edit.getText().toString().trim(),
                                verify_code_edit.getText().toString().trim(),
                                password_edit.getText().toString().trim(),
                                confirm_password_edit.getText().toString().trim());
                    }
                }
                break;
            case R.id.select_city_ll:
                if (!isFastClick()) {
                    // Request code 0. The picked city comes back through onActivityResult.
                    startActivityForResult(new Intent(this, CityLocationActivity.class), 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as on a back press out of the picker, leaves the city label as it was.
        if (data == null) {
            return;
        }
        String currentCity;
        // Only result code 0 is used. The "currentCity" extra replaces the label text, but unlike
        // the picker dialog nothing is written to preferences here.
        if (resultCode == 0) {
            currentCity = data.getStringExtra("currentCity");
            select_city_tv.setText(currentCity);
        }
    }

    @Override
    public void OnComplete(String method, String s) {
        super.OnComplete(method, s);
        // Replies are matched by substring and each check is a separate if, so a method name
        // containing two of these keys would run both branches.
        if (method.contains("registerSendMsg")) {
            RxToast.error("发送成功");
            RxTool.registerCountDown(get_verification_tv, 60000L, 10L, "重新获取");
        }
        if (method.contains("registerDriverAccountSubmit")) {
            // Closes the dialog opened in onViewClicked before the submit request was sent.
            removeProgressDialog();
            showRegisterSuccess();
        }
        if (method.contains("getCityTag")) {
            try {
                // The reply holds a "data" string that is itself parsed as a JSON object with
                // name, city_tag and an optional service_tag. A missing name or city_tag throws
                // before anything is saved, and the exception is only printed.
                JSONObject object = new JSONObject(s);
                String data = object.getString("data");
                JSONObject json = new JSONObject(data);
                String name = json.getString("name");
                String city_tag = json.getString("city_tag");
                if (!RxTool.isNullString(city_tag)) {
                    RxSPTool.putString(this, "city_tag", city_tag);
                }
                // isNull is true both for an absent key and for a JSON null, so service_tag is
                // saved only when it carries a value.
                if (!json.isNull("service_tag")) {
                    RxSPTool.putString(this, "service_tag", json.getString("service_tag"));
                }
                if (!RxTool.isNullString(name)) {
                    // Only the last path segment is shown. For example, "A/B/C" shows "C". A name
                    // of "/" splits into an empty array, which the length check skips.
                    String[] split = name.split("/");
                    if (split.length != 0) {
                        select_city_tv.setText(split[(split.length - 1)]);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择城市
     */
    private void showCityLists() {
        // Opening the picker with no city data would show an empty sheet, so a toast is shown
        // instead.
        if (loginHeadCityInfos == null || loginHeadCityInfos.size() == 0) {
            RxToast.error("城市列表获取失败，请重新获取");
            return;
        }
        cityLits = CustomDialog.build(this, R.layout.login_city_chose, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                city_list_view = (ExpandableListView) v.findViewById(R.id.city_list_view);
                if (loginCityListAdapter == null) {
                    loginCityListAdapter = new LoginCityListAdapter(loginHeadCityInfos, RegisterActivity.this);
                }
                if (city_list_view != null) {
                    city_list_view.setAdapter(loginCityListAdapter);
                    loginCityListAdapter.notifyDataSetChanged();
                }
                ViewGroup.LayoutParams layoutParams = city_list_view.getLayoutParams();
                // The sheet height is half the screen plus 80. For example, a 1920-pixel screen
                // gives 1040.
                layoutParams.height = RxTool.getScreenHeight(RegisterActivity.this) / 2 + 80;
                city_list_view.setLayoutParams(layoutParams);
                city_list_view.setGroupIndicator(null);
                //遍历所有group,将所有项设置成默认展开
                int groupCount = city_list_view.getCount();
                for (int i = 0; i < groupCount; i++) {
                    city_list_view.expandGroup(i);
                }

                //拦截分组点击，保持展开
                city_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        // Returning true consumes the group tap, so groups cannot be collapsed.
                        return true;
                    }
                });
                city_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                        // i is the group index and i1 the child index in loginHeadCityInfos. The
                        // label and three preference keys are set from that child; initData reads
                        // "city_provice" on the next start.
                        select_city_tv.setText(loginHeadCityInfos.get(i).getHeadList().get(i1).getInclude());
                        RxSPTool.putString(RegisterActivity.this, "city_provice", loginHeadCityInfos.get(i).getHeadList().get(i1).getInclude());
                        RxSPTool.putString(RegisterActivity.this, "city_tag", loginHeadCityInfos.get(i).getHeadList().get(i1).getCity_tag());
                        RxSPTool.putString(RegisterActivity.this, "service_tag", loginHeadCityInfos.get(i).getHeadList().get(i1).getService_tag());
                        // Closes the sheet after the selection has been saved.
                        cityLits.doDismiss();
                        return true;
                    }
                });
            }
        });
        cityLits.setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Full width with wrapped height, pinned to the bottom of the screen.
        cityLits.setAlign(BaseDialog.ALIGN.BOTTOM);
        cityLits.show();
    }

    @Override
    public void OnErrorCode(int code) {
        super.OnErrorCode(code);
        // Code 108 is handled here as a phone number already registered. Every other code goes
        // only to the superclass.
        if (code == 108) {
            //账号已存在
            removeProgressDialog();
            showHasRegister();
        }
    }

    private void showHasRegister() {
        // Shows an informational dialog whose single button just dismisses it.
        CustomDialog.show(this, R.layout.dialog_has_register, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View view) {
                TextView submit_btn = view.findViewById(R.id.submit_btn);
                TextView content_tv = view.findViewById(R.id.content_tv);
                content_tv.setText("手机号已被注册，请更换手机号~");
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT).show();
    }

    /**
     * 显示注册成功的弹框
     */
    private void showRegisterSuccess() {
        // The dialog is not cancelable, so its button is the only way out.
        CustomDialog.show(this, R.layout.dialog_success_register, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View view) {
                TextView submit_btn = view.findViewById(R.id.submit_btn);
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the trimmed phone and password to the calling screen with result
                        // code 99. setResult has to come before finish so that the result is
                        // delivered.
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        intent.putExtra("phone", phone_edit.getText().toString().trim());
                        intent.putExtra("pwd", password_edit.getText().toString().trim());
                        setResult(99, intent);
                        finish();
                        dialog.doDismiss();
                    }
                });
            }
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).show();
    }

    /**
     * 检测手机号
     */
    private boolean checkPhoneNum() {
        // Applies the same two phone rules as the start of checkUserInfo. It hides every other
        // error label, so at most the phone error is visible.
        if (RxTool.isNullString(phone_edit.getText().toString().trim())) {
            //手机号为空
            phone_error_tv.setVisibility(View.VISIBLE);
            confirm_password_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            phone_error_tv.setText("手机号不能为空");
            return false;
        }
        if (!RxTool.isPhoneNumber(phone_edit.getText().toString().trim())) {
            //手机号格式不正确
            phone_error_tv.setVisibility(View.VISIBLE);
            confirm_password_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            phone_error_tv.setText("请输入正确的手机号");
            return false;
        }
        // The number is valid: all error labels are cleared before returning true.
        phone_error_tv.setVisibility(View.GONE);
        confirm_password_error_tv.setVisibility(View.GONE);
        password_error_tv.setVisibility(View.GONE);
        select_city_error_tv.setVisibility(View.GONE);
        verify_error_tv.setVisibility(View.GONE);
        return true;
    }

    /**
     * 判断账号信息
     */
    private boolean checkUserInfo() {
        // The checks run in form order and stop at the first failure. Each failure shows only its
        // own label and hides the other four.
        if (RxTool.isNullString(phone_edit.getText().toString().trim())) {
            //手机号为空
            phone_error_tv.setVisibility(View.VISIBLE);
            confirm_password_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            phone_error_tv.setText("手机号不能为空");
            return false;
        }
        if (!RxTool.isPhoneNumber(phone_edit.getText().toString().trim())) {
            //手机号格式不正确
            phone_error_tv.setVisibility(View.VISIBLE);
            confirm_password_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            phone_error_tv.setText("请输入正确的手机号");
            return false;
        }
        if (RxTool.isNullString(verify_code_edit.getText().toString().trim())) {
            //验证码为空
            phone_error_tv.setVisibility(View.GONE);
            confirm_password_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.VISIBLE);
            verify_error_tv.setText("验证码不能为空");
            return false;
        }
        // Codes shorter than 6 characters after trimming fail; for example, "12345" fails and
        // "123456" passes. Longer codes are not rejected here.
        if (verify_code_edit.getText().toString().trim().length() < 6) {
            //验证码不足6位
            phone_error_tv.setVisibility(View.GONE);
            confirm_password_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.VISIBLE);
            verify_error_tv.setText("请输入正确验证码");
            return false;
        }
        if (RxTool.isNullString(password_edit.getText().toString().trim())) {
            //密码为空
            phone_error_tv.setVisibility(View.GONE);
            confirm_password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.VISIBLE);
            password_error_tv.setText("密码不能为空");
            return false;
        }
        // Only the lower bound is checked: a 5-character password fails, and 6 or more passes this
        // step.
        if (password_edit.getText().toString().trim().length() < 6) {
            //密码小于6位数
            phone_error_tv.setVisibility(View.GONE);
            confirm_password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.VISIBLE);
            password_error_tv.setText("请设置6~20位密码");
            return false;
        }
        // Both values are trimmed before comparing, so "abc123 " matches "abc123".
        if (!confirm_password_edit.getText().toString().trim().equals(password_edit.getText().toString().trim())) {
            //两次密码输入不一致
            phone_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            confirm_password_error_tv.setVisibility(View.VISIBLE);
            confirm_password_error_tv.setText("两次密码输入不一致,请重新输入");
            return false;
        }
        // The city label may be filled by initData, onActivityResult, the picker or a getCityTag
        // reply. The check fails only when none of them has set it.
        if (RxTool.isNullString(select_city_tv.getText().toString())) {
            //城市为空
            phone_error_tv.setVisibility(View.GONE);
            verify_error_tv.setVisibility(View.GONE);
            password_error_tv.setVisibility(View.GONE);
            confirm_password_error_tv.setVisibility(View.GONE);
            select_city_error_tv.setVisibility(View.VISIBLE);
            select_city_error_tv.setText("未获取到当前城市");
            return false;
        }
        // Every check passed, so all error labels are hidden before returning true.
        phone_error_tv.setVisibility(View.GONE);
        verify_error_tv.setVisibility(View.GONE);
        password_error_tv.setVisibility(View.GONE);
        confirm_password_error_tv.setVisibility(View.GONE);
        select_city_error_tv.setVisibility(View.GONE);
        return true;
    }
}
