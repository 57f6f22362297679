/*
 * Collects car photos for an order, an inspection or the end of an order, and sends their upload
 * hashes to the server. onCreate builds the photo tiles. A tap on a tile opens showPhotoDialog,
 * and the picked image goes to compressPhoto, which stamps a time and address watermark, saves a
 * copy and asks for an upload token. OnComplete receives the token, uploads the watermarked copy
 * and routes the returned hash by the tapped position into imgPathOne to imgPathFour,
 * vin_no_img_hash or otherList. The submit button sends those hashes through one of three ApiInfo
 * calls, and the matching OnComplete branch closes the screen and posts an EventBus event.
 * modeCode, imgPath and currentPath carry each pick from the picker to the upload callback, so
 * those steps must run in that order.
 */
package com.Renvivex.JZDJDriver.V3.aty.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.adapter.ItemPhotoAddAdapter
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity
import com.Renvivex.JZDJDriver.V3.common.GlideEngine
import com.Renvivex.JZDJDriver.V3.common.ImageUtils
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager
import com.Renvivex.JZDJDriver.V3.event.EventRideInfo
import com.Renvivex.JZDJDriver.V3.json.AddImg
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.Renvivex.JZDJDriver.V3.view.KeyboardUtil
import com.amap.api.services.geocoder.GeocodeSearch
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tencent.bugly.crashreport.CrashReport
import com.selnevo.easypay.GetInstanceInfo
import kotlinx.android.synthetic.main.activity_car_photo_graph1.*

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

// 上传车辆照片
class CarPhotoGraphActivity1 : BaseNoTitleActivity() {
    /**
     * Custom keyboard bound to the plate field in initData; onKeyDown closes it on back before
     * back is allowed to close the screen.
     */
    private var keyboardUtil: KeyboardUtil? = null
    /**
     * From the "isInspect" extra. When true, the skip button is hidden and submit uses the
     * inspection call, which is checked before isOrderEnd.
     */
    private var isInspect = false
    /**
     * From the "isOrderEnd" extra. When true, the plate and VIN rows are hidden, the remark text
     * changes, submit uses the end-order call, and skip posts "photo_end_finish" instead of
     * "photo_finish".
     */
    private var isOrderEnd = false
    private var order_source: String? = null
    /**
     * From the "is_jump" extra, default 1. Outside inspection, any value other than 0 shows the
     * skip button.
     */
    private var isJump: Int? = 1
    /**
     * From the "send_plate" extra, default 0. Only 1 shows the plate or VIN row, and only when
     * isOrderEnd is false.
     */
    private var send_plate: Int? = 0
    /**
     * plate and vin_no come from extras and prefill the rows. A nonempty plate wins. The VIN row
     * shows only when plate is empty and vin_no is not.
     */
    private var plate: String? = ""
    private var vin_no: String? = ""
    private var is_allow_album_photo: Int? = 1 //是否允许上传相册 1允许 0不允许
    /**
     * onCreate picks the tile list from this value. Values 1 to 4 give that many fixed angle tiles
     * and no add tile. 0, or any other value, keeps the default list.
     */
    private var restrictive_photo: Int? = 0 //允许上传多余的可选角度 0默认 1正面 2后面 3左侧面 4右侧面
    /**
     * When 1 and restrictive_photo is 0, a VIN tile sits at position 4, submit requires
     * vin_no_img_hash, and extra photos start at position 5 instead of 4.
     */
    private var send_vin_no_img: Int? = 0 //是否支持车身照片中上传车架号照片 1支持 0默认
    private var currentLocation: String = ""
    /**
     * Path of the watermarked copy written by compressPhoto. The token response reads it to know
     * which file to upload, so it must be set before the token request goes out.
     */
    private var currentPath: String = ""
    private var geocodeSearch: GeocodeSearch? = null
    /**
     * Compressed file from the picker, before the watermark is added. The upload callback uses it
     * only for the tile preview.
     */
    var imgPath: String? = null
    /**
     * Adapter position of the tile being filled. It is set when a pick returns and read by the
     * upload callback to route the hash. Only the latest pick is kept, so the callback routes by
     * whichever pick came last.
     */
    var modeCode: Int? = null
    /**
     * Hashes of extra photos in tile order. Entry 0 belongs to tile 4, or to tile 5 when the VIN
     * tile is shown. Serialized to JSON at submit.
     */
    private var otherList: ArrayList<String> = ArrayList<String>()
    /**
     * imgPathOne to imgPathFour hold the hashes returned by the upload for tiles 0 to 3, not file
     * paths. An empty string means not yet uploaded. Only imgPathOne is required at submit.
     */
    private var imgPathOne: String = ""
    private var imgPathTwo: String = ""
    private var imgPathThree: String = ""
    private var imgPathFour: String = ""
    /**
     * Hash of the VIN photo. It is required at submit when send_vin_no_img is 1, and only the
     * normal order call sends it.
     */
    private var vin_no_img_hash: String = ""

