/*
 * Keeps the state of one dental case as it is built on the device, and wraps the server calls that
 * save, submit, fetch and change cases. One shared instance from getInstance holds string fields
 * for first-visit and follow-up (_fuzhen) upload URLs, local file paths, caseMap, the saved caseID
 * and age, and the beans that getFuzhenData and editCase fill. Most request methods build or take
 * a String map, post it with RequestUtil.requestTokenPost, and then read the JSON code and msg,
 * with code 1 meaning success. Results reach the screens through the small callback interfaces
 * declared beside each method. Uploads go through RequestUtil.uploadBitmapFile, and the two reset
 * methods blank the URL fields between cases.
 */
package com.welnelio.test.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welnelio.test.activity.LoginActivity2;
import com.welnelio.test.bean.CaseDetailBean;
import com.welnelio.test.bean.EditBean;
import com.welnelio.test.bean.FuzhenBean;
import com.welnelio.test.bean.SeelogBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are plain mutable members with no locking, and the request callbacks write caseID,
 * age, fuzhenBean and editBean. Whatever thread RequestUtil uses to deliver responses is therefore
 * the thread that changes this shared state.
 */
public class CaseManager {
    /**
     * Read and written only through getDoctorId and setDoctorId. None of the request methods in
     * this class reads it, so callers must put any doctor id into the request maps themselves.
     */
    private String doctorId;


    private String yaohe_kousao_right;
    /**
     * Each _fuzhen URL field, including the photo, X-ray and video ones further down, is set to
     * the empty string by resetFuzhenData. After a reset their getters return "", not null. Before
     * any setter or reset has run they return null, so readers should test both cases (for example
     * with TextUtils.isEmpty).
     */
    private String shanghe_kousao_fuzhen; //复诊 上颌口扫
    private String xiahe_kousao_fuzhen; //复诊 下颌口扫
    private String yaohe_kousao_fuzhen;//复诊 咬合口扫

    private String yaohe_kousao_right_fuzhen;//复诊 右咬合口扫

    private String fanhehoutui_qita_url_fuzhen;//复诊 翻盒后推，第一个口内照

    private String xiahehoutui_qita_url_fuzhen;//复诊 下颌后推，第一个口内照

    private String quanjing_x_url_fuzhen;//复诊 全景x线

    private String cewei_x_url_fuzhen;//复诊 侧位x线

    private String qita_x_url_fuzhen;//复诊 其他x线

    /**
     * resetChuzhenData sets each of the nineteen first-visit URL fields from here through
     * jiushi_url to the empty string. As with the follow-up group, these fields are null before
     * any setter or reset runs and "" after a reset.
     */
    private String shanghe_kousao; //上颌口扫
    private String xiahe_kousao; //下颌口扫
    private String yaohe_kousao;//咬合口扫

    private String fanhehoutui_qita_url;//翻盒后推，第一个口内照

    private String xiahehoutui_qita_url;//下颌后推，第一个口内照

    private String quanjing_x_url;//全景x线

    private String cewei_x_url;//侧位x线

    private String qita_x_url;//其他x线

    private String tunyan_video_url;//吞咽视频

    private String huxi_video_url;//呼吸视频

    private String zhengmian_url;       //正面

    private String cemian_url;          //侧面

    private String weixiao_url;         //微笑

    private String zuoce_url;//左侧45度口内照

    private String zhengmiankounei_url;//正面口内照

    private String youceyaohe_url;//右侧咬合口内照

    private String shanghehemian_url;//上颌合面口内照

    private String xiahehemian_url;//下颌合面口内照

    private String jiushi_url;//就诊前的照片

    private String zhengmian_url_fuzhen;       //正面 复诊

    private String cemian_url_fuzhen;          //侧面 复诊

    private String weixiao_url_fuzhen;         //微笑 复诊

    private String zuoce_url_fuzhen;//左侧45度口内照 复诊

    private String zhengmiankounei_url_fuzhen;//正面口内照 复诊

    private String youceyaohe_url_fuzhen;//右侧咬合口内照 复诊

    private String shanghehemian_url_fuzhen;//上颌合面口内照 复诊

    private String xiahehemian_url_fuzhen;//下颌合面口内照 复诊

    private String jiushi_url_fuzhen;//就诊前的照片 复诊

    //复诊需要的必填参数
    private FuzhenBean fuzhenBean;

    /**
     * Filled from the caseAge value of a successful saveCase response that also carried a
     * non-empty caseId. It is read with optString, so a response without caseAge stores "" and not
     * null. Otherwise only setAge changes it.
     */
    private String age;//年龄

    /**
     * Neither reset method touches these local path fields, from face_zhengmian_path through
     * video_huxi_path. A path stays set across a case reset until its own setter overwrites it,
     * and no request method here reads them.
     */
    private String face_zhengmian_path;
    private String face_cemian_path;
    private String face_weixiao_path;

    private String mouth_zuoceyaohe_path;
    private String mouth_zhengmian_path;
    private String mouth_youceyaohe_path;

