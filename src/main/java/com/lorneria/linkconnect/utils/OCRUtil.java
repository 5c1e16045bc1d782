/*
 * Sends a local image to cloud OCR services and hands back the parsed result. Each public method
 * base64-encodes the file on the caller's thread, then posts it from a new background thread. Back
 * on the activity's UI thread it calls the matching listener's ok on success, or shows a toast
 * otherwise. The two ID-card calls go through the signed gateway Client with the app key and
 * secret, and share the static list of header prefixes to sign. The bank-card and business-license
 * calls post through HttpUtils with an APPCODE authorization header.
 */
package com.lorneria.linkconnect.utils;

import android.app.Activity;

import com.aliyun.api.gateway.demo.Client;
import com.aliyun.api.gateway.demo.Request;
import com.aliyun.api.gateway.demo.Response;
import com.aliyun.api.gateway.demo.enums.Method;
import com.aliyun.api.gateway.demo.util.FileUtil;
import com.aliyun.api.gateway.demo.util.HttpUtils;
import com.aliyun.api.gateway.demo.util.MessageDigestUtil;
import com.google.gson.Gson;
import com.lorneria.linkconnect.bean.ocr.ReqID;
import com.lorneria.linkconnect.bean.ocr.ResBank;
import com.lorneria.linkconnect.bean.ocr.ResBusinessLicense;
import com.lorneria.linkconnect.bean.ocr.ResID;
import com.lorneria.linkconnect.bean.ocr.ResIDBack;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class OCRUtil {

    /**
     * Reads the front side of an ID card; the listener is called only on success, and failures
     * surface only as a toast.
     */
    public static void reqID(final Activity activity, File file, final OCRIDListener ocridListener) {
        ReqID reqid = new ReqID();
        final ReqID.ConfigureBean configureBean = new ReqID.ConfigureBean();
        // "face" selects the front side; reqIDBack sends "back" to the same endpoint.
        configureBean.setSide("face");
        reqid.setConfigure(configureBean);
        //转base64
        final String base64 = FileUtil.file2Base64(file);
        reqid.setImage(base64);
        //转json
        Gson gson = new Gson();
        final String json = gson.toJson(reqid);
        //请求参数
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // The MD5 is taken over the exact JSON later set as the body, so the body must not change
        // after this line.
        headers.put("Content-MD5", MessageDigestUtil.base64AndMD5(json));
        headers.put("Content-Type", "application/text; charset=UTF-8");
        headers.put("a-header1", "header1Value");
        headers.put("b-header2", "header2Value");

        // The list is static and shared, so it is cleared before refilling or entries from earlier
        // calls would pile up.
        CUSTOM_HEADERS_TO_SIGN_PREFIX.clear();
        CUSTOM_HEADERS_TO_SIGN_PREFIX.add("a-header1");
        CUSTOM_HEADERS_TO_SIGN_PREFIX.add("a-header2");
        final Request request = new Request(Method.POST_STRING, "https://" + HOST,
                "/rest/160601/ocr/ocr_idcard.json", APP_KEY, APP_SECRET,
                1000);
        request.setHeaders(headers);
        request.setSignHeaderPrefixList(CUSTOM_HEADERS_TO_SIGN_PREFIX);
        Map<String, String> querys = new HashMap<String, String>();
        querys.put("a-query1", "query1Value");
        querys.put("b-query2", "query2Value");

        request.setQuerys(querys);
        request.setStringBody(json);

        // Android forbids network calls on the main thread, so the request runs on its own thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response response = Client.execute(request);
                    // The listener and the toast touch the UI, so the result is handed back to the
                    // activity's UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e(new Gson().toJson(response));
                            ResID resID = null;
                            // A parse failure is swallowed and leaves resID null, which falls
                            // through to the failure toast.
                            try {
                                resID = new Gson().fromJson(response.getBody(), ResID.class);
                            } catch (Exception e) {
                            }
                            // Success needs both a parsed body and the bean's own success flag.
                            if (resID != null && resID.isSuccess()) {
                                ocridListener.ok(resID);
                            } else {
                                ToastUtil.s("未能识别");
                            }
                        }
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.s("未能识别");
                        }
                    });
                }
            }
        });
        thread.start();
    }


    /**
     * Same flow as reqID, but for the back side of the card, parsed into ResIDBack.
     */
    public static void reqIDBack(final Activity activity, File file, final OCRIDBackListener ocridBackListener) {
        ReqID reqid = new ReqID();
        final ReqID.ConfigureBean configureBean = new ReqID.ConfigureBean();
        configureBean.setSide("back");
        reqid.setConfigure(configureBean);
        //转base64
        final String base64 = FileUtil.file2Base64(file);
        reqid.setImage(base64);
        //转json
        Gson gson = new Gson();
        final String json = gson.toJson(reqid);
        //请求参数
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Content-MD5", MessageDigestUtil.base64AndMD5(json));
        headers.put("Content-Type", "application/text; charset=UTF-8");
        headers.put("a-header1", "header1Value");
        headers.put("b-header2", "header2Value");

        CUSTOM_HEADERS_TO_SIGN_PREFIX.clear();
        CUSTOM_HEADERS_TO_SIGN_PREFIX.add("a-header1");
        CUSTOM_HEADERS_TO_SIGN_PREFIX.add("a-header2");
        final Request request = new Request(Method.POST_STRING, "https://" + HOST,
                "/rest/160601/ocr/ocr_idcard.json", APP_KEY, APP_SECRET,
                1000);
        request.setHeaders(headers);
        request.setSignHeaderPrefixList(CUSTOM_HEADERS_TO_SIGN_PREFIX);
        Map<String, String> querys = new HashMap<String, String>();
        querys.put("a-query1", "query1Value");
        querys.put("b-query2", "query2Value");

        request.setQuerys(querys);
        request.setStringBody(json);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response response = Client.execute(request);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e(new Gson().toJson(response));
                            ResIDBack resIDBack = null;
                            try {
                                // As with the front side, a body that fails to parse leaves the
                                // result null and leads to the toast.
                                resIDBack = new Gson().fromJson(response.getBody(), ResIDBack.class);
                            } catch (Exception e) {
                            }
                            if (resIDBack != null && resIDBack.isSuccess()) {
                                ocridBackListener.ok(resIDBack);
                            } else {
                                ToastUtil.s("未能识别");
                            }
                        }
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.s("未能识别");
                        }
                    });
                }
            }
        });
        thread.start();
    }


    /**
     * Reads a bank card through a plain HTTP POST that is authorized by an APPCODE header rather
     * than a signed request.
     */
    public static void reqBank(final Activity activity, File file, final OCRBankListener ocrBankListener) {
        Map<String, String> headers = new HashMap<String, String>();
        String appcode = "YOUR_APP_CODE";
        headers.put("Authorization", "APPCODE " + appcode);
        headers.put("Content-Type", "application/json; charset=UTF-8");

        Map<String, String> querys = new HashMap<String, String>();
        //转base64
        String base64 = FileUtil.file2Base64(file);
        // The JSON body is built by string concatenation, with the base64 text placed inside the
        // "image" field.
        String bodys = "{\"image\":\"" + base64 + "\"}";

        // The headers, query map and body are captured by the anonymous Runnable, so they must
        // stay effectively final.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //baseUrl  + path
                    HttpResponse response = HttpUtils.doPost("https://yhk.market.alicloudapi.com", "/rest/160601/ocr/ocr_bank_card.json", "POST", headers, querys, bodys);
                    // Here parsing happens on the background thread, so a malformed body throws
                    // into the catch below and shows the toast.
                    final ResBank resBank = new Gson().fromJson(EntityUtils.toString(response.getEntity()), ResBank.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Gson returns null for an empty body, which is why null is checked
                            // before isSuccess.
                            if (resBank != null && resBank.isSuccess()) {
                                ocrBankListener.ok(resBank);
                            } else {
                                ToastUtil.s("未能识别");
                            }
                        }
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.s("未能识别");
                        }
                    });
                }
            }
        });
        thread.start();
    }


    /**
     * Reads a business license; it mirrors reqBank except for the endpoint and the
     * ResBusinessLicense result type.
     */
    public static void reqBusinessLicense(final Activity activity, File file, final OCRBusinessListener ocrBusinessListener) {
        Map<String, String> headers = new HashMap<String, String>();
        String appcode = "YOUR_APP_CODE";
        headers.put("Authorization", "APPCODE " + appcode);
        headers.put("Content-Type", "application/json; charset=UTF-8");

        Map<String, String> querys = new HashMap<String, String>();
        //转base64
        String base64 = FileUtil.file2Base64(file);
        String bodys = "{\"image\":\"" + base64 + "\"}";

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //baseUrl  + path
                    HttpResponse response = HttpUtils.doPost("https://dm-58.data.aliyun.com", "/rest/160601/ocr/ocr_business_license.json", "POST", headers, querys, bodys);
                    // Parse errors are caught by the surrounding try, as in reqBank.
                    final ResBusinessLicense resBusinessLicense = new Gson().fromJson(EntityUtils.toString(response.getEntity()), ResBusinessLicense.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resBusinessLicense != null && resBusinessLicense.isSuccess()) {
                                ocrBusinessListener.ok(resBusinessLicense);
                            } else {
                                ToastUtil.s("未能识别");
                            }
                        }
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.s("未能识别");
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Each listener has a single success callback, so callers learn of failure only through the
     * toast.
     */
    public static interface OCRIDListener {

        public void ok(ResID result);
    }

    public static interface OCRIDBackListener {

        public void ok(ResIDBack result);
    }

    public static interface OCRBankListener {

        public void ok(ResBank result);
    }

    public static interface OCRBusinessListener {

        public void ok(ResBusinessLicense result);
    }

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Host used by both ID-card requests; the bank and license calls pass their own base URLs.
     */
    private static final String HOST = "dm-51.data.aliyun.com";
    //待签名Header的前缀

    private static final List<String> CUSTOM_HEADERS_TO_SIGN_PREFIX = new ArrayList<String>();
}