    //展示图片列表的默认图片
    private var headImg: List<Int> = listOf(
        R.mipmap.car_front,
        R.mipmap.car_back,
        R.mipmap.car_left,
        R.mipmap.car_right,
        R.mipmap.add_camera
    )

    //图片的文字列表
    private var footImg: List<Int> = listOf(
        R.mipmap.car_txt_front,
        R.mipmap.car_txt_back,
        R.mipmap.car_txt_left,
        R.mipmap.car_txt_right,
        R.mipmap.add_camera_bottom
    )
    /**
     * Holds the tiles. onCreate fills it, the upload callback replaces or inserts tiles, and the
     * child-click handler removes them; its positions are the modeCode values.
     */
    private val itemPhotoAddAdapter = ItemPhotoAddAdapter()

    /**
     * Layout whose views the synthetic imports refer to, such as jump_next, photo_submit and
     * add_photo_camera.
     */
    override fun getLayout(): Int {
        return R.layout.activity_car_photo_graph1
    }

    /**
     * Reads the intent extras, sets row and button visibility, and wires the click handlers.
     * onCreate builds the tiles from restrictive_photo and send_vin_no_img, so the tiles reflect
     * the extras only if this runs before that point.
     */
    override fun initData() {
        // Binds the KeyboardUtil to the plate field and calls its hideSoftInputMethod right away,
        // before any touch can open the field.
        keyboardUtil = KeyboardUtil(this, driver_plant_edit);
        keyboardUtil?.hideSoftInputMethod();


        order_source = intent.getStringExtra("order_source")
        isInspect = intent.getBooleanExtra("isInspect", false)
        isOrderEnd = intent.getBooleanExtra("isOrderEnd", false)
        isJump = intent.getIntExtra("is_jump", 1)
        send_plate = intent.getIntExtra("send_plate", 0)
        is_allow_album_photo = intent.getIntExtra("is_allow_album_photo", 1)
        restrictive_photo = intent.getIntExtra("restrictive_photo", 0)
        send_vin_no_img = intent.getIntExtra("send_vin_no_img", 0)
        plate = intent.getStringExtra("plate")
        vin_no = intent.getStringExtra("vin_no")
        // Inspection always hides skip. Otherwise skip is hidden only when is_jump is 0; a missing
        // extra defaults to 1, so skip shows.
        if (isInspect) { //巡检
            jump_next.visibility = View.GONE
        } else { //正常下单
            if (isJump != 0) { //支持跳过
                jump_next.visibility = View.VISIBLE
            } else {
                jump_next.visibility = View.GONE
            }
        }

        // Example: plate "A1" shows the plate row filled with it. Empty plate with vin_no "X"
        // hides the plate row and shows the VIN row with "X". Both empty leave the plate row shown
        // and empty.
        if (!isOrderEnd) {// 结束流程不展示车牌号;
            if (send_plate == 1) { //展示车牌号
                driver_plant_ll.visibility = View.VISIBLE
                if (!RxTool.isNullString(plate)) {
                    driver_plant_edit.setText(plate)
                } else if (!RxTool.isNullString(vin_no)) {
                    if (RxTool.isNullString(plate)) {
                        driver_plant_ll.visibility = View.GONE
                    }
                    driver_vin_no_ll.visibility = View.VISIBLE
                    driver_vin_no_edit.setText(vin_no)
                }
            } else { //不展示车牌号

                driver_plant_ll.visibility = View.GONE
                driver_vin_no_ll.visibility = View.GONE
            }
        } else {
            driver_plant_ll.visibility = View.GONE
            driver_vin_no_ll.visibility = View.GONE
        }

        // Only the end flow replaces the remark text; the other flows keep the layout's own text.
        if (isOrderEnd) {
            end_order_txt_remarks.text =
                "为了避免纠纷，请您下车后绕车检查并根据下面的示意图拍照上传乘客的车辆照片~"
        }
        // Submit and the token request both go through apiInfo. Their responses are handled in
        // OnComplete below by request URL.
        apiInfo = ApiInfo(this, this)
        // Skip closes the screen without sending any photos. The posted event name tells listeners
        // which flow was skipped.
        jump_next.setOnClickListener {
            //跳过
            finish()
            if (isOrderEnd) {
                EventBus.getDefault().post(EventRideInfo("photo_end_finish"))
            } else {
                EventBus.getDefault().post(EventRideInfo("photo_finish"))
            }
        }
        // Every touch shows the custom keyboard. Returning false leaves the touch unconsumed, so
        // the EditText still gets focus and moves the cursor.
        driver_plant_edit.setOnTouchListener { v, event ->
            if (keyboardUtil == null) {
                keyboardUtil?.hideSoftInputMethod()
                keyboardUtil?.showKeyboard()
            } else {
                keyboardUtil?.showKeyboard()
            }
            false
        }
        // Closes the screen without posting any event, unlike skip.
        already_finish.setOnClickListener {
            finish()
        }
        //提交行车信息
        photo_submit.setOnClickListener {
            // 校验页面填写信息是否完整
            if (imgPathOne.isEmpty()) {
                // Only the first photo is checked here. Tiles 1 to 3 may still hold empty strings,
                // and those are sent as they are.
                RxToast.error("请上传第一张照片")
                return@setOnClickListener
            }
            //车架号照片是否已上传
            if (send_vin_no_img == 1 && vin_no_img_hash.equals("")) {
                RxToast.error("请上传车架号照片")
                return@setOnClickListener
            }

            // The screen finishes when the matching submit URL reaches OnComplete.
            showProgressDialog("提交信息...", true, this)
            // 校验信息完整 提交信息;
            if (isInspect) { //巡检
                // Inspection takes precedence over the other two flows. Gson turns the extra
                // hashes into a JSON array string, for example ["h1","h2"], or "[]" when no extras
                // were added.
                var str = gson.toJson(otherList)
                apiInfo.editInspectionOrderImgSubmit(
                    imgPathOne,
                    imgPathTwo,
                    imgPathThree,
                    imgPathFour,
                    str
                )
            } else {
                if (isOrderEnd) {
                    // An empty order_code is reported to Bugly as a caught exception with the
                    // heartbeat mode and location attached. The request below still goes out with
                    // the empty code.
                    if (GetInstanceInfo.getInstance().order_code == "") {
                        CrashReport.postCatchedException(
                            Throwable(
                                "CustomErrorReport:" +
                                        "order_code:" + GetInstanceInfo.getInstance().order_code +
                                        "\"heat_beat_mode:" + GetInstanceInfo.getInstance().heat_beat_mode +
                                        "\"locationLat:" + GetInstanceInfo.getInstance().locationLat +
                                        "\"locationLng:" + GetInstanceInfo.getInstance().locationLng
                            )
                        )
                    }
                    var str = gson.toJson(otherList)
                    // The end-order call sends the four hashes, the order code and the extras, but
                    // no VIN hash and no plate or VIN text.
                    apiInfo.editEndOrderImgSubmit(
                        imgPathOne,
                        imgPathTwo,
                        imgPathThree,
                        imgPathFour,
                        GetInstanceInfo.getInstance().order_code,
                        str
                    )
                } else {
                    if (GetInstanceInfo.getInstance().order_code == "") {
                        CrashReport.postCatchedException(
                            Throwable(
                                "CustomErrorReport:" +
                                        "order_code:" + GetInstanceInfo.getInstance().order_code +
                                        "\"heat_beat_mode:" + GetInstanceInfo.getInstance().heat_beat_mode +
                                        "\"locationLat:" + GetInstanceInfo.getInstance().locationLat +
                                        "\"locationLng:" + GetInstanceInfo.getInstance().locationLng
                            )
                        )
                    }
                    var str = gson.toJson(otherList)
                    // The normal call also sends the VIN hash, which may be empty when it is not
                    // required, plus the typed VIN and plate, trimmed.
                    apiInfo.editOrderImgSubmit(
                        imgPathOne,
                        imgPathTwo,
                        imgPathThree,
                        imgPathFour,
                        //车架号照片
                        vin_no_img_hash,
                        str,
                        GetInstanceInfo.getInstance().order_code,
                        driver_vin_no_edit.text.toString().trim(),
                        driver_plant_edit.text.toString().trim()
                    )
                }
            }
        }

        // A child view of a tile removes that tile, then the matching otherList entry at position
        // minus 4, or minus 5 with the VIN tile. Example with no VIN tile and tiles [front, back,
        // left, right, extra1, extra2, add]: position 5 removes extra2 and otherList[1].
        itemPhotoAddAdapter.setOnItemChildClickListener { adapter, view, position ->
            itemPhotoAddAdapter.remove(position)
            // An otherList entry is removed only while the list is nonempty; the tile is removed
            // either way.
            if (otherList.size > 0) {
                RxLog.d("TAGH", "otherList.size  = ${otherList.size}")
                //不展示车架
                if (send_vin_no_img != 1) {
                    if (restrictive_photo == 0 || restrictive_photo == 4) {
                        otherList.removeAt(position - 4)
                    } else {
                        otherList.removeAt(position - 4)
                    }
                } else {
                    otherList.removeAt(position - 5)
                }
            }
        }
    }

