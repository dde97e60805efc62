/*
 * Holds the base URLs and relative endpoint paths for the app's network requests as public static
 * strings. Two bases are built once, at class initialization, from the artedu.host system property
 * or a built-in default. One ends in /php and the other in /java, and each helper prepends one of
 * them to a path by plain concatenation. Apart from USER_TEST, the other fields are path fragments
 * grouped by leading segments such as /user-center, /clazz-center, /item-center, /api or
 * /cooperation. No field is final, so any code can reassign one at run time.
 */
package com.lanvizo.artedu.utils;

/**
 * Only static members are declared, so callers use the class directly, though Java still gives it
 * an implicit public constructor.
 */
public class APIConfig {
    /**
     * System.getProperty returns the built-in default when artedu.host is unset, and /php is
     * appended once at class initialization; setting the property after the class has loaded
     * leaves this value unchanged.
     */
    public static String HOST = System.getProperty("artedu.host", "https://api.artschool.example") + "/php";
    /**
     * Uses the same property and default as HOST but appends /java instead, so changing
     * artedu.host moves both bases together.
     */
    public static String HOSTJAVA = System.getProperty("artedu.host", "https://api.artschool.example") + "/java";
    /**
     * Unlike the path fields below, this is already a complete URL with its route after the # and
     * a shareType query, so it needs no base from either helper.
     */
    public static String USER_TEST = "https://www.artschool.example/app-h5/#/testquestion?shareType=1";

    /**
     * Plain concatenation that adds or removes no separator, so the fragment must start with / to
     * sit under /java; with no property set, LOGIN yields the default host followed by
     * /java/user-center/user/login. A null str becomes the text null.
     */
    public static String getJavaHostUrl(String str) {
        return HOSTJAVA + str;
    }

    /**
     * Same rule against the /php base: CITY_DATA yields the default host followed by
     * /php/api/Interface/miniCityJosn. HOST is read on every call, so reassigning it changes later
     * results.
     */
    public static String getHostUrl(String str) {
        return HOST + str;
    }

    /**
     * Each fragment from here on is appended verbatim, so renaming a field changes nothing sent,
     * but editing its string changes the requested URL.
     */
    public static String CITY_DATA = "/api/Interface/miniCityJosn";
    public static String USER_MANAGER = "/cooperation/user/getContactsList";//获取用户关系
    public static String AUTH_CODE = "/user-center/user/getMobileCode";//获取验证码
    public static String LOGIN = "/user-center/user/login";//登陆注册的请求
    public static String SELECT_INDENTITY = "/user-center/user/changeIdentity";//选取身份
    public static String BIND_USER_MOBILE = "/user-center/user/wxBind";//微信账号绑定用户登陆
    public static String GET_WX_USER_DATA = "/user-center/user/wxLogin";//获取微信返回的用户所有数据
    public static String SCAN_LOGION = "/user-center/user/qrCodeLogin";//扫描登录
    public static String AUTH_IDENTITY = "/user-center/user/aliCertify";
    public static String MUSIC_LIST = "/api/MarketListen/getMarketListenList";
    public static String TEST_PAPER_LIST = "/api/testPaper/getTestPaperList";
    public static String MINE_USER_SEND_AUTH_CODE = "/art/Usercenter/sendAuthCode";
    public static String IS_UPLOAD = "/user-center/admin/versionList";
    public static String PERSONAL_RESULT = "/user-center/user/getAliCertifyResult";//检测个人认证是否通过
    public static String SET_PAY_PSW = "/user-center/user/setPassWord";//设置支付密码
    public static String UPDATE_PAY_PSW = "/user-center/user/updatePassWord";//修改支付密码
    /**
     * WORRDAND_CERTIFY further down holds this exact string; the fields are independent, so
     * reassigning one leaves the other unchanged.
     */
    public static String IS_PASSWORD = "/user-center/user/isSetPassWordAndCertify";//检查支付密码
    public static String MESSAGE_LSIT = "/cooperation/index/getUserMessagelist";//消息列表
    /*----------消息列表----------*/
    public static String MSG_LIST = "/api/UserMessage/getUserMessageList";//获取消息列表
    public static String USER_MSG = "/api/UserMessage/getUserMessageIndex";//未读取消息

