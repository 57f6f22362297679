/*
 * Drives a screen for reporting, viewing or editing an insurance claim: the intent extra done
 * picks create (empty), read-only detail ("disable") or edit (anything else), and initData enables
 * or locks the fields to match. Photos for three groups (scene, driving licence, customer info)
 * share one pipeline: a footer tap sets currentIndex, the picker sets imgPath, uploadQiniu stores
 * currentPath and asks for a token, and the token response in OnComplete uploads the file and
 * appends the returned hash to the group named by currentIndex. Each group keeps a display list
 * and a hash list that must stay index-aligned. Submit validates with submitUpload and then sends
 * addInsurance or editInsurance. The detail response fills the form and the image grids.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.InsuranceLocationAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.InsuranceUploadAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.event.SearchCity;
import com.Renvivex.JZDJDriver.V3.json.JsonInsuranceDetail;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddInsuranceActivity extends BaseActivity {
    @BindView(R.id.tv_order_choose)
    TextView tv_order_choose;
    @BindView(R.id.tv_choose_location)
    TextView tv_choose_location;
    @BindView(R.id.tv_time_stamp)
    TextView tv_time_stamp;
    @BindView(R.id.report_reason)
    AppCompatEditText report_reason;
    @BindView(R.id.tv_out_insure_name)
    AppCompatEditText tv_out_insure_name;
    @BindView(R.id.tv_out_insure_phone)
    AppCompatEditText tv_out_insure_phone;
    @BindView(R.id.tv_consumer_phone)
    AppCompatEditText tv_consumer_phone;
    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list; //上传现场图
    @BindView(R.id.rv_licence_list)
    RecyclerView rv_licence_list;//上传客户信息图
    @BindView(R.id.rv_driver_licence)
    RecyclerView rv_driver_licence; //上传驾驶证图
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    /**
     * One adapter per photo group; each is replaced with a new instance whenever its selectXxxPic
     * method runs, so its listener and footer are set up again on that instance.
     */
    private InsuranceUploadAdapter adapter,driverLicenceAdapter,licenceAdapter;
    /**
     * Which group the next finished upload belongs to: 1 scene, 2 driving licence, 3 customer
     * info. It stays 0 until a footer is tapped, and with 0 a finished upload matches no branch in
     * onUploadBlockComplete, so its hash is dropped.
     */
    private int currentIndex = 0;
    private String done = ""; //页面跳转状态，详情还是创建
    /**
     * Compressed local path of the last picked image; it is what the grid shows once the upload
     * finishes, while the hash is what goes to the server.
     */
    private String imgPath = "";
    private String order_code = ""; //订单code
    /**
     * Path handed to the uploader when the token arrives; uploadQiniu sets it just before the
     * token request so the asynchronous token response knows which file to send.
     */
    private String currentPath = "";
    private String out_insure_no = ""; //详情时id

    @Override
    protected int getLayout() {
        return R.layout.activity_add_insurance;
    }

    @Override
    protected void initData() {
        // OnComplete below receives the results of the requests made through apiInfo, told apart
        // by request code.
        apiInfo = new ApiInfo(AddInsuranceActivity.this, this);
        done = getIntent().getStringExtra("done"); // 空:创建 disable:详情 其他:编辑
        out_insure_no = getIntent().getStringExtra("out_insure_no");
        // isNullString is checked first, so the equals call below never runs on a null done.
        if (RxTool.isNullString(done)){
            //创建
            aty_title.setText("保险信息上报");
            selectOrder(true);
            // Location is tappable in create and edit, but only create pre-fills it with the last
            // known address.
            selectLocation(true,true);
            // Report time is stamped locally when the screen opens; in edit and detail modes the
            // detail response supplies it instead.
            tv_time_stamp.setText(AMapUtil.convertToTime(System.currentTimeMillis()));
            selectContent(report_reason,true);
            selectContent(tv_out_insure_name,true);
            selectContent(tv_out_insure_phone,true);
            selectContent(tv_consumer_phone,true);
            // Only create mode builds the three image grids here; edit and detail modes build a
            // grid only when the detail response brings images for that group.
            selectCarPic(); //上传图片
            selectDriverPic();
            selectLicencePic();
        }else if (done.equals("disable")){
            //详情
            aty_title.setText("保险信息");
            selectOrder(false);
            selectLocation(false,false);
            selectContent(report_reason,false);
            selectContent(tv_out_insure_name,false);
            selectContent(tv_out_insure_phone,false);
            selectContent(tv_consumer_phone,false);
            // Detail mode is read-only, so the submit button is hidden and onViewClicked never
            // sends add or edit from here.
            btn_submit.setVisibility(View.GONE);
            // The detail is fetched only when an id was passed; the insuranceDetail branch of
            // OnComplete fills the form and removes this progress dialog.
            if (!RxTool.isNullString(out_insure_no)){
                showProgressDialog("加载中",true,this);
                apiInfo.insuranceDetail(out_insure_no);
            }
        }else {
            //编辑
            aty_title.setText("保险信息上报");
            // Edit mode loads the stored record the same way as detail mode but keeps fields
            // enabled, and passes false as selectLocation's second flag so the loaded address is
            // not overwritten by the current one.
            if (!RxTool.isNullString(out_insure_no)){
                showProgressDialog("加载中",true,this);
                apiInfo.insuranceDetail(out_insure_no);
            }
            selectOrder(true);
            selectLocation(true,false);
            selectContent(report_reason,true);
            selectContent(tv_out_insure_name,true);
            selectContent(tv_out_insure_phone,true);
            selectContent(tv_consumer_phone,true);
        }
    }

    /**
     * Shows one image full width in a dialog, loaded from a local path or a URL through
     * DeviceUtils.GlideImg; tapping the image closes it. An empty path only shows an error toast.
     */
    private void showPictureDialog(final String path){
        if (!RxTool.isNullString(path)){
            CustomDialog customDialog = CustomDialog.build(this, R.layout.dialog_pic_view, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View rootView) {
                    ImageView iv_pic_picker = rootView.findViewById(R.id.iv_pic_picker);
                    DeviceUtils.GlideImg(AddInsuranceActivity.this,path,iv_pic_picker);
                    iv_pic_picker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            });
            customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
            customDialog.show();
        }else {
            RxToast.error("图片解析失败");
        }

    }


    @Override
    public void OnComplete(String requestCode, String result) {
        super.OnComplete(requestCode, result);
        // Request codes are matched with contains and the branches are separate ifs, so a code
        // containing more than one keyword would run every matching branch.
        if (requestCode.contains("getToken")){
            try {
                // The token is the response's data field; if it is missing, JSONException lands in
                // the catch below, which clears the progress dialog the picker opened.
                JSONObject dataObj = new JSONObject(result);
                String token = dataObj.getString("data");
                // currentPath is empty if no image path was stored by uploadQiniu before the token
                // arrived.
                if (RxTool.isNullString(currentPath)){
                    RxToast.error("图片获取失败，请重试");
                }else {
                    // The outcome arrives in onUploadBlockComplete or onUploadFailed;
                    // onUploadProgress, onUploadCompleted and onUploadCancel do nothing here.
                    QiniuUploadManager.getInstance(this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onUploadProgress(String key, double percent) {

                        }

                        @Override
                        public void onUploadFailed(String key, String token) {
                            // A failed upload hides the progress dialog and says so. Nothing is added to
                            // either list, so the lists stay aligned.
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        @Override
                        public void onStartUpload() {
                            showProgressDialog("加载中",true,AddInsuranceActivity.this);
                        }

                        @Override
                        public void onUploadCompleted() {

                        }

                        @Override
                        public void onUploadBlockComplete(String key, String token) {
                            // The token argument carries the upload response JSON; its hash is
                            // kept for submit while imgPath is kept for display, one entry in each
                            // list, which keeps positions aligned for picDelete.
                            removeProgressDialog();
                            try {
                                JSONObject result = new JSONObject(token);
                                String hash = result.getString("hash");
                                // Caps are 8 scene, 1 licence and 4 customer images. Example: with
                                // 7 scene images the new one makes 8, so the footer (the add tile)
                                // is removed; going from 5 to 6 keeps the footer.
                                if (currentIndex == 1){
                                    //现场图
                                    carHashList.add(hash);
                                    carList.add(imgPath);
                                    adapter.setNewData(carList);
                                    if (carList.size() >= 8){
                                        adapter.removeFooterView();
                                    }else {
                                        adapter.addFooterView(getFooterView());
                                    }
                                }else if (currentIndex == 2){
                                    //驾驶证
                                    driverLicenceHashList.add(hash);
                                    driverLicenceList.add(imgPath);
                                    driverLicenceAdapter.setNewData(driverLicenceList);
                                    // With a cap of 1, any successful licence upload removes the
                                    // footer, so only deleting that image brings the add tile
                                    // back.
                                    if (driverLicenceList.size() >= 1){
                                        driverLicenceAdapter.removeFooterView();
                                    }else {
                                        driverLicenceAdapter.addFooterView(getFooterView());
                                    }
                                }else if (currentIndex == 3){
                                    //客户信息
                                    licenceHashList.add(hash);
                                    licenceList.add(imgPath);
                                    licenceAdapter.setNewData(licenceList);
                                    if (licenceList.size() >= 4){
                                        licenceAdapter.removeFooterView();
                                    }else {
                                        licenceAdapter.addFooterView(getFooterView());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadCancel() {

                        }
                    }, token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                removeProgressDialog();
                RxToast.error("图片获取失败，请重试");
            }
        }
        //提交保险信息
        if (requestCode.contains("addInsurance")){
            RxToast.error("提交成功");
            removeProgressDialog();
            finish();
        }
        //修改保险信息
        if (requestCode.contains("editInsurance")){
            RxToast.error("提交成功");
            removeProgressDialog();
            finish();
        }
        //查询保险详情
        if (requestCode.contains("insuranceDetail")){
            // The detail JSON is parsed with Gson, and data plus its image array getters are read
            // directly.
            JsonInsuranceDetail jsonInsuranceDetail = gson.fromJson(result, JsonInsuranceDetail.class);
            JsonInsuranceDetail.DataBean data = jsonInsuranceDetail.getData();
            // Each text value is copied only when non-empty, so a blank server value leaves the
            // view's current text. order_code is kept because submit sends it, while the bill
            // number is only shown.
            if (!RxTool.isNullString(data.getOrder_code())){
                order_code = data.getOrder_code();
            }
            if (!RxTool.isNullString(data.getBillno())){
                tv_order_choose.setText(data.getBillno());
            }

            if (!RxTool.isNullString(data.getAccident_addr())){
                tv_choose_location.setText(data.getAccident_addr());
            }

            // The server time replaces the one stamped locally in create mode.
            if (!RxTool.isNullString(data.getTime_stamp())){
                tv_time_stamp.setText(data.getTime_stamp());
            }

            if (!RxTool.isNullString(data.getAccident_desc())){
                report_reason.setText(data.getAccident_desc());
            }

            if (!RxTool.isNullString(data.getOut_insure_name())){
                tv_out_insure_name.setText(data.getOut_insure_name());
            }

            if (!RxTool.isNullString(data.getOut_insure_phone())){
                tv_out_insure_phone.setText(data.getOut_insure_phone());
            }

            if (!RxTool.isNullString(data.getConsumer_phone())){
                tv_consumer_phone.setText(data.getConsumer_phone());
            }

            //现场图
            if (data.getAccident_img_arr().size() != 0 && data.getAccident_img_arr_url().size() != 0){
                if (data.getAccident_img_arr().size() == data.getAccident_img_arr_url().size()){
                    carList.addAll(data.getAccident_img_arr_url());
                    carHashList.addAll(data.getAccident_img_arr());
                    selectCarPic();
                }
            }
            //驾驶证
            if (!RxTool.isNullString(data.getDriver_card_hash()) && !RxTool.isNullString(data.getDriver_card_hash_url())){
                driverLicenceList.add(data.getDriver_card_hash_url());
                driverLicenceHashList.add(data.getDriver_card_hash());
                selectDriverPic();
            }
            //客户信息
            if (data.getConsumer_img_hash_url().size() != 0 && data.getConsumer_img_hash().size() != 0){
                if (data.getConsumer_img_hash_url().size() == data.getConsumer_img_hash().size()){
                    licenceList.addAll(data.getConsumer_img_hash_url());
                    licenceHashList.addAll(data.getConsumer_img_hash());
                    selectLicencePic();
                }
            }

            removeProgressDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the order picker without an Intent changes nothing.
        if (data == null){
            return;
        }
        // Only resultCode 0, the value Android uses for RESULT_CANCELED, is read, and requestCode
        // is not checked; the extras carry the chosen order and its contacts.
        if (resultCode == 0){
            String bill_no = data.getStringExtra("bill_no");
            String order_code = data.getStringExtra("order_code");
            String driver_name = data.getStringExtra("driver_name");
            String driver_phone = data.getStringExtra("driver_phone");
            String consumer_phone = data.getStringExtra("consumer_phone");
            // Each extra overwrites its field only when non-empty, so a partial result keeps what
            // was already on screen; the extras may fill the driver name and phone fields too.
            if (!RxTool.isNullString(order_code)){
               this.order_code = order_code;
            }
            if (!RxTool.isNullString(bill_no)){
               tv_order_choose.setText(bill_no);
            }

            if (!RxTool.isNullString(driver_name)){
               tv_out_insure_name.setText(driver_name);
            }

            if (!RxTool.isNullString(driver_phone)){
               tv_out_insure_phone.setText(driver_phone);
            }

            if (!RxTool.isNullString(consumer_phone)){
               tv_consumer_phone.setText(consumer_phone);
            }
        }
    }

    @OnClick({R.id.tv_order_choose, R.id.tv_choose_location, R.id.btn_submit,R.id.left_click_area})
    public void onViewClicked(View view) {
        // isFastClick guards every action against repeated taps.
        switch (view.getId()) {
            case R.id.tv_order_choose:
                if (!isFastClick()){
                    Intent intent = new Intent(AddInsuranceActivity.this,AssociationOrderActivity.class);
                    // Request code 0; the chosen order comes back in onActivityResult.
                    startActivityForResult(intent,0);
                }
                break;
            case R.id.btn_submit:
                if (!isFastClick()){
                    // submitUpload shows its own toast on failure, so nothing else happens then.
                    if (submitUpload()){
                        showProgressDialog("上传中",true,this);
                        // Create sends addInsurance; edit sends editInsurance with out_insure_no.
                        // Hash lists go as JSON arrays, and driverLicenceHashList.get(0) is only
                        // reached after submitUpload proved that list non-empty.
                        if (RxTool.isNullString(done)){
                            apiInfo.addInsurance(order_code,tv_choose_location.getText().toString(),report_reason.getText().toString().trim(),gson.toJson(carHashList),tv_out_insure_name.getText().toString().trim(),tv_out_insure_phone.getText().toString().trim(),driverLicenceHashList.get(0),tv_consumer_phone.getText().toString().trim(),gson.toJson(licenceHashList),tv_time_stamp.getText().toString());
                        }else {
                            apiInfo.editInsurance(out_insure_no,order_code,tv_choose_location.getText().toString(),report_reason.getText().toString().trim(),gson.toJson(carHashList),tv_out_insure_name.getText().toString().trim(),tv_out_insure_phone.getText().toString().trim(),driverLicenceHashList.get(0),tv_consumer_phone.getText().toString().trim(),gson.toJson(licenceHashList),tv_time_stamp.getText().toString());
                        }
                    }
                }
                break;
            case R.id.tv_choose_location:
                if (!isFastClick()){
                    showLocationDialog();
                }
                break;
            case R.id.left_click_area:
                if (!isFastClick()){
                    finish();
                }
                break;
        }
    }

    /**
     * Checks the form in on-screen order and stops at the first problem with a toast. Counts use
     * the hash lists, so only uploaded images count. Example: zero scene hashes give the upload
     * message, three give the at-least-four message, four pass; customer info likewise needs four.
     */
    private boolean submitUpload(){
        if (RxTool.isNullString(tv_order_choose.getText().toString())){
            RxToast.error("请关联订单号");
            return false;
        }
        if (RxTool.isNullString(tv_choose_location.getText().toString())){
            RxToast.error("请选择具体位置");
            return false;
        }
        if (RxTool.isNullString(report_reason.getText().toString().trim())){
            RxToast.error("请描述事故发生原因");
            return false;
        }
        if (carHashList.size() == 0){
            RxToast.error("请上传现场图片");
            return false;
        }
        if (carHashList.size() < 4){
            RxToast.error("请上传最少四张现场图片");
            return false;
        }
        if (RxTool.isNullString(tv_out_insure_name.getText().toString().trim())){
            RxToast.error("请输入出险人姓名");
            return false;
        }
        if (RxTool.isNullString(tv_out_insure_phone.getText().toString().trim())){
            RxToast.error("请输入出险人手机号");
            return false;
        }
        if (driverLicenceHashList.size() == 0){
            RxToast.error("请上传驾驶证");
            return false;
        }
        if (RxTool.isNullString(tv_consumer_phone.getText().toString().trim())){
            RxToast.error("请输入客户手机号");
            return false;
        }
        if (licenceHashList.size() == 0){
            RxToast.error("请上传客户信息");
            return false;
        }
        if (licenceHashList.size() < 4){
            RxToast.error("请完善客户信息");
            return false;
        }
        return true;
    }

    /**
     * Filled by the POI search in showLocationDialog and read by position when a list item is
     * tapped.
     */
    private List<SearchCity> locationCityList;
    private InsuranceLocationAdapter mLocationAdapter;
    //定位对话框
    private void showLocationDialog(){
        // Searches points of interest around the location held in GetInstanceInfo, with an empty
        // keyword and city, and lists them; picking one writes its full address into
        // tv_choose_location.
        CustomDialog.show(this, R.layout.dialog_insurance_location, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View rootView) {
                try {
                    ListView location_rv = rootView.findViewById(R.id.rv_location);
                    location_rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // Items with an empty address are ignored and the dialog stays open.
                            if (!RxTool.isNullString(locationCityList.get(position).getCity_item())){
                                tv_choose_location.setText(locationCityList.get(position).getCity_item());
                                dialog.doDismiss();
                            }
                        }
                    });
                    PoiSearchV2.Query query = new PoiSearchV2.Query("","");
                    PoiSearchV2 poiSearch = new PoiSearchV2(AddInsuranceActivity.this,query);
                    LatLonPoint la = new LatLonPoint(GetInstanceInfo.getInstance().locationLat,GetInstanceInfo.getInstance().locationLng);
                    // 1000 is the search radius around the stored latitude and longitude.
                    PoiSearchV2.SearchBound bound = new PoiSearchV2.SearchBound(la,1000);
                    poiSearch.setBound(bound);
                    poiSearch.searchPOIAsyn();
                    // This progress dialog is removed as soon as the search callback fires, with
                    // or without results.
                    showProgressDialog(true,AddInsuranceActivity.this);
                    poiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResultV2 poiResultV2, int i) {
                            removeProgressDialog();
                            // A new list and a new adapter are made per search, so earlier results
                            // are discarded.
                            locationCityList = new ArrayList<>();
                            if (poiResultV2 != null){
                                // The loop covers the POIs of the one returned page.
                                int pageCount = poiResultV2.getPois().size();
                                for (int j = 0; j < pageCount; j++){
                                    PoiItemV2 poiItem = poiResultV2.getPois().get(j);
                                    if (poiItem != null){
                                        SearchCity searchCity = new SearchCity();
                                        searchCity.setCity(poiItem.getTitle());
                                        // The address used is province, city, snippet and title
                                        // joined with no separator.
                                        searchCity.setCity_item(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet()+poiItem.getTitle());
                                        locationCityList.add(searchCity);
                                    }
                                }
                                mLocationAdapter = new InsuranceLocationAdapter(AddInsuranceActivity.this,locationCityList);
                                location_rv.setAdapter(mLocationAdapter);
                                mLocationAdapter.notifyDataSetChanged();
                            }else {
                                // A null result only shows a toast; the list stays empty.
                                RxToast.error("暂无数据");
                            }
                        }

                        @Override
                        public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

                        }
                    });
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.BOTTOM).setCancelable(true).show();
    }

    /**
     * b makes the field tappable with a location icon; a, true only in create mode, pre-fills the
     * last address from GetInstanceInfo. With b false the icon is removed and the view is made
     * non-clickable.
     */
    private void selectLocation(boolean b,boolean a){
        if (b){
            //在右侧添加一个图标
            Drawable drawable = ContextCompat.getDrawable(AddInsuranceActivity.this, R.mipmap.ic_insurance_location);
            tv_choose_location.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_choose_location.setClickable(true);
            if (a){
                //选择创建,显示当前位置
                tv_choose_location.setText(GetInstanceInfo.getInstance().poiAddress);
            }
        }else {
            //不显示
            tv_choose_location.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_choose_location.setClickable(false);
        }
    }


    /**
     * Same idea for the order field: true shows the arrow icon and allows picking an order, false
     * removes both.
     */
    private void selectOrder(boolean b){
        if (b){
            Drawable drawable = ContextCompat.getDrawable(AddInsuranceActivity.this, R.drawable.ic_right_blue);
            tv_order_choose.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_order_choose.setClickable(true);
        }else {
            tv_order_choose.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_order_choose.setClickable(false);
        }
    }

    /**
     * Enabling or disabling is the only difference between editable and read-only text fields.
     */
    private void selectContent(AppCompatEditText editText,boolean b){
        editText.setEnabled(b);
    }

    /**
     * carList holds display paths or URLs and carHashList the matching upload hashes; position i
     * in one belongs to position i in the other.
     */
    private ArrayList<String> carList = new ArrayList<>(); //上传图
    private ArrayList<String> carHashList = new ArrayList<>();

    //现场图
    private void selectCarPic(){
        adapter = new InsuranceUploadAdapter(done,new ArrayList<String>(), AddInsuranceActivity.this);
        GridLayoutManager layoutManager = new GridLayoutManager(AddInsuranceActivity.this,4);
        rv_pic_list.setLayoutManager(layoutManager);
        rv_pic_list.setAdapter(adapter);
        if ("disable".equals(done)){
            if (carList.size() != 0){
                adapter.setNewData(carList);
            }
        }else {
            if (carList.size() != 0){
                if (carList.size() < 8){
                    adapter.addFooterView(getFooterView());
                }else {
                    adapter.addFooterView(null);
                }
                adapter.setNewData(carList);
            }else {
                adapter.addFooterView(getFooterView());
            }
        }
        adapter.setOnInsuranceClickListener(new InsuranceUploadAdapter.OnInsuranceClickListener() {
            @Override
            public void footerClick(int position) {
                //选择图片
                currentIndex = 1;
                showPhotoDialog();
            }

            @Override
            public void picDelete(int position) {
                // Delete removes the same position from both lists so they stay aligned; the add
                // tile comes back when the count drops below 8 and no footer is set.
                if (carHashList != null && carHashList.size() != 0){
                    carHashList.remove(position);
                }

                if (carList != null && carList.size() != 0){
                    carList.remove(position);
                    if (carList.size() < 8){
                        if (adapter.getFooterView() == null){
                            adapter.addFooterView(getFooterView());
                        }
                    }
                    adapter.setNewData(carList);
                }
            }

            @Override
            public void selectPic(int position) {
                // Opens the tapped image by its path or URL from carList.
                showPictureDialog(carList.get(position));
            }
        });
    }

    private ArrayList<String> licenceList = new ArrayList<>(); //客户信息
    private ArrayList<String> licenceHashList = new ArrayList<>();
    //客户信息
    private void selectLicencePic(){
        licenceAdapter = new InsuranceUploadAdapter(done,new ArrayList<String>(),AddInsuranceActivity.this);
        GridLayoutManager layoutManager = new GridLayoutManager(AddInsuranceActivity.this,4);
        rv_licence_list.setLayoutManager(layoutManager);
        rv_licence_list.setAdapter(licenceAdapter);
        if ("disable".equals(done)){
            if (licenceList.size() != 0){
                licenceAdapter.setNewData(licenceList);
            }
        }else {
            if (licenceList.size() != 0){
                if (licenceList.size() < 4){
                    licenceAdapter.addFooterView(getFooterView());
                }else {
                    licenceAdapter.addFooterView(null);
                }
                licenceAdapter.setNewData(licenceList);
            }else {
                licenceAdapter.addFooterView(getFooterView());
            }
        }
        licenceAdapter.setOnInsuranceClickListener(new InsuranceUploadAdapter.OnInsuranceClickListener() {
            @Override
            public void footerClick(int position) {
                //选择图片
                currentIndex = 3;
                showPhotoDialog();
            }

            @Override
            public void picDelete(int position) {
                // Same aligned delete as the scene grid, with the add tile restored below 4
                // images.
                if (licenceHashList != null && licenceHashList.size() != 0){
                    licenceHashList.remove(position);
                }

                if (licenceList != null && licenceList.size() != 0){
                    licenceList.remove(position);
                    if (licenceList.size() < 4){
                        if (licenceAdapter.getFooterView() == null){
                            licenceAdapter.addFooterView(getFooterView());
                        }
                    }
                    licenceAdapter.setNewData(licenceList);
                }
            }

            @Override
            public void selectPic(int position) {
                showPictureDialog(licenceList.get(position));
            }
        });
    }

    private ArrayList<String> driverLicenceList = new ArrayList<>(); //驾驶证
    private ArrayList<String> driverLicenceHashList = new ArrayList<>();

    //驾驶证
    private void selectDriverPic(){
        driverLicenceAdapter = new InsuranceUploadAdapter(done,new ArrayList<String>(),AddInsuranceActivity.this);
        GridLayoutManager layoutManager = new GridLayoutManager(AddInsuranceActivity.this,4);
        rv_driver_licence.setLayoutManager(layoutManager);
        rv_driver_licence.setAdapter(driverLicenceAdapter);
        if ("disable".equals(done)){
            if (driverLicenceList.size() != 0){
                driverLicenceAdapter.setNewData(driverLicenceList);
            }
        }else {
            if (driverLicenceList.size() != 0){
                if (driverLicenceList.size() < 1){
                    driverLicenceAdapter.addFooterView(getFooterView());
                }else {
                    driverLicenceAdapter.addFooterView(null);
                }
                driverLicenceAdapter.setNewData(driverLicenceList);
            }else {
                driverLicenceAdapter.addFooterView(getFooterView());
            }
        }
        driverLicenceAdapter.setOnInsuranceClickListener(new InsuranceUploadAdapter.OnInsuranceClickListener() {
            @Override
            public void footerClick(int position) {
                //选择图片
                currentIndex = 2;
                showPhotoDialog();
            }

            @Override
            public void picDelete(int position) {
                if (driverLicenceHashList != null && driverLicenceHashList.size() != 0){
                    driverLicenceHashList.remove(position);
                }

                if (driverLicenceList != null && driverLicenceList.size() != 0){
                    driverLicenceList.remove(position);
                    // The add tile returns only once the single licence image is deleted.
                    if (driverLicenceList.size() < 1){
                        if (driverLicenceAdapter.getFooterView() == null){
                            driverLicenceAdapter.addFooterView(getFooterView());
                        }
                    }
                    driverLicenceAdapter.setNewData(driverLicenceList);
                }
            }

            @Override
            public void selectPic(int position) {
                showPictureDialog(driverLicenceList.get(position));
            }
        });
    }

    /**
     * Offers gallery or camera. When camera or storage permission is missing it shows a floating
     * notice explaining their use, and then opens the menu anyway.
     */
    private void showPhotoDialog() {
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        String[] strings = { "相册", "拍照" };
        BottomMenu.show(this, strings, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        // Gallery allows one image and compresses it; the camera branch also
                        // compresses, and both hand the compressed path on.
                        PictureSelector.create(AddInsuranceActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.getInstance())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .maxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> list) {
                                        // Each returned item sets imgPath and starts an upload;
                                        // with one selection there is one item, and since imgPath
                                        // and currentPath are single fields, several items would
                                        // overwrite each other before their tokens arrive.
                                        for (LocalMedia localMedia : list) {
                                            imgPath = localMedia.getCompressPath();
                                            showProgressDialog("上传图片...",true,AddInsuranceActivity.this);
                                            uploadQiniu(localMedia.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    case 1:
                        PictureSelector.create(AddInsuranceActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .loadImageEngine(GlideEngine.getInstance())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> list) {
                                        for (LocalMedia localMedia : list) {
                                            imgPath = localMedia.getCompressPath();
                                            showProgressDialog("上传图片...",true,AddInsuranceActivity.this);
                                            uploadQiniu(localMedia.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * Stores the path for the token callback and requests an upload token; the upload itself
     * starts in OnComplete's getToken branch.
     */
    private void uploadQiniu(String imgPath) {
        currentPath = imgPath;
        apiInfo.getQiniuToken("permanent");
    }


    /**
     * Inflates a new add tile on each call; rv_pic_list is passed only so layout params resolve,
     * and false leaves it unattached, which lets all three grids use this method.
     */
    private View getFooterView() {
        return getLayoutInflater().inflate(R.layout.item_insurance_add, rv_pic_list, false);
    }
}
