/*
 * Runs on every OkHttp request that passes through it. It gathers the request's parameters into a
 * JSON object, then builds a form body holding that JSON as "data" and an MD5 "apisign", and logs
 * them. It then forwards the request, rebuilt from its own URL, through chain.proceed.
 */
package com.lorneria.linkconnect.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorrivex.baselibrary.utils.L;
import com.dorrivex.baselibrary.utils.MD5Util;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ParameterInterceptor implements Interceptor {
    private static final String TAG = ParameterInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        makeRequestBody(request);
        HttpUrl httpUrl = request.url()
                .newBuilder()
                .build();
        request = request
                .newBuilder()
                .url(httpUrl)
                .build();
        return chain.proceed(request);
    }


    @NonNull
    private RequestBody makeRequestBody(Request request) {
        final FormBody.Builder builder = new FormBody.Builder();

        final HttpUrl url = request.url();
        JSONObject object = new JSONObject();
        try {
            if (request.body() instanceof FormBody) {
                L.d(TAG, "instanceof FormBody");
                FormBody body = (FormBody) request.body();
                if (body != null) {
                    // The loop runs from the last field down to the first, and put overwrites an
                    // existing key. With a duplicate name the first occurrence wins: a=1, a=2
                    // stores a=2 and then a=1.
                    for (int i = body.size() - 1; i >= 0; i--) {
                        object.put(body.name(i), body.value(i));
                    }
                }
            } else if (request.body() instanceof MultipartBody) {
                // Multipart parts are not read, so the object stays empty and "data" becomes "{}".
                L.d(TAG, "instanceof MultipartBody");

            } else {
                // Any other body is read as UTF-8 and parsed as JSON. A null body gives "", which
                // leaves the object empty.
                String str = bodyToString(request.body());
                if (!TextUtils.isEmpty(str)) {
                    object = new JSONObject(str);
                    L.d("bodyToString---", str);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        builder.add("data", object.toString());
        // The signature is computed from the same object.toString() text placed in "data".
        builder.add("apisign", MD5Util.ToMD5("123456", object.toString()));
        L.d("请求地址RequestUrl=====", url.url().toString());
        L.d("请求参数Params=========", object.toString());
        L.json(object.toString());
        return builder.build();
    }

    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            // This text is not JSON, so the JSONObject constructor throws and the caught exception
            // leaves the object empty.
            return "did not work";
        }
    }
}
