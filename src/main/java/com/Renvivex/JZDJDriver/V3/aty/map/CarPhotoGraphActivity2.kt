/*
 * Runs a car-photo screen: the driver fills up to five fixed photo slots and any number of extra
 * photos, and each picked image is watermarked, uploaded, and kept as a returned hash. A slot tap
 * goes through showPhotoDialog to the picker, then compressPhoto stamps time, date, weekday and
 * address onto the image, saves it and asks for an upload token. OnComplete receives the token,
 * uploads the saved file through QiniuUploadManager, and on the block response writes the hash
 * into the slot's field or into otherList and swaps the tile for the local image. The submit
 * button sends all hashes through one of three ApiInfo calls chosen by the intent flags.
 * OnComplete then finishes the screen on the matching response and posts an EventRideInfo.
 * modeType, modeCode, imgPath and currentPath carry the target slot across these asynchronous
 * steps, so they always describe the most recent pick.
 */
package com.Renvivex.JZDJDriver.V3.aty.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.adapter.ItemPhotoAddAdapter2
import com.Renvivex.JZDJDriver.V3.adapter.ItemPhotoAddAdapter3
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity
import com.Renvivex.JZDJDriver.V3.common.GlideEngine
import com.Renvivex.JZDJDriver.V3.common.ImageUtils
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager
import com.Renvivex.JZDJDriver.V3.event.EventRideInfo
import com.Renvivex.JZDJDriver.V3.json.AddImg
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg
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

import java.io.File

import kotlinx.android.synthetic.main.activity_car_photo_graph2.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The screen's behaviour is set by intent extras read in initData: inspection mode, end-of-order
 * mode, whether skipping is allowed, whether plate or VIN rows appear, whether the gallery may be
 * used, and how many fixed slots are shown.
 */
class CarPhotoGraphActivity2 : BaseNoTitleActivity() {
    /**
     * When true, the skip button is hidden and submit goes to the inspection endpoint; this check
     * is made before isOrderEnd in every branch that reads both.
     */
    private var isInspect: Boolean = false
    /**
     * Selects the end-of-order variant: plate and VIN rows are hidden, the remarks text is
     * replaced, and both skip and submit report "photo_end_finish" instead of "photo_finish".
     */
    private var isOrderEnd: Boolean = false
    private var order_source: String? = ""
    private var keyboardUtil: KeyboardUtil? = null
    private var geocodeSearch: GeocodeSearch? = null
    private var isJump: Int? = 1 //0为限制跳过不可操作
    private var send_plate: Int? = 0 //是否上传牌照
    private var plate: String? = ""
    private var vin_no: String? = ""
    private var is_allow_album_photo: Int? = 1 // 0 仅拍照  1为可拍照和传相册
    /**
     * Number of fixed slots to show, from 1 to 5; any other value, including the default 0, leaves
     * all five slots in headImg.
     */
    private var restrictive_photo: Int? = 0
    private var currentLocation = ""
    /**
     * Path of the watermarked copy written by compressPhoto; the token callback uploads this file,
     * and shows an error toast instead if it is empty.
     */
    private var currentPath = ""
    /**
     * Upload hashes for the extra photos, in the same order as the extra adapter's items, with the
     * trailing add tile excluded; it is serialized with gson on submit.
     */
    private var otherList: ArrayList<String> = arrayListOf()
    /**
     * Set to "top" or "other" on each pick, so the upload callback knows which adapter and which
     * hash field to update.
     */
    private var modeType = ""
    private var modeCode: Int? = null
    /**
     * Local compressed path of the most recent pick; once the upload succeeds, the tile shows this
     * file.
     */
    private var imgPath: String? = null
    /**
     * The five imgPath fields hold the upload hashes for the fixed slots 0 to 4 and stay empty
     * until that slot uploads; submit requires only imgPathOne.
     */
    private var imgPathOne: String = ""
    private var imgPathTwo: String = ""
    private var imgPathThree: String = ""
    private var imgPathFour: String = ""
    private var imgPathFive: String = ""
    /**
     * Placeholder images for the fixed slots; onCreate may cut this list down to its first
     * restrictive_photo entries.
     */
    private var headImg = listOf(
            R.mipmap.carleft,
            R.mipmap.carright,
            R.mipmap.carbottm,
            R.mipmap.caryibiao,
            R.mipmap.carneishi
    )
    /**
     * Caption images paired by index with headImg, so this list must have at least as many entries
     * as headImg.
     */
    private var footImg = listOf(
            R.mipmap.carlefttext,
            R.mipmap.carrighttext,
            R.mipmap.carbottomtext,
            R.mipmap.caryibiaotext,
            R.mipmap.carneishitext
    )
    /**
     * The single add tile that the extra-photo adapter starts with; each new extra photo is
     * inserted in front of it.
     */
    private var otherheadImg = listOf(R.mipmap.carshousun)
    private var otherfootImg = listOf(R.mipmap.carshousuntext)
    private val itemPhotoAddAdapter = ItemPhotoAddAdapter2()
    private val itemPhotoAddAdapterOther = ItemPhotoAddAdapter3()

