/*
 * Wraps the WeChat open SDK's IWXAPI in a lazily created singleton for login, sharing and payment
 * requests. init or register must run first. Until then api is null, and isWXInstall, loginByWX,
 * sendShareRequest and sendWxPayRequest would throw a NullPointerException when they dereference
 * it. register creates the API and registers the app id. It also adds a broadcast receiver that
 * registers the id again whenever WeChat sends its refresh action. Each request method fills an
 * SDK request object and hands it to api.sendReq.
 */
package app.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util3.StringUtils;
import app.share.util.ShareUtils;
import toast.ToastUtils;

public class WeChatManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile WeChatManager instance;

    public IWXAPI api;

    public static WeChatManager getInstance() {
        if (instance == null) {
            synchronized (WeChatManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new WeChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates a new API object and adds one more receiver on the given context.
     */
    public final void register(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                // Registers the app id again whenever the WeChat refresh broadcast arrives.
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public void detach() {
        if (api != null) {
            api.detach();
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        register(context);
    }

    /**
     * 是否安装微信
     */
    public boolean isWXInstall() {
        return api.isWXAppInstalled();
    }

    public void loginByWX() {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for the user's profile, and state is sent as a fixed
            // string.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
    }

    /**
     * 发送微信分享
     *
     * @param message  内容
     * @param scene    scene 分享到会话或朋友圈
     * @param mediaKey 媒体类型
     */
    public void sendShareRequest(WXMediaMessage message, int scene, String mediaKey) {
        // A null message or an empty mediaKey makes the call return without a toast or an error.
        if (message == null || StringUtils.isEmpty(mediaKey)) {
            return;
        }
        SendMessageToWX.Req send = new SendMessageToWX.Req();
        // The transaction tag is derived from mediaKey by ShareUtils.
        send.transaction = ShareUtils.buildTransaction(mediaKey);
        send.message = message;
        send.scene = scene;
        api.sendReq(send);
    }

    /**
     * 微信支付
     *
     * @param context      上下文
     * @param partnerId    商家向财付通申请的商家id
     * @param prepayId     预支付订单
     * @param nonceStr     随机串，防重发
     * @param timeStamp    时间戳，防重发
     * @param packageValue 商家根据财付通文档填写的数据和签名
     * @param sign         商家根据微信开放平台文档对数据做的签名
     * @param extData      向微信方携带的信息
     */
    public void sendWxPayRequest(Context context, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign, String extData) {
        // If WeChat is missing, the user sees a toast and no request is sent.
        if (!isWXInstall()) {
            ToastUtils.show("未安装微信，不能进行支付!");
            return;
        }
        PayReq request = new PayReq();
        // Uses the same app id string that register passed to the SDK.
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = sign;
        request.extData = extData;
        api.sendReq(request);
    }
}