    private String other_yaohe_path;
    private String other_cemian_path;

    private String mouth_shangohe_path; //合面口内照 上颌
    private String mouth_xiaohe_path;//合面口内照 下颌
    private String mouth_jiushi_path; //就诊口内照

    private String x_quanjing_path;
    private String x_cewei_path;
    private String x_qita_path;

    private String video_tunyan_path;
    private String video_huxi_path;

    /**
     * Shared by reference. getCaseMap hands out this very map, setCaseMap swaps in the caller's
     * map, and both reset methods call clear() on whichever map is current, so a map passed to
     * setCaseMap is the one they empty.
     */
    private Map<String, String> caseMap = new HashMap<>();

    //复诊需要的mapcase
    private Map<String, String> fuzhenCaseMap = new HashMap<>();

    private Map<String, String> picMap = new HashMap<>();

    //要编辑病例的内容
    private EditBean editBean;

    public String getQuanjing_x_url_fuzhen() {
        return quanjing_x_url_fuzhen;
    }

    public void setQuanjing_x_url_fuzhen(String quanjing_x_url_fuzhen) {
        this.quanjing_x_url_fuzhen = quanjing_x_url_fuzhen;
    }

    public String getCewei_x_url_fuzhen() {
        return cewei_x_url_fuzhen;
    }

    public void setCewei_x_url_fuzhen(String cewei_x_url_fuzhen) {
        this.cewei_x_url_fuzhen = cewei_x_url_fuzhen;
    }

    public String getQita_x_url_fuzhen() {
        return qita_x_url_fuzhen;
    }

    public void setQita_x_url_fuzhen(String qita_x_url_fuzhen) {
        this.qita_x_url_fuzhen = qita_x_url_fuzhen;
    }

    public String getTunyan_video_url_fuzhen() {
        return tunyan_video_url_fuzhen;
    }

    public void setTunyan_video_url_fuzhen(String tunyan_video_url_fuzhen) {
        this.tunyan_video_url_fuzhen = tunyan_video_url_fuzhen;
    }

    public String getHuxi_video_url_fuzhen() {
        return huxi_video_url_fuzhen;
    }

    public void setHuxi_video_url_fuzhen(String huxi_video_url_fuzhen) {
        this.huxi_video_url_fuzhen = huxi_video_url_fuzhen;
    }

    private String tunyan_video_url_fuzhen;//吞咽视频

    private String huxi_video_url_fuzhen;//呼吸视频

    public String getZhengmian_url_fuzhen() {
        return zhengmian_url_fuzhen;
    }

    public void setZhengmian_url_fuzhen(String zhengmian_url_fuzhen) {
        this.zhengmian_url_fuzhen = zhengmian_url_fuzhen;
    }

    public String getCemian_url_fuzhen() {
        return cemian_url_fuzhen;
    }

    public void setCemian_url_fuzhen(String cemian_url_fuzhen) {
        this.cemian_url_fuzhen = cemian_url_fuzhen;
    }

    public String getWeixiao_url_fuzhen() {
        return weixiao_url_fuzhen;
    }

    public void setWeixiao_url_fuzhen(String weixiao_url_fuzhen) {
        this.weixiao_url_fuzhen = weixiao_url_fuzhen;
    }

    public String getZuoce_url_fuzhen() {
        return zuoce_url_fuzhen;
    }

    public void setZuoce_url_fuzhen(String zuoce_url_fuzhen) {
        this.zuoce_url_fuzhen = zuoce_url_fuzhen;
    }

    public String getZhengmiankounei_url_fuzhen() {
        return zhengmiankounei_url_fuzhen;
    }

    public void setZhengmiankounei_url_fuzhen(String zhengmiankounei_url_fuzhen) {
        this.zhengmiankounei_url_fuzhen = zhengmiankounei_url_fuzhen;
    }

    public String getYouceyaohe_url_fuzhen() {
        return youceyaohe_url_fuzhen;
    }

    public void setYouceyaohe_url_fuzhen(String youceyaohe_url_fuzhen) {
        this.youceyaohe_url_fuzhen = youceyaohe_url_fuzhen;
    }

    public String getShanghehemian_url_fuzhen() {
        return shanghehemian_url_fuzhen;
    }

    public void setShanghehemian_url_fuzhen(String shanghehemian_url_fuzhen) {
        this.shanghehemian_url_fuzhen = shanghehemian_url_fuzhen;
    }

    public String getXiahehemian_url_fuzhen() {
        return xiahehemian_url_fuzhen;
    }

    public void setXiahehemian_url_fuzhen(String xiahehemian_url_fuzhen) {
        this.xiahehemian_url_fuzhen = xiahehemian_url_fuzhen;
    }

    public String getJiushi_url_fuzhen() {
        return jiushi_url_fuzhen;
    }

    public void setJiushi_url_fuzhen(String jiushi_url_fuzhen) {
        this.jiushi_url_fuzhen = jiushi_url_fuzhen;
    }

