/*
 * Lets a driver fill a set number of photo slots for a task, upload each image to Qiniu and submit
 * the resulting hashes. Tapping a grid slot records its position and opens a gallery or camera
 * picker. The picked compressed file path is kept in currentPath while a Qiniu token is requested
 * through ApiInfo. When the token response arrives in OnComplete, the file is uploaded, and the
 * returned hash and the local path are written into two parallel lists at the tapped slot. The
 * submit button sends the hash list as JSON once every slot is filled, and the activity closes
 * after the uploadImages response.
 */
package com.Renvivex.JZDJDriver.V3.aty.task

import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.adapter.AddPhotoAdapter
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.common.GlideEngine
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.Notification
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ToastUtils
import org.json.JSONObject

/**
 * Description 描述：上传照片
 */
class TaskAddPhotoActivity : BaseActivity() {

    private var driver_task_code = ""
    /**
     * Number of photos the task requires, read from the "num" extra; it caps how many slots the
     * grid can grow to.
     */
    private var photoNum = 0

    /**
     * Uploaded hashes, index-aligned with photoPathList; an empty string marks the trailing add
     * slot and blocks submission.
     */
    private lateinit var photoList: ArrayList<String>

    /**
     * Local compressed paths for the same slots; this is the list the adapter displays.
     */
    private lateinit var photoPathList: ArrayList<String>

    private lateinit var adapter: AddPhotoAdapter
    /**
     * Slot index last tapped; the upload callback writes its result at this index, so it must
     * still point at the intended slot when the upload finishes.
     */
    private var pos = 0

    override fun getLayout(): Int {
        return R.layout.activity_task_add_photo
    }