    override fun getLayout(): Int {
        return R.layout.activity_car_photo_graph2
    }

    /**
     * Reads the intent extras, sets row and button visibility from them, and wires the skip,
     * close, submit and extra-photo delete handlers.
     */
    override fun initData() {
        keyboardUtil = KeyboardUtil(this, driver_plant_edit)
        keyboardUtil?.hideSoftInputMethod()
        order_source = intent.getStringExtra("order_source")
        isInspect = intent.getBooleanExtra("isInspect", false)
        isOrderEnd = intent.getBooleanExtra("isOrderEnd", false)
        // Any value other than 0 shows the skip button; a missing extra defaults to 1, so skipping
        // is allowed unless the caller passes 0.
        isJump = intent.getIntExtra("is_jump", 1)
        send_plate = intent.getIntExtra("send_plate", 0)

        is_allow_album_photo = intent.getIntExtra("is_allow_album_photo", 1)
        restrictive_photo = intent.getIntExtra("restrictive_photo", 0)

        plate = intent.getStringExtra("plate")
        vin_no = intent.getStringExtra("vin_no")

        // Inspection mode hides the skip button whatever is_jump says.
        if (isInspect) {
            jump_next.visibility = View.GONE
        } else {
            if (isJump == null || isJump != 0) {
                jump_next.visibility = View.VISIBLE
            } else {
                jump_next.visibility = View.GONE
            }
        }

        // The plate and VIN rows are considered only when send_plate is 1 outside end-of-order
        // mode. A known plate fills the plate field and leaves the VIN row as laid out. With no
        // plate but a VIN, the plate row is hidden and the VIN row is shown and filled.
        if (!isOrderEnd) {
            if (send_plate != null && send_plate == 1) {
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
            } else {
                driver_plant_ll.visibility = View.GONE
                driver_vin_no_ll.visibility = View.GONE
            }
        } else {
            driver_plant_ll.visibility = View.GONE
            driver_vin_no_ll.visibility = View.GONE
        }

        if (isOrderEnd) {
            end_order_txt_remarks.text = "为了避免纠纷，请您下车后绕车检查并根据下面的示意图拍照上传乘客的车辆照片~"
        }
        // apiInfo is created here, and it must exist before any handler below calls it for a token
        // or a submit.
        apiInfo = ApiInfo(this@CarPhotoGraphActivity2, this)

        // Skipping closes the screen and posts the same event a successful submit would, so the
        // listener proceeds as if the photos were done.
        jump_next.setOnClickListener {
            this.finish()
            if (isOrderEnd) {
                EventBus.getDefault().post(
                    EventRideInfo(
                        "photo_end_finish"
                    )
                )
            } else {
                EventBus.getDefault().post(
                    EventRideInfo(
                        "photo_finish"
                    )
                )
            }
        }

        // Shows the custom plate keyboard on each touch; returning false leaves the touch
        // unconsumed, so the EditText still handles focus and cursor placement itself.
        driver_plant_edit.setOnTouchListener { v, event ->
            if (keyboardUtil == null) {
                keyboardUtil?.hideSoftInputMethod()
                keyboardUtil?.showKeyboard()
            } else {
                keyboardUtil?.showKeyboard()
            }
            false
        }

        already_finish.setOnClickListener {
            this.finish()
        }

        // Submission needs only the first slot; the other hashes are sent as empty strings when
        // missing, and otherList is sent as a JSON array string.
        photo_submit.setOnClickListener {

            if (imgPathOne.isNullOrEmpty()) {
                RxToast.error("请上传第一张照片")
            } else {
                CarPhotoGraphActivity2@ showProgressDialog("提交信息...", true, this@CarPhotoGraphActivity2)
                // Mode precedence is inspection, then end of order, then normal. Only the normal
                // call also sends the trimmed VIN and plate text.
                if (isInspect) {
                    //巡检
                    apiInfo.gzeditInspectionOrderImgSubmit(
                        imgPathOne,
                        imgPathTwo,
                        imgPathThree,
                        imgPathFour,
                        imgPathFive,
                        gson.toJson(otherList)
                    )
                } else if (isOrderEnd) {
                    // When the shared order code is empty, a handled exception carrying the order
                    // code, heartbeat mode and coordinates is reported to Bugly. The request is
                    // still sent afterwards.
                    if (GetInstanceInfo.getInstance().order_code == "") {
                        CrashReport.postCatchedException(Throwable("CustomErrorReport:" + "order_code:" + GetInstanceInfo.getInstance().order_code + "\"" + "heat_beat_mode:" + GetInstanceInfo.getInstance().heat_beat_mode + "\"" + "locationLat:" + GetInstanceInfo.getInstance().locationLat + "\"" + "locationLng:" + GetInstanceInfo.getInstance().locationLng))
                    }

                    apiInfo.gzeditEndOrderImgSubmit(
                        imgPathOne, imgPathTwo, imgPathThree, imgPathFour, imgPathFive, GetInstanceInfo.getInstance().order_code, gson.toJson(otherList)
                    )
                } else {
                    if (GetInstanceInfo.getInstance().order_code == "") {
                        CrashReport.postCatchedException(Throwable("CustomErrorReport:" + "order_code:" + GetInstanceInfo.getInstance().order_code + "\"" + "heat_beat_mode:" + GetInstanceInfo.getInstance().heat_beat_mode + "\"" + "locationLat:" + GetInstanceInfo.getInstance().locationLat + "\"" + "locationLng:" + GetInstanceInfo.getInstance().locationLng))
                    }

                    apiInfo.gzeditOrderImgSubmit(
                        imgPathOne, imgPathTwo, imgPathThree, imgPathFour, imgPathFive, gson.toJson(otherList), GetInstanceInfo.getInstance().order_code, driver_vin_no_edit.text.toString().trim(), driver_plant_edit.text.toString().trim()
                    )
                }
            }
        }

        // A child click (the item's delete control) removes the tile and the matching hash at the
        // same index, which relies on otherList being index-aligned with the adapter's photo
        // tiles.
        itemPhotoAddAdapterOther.setOnItemChildClickListener { adapter, view, position ->
            itemPhotoAddAdapterOther.remove(position)
            if (otherList.size > 0) {
                otherList.removeAt(position)
            }
        }
    }

