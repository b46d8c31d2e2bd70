/*
 * Declares the Retrofit service for the app's backend. Every method sends a POST to a path
 * relative to the base URL set in RetrofitGenerant and returns an RxJava Observable that emits the
 * converted reply. Callers get an implementation from RetrofitGenerant.buildAPI, whose client adds
 * the bearer Authorization header to each call. They then usually subscribe through
 * RxSchedulersHelper.ioToMain with a MyObserver. Request objects become JSON bodies through the
 * Gson converter, and methods marked FKServer(string = true) declare Observable<Object> as their
 * result.
 */
package com.beltetra.http;

import com.beltetra.model.AdOpenInfo;
import com.beltetra.model.Callback;
import com.beltetra.model.GetGoldSuccess;
import com.beltetra.model.GoldReward;
import com.beltetra.model.GoldSuccess;
import com.beltetra.model.RegisterInfo;
import com.beltetra.model.StepGetInfo;
import com.beltetra.model.msg.MsgInfo;
import com.beltetra.model.request.login.GetCode;
import com.beltetra.model.request.login.GetParams;
import com.beltetra.model.request.login.GetParamsVersion;
import com.beltetra.model.request.login.LoginRequestInfo;
import com.beltetra.model.request.login.RegisterRequestInfo;
import com.beltetra.model.request.login.ResetPwdInfo;
import com.beltetra.model.request.msg.ComListRequestInfo;
import com.beltetra.model.request.self.CollectRequestInfo;
import com.beltetra.model.request.self.CommonRequestInfo;
import com.beltetra.model.request.self.SelfListRequestInfo;
import com.beltetra.model.request.self.SelfRequestInfo;
import com.beltetra.model.request.wx.WxRequestInfo;
import com.beltetra.model.response.CommResponseList;
import com.beltetra.model.response.LoginInfo;
import com.beltetra.model.response.ParamsInfo;
import com.beltetra.model.response.ParamsVersionInfo;
import com.beltetra.model.response.SelfInfo;
import com.beltetra.model.response.wx.WxLoginInfo;
import com.beltetra.model.self.AgreeInfo;
import com.beltetra.model.self.ApplyInfo;
import com.beltetra.model.self.HuntListInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface API {

    /**
     * Posts the GetCode request to auth/sendcode and maps the reply to the shared Callback model,
     * the same type both register methods return.
     */
    @HTTP(hasBody = true, method = "POST", path = "auth/sendcode")
    @Headers("Accept-Encoding: application/json")
    Observable<Callback> getCode(@Body GetCode request);

    @HTTP(hasBody = true, method = "POST", path = "index/welcome")
    @Headers("Accept-Encoding: application/json")
    Observable<ParamsVersionInfo> getParamsVersion(@Body GetParamsVersion request);

    @HTTP(hasBody = true, method = "POST", path = "index/getConf")
    @Headers("Accept-Encoding: application/json")
    Observable<ParamsInfo> getPublicParams(@Body GetParams request);

    /**
     * register and registers post to the same auth/register path and differ only in the body type,
     * RegisterRequestInfo or RegisterInfo, so either serialized shape reaches that endpoint.
     */
    @HTTP(hasBody = true, method = "POST", path = "auth/register")
    @Headers("Accept-Encoding: application/json")
    Observable<Callback> register(@Body RegisterRequestInfo request);

    @HTTP(hasBody = true, method = "POST", path = "auth/register")
    @Headers("Accept-Encoding: application/json")
    Observable<Callback> registers(@Body RegisterInfo request);

    @HTTP(hasBody = true, method = "POST", path = "auth/login")
    @Headers("Accept-Encoding: application/json")
    Observable<LoginInfo> login(@Body LoginRequestInfo request);


    /**
     * Every method here whose result type is Object carries FKServer(string = true), except
     * getCollectDelList. The annotation is kept at run time so it can be read by reflection from
     * the Method.
     */
    @FKServer(string = true)
    @HTTP(hasBody = true, method = "POST", path = "auth/logout")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> loginOut();

    @HTTP(hasBody = true, method = "POST", path = "user/get")
    @Headers("Accept-Encoding: application/json")
    Observable<SelfInfo> getSelfData(@Body CommonRequestInfo request);

    @FKServer(string = true)
    @HTTP(hasBody = true, method = "POST", path = "user/resetPass")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> resetPwd(@Body ResetPwdInfo request);

    @FKServer(string = true)
    @HTTP(hasBody = true, method = "POST", path = "user/update")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> updateSelfData(@Body SelfRequestInfo request);


    @FKServer(string = true)
    @POST("upload/comUpload")
    Observable<Object> upload(
            @Body RequestBody file
    );

    @FKServer(string = true)
    @POST("upload/uploadImg")
    Observable<Object> uploadInv(
            @Body RequestBody file
    );


    @HTTP(hasBody = true, method = "POST", path = "auth/getAdStauts")
    @Headers("Accept-Encoding: application/json")
    Observable<AdOpenInfo> getAdStauts();

    /**
     * List endpoints wrap their items in CommResponseList, with the item type chosen per method.
     * getHuntList and getMsgList take the same ComListRequestInfo request.
     */
    @HTTP(hasBody = true, method = "POST", path = "user/huntingLists")
    @Headers("Accept-Encoding: application/json")
    Observable<CommResponseList<HuntListInfo>> getHuntList(@Body ComListRequestInfo request);

    @FKServer(string = true)
    @HTTP(hasBody = true, method = "POST", path = "auth/getStepsGold")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> getStepsGold();

    @HTTP(hasBody = true, method = "POST", path = "auth/getStepsReward")
    @Headers("Accept-Encoding: application/json")
    Observable<GetGoldSuccess> getStepsReward(@Body StepGetInfo request);

    @HTTP(hasBody = true, method = "POST", path = "user/myMsg")
    @Headers("Accept-Encoding: application/json")
    Observable<CommResponseList<MsgInfo>> getMsgList(@Body ComListRequestInfo request);

    @HTTP(hasBody = true, method = "POST", path = "WeChat/weChatAuth")
    @Headers("Accept-Encoding: application/json")
    Observable<WxLoginInfo> getWxData(@Body WxRequestInfo request);

    @FKServer(string = true)
    @HTTP(hasBody = true, method = "POST", path = "auth/getIndexGold")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> getIndexGold();

    /**
     * getBpList and getApplyList both post a SelfListRequestInfo to user/talkBpList and differ
     * only in the element type the reply is parsed into, AgreeInfo or ApplyInfo.
     */
    @HTTP(hasBody = true, method = "POST", path = "user/talkBpList")
    @Headers("Accept-Encoding: application/json")
    Observable<CommResponseList<AgreeInfo>> getBpList(@Body SelfListRequestInfo request);

    /**
     * The reply is parsed straight into the nested GoldSuccess.DataBean type rather than into
     * GoldSuccess itself.
     */
    @HTTP(hasBody = true, method = "POST", path = "auth/getGoldReward")
    @Headers("Accept-Encoding: application/json")
    Observable<GoldSuccess.DataBean> getGoldReward(@Body GoldReward request);

    /**
     * getCollectDelList and deleteCollect both post a CollectRequestInfo to collection/del; only
     * deleteCollect carries FKServer(string = true).
     */
    @HTTP(hasBody = true, method = "POST", path = "collection/del")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> getCollectDelList(@Body CollectRequestInfo request);

    @HTTP(hasBody = true, method = "POST", path = "user/talkBpList")
    @Headers("Accept-Encoding: application/json")
    Observable<CommResponseList<ApplyInfo>> getApplyList(@Body SelfListRequestInfo request);


    @FKServer(string = true)
    @HTTP(hasBody = true, method = "POST", path = "collection/add")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> addCollect(@Body CollectRequestInfo request);


    @FKServer(string = true)
    @HTTP(hasBody = true, method = "POST", path = "collection/del")
    @Headers("Accept-Encoding: application/json")
    Observable<Object> deleteCollect(@Body CollectRequestInfo request);


}
