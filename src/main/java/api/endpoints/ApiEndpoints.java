package api.endpoints;

/**
 * API 路径常量
 */
@Deprecated
public class ApiEndpoints {

    /**
     * 使用手机登录
     */
    public static String loginPhone = "api/v1/login/phone";

    /**
     * 相册中的照片
     */
    public static String albumImage = "api/v1/user/album?imageId=%d";

    /**
     * 绑定 Google 登录方式
     */
    public static String loginMethodGoogle = "api/v1/user/loginMethod/google";

    /**
     * 使用密码登录
     */
    public static String loginPassword = "api/v1/login/password";

    /**
     * 获取礼物列表
     */
    public static String giftList = "api/v1/gift/list";

    /**
     * 绑定手机登录方式
     */
    public static String loginMethodPhone = "api/v1/user/loginMethod/phone";

    /**
     * 获取用户绑定的登录方式列表
     */
    public static String loginMethods = "api/v1/user/loginMethod";

    /**
     * 获取钱包信息
     */
    public static String wallet = "api/v1/wallet";

    /**
     * 翻译数据
     */
    public static String translate = "api/v1/data/translate";

    /**
     * 事件上报
     */
    public static String eventReport = "api/v1/event/report";

    /**
     * 获取用户资料状态
     */
    public static String userInfoStatus = "api/v1/user/info/status";

    /**
     * 绑定手机登录方式时获取短信验证码
     */
    public static String loginMethodPhoneSmsCode = "api/v1/user/loginMethod/phone/smsCode";

    /**
     * 重置密码时获取验证码
     */
    public static String passwordSmsCode = "api/v1/user/password/smsCode";

    /**
     * 重置密码
     */
    public static String userPassword = "api/v1/user/password";

    /**
     * 获取用户发布的照片列表
     */
    public static String postImageList = "api/v1/user/postImageList?userId=%s";

    /**
     * 校验手机是否被注册
     */
    public static String checkPhone = "api/v1/login/checkPhone";

    /**
     * 设备登录
     */
    public static String loginDevice = "api/v1/login/device";

    /**
     * 查看用户价格
     */
    public static String userPrice = "api/v1/user/price?id=%s";

    /**
     * 文件上传
     */
    public static String fileUpload = "api/v1/file/upload";

    /**
     * 挂断通话
     */
    public static String hangUp = "api/v1/call/hangUp";

    /**
     * 获取消息通知列表
     */
    public static String notifList = "api/v1/notif/list";

    /**
     * 拉黑用户
     */
    public static String userBlock = "api/v1/user/block?toUserId=%s";

    /**
     * 赠送礼物
     */
    public static String giftSend = "api/v1/gift/send";

    /**
     * 使用 Google 登录
     */
    public static String loginGoogle = "api/v1/login/google";

    /**
     * 帖子
     */
    public static String post = "api/v1/post";

    /**
     * 填写用户资料
     */
    public static String fillUserInfo = "api/v1/user/fillInfo";

    /**
     * 获取用户的最新视频自我介绍
     */
    public static String videoIntroLatest = "api/v1/user/videoIntro/latest";

    /**
     * 当前登录用户
     */
    public static String user = "api/v1/user";

    /**
     * 隐私政策
     */
    public static String privacyPolicyUrl = "https://example-app.example/privacy_policy.html";

    /**
     * 使用条款
     */
    public static String termsOfUseUrl = "https://example-app.example/terms_of_use.html";

    /**
     * 相册
     */
    public static String album = "api/v1/user/album";

    /**
     * 消息通知设置
     */
    public static String notifSettings = "api/v1/setting/notif";

    /**
     * 标记未读消息为已读
     */
    public static String markNotifRead = "api/v1/notif/markRead";

    /**
     * 拨打电话
     */
    public static String callDial = "api/v1/call/dial";

    /**
     * 获取未读消息数
     */
    public static String unreadCount = "api/v1/notif/unreadCount";

    /**
     * 接听电话
     */
    public static String pickUpCall = "api/v1/call/pickUp";

    /**
     * 举报用户
     */
    public static String userComplaint = "api/v1/user/complaint?toUserId=%d";

    /**
     * 提交意见反馈
     */
    public static String feedback = "api/v1/setting/feedback";

    /**
     * 获取手机验证码
     */
    public static String loginSmsCode = "api/v1/login/smsCode";
}
