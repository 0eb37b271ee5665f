/*
 * Retrofit declaration of the app's HTTP API. Each method maps to a POST and returns an RxJava
 * Observable that performs the call when subscribed, which suits BasePresenter.addTask. Most
 * methods send one prebuilt RequestBody; getTicks sends query parameters and uploadImage sends
 * multipart parts. Methods typed Observable<String> return the raw body text for callers to parse,
 * while the others are converted into the named bean classes by whatever converter the Retrofit
 * instance has. Paths written with a leading slash, such as the MemberInfoCert and SaveSocialInfo
 * calls, resolve against the host root instead of the base URL's path.
 */
package net.pribevel.zlm.zlm.config;

import io.reactivex.Observable;

import net.pribevel.zlm.zlm.bean.LoginBean;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.TimeStamp;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Values travel as URL query parameters, so this POST carries no body; a null argument leaves
     * its parameter out of the URL.
     */
    @POST("Tool/TimeStamp")
    Observable<TimeStamp> getTicks(@Query("client")String client,@Query("package")String packageName,@Query("ver")String version);

    //登录接口
    @POST("Member/Login")
    Observable<LoginBean> login(@Body RequestBody body);

    //发送验证码
    @POST("Tool/SendCode")
    Observable<ResponseMsg> getSmsCode(@Body RequestBody body);

    //手机注册
    @POST("Member/Reg")
    Observable<String> register(@Body RequestBody body);

    //获取广告页面数据
    @POST("Tool/Advertising")
    Observable<String> getAdvertisePic(@Body RequestBody body);

    //获取单页数据
    @POST("Tool/SinglePage")
    Observable<String> getSinglePage(@Body RequestBody body);

    //获取最新Android版本
    @POST("Tool/MaxVersion")
    Observable<String> checkAppUpdate(@Body RequestBody body);

    //用户信息获取
    @POST("Member/MemberInfo")
    Observable<ResponseMsg> getMemberInfo(@Body RequestBody body);

    //申请借款
    @POST("Loan/ApplyLoan")
    Observable<String> getMoneyNow(@Body RequestBody body);

    //银行卡认证
    @POST("Cert/BankCert")
    Observable<String> bankCardCert(@Body RequestBody body);

    //复购申请（续借）
    @POST("Loan/ApplyRenew")
    Observable<String> loanApplyRenew(@Body RequestBody body);

    //意见反馈
    @POST("Tool/AddLeaveMsg")
    Observable<String> addLeaveMsg(@Body RequestBody body);

    //信息修改
    @POST("Member/UpdateMember")
    Observable<ResponseMsg> updateUserInfo(@Body RequestBody body);

    //身份认证
    @POST("Cert/FaceCert")
    Observable<String> idCardCert(@Body RequestBody body);

    //信息修改-修改用户头像
    @POST("Member/Uploadhead")
    Observable<String> updateHeadImg(@Body RequestBody body);

    //身份证信息认证
    @POST("/Cert/MemberInfoCert")
    Observable<ResponseMsg> memberInfoCert(@Body RequestBody body);

    //社保提交
    @POST("/Cert/SaveSocialInfo")
    Observable<String> saveSocialInfo(@Body RequestBody body);

    //真实姓名认证提交
    @POST("Cert/TrueNameCert")
    Observable<ResponseMsg> trueNameCert(@Body RequestBody body);

    /**
     * Multipart request with token and client as named text parts. The file part has no name in
     * its annotation, so it must be a MultipartBody.Part that carries its own form name and
     * filename.
     */
    @POST("Tool/UploadImage")
    @Multipart
    Observable<String> uploadImage(@Part("token") RequestBody token, @Part("client") RequestBody client, @Part MultipartBody.Part file);

    @POST("Cert/SaveSocialCert")
    Observable<String> saveSocialCert(@Body RequestBody body);

    @POST("Tool/Area")
    Observable<String> getProvinceArea(@Body RequestBody body);

    /**
     * Uses Loan/TermInfo, which is a different path from the Tool/TermInfo used by getTermInfo and
     * getProductTermInfo.
     */
    @POST("Loan/TermInfo")
    Observable<String> getLoanTime(@Body RequestBody body);

    @POST("Loan/LoanMoneyInfo")
    Observable<String> getLoanMoneyInfo(@Body RequestBody body);

    @POST("Cert/CertSetInfo")
    Observable<String> certSetInfoRaw(@Body RequestBody body);

    /**
     * Parsed counterpart of certSetInfoRaw; both hit one path, so changes to the server response
     * affect both.
     */
    @POST("Cert/CertSetInfo")
    Observable<ResponseMsg> certSetInfo(@Body RequestBody body);

    @POST("Tool/TSMessageInfo")
    Observable<String> getTipsInfo(@Body RequestBody body);

    @POST("Member/ResetPwd")
    Observable<ResponseMsg> resetPwd(@Body RequestBody body);

    /**
     * The raw and parsed methods for Cert/CertStatus form the same kind of pair as the CertSetInfo
     * methods: one request, two result types.
     */
    @POST("Cert/CertStatus")
    Observable<String> getCertStateRaw(@Body RequestBody body);

    @POST("Cert/CertStatus")
    Observable<ResponseMsg> getCertState(@Body RequestBody body);

    @POST("Loan/LoanProductInfo")
    Observable<String> getLoanProductList(@Body RequestBody body);

    /**
     * The method name and the path differ, so match this call to the server by its path,
     * Member/ResetQR.
     */
    @POST("Member/ResetQR")
    Observable<ResponseMsg> validSmsCode(@Body RequestBody body);

    @POST("Member/UpPwd")
    Observable<ResponseMsg> updatePwd(@Body RequestBody body);

    @POST("Cert/MyBankInfo")
    Observable<String> getMyBankInfo(@Body RequestBody body);

    @POST("Loan/ApplyLoanStatus")
    Observable<String> getApplyLoanStatus(@Body RequestBody body);

    @POST("Tool/FAQ")
    Observable<String> getFAQ(@Body RequestBody body);

    @POST("Tool/BasicInfo")
    Observable<String> getServiceInfo(@Body RequestBody body);

    /**
     * getTermInfo and getProductTermInfo share this path and signature, so they send identical
     * requests and differ only in name.
     */
    @POST("Tool/TermInfo")
    Observable<String> getTermInfo(@Body RequestBody body);

    @POST("Loan/RepaymentLoan")
    Observable<String> commitRepaymentLoanApply(@Body RequestBody body);

    @POST("Tool/PayTypeInfo")
    Observable<String> getRepaymentType(@Body RequestBody body);

    @POST("Cert/SesameLetterCert")
    Observable<String> getAliPayCertUrl(@Body RequestBody body);

    @POST("Cert/AliPayCert")
    Observable<String> addAliPayInfo(@Body RequestBody body);

    /**
     * The three contract calls differ only in their path suffix and all return raw text.
     */
    @POST("Loan/LoanContract")
    Observable<String> getLoanContract(@Body RequestBody body);

    @POST("Loan/LoanContract1")
    Observable<String> getLoanContract1(@Body RequestBody body);

    @POST("Loan/LoanContract2")
    Observable<String> getLoanContract2(@Body RequestBody body);

    @POST("Member/MyLoanApply")
    Observable<String> getLoanRecords(@Body RequestBody body);

    @POST("Tool/MySysMessage")
    Observable<String> getMyMessage(@Body RequestBody body);

    @POST("Cert/TDMobileCert")
    Observable<String> getTDMobileCertUrl(@Body RequestBody body);

    @POST("Cert/AddTBInfo")
    Observable<String> addTaoBaoInfo(@Body RequestBody body);

    @POST("Loan/OrderInfo")
    Observable<String> getOrderInfo(@Body RequestBody body);

    @POST("Tool/BankInfo")
    Observable<String> getBankCardList(@Body RequestBody body);

    @POST("Loan/MyApplyLoan")
    Observable<String> getMyApplyLoan(@Body RequestBody body);

    @POST("loan/ApplyLoanStatusList")
    Observable<String> applyLoanStatusList(@Body RequestBody body);

    @POST("Loan/CancelLoanApply")
    Observable<String> cancelLoanApply(@Body RequestBody body);

    @POST("Loan/RenewPay")
    Observable<String> renewOrBackPay(@Body RequestBody body);

    @POST("Member/MemberLocation")
    Observable<String> sendMemberLocation(@Body RequestBody body);

    @POST("Tool/TermInfo")
    Observable<String> getProductTermInfo(@Body RequestBody body);

}