    public String getFanhehoutui_qita_url_fuzhen() {
        return fanhehoutui_qita_url_fuzhen;
    }

    public void setFanhehoutui_qita_url_fuzhen(String fanhehoutui_qita_url_fuzhen) {
        this.fanhehoutui_qita_url_fuzhen = fanhehoutui_qita_url_fuzhen;
    }

    public String getXiahehoutui_qita_url_fuzhen() {
        return xiahehoutui_qita_url_fuzhen;
    }

    public void setXiahehoutui_qita_url_fuzhen(String xiahehoutui_qita_url_fuzhen) {
        this.xiahehoutui_qita_url_fuzhen = xiahehoutui_qita_url_fuzhen;
    }

    public String getX_quanjing_path() {
        return x_quanjing_path;
    }

    public void setX_quanjing_path(String x_quanjing_path) {
        this.x_quanjing_path = x_quanjing_path;
    }

    public String getX_cewei_path() {
        return x_cewei_path;
    }

    public void setX_cewei_path(String x_cewei_path) {
        this.x_cewei_path = x_cewei_path;
    }

    public String getX_qita_path() {
        return x_qita_path;
    }

    public void setX_qita_path(String x_qita_path) {
        this.x_qita_path = x_qita_path;
    }

    public String getFace_zhengmian_path() {
        return face_zhengmian_path;
    }

    public void setFace_zhengmian_path(String face_zhengmian_path) {
        this.face_zhengmian_path = face_zhengmian_path;
    }

    public String getFace_cemian_path() {
        return face_cemian_path;
    }

    public void setFace_cemian_path(String face_cemian_path) {
        this.face_cemian_path = face_cemian_path;
    }

    public String getFace_weixiao_path() {
        return face_weixiao_path;
    }

    public void setFace_weixiao_path(String face_weixiao_path) {
        this.face_weixiao_path = face_weixiao_path;
    }

    public String getMouth_zuoceyaohe_path() {
        return mouth_zuoceyaohe_path;
    }

    public void setMouth_zuoceyaohe_path(String mouth_zuoceyaohe_path) {
        this.mouth_zuoceyaohe_path = mouth_zuoceyaohe_path;
    }

    public String getMouth_zhengmian_path() {
        return mouth_zhengmian_path;
    }

    public void setMouth_zhengmian_path(String mouth_zhengmian_path) {
        this.mouth_zhengmian_path = mouth_zhengmian_path;
    }

    public String getMouth_youceyaohe_path() {
        return mouth_youceyaohe_path;
    }

    public void setMouth_youceyaohe_path(String mouth_youceyaohe_path) {
        this.mouth_youceyaohe_path = mouth_youceyaohe_path;
    }

    /**
     * Returns the live map, not a copy. Entries a caller puts in are visible to every other holder
     * and are removed when either reset method clears it.
     */
    public Map<String, String> getCaseMap() {
        return caseMap;
    }

    /**
     * After this call the reset methods clear the passed map, and the map created at field
     * initialisation is no longer reachable through this instance.
     */
    public void setCaseMap(Map<String, String> caseMap) {
        this.caseMap = caseMap;
    }

    public String getMouth_shangohe_path() {
        return mouth_shangohe_path;
    }

    public void setMouth_shangohe_path(String mouth_shangohe_path) {
        this.mouth_shangohe_path = mouth_shangohe_path;
    }

    public String getMouth_xiaohe_path() {
        return mouth_xiaohe_path;
    }

    public void setMouth_xiaohe_path(String mouth_xiaohe_path) {
        this.mouth_xiaohe_path = mouth_xiaohe_path;
    }

    public String getMouth_jiushi_path() {
        return mouth_jiushi_path;
    }

    public void setMouth_jiushi_path(String mouth_jiushi_path) {
        this.mouth_jiushi_path = mouth_jiushi_path;
    }

    public String getOther_yaohe_path() {
        return other_yaohe_path;
    }

    public void setOther_yaohe_path(String other_yaohe_path) {
        this.other_yaohe_path = other_yaohe_path;
    }

    public String getOther_cemian_path() {
        return other_cemian_path;
    }

    public void setOther_cemian_path(String other_cemian_path) {
        this.other_cemian_path = other_cemian_path;
    }

    public String getVideo_tunyan_path() {
        return video_tunyan_path;
    }

    public void setVideo_tunyan_path(String video_tunyan_path) {
        this.video_tunyan_path = video_tunyan_path;
    }

    public String getVideo_huxi_path() {
        return video_huxi_path;
    }

    public void setVideo_huxi_path(String video_huxi_path) {
        this.video_huxi_path = video_huxi_path;
    }

    /**
     * Public and static, so it can be read directly, but it stays null until the first getInstance
     * call creates the instance. Code that needs the object should go through getInstance.
     */
    public static CaseManager caseManager;

    /**
     * Lazy creation with a double check. The outer null test lets calls after creation skip the
     * lock. The inner test, made while holding the class lock, stops a second thread that also saw
     * null from building a second instance once the first has finished.
     */
    public static CaseManager getInstance(){
        if(null == caseManager){
            synchronized (CaseManager.class){
                if(null == caseManager){
                    caseManager = new CaseManager();
                }
            }
        }
        return caseManager;
    }

