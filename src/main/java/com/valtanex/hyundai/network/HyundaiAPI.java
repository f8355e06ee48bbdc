/*
 * Declares the Retrofit endpoints for the app's backend, mapping each server script to a typed
 * response. Each path resolves against the base URL of whichever Retrofit instance WebController
 * used to create the implementation. Most methods return an Observable of Response rather than the
 * bare body, so WebController.getDataService can run the call off the main thread and branch on
 * the HTTP status itself. Calls that need a signed-in user take the Authorization header as an
 * argument, so the caller supplies the bearer token on each call. callRefreshToken is the one
 * synchronous method, because the client's authenticator has to block while it waits for new
 * tokens.
 */
package com.valtanex.hyundai.network;

import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.model.BindCarDataModel;
import com.valtanex.hyundai.model.ForgetPwdDataModel;
import com.valtanex.hyundai.model.GetHomeInfoDataModel;
import com.valtanex.hyundai.model.GetMemberInfoDataModel;
import com.valtanex.hyundai.model.GetOwnerCarsDataModel;
import com.valtanex.hyundai.model.GetUnreadNumDataModel;
import com.valtanex.hyundai.model.LoginDataModel;
import com.valtanex.hyundai.model.RegisterDeviceDataModel;
import com.valtanex.hyundai.model.SendSignupSmsDataModel;
import com.valtanex.hyundai.model.ServiceLocationDataModel;
import com.valtanex.hyundai.model.UpdateMemberDataModel;
import com.valtanex.hyundai.model.bannerModel;
import com.valtanex.hyundai.model.chatHistoryModel;
import com.valtanex.hyundai.model.checkTokenModel;
import com.valtanex.hyundai.model.loginResultModel;
import com.valtanex.hyundai.model.menuModel;
import com.valtanex.hyundai.model.uploadImgResultModel;
import com.valtanex.hyundai.model.versionResultModel;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface HyundaiAPI {

    //登入
    @FormUrlEncoded
    @POST("login.php")
    Observable<Response<LoginDataModel>> login(
            @Field("account") String account,
            @Field("password") String password,
            @Field("pushToken") String pushToken);

    //取得未讀數量
    @POST("getUnreadNum.php")
    Observable<Response<GetUnreadNumDataModel>> getUnreadNum(
            @Header("Authorization") String authorization);

    //登出
    @POST("logout.php")
    Observable<Response<BaseDataModel>> logout(
            @Header("Authorization") String authorization);

    //更新個人資料
    @FormUrlEncoded
    @POST("updateMember.php")
    Observable<Response<UpdateMemberDataModel>> updateMember(
            @Header("Authorization") String authorization,
            @Field("name") String name,
            @Field("gender") int gender,
            @Field("email") String email,
            @Field("birthday") String birthday,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address") String address);

    //取得App版本資訊
    @FormUrlEncoded
    @POST("getAppVersion.php")
    Observable<Response<versionResultModel>> getAppVersion(
            @Field("dtype") String dtype);

    //Token檢查 (判斷 jwt token 是否有效)
    @FormUrlEncoded
    @POST("checkToken.php")
    Observable<Response<checkTokenModel>> checkToken(
            @Field("token") String token);

    /*刷新token，在okhttp自動使用*/
    @FormUrlEncoded
    @POST("refresh.php")
    Call<loginResultModel> callRefreshToken(
            @Field("token") String token);

    /*刷新token*/
    @FormUrlEncoded
    @POST("refresh.php")
    Observable<Response<loginResultModel>> refreshToken(
            @Field("token") String token);

    //首頁 Banner (取得首頁的 Banner 圖資訊)
    @GET("getIndexBanner.php")
    Observable<Response<bannerModel>> getIndexBanner(
            @Header("Authorization") String authorization);

    //功能選單
    @GET("menu.php")
    Observable<Response<menuModel>> getMenu(
            @Header("Authorization") String authorization);

    //取得會員個人資料
    @POST("getMemberInfo.php")
    Observable<Response<GetMemberInfoDataModel>> getMemberInfo(
            @Header("Authorization") String authorization);

    //訊息列表 (取得聊天對話列表)
    @FormUrlEncoded
    @POST("chatRecord.php")
    Observable<Response<chatHistoryModel>> getChat(
            @Header("Authorization") String authorization,
            @Field("group") String group,
            @Field("isFirstDone") int isFirstDone,
            @Field("msg_id") String msg_id);

    //訊息列表 (取得聊天對話列表)
    @FormUrlEncoded
    @POST("chatRecordNew.php")
    Observable<Response<chatHistoryModel>> getNewChat(
            @Header("Authorization") String authorization,
            @Field("group") String group,
            @Field("isFirstDone") int isFirstDone,
            @Field("msg_id") String msg_id);

    //我的車庫列表 (取得我的車庫列表)
    @POST("getOwnerCars.php")
    Observable<Response<GetOwnerCarsDataModel>> getOwnerCars(
            @Header("Authorization") String authorization);

    //Upload圖片(上傳JPG圖片)
    @Multipart
    @POST("upload.php")
    Observable<Response<uploadImgResultModel>> uploadImg(
            @Header("Authorization") String authorization,
            @Part("uploadimg\"; filename=\"fileToUpload1.jpg\"") RequestBody image);

    //取得地區資訊
    @POST("twzipcode.json")
    Observable<Response<String>> twzipcode();

    //會員註冊
    @FormUrlEncoded
    @POST("signup.php")
    Observable<Response<BaseDataModel>> signup(
            @Field("account") String account,
            @Field("password") String password,
            @Field("confirm_password") String confirm_password,
            @Field("captcha") String captcha,
            @Field("name") String name,
            @Field("gender") int gender,
            @Field("email") String email,
            @Field("birthday") String birthday,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address") String address,
            @Field("pushToken") String pushToken);

    //送出註冊簡訊
    @FormUrlEncoded
    @POST("sendSignupSms.php")
    Observable<Response<SendSignupSmsDataModel>> sendSignupSms(
            @Field("phone") String phone);

    //修改密碼 (更新會員密碼，此功能需有登入後才可使用)
    @FormUrlEncoded
    @POST("updatePassword.php")
    Observable<Response<BaseDataModel>> updatePassword(
            @Header("Authorization") String authorization,
            @Field("old_password") String old_password,
            @Field("password") String password,
            @Field("confirm_password") String confirm_password);

    //忘記密碼
    @FormUrlEncoded
    @POST("forgetPwd.php")
    Observable<Response<ForgetPwdDataModel>> forgetPwd(
            @Field("phone") String phone);

    //重設密碼步驟1 (請輸入完成認證碼，進行認證碼回傳確認)
    @FormUrlEncoded
    @POST("resetPwdCaptchaCheck.php")
    Observable<Response<BaseDataModel>> resetPwdCaptchaCheck(
            @Field("captcha") String captcha,
            @Field("phone") String phone);

    //重設密碼步驟2 (設定新密碼)
    @FormUrlEncoded
    @POST("resetPwd.php")
    Observable<Response<BaseDataModel>> resetPwd(
            @Field("captcha") String captcha,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("confirm_password") String confirm_password);

    //取得會員車輛資訊
    @FormUrlEncoded
    @POST("getHomeInfo.php")
    Observable<Response<GetHomeInfoDataModel>> getHomeInfo(
            @Header("Authorization") String authorization,
            @Field("cPlateNo") String cPlateNo);

    //取得服務中心資料
    @FormUrlEncoded
    @POST("getLocation.php")
    Observable<Response<ServiceLocationDataModel>> getLocation(
            @Header("Authorization") String authorization,
            @Field("city") String city);

    //註冊推播id與裝置資訊
    @FormUrlEncoded
    @POST("registerDevice.php")
    Observable<Response<RegisterDeviceDataModel>> registerDevice(
            @Field("pushToken") String pushToken,
            @Field("deviceType") int deviceType,
            @Field("deviceVersion") String deviceVersion,
            @Field("deviceBrand") String deviceBrand,
            @Field("token") String token);

    //申請刪除會員
    @FormUrlEncoded
    @POST("deleteMemberRequest.php")
    Observable<Response<BaseDataModel>> deleteMemberRequest(
            @Header("Authorization") String authorization,
            @Field("phone") String phone);

    //車庫管理 (修改個人車輛資料)
    @Multipart
    @POST("updateCarOwnerData.php")
    Observable<Response<BaseDataModel>> updateCarOwnerData(
            @Header("Authorization") String authorization,
            @PartMap HashMap<String, RequestBody> params);

    //車庫管理 (解除綁定車輛)
    @FormUrlEncoded
    @POST("unbindCar.php")
    Observable<Response<BaseDataModel>> unbindCar(
            @Header("Authorization") String authorization,
            @Field("cPlateNo") String cPlateNo);

    //車庫管理 (綁定車輛)
    @FormUrlEncoded
    @POST("bindCar.php")
    Observable<Response<BindCarDataModel>> bindCar(
            @Header("Authorization") String authorization,
            @Field("cPlateNo") String cPlateNo,
            @Field("cID") String cID);


}