    public static String CHANGE_MOBILE = "/user-center/user/updateMobile";//更改
    public static String ALL_MYCIRCLE = "/api/gang/getGangList";//加入所有的圈子
    public static String FOUCE_MYCIRCLE = "/Cooperation/group//getMyGroupList";//获取我关注的圈子
    /**
     * GET_JUMPCLS_LIST further down ends in the same getJumpClaList segment but under
     * /clazz-center, so the two strings differ.
     */
    public static String GETJUMPCLAIST = "clazz/getJumpClaList";//上课
    public static String GET_MISS_CLAZZ = "/clazz-center/clazz/getMissClazz";//缺课列表
    public static String CLASS_QUERY_ONBLUR = "/clazz-center/clazz/getTeaOrInsClaList";//缺课搜索
    public static String WALK_BANNER = "/api/shoppingWalk/getBannerAdvList";//banner
    public static String WALK_LIST = "/api/shoppingWalk/getRecommendList";//列表
    public static String HOME_INDEX="/api/index/index";//首页
    public static String HOME_COMPONENT_DETAILS="/api/index/getComponentDetails";//更多的
    public static String HOME_TEACHER_INSTAG="/api/index/getTeacherInsTag";//按标签搜索机构和老师
    public static String HOME_MSG_DOT="/cooperation/index/getUserMessage";

    /**
     * The address fragments share /user-center/address; ADD_SITE sits further down, and
     * INSTITUTION_QUERY and ADDRESS_GETBYITEMID both use the getByItemId route under this prefix.
     */
    public static String MY_SITE_LIST = "/user-center/address/select";//我的收货地址等工厂地址列表
    public static String SELECT_SITE_ADDRESS = "/user-center/address/selectOne";//查询一个地址详情
    public static String FACILITY_LIST = "/user-center/address/selectFacility";//获取配套设施
    public static String DELETE_SITE = "/user-center/address/delete";//删除一个地址
    public static String UPDATE_SITE = "/user-center/address/update";//修改一个地址


    /**
     * None of the fragments from here through LESSONUPDATE carries a service prefix such as
     * /clazz-center; STU_APPLY_ADD and STU_CANCELEAVE near the end hold the prefixed studentApply
     * routes.
     */
    public static String INSANDLESS = "/clazz/queryByInsAndLess";
    public static String STUDENTSLECTCLASS = "teacher/selectArrange";//查询学生课程安排
    public static String STUDENTAPPLYADD = "studentApply/add";//老师申请休假
    public static String CANCELLEAVE = "/studentApply/cancelLeave";//取消请假
    public static String BREAKIN = "/studentApply/breakIn";//老师提出申请
    public static String TEACHEREVALUATION = "student/lesson/update";//课后评价
    public static String CHANGEMISSLESSON_CONFIRMTIME = "studentApply/changeMissLesson/confirmTime";//补课时间确认
    public static String LESSONADD = "student/lesson/add";//剩余课程的老师填写
    /**
     * Identical string to TEACHEREVALUATION above, even though the trailing comments differ.
     */
    public static String LESSONUPDATE = "student/lesson/update";//改老师填写的剩余课程


