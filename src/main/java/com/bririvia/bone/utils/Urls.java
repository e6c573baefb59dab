/*
 * Collects, as string constants, the web addresses the app talks to: a base address in SERVER with
 * endpoint paths appended to it, plus a few standalone addresses for files, images, caching and
 * sharing. The class holds no logic and no instances, only static fields. Fields that are final
 * and built only from SERVER and literals are compile-time constants, so the Java compiler copies
 * their text into each class that reads them. The non-final fields are instead read at run time
 * and can be reassigned, which changes the value for every later reader.
 */
package com.bririvia.bone.utils;

/**
 * Every member is static, so values are reached through the class name and no instance is needed.
 */
public class Urls {

    /**
     * Has no trailing slash, so each derived path starts with "/"; for example LOGIN is this value
     * followed by "/app/login.json". Changing it moves every field built from it, but classes
     * compiled against the final constants keep the old text until they are recompiled.
     */
    public static final String SERVER = "https://www.ortho-clinic.example/bone";
    public static final String PAY_ORDER = SERVER + "/app/order/list.json";
    public static final String NEWS_LIST = SERVER + "/app/information/module.json";
    public static final String NEWS_ITEM_LIST = SERVER + "/app/information/list.json";
    public static final String LIVE_ROOM = SERVER + "/app/liveroom/list.json";
    public static final String LIST_ITEM_ROOM = SERVER + "/app/liveroom/listroom.json";
    /**
     * Endpoints often come in pairs whose last segment differs only by an "fx" prefix, such as
     * LIVE_ROOM and this one, or LIST_ITEM_ROOM and FX_LIST_ROOM. Each member of a pair is a
     * separate string, so editing one leaves the other unchanged.
     */
    public static final String FX_LIVE_ROOM = SERVER + "/app/liveroom/fxlist.json";
    public static final String FX_LIST_ROOM = SERVER + "/app/liveroom/fxlistroom.json";
    public static final String NEW_SHOW_DETAIL = SERVER + "/app/information/show.json";
    public static final String NEW_SHOW_DETAIL_SHOW = SERVER + "/app/information/fxshow.json";
    public static final String NATION_LIST = SERVER + "/app/nation/list.json";
    public static final String LOGIN = SERVER + "/app/login.json";
    public static final String REGISTER = SERVER + "/app/register.json";
    public static final String PIN = SERVER + "/app/sms.json";
    public static final String RESETPWD = SERVER + "/app/resetpwd.json";
    public static final String HOME = SERVER + "/app/doctor/list.json";
    public static final String CITYS = SERVER + "/app/district/list.json";
    public static final String HOSIPITALS = SERVER + "/app/hospital/list.json";
    public static final String DEPARTMENT = SERVER + "/app/department/list.json";
    public static final String PERSON_INFO = SERVER + "/app/doctor/show.json";
    public static final String UODATE_PERSON_INFO = SERVER + "/app/doctor/save.json";
    public static final String SPECICAL_SKILL = SERVER + "/app/specialty/list.json";
    public static final String UPLOAD_ADDRESS = SERVER + "/app/address/name.json";
    public static final String IMAGE_UPLOAD = SERVER + "/upload/imageUpload.json";
    public static final String HOTVIDEO_TYPE = SERVER + "/app/pubvideo/listtype.json";
    public static final String STATISTICS_TIME = SERVER + "/app/pubStatistical/save.json";
    public static final String HOME_BANNER = SERVER + "/app/carousel/carouselimg.json";
    public static final String GROUP_INFO = SERVER + "/app/chatgroups/groupinfo.json";
    /**
     * Not final, unlike most neighbours. Its value is set once when the class initializes and then
     * read at run time, so an assignment anywhere replaces it for all later reads in the process.
     */
    public static String UPDATE_HZ_JB_XX = SERVER + "/app/patient/updatejbxx.json";
    public static final String PATIENT_TIME = SERVER + "/app/patient/patient_time.json";
    public static String UPDATE_HZXX = SERVER + "/app/patient/updatehzxx.json";
    public static final String NOTIFY_LIST = SERVER + "/app/notice/list.json";
    public static final String RELATION_LIST = SERVER + "/app/relation/list.json";
    public static final String HOT_VIDEO_LIST = SERVER + "/app/pubvideo/morelist.json";
    public static final String HOT_VIDEO_URL = SERVER + "/app/pubvideo/look.json";
    public static final String JOINT_LIST = SERVER + "/app/joints/list.json";
    public static final String ATTENTION = SERVER + "/app/meeting/baom.json";
    public static final String HOT_MEETING_LIST = SERVER + "/app/meeting/list.json";
    public static final String HOT_MEETING_DETAIL = SERVER + "/app/meeting/show.json";
    public static final String GO_SIGN_MEETING = SERVER + "/app/meeting/order.json";
    public static String GET_DOCTOR_LIST = SERVER + "/app/hospdoctor/list.json";
    public static final String BRAND_LIST = SERVER + "/app/surgeryBrand/list.json";
    public static final String ANESTHESIA_LIST = SERVER + "/app/anesthesia/list.json";
    public static final String MY_operation_LIST = SERVER + "/app/surgery/list.json";
    public static String DOCTOR_LIST = SERVER + "/app/doctorhuanxin/doctorlist.json";
    public static final String LOOKHUAN = SERVER + "/app/chatgroups/lookHuan.json";
    public static final String CANCEL_SHOUCANG = SERVER + "/app/collection/delete.json";
    public static final String ADD_SHOUCANG = SERVER + "/app/collection/add.json";
    public static final String COLLECTION_LIST = SERVER + "/app/collection/listinfo.json";
    public static final String COLLECTION_LIST_VIDEO = SERVER + "/app/collection/listvideo.json";
    public static final String DOCTOR_FRIENDS_LIST = SERVER + "/app/doctor/friends.json";
    public static final String UPDATE = SERVER + "/app/android/list.json";
    public static String SEARCH_FRIEND = SERVER+"/app/doctor/friends_phone.json";
    /**
     * Unlike SERVER, this address ends with "/" and uses plain http on a different host. A
     * relative path joined to it should not start with another slash, or the result holds "//".
     */
    public static final String IMAGE_SERVER = "http://files.ortho-clinic.example/";
    public static final String FXPATIENT = SERVER + "/app/patient/fxpatient.json";
    public static final String SURGICAL_SAVE = SERVER + "/app/patient/surgical_save.json";
    public static String HOME_PUB_VIDEO = SERVER + "/app/pubvideo/list.json";
    /**
     * Holds the same path as FOLLOWRECROD_LIST further down. The two fields are independent
     * strings, so changing one does not change the other.
     */
    public static final String PATIENT_CHECK = SERVER + "/app/patientcheck/list.json";
    public static String REQUEST_FRIEND = SERVER+"/app/doctor/friends_apply.json";
    public static String IS_FRIEND = SERVER+"/app/doctor/friends_is.json";
    public static String AMEND_TIME = SERVER+"/app/callback/update.json";
    public static final String DOCTOR_CARD = SERVER+"/app/doctor/doctor_card.json";
    /**
     * Holds the same path as FOLLOWREMIND_LIST. An edit to one has to be repeated on the other if
     * both must keep pointing at one endpoint.
     */
    public static final String MY_FOLLOW_LIST = SERVER+"/app/callback/list.json";
    public static final String FOLLOW_TIME = SERVER+"/app/cycle/list.json";
    public static final String LIST_LOCATION = SERVER+"/app/userpatienthuanxin/list.json";
    public static final String SEARCH_VODEO = SERVER+"/app/pubvideo/searchList.json";
    public static final String PATIENT_CONTACTS_LIST = SERVER+"/app/doctorhuanxin/patientlist.json";
    public static final String DOCTOR_CONTACTS_LIST = SERVER+"/app/doctorhuanxin/freindlist.json";
    /**
     * The only SERVER-based path here that ends in ".video" rather than ".json", so suffix-based
     * handling that expects ".json" would not match it.
     */
    public static final String VIDEO_UPLOAD = SERVER+"/app/videoUpload.video";
    public static final String ADD_GROUP_SINGLE = SERVER+"/app/chatgroups/addgroup.json";
    public static final String PATIENT_LIST = SERVER+"/app/patient/patient_list.json";
    public static final String FIND_DOC_LIST = SERVER+"/app/userpatienthuanxin/doclist.json";
    public static final String ADD_DOCTOR_HUAN = SERVER+"/app/doctorhuanxin/addHuan.json";
    public static String ADD_GROUP = SERVER+"/app/chatgroups/add.json";
    public static final String MY_GROUP_LIST = SERVER+"/app/chatgroups/mygroup.json";
    public static final String PATIENT_COMPARE = SERVER+"/app/patient/patient_compare.json";
    public static final String PATIENT_VISIT = SERVER+"/app/patient/patient_visit.json";
    public static final String PATIENT_REVISIT = SERVER+"/app/patient/patient_revisit.json";
    public static final String FOLLOWRECROD_LIST = SERVER+"/app/patientcheck/list.json";
    public static final String FOLLOWREMIND_LIST = SERVER+"/app/callback/list.json";
    /**
     * A complete address, not built from SERVER. Its query names the app's package, so moving the
     * backend does not affect it.
     */
    public static final String SHARE_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.bririvia.bone&channel=YOUR_CHANNEL_ID&fromcase=60001";
    public static final String HARRIS_LIST = SERVER+"/app/form/list.json";
    public static final String PATIENT_SAVE = SERVER+"/app/patient/patient_save.json";
    public static String UPDATE_BAOGAO = SERVER + "/app/patient/updateimage.json";
    public static String UPDATE_TZXX = SERVER + "/app/patient/updatetzxx.json";
    public static final String PATIENT_SURGICAL = SERVER + "/app/patient/patient_surgical.json";
    public static String UPDATE_CHECK_RECORD = SERVER + "/app/patient/updatecheck.json";
    public static String UPDATE_SHOUSHU_RECORD = SERVER + "/app/patient/updatesurgical.json";
    public static String UPDATE_CHECK_RECORD_IMGES = SERVER + "/app/patient/updatecheckimage.json";
    public static final String SETUP_MEETING = SERVER + "/app/meeting/organization.json";
    public static final String ANNUNCE_MEETING = SERVER + "/app/meeting/save.json";
    /**
     * Three meeting endpoints are distinct: ATTENTION ("baom"), GO_SIGN_MEETING ("order") and this
     * one ("apply"). Each one maps to its own path.
     */
    public static final String MORE_SIGN_MEETING = SERVER + "/app/meeting/apply.json";