    /**
     * Back first closes the custom keyboard if it is open; otherwise it finishes the screen. Every
     * key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //判断返回按钮
            if (keyboardUtil?.isShow()!!) {
                keyboardUtil?.hideKeyboard()
            } else {
                finish()
            }
            return false
        }
        return false
    }

    /**
     * Dispatches by substring of the request URL. The checks are separate ifs, not else-if, so a
     * URL that matches several runs each branch.
     */
    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // The token response's "data" string is the upload token for the file at currentPath.
        if (url.contains("getToken")) {
            try {
                val jsonObject = JSONObject(json)
                var token = jsonObject.getString("data")
                // Guards against a token response arriving when compressPhoto did not save a
                // watermarked file.
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试")
                } else {
                    QiniuUploadManager.getInstance(this)
                        .upload(
                            currentPath,
                            object : QiniuUploadManager.OnUploadListener {
                                // The progress dialog opens when the upload starts and is closed
                                // on block completion or on failure.
                                override fun onStartUpload() {
                                    showProgressDialog(
                                        "加载中",
                                        true,
                                        this@CarPhotoGraphActivity1
                                    )
                                }

                                override fun onUploadProgress(
                                    key: String?,
                                    percent: Double
                                ) {
                                }

                                // Reads "hash" from the storage response and stores it by
                                // modeCode. Positions 0 to 3 fill the fixed angles, 4 is the VIN
                                // tile or an extra photo, and anything higher is an extra photo.
                                override fun onUploadBlockComplete(key: String?, response: String?) {
                                    removeProgressDialog()
                                    try {
                                        val jsonObject = JSONObject(response!!)
                                        val hash = jsonObject.getString("hash")
                                        when (modeCode) {
                                            0 -> {
                                                // Each successful upload enables submit and sets its
                                                // background, whichever tile was filled.
                                                photo_submit.isEnabled = true
                                                photo_submit.setBackgroundResource(R.drawable.main_btn_bg_system)
                                                imgPathOne = hash
                                                itemPhotoAddAdapter.setData(
                                                    0,
                                                    AddImg(
                                                        File(imgPath),
                                                        R.mipmap.car_txt_success,
                                                    )
                                                )
                                            }
                                            1 -> {
                                                photo_submit.isEnabled = true
                                                photo_submit.setBackgroundResource(R.drawable.main_btn_bg_system)
                                                imgPathTwo = hash
                                                itemPhotoAddAdapter.setData(
                                                    1,
                                                    AddImg(
                                                        File(imgPath),
                                                        R.mipmap.car_txt_success
                                                    )
                                                )
                                            }
                                            2 -> {
                                                photo_submit.isEnabled = true
                                                photo_submit.setBackgroundResource(R.drawable.main_btn_bg_system)
                                                imgPathThree = hash
                                                itemPhotoAddAdapter.setData(
                                                    2,
                                                    AddImg(
                                                        File(imgPath),
                                                        R.mipmap.car_txt_success
                                                    )
                                                )
                                            }
                                            3 -> {
                                                photo_submit.isEnabled = true
                                                photo_submit.setBackgroundResource(R.drawable.main_btn_bg_system)
                                                imgPathFour = hash
                                                itemPhotoAddAdapter.setData(
                                                    3,
                                                    AddImg(
                                                        File(imgPath),
                                                        R.mipmap.car_txt_success
                                                    )
                                                )
                                            }
                                            // 车架号图片
                                            4 -> {
                                                // The VIN tile exists only when send_vin_no_img is
                                                // 1; otherwise position 4 is the add tile or an
                                                // extra photo.
                                                if (send_vin_no_img == 1) {
                                                    photo_submit.isEnabled = true
                                                    photo_submit.setBackgroundResource(R.drawable.main_btn_bg_system)
                                                    vin_no_img_hash = hash
                                                    itemPhotoAddAdapter.setData(
                                                        4,
                                                        AddImg(
                                                            File(imgPath),
                                                            R.mipmap.car_txt_success
                                                        )
                                                    )
                                                } else {
                                                    // If the position is not the last tile, it is an
                                                    // existing extra photo and gets replaced. The last
                                                    // tile is the add tile, and a pick there appends a
                                                    // new photo.
                                                    if (modeCode != (itemPhotoAddAdapter.data.size - 1)) {
                                                        // Example with no VIN tile and extras already added:
                                                        // tapping tile 4 overwrites otherList[0].
                                                        otherList[modeCode!! - 4] = hash
                                                        itemPhotoAddAdapter.setData(
                                                            modeCode!!,
                                                            AddImg(
                                                                File(imgPath),
                                                                R.mipmap.car_txt_success
                                                            )
                                                        )
                                                    } else {
                                                        // Appending and inserting at modeCode pushes the add
                                                        // tile one place right. Example: a first extra turns
                                                        // 5 tiles into 6, and the add tile moves from
                                                        // position 4 to 5.
                                                        otherList.add(hash)
                                                        //不限制上传张数
                                                        if (restrictive_photo == 0) {
                                                            itemPhotoAddAdapter.addData(
                                                                modeCode!!,
                                                                AddImg(
                                                                    File(imgPath),
                                                                    R.mipmap.car_txt_success
                                                                )
                                                            )
                                                        } else {
                                                            // 限制上传数量时候
                                                            if (itemPhotoAddAdapter.data.size >= restrictive_photo!!) {
                                                                // Under a count limit, once the tile count reaches
                                                                // restrictive_photo, the tapped tile is overwritten
                                                                // instead of a new tile being inserted.
                                                                itemPhotoAddAdapter.setData(
                                                                    modeCode!!, AddImg(
                                                                        File(imgPath),
                                                                        R.mipmap.car_txt_success
                                                                    )
                                                                )
                                                            } else {
                                                                itemPhotoAddAdapter.addData(
                                                                    modeCode!!, AddImg(
                                                                        File(imgPath),
                                                                        R.mipmap.car_txt_success
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else -> {
                                                // Handles positions from 5 up, which are extra
                                                // photos or the add tile after extras were added.
                                                if (modeCode != (itemPhotoAddAdapter.data.size - 1)) {
                                                    // The offset maps the tile to otherList. Example:
                                                    // with the VIN tile, position 6 writes otherList[1];
                                                    // without it, position 6 writes otherList[2].
                                                    otherList[modeCode!! - (if (send_vin_no_img == 1) 5 else 4)] = hash
                                                    itemPhotoAddAdapter.setData(
                                                        modeCode!!,
                                                        AddImg(
                                                            File(imgPath),
                                                            R.mipmap.car_txt_success
                                                        )
                                                    )
                                                } else {
                                                    otherList.add(hash)
                                                    // 达到限制张数时替换最后一张
                                                    if (restrictive_photo != 0 && itemPhotoAddAdapter.data.size >= restrictive_photo!!) {
                                                        // Same cap rule as position 4: at the limit the add
                                                        // tile's slot is overwritten rather than a new tile
                                                        // inserted.
                                                        itemPhotoAddAdapter.setData(
                                                            modeCode!!, AddImg(
                                                                File(imgPath),
                                                                R.mipmap.car_txt_success
                                                            )
                                                        )
                                                    } else {
                                                        itemPhotoAddAdapter.addData(
                                                            modeCode!!, AddImg(
                                                                File(imgPath),
                                                                R.mipmap.car_txt_success
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                    } catch (e: Exception) {
                                        // A parse failure is only logged. The dialog was already
                                        // closed before the try, and neither hash nor tile
                                        // changes.
                                        e.printStackTrace()
                                    }
                                }

                                override fun onUploadCancel() {

                                }

                                // Shows the library's error text and closes the dialog. No hash or
                                // tile changes, so the user can pick again.
                                override fun onUploadFailed(key: String, err: String?) {
                                    RxToast.error(err)
                                    removeProgressDialog()
                                }

                                override fun onUploadCompleted() {
                                }

                            },
                            token
                        )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Covers a token response that cannot be parsed or lacks "data".
                RxToast.error("图片获取失败，请重试")
            }
        }
        if (url.contains("upload")) {
            val data = gson.fromJson(json, JsonHashImg::class.java)
            var hash = data.data.img_hash
        }

        // Normal and inspection submits both post "photo_finish"; only the end-order submit posts
        // "photo_end_finish".
        if (url.contains("editOrderImgSubmit")) {
            finish()
            EventBus.getDefault().post(EventRideInfo("photo_finish"))
        }
        if (url.contains("editInspectionOrderImgSubmit")) {
            finish()
            EventBus.getDefault().post(EventRideInfo("photo_finish"))
        }

        if (url.contains("editEndOrderImgSubmit")) {
            finish()
            EventBus.getDefault().post(EventRideInfo("photo_end_finish"))
        }


    }


    /**
     * code_mode is the tapped tile position. It is copied into modeCode only when a result
     * returns, so a cancelled pick leaves earlier state as it was.
     */
    private fun showPhotoDialog(code_mode: Int) {
        //选择图片来源
        if (is_allow_album_photo == 1) {
            // With album allowed, menu index 0 is album and 1 is camera. Otherwise the menu has
            // only the camera entry, at index 0.
            BottomMenu.show(
                this, arrayOf("相册", "拍照")
            ) { text, index ->
                when (index) {
                    0 -> {
                        //相册
                        PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .isAndroidQTransform(true)
                            .compress(true)
                            .loadImageEngine(GlideEngine.getInstance())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                // maxSelectNum(1) limits the album to one image. Each result sets
                                // modeCode and imgPath before compressPhoto, because the upload
                                // callback reads both later.
                                override fun onResult(result: MutableList<LocalMedia>?) {
                                    if (result != null) {
                                        for (media in result) {
                                            modeCode = code_mode
                                            // compress(true) was requested, so the compressed path
                                            // is used both for the preview and as the watermark
                                            // source.
                                            imgPath = media.compressPath
                                            compressPhoto(media!!.compressPath)
                                        }
                                    }
                                }

                                override fun onCancel() {

                                }

                            })
                    }
                    // The camera result is handled the same way as an album result.
                    1 -> {
                        //相机
                        PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .loadImageEngine(GlideEngine.getInstance())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: MutableList<LocalMedia>?) {
                                    if (result != null) {
                                        for (media in result) {
                                            modeCode = code_mode
                                            imgPath = media.compressPath
                                            compressPhoto(media!!.compressPath)
                                        }
                                    }
                                }

                                override fun onCancel() {

                                }

                            })
                    }
                }

                true
            }
        } else {
            // With album disabled, the menu offers only the camera.
            BottomMenu.show(
                this, arrayOf("拍照")
            ) { text, index ->
                when (index) {
                    0 -> {
                        //相机
                        PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .loadImageEngine(GlideEngine.getInstance())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: MutableList<LocalMedia>?) {
                                    if (result != null) {
                                        for (media in result) {
                                            modeCode = code_mode
                                            imgPath = media.compressPath
                                            compressPhoto(media!!.compressPath)
                                        }
                                    }
                                }

                                override fun onCancel() {

                                }

                            })
                    }
                }
                true
            }
        }
    }

    // 根据图片地址转化成bitmap方便加水印
    fun compressPhoto(path: String?) {
        // An empty path shows a toast. A path to a missing file returns silently, and no upload
        // starts in either case.
        if (TextUtils.isEmpty(path)) {
            RxToast.error("无效照片")
            return
        }

        val sourceFile = File(path)
        if (!sourceFile.exists()) {
            return
        }

        try {

            // Decodes the whole file. Any exception in this block shows the save-failed toast and
            // stops before the token request.
            val bitmap = BitmapFactory.decodeFile(sourceFile.path)

            // 把视图转成bitmap
            val bitmap2 = getViewBitmap(
                layoutInflater
                    .inflate(
                        R.layout.water_mask_view,
                        LinearLayout(this)
                    )
                    .apply {
                        // inflate with a non-null root attaches the watermark layout to the new
                        // LinearLayout and returns that root. findViewById therefore searches the
                        // wrapper, and the bitmap is drawn from it.
                        findViewById<TextView>(R.id.current_time_tv).text = RxTool.getHHmm()
                        findViewById<TextView>(R.id.current_date_tv).text = RxTool.getYYYYmmDD()
                        findViewById<TextView>(R.id.current_weekday_tv).text =
                            RxTool.getWeek(RxTool.getYYYYmmDD())
                        val location_tv = findViewById<TextView>(R.id.location_tv)
                        // The stored address is used when present; otherwise a fixed "unable to
                        // get address" text is stamped.
                        if (!RxTool.isNullString(GetInstanceInfo.getInstance().address)) {
                            location_tv.text = GetInstanceInfo.getInstance().address
                        } else {
                            location_tv.text = "无法获取当前地址"
                        }

                    }
            )


            // The watermark bitmap is drawn over the photo at offset 0,0, the top-left corner.
            val waterBitmap = ImageUtils.createWaterMaskLeftTop(
                this,
                bitmap,
                bitmap2,
                0,
                0

            )
            // The saved file's path becomes currentPath, the file the token branch of OnComplete
            // uploads.
            currentPath = ImageUtils.saveImage(this, waterBitmap, "水印/", sourceFile)


            // Only requests the token. The upload itself starts when the "getToken" response
            // reaches OnComplete.
            apiInfo.getQiniuToken("temporary")

        } catch (e: Exception) {
            e.printStackTrace()
            RxToast.error("图片保存失败，请重试")
        }


    }

    // 视图转bitmap
    private fun getViewBitmap(view: View): Bitmap? {
        // The view was inflated off-screen and never laid out. Measuring with UNSPECIFIED lets it
        // take its content size, and layout gives it bounds; without this it would have zero size
        // and nothing to draw into the cache.
        view.isDrawingCacheEnabled = true
        val measuredWidth = windowManager.defaultDisplay.width

        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 调用 buildDrawingCache() 方法画视图的缓存
        view.buildDrawingCache()
        // The drawing cache becomes the watermark bitmap passed to createWaterMaskLeftTop.
        return Bitmap.createBitmap(view.getDrawingCache())
    }

    /**
     * After the superclass call, picks the tile images from restrictive_photo and send_vin_no_img,
     * fills the adapter, and routes tile taps to showPhotoDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (restrictive_photo) {
            0 -> { //默认四张
                // The VIN tile is added only in the default case; limited layouts never show it.
                if (send_vin_no_img != null && send_vin_no_img == 1) {
                    headImg = listOf(
                        R.mipmap.car_front,
                        R.mipmap.car_back,
                        R.mipmap.car_left,
                        R.mipmap.car_right,
                        R.mipmap.sd_vin_on_img,
                        R.mipmap.add_camera
                    )
                    footImg = listOf(
                        R.mipmap.car_txt_front,
                        R.mipmap.car_txt_back,
                        R.mipmap.car_txt_left,
                        R.mipmap.car_txt_right,
                        R.mipmap.sd_vin_no_imgtxt,
                        R.mipmap.add_camera_bottom
                    )
                }
            }
            // Cases 1 to 4 replace only headImg. footImg keeps its five captions and the loop
            // reads the first N of them. None of these lists has an add tile, so no extra photos
            // can be added.
            1 -> { //必填正面
                headImg = listOf(
                    R.mipmap.car_front,
                )
            }
            2 -> { //必填正面 后面
                headImg = listOf(
                    R.mipmap.car_front,
                    R.mipmap.car_back,
                )
            }
            3 -> { //必填正面 后面 左侧面
                headImg = listOf(
                    R.mipmap.car_front,
                    R.mipmap.car_back,
                    R.mipmap.car_left,

                    )
            }
            4 -> { //必填正面 后面 左侧面 右侧面
                headImg = listOf(
                    R.mipmap.car_front,
                    R.mipmap.car_back,
                    R.mipmap.car_left,
                    R.mipmap.car_right,

                    )
            }
        }



        // Each headImg entry is paired with footImg at the same index as one tile. Example: the
        // default without VIN gives 5 tiles with the add tile at position 4.
        add_photo_camera.adapter = itemPhotoAddAdapter
        for (index in headImg.indices) {
            itemPhotoAddAdapter.addData(
                AddImg(
                    headImg[index],
                    footImg[index],
                )
            )
        }
        // The tapped position becomes code_mode and later modeCode, which decides where the upload
        // hash is stored.
        itemPhotoAddAdapter.setOnItemClickListener { adapter, view, position ->
            showPhotoDialog(position)
        }
    }
}