    public static String INSTITUTIONQUERY = "institution/query";
    public static String INSDETAIL_BY_USERID = "/user-center/institution/getInsDetailByUserId";//获取机构信息
    public static String INSTITUTION_BASIC = "/user-center/institution/basicInfo";//获取机构的基本信息
    public static String MINE_MESSAGE_EDITOR = "/cooperation/Usercenter/upuser";
    public static String INSTITUTIONTEACHER = "/user-center/teacher/insIncludeTea";//获取机构的老师的列表
    /**
     * Differs from INSTITUTIONQUERY above only by an underscore in the name, yet it holds an
     * unrelated address path, the same one as ADDRESS_GETBYITEMID.
     */
    public static String INSTITUTION_QUERY = "/user-center/address/getByItemId";//机构对于的地址
    public static String INSTITUTION_QUERY_BY_TEACHER_ID = "/user-center/address/getByItemIdAndUserId";
    public static String INSTITUTION_QUERY_TEACHER = "/institution/queryTeacher";
    public static String INSTITUTION_SELECTCLAZZ_DETAIL = "institution/selectClazzDetail";
    public static String SELECTCLASSDETAIL = "teacher/selectClazzDetail";
    public static String SELECTEACHER = "/institution/selectTeacher";
    public static String SELECTCLAZZ = "/institution/selectClazz";
    /**
     * SELECTCLAZZ on the line above differs from this name only in spelling and holds an
     * /institution fragment, not a clazz one.
     */
    public static String SELECTCLASS = "clazz/selectClazz";//机构对于大班的列表
    /**
     * CLS_CONTRAST near the end holds the /clazz-center form of this route.
     */
    public static String CLASS_CONTRAST = "clazz/contrast";//聊天对照的信息
    public static String TCACHER_SELECT_CLAZZSTUDENTS = "teacher/selectClazzStudents";//班级详情的听课学员
    public static String POST_ORDER_LIST = "/api/order/postOrder";//提交订单的订单列表
    public static String DELETE_ORDER_LIST = "/api/order/cancelOrder";
    public static String ORDER_PAY = "/api/order/doPay";//支付订单列表
    public static String POST_ORDER_DATA = "/user-center/user/orderDetail";//提交订单页面
    public static String ADDRESS_GETBYITEMID = "/user-center/address/getByItemId";//获取一个地址
    public static String MIEN_CENTER = "/user-center/house/detail";//获取广告等配置
    public static String INSTITUTION_SELECTARRANGE = "/clazz-center/institution/arrange/select";// 课程安排
    public static String TEACHER_GOODS_LIST = "/item-center/item/getByUserIdType";//购物列表
    public static String PRODUCT_LIST = "/item-center/item/getByUser";
    public static String LEARN_CENTER = "/api/order/getBuyOrderList";
    public static String TEACHERCLASS = "/item-center/item/getTeacherItemsByTeacherId";
    public static String STUDENTSELECTARRANGE = "student/selectArrange";
    public static String TEACHERHOMEPAGE = "/user-center/teacher/getTeacherHomePage";//老师详情Java版
    public static String TEACHER_EXIT_INSTITUTION = "/clazz-center/timeArrangement/teacher/quit";//退出机构
    public static String INSTITUTIONCLASS = "/clazz-center/clazz/clazzListByInsId";
    public static String INSTITUTIONHOME = "/user-center/institution/institutionInfoById";//机构个人中心
    public static String INSTITUTIONACTIVE = "/item-center/item/getACtivityListByIns";// 机构个人中心老的活动
    /**
     * Unlike TIMEARRANGMENT_SELECT on the next line, this timeArrangement fragment has no
     * /clazz-center prefix, so the two resolve under different paths.
     */
    public static String TIMEARRANGEMENT_SELECTINSARRANGE = "/timeArrangement/selectInsArrange";
    public static String TIMEARRANGMENT_SELECT = "/clazz-center/timeArrangement/selectTeacherArrange";

    /**
     * The arrange/select route appears in three variants that differ only in the role segment:
     * institution in INSTITUTION_SELECTARRANGE, teacher here, and student in CLAZZ_ARRANGE_SELECT.
     */
    public static String TEACHER_SELECTARRANGE = "/clazz-center/teacher/arrange/select";//获取老师的课表时间
    /**
     * INS_CLZDETAIL_SELECT is the institution counterpart of this clazzDetail/select fragment.
     */
    public static String TEAINS_CLZDETAIL_SELECT = "/clazz-center/teacher/clazzDetail/select";//获取老师所属于班级的详情


