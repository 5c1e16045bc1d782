/*
 * Posts a request bean as the JSON body to a full URL given per call, emitting the raw ResID
 * reply.
 */
package com.lorneria.linkconnect.api;

import com.lorneria.linkconnect.bean.ocr.ReqID;
import com.lorneria.linkconnect.bean.ocr.ResID;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface OCRService {
    @POST
    Observable<ResID> ocrIdCard(@Url String url, @Body ReqID reqID);
}
