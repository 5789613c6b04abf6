/*
 * Keeps the process-wide table from goto key to IGoto handler that GotoManager consults. Building
 * the singleton registers a fixed set of default handlers under the "platform" scene, and other
 * code adds its own through register. Every addition goes through addGoto, which skips null or
 * keyless handlers and throws on a key that is already present, so addGoto never replaces an
 * entry. The table is a plain static HashMap, handed out directly by getGotoCollection.
 */
package app.framework.common.navigation.core;

import androidx.annotation.UiThread;

import app.util3.StringUtils;

import app.lannoria.AlertGotoAction;
import app.lannoria.AliBindGotoAction;
import app.lannoria.AuthGotoAction;
import app.lannoria.ChatGotoAction;
import app.lannoria.ChatRoomGoto;
import app.lannoria.CounterDownRechargeGotoAction;
import app.lannoria.CreditRechargeGotoAction;
import app.lannoria.EditVoiceGotoAction;
import app.lannoria.EditWechatGoto;
import app.lannoria.ExchangeWechatGoto;
import app.lannoria.FamilyCreateCheckGoto;
import app.lannoria.FamilyInfoGoto;
import app.lannoria.FriendNoticeGoto;
import app.lannoria.GiftWallGoto;
import app.lannoria.GroupChatGotoAction;
import app.lannoria.HomeGotoAction;
import app.lannoria.InviteGotoAction;
import app.lannoria.InviteMediaChatGoto;
import app.lannoria.MediaChatGoto;
import app.lannoria.OtherAppGotoAction;
import app.lannoria.PayCommonGotoAction;
import app.lannoria.PayGotoAction;
import app.lannoria.ProfileEditGotoAction;
import app.lannoria.ProfileGotoAction;
import app.lannoria.RealNameGotoAction;
import app.lannoria.RechargeDialogGotoAction;
import app.lannoria.RechargeGuideGotoAction;
import app.lannoria.RewardVideoGoto;
import app.lannoria.SharePanelGotoAction;
import app.lannoria.SignGotoAction;
import app.lannoria.UniversalLorveDorGotoAction;
import app.lannoria.WebGoto;
import app.lannoria.WebGotoAction;
import app.lannoria.WebPanelGoto;
import app.lannoria.WxShareGoto;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.innergoto.gotoimpl.GotoNetRequestImpl;

import java.util.HashMap;
import java.util.List;

public class GotoRegistry {

    private static class Holder {
        private static final GotoRegistry INSTANCE = new GotoRegistry();

        private static GotoRegistry get() {
            return INSTANCE;
        }
    }

    public static GotoRegistry getInstance() {
        return Holder.get();
    }

    private static HashMap<String, IGoto> registry = new HashMap<>();
    private volatile boolean initialized = false;

    /**
     * The holder builds this object once, so the initialized check passes on that single
     * construction and the defaults are registered once.
     */
    private GotoRegistry() {
        if (!initialized) {
            initialized = true;
            registerDefaults();
        }
    }

    /**
     * A duplicate key in this list makes addGoto throw inside the constructor. Because the
     * constructor runs during Holder's static initialization, the first getInstance call then
     * fails with ExceptionInInitializerError, and later calls fail with NoClassDefFoundError.
     */
    @UiThread
    private void registerDefaults() {
        registerPlatformGoto(new AlertGotoAction());
        registerPlatformGoto(new UniversalLorveDorGotoAction());
        registerPlatformGoto(new PayGotoAction());
        registerPlatformGoto(new ProfileGotoAction());
        registerPlatformGoto(new RealNameGotoAction());
        registerPlatformGoto(new ProfileEditGotoAction());
        registerPlatformGoto(new EditVoiceGotoAction());
        registerPlatformGoto(new AliBindGotoAction());
        registerPlatformGoto(new AuthGotoAction());
        registerPlatformGoto(new SharePanelGotoAction());
        registerPlatformGoto(new ChatRoomGoto());
        registerPlatformGoto(new HomeGotoAction());
        registerPlatformGoto(new RechargeGuideGotoAction());
        registerPlatformGoto(new SignGotoAction());
        registerPlatformGoto(new ChatGotoAction());
        registerPlatformGoto(new GroupChatGotoAction());
        registerPlatformGoto(new OtherAppGotoAction());
        registerPlatformGoto(new WxShareGoto());
        registerPlatformGoto(new FriendNoticeGoto());
        registerPlatformGoto(new CreditRechargeGotoAction());
        registerPlatformGoto(new FamilyCreateCheckGoto());
        registerPlatformGoto(new FamilyInfoGoto());
        registerPlatformGoto(new PayCommonGotoAction());
        registerPlatformGoto(new CounterDownRechargeGotoAction());
        registerPlatformGoto(new RechargeDialogGotoAction());
        registerPlatformGoto(new WebGoto());
        registerPlatformGoto(new WebPanelGoto());
        registerPlatformGoto(new GotoNetRequestImpl());
        registerPlatformGoto(new EditWechatGoto());
        registerPlatformGoto(new ExchangeWechatGoto());
        registerPlatformGoto(new GiftWallGoto());
        registerPlatformGoto(new MediaChatGoto());
        registerPlatformGoto(new RewardVideoGoto());
        registerPlatformGoto(new InviteGotoAction());
        registerPlatformGoto(new InviteMediaChatGoto());
        registerPlatformGoto(new WebGotoAction());
    }

    private void registerPlatformGoto(IGoto iGoto) {
        addGoto(iGoto, "platform");
    }

    /**
     * Returns the live map, not a copy: GotoManager reads handlers from it, and any change made
     * through it bypasses addGoto's checks.
     */
    public HashMap<String, IGoto> getGotoCollection() {
        return registry;
    }

    /**
     * True only when a handler is registered under this key.
     */
    public boolean isMatch(String key) {
        return registry.get(key) != null;
    }

    /**
     * Null handlers and empty keys are logged and skipped without error. A key that is already
     * present is logged and then rejected with a RuntimeException, so the first registration for a
     * key is the one kept.
     */
    private void addGoto(IGoto iGoto, String scenes) {
        if (iGoto == null) {
            MDLog.i("NewGoto", "registerGoto iGoto is null");
            return;
        }
        if (StringUtils.isEmpty(iGoto.getGotoKey())) {
            MDLog.i("NewGoto", "registerGoto : " + iGoto.getClass().getSimpleName() + ",key is " +
                    "null");
            return;
        }
        if (registry.get(iGoto.getGotoKey()) != null) {
            MDLog.i("NewGoto", "registerGoto key:" + iGoto.getGotoKey() + "，已经存在");
            throw new RuntimeException(iGoto.getGotoKey() + ",goto已经注册过了");
        }
        registry.put(iGoto.getGotoKey(), iGoto);
    }

    //业务方需要注册自己的goto
    @UiThread
    public void register(List<IGoto> gotoCollection, String scenes) {
        // Entries go through addGoto in list order. A duplicate key throws mid-loop and leaves the
        // earlier entries of this list registered, with no rollback.
        for (IGoto iGoto : gotoCollection) {
            addGoto(iGoto, scenes);
        }
    }

}