    public static String GOODSDETAILS = "/item-center/item/detail/user/select";//获取订单详情
    public static String DEMANDSQUARE = "/item-center/item/need/select";//需求广场
    public static String GET_JUMPCLS_LIST = "/clazz-center/clazz/getJumpClaList";//今日上课
    public static String KENOWLEDGE_LIST = "/cooperation/user/getlibrarylist";//我的知识库列表
    public static String MINE_BABY_LIST = "/user-center/student/babyList";//已有的宝宝列表
    public static String MINE_BABY_LIKE = "/user-center/student/babyDetail";//准备修改宝宝的信息
    public static String ADD_BABY = "/user-center/student/babySave";//添加或修改宝宝信息
    public static String SET_DEFAULT_BABY = "/user-center/student/babyDefault";//设置默认宝宝
    public static String DELETE_BABY = "/user-center/student/delete";//删除某个宝宝
    public static String DATA_STATISTICS = "/cooperation/user/getstatistics";//机构数据和统计
    public static String ADD_SITE = "/user-center/address/add";//添加我的地址
    public static String AGREEMENT_LIST = "/user-center/dict/select";//协议列表
    public static String TIME_ARRANGEMENT_UPDATE = "/clazz-center/timeArrangement/update";//排课时间
    public static String CLAZZ_ARRANGE_SELECT = "/clazz-center/student/arrange/select";//课程时间安排
    public static String STUDENT_RECORD_ADD = "/clazz-center/studentRecord/add";// 增加补课记录
    /**
     * STU_RECORD_UPDATE near the end holds this same string.
     */
    public static String STUDENT_RECORD_UPDATE = "/clazz-center/studentRecord/update";// 课堂评价
    public static String STUDENT_LESSON_SELECT = "/clazz-center/studentRecord/queryTeaMissLess";// 查询老师可追排多少课程
    public static String STU_LESSON_SELECT = "/clazz-center/student/lesson/select";
    public static String INS_CLZDETAIL_SELECT = "/clazz-center/institution/clazzDetail/select";
    public static String ATTENTION_USER = "/api/userOperateRecord/postAttention";//收藏和关注
    /**
     * Posts to postCollect while the line above posts to postAttention, though both trailing
     * comments read the same.
     */
    public static String CLECTION = "/api/userOperateRecord/postCollect";//收藏和关注
    public static String DYNAMIC_LIST = "/api/gang_article/userList";
    public static String DYNAMICDETAILS = "/api/gang_article/detail";//动态详情
    public static String DYNAMICOPTION = "/api/gang_article/articleOperation";//动态操作
    /**
     * Same string as ATTENTION_USER above; each field holds its own copy.
     */
    public static String DYNAMICFOUC = "/api/userOperateRecord/postAttention";//关注
    public static String DYNAMICREPRISE = "/api/comment/praise";//点赞
    public static String DYNAMICCOMMENT = "/api/comment/add";//评论
    public static String DYNAMICCOMMETDETAILS = "/api/comment/replyList";//评论详情
    public static String COURSE_CATEGORY = "/item-center/item/admin/courseCategory/select";//课表分类
    public static String MARKET_TIME_LIMITED_LIST = "/api/marketTimeLimited/getMarketTimeLimitedList";
    public static String ATTEN_LIST = "/api/userOperateRecord/getAttentionList";//关注列表
    public static String FANS_LIST = "/api/userOperateRecord/getFansList";//粉丝列表
    public static String MARKET_TIME_LIMITED_ITEM_LIST = "/api/marketTimeLimited/getMarketTimeLimitedItemList";//课程活动
    /**
     * Duplicates TEST_PAPER_LIST near the top of the class.
     */
    public static String TESTE = "/api/testPaper/getTestPaperList";
    public static String LOGIN_OUT = "/user-center/user/logout";//退出登录
    public static String MUSIC_ADD = "/api/MarketListen/postMarketListenItemPlayCount";//增加播放次数
    public static String MINE_ADD_FEED_BACK = "/user-center/user/suggestAdd";//添加反馈
    public static String MINE_COLLECTION_LIST = "/api/userOperateRecord/getCollectList";//所有的收藏列表
    public static String MINE_ORDER_LIST = "/api/order/getOrderList";//所有的订单列表
    public static String MINE_ORDER_LIST_DETAILS = "/api/order/getOrderInfo";//订单详情
    public static String MINE_USER_AUTH = "/art/Usercenter/userAuthentication";//用户认证