    public static final String SETUP_METTING_DETAIL = SERVER + "/app/meeting/organization_show.json";
    public static final String FX_SETUP_METTING_DETAIL = SERVER + "/app/meeting/fxorganization_show.json";

    public static final String CALL_SAVE = SERVER + "/app/patient/call_save.json";
    public static final String SIGN_UP_MEETING = SERVER + "/app/meeting/mymeet.json";
    public static final String METTING_DELETE = SERVER + "/app/meeting/delete.json";

    /**
     * This group of three is non-final, so any of them can be swapped at run time. That also means
     * they are not inlined into the classes that read them.
     */
    public static String ADD_FRIEND_LIST = SERVER + "/app/goodfriend/addlist.json";
    public static String ADD_FRIEND = SERVER + "/app/goodfriend/add.json";
    public static String DELETE_REFUSE = SERVER + "/app/goodfriend/delete.json";
    public static final String LOOK_DOCTOR_DETAIL = SERVER + "/app/goodfriend/lookdoctor.json";
    public static final String JOB_TITLE = SERVER + "/app/title/list.json";
    public static final String DELETEGROUP = SERVER + "/app/chatgroups/delete.json";
    /**
     * This and the two related fields below are sibling paths on the same host as SERVER, not
     * under it, and they carry no trailing slash. Changing SERVER leaves them where they are.
     */
    public static final String URL_IMAGE =  "https://www.ortho-clinic.example/boneimage";
    public static final String URL_METHOD =  "https://www.ortho-clinic.example/bonemethod";
    public static final String LEAVEGROUP = SERVER + "/app/chatgroups/leavegroup.json";
    public static final String URL_CACHE =  "https://www.ortho-clinic.example/bonecache";
    public static final String DELETE_FRIEND = SERVER + "/app/userpatienthuanxin/deletefriend.json";
    public static final String DELETE_GROUP = SERVER + "/app/chatgroups/deletegroup.json";
    /**
     * Sits next to CANCEL_SHOUCANG ("collection/delete") but uses a separate "deleteid" path. The
     * two are separate endpoints, not aliases.
     */
    public static final String DELETE_ID = SERVER + "/app/collection/deleteid.json";
    /**
     * The one order-related entry besides PAY_ORDER. Both live under "/app/order/".
     */
    public static final String DELETE_ORDER = SERVER + "/app/order/delOrderNumber.json";

}