    /**
     * Builds both photo grids after the base onCreate; the slot count comes from
     * restrictive_photo, whose only assignment is in initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, restrictive_photo 3 leaves carleft, carright and carbottm, so three fixed
        // tiles are added and only slots 0 to 2 can be filled.
        if (restrictive_photo == 1) {
            headImg = listOf(
                    R.mipmap.carleft
            )

        } else if (restrictive_photo == 2) {
            headImg = listOf(
                    R.mipmap.carleft,
                    R.mipmap.carright
            )
        } else if (restrictive_photo == 3) {
            headImg = listOf(
                    R.mipmap.carleft,
                    R.mipmap.carright,
                    R.mipmap.carbottm
            )

        } else if (restrictive_photo == 4) {
            headImg = listOf(
                    R.mipmap.carleft,
                    R.mipmap.carright,
                    R.mipmap.carbottm,
                    R.mipmap.caryibiao
            )

        } else if (restrictive_photo == 5) {
            headImg = listOf(
                    R.mipmap.carleft,
                    R.mipmap.carright,
                    R.mipmap.carbottm,
                    R.mipmap.caryibiao,
                    R.mipmap.carneishi
            )
        }

        //顶部
        add_photo_camera1.adapter = itemPhotoAddAdapter
        // Pairs each placeholder with the caption at the same index; a shorter footImg would throw
        // here.
        for (i in 0 until headImg.size) {
            itemPhotoAddAdapter.addData(AddImg(headImg[i], footImg[i]))
        }
        // A tap on any of the at most five fixed tiles opens the picker for that slot index.
        itemPhotoAddAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < 5) {
                //自定义底部弹窗
                showPhotoDialog(position, "top")
            }
        }

        //底部
        add_photo_camera2.adapter = itemPhotoAddAdapterOther
        // The extra grid starts with just the add tile at index 0, and every tap there appends a
        // new photo ahead of it.
        itemPhotoAddAdapterOther.addData(AddImg(otherheadImg[0], otherfootImg[0]))
        // The tapped position is passed along, so a tap on an existing extra photo replaces it,
        // while a tap on the last (add) tile appends.
        itemPhotoAddAdapterOther.setOnItemClickListener { adapter, view, position ->
            //自定义底部弹窗
            showPhotoDialog(position, "other")
        }
    }

    //弹窗
    private fun showPhotoDialog(codeMode: Int, type: String) {
        // Offers gallery and camera only when is_allow_album_photo is exactly 1; otherwise the
        // menu has only the camera entry, at index 0.
        if (is_allow_album_photo != null && is_allow_album_photo == 1) {
            BottomMenu.show(this@CarPhotoGraphActivity2, arrayOf("相册", "拍照")) { text, index ->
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
                                    // Each result overwrites the target fields and starts
                                    // compressPhoto with the picker's compressed path;
                                    // maxSelectNum(1) keeps this to one item.
                                    override fun onResult(result: List<LocalMedia>?) {
                                        result?.forEach { item ->
                                            modeType = type
                                            modeCode = codeMode
                                            imgPath = item.compressPath
                                            compressPhoto(item.compressPath)
                                        }
                                    }

                                    override fun onCancel() {
                                    }

                                })
                    }

                    1 -> {
                        //拍照
                        PictureSelector.create(this)
                                .openCamera(PictureMimeType.ofImage())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .loadImageEngine(GlideEngine.getInstance())
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: List<LocalMedia>?) {
                                        result?.forEach { item ->
                                            modeType = type
                                            modeCode = codeMode
                                            imgPath = item.compressPath
                                            compressPhoto(item.compressPath)
                                        }
                                    }

                                    override fun onCancel() {
                                    }

                                })
                    }
                }
            }
        } else {
            BottomMenu.show(this@CarPhotoGraphActivity2, arrayOf("拍照")) { text, index ->
                when (index) {
                    0 -> {
                        //拍照
                        PictureSelector.create(this)
                                .openCamera(PictureMimeType.ofImage())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .loadImageEngine(GlideEngine.getInstance())
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: List<LocalMedia>?) {
                                        result?.forEach { item ->
                                            modeType = type
                                            modeCode = codeMode
                                            imgPath = item.compressPath
                                            compressPhoto(item.compressPath)
                                        }
                                    }

                                    override fun onCancel() {
                                    }

                                })
                    }
                }
            }
        }
    }

    /**
     * Back first closes the custom keyboard if it is showing, and only a second back closes the
     * screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil?.isShow()!!) {
                keyboardUtil?.hideKeyboard()
            } else {
                this@CarPhotoGraphActivity2.finish()
            }
        }
        return false
    }

    /**
     * Dispatches on the request URL: a token response starts the upload of currentPath, and each
     * submit response closes the screen and posts its completion event.
     */
    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // The token is read from the response's "data" field; a missing field throws
        // JSONException, which the catch turns into the image-failed toast.
        if (url.contains("getToken")) {
            try {
                val jsonObject =
                    JSONObject(json)
                val token =
                    jsonObject.getString("data")
                if (RxTool.isNullString(
                        currentPath
                    )
                ) {
                    RxToast.error("图片获取失败，请重试")
                } else {
                    // The progress dialog appears on upload start and is removed on block
                    // completion or on failure, so it stays up for a single upload.
                    QiniuUploadManager.getInstance(
                        this
                    )
                        .upload(
                            currentPath,
                            object :
                                QiniuUploadManager.OnUploadListener {
                                override fun onStartUpload() {
                                    this@CarPhotoGraphActivity2.showProgressDialog("加载中", true, this@CarPhotoGraphActivity2)
                                }

                                override fun onUploadProgress(
                                    key: String,
                                    percent: Double
                                ) {

                                }

                                override fun onUploadBlockComplete(
                                    key: String,
                                    response: String
                                ) {
                                    // Parses the upload response for its "hash". A parse failure
                                    // is only printed, so that slot stays unfilled and the tile is
                                    // unchanged.
                                    this@CarPhotoGraphActivity2.removeProgressDialog()
                                    try {
                                        val obj =
                                            JSONObject(response)
                                        val hash = obj.getString("hash")
                                        // For fixed slots, modeCode picks the hash field and the
                                        // tile index. Each case also enables submit and restyles
                                        // it, and swaps the tile to the local file with the
                                        // success caption.
                                        if (modeType == "top") {
                                            when (modeCode) {
                                                0 -> {
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).isEnabled = true
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).setBackgroundResource(R.drawable.main_btn_bg_system)
                                                    imgPathOne = hash
                                                    itemPhotoAddAdapter.setData(
                                                        0,
                                                        AddImg(
                                                            File(imgPath!!),
                                                            R.mipmap.car_txt_success
                                                        )
                                                    )
                                                }
                                                1 -> {
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).isEnabled = true
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).setBackgroundResource(R.drawable.main_btn_bg_system)
                                                    imgPathTwo = hash
                                                    itemPhotoAddAdapter.setData(
                                                        1,
                                                        AddImg(
                                                            File(imgPath!!),
                                                            R.mipmap.car_txt_success
                                                        )
                                                    )
                                                }
                                                2 -> {
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).isEnabled = true
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).setBackgroundResource(R.drawable.main_btn_bg_system)
                                                    imgPathThree = hash
                                                    itemPhotoAddAdapter.setData(
                                                        2,
                                                        AddImg(
                                                            File(imgPath!!),
                                                            R.mipmap.car_txt_success
                                                        )
                                                    )
                                                }
                                                3 -> {
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).isEnabled = true
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).setBackgroundResource(R.drawable.main_btn_bg_system)
                                                    imgPathFour = hash
                                                    itemPhotoAddAdapter.setData(
                                                        3,
                                                        AddImg(
                                                            File(imgPath!!),
                                                            R.mipmap.car_txt_success
                                                        )
                                                    )
                                                }
                                                4 -> {
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).isEnabled = true
                                                    this@CarPhotoGraphActivity2.findViewById<Button>(R.id.photo_submit).setBackgroundResource(R.drawable.main_btn_bg_system)
                                                    imgPathFive = hash
                                                    itemPhotoAddAdapter.setData(
                                                        4,
                                                        AddImg(
                                                            File(imgPath!!),
                                                            R.mipmap.car_txt_success
                                                        )
                                                    )
                                                }
                                            }

                                        } else {
                                            // The extra grid always ends with the add tile. For
                                            // example, with [photo, add], size is 2: tapping index
                                            // 1 appends the hash and inserts at 1, giving [photo,
                                            // photo, add], while tapping index 0 replaces
                                            // otherList[0] and tile 0.
                                            if (modeCode == itemPhotoAddAdapterOther.data.size - 1) {
                                                otherList.add(hash)
                                                itemPhotoAddAdapterOther.addData(
                                                    modeCode!!,
                                                    AddImg(
                                                        File(imgPath!!),
                                                        R.mipmap.car_txt_success
                                                    )
                                                )
                                            } else {
                                                otherList.set(
                                                    modeCode!!,
                                                    hash
                                                )
                                                itemPhotoAddAdapterOther.setData(
                                                    modeCode!!,
                                                    AddImg(
                                                        File(imgPath!!),
                                                        R.mipmap.car_txt_success
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onUploadCompleted() {

                                }

                                // Shows the upload error and closes the dialog; the slot keeps its
                                // earlier hash, if any.
                                override fun onUploadFailed(
                                    key: String,
                                    err: String
                                ) {
                                    RxToast.error(err)
                                    this@CarPhotoGraphActivity2.removeProgressDialog()
                                }

                                override fun onUploadCancel() {

                                }
                            },
                            token
                        )
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                RxToast.error("图片获取失败，请重试")
            }
        }
        if (url.contains("upload")) {
            val imgHash = gson.fromJson(json, JsonHashImg::class.java)
            imgHash.data.img_hash
        }
        // The URL checks are substring matches, so each submit response is matched by its endpoint
        // name. Each one closes the screen and then posts its event.
        if (url.contains("editOrderImgSubmit")) {
            this.finish()
            EventBus.getDefault().post(
                EventRideInfo(
                    "photo_finish"
                )
            )
        }
        if (url.contains("editInspectionOrderImgSubmit")) {
            this.finish()
            EventBus.getDefault().post(
                EventRideInfo(
                    "photo_finish"
                )
            )
        }
        if (url.contains("editEndOrderImgSubmit")) {
            this.finish()
            //下车结束订单
            EventBus.getDefault().post(
                EventRideInfo(
                    "photo_end_finish"
                )
            )
        }
    }

    /**
     * Stamps a watermark of the current time, date, weekday and shared address onto the picked
     * image, saves the result, and asks for a "temporary" upload token. The upload itself
     * continues in OnComplete.
     */
    private fun compressPhoto(path: String) {
        if (TextUtils.isEmpty(path)) {
            RxToast.error("无效照片")
            return
        }
        var file = File(path)
        // When the file does not exist, nothing happens: no toast, no token request, and the slot
        // stays as it was.
        if (file.exists()) {
            try {
                // The watermark view is inflated into a throwaway LinearLayout, so it gets layout
                // params without being attached to the screen.
                val bitmap = BitmapFactory.decodeFile(file.path)
                val parent = LinearLayout(this@CarPhotoGraphActivity2)
                // 绑定布局
                val itemView: View = layoutInflater.inflate(R.layout.water_mask_view, parent)
                (itemView.findViewById<View>(R.id.current_time_tv) as TextView).text = RxTool.getHHmm()
                (itemView.findViewById<View>(
                        R.id.current_date_tv
                )
                        as TextView).text = RxTool.getYYYYmmDD()
                (itemView.findViewById<View>(
                        R.id.current_weekday_tv
                )
                        as TextView).text = RxTool.getWeek(RxTool.getYYYYmmDD())

                if (!RxTool.isNullString(
                                GetInstanceInfo.getInstance().address
                        )
                ) {
                    (itemView.findViewById<View>(
                            R.id.location_tv
                    )
                            as TextView).text = GetInstanceInfo.getInstance().address
                } else {
                    (itemView.findViewById<View>(
                            R.id.location_tv
                    )
                            as TextView).text = "无法获取当前地址"
                }
                //View 创建 bitmap
                val viewBitmap: Bitmap = getViewBitmap(itemView)
                // The rendered view bitmap is drawn at offset 0,0, which is the top-left corner of
                // the photo.
                val waterMaskIconBitmap =
                    ImageUtils.createWaterMaskLeftTop(this, bitmap, viewBitmap, 0, 0)
                // The image is saved under the "水印/" folder, derived from the original file. A
                // null result throws on the !! below, and the catch shows the save-failed toast.
                val getFilePath =
                    ImageUtils.saveImage(this, waterMaskIconBitmap, "水印/", file)
                // currentPath must be set before the token request, because the token callback
                // uploads whatever path is stored here.
                currentPath = getFilePath!!
                apiInfo.getQiniuToken("temporary")
            } catch (e: Exception) {
                e.printStackTrace()
                RxToast.error("图片保存失败，请重试")
            }
        }
    }

    /**
     * Renders a detached view to a bitmap at its natural size by measuring and laying it out
     * manually, since it was never attached to a window.
     */
    private fun getViewBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        val width: Int = windowManager.defaultDisplay.width
        // UNSPECIFIED in both directions lets the view size itself to its content, so the
        // watermark size depends on the text lengths.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        // Copies the drawing cache into a new bitmap for the caller.
        return Bitmap.createBitmap(view.drawingCache)
    }
}
