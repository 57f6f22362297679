package com.Renvivex.JZDJDriver.V3.common;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads files to Qiniu cloud storage with an upload token from the app's server, one file after
 * the other. Uses the SDK's default configuration (upload host found from the token).
 */
public class QiniuUploadManager {
    private static QiniuUploadManager instance;
    private final UploadManager uploadManager = new UploadManager();

    private QiniuUploadManager() {
    }

    public static synchronized QiniuUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new QiniuUploadManager();
        }
        return instance;
    }

    /**
     * One file; the storage key is left to Qiniu (the file hash unless the token fixes one).
     */
    public void upload(String filePath, OnUploadListener listener, String token) {
        List<QiniuUploadFile> files = new ArrayList<>();
        files.add(new QiniuUploadFile(filePath, null, null, token));
        upload(files, listener);
    }

    /**
     * onStartUpload first; then for each file onUploadProgress, and onUploadBlockComplete with
     * Qiniu's JSON reply (it holds "hash" and "key"), onUploadFailed or onUploadCancel; finally
     * onUploadCompleted once every file has been tried.
     */
    public void upload(List<QiniuUploadFile> files, OnUploadListener listener) {
        listener.onStartUpload();
        uploadNext(new ArrayList<>(files), 0, listener);
    }

    private void uploadNext(final List<QiniuUploadFile> files, final int index, final OnUploadListener listener) {
        if (index >= files.size()) {
            listener.onUploadCompleted();
            return;
        }
        QiniuUploadFile file = files.get(index);
        UploadOptions options = new UploadOptions(new HashMap<String, String>(), file.mimeType, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                listener.onUploadProgress(key, percent);
            }
        }, null);
        uploadManager.put(new File(file.filePath), file.key, file.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    listener.onUploadBlockComplete(key, String.valueOf(response));
                } else if (info.isCancelled()) {
                    listener.onUploadCancel();
                } else {
                    listener.onUploadFailed(key, info.error);
                }
                uploadNext(files, index + 1, listener);
            }
        }, options);
    }

    /**
     * A file to upload: local path, storage key (may be null), MIME type (may be null) and token.
     */
    public static class QiniuUploadFile {
        private final String filePath;
        private final String key;
        private final String mimeType;
        private final String token;

        public QiniuUploadFile(String filePath, String key, String mimeType, String token) {
            this.filePath = filePath;
            this.key = key;
            this.mimeType = mimeType;
            this.token = token;
        }
    }

    public interface OnUploadListener {
        void onStartUpload();

        void onUploadProgress(String key, double percent);

        void onUploadBlockComplete(String key, String response);

        void onUploadFailed(String key, String error);

        void onUploadCompleted();

        void onUploadCancel();
    }
}
