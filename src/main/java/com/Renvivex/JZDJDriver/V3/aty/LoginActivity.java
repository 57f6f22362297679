/*
 * Login screen for drivers: it restores saved credentials, checks that the agreement is accepted,
 * checks phone, password and area, and then sends the login request through ApiInfo. Server
 * replies come back through OnComplete, split by tag: a login reply stores the token and opens the
 * main screen; a city-list reply fills the grouped list shown in a bottom dialog; a city-tag reply
 * fills the area field. onCreate checks that GPS is on before asking for location permissions and
 * starting KeepLiveService. If GPS is off, it sends the user to system settings, and
 * onActivityResult picks up the flow when they return.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.LoginCityListAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleLogin;
import com.Renvivex.JZDJDriver.V3.event.EventLatLng;
import com.Renvivex.JZDJDriver.V3.json.JsonLogin;
import com.Renvivex.JZDJDriver.V3.json.JsonLoginCityHeadInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonLoginCityInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.Notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseNoTitleLogin implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.eyes)
    ImageView eyes;

    @BindView(R.id.remb_pwd)
    AppCompatCheckBox rembPwd;

    @BindView(R.id.agree_xy)
    AppCompatCheckBox agreeXy;

    @BindView(R.id.login_phone)
    EditText loginPhone;

    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.select_city)
    TextView select_city;

    @BindView(R.id.phone_num_cl)
    ConstraintLayout phone_num_cl;

    @BindView(R.id.phone_pwd_cl)
    ConstraintLayout phone_pwd_cl;

    private ApiInfo apiInfo;
    /**
     * Set by the agreement checkbox listener; login is refused while this is false.
     */
    private boolean isXyFlag=false;
    /**
     * Defaults to true, so credentials are saved after a successful login unless the remember
     * checkbox fires an unchecked change.
     */
    private boolean isRemFlag=true;
    /**
     * Tracks whether the password is currently shown as plain text; the eye button flips it on
     * each press.
     */
    private boolean isEyesFlag=false;
    private boolean isLocationSuccess=true;
    private CustomDialog cityLits;
    private ExpandableListView city_list_view;
    private LocationManager locationManager;
    private LoginCityListAdapter loginCityListAdapter;
    /**
     * Shared by the city-list parser, the adapter and the child-click handler. It is cleared and
     * refilled in place, so an adapter built on an earlier response still sees the new groups.
     */
    private List<JsonLoginCityHeadInfo> loginHeadCityInfos = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Full-screen mode with the system bars hidden, for the whole login screen.
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        apiInfo = new ApiInfo(this, this);

        agreeXy.setOnCheckedChangeListener(this);
        rembPwd.setOnCheckedChangeListener(this);
        // Limits the phone field to 11 characters; the login check rejects fewer than 11, so
        // exactly 11 are needed.
        InputFilter[] filter ={new InputFilter.LengthFilter(11)};
        loginPhone.setFilters(filter);
        String sp_userPhone=RxSPTool.getString(this,"sp_userPhone");
        String sp_userPwd=RxSPTool.getString(this,"sp_userPwd");
        // Only non-empty saved values are restored, so fields stay blank on a first launch or
        // after remberPwd removed them.
        if (!RxTool.isNullString(sp_userPhone)){
            loginPhone.setText(RxSPTool.getString(this,"sp_userPhone"));
        }
        if (!RxTool.isNullString(sp_userPwd)){
            loginPwd.setText(sp_userPwd);
        }
        initView();

    }

    /**
     * Both focus listeners swap the same pair of backgrounds, so the focused field always has the
     * selected shape and the other has the unselected one.
     */
    private void initView() {
        loginPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    phone_num_cl.setBackground(getResources().getDrawable(R.drawable.login_edit_select_shape));
                    phone_pwd_cl.setBackground(getResources().getDrawable(R.drawable.login_edit_unselect_shape));

                }
            }
        });

        loginPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    phone_num_cl.setBackground(getResources().getDrawable(R.drawable.login_edit_unselect_shape));
                    phone_pwd_cl.setBackground(getResources().getDrawable(R.drawable.login_edit_select_shape));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1024 comes back from the location settings screen, which may return no data, so
        // only other request codes bail out on a null intent.
        if (data==null && requestCode!=1024){
            return;
        }
        // Any request except 1024 with result code 0 takes this branch and reads "currentCity".
        // The 99 branch runs only when the result code is not 0.
        if (requestCode!=1024 && resultCode==0){//当前定位城市
            String cityName = data.getStringExtra("currentCity");
            select_city.setText(cityName);
        }else if (99 ==requestCode){//注册成功
            loginPhone.setText(data.getStringExtra("phone"));
            loginPwd.setText(data.getStringExtra("pwd"));
        }else if (1024==requestCode){
            try {
                // After the user returns from settings, GPS is checked again; if it is now on, the
                // permission request starts here rather than in onCreate.
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!ok) {
                    Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
                }else {
                    initPermission();
                }
            } catch (Exception e) {
            }
        }
    }





    @OnClick({R.id.main_insurance_agreement,R.id.main_liability,R.id.tv_xieyi
    ,R.id.driver_register_tv,R.id.select_city,R.id.login_btn,R.id.eyes,R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.driver_register_tv:
                // Each case first checks isFastClick, so a rapid second tap on the same control is
                // ignored.
                if (isFastClick()){
                  return;
                }
                String cityName = select_city.getText().toString().trim();
                // The text is compared with the default prompt, so an area must be chosen before
                // registering or logging in.
                if ("请选择区域".equals(cityName)){
                    RxToast.error("请选择区域");

                }else {
                    // Request code 99 makes onActivityResult copy the newly registered phone and
                    // password into the fields.
                    startActivityForResult(new Intent(this, RegisterActivity.class),99);
                }
                break;
            case R.id.select_city://选择城市
              if (isFastClick()){
                return;
              }
              // Request code 0 returns the picked city, which onActivityResult writes into
              // select_city.
              startActivityForResult(new Intent(this, CityLocationActivity.class), 0);

            break;
            case R.id.eyes://眼睛
                if (isFastClick()){
                    return;
                }
                if (isEyesFlag){
                    eyes.setImageResource(R.mipmap.ic_eyes_close);
                    loginPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    isEyesFlag=false;
                }else {
                    // Switching the input type can move the cursor, so the selection below puts it
                    // back at the end of the text.
                    loginPwd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyes.setImageResource(R.mipmap.ic_eyes);
                    isEyesFlag=true;
                }
                Editable editableText = loginPwd.getText();
                loginPwd.setSelection(editableText.length());
            break;
            case R.id.login_btn://登陆
                if (isFastClick()){
                    return;
                }
                // Checks run in order (agreement, phone length, password length 6 to 20 after
                // trimming, area), and the first failure shows an error and stops. For example, a
                // 5-character password fails at the length check.
                if (!isXyFlag){
                    RxToast.error("请阅读并同意用户协议及隐私政策后登录");
                    return;
                }
                if (loginPhone.getText().toString().trim().length()<11){
                    RxToast.error("请输入正确手机号");
                    return;
                }
                if (loginPwd.getText().toString().trim().length()<6 ||loginPwd.getText().toString().trim().length()>20){
                    RxToast.error("请输入正确密码");
                    return;
                }
                String cityName1 = select_city.getText().toString().trim();
                if ("请选择区域".equals(cityName1)){
                    RxToast.error("请选择区域");
                    return;
                }
                // The progress dialog is shown before the request; the reply arrives in OnComplete
                // with a tag containing "loginSubmit".
                showProgressDialog("登录中",false,this);
                apiInfo.requestLogin(loginPhone.getText().toString().trim(),loginPwd.getText().toString().trim());
            break;
            case R.id.tv_xieyi://xieyi
                if (isFastClick()){
                    return;
                }
                // Each document link opens the same routed page; only the title and URL extras
                // differ.
                ARouter.getInstance()
                        .build("/share/ShareUrl")
                        .withString("title","用户协议")
                        .withString("url","https://h5.service.example/#/pages/register/legal")
                        .navigation();

            break;
            case R.id.main_insurance_agreement:
                if (isFastClick()){
                    return;
                }
                ARouter.getInstance()
                        .build("/share/ShareUrl")
                        .withString("title","保险责任及赔付标准")
                        .withString("url","https://h5.service.example/#/pages/register/insurance")
                        .navigation();

            break;
            case R.id.main_liability:
                if (isFastClick()){
                    return;
                }
                ARouter.getInstance()
                        .build("/share/ShareUrl")
                        .withString("title","免责条款")
                        .withString("url","https://h5.service.example/#/pages/register/Disclaimer")
                        .navigation();

            break;
            case R.id.tv_privacy:
                if (isFastClick()){
                    return;
                }
                ARouter.getInstance()
                        .build("/share/ShareUrl")
                        .withString("title","隐私政策")
                        .withString("url","https://h5.service.example/#/pages/register/privacy")
                        .navigation();

            break;
        }
    }

    @Override
    public void OnComplete(String tag, String info) {
        super.OnComplete(tag, info);
        if (tag.contains("loginSubmit")){
            // The token is stored only when present and non-empty. Credentials are then saved or
            // cleared, the main screen opens and this activity finishes.
            JsonLogin jsonLogin = gson.fromJson(info, JsonLogin.class);
            String token=jsonLogin.getData().getAccess_token();
            if (token!=null&&!token.isEmpty()){
                RxSPTool.putString(this,"token",token);
            }
            remberPwd();
            ARouter.getInstance()
                .build("/app/MainAty")
                .navigation();
            finish();
        }
        if (tag.contains("getCityLists")) {
            try {
                // The list is cleared rather than replaced so that the adapter, which holds the
                // same list object, reflects the new data.
                if (loginHeadCityInfos!=null&&loginHeadCityInfos.size()>0){
                    loginHeadCityInfos.clear();
                }
                JSONObject jsonObject = new JSONObject(info);
                String cityLists=jsonObject.getString("data");
                JSONObject cityListJson = new JSONObject(cityLists);
                // "data" is an object whose keys each map to an array of city entries; each key
                // becomes one group, in the order the iterator returns them.
                Iterator<String> it = cityListJson.keys();
                while (it.hasNext()) {
                    JsonLoginCityHeadInfo jsonLoginCityHeadInfo = new JsonLoginCityHeadInfo();
                    String aa = it.next(); //json串每一个key
                    JSONArray jsonArray = new JSONArray(cityListJson.get(aa).toString());
                    // The group's alias comes from the first entry. A group whose alias equals the
                    // literal below is skipped entirely. An empty array would make
                    // getJSONObject(0) throw, ending the parse in the catch.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    List<JsonLoginCityInfo> jsonLoginCityInfos = new ArrayList<>();
                    String alias = jsonObject1.getString("alias");
                    if ("主库".equals(alias)){continue;}
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonLoginCityInfo jsonLoginCityInfo = new JsonLoginCityInfo();
                        JSONObject cityListJsons = jsonArray.getJSONObject(i);
                        String include = cityListJsons.getString("include");
                        String city_tag = cityListJsons.getString("city_tag");
                        jsonLoginCityInfo.setInclude(include);
                        jsonLoginCityInfo.setCity_tag(city_tag);
                        // service_tag is optional; isNull covers both a missing key and an
                        // explicit JSON null, and the entry's service tag is left unset in that
                        // case.
                        if (!cityListJsons.isNull("service_tag")){
                            String service_tag = cityListJsons.getString("service_tag");
                            jsonLoginCityInfo.setService_tag(service_tag);
                        }

                        jsonLoginCityInfos.add(jsonLoginCityInfo);
                        jsonLoginCityHeadInfo.setHeadList(jsonLoginCityInfos);
                    }
                    jsonLoginCityHeadInfo.setAlias(alias);
                    loginHeadCityInfos.add(jsonLoginCityHeadInfo);
                }
                // Runs only after every group parsed without error. A JSONException goes to the
                // catch and no dialog is shown.
                showCityLists();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (tag.contains("getCityTag")) {
            try {
                isLocationSuccess=false;
                JSONObject jsonObject = new JSONObject(info);
                String data=jsonObject.getString("data");
                JSONObject locationJson=new JSONObject(data);
                String name=locationJson.getString("name");
                String cityTag=locationJson.getString("city_tag");
                // city_tag and service_tag are saved to preferences here and later read by other
                // screens. service_tag is written only when present.
                if (!RxTool.isNullString(cityTag)){
                    RxSPTool.putString(this,"city_tag",cityTag);
                }
                if (!locationJson.isNull("service_tag")){
                    String service_tag = locationJson.getString("service_tag");
                    RxSPTool.putString(this,"service_tag",service_tag);
                }

                if (!RxTool.isNullString(name)){
                    // The name is a slash-separated path and the last segment is shown, so "A/B/C"
                    // gives "C". A name made only of slashes, such as "/", splits to zero
                    // elements, and the method returns without setting the city.
                    String[] split = name.split("/");
                    if (split.length==0){
                        return;
                    }
                    select_city.setText(split[split.length-1]);
                    RxSPTool.putString(this,"city_provice",split[split.length-1]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only after a successful login. When remembering is off, both saved keys are removed, so
     * the fields start empty next launch.
     */
    private void remberPwd(){
        if (isRemFlag){
            RxSPTool.putString(this,"sp_userPhone",loginPhone.getText().toString().trim());
            RxSPTool.putString(this,"sp_userPwd",loginPwd.getText().toString().trim());
        }else {
            RxSPTool.remove(this,"sp_userPhone");
            RxSPTool.remove(this,"sp_userPwd");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A single listener serves both checkboxes; the view id decides which flag the checked
        // state is copied into.
        switch (buttonView.getId()){
            case R.id.agree_xy:
                if (isChecked){
                    isXyFlag=true;
                }else {
                    isXyFlag=false;
                }
                break;
            case R.id.remb_pwd:
                if (isChecked){
                    isRemFlag=true;
                }else {
                    isRemFlag=false;
                }
                break;
        }
    }


    private void showCityLists() {
        // Guards against an empty or failed parse before building the dialog.
        if (loginHeadCityInfos==null||loginHeadCityInfos.size()==0){
            RxToast.error("城市列表获取失败，请重新获取");
            return;
        }
        cityLits = CustomDialog.build(LoginActivity.this, R.layout.login_city_chose,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        city_list_view = v.findViewById(R.id.city_list_view);
                        // The adapter is created once with the shared list and reused whenever the
                        // dialog is shown again.
                        if (loginCityListAdapter==null){
                            loginCityListAdapter=new LoginCityListAdapter(loginHeadCityInfos,LoginActivity.this);
                        }
                        if (city_list_view!=null) {
                            city_list_view.setAdapter(loginCityListAdapter);
                            loginCityListAdapter.notifyDataSetChanged();
                        }
                        ViewGroup.LayoutParams layoutParams = city_list_view.getLayoutParams();
                        // The list height is half the screen plus 80 pixels; on a 1920-pixel
                        // screen that is 1040.
                        layoutParams.height= RxTool.getScreenHeight(LoginActivity.this)/2+80;
                        city_list_view.setLayoutParams(layoutParams);
                        city_list_view.setGroupIndicator(null);

                        // Read before any group is expanded, so the count equals the number of
                        // groups and every group is opened.
                        int groupCount = city_list_view.getCount();
                        for (int i=0; i<groupCount; i++){
                            city_list_view.expandGroup(i);
                        }

                        city_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                                        int groupPosition, long id) {

                                //返回true，阻止分组折叠
                                return true;

                            }
                        });
                        city_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                // The chosen entry's include text becomes the shown area and the
                                // saved province value; its city and service tags replace any
                                // earlier values from location.
                                select_city.setText(loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getInclude());
                                RxSPTool.putString(LoginActivity.this,"city_provice",loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getInclude());
                                RxSPTool.putString(LoginActivity.this,"city_tag",loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getCity_tag());
                                RxSPTool.putString(LoginActivity.this,"service_tag",loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getService_tag());

                                cityLits.doDismiss();
                                return true;
                            }
                        });
                    }
                });
        cityLits.setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        cityLits.setAlign(BaseDialog.ALIGN.BOTTOM);
        cityLits.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the login screen
        // cannot be closed into a previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下返回键时退到后台
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so getLatLng receives
        // EventLatLng posts only while this activity exists.
        EventBus.getDefault().register(this);
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!ok) {
                Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
                //这里做判断,当GPS定位关闭时,弹出开启GPS的界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings result returns as request 1024, and onActivityResult then re-checks
                // GPS and asks for permissions.
                startActivityForResult(intent, 1024);
            }else {
                // Starts the keep-alive service only when checkLoginCityPermission returns true.
                // API 26 and later need startForegroundService; older versions use startService.
                if (checkLoginCityPermission())
                {
                    if (Build.VERSION.SDK_INT >= 26) {
                        Intent intent = new Intent(this,KeepLiveService.class);
                        startForegroundService(intent);
                    } else {
                        Intent intent = new Intent(this,KeepLiveService.class);
                        startService(intent);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    private void initPermission() {

        // The floating notice explains location use while the permission request is shown.
        Notification.mode = Notification.Mode.FLOATING_WINDOW;
        Notification.show(LoginActivity.this, "位置信息使用说明", "根据您的位置信息关联您所工作的城市", Notification.DURATION_TIME.LONG);
        //获取定位权限
        XXPermissions.with(LoginActivity.this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                            // Any grant clears the saved never-ask flag and records "onGranted".
                            // The service starts only when all requested permissions were granted.
                            RxSPTool.remove(LoginActivity.this, "onDenied");
                            RxSPTool.putString(LoginActivity.this, "location_all", "onGranted");
                            if (all) {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    Intent intent = new Intent(LoginActivity.this,KeepLiveService.class);
                                    startForegroundService(intent);
                                } else {
                                    Intent intent = new Intent(LoginActivity.this,KeepLiveService.class);
                                    startService(intent);
                                }
                            }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The denied flags are saved only when the user chose never to be asked
                        // again. The service is started on every denial, whether or not they did.
                        if (never) {
                            RxSPTool.putString(LoginActivity.this, "onDenied", "1");
                            RxSPTool.putString(LoginActivity.this, "location_all", "onDenied");
                        }

                        if (Build.VERSION.SDK_INT >= 26) {
                            Intent intent = new Intent(LoginActivity.this, KeepLiveService.class);
                            startForegroundService(intent);
                        } else {
                            Intent intent = new Intent(LoginActivity.this, KeepLiveService.class);
                            startService(intent);
                        }

                    }
                });


    }

    @Subscribe
    public void getLatLng(EventLatLng eventMessage) {
        "lat_lng".equals(eventMessage.getType());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy matches the registration in onCreate and stops
        // further event delivery to this activity.
        EventBus.getDefault().unregister(this);
    }
}
