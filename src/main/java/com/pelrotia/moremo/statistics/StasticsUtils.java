/*
 * Static helpers that send app telemetry through several channels: business log requests built by
 * getCommonRequest and sent by the logContent and logError overloads, a JSON log post made on a
 * background thread, device security collection through SecCollector, event tracking and per-user
 * profile variables on the AbstractGrowingIO instance, and a track-data upload through
 * UserApiClient. The methods keep no fields of their own. Any shared state is read at call time
 * from AppSession, WalletManager and HomeConfigManager. Several entry points return early when the
 * account manager reports no API login, so calling them before login does nothing.
 */
package com.pelrotia.moremo.statistics;

import android.util.Pair;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.mine.wallet.entity.AccountIncomInfo;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.device.DeviceInfo;
import app.api.HttpApi;
import app.api.HttpClientConfig;
import app.api.HttpClientFactory;
import user.api.UserApiClient;
import app.home.config.HomeConfigManager;
import app.samecity.UserUtils;
import app.wallet.WalletManager;
import app.util3.ChannelManager;
import app.util3.ResourceUtils;
import app.util3.StringUtils;
import app.device.executor.ThreadUtils;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;
import core.kit.guard.device.SecCollector;
import core.kit.log.request.LogClient;
import core.kit.log.request.LogRequest;
import core.kit.log.request.item.LogItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class StasticsUtils {
    /**
     * Builds the request but does not send it. It uses business "MDD" and the given second-level
     * business, and adds the third level only when that is non-empty. It always attaches the
     * device unique id as an extra item. Callers add body items and then call commit.
     */
    public static LogRequest getCommonRequest(String secondLBusiness, String thirdLBusiness) {
        LogRequest request = LogClient.business("MDD");
        request.secondLBusiness(secondLBusiness);
        if (StringUtils.isNotEmpty(thirdLBusiness)) {
            request.thirdLBusiness(thirdLBusiness);
        }
        request.addExtraItem(new LogItem("deviceCode", DeviceInfo.getUniqueId()));
        return request;
    }

    /**
     * Sends msg as a content body item. The body has to be added before commit, because commit is
     * the call that dispatches the request.
     */
    public static void logContent(String msg, String secondLBusiness, String thirdLBusiness) {
        LogRequest request = getCommonRequest(secondLBusiness, thirdLBusiness);
        request.addBodyItem(LogItem.content(msg));
        request.commit();
    }

    /**
     * Follows the same flow as logContent, but the body item is marked as an error message instead
     * of content.
     */
    public static void logError(String msg, String secondLBusiness, String thirdLBusiness) {
        LogRequest request = getCommonRequest(secondLBusiness, thirdLBusiness);
        request.addBodyItem(LogItem.errorMsg(msg));
        request.commit();
    }

    /**
     * The two-level variants here and below delegate with a null third-level business, which
     * getCommonRequest checks before setting it.
     */
    public static LogRequest getCommonRequest(String secondLBusiness) {
        return getCommonRequest(secondLBusiness, null);
    }

    public static void logContent(String msg, String secondLBusiness) {
        logContent(msg, secondLBusiness, null);
    }

    public static void logError(String msg, String secondLBusiness) {
        logError(msg, secondLBusiness, null);
    }

    /**
     * 上传盾设备信息接口调用
     * @param source
     * 来源	launch 启动app="launch",固定参数  "login",
     *               固定参数  register 注册="register",
     *               固定参数 TO_REGIST 登陆到了注册="to_regist" 固定参数
     */
    public static void uploadDeviceSec(SecSource source) {
        // Without an API login there is no current user id or token to pass on, so nothing is
        // collected.
        if (!AppSession.getAccountManager().isAPILogin()) {
            return;
        }
        // Passes the current user's id and token. The overload below replaces an empty token with
        // a random UUID.
        uploadDeviceSec(source, AppSession.getAccountManager().getCurrentUserId()
            , AppSession.getAccountManager().getCurrentUser().getToken());
    }
    /**
     * Origin tags handed to SecCollector. getVal returns the lowercase string each constant wraps;
     * for example, TO_REGIST sends "to_regist".
     */
    public enum SecSource {
        LAUNCH("launch"),
        LOGIN("login"),
        REGISTER("register"),
        TO_REGIST("to_regist"),
        ;
        private final String source;

        SecSource(String source) {
            this.source = source;
        }

        public String getVal() {
            return source;
        }
    }

    /**
     * 发送内容到kibana
     */
    public static void uploadToKibana(String detail) {
        // Uses "MDD_Android" as the default category.
        uploadToKibana("MDD_Android", detail);
    }

    /**
     * 发送内容到kibana
     */
    public static void uploadToKibana(String category, String detail) {
        // An empty category or an empty detail sends nothing.
        if (StringUtils.isEmpty(category) || StringUtils.isEmpty(detail)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", category);
            jsonObject.put("msg", detail);
            // The user id is added under both momoid and mddid, but only when logged in. Entries
            // sent while logged out carry just category and msg.
            if (AppSession.getAccountManager().isAPILogin()) {
                jsonObject.put("momoid", AppSession.getAccountManager().getCurrentUserId());
                jsonObject.put("mddid", AppSession.getAccountManager().getCurrentUserId());
            }

            // The request sends a JSON array under the form field logs, so the single entry is
            // wrapped, e.g. [{"category":"MDD_Android","msg":"x"}].
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            final HashMap<String, String> params = new HashMap<>(1);
            params.put("logs", jsonArray.toString());

            // The HTTP call runs synchronously through execute(), so it is handed to ThreadUtils
            // to keep it off the caller's thread. The response body is only written to the debug
            // log, and IO failures are printed, not rethrown.
            ThreadUtils.execute(2, () -> {
                try {
                    HttpApi httpApi = HttpClientFactory.getLoggedInHttpClient(HttpApi.class);
                    String result = httpApi
                            .post("https://log-api.example/v1/log/common/client", params)
                            .execute()
                            .body();
                    MDLog.d("StaticsUtils", "kibana：" + detail + "   result:" + result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Errors while building the JSON are printed here, so this method does not throw into
            // its caller.
            e.printStackTrace();
        }
    }

    /**
     * 上传盾设备信息接口调用
     * @param source
     * 来源	launch 启动app="launch",固定参数  register 注册="register"  固定参数  TO_REGIST 登陆到了注册="to_regist"
     */
    public static void uploadDeviceSec(SecSource source, String userid,String token) {
        // A null source or an empty user id skips collection entirely.
        if (source == null || StringUtils.isEmpty(userid) ) {
            return;
        }
        // An empty token is replaced by a fresh random UUID, so the collector always receives a
        // non-empty token. Each such call sends a different value.
        if (StringUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
        }
        // The arguments are the app context, the source string, the user id, the token, the
        // channel code, the user agent passed through ResourceUtils.checkValue, and the fixed tag
        // "mdd".
        SecCollector.collect(
                AppSession.getContext(),
                source.getVal(),
                userid,
                token,
                ChannelManager.getInstance().getChannelCode(),
                ResourceUtils.checkValue(HttpClientConfig.userAgent),"mdd"
        );
    }

    /**
     * Empty event names are dropped. When gioParams is null the event is sent with no attributes;
     * otherwise its JSONObject is sent as the attribute set.
     */
    public static void track(String trackMsg,GIOParams gioParams){
        if (StringUtils.isEmpty(trackMsg)){
            return;
        }
        if (gioParams==null){
            AbstractGrowingIO.getInstance().track(trackMsg);
        }else {
            AbstractGrowingIO.getInstance().track(trackMsg, gioParams.get());
        }


    }

    /**
     * Pushes profile variables of the logged-in user to the analytics SDK. Each block reads its
     * source only when that source is non-null, so missing wallet, user or config data just leaves
     * those variables unset.
     */
    public static void uploadUserProperties() {
        if (!AppSession.getAccountManager().isAPILogin()){ //登陆判断
            return;
        }
        AbstractGrowingIO instance = AbstractGrowingIO.getInstance();
        instance.setPeopleVariable("version_inner_code", AppSession.getInnerVersionCode());//app内部版本号

        // Wallet values are set only when the account info and the relevant sub-object are
        // non-null. tax_sign_success is 1 when the signed account string is non-empty, otherwise
        // 0.
        if (WalletManager.getInstance().getAccountInfo() != null) {
            if (WalletManager.getInstance().getAccountInfo().getIncomeInfo() != null) {
                AccountIncomInfo info = WalletManager.getInstance().getAccountInfo().getIncomeInfo();
                instance.setPeopleVariable("disposable_diamond", info.getRemainderWithdraw());//当前可用钻
                instance.setPeopleVariable("surplus_coin", info.getBalance());//剩余图币
            }
            if (WalletManager.getInstance().getAccountInfo().getUserInfo() != null) {
                instance.setPeopleVariable("tax_sign_success",StringUtils.isEmpty(WalletManager.getInstance().getAccountInfo().getUserInfo().getSignAliAccount())?0:1);// 支付宝绑定签约是否成功 0未成功；1成功
            }
        }
        // The adaptive user is cast to UserEntity. If it is null, the whole profile block below is
        // skipped.
        UserEntity userAdaptive = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();

        if (userAdaptive != null) {
            instance.setPeopleVariable("friend_aim", userAdaptive.getManifesto());//交友宣言
            instance.setPeopleVariable("hometown", userAdaptive.getHometown());//家乡
            instance.setPeopleVariable("ed_background", userAdaptive.getEducation());//学历
            instance.setPeopleVariable("annual_income", userAdaptive.getSalary());//年收入
            instance.setPeopleVariable("occupation", userAdaptive.getJob());//职业
            instance.setPeopleVariable("weight", userAdaptive.getWeight());//体重
            instance.setPeopleVariable("height", userAdaptive.getHeight());//身高
            // Several fields below are reduced to 1/0 flags by presence. voice_sign is 1 when
            // voice info exists, wechat_status when wechat is non-null, and is_upload_video only
            // when the video has a non-empty path. family_id falls back to an empty string.
            instance.setPeopleVariable("voice_sign", userAdaptive.getVoiceInfo()!=null?1:0);//个性签名
            instance.setPeopleVariable("mortal", userAdaptive.getRealmanAuthStatus());//真人认证
            instance.setPeopleVariable("birth_date", userAdaptive.getBirthday());//出生日期
            instance.setPeopleVariable("nickname", userAdaptive.getNickName());//昵称
            instance.setPeopleVariable("gender",userAdaptive.getGender());//性别
            instance.setPeopleVariable("age",UserUtils.getAge(userAdaptive));//年龄
            instance.setPeopleVariable("family_id",userAdaptive.getGroupInfo()!=null?userAdaptive.getGroupInfo().getGroupId():"");//家族id
            instance.setPeopleVariable("wechat_status",userAdaptive.getWechat()!=null?1:0);//微信号信息状态(0-未填、1-已填)；
            instance.setPeopleVariable("is_upload_video",(userAdaptive.getVideo()!=null&&!StringUtils.isEmpty(userAdaptive.getVideo().getVideoPath()))?1:0);//个人视频；0-未上传；1-已上传；
        }
        // Switch settings are mapped by id: id 1 becomes push_set and id 2 becomes auto_audio_set,
        // each carrying the switch's status. Other ids are ignored, and a missing config or an
        // empty list skips this step.
        if (HomeConfigManager.getInstance().getAppConfig() != null&&!CollectionUtils.isEmpty(HomeConfigManager.getInstance().getAppConfig().switchStatus)){
            for (SwitchSettingEntity entity:HomeConfigManager.getInstance().getAppConfig().switchStatus){
                if (entity.getId()==1){
                    instance.setPeopleVariable("push_set", entity.getStatus());//推送
                }else if (entity.getId()==2){
                    instance.setPeopleVariable("auto_audio_set", entity.getStatus());//非wifi环境自动播放
                }
            }

        }

    }
    /**
     * Builds a flat string map holding type plus each pair whose key and value are both non-empty;
     * other pairs are dropped. A later pair with the same key overwrites an earlier one, and a
     * pair keyed "type" replaces the type. The map is uploaded on the io scheduler and observed on
     * the main thread, and both callbacks do nothing.
     */
    public static void uploadTrackData(String type, Pair<String, String>... data) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        for (Pair<String, String> datum : data) {
            if (StringUtils.isAllNotEmpty(datum.first, datum.second)) {
                map.put(datum.first, datum.second);
            }
        }
        io.reactivex.subscribers.DisposableSubscriber<ApiResponseEntity<ApiResponseNonDataWareEntity>> disposable = new UserApiClient()
                .uploadTrackData(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<ApiResponseNonDataWareEntity>>(null) {
                    @Override
                    public void onSuccess(ApiResponseEntity<ApiResponseNonDataWareEntity> data) {

                    }

                    @Override
                    public void onError(int errorCode, int rawErrorCode, String errorMessage) {

                    }
                });

    }
}
