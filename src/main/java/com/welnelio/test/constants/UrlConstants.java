/*
 * Builds the endpoint addresses the client calls and keeps them as static strings. Two roots read
 * the welnelio.host system property, fall back to a fixed host when it is unset, and add /api/pub/
 * or /api/pri/. Nearly every field below adds a path to one of these roots while the class
 * initializes. Because the values are computed once, when the class loads, the property must be
 * set before any field is first read. Later assignments to BaseUrl or BaseUrl_Pri do not change
 * the endpoint strings already built.
 */
package com.welnelio.test.constants;

/**
 * Has no methods; callers read these mutable public fields directly.
 */
public class UrlConstants {
    public static String BaseUrl = System.getProperty("welnelio.host", "https://api.service.example") + "/api/pub/";       //发布环境的公共接口
    /**
     * Root for private endpoints. It reads the same property, so both roots share one host and
     * differ only in the pub or pri segment. These two fields must stay above all others, because
     * Java rejects a static initializer that reads a later-declared static field by its simple
     * name.
     */
    public static String BaseUrl_Pri = System.getProperty("welnelio.host", "https://api.service.example") + "/api/pri/";   //发布环境的私有接口

    //秘钥登录
    public static String SecretLoginUrl = BaseUrl + "doctor/v1/doctor_login";
    //获取验证码(注册和手机登录用)
    public static String GetCheckUrl = BaseUrl + "doctor/v1/captcha?doctorPhone=";
    //发送验证码
    public static String SendMessageUrl = BaseUrl + "doctor/v1/send_message";
    //手机登录和注册
    public static String CheckLoginUrl = BaseUrl + "doctor/v1/doctor_login_or_register";
    //获取用户信息接口
    public static String GetUserInfoUrl = BaseUrl_Pri + "doctor/v1/getDoctorUserInfo";
    //获取主页信息
    public static String DoctorHomePageData = BaseUrl_Pri + "doctor/v1/doctorHomePageData";
    //获取banner信息
    public static String BannnerData = BaseUrl + "doctor/v1/banner";
    //此次更新内容后，以后不再显示接口
    public static String NoticeClose = BaseUrl + "manage/v1/noticeClose";
    //获取更新内容接口
    public static String Notice = BaseUrl + "manage/v1/notice";
    //保存中间表接口
    public static String CaveCaseTemp = BaseUrl_Pri + "doctor/v1/saveCaseTemp";
    //病例图片上传
    public static String UploadFile = BaseUrl_Pri + "doctor/v1/priUpload";
    //上传资格认证图片
    public static String UploadFile_zige = BaseUrl + "doctor/v1/pubUpload";

    //    获取地址数据接口
    public static String GetCity = BaseUrl + "dictionary/v1/getCityALl";
    //    提交病例到中间库
    public static String SubmiCase = BaseUrl_Pri + "doctor/v1/submitCaseTemp";
    //    获取患者列表
    public static String GetPatientList = BaseUrl_Pri + "doctor/v1/caseList";
    //    获取复诊数据
    public static String GetFuZhenData = BaseUrl_Pri + "doctor/v1/followInfo";
    //    保存复诊数据
    public static String SaveFuZhenData = BaseUrl_Pri + "doctor/v1/saveFollow";
    //    删除中间库某个病例
    public static String DeleteCase = BaseUrl_Pri + "doctor/v1/deleteCaseTemp";
    //  提交复诊数据
    public static String SubmitFollow = BaseUrl_Pri + "doctor/v1/submitFollow";
    //  编辑草稿箱
    public static String EditDraft = BaseUrl_Pri + "doctor/v1/editCaseTemp";
    //    获取医疗机构列表
    public static String GetClinic = BaseUrl_Pri + "clinic/v1/clinicList";
    //    获取类似医院列表
    public static String SearchClinic = BaseUrl_Pri + "clinic/v1/searchClinic";
    /**
     * Like the clinic list and search fields above it, this clinic field is built on the private
     * root.
     */
    public static String AddClinic = BaseUrl_Pri + "clinic/v1/addClinic";
    /**
     * Built on the private root, the same as the getDoctorUserInfo field that reads the profile.
     */
    public static String UpdateDoctorUserInfo = BaseUrl_Pri + "doctor/v1/updateDoctorUserInfo";
    //获取分享者信息
    public static String GetShareInfo = BaseUrl + "doctor/v1/caseSharing";
    // 根据caseCode获取病例详情
    public static String GetCaseDetail = BaseUrl + "doctor/v1/caseSharingById";
    //获取病例详情
    public static String GetCadeDetailInfo = BaseUrl_Pri + "doctor/v1/caseInfo";
    // 通知处理人员查看病例
    public static String SeeCase = BaseUrl_Pri + "doctor/v1/seeCase";
    //确认申请人员可以进行处理病例
    public static String ConfirmCase = BaseUrl_Pri + "doctor/v1/confirmCase";
    //获取病例详情编辑页面数据
    public static String CaseEdit = BaseUrl_Pri + "doctor/v1/caseEdit";
    //申请人员保存病例接口
    public static String SaveHandleCaseEdit = BaseUrl_Pri + "doctor/v1/caseSave";
    //        申请人提交病例
    public static String SubmitHandleCaseEdit = BaseUrl_Pri + "doctor/v1/caseSubmit";
    //    修改密码
    public static String ModifyPassword = BaseUrl + "doctor/v1/modifyPassword";
    //注销接口
    public static String SecuritySignOutApp = BaseUrl + "doctor/v1/securitySignOutApp";