    public static String CHOOSETIME = "/item-center/item/timeSlice/select";//选择时间
    public static String TEACHERAPPLLY = "/clazz-center/teacher/apply/add";//限定的老师申请
    public static String WITH_DRAWAL_RECODE = "/api/userWalletRecord/getWalletRecordList";//提现记录
    public static String RECORDUSERDOWNAPP = "/art/login/recordUserDownApp";//记录，用户下载记录
    public static String CHOOSEADRESS = "/item-center/item/address/select";//地址选择
    public static String CIRCLEDETAILSDYNAMIC = "/api/gang/detailUgc";
    public static String CHOOSETEACHER = "/item-center/item/teacher/select";
    public static String APPLYFORJONIN = "/item-center/item/applyRecord/add";
    public static String CIRCLEINDEXDYNAMIC = "/api/gang/ugcList";
    public static String MYFOUCECIRCLE = "/api/gang/myFollow";
    public static String CRICLEOPTION = "/api/gang/operation";
    public static String CHOOSEACTIVETIME = "/item-center/item/activity/select";//选择时间
    public static String APPLYRECORD_INFO = "/item-center/item/applyRecord/check/select";//数据返回后根据相应的字段查询出相应的内容
    public static String APPLYRECORD_SELECT = "/item-center/item/applyRecord/select";//查询某个人社区申请的记录
    public static String CIRCLEDETAILS = "/api/gang/detail";
    public static String WORRDAND_CERTIFY = "/user-center/user/isSetPassWordAndCertify";//密码和认证
    public static String REFUS_APPLYFOR = "/item-center/item/admin/applyRecord/update";//拒绝加入圈子
    public static String APPLYRECORD_DELETE = "/item-center/item/applyRecord/delete";//删除申请加入圈子的记录

    /**
     * The pgc fragments share /api/pgc and differ only in their last segment.
     */
    public static String PGC_LIST = "/api/pgc/list";
    public static String PGCDETAILS = "/api/pgc/details";
    public static String OPERATION = "/api/pgc/operation";
    /**
     * Posts to /art/operate, a different route from the /api/comment/add used by DYNAMICCOMMENT
     * and GOODS_COMMENTS.
     */
    public static String POSTCOMMENT = "/art/operate/postComment";

    /**
     * The getEarnings and getBusiness fragments sit under /art/user, while DOWITHDRAW below them
     * is under /cooperation.
     */
    public static String GROWINCOMEING = "/art/user/getEarnings";

    public static String GROEWINCOMEMANAGER = "/art/user/getBusiness";
    public static String GETBUSINESSSTATIS = "/art/user/getBusinessStatis";
    public static String DOWITHDRAW = "/cooperation/usercenter/doWithdraw";

    public static String APIADDGROUPARTICLE = "/api/gang/postArticle";
    /**
     * A /user-center route, separate from CITY_DATA at the top of the class, which sits under
     * /api/Interface.
     */
    public static String CITY_LIST = "/user-center/city-common/getCityList";
    public static String CLASSMANAGER_BANNER = "/user-center/address/getAddressByUserTypeAndItemId";
    public static String CLAZZ_SELECT = "/clazz-center/student/clazz/select";
    public static String CLS_CONTRAST = "/clazz-center/clazz/contrast";
    public static String CLS_NAME_UPDATE = "/clazz-center/clazz/update";
    public static String CLS_STUDENTS_ALL = "/clazz-center/clazzStudent/allStudents/select";
    public static String DELETE_MESSAGE_LSIT = "/cooperation/index/delUserMessage";
    public static String GETALL_CIRICAL = "/api/gang/index";
    /**
     * Same string as DYNAMICCOMMENT.
     */
    public static String GOODS_COMMENTS = "/api/comment/add";
    public static String QUERY_COUNT_BY_TEACHERID = "/teacher/queryCountByTeacherId";
    public static String SET_TEACHER_CLASS_TIME = "/clazz-center/studentApply/setTime";
    public static String STU_APPLY_ADD = "/clazz-center/studentApply/add";
    public static String STU_CANCELEAVE = "/clazz-center/studentApply/cancelLeave";
    public static String STU_CONFIRMTIME = "/clazz-center/studentApply/confirmTime";
    public static String STU_RECORD_UPDATE = "/clazz-center/studentRecord/update";
    /**
     * Same string as CHOOSETIME.
     */
    public static String TEACHER_AUERYAVAILABLE_TIME = "/item-center/item/timeSlice/select";
    public static String TEACHER_BASICINFO = "/user-center/teacher/basicInfo";
    public static String TEACHER_BY_USERID = "/user-center/teacher/getTeaCertificationInfo";
    public static String UPDATE_TEACHER_CLASS_TIME = "/clazz-center/studentApply/changeTime";
    public static String USER_DETAIL_INFO = "/user-center/user/userAppDetail";
    public static String USER_INFO_UPLOAD = "/user-center/user/edit";
    /**
     * Same string as INSTITUTIONTEACHER; reassigning one field leaves the other unchanged.
     */
    public static String USER_TEACHER_LIST = "/user-center/teacher/insIncludeTea";

}
