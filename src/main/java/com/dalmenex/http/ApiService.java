/*
 * Declares the backend calls as Retrofit methods. RetrofitFactory.create() turns this interface
 * into a live implementation. Each call returns a cold Observable, so no request is sent until a
 * presenter subscribes, and each new subscription sends it again. Each emission is the whole reply
 * body as a String, which the presenters' observers parse. The two upload methods differ only in
 * whether that body arrives as text or as a ResponseBody. Argument values go out in their toString
 * form, and Retrofit leaves out any field whose value is null, whether String or Integer. No state
 * is kept here; the base URL and token header come from RetrofitFactory.
 */
package com.dalmenex.http;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend API, one form-encoded POST per method; the path is the method name and the form fields
 * are the parameter names ("s" is the empty dummy argument). A null Integer leaves its field out.
 * Replies are the JSON envelope {"systate":"0","msg":"...","data":...} as text.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("activityNowReceive")
    Observable<String> activityNowReceive(@Field("activityid") int activityid);

    /**
     * The page size goes in a field named "psize" here, while most other lists use "pageSize".
     * "now" is a String, so passing null drops it from the form.
     */
    @FormUrlEncoded
    @POST("activitylist")
    Observable<String> activitylist(@Field("page") int page, @Field("psize") int psize, @Field("now") String now, @Field("type") int type);

    /**
     * bankid is a String here but an int in addBank_sk. provincialId is a primitive int, so it is
     * always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("addBank")
    Observable<String> addBank(@Field("bankid") String bankid, @Field("name") String name, @Field("bankCode") String bankCode, @Field("banksite") String banksite, @Field("provincialId") int provincialId, @Field("zjpwd") String zjpwd);

    /**
     * Fields are written in parameter order, so provincialId comes before banksite here, unlike
     * addBank. isBigSmall is an int and is always present.
     */
    @FormUrlEncoded
    @POST("addBank_sk")
    Observable<String> addBank_sk(@Field("bankid") int bankid, @Field("name") String name, @Field("bankCode") String bankCode, @Field("provincialId") int provincialId, @Field("banksite") String banksite, @Field("limitamount") String limitamount, @Field("isBigSmall") int isBigSmall);

    @FormUrlEncoded
    @POST("bankAuto")
    Observable<String> bankAuto(@Field("s") String s);

    @FormUrlEncoded
    @POST("bindPhone")
    Observable<String> bindPhone(@Field("phone") String phone, @Field("user") String user, @Field("sms") String sms);

    @FormUrlEncoded
    @POST("cancelCz")
    Observable<String> cancelCz(@Field("orderid") int orderid);

    /**
     * A null orderid, remark or other String drops that field. The reply is then decided from
     * whichever fields remain.
     */
    @FormUrlEncoded
    @POST("cancelCzOrder")
    Observable<String> cancelCzOrder(@Field("orderid") Integer orderid, @Field("orderno") String orderno, @Field("orderresulttype") String orderresulttype, @Field("remark") String remark);

    /**
     * starttime and endtime are optional in the same way: null leaves the field out, while an
     * empty string sends it with no value.
     */
    @FormUrlEncoded
    @POST("cashMoneyList")
    Observable<String> cashMoneyList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("starttime") String starttime, @Field("endtime") String endtime);

    @FormUrlEncoded
    @POST("changeFv")
    Observable<String> changeFv(@Field("childid") String childid, @Field("wxfv") String wxfv, @Field("zfbfv") String zfbfv, @Field("bankfv") String bankfv);

    /**
     * feilv_user is a double written with Double.toString. For example, 0.5 goes as "0.5", but
     * 0.0001 goes as "1.0E-4".
     */
    @FormUrlEncoded
    @POST("changeFv_k")
    Observable<String> changeFv_k(@Field("id") String id, @Field("userid") int userid, @Field("zyqdid") int zyqdid, @Field("feilv_user") double feilv_user);

    @FormUrlEncoded
    @POST("changePwd")
    Observable<String> changePwd(@Field("pwd") String pwd, @Field("zjpwd") String zjpwd);

    @FormUrlEncoded
    @POST("changeZjPwd")
    Observable<String> changeZjPwd(@Field("oldzjpwd") String oldzjpwd, @Field("zjpwd") String zjpwd);

    @FormUrlEncoded
    @POST("checksms")
    Observable<String> checksms(@Field("phone") String phone, @Field("sms") String sms);

    @FormUrlEncoded
    @POST("codeList")
    Observable<String> codeList(@Field("s") String s);

    @FormUrlEncoded
    @POST("deleteBank")
    Observable<String> deleteBank(@Field("id") String id, @Field("zjpwd") String zjpwd);

    @FormUrlEncoded
    @POST("deleteBank_sk")
    Observable<String> deleteBank_sk(@Field("id") int id);

    /**
     * money is an int here, so it goes out as whole digits, for example 100 as "100". Most other
     * money fields are Strings taken as typed.
     */
    @FormUrlEncoded
    @POST("dfauto")
    Observable<String> dfauto(@Field("money") int money);

    @FormUrlEncoded
    @POST("dfbanklist")
    Observable<String> dfbanklist(@Field("s") String s);

    @FormUrlEncoded
    @POST("disableDFbanklist")
    Observable<String> disableDFbanklist(@Field("s") String s);

    @FormUrlEncoded
    @POST("dsorderfail")
    Observable<String> dsorderfail(@Field("id") int id);

    @FormUrlEncoded
    @POST("getAliKey")
    Observable<String> getAliKey(@Field("data") String data);

    @FormUrlEncoded
    @POST("getBankList")
    Observable<String> getBankList(@Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("getBankList_sk")
    Observable<String> getBankList_sk(@Field("s") String s);

    @FormUrlEncoded
    @POST("getBankType")
    Observable<String> getBankType(@Field("s") String s);

    @FormUrlEncoded
    @POST("getchainlist")
    Observable<String> getchainlist(@Field("currencyid") int currencyid);

    /**
     * Same int money as dfauto, so no fractional amount can be expressed through this call.
     */
    @FormUrlEncoded
    @POST("getczorderlist")
    Observable<String> getczorderlist(@Field("money") int money);

    @FormUrlEncoded
    @POST("getGoogleCode")
    Observable<String> getGoogleCode(@Field("loginName") String loginName, @Field("type") int type);

    @FormUrlEncoded
    @POST("getProvincialList")
    Observable<String> getProvincialList(@Field("s") String s);

    @FormUrlEncoded
    @POST("getRecharge")
    Observable<String> getRecharge(@Field("s") String s);

    @FormUrlEncoded
    @POST("getsms")
    Observable<String> getsms(@Field("phone") String phone, @Field("type") int type);

    @FormUrlEncoded
    @POST("login")
    Observable<String> login(@Field("account") String account, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("loginOut")
    Observable<String> loginOut(@Field("s") String s);

    @FormUrlEncoded
    @POST("msgList")
    Observable<String> msgList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * orderstate is a nullable Integer: null sends no orderstate field at all. selectMyCzOrder
     * takes an int, which is always sent.
     */
    @FormUrlEncoded
    @POST("myczOrderList")
    Observable<String> myczOrderList(@Field("orderstate") Integer orderstate);

    @FormUrlEncoded
    @POST("myfvinfo")
    Observable<String> myfvinfo(@Field("s") String s);

    @FormUrlEncoded
    @POST("orderAuto")
    Observable<String> orderAuto(@Field("type") int type);

    /**
     * The page size travels as "size", not "pageSize". firstid and order_qudao are ints, so they
     * are always sent, and 0 is sent as "0".
     */
    @FormUrlEncoded
    @POST("orderList")
    Observable<String> orderList(@Field("page") int page, @Field("size") int size, @Field("type") int type, @Field("order_qudao") int order_qudao, @Field("starttime") String starttime, @Field("endtime") String endtime, @Field("firstid") int firstid);

    @FormUrlEncoded
    @POST("orderSubmit")
    Observable<String> orderSubmit(@Field("id") int id, @Field("type") int type);

    /**
     * truemoney is a String, so its text goes exactly as given, for example "99.50".
     */
    @FormUrlEncoded
    @POST("orderSubmit_remind")
    Observable<String> orderSubmit_remind(@Field("truemoney") String truemoney, @Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("receivereward")
    Observable<String> receivereward(@Field("activityId") int activityId);

    @FormUrlEncoded
    @POST("recharge")
    Observable<String> recharge(@Field("money") String money, @Field("bankid") String bankid, @Field("banknumber") String banknumber, @Field("qkcode") String qkcode, @Field("bank") String bank, @Field("qkname") String qkname, @Field("banksitemsg") String banksitemsg);

    @FormUrlEncoded
    @POST("recharge_k")
    Observable<String> recharge_k(@Field("money") String money, @Field("qkname") String qkname);

    @FormUrlEncoded
    @POST("rechargeRecord")
    Observable<String> rechargeRecord(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize, @Field("starttime") String starttime, @Field("endtime") String endtime);

    @FormUrlEncoded
    @POST("register")
    Observable<String> register(@Field("name") String name, @Field("account") String account, @Field("pwd") String pwd, @Field("recommend") String recommend, @Field("phone") String phone, @Field("zjpwd") String zjpwd, @Field("appName") String appName);

    /**
     * type is a nullable Integer and is dropped when null. order_qudao is an int and is always
     * present.
     */
    @FormUrlEncoded
    @POST("reminderOrderList")
    Observable<String> reminderOrderList(@Field("page") int page, @Field("size") int size, @Field("type") Integer type, @Field("order_qudao") int order_qudao);

    @FormUrlEncoded
    @POST("selectCzCount")
    Observable<String> selectCzCount(@Field("s") String s);

    @FormUrlEncoded
    @POST("selectFeilvAddition")
    Observable<String> selectFeilvAddition(@Field("s") String s);

    /**
     * All three fields are ints, so orderstate cannot be left out here, unlike myczOrderList.
     */
    @FormUrlEncoded
    @POST("selectMyCzOrder")
    Observable<String> selectMyCzOrder(@Field("page") int page, @Field("pageSize") int pageSize, @Field("orderstate") int orderstate);

    @FormUrlEncoded
    @POST("setMsgRead")
    Observable<String> setMsgRead(@Field("msgid") int msgid);

    @FormUrlEncoded
    @POST("statinfo")
    Observable<String> statinfo(@Field("s") String s);

    @FormUrlEncoded
    @POST("submitCash")
    Observable<String> submitCash(@Field("bankid") String bankid, @Field("money") String money, @Field("zjpwd") String zjpwd);

    @FormUrlEncoded
    @POST("submitCash2")
    Observable<String> submitCash2(@Field("money") String money, @Field("bankname") String bankname, @Field("bankcard") String bankcard, @Field("qkname") String qkname, @Field("banksite") String banksite, @Field("zjpwd") String zjpwd);

    /**
     * urls is a single String field, so several URLs must already be joined into one value by the
     * caller. orderid may be null and is then left out.
     */
    @FormUrlEncoded
    @POST("submitCzOrder")
    Observable<String> submitCzOrder(@Field("orderid") Integer orderid, @Field("orderno") String orderno, @Field("orderresulttype") String orderresulttype, @Field("urls") String urls, @Field("bankid") int bankid);

    /**
     * isopen is a plain int, so its value goes as given, for example 1 as "1".
     */
    @FormUrlEncoded
    @POST("switchBank")
    Observable<String> switchBank(@Field("bankid") int bankid, @Field("isopen") int isopen);

    @FormUrlEncoded
    @POST("syswalletlist")
    Observable<String> syswalletlist(@Field("chainid") int chainid);

    @FormUrlEncoded
    @POST("teamList")
    Observable<String> teamList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("starttime") String starttime, @Field("endtime") String endtime);

    @FormUrlEncoded
    @POST("teamList_k")
    Observable<String> teamList_k(@Field("page") int page, @Field("pageSize") int pageSize, @Field("starttime") String starttime, @Field("endtime") String endtime, @Field("name") String name);

    /**
     * The password field here is named "pwd", not "zjpwd". toBalance2, toBond and toBond2 use the
     * same two fields.
     */
    @FormUrlEncoded
    @POST("toBalance")
    Observable<String> toBalance(@Field("money") String money, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("toBalance2")
    Observable<String> toBalance2(@Field("money") String money, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("toBond")
    Observable<String> toBond(@Field("money") String money, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("toBond2")
    Observable<String> toBond2(@Field("money") String money, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("upgradeVip")
    Observable<String> upgradeVip(@Field("zjpwd") String zjpwd);

    @FormUrlEncoded
    @POST("upgradeVip_js")
    Observable<String> upgradeVip_js(@Field("s") String s);

    /**
     * id is a String here, while most other ids in this interface are ints. A null qrcode or
     * limitamount drops that field.
     */
    @FormUrlEncoded
    @POST("upQrCode")
    Observable<String> upQrCode(@Field("type") int type, @Field("account") String account, @Field("nickName") String nickName, @Field("id") String id, @Field("realName") String realName, @Field("qrcode") String qrcode, @Field("limitamount") String limitamount);

    @FormUrlEncoded
    @POST("userInfo")
    Observable<String> userInfo(@Field("s") String s);

    @FormUrlEncoded
    @POST("usercanceldsorder")
    Observable<String> usercanceldsorder(@Field("id") int id);

    @FormUrlEncoded
    @POST("userlockczorder")
    Observable<String> userlockczorder(@Field("orderid") int orderid, @Field("orderno") String orderno, @Field("orderresulttype") String orderresulttype);

    @FormUrlEncoded
    @POST("version")
    Observable<String> version(@Field("s") String s);

    /**
     * versionCode is an int and is always sent, for example 12 as "12".
     */
    @FormUrlEncoded
    @POST("version2")
    Observable<String> version2(@Field("appName") String appName, @Field("versionCode") int versionCode);

    @FormUrlEncoded
    @POST("virtualcurrencylist")
    Observable<String> virtualcurrencylist(@Field("s") String s);

    /**
     * money is text, while currencyid and walletid are ints that are always sent.
     */
    @FormUrlEncoded
    @POST("virtualrecharge")
    Observable<String> virtualrecharge(@Field("money") String money, @Field("currencyid") int currencyid, @Field("walletid") int walletid);

    @FormUrlEncoded
    @POST("virtualrechargelist")
    Observable<String> virtualrechargelist(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * typeid and name are Strings, so a null value removes that filter from the form, while an
     * empty string keeps the field.
     */
    @FormUrlEncoded
    @POST("zhangbianList")
    Observable<String> zhangbianList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("starttime") String starttime, @Field("endtime") String endtime, @Field("typeid") String typeid, @Field("name") String name);

    /** Multipart upload of the form part "file"; data = the stored file's URL. */
    @Multipart
    @POST("upLoadFile2")
    Observable<String> upLoadFile2(@Part MultipartBody.Part file);

    /** Same upload; the whole reply body is the stored file's URL (read by FileUploadObserver). */
    @Multipart
    @POST("upLoadFile3")
    Observable<ResponseBody> upLoadFile3(@Part MultipartBody.Part file);
}