    /**
     * Address fields such as this one are built on the public root, not the private one.
     */
    public static String GetdefaultAddress = BaseUrl + "address/v1/getDefaultAddress";

    /**
     * Built on the private root.
     */
    public static String CaseFile = BaseUrl_Pri + "doctor/v1/caseFile";

    /**
     * Built on the public root, unlike the caseInfo and caseEdit fields, which use the private
     * root.
     */
    public static String CaseLog = BaseUrl + "doctor/v1/caseLog";
    //    微信点赞接口
    public static String MarkerStar = BaseUrl_Pri + "doctor/v1/markerStar";
    //获取公共数据接口
    public static String GetPubDic = BaseUrl + "dictionary/v1/getPubDic";

    //获取地址列表
    public static String AddressList = BaseUrl + "address/v1/addressList";

    //添加地址
    public static String AddressAdd = BaseUrl + "address/v1/addressAdd";
    //发送验证码(忘记密码)
    public static String SendMessageCode = BaseUrl + "doctor/v1/sendMessageCode";
    //忘记密码
    public static String ForgetPassword = BaseUrl + "doctor/v1/forgetPassword";
    //比较前后两次上传的内容
    public static String CaseContrast = BaseUrl_Pri + "doctor/v1/caseContrast";

    //    验证密码
    public static String JudgePassword = BaseUrl + "doctor/v1/judgePassword";
    //    回到已提交后，重新设置为草稿箱数据
    public static String CaseRestartTreatment = BaseUrl_Pri + "doctor/v1/caseRestartTreatment";
    //   删除地址
    public static String AddressDelete = BaseUrl + "address/v1/addressDelete";
    //   旧程序登录
    public static String SfSearch = BaseUrl + "doctor/v1/sfSearch";
    //   升级程序
    public static String AndroidUpgrade = BaseUrl + "doctor/v1/androidUpgrade";
    //  数据下载
    public static String DataDownload = BaseUrl + "doctor/v1/dataDownload";
    //    获取未读消息数
    public static String GetMsgNumber = BaseUrl + "manage/v1/getMsgNumber";
    //    获取全部消息
    public static String GetAllMessage = BaseUrl + "/manage/v1/getAllMessage";
    //    读取单条消息
    public static String SingleMessageRead = BaseUrl + "/manage/v1/singleMessageRead";
    //    清空消息
    public static String EmptyMessage = BaseUrl + "/manage/v1/emptyMessage";

    /**
     * Built from neither root, so the host property does not affect it. It points at a viewer page
     * in the Android app assets and ends in file=, so callers add the document address as the
     * query value.
     */
    public static String PDF_JS_URL = "file:///android_asset/pdf_js/web/viewer.html?file=";
    /**
     * Built on the public root, like the login and captcha fields.
     */
    public static String UploadUserInfon = BaseUrl + "doctor/v1/getPhoneMsg";
//   删除医院和排单部门的接口
   public static String DeleteClinic =BaseUrl_Pri+"clinic/v1/deleteClinic";
//   根据排单部门查询出医院
   public static String ClinicByPlan =BaseUrl_Pri+"clinic/v1/clinicByPlan";
}
