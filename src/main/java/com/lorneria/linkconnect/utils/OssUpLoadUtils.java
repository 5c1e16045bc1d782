/*
 * Uploads local files to cloud object storage using temporary STS credentials, and reports each
 * result through a static listener. getOsskey must run first, because it stores the listener and
 * the Context that initOss later passes to the client. initOss builds the client and derives a
 * storage key and public URLs for each UploadEntity. It then starts one asynchronous put per
 * entity through uploadFile. All state lives in static fields, so each new call replaces the
 * client, the listener and the last request and task.
 */
package com.lorneria.linkconnect.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OssUpLoadUtils {
    private static final String TAG = "OssUpLoadUtils";
    private static OSS oss;
    private static ClientConfiguration conf;

    /**
     * Stores the listener and the Context in static fields that initOss and the upload callbacks
     * read later.
     */
    public static void getOsskey(List<UploadEntity> path, Context context,UplaodImagListener listener) {
        OssUpLoadUtils.listener = listener;
        OssUpLoadUtils.context=context;
        JSONObject params= new JSONObject();
        Map<String, Object> map = new HashMap<>();
        try {
            params.put("controller","oss");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the configuration and the client on every call, then starts an upload for each
     * entity in the list, in order.
     */
    public static void initOss(String accesskeyid, String accesskeysecrt, String securitytoken, String endpoint, String yzgmass, String bzgmass, String bucketName, List<UploadEntity> path) {
        conf = new ClientConfiguration();
        // 30 * 10000 evaluates to 300000; the socket timeout below uses the same value.
        conf.setConnectionTimeout(30 * 10000); // 连接超时

        conf.setSocketTimeout(30 * 10000); // socket超时

        conf.setMaxConcurrentRequest(5); // 最大并发请求数

        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog(); // 开启OSS日志
        // The STS provider combines the key id, the secret and the session token into temporary
        // credentials.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accesskeyid, accesskeysecrt, securitytoken);

        // context comes from getOsskey; if getOsskey was never called, a null Context is passed
        // here.
        oss = new OSSClient(context, endpoint, credentialProvider, conf);

        for (UploadEntity item : path) {
            // For example, yzgmass "img", a time of 123 and the file "a.jpg" give
            // "img/lft_user/123_a.jpg"; within one loop the timestamp can repeat, so uniqueness
            // rests on the file names.
            String objectKey = yzgmass + "/lft_user/" + System.currentTimeMillis() + "_" + item.getFileName();
            // osspath is the URL reported to the listener when this item's upload succeeds.
            item.setOsspath("http://"+bzgmass + "/" + objectKey);
            item.setOssname("http://"+objectKey);
            // Each call overwrites the static put and task, so they refer only to the most recent
            // upload.
            uploadFile(bucketName, objectKey, item.getPath(), path, 0,item);
        }
    }

    public static UplaodImagListener listener;
    private static PutObjectRequest put;
    private static OSSAsyncTask task;
    private static Context context;

    /**
     * @param bucketname 存储空间名字
     * @param objectKey  文件名字
     * @param filePath   本地文件路径
     */

    public static void uploadFile(String bucketname, String objectKey, String filePath, List<UploadEntity> path, int position, UploadEntity item) {
        // The PutObjectRequest uploads the file at filePath under objectKey in the given bucket.
        put = new PutObjectRequest(bucketname, objectKey, filePath);

        ObjectMetadata metadata = new ObjectMetadata();
        // Every file is stored with a generic binary content type, whatever its real format.
        metadata.setContentType("application/octet-stream"); // 设置content-type

        put.setMetadata(metadata);
        // 开启CRC64校验
        put.setCRC64(OSSRequest.CRC64Config.YES);

        // The progress callback is empty, so no progress is reported to the listener.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The upload runs asynchronously; this method returns at once and the result arrives
        // through the callbacks.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(TAG,"uploadSuccess");
                // The listener is read when the callback fires, so a listener set later receives
                // results from uploads still in flight; callers get one success per file.
                listener.upLoadSuccess(item.getOsspath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The listener is told of the failure first, then the client or service error
                // details are logged.
                listener.upLoadFail();
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.d(TAG, "ErrorCode=" + serviceException.getErrorCode());
                    Log.d(TAG, "RequestId=" + serviceException.getRequestId());
                    Log.d(TAG, "HostId=" + serviceException.getHostId());
                    Log.d(TAG, "RawMessage=" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Replaces the shared listener for every upload that has not finished yet.
     */
    public static void setUpLoadListener(UplaodImagListener listener) {
        OssUpLoadUtils.listener = listener;
    }

    /**
     * Callback contract for uploads; upLoadSuccess receives the public URL built in initOss.
     */
    public interface UplaodImagListener {
        void upLoadFail();

        void upLoadSuccess(String path);
    }

}