    override fun initData() {
        aty_title.text = "上传照片"
        apiInfo = ApiInfo(this, this)

        photoNum = intent.getIntExtra("num", 0)
        driver_task_code = intent.getStringExtra("driver_task_code")!!

        photoList = ArrayList()
        photoPathList = ArrayList()
        // Both lists start with one empty add slot, so the grid has something to tap.
        photoList.add("")
        photoPathList.add("")
        adapter = AddPhotoAdapter()
        adapter.setNewData(photoPathList)
        findViewById<RecyclerView>(R.id.task_add_recycler).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.task_add_recycler).adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            showPhotoDialog()
            pos = position
        }
        // Removes a slot from both lists. At or above photoNum entries the list may have no add
        // slot, so one is restored: with photoNum 2, removing index 0 from ["h1","h2"] leaves
        // ["h2"], whose last entry is filled, so it becomes ["h2",""]. Below the cap only the
        // removal happens. Either way the submit button turns gray.
        adapter.setOnItemChildClickListener { adapter, view, position ->

            if (photoNum <= photoList.size) {
                photoList.removeAt(position)
                photoPathList.removeAt(position)
                // Put the empty "add" slot back once the list has room again
                if (photoList.isEmpty() || !TextUtils.isEmpty(photoList[photoList.size - 1])) {
                    photoList.add("")
                    photoPathList.add("")
                }
            } else {
                photoList.removeAt(position)
                photoPathList.removeAt(position)
            }
            findViewById<TextView>(R.id.get_party_tv).setBackgroundResource(R.drawable.gray_circle_20)
            adapter.notifyDataSetChanged()

            findViewById<TextView>(R.id.get_party_tv).setBackgroundResource(R.drawable.gray_circle_20)

        }
        findViewById<TextView>(R.id.back_tv).setOnClickListener { finish() }
        // Every entry must be non-empty. While fewer than photoNum photos are uploaded, the
        // trailing empty slot remains, the check fails and the toast asks for all photos. The
        // hashes are sent as a JSON array string.
        findViewById<TextView>(R.id.get_party_tv).setOnClickListener {
            var bl: Boolean = true
            photoList.forEach {
                if (TextUtils.isEmpty(it)) {
                    bl = false
                }
            }
            if (bl) {
                val url = Gson().toJson(photoList)
                apiInfo.uploadImages(driver_task_code, url)
            } else {
                ToastUtils.s(this,"请上传全部照片")
            }
        }
        apiInfo.driverPartyDetails(driver_task_code)
    }


    private fun showPhotoDialog() {
        // A missing camera or storage permission only triggers an explanatory floating
        // notification; the menu below is shown either way.
        if (!XXPermissions.isGranted(
                this,
                Permission.CAMERA,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            Notification.mode = Notification.Mode.FLOATING_WINDOW
            Notification.show(
                this,
                "相机，相册权限说明",
                "用于读取和使用您手机中的图片信息",
                Notification.DURATION_TIME.LONG
            )
        }
        BottomMenu.show(this, arrayOf("相册", "拍照")) { text: String, index: Int ->
            when (index) {
                0 -> {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isAndroidQTransform(true)
                        .compress(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            // Each returned file triggers a token request and overwrites
                            // currentPath. With maxSelectNum(1) there is one file, and OnComplete
                            // uploads whatever currentPath holds when the token response comes in.
                            override fun onResult(result: List<LocalMedia>?) {
                                if (result != null) {
                                    for (media in result) {
                                        apiInfo.getQiniuToken("temporary")
                                        val compressPath: String = media.compressPath
                                        currentPath = compressPath
                                    }
                                }

                            }

                            override fun onCancel() {}
                        })
                }
                1 -> {
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .isAndroidQTransform(true)
                        .compress(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            // Same flow as the gallery branch, for a photo taken with the camera.
                            override fun onResult(result: List<LocalMedia>?) {
                                if (result != null) {
                                    for (media in result) {
                                        apiInfo.getQiniuToken("temporary")
                                        val compressPath: String = media.compressPath
                                        currentPath = compressPath

                                    }
                                }
                            }

                            override fun onCancel() {}
                        })
                }
            }
        }
    }

    /**
     * Compressed local path of the most recently picked image, read when the token response
     * arrives; an empty value makes OnComplete show an error toast instead of uploading.
     */
    var currentPath = ""

    /**
     * Dispatches ApiInfo responses by substring of the request url: a getToken response starts the
     * upload of currentPath, and an uploadImages response closes the screen.
     */
    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        if (url.contains("getToken")) {
            try {
                // The token is the "data" string of the response. A parse failure lands in the
                // outer catch and shows the same retry toast as an empty path.
                val token = JSONObject(json).getString("data")
                if (!RxTool.isNullString(currentPath)) {
                    QiniuUploadManager.getInstance(this).upload(
                        currentPath, object : QiniuUploadManager.OnUploadListener {
                            override fun onStartUpload() {
                                showProgressDialog("加载中", true, this@TaskAddPhotoActivity)
                            }

                            override fun onUploadCompleted() {}
                            override fun onUploadProgress(key: String?, percent: Double) {}
                            override fun onUploadBlockComplete(key: String?, response: String?) {
                                // The progress dialog opened in onStartUpload is closed here on
                                // success and in onUploadFailed on failure.
                                removeProgressDialog()
                                try {

                                    // The "hash" from the Qiniu response is what gets submitted;
                                    // the local path is kept only for display.
                                    val path = JSONObject(response.toString()).getString("hash")
                                    Log.d("hashhashhash", path)
                                    photoPathList[pos] = currentPath
                                    photoList[pos] = path
                                    // Append a new empty slot only while photoList holds fewer
                                    // than photoNum entries and no empty slot.
                                    if (photoList.size < photoNum && !photoList.contains("")) {
                                        photoList.add("")
                                        photoPathList.add("")
                                    }
                                    adapter.replaceData(photoPathList)
                                    adapter.notifyDataSetChanged()
                                    // With photoNum 3, filling slot 2 of ["h1","h2",""] leaves the
                                    // list at 3 entries, so no slot is added, every entry is set
                                    // and the button turns orange.
                                    var bl: Boolean = true
                                    photoList.forEach {
                                        if (TextUtils.isEmpty(it)) {
                                            bl = false
                                        }

                                    }

                                    if (bl)
                                        findViewById<TextView>(R.id.get_party_tv).setBackgroundResource(R.drawable.orange_circle_20)
                                    else
                                        findViewById<TextView>(R.id.get_party_tv).setBackgroundResource(R.drawable.gray_circle_20)

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // A failed upload leaves both lists unchanged, so the slot keeps its
                            // previous content and can be tapped again.
                            override fun onUploadFailed(key: String?, err: String?) {

                                RxToast.error(err)
                                removeProgressDialog()
                            }

                            override fun onUploadCancel() {}
                        }, token
                    )
                } else {
                    RxToast.error("图片获取失败，请重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                RxToast.error("图片获取失败，请重试")
            }
        }
        // In this class uploadImages is sent only by the submit button, after its all-filled check
        // passes.
        if (url.contains("uploadImages")) {
            ToastUtils.s(this,"上传成功")
            finish()
        }
    }

}