    public String getYaohe_kousao_right_fuzhen() {
        return yaohe_kousao_right_fuzhen;
    }

    public void setYaohe_kousao_right_fuzhen(String yaohe_kousao_right_fuzhen) {
        this.yaohe_kousao_right_fuzhen = yaohe_kousao_right_fuzhen;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public FuzhenBean getFuzhenBean() {
        return fuzhenBean;
    }

    public void setFuzhenBean(FuzhenBean fuzhenBean) {
        this.fuzhenBean = fuzhenBean;
    }

    public String getShanghe_kousao() {
        return shanghe_kousao;
    }

    public void setShanghe_kousao(String shanghe_kousao) {
        this.shanghe_kousao = shanghe_kousao;
    }

    public String getFanhehoutui_qita_url() {
        return fanhehoutui_qita_url;
    }

    public void setFanhehoutui_qita_url(String fanhehoutui_qita_url) {
        this.fanhehoutui_qita_url = fanhehoutui_qita_url;
    }

    public String getYaohe_kousao_right() {
        return yaohe_kousao_right;
    }

    public void setYaohe_kousao_right(String yaohe_kousao_right) {
        this.yaohe_kousao_right = yaohe_kousao_right;
    }

    public String getXiahe_kousao() {
        return xiahe_kousao;
    }

    public void setXiahe_kousao(String xiahe_kousao) {
        this.xiahe_kousao = xiahe_kousao;
    }

    public String getYaohe_kousao() {
        return yaohe_kousao;
    }

    public void setYaohe_kousao(String yaohe_kousao) {
        this.yaohe_kousao = yaohe_kousao;
    }

    public String getXiahehoutui_qita_url() {
        return xiahehoutui_qita_url;
    }

    public void setXiahehoutui_qita_url(String xiahehoutui_qita_url) {
        this.xiahehoutui_qita_url = xiahehoutui_qita_url;
    }

    public String getQuanjing_x_url() {
        return quanjing_x_url;
    }

    public void setQuanjing_x_url(String quanjing_x_url) {
        this.quanjing_x_url = quanjing_x_url;
    }

    public String getCewei_x_url() {
        return cewei_x_url;
    }

    public void setCewei_x_url(String cewei_x_url) {
        this.cewei_x_url = cewei_x_url;
    }

    public String getQita_x_url() {
        return qita_x_url;
    }

    public void setQita_x_url(String qita_x_url) {
        this.qita_x_url = qita_x_url;
    }

    public String getTunyan_video_url() {
        return tunyan_video_url;
    }

    public void setTunyan_video_url(String tunyan_video_url) {
        this.tunyan_video_url = tunyan_video_url;
    }

    public String getHuxi_video_url() {
        return huxi_video_url;
    }

    public void setHuxi_video_url(String huxi_video_url) {
        this.huxi_video_url = huxi_video_url;
    }

    public String getZhengmian_url() {
        return zhengmian_url;
    }

    public void setZhengmian_url(String zhengmian_url) {
        this.zhengmian_url = zhengmian_url;
    }

    public String getCemian_url() {
        return cemian_url;
    }

    public void setCemian_url(String cemian_url) {
        this.cemian_url = cemian_url;
    }

    public String getWeixiao_url() {
        return weixiao_url;
    }

    public void setWeixiao_url(String weixiao_url) {
        this.weixiao_url = weixiao_url;
    }

    public String getZuoce_url() {
        return zuoce_url;
    }

    public void setZuoce_url(String zuoce_url) {
        this.zuoce_url = zuoce_url;
    }

    public String getZhengmiankounei_url() {
        return zhengmiankounei_url;
    }

    public void setZhengmiankounei_url(String zhengmiankounei_url) {
        this.zhengmiankounei_url = zhengmiankounei_url;
    }

    public String getShanghe_kousao_fuzhen() {
        return shanghe_kousao_fuzhen;
    }

    public void setShanghe_kousao_fuzhen(String shanghe_kousao_fuzhen) {
        this.shanghe_kousao_fuzhen = shanghe_kousao_fuzhen;
    }

    public String getXiahe_kousao_fuzhen() {
        return xiahe_kousao_fuzhen;
    }

    public void setXiahe_kousao_fuzhen(String xiahe_kousao_fuzhen) {
        this.xiahe_kousao_fuzhen = xiahe_kousao_fuzhen;
    }

    public String getYaohe_kousao_fuzhen() {
        return yaohe_kousao_fuzhen;
    }

    public void setYaohe_kousao_fuzhen(String yaohe_kousao_fuzhen) {
        this.yaohe_kousao_fuzhen = yaohe_kousao_fuzhen;
    }

    public String getYouceyaohe_url() {
        return youceyaohe_url;
    }

    public void setYouceyaohe_url(String youceyaohe_url) {
        this.youceyaohe_url = youceyaohe_url;
    }

    public String getShanghehemian_url() {
        return shanghehemian_url;
    }

    public void setShanghehemian_url(String shanghehemian_url) {
        this.shanghehemian_url = shanghehemian_url;
    }

    public String getXiahehemian_url() {
        return xiahehemian_url;
    }

    public void setXiahehemian_url(String xiahehemian_url) {
        this.xiahehemian_url = xiahehemian_url;
    }

    public String getJiushi_url() {
        return jiushi_url;
    }

    public void setJiushi_url(String jiushi_url) {
        this.jiushi_url = jiushi_url;
    }

    /**
     * 保存病例
     */
    public void saveCase(Context context, Map<String, String> caseMap , SaveCaseCallback saveCaseCallback){
        // Saves the case as a draft. On success the server's caseId and caseAge are kept on this
        // instance. Any other code, a parse error and a network failure call fail.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.CaveCaseTemp, caseMap, new RequestUtil.RequestCallBack() {
            // The response body arrives as a raw string. code is read with optInt, so a missing or
            // non-numeric code yields 0, fails the code == 1 test and goes to fail with whatever
            // msg the body holds (or "" if it has none).
            @Override
            public void response(String jsonStr) {
                Log.e("DTQ","saveCase response = "+jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    if(code == 1){
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        String caseId = dataObject.optString("caseId");
                        // The id must be non-empty before it is stored. For example, a data object
                        // with caseId "" leaves any earlier caseID and age in place instead of
                        // wiping them.
                        if(!TextUtils.isEmpty(caseId)){
                            //保存成功 赋值caseId信息
                            setCaseID(caseId);
                            setAge(dataObject.optString("caseAge"));
                            saveCaseCallback.success(jsonObject.optString("msg"));
                        }
                    }else {
                        saveCaseCallback.fail(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveCaseCallback.fail("网络异常,请稍候再试");
                }

            }

            @Override
            public void onFailure(IOException e) {
                saveCaseCallback.fail("网络异常,请稍候再试");
            }

            @Override
            public void exitLogin(String msg) {
                // Session expiry is passed unchanged to the caller's callback. submitCase instead
                // opens the login screen itself.
                saveCaseCallback.exitLogin(msg);
            }
        });
    }

    /**
     * success and fail both receive a display message: either the server's msg or the fixed
     * network-error text built in saveCase.
     */
    public interface SaveCaseCallback{
        public void success(String msg);
        public void fail(String msg);
        public void exitLogin(String msg);
    }

    public void handlePicMap(String picName,String picUrl){
    }

    /**
     * Forwards every argument unchanged to RequestUtil.uploadBitmapFile with the file-type
     * argument fixed to "jpg". uploadVideo and uploadKousaoFile differ from this only in that last
     * argument: "mp4", or the caller's kousaoType. The callback is RequestUtil's own type, so
     * upload results skip the parsing done in this class.
     */
    public void uploadBitmap(String path , String type , String treatmentStatus
            , String classification , String caseId, RequestUtil.UploadBitmapCallBack callback){
        RequestUtil.getInstance().uploadBitmapFile(path, type, treatmentStatus ,
                classification , caseId, "jpg", callback);
    }

    /**
     * Same call as uploadBitmap with the file-type argument set to "mp4". The path, type,
     * treatmentStatus, classification and caseId pass through untouched.
     */
    public void uploadVideo(String path , String type , String treatmentStatus
            , String classification , String caseId, RequestUtil.UploadBitmapCallBack callback){
        RequestUtil.getInstance().uploadBitmapFile(path, type, treatmentStatus ,
                classification , caseId, "mp4", callback);
    }

    /**
     * The caller supplies the file-type argument as kousaoType, so the upload format depends on
     * the caller rather than on a fixed "jpg" or "mp4".
     */
    public void uploadKousaoFile(String path , String type , String treatmentStatus
            , String classification , String caseId,String kousaoType, RequestUtil.UploadBitmapCallBack callback){
            RequestUtil.getInstance().uploadBitmapFile(path, type, treatmentStatus ,
                    classification , caseId, kousaoType, callback);
    }


    /**
     * Returns the id from the last successful saveCase with a non-empty caseId, or whatever
     * setCaseID last stored. The reset methods do not clear it, so it carries over to the next
     * case until it is replaced.
     */
    public String getCaseID() {
        return caseID;
    }

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }

