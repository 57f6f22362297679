/*
 * Collects a driver's identity and bank details for registration and contract signing, prefilled
 * from a verification lookup started in initData. Every request's response arrives in OnComplete,
 * and each branch there is picked by a substring of the request tag. An ID photo goes through two
 * steps: a token request, then an upload whose hash is stored for the front or back side named by
 * index. The date fields share one picker whose target is chosen by timeType, and the bank region
 * picker fills area_id only after an asynchronous geocode. Submitting runs checkSubmit, then a
 * confirmation dialog, then the member request; when driver_cash_conf is "2", a code dialog then
 * sends the signing request.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.my.bank.MyBankActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletBindBankActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseWebActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg;
import com.Renvivex.JZDJDriver.V3.json.JsonJinChengVerifyBean;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.Notification;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JinChengVerifyActivity extends BaseWebActivity {

    /**
     * Views injected by ButterKnife. bank_account_edit is declared as a TextView and opens bank
     * selection when tapped rather than taking typed input.
     */
    @BindView(R.id.reall_name_edit)
    AppCompatEditText reall_name_edit;
    @BindView(R.id.id_card_edit)
    AppCompatEditText id_card_edit;
    @BindView(R.id.bank_name_edit)
    AppCompatEditText bank_name_edit;
    @BindView(R.id.email_edit)
    AppCompatEditText email_edit;
    @BindView(R.id.user_tel_edit)
    AppCompatEditText user_tel_edit;
    @BindView(R.id.birth_date_tv)
    TextView birth_date_tv;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.id_card_true)
    ImageView id_card_true;
    @BindView(R.id.ic_id_card_false)
    ImageView ic_id_card_false;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.bank_address_text)
    TextView bank_address_text;
    @BindView(R.id.bank_account_edit)
    TextView bank_account_edit;
    @BindView(R.id.tv_bind_bank_card)
    TextView tv_bind_bank_card;
    @BindView(R.id.time_line)
    View time_line;
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.time_title)
    TextView time_title;
    /**
     * Built once in selectTime and reused for the birth date and both validity dates. Its callback
     * writes to whichever field timeType names when the date is confirmed.
     */
    private TimePickerView timePickerView;
    private String timeType = "0";//0-出生日期 1-有效期起始 2-有效期截止

    private String id_card_portrait_hash;//身份证正面证明
    private String id_card_china_hash;//身份证反面证明
    /**
     * The value "1" lets the prefill show the stored bank card. initData overwrites this default
     * from the launching Intent, so it becomes null if that extra is absent.
     */
    private String isBank = "0";
    /**
     * Bank card code sent with the submission. It is taken from the verification lookup when
     * non-empty, or from a bank-picking result in onActivityResult.
     */
    private String driver_bank_card_code = "";
    private String sex = "";//1男2女
    private String type = "";//身份证有效期类型：0非长期有效 1长期有效
    private String imgPath;//选中的图片在手机上路径
    /**
     * Which ID side the pending upload belongs to: 1 is the front (id_card_true) and 2 is the back
     * (ic_id_card_false). It is set in the picker callback before the upload starts and read when
     * the hash returns.
     */
    private int index;
    /**
     * Read in the token response branch. If it is empty there, no image was queued and an error
     * toast is shown instead of uploading.
     */
    private String currentPath = "";//待上传七牛的图片路径
    /**
     * Raw card number without formatting, sent on submit. Its last four characters appear in the
     * confirmation prompt.
     */
    private String bankCardNum = "";
    private String driver_cash_conf = "";//2 需要签约合同
    private String recyclingCode = "";//合同验证码
    private String contractId = "";//合同id

    @Override
    protected int getLayout() {
        return R.layout.activity_jin_cheng_complete_verify;
    }

    @Override
    protected void initData() {
        aty_title.setText("注册签约");
        // This value decides, after the member request succeeds, whether to finish or go on to
        // contract signing.
        driver_cash_conf = getIntent().getStringExtra("driver_cash_conf");
        apiInfo = new ApiInfo(this, this);
        // This progress dialog is removed in the getDriverVerify branch of OnComplete.
        showProgressDialog("加载中...", true, this);
        apiInfo.getJinChengVerify();
        isBank = getIntent().getStringExtra("isBank");
        // Builds the shared date picker here so timePickerView is non-null before any date field
        // can be tapped.
        selectTime();
    }

    /**
     * Single dispatch point for request responses. Each branch is an independent if that tests
     * whether the tag b contains its request name, so a tag containing two names would run both
     * branches.
     */
    @Override
    public void OnComplete(String b, String s) {
        super.OnComplete(b, s);
        // Token response for an image upload: the token in data and the path in currentPath, set
        // by uploadQiniu, start the upload.
        if (b.contains("getToken")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String data = jsonObject.getString("data");
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    QiniuUploadManager.getInstance(this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onStartUpload() {
                            showProgressDialog("加载中", true, JinChengVerifyActivity.this);
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {

                        }

                        @Override
                        public void onUploadFailed(String key, String errorMsg) {
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        // The returned string is JSON. Its hash value is stored for the side named
                        // by index, and the local file at imgPath is shown as the preview. Any
                        // other index leaves both hashes untouched.
                        @Override
                        public void onUploadBlockComplete(String key, String hash) {
                            removeProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(hash);
                                String hashes = jsonObject.getString("hash");
                                if (index == 1) {
                                    id_card_portrait_hash = hashes;
                                    DeviceUtils.GlideImg(JinChengVerifyActivity.this, new File(imgPath), id_card_true);
                                } else if (index == 2) {
                                    id_card_china_hash = hashes;
                                    DeviceUtils.GlideImg(JinChengVerifyActivity.this, new File(imgPath), ic_id_card_false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadCancel() {

                        }

                        @Override
                        public void onUploadCompleted() {

                        }
                    }, data);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                RxToast.error("图片获取失败，请重试");
            }
        }
        // Prefill from the verification lookup. A null data object leaves the form as it is.
        if (b.contains("getDriverVerify")) {
            removeProgressDialog();
            try {
                JsonJinChengVerifyBean bean = gson.fromJson(s, JsonJinChengVerifyBean.class);
                JsonJinChengVerifyBean.DataBean data = bean.getData();
                //判断是否认证
                if (data != null) {
                    //身份证姓名
                    reall_name_edit.setText(data.getReal_name());
                    //身份证号码
                    id_card_edit.setText(data.getId_card());

                    user_tel_edit.setText(data.getUser_tel());

                    // A server sex of "2" shows 女, any other non-empty value shows 男, and an empty
                    // value clears the label. The sex field keeps the raw value for submission.
                    sex = data.getSex();
                    if (!RxTool.isNullString(data.getSex())) {
                        if (data.getSex().equals("2")) {
                            sex_tv.setText("女");
                        } else {
                            sex_tv.setText("男");
                        }
                    } else {
                        sex_tv.setText("");
                    }

                    // Stored hashes are copied only when an image URL exists. A side uploaded
                    // earlier therefore counts as present in checkSubmit without a new upload.
                    if (!RxTool.isNullString(data.getFront_card_url())) {
                        id_card_portrait_hash = data.getId_card_portrait_hash();
                        DeviceUtils.GlideImg(this, data.getFront_card_url(), id_card_true);
                    }

                    if (!RxTool.isNullString(data.getSide_card_url())) {
                        id_card_china_hash = data.getId_card_china_hash();
                        DeviceUtils.GlideImg(this, data.getSide_card_url(), ic_id_card_false);
                    }

                    if (!RxTool.isNullString(data.getAddress())) {
                        // The lookup's address value fills the bank name field.
                        bank_name_edit.setText(data.getAddress());
                    }

                    // With a card on file, the card is shown formatted and the bind button is
                    // hidden only when isBank is "1"; otherwise nothing changes. Without a card,
                    // the bind button is shown.
                    if (!RxTool.isNullString(data.getBank_card_no())) {

                        if ("1".equals(isBank)) {
                            bank_account_edit.setText(RxTool.formatCard(data.getBank_card_no()));
                            tv_bind_bank_card.setVisibility(View.GONE);
                            bankCardNum = data.getBank_card_no();
                        }

                    } else {
                        tv_bind_bank_card.setVisibility(View.VISIBLE);
                    }

                    if(!RxTool.isNullString(data.getDriver_bank_card_code())) {
                        driver_bank_card_code = data.getDriver_bank_card_code();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Another upload response, one that carries the image hash directly. It applies the same
        // index rule as the upload callback.
        if (b.contains("upload")) {
            JsonHashImg bean = gson.fromJson(s, JsonHashImg.class);
            JsonHashImg.DataBean data = bean.getData();
            if (index == 1) {
                id_card_portrait_hash = data.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), id_card_true);
            } else if (index == 2) {
                id_card_china_hash = data.getImg_hash();
                DeviceUtils.GlideImg(this, new File(imgPath), ic_id_card_false);
            }
        }
        // Member submission response. With driver_cash_conf "2", data.contractId is read for the
        // code dialog; if it is missing, the JSONException is printed and the activity stays open.
        // Any other value, or none, finishes the activity.
        if (b.contains("addMember")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                removeProgressDialog();
                if (!RxTool.isNullString(driver_cash_conf)) {
                    if (driver_cash_conf.equals("2")) {
                        contractId = jsonObject.getJSONObject("data").getString("contractId");
                        showCodeDialog();
                    } else {
                        RxToast.error("提交成功");
                        finish();
                    }
                } else {
                    RxToast.error("提交成功");
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        // Signing response: the final step of the flow, which closes the activity.
        if (b.contains("gongMallSignContract")) {
            removeProgressDialog();
            RxToast.error("注册签约成功");
            finish();
        }
    }

    /**
     * Asks for the signing code. recyclingCode is set only when the split input reports
     * completion, so a half-typed code leaves the earlier value, which is empty at first, and
     * submit refuses it. Submit sends the code, the trimmed phone number and contractId, then
     * dismisses the dialog.
     */
    private void showCodeDialog() {
        CustomDialog customDialog = CustomDialog.build(JinChengVerifyActivity.this, R.layout.recycling_code_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView dialog_title = v.findViewById(R.id.dialog_title);
                dialog_title.setText("请输入验证码");
                SplitEditText set_box = (SplitEditText) v.findViewById(R.id.set_box);
                set_box.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {

                    @Override
                    public void onTextInputCompleted(String text) {
                        recyclingCode = text;
                    }
                });
                TextView submit_btn = (TextView) v.findViewById(R.id.submit_btn);
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeat taps so the signing request is not sent twice.
                        if (isFastClick()) {
                            return;
                        }
                        if (!RxTool.isNullString(recyclingCode)) {
                            showProgressDialog("正在提交...", true, JinChengVerifyActivity.this);
                            apiInfo.gongMallSignContract(recyclingCode, user_tel_edit.getText().toString().trim(), contractId);
                            dialog.doDismiss();
                        } else {
                            RxToast.error("请输入验证码");
                        }
                    }
                });
            }
        });
        // The dialog spans the full width, and its height wraps its content.
        customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        customDialog.show();
    }

    /**
     * Validity dates in compact yyyyMMdd form for the server, set by the picker. The matching text
     * views hold the hyphenated display form.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Region code filled by the geocode callback in getAddress. checkSubmit requires it.
     */
    private String area_id = "";

    private void selectTime() {
        //时间选择器
        timePickerView = new TimePickerBuilder(JinChengVerifyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Two forms of the same date: the hyphenated one for display and the compact one
                // stored in startDate or endDate. The birth date keeps only the display form, and
                // the submission reads that form from birth_date_tv.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");
                String mDate = format.format(date);
                String serverDate = format2.format(date);
                // timeType was set by the tap that opened the picker.
                if (timeType.equals("0")) {
                    birth_date_tv.setText(mDate);
                } else if (timeType.equals("1")) {
                    start_time.setText(mDate);
                    startDate = serverDate;
                } else if (timeType.equals("2")) {
                    end_time.setText(mDate);
                    endDate = serverDate;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Handles results from the bind-bank screen, opened with request code 0, and from the bank
     * list, opened with CodeCommon.CHIOSE_BANK. A null Intent returns early. A result code of 0
     * reloads the verification data and applies the returned bank extras. The request-code check
     * is separate, so when both match, the extras are applied twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 0) {
            showProgressDialog("加载中...", true, this);
            apiInfo.getJinChengVerify();
            String bankNumber = data.getStringExtra("bankNumber");
            driver_bank_card_code = data.getStringExtra("driver_bank_card_code");
            bank_account_edit.setText(RxTool.formatCard(bankNumber));
            bank_name_edit.setText(data.getStringExtra("address"));
            bankCardNum = bankNumber;
        }
        if (requestCode == CodeCommon.CHIOSE_BANK){
            String bankNumber = data.getStringExtra("bankNumber");
            driver_bank_card_code = data.getStringExtra("driver_bank_card_code");
            bank_account_edit.setText(RxTool.formatCard(bankNumber));
            bank_name_edit.setText(data.getStringExtra("address"));
            bankCardNum = bankNumber;
        }
    }

    /**
     * Handles every tap on the form. Most cases ignore rapid repeat taps through isFastClick; the
     * bank account, bind card and bank region entries do not.
     */
    @OnClick({R.id.sex_tv, R.id.birth_date_tv, R.id.type_tv_ll, R.id.ic_id_card_false, R.id.id_card_true, R.id.end_time, R.id.start_time, R.id.bank_address_ll, R.id.tv_bind_bank_card, R.id.edit_driver_verify_submit,R.id.bank_account_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_account_edit:
                // The bank list's result comes back to onActivityResult under CHIOSE_BANK.
                startActivityForResult(new Intent(this, MyBankActivity.class).putExtra("isJinCheng", "1"), CodeCommon.CHIOSE_BANK);
                break;
            case R.id.start_time:
                if (isFastClick()) {
                    return;
                }
                // timeType must be set before show so the shared picker writes to the right field.
                timeType = "1";
                timePickerView.show();
                break;
            case R.id.end_time:
                if (isFastClick()) {
                    return;
                }
                timeType = "2";
                timePickerView.show();
                break;
            case R.id.id_card_true:
                if (isFastClick()) {
                    return;
                }
                // The values 1 and 2 tag the ID side for the upload that follows.
                showPhotoDialog(1);
                break;
            case R.id.ic_id_card_false:
                if (isFastClick()) {
                    return;
                }
                showPhotoDialog(2);
                break;
            case R.id.sex_tv:
                if (isFastClick()) {
                    return;
                }
                BottomMenu.show(this, new String[]{"男", "女"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Menu position 0 (男) maps to "1" and position 1 (女) maps to "2", matching
                        // the codes read in the prefill.
                        if (index == 0) {
                            sex = "1";
                        } else {
                            sex = "2";
                        }
                        sex_tv.setText(text);
                    }
                });
                break;
            case R.id.birth_date_tv:
                if (isFastClick()) {
                    return;
                }
                timeType = "0";
                timePickerView.show();
                break;
            case R.id.type_tv_ll:
                if (isFastClick()) {
                    return;
                }
                BottomMenu.show(this, new String[]{"长期有效", "非长期有效"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Long-term validity ("1") hides the end date, and checkSubmit then skips
                        // it. Non-long-term ("0") shows the end date again.
                        if (index == 0) {
                            type = "1";
                            end_time.setVisibility(View.GONE);
                        } else {
                            type = "0";
                            end_time.setVisibility(View.VISIBLE);
                        }
                        type_tv.setText(text);
                    }
                });

                break;
            case R.id.tv_bind_bank_card:
                Intent intent1 = new Intent(JinChengVerifyActivity.this, WalletBindBankActivity.class);
                intent1.putExtra("jin_cheng", "submit");
                // Request code 0; the result arrives in onActivityResult.
                startActivityForResult(intent1, 0);
                break;
            case R.id.bank_address_ll:
                getAddress();
                break;
            case R.id.edit_driver_verify_submit:
                if (isFastClick()) {
                    return;
                }
                // checkSubmit returns true on an error, so true stops the submission here.
                if (checkSubmit()) {
                    return;
                }
                // The prompt quotes the last four characters of bankCardNum: a 16-digit number
                // ending in 1234 shows 1234. Dialog id 4 routes the confirmation to onDialogOk.
                showMyDialog("是否签约尾号" + bankCardNum.substring(bankCardNum.length() - 4, bankCardNum.length()) + "的银行卡号", "确认", "取消", this, 4);
                break;
        }
    }

    /**
     * Confirmation id 4 sends the member submission using the current form values and the stored
     * hashes, dates, area_id and bank code. The argument order must match
     * editDriverVerifyJinChengSubmit.
     */
    @Override
    public void onDialogOk(int dialog_num) {
        super.onDialogOk(dialog_num);
        if (dialog_num == 4) {
            showProgressDialog(true, this);
            apiInfo.editDriverVerifyJinChengSubmit(reall_name_edit.getText().toString().trim(), user_tel_edit.getText().toString().trim(), id_card_edit.getText().toString().trim(), sex, email_edit.getText().toString(), id_card_portrait_hash, id_card_china_hash, bank_name_edit.getText().toString(), bankCardNum, birth_date_tv.getText().toString(), type, startDate, endDate, area_id, driver_bank_card_code);
        }

    }

    /**
     * This shows the chosen province-city-district right away. area_id, which checkSubmit
     * requires, is cleared on each pick and filled later by the geocoding callback, so it is set
     * only after a successful lookup.
     */
    private void getAddress() {
        // The picker only shows the choice here; the listener set after show handles the
        // selection.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                try {
                    // citySelected holds the province, city, district and a code at positions 0 to
                    // 3.
                    String province = citySelected[0];

                    //城市
                    String city = citySelected[1];
                    //区县
                    String district = citySelected[2];
                    String code = citySelected[3];

                    // The display text joins the trimmed names with hyphens, so A, B and C become
                    // A-B-C.
                    String mData = province.trim() + "-" + city.trim() + "-" + district.trim();
                    bank_address_text.setText(mData);
                    area_id = "";


                    /**
                     * 创建地理编码
                     */
                    GeocodeSearch geocodeSearch = new GeocodeSearch(JinChengVerifyActivity.this);
                    // Each pick makes a new search object. Its listener writes area_id when the
                    // answer arrives, so submitting before then fails checkSubmit.
                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                        /**
                         * 逆地理编码
                         */
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        }

                        /**
                         * 地理编码
                         */
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            // Only result code 1000 is handled. Any other code leaves area_id
                            // empty and shows no message.
                            if (i == 1000) {
                                if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                                        geocodeResult.getGeocodeAddressList().size() > 0) {
                                    // Only the first match is used, and its adcode becomes
                                    // area_id.
                                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                                    double latitude = address.getLatLonPoint().getLatitude();
                                    double longitude = address.getLatLonPoint().getLongitude();
                                    area_id = address.getAdcode();
                                    Log.e("地理编码", "" + address.getAdcode());
                                } else {
                                    RxToast.error("地址名出错");
                                }
                            }
                        }
                    });
                    /**
                     * 通过地址名获取经纬度
                     * 北京、上海、天津和重庆传入市和区，其余传入市
                     */
                    if ("重庆市".equals(city.trim()) || "北京市".equals(city.trim()) || "上海市".equals(city.trim()) || "天津市".equals(city.trim())) {
                        // For the four listed cities the query is the city plus the district, so
                        // 上海市 with district X queries 上海市X. Any other city queries the city name
                        // alone.
                        GeocodeQuery query = new GeocodeQuery(city.trim() + district.trim(), "30000");
                        geocodeSearch.getFromLocationNameAsyn(query);
                    }else {
                        GeocodeQuery query = new GeocodeQuery(city.trim(), "30000");
                        geocodeSearch.getFromLocationNameAsyn(query);
                    }
                } catch (AMapException e) {
                    // If creating the search throws, the error is printed and area_id stays empty.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * i is 1 for the front side and 2 for the back, and the picker callbacks capture it. The
     * permission check only shows an explanatory notification; the menu opens either way.
     */
    private void showPhotoDialog(int i) {
        String[] str;
        str = new String[]{"相册", "拍照"};
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        BottomMenu.show(this, str, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int which) {
                // The gallery allows one image and the camera returns one. Both use the compressed
                // path for the preview and for the upload.
                if (which == 0) {
                    PictureSelector.create(JinChengVerifyActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            //使用Glide进行加载
                            .loadImageEngine(GlideEngine.getInstance())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .maxSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Each result sets index and imgPath before uploading, so with
                                    // one image the resulting hash lands on side i.
                                    for (LocalMedia media : result) {
                                        index = i;
                                        imgPath = media.getCompressPath();
                                        showProgressDialog("上传图片...", true, JinChengVerifyActivity.this);
                                        uploadQiniu(media.getCompressPath());
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                }
                            });
                } else if (which == 1) {
                    PictureSelector.create(JinChengVerifyActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .isAndroidQTransform(true)
                            .compress(true)
                            //使用Glide进行加载
                            .loadImageEngine(GlideEngine.getInstance())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    for (LocalMedia media : result) {
                                        index = i;
                                        imgPath = media.getCompressPath();
                                        showProgressDialog("上传图片...", true, JinChengVerifyActivity.this);
                                        uploadQiniu(media.getCompressPath());
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                }
                            });
                }
            }
        });
    }


    /**
     * 图片上传七牛
     */
    private void uploadQiniu(String path) {
        // The path must be stored before the token request, because the token response branch
        // reads currentPath to start the actual upload.
        currentPath = path;
        apiInfo.getQiniuToken("permanent");
    }

    /**
     * 校验提交信息，有误时返回true
     */
    private boolean checkSubmit() {
        // Checks run in a fixed order; the first failure shows its message and returns, with
        // area_id checked last. The photo checks test the stored hashes, not the previews.
        if (RxTool.isNullString(reall_name_edit.getText().toString().trim())) {
            RxToast.error("会员姓名不能为空");
            return true;
        }
        if (RxTool.isNullString(id_card_edit.getText().toString().trim())) {
            RxToast.error("身份证号不能为空");
            return true;
        }
        if (RxTool.isNullString(id_card_portrait_hash)) {
            RxToast.error("身份证正面照不能为空");
            return true;
        }
        if (RxTool.isNullString(id_card_china_hash)) {
            RxToast.error("身份证反面照不能为空");
            return true;
        }
        if (RxTool.isNullString(sex_tv.getText().toString().trim())) {
            RxToast.error("性别不能为空");
            return true;
        }
        if (RxTool.isNullString(bank_name_edit.getText().toString().trim())) {
            RxToast.error("开户银行不能为空");
            return true;
        }
        if (RxTool.isNullString(bank_account_edit.getText().toString().trim())) {
            RxToast.error("银行账户不能为空");
            return true;
        }
        if (RxTool.isNullString(birth_date_tv.getText().toString().trim())) {
            RxToast.error("出生日期不能为空");
            return true;
        }
        if (RxTool.isNullString(email_edit.getText().toString().trim())) {
            RxToast.error("电子邮箱不能为空");
            return true;
        }
        if (RxTool.isNullString(user_tel_edit.getText().toString().trim())) {
            RxToast.error("手机号不能为空");
            return true;
        }
        if (RxTool.isNullString(type_tv.getText().toString().trim())) {
            RxToast.error("身份证有效期类型不能为空");
            return true;
        }
        if (RxTool.isNullString(start_time.getText().toString().trim())) {
            RxToast.error("身份证有效期(起始)不能为空");
            return true;
        }
        // The end date is required unless type is "1". An empty type, meaning never chosen, is
        // already caught by the type_tv check above.
        if (!"1".equals(type) && RxTool.isNullString(end_time.getText().toString().trim())) {
            RxToast.error("身份证有效期(截止)不能为空");
            return true;
        }
        if (RxTool.isNullString(area_id)) {
            RxToast.error("开户行所在城市不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only passes the call to the superclass.
        super.onPointerCaptureChanged(hasCapture);
    }
}