    /**
     * Declared after its accessors. Java field order does not matter here, and the field starts as
     * null.
     */
    private String caseID;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Submits the case. Code 1 calls success and any other code calls fail, both with the server's
     * msg. A parse error or a network failure calls fail too.
     */
    public void submitCase(Map<String, String> caseMap,Context context, SubmitCaseCallback submitCaseCallback){
        // Posts the map passed in, not the instance's caseMap field. A caller who built the case
        // in caseMap has to pass getCaseMap() explicitly.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SubmiCase,caseMap,new RequestUtil.RequestCallBack(){

            @Override
            public void response(String jsonStr) {
                // The full response body is logged at error level under a fixed tag. The other
                // request methods do the same.
                Log.e("DTQ","submitCase response = "+jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    // msg is read before the branch, so success and fail both show the server's
                    // text; optString gives "" when msg is absent.
                    String msg = jsonObject.optString("msg");
                    if(code == 1){
                        submitCaseCallback.success(msg);
                    }else {
                        submitCaseCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    submitCaseCallback.fail("网络异常,请稍候再试");
                }
            }

            @Override
            public void onFailure(IOException e) {
                submitCaseCallback.fail("网络异常,请稍候再试");
            }

            // This branch never calls the callback's exitLogin. Instead it starts LoginActivity2
            // from the passed context. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
            // it, and FLAG_ACTIVITY_CLEAR_TASK removes the existing task stack, so Back cannot
            // return to the case screens.
            @Override
            public void exitLogin(String msg) {
                Intent intent = new Intent(context, LoginActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * exitLogin is declared but submitCase does not call it, because that method handles session
     * expiry by opening the login screen.
     */
    public interface SubmitCaseCallback{
        public void success(String msg);
        public void fail(String msg);
        public void exitLogin(String msg);
    }

    /**
     * 获取复诊的未完成任务
     */
    public void getFuzhenData(String caseId, FuzhenDataCallBack fuzhenDataCallBack, Context context){
        // The request body holds only caseId. No stored case state is sent with it.
        Map<String, String> fuzhenData = new HashMap<>();
        fuzhenData.put("caseId", caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetFuZhenData, fuzhenData, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String jsonStr) {
                Log.e("DTQ","getFuzhenData response = "+jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    // On code 1 Gson maps the whole response body onto FuzhenBean, not only its
                    // data object. The result replaces the stored fuzhenBean before success runs,
                    // which is why success takes no argument and handlers read getFuzhenBean.
                    if(code == 1){
                        Gson gson = new Gson();
                        FuzhenBean fuzhenBean = gson.fromJson(jsonStr, FuzhenBean.class);
                        setFuzhenBean(fuzhenBean);
                        // success and fail are each guarded by a null check on the callback.
                        if(null != fuzhenDataCallBack){
                            fuzhenDataCallBack.success();
                        }
                    }else if(code == 0){
                        if(null != fuzhenDataCallBack){
                            fuzhenDataCallBack.fail(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }


            @Override
            public void exitLogin(String msg) {
                // Session expiry goes to the caller's callback without the null check used for
                // success and fail.
                fuzhenDataCallBack.exitLogin(msg);
            }
        });
    }

    /**
     * success carries no data because getFuzhenData has already stored the parsed bean on this
     * instance.
     */
    public interface FuzhenDataCallBack{
        public void success();
        public void fail(String msg);
        public void exitLogin(String msg);
    }

    /**
     * 保存复诊数据的接口
     */
    public void saveFuzhenData(Map<String, String> fuzhenMap,SaveFuzhenCallback saveFuzhenCallback){
        // Posts the caller's follow-up map as given. Neither fuzhenCaseMap nor caseMap is read
        // here.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SaveFuZhenData,fuzhenMap, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String jsonStr) {
                Log.e("DTQ","saveFuzhenData response = "+jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    if(code == 1){
                        // On code 1 the ids come from the data object. optString turns any missing
                        // key into "", so success can receive empty strings.
                        JSONObject object = jsonObject.optJSONObject("data");
                        String caseInfoId = object.optString("caseInfoId");
                        String treatmentStatus = object.optString("treatmentStatus");
                        // success's first parameter is named caseId, but it receives the
                        // caseInfoId value from the response.
                        saveFuzhenCallback.success(caseInfoId , treatmentStatus);
                    }else {
                        // fail carries no message. Callers get the same signal for a non-1 code,
                        // an unparsable body and a network failure.
                        saveFuzhenCallback.fail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveFuzhenCallback.fail();
                }
            }

            @Override
            public void onFailure(IOException e) {
                saveFuzhenCallback.fail();
            }


            @Override
            public void exitLogin(String msg) {
                // The log line is the only trace of session expiry here besides the forwarded
                // callback.
                Log.e("DTQ","saveFuzhenData response = exitLogin");
                saveFuzhenCallback.exitLogin(msg);
            }
        });
    }

    public interface SaveFuzhenCallback{
        public void success(String caseId , String treatmentStatus);
        public void fail();
        public void exitLogin(String msg);
    }

    /**
     * Works like submitCase against the SubmitFollow endpoint, with code 1 going to success and
     * anything else to fail, both with msg. Unlike submitCase, session expiry is forwarded to the
     * callback's exitLogin instead of opening the login screen.
     */
    public void submitFuzhenData(Map<String, String> fuzhenMap,SubmmitFuzhenCallback submmitFuzhenCallback){
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SubmitFollow,fuzhenMap, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String jsonStr) {
                Log.e("DTQ","submitFuzhenData response = "+jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if(code == 1){
                        submmitFuzhenCallback.success(msg);
                    }else {
                        submmitFuzhenCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    submmitFuzhenCallback.fail("网络异常,请稍候再试");
                }
            }

            @Override
            public void onFailure(IOException e) {
                submmitFuzhenCallback.fail("网络异常,请稍候再试");
            }


            @Override
            public void exitLogin(String msg) {
                // The callback runs first and the log line runs after it returns.
                submmitFuzhenCallback.exitLogin(msg);
                Log.e("DTQ","saveFuzhenData response = exitLogin");
            }
        });
    }

    public interface SubmmitFuzhenCallback{
        public void success( String msg);
        public void fail( String msg);
        public void exitLogin(String msg);
    }
    /**
     * Fetches the draft stored under caseId. On code 1 Gson maps the full response body onto
     * EditBean, and setEditBean stores it before success, so the handler reads the result through
     * getEditBean.
     */
    public void editCase(String caseId,EditCallback editCallback){
        Map<String, String> editMap = new HashMap<>();
        editMap.put("caseId",caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.EditDraft, editMap, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String jsonStr) {
                Log.e("DTQ","editCase response = "+jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    if(code == 1){
                        Gson gson = new Gson();
                        EditBean editBean = gson.fromJson(jsonStr,EditBean.class);
                        setEditBean(editBean);
                        editCallback.success();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                Log.e("DTQ","saveFuzhenData response = exitLogin");
                editCallback.exitLogin(msg);
            }
        });
    }

    /**
     * No fail method. editCase reports only code 1 and session expiry.
     */
    public interface EditCallback{
        public void success();
        public void exitLogin(String msg);
    }

    public EditBean getEditBean() {
        return editBean;
    }

    public void setEditBean(EditBean editBean) {
        this.editBean = editBean;
    }

    /**
     * Sets each of the twenty _fuzhen URL fields to "" and then clears caseMap. The local path
     * fields, caseID, age and the stored beans keep their values.
     */
    public void resetFuzhenData(){
        setCemian_url_fuzhen("");
        setJiushi_url_fuzhen("");
        setShanghehemian_url_fuzhen("");
        setWeixiao_url_fuzhen("");
        setXiahehemian_url_fuzhen("");
        setYouceyaohe_url_fuzhen("");
        setZhengmiankounei_url_fuzhen("");
        setZhengmian_url_fuzhen("");
        setZuoce_url_fuzhen("");
        setFanhehoutui_qita_url_fuzhen("");
        setXiahehoutui_qita_url_fuzhen("");
        setHuxi_video_url_fuzhen("");
        setTunyan_video_url_fuzhen("");
        setShanghe_kousao_fuzhen("");
        setXiahe_kousao_fuzhen("");
        setYaohe_kousao_fuzhen("");
        setYaohe_kousao_right_fuzhen("");
        setQuanjing_x_url_fuzhen("");
        setCewei_x_url_fuzhen("");
        setQita_x_url_fuzhen("");
        // clear() empties the existing map in place rather than creating a new one, so references
        // already handed out by getCaseMap see it emptied.
        caseMap.clear();
    }

    /**
     * Sets each of the nineteen first-visit URL fields to "" and then clears caseMap in place, the
     * same way as resetFuzhenData.
     */
    public void resetChuzhenData(){
        setCemian_url("");
        setJiushi_url("");
        setShanghehemian_url("");
        setWeixiao_url("");
        setXiahehemian_url("");
        setYouceyaohe_url("");
        setZhengmiankounei_url("");
        setZhengmian_url("");
        setZuoce_url("");
        setFanhehoutui_qita_url("");
        setXiahehoutui_qita_url("");
        setHuxi_video_url("");
        setTunyan_video_url("");
        setQuanjing_x_url("");
        setCewei_x_url("");
        setQita_x_url("");
        setShanghe_kousao("");
        setXiahe_kousao("");
        setYaohe_kousao("");
        caseMap.clear();
    }

    /**
     * Returns the live map, not a copy. setFuzhenCaseMap replaces it by reference.
     */
    public Map<String, String> getFuzhenCaseMap() {
        return fuzhenCaseMap;
    }

    public void setFuzhenCaseMap(Map<String, String> fuzhenCaseMap) {
        this.fuzhenCaseMap = fuzhenCaseMap;
    }

    /**
     * Code 1 maps the full body onto CaseDetailBean and passes it to success. Unlike getFuzhenData
     * and editCase, nothing is stored on this instance, so the bean lives only as long as the
     * caller keeps it.
     */
    public void getCaseDetail(String caseId,CaseDetailCallback caseDetailCallback){
        Map<String, String> caseDetailMap = new HashMap<>();
        caseDetailMap.put("caseId",caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetCadeDetailInfo,caseDetailMap,new RequestUtil.RequestCallBack(){

            @Override
            public void response(String jsonStr) {
                Log.e("DTQ","getCaseDetail response = "+jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Any code other than 1 goes to fail with the server's msg, which optString
                    // makes "" if absent.
                    if(code == 1){
                        Gson gson = new Gson();
                        CaseDetailBean caseDetailBean = gson.fromJson(jsonStr, CaseDetailBean.class);
                        caseDetailCallback.success(caseDetailBean);
                    }else {
                        caseDetailCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                caseDetailCallback.exitLogin(msg);
            }
        });
    }

    public interface CaseDetailCallback{
        public void success(CaseDetailBean bean);
        public void fail(String msg);
        public void exitLogin(String msg);
    }

    /**
     * Posts caseId to the CaseFile endpoint. Code 1 goes to success and any other code to fail,
     * each with msg.
     */
    public void caseFile(String caseId,CaseFileCallBack caseFileCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("caseId",caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.CaseFile, map, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if(code == 1){
                       caseFileCallBack.success(msg);
                    }else {
                        caseFileCallBack.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The log call sits after the try/catch, so the body is logged even when parsing
                // throws.
                Log.e("DTQ","归档 response = "+json);
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                caseFileCallBack.exitLogin(msg);
            }
        });
    }

    public interface CaseFileCallBack{
        public void success(String msg);
        public void fail(String msg);
        public void exitLogin(String msg);
    }

    /**
     * On code 1 the whole body is mapped onto SeelogBean and passed to success. Any other code
     * goes to fail with msg, and nothing is stored on this instance.
     */
    public void caseLog(String caseId,CaseLogCallBack caseLogCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("caseId",caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.CaseLog, map, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if(code == 1){
                        Gson gson = new Gson();
                        SeelogBean seelogBean = gson.fromJson(json,SeelogBean.class);
                        caseLogCallBack.success(seelogBean);
                    }else {
                        caseLogCallBack.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch like the log in caseFile, so it runs whether or not
                // parsing succeeded.
                Log.e("DTQ","日志 response = "+json);
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                caseLogCallBack.exitLogin(msg);
            }
        });
    }

    public interface CaseLogCallBack{
        public void success(SeelogBean bean);
        public void fail(String msg);
        public void exitLogin(String msg);
    }

    /**
     * Posts caseId to the MarkerStar endpoint and splits on code 1 the same way caseFile does.
     * MarkerStarCallBack has no exitLogin, so session expiry reaches no caller.
     */
    public void markerStar(String caseId,MarkerStarCallBack markerStarCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("caseId",caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.MarkerStar, map, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if(code == 1){
                        markerStarCallBack.success(msg);
                    }else {
                        markerStarCallBack.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("DTQ","markerStar response = "+json);
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
            }
        });
    }

    /**
     * Only two outcomes are declared. markerStar's network-failure and session-expiry handlers
     * call neither of them.
     */
    public interface MarkerStarCallBack{
        public void success(String msg);
        public void fail(String msg);
    }

    /**
     * Calls success with the msg of any body that parses as JSON, whatever its code. fail is never
     * called from this method, and session expiry is forwarded to exitLogin.
     */
    public void reStartCase(String caseId, RestartCallBack restartCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("caseId",caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.CaseRestartTreatment, map, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString makes msg "" when the key is absent, so success can receive an
                    // empty message.
                    restartCallBack.success(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void exitLogin(String msg) {
                restartCallBack.exitLogin(msg);
            }
        });
    }

    /**
     * Sends clinicId instead of caseId but reuses RestartCallBack. Code 1 goes to success and
     * other codes to fail, both with msg. A network failure passes a fixed text that differs from
     * the one the case methods use.
     */
    public void deleteClinic(String clinicId,RestartCallBack restartCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("clinicId",clinicId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.DeleteClinic, map, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if(code == 1){
                        restartCallBack.success(msg);
                    }else {
                        restartCallBack.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                restartCallBack.fail("网络连接失败，请稍后再试");
            }

            @Override
            public void exitLogin(String msg) {
                restartCallBack.exitLogin(msg);
            }
        });
    }

    /**
     * Hands the raw response body to success without parsing it or checking code. Here success's
     * msg parameter is really the full JSON text, and the caller must parse it and decide what the
     * code means.
     */
    public void clinicByPlan(String clinicId,RestartCallBack restartCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("clinicId",clinicId);
        // Requests plan data for a clinic. A network failure reaches fail; session expiry produces
        // no callback.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.ClinicByPlan, map, new RequestUtil.RequestCallBack(){

            @Override
            public void response(String json) {
                // Logged before success so the body is recorded even if the caller's handler
                // throws.
                Log.e("DTQ","clinicByPlan response  = "+json);
                restartCallBack.success(json);
            }

            @Override
            public void onFailure(IOException e) {
                restartCallBack.fail("网络异常,请稍候再试");
            }

            @Override
            public void exitLogin(String msg) {
            }
        });
    }

    /**
     * Shared by reStartCase, deleteClinic and clinicByPlan. What success receives depends on the
     * caller: the server msg for the first two, the unparsed body for clinicByPlan.
     */
    public interface RestartCallBack{
        public void success(String msg);
        public void fail(String msg);
        public void exitLogin(String msg);
    }
}
