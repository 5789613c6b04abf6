package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.biz.authenticity.activity.AuthenticityActvity;
import com.pelrotia.moremo.biz.chat.view.AtListActivity;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.GroupChatActivity;
import com.pelrotia.moremo.biz.chat.view.SessionPickerActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomBGSelectorPanelFragment;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomMembersPanelFragment;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomTricksPanelFragment;
import com.pelrotia.moremo.biz.family.edit.FamilyEditActivity;
import com.pelrotia.moremo.biz.family.info.FamilyInfoActivity;
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse;
import com.pelrotia.moremo.biz.friend.mvvm.view.LocationSelectActivity;
import com.pelrotia.moremo.biz.friend.view.FriendActivity;
import com.pelrotia.moremo.biz.friend.view.FriendDetailActivity;
import com.pelrotia.moremo.biz.friend.view.FriendEditActivity;
import com.pelrotia.moremo.biz.friend.view.FriendPicturePreviewActivity;
import com.pelrotia.moremo.biz.friend.view.personFriend.FriendPersonActivity;
import com.pelrotia.moremo.biz.friend.view.notice.FriendNoticeActivity;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.media.enitity.VideoChatOrderInfoEntity;
import com.pelrotia.moremo.biz.media.view.VideoChannelChoosePanelFragment;
import com.pelrotia.moremo.biz.media.view.VideoChatOrderInfoActivity;
import com.pelrotia.moremo.biz.mine.giftWall.view.GiftWallActivity;
import com.pelrotia.moremo.biz.mine.me.view.DebugTestActivity;
import com.pelrotia.moremo.biz.mine.setting.view.SettingActivity;
import com.pelrotia.moremo.biz.pay.view.AliBindActivity;
import com.pelrotia.moremo.biz.pay.view.CoinRechargeDialog;
import com.pelrotia.moremo.biz.pay.view.CounterDownRechargePanel;
import com.pelrotia.moremo.biz.pay.view.CreditRechargeDialog;
import com.pelrotia.moremo.biz.pay.view.PayFragment;
import com.pelrotia.moremo.biz.pay.view.RechargePanelFragment;
import com.pelrotia.moremo.biz.share.view.InviteActivity;
import com.pelrotia.moremo.biz.share.view.ShareActivity;
import com.pelrotia.moremo.biz.user.completeInfo.view.CompleteUserInfoActivity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.view.LoginActivity;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;
import com.pelrotia.moremo.biz.user.login.view.WXBindPhoneActivity;
import com.pelrotia.moremo.biz.user.logoff.view.LogoffHomeActivity;
import com.pelrotia.moremo.biz.user.logoff.view.LogoffVerifyActivity;
import com.pelrotia.moremo.biz.user.profile.view.EditProfileActivity;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;
import com.pelrotia.moremo.biz.user.profile.view.RecordAudioActivity;
import com.pelrotia.moremo.biz.user.profile.wechat.EditWechatActivity;
import com.pelrotia.moremo.biz.user.realName.view.VerifyPeopleActivity;
import com.pelrotia.moremo.biz.user.sayHi.view.SayHiActivity;
import com.pelrotia.moremo.biz.videofeed.PersonalVideoFeedActivity;
import com.pelrotia.moremo.framework.luaview.LuaViewActivity;
import com.pelrotia.moremo.framework.mk.view.MKActivity;
import com.pelrotia.moremo.framework.mk.view.MKTransActivity;
import com.pelrotia.moremo.image.view.IMImagePreviewActivity;
import com.pelrotia.moremo.permission.RequestPermissionActivity;
import com.pelrotia.moremo.web.activity.WebviewActivity;
import com.galravan.photon.im.PhotonIMMessage;
import com.talvetra.mls.InitData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiUrls;
import app.chat.emotion.PhotonMessageCache;
import com.talvetra.mls.utils.BundleHelper;

/**
 * Starts the app's screens, panels and dialogs. Each method builds the intent or the arguments
 * that its target reads.
 */
public class AppNavigator {

    private AppNavigator() {
    }

    /**
     * A context that is not an activity (the application, a service) needs a new task.
     */
    /** Starts the intent, in a task of its own when the context is not an activity. */
    public static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, Class<?> target) {
        if (context == null) {
            return;
        }
        start(context, new Intent(context, target));
    }

    // ---------------------------------------------------------------- home, login

    public static void startHomeActivity(Context context) {
        startHomeActivity(context, null, true);
    }

    public static void startHomeActivity(Context context, int tabIndex) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(HomeActivity.KEY_TAB_INDEX, tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /**
     * @param extras    handed to the home screen as they are (may be null)
     * @param clearTask true closes every screen below home (after splash, login or register)
     */
    public static void startHomeActivity(Context context, Bundle extras, boolean clearTask) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(context, intent);
    }

    /**
     * The welcome and login screen; after a logout it is the only screen left.
     */
    public static void startGuideActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(context, intent);
    }

    /**
     * The captcha sign-in screen on top of the current one (the guide's fallback when the phone
     * number can't be had).
     */
    public static void startLoginActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_LOGIN_TYPE, LoginHelper.Type.LOGIN);
        start(context, intent);
    }

    public static void startSayHiActivity(Context context) {
        start(context, SayHiActivity.class);
    }

    public static void startWXBindPhoneActivity(Context context, String wxToken, boolean isRegister) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WXBindPhoneActivity.class);
        intent.putExtra("KEY_WX_TOKEN", wxToken);
        intent.putExtra("KEY_BIND_PHONE_TYPE", isRegister);
        start(context, intent);
    }

    /**
     * The old three-step registration, for the account a login answered 420000 for (LoginUtil).
     */
    public static void startCompleteUserInfoActivity(Context context, String uid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CompleteUserInfoActivity.class);
        intent.putExtra("uid", uid);
        start(context, intent);
    }

    // ---------------------------------------------------------------- chat

    public static void startSingleChatActivity(Context context, String remoteId, int panelIndex, String fromSource) {
        startChatActivity(context, SingleChatActivity.class, remoteId, panelIndex, fromSource);
    }

    public static void startGroupChatActivity(Context context, String groupId, int panelIndex, String fromSource) {
        startChatActivity(context, GroupChatActivity.class, groupId, panelIndex, fromSource);
    }

    /**
     * Chat type 2 is a group (family) session, any other a one-to-one session.
     */
    public static void startChatActivity(Context context, int chatType, String sessionId, int panelIndex, String fromSource) {
        if (chatType == 2) {
            startGroupChatActivity(context, sessionId, panelIndex, fromSource);
        } else {
            startSingleChatActivity(context, sessionId, panelIndex, fromSource);
        }
    }

    private static void startChatActivity(Context context, Class<? extends BaseChatActivity> target, String chatWith, int panelIndex, String fromSource) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra(BaseChatActivity.KEY_USER_INFO, chatWith);
        intent.putExtra(BaseChatActivity.KEY_DEFAULT_PANEL_INDEX, panelIndex);
        intent.putExtra(BaseChatActivity.KEY_ENTER_SOURCE, fromSource);
        start(context, intent);
    }

    /**
     * The preview reads the messages from PhotonMessageCache.
     */
    public static void startIMImagePreviewActivity(Context context, List<PhotonIMMessage> messages, int position, int chatType) {
        if (context == null) {
            return;
        }
        PhotonMessageCache.getInstance().saveMessageList(messages);
        Intent intent = new Intent(context, IMImagePreviewActivity.class);
        intent.putExtra(IMImagePreviewActivity.KEY_INIT_POSITION, position);
        intent.putExtra(IMImagePreviewActivity.KEY_IM_CHAT_TYPE, chatType);
        start(context, intent);
    }

    /**
     * The @-mention history of the group the chat screen shows.
     */
    public static void startMentionListActivity(ActivityResultLauncher<Intent> launcher, BaseChatActivity activity) {
        if (launcher == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AtListActivity.class);
        intent.putExtra(AtListActivity.KEY_EXTRA_GROUPID, activity.chatWith);
        launcher.launch(intent);
    }

    public static void startSessionUserSelectActivityForResult(ActivityResultLauncher<Intent> launcher, Context context, int filterFlag) {
        if (launcher == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, SessionPickerActivity.class);
        intent.putExtra(SessionPickerActivity.KEY_EXTRA_FILTER_FLAG, filterFlag);
        launcher.launch(intent);
    }

    // ---------------------------------------------------------------- profile

    /**
     * Without a user id the profile shows the current user.
     */
    public static void startProfileActivity(Context context) {
        startProfileActivity(context, null);
    }

    public static void startProfileActivity(Context context, String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_USER_UID, userId);
        start(context, intent);
    }

    public static void startEditProfileActivity(Context context) {
        start(context, EditProfileActivity.class);
    }

    public static void startEditWechatActivity(Context context) {
        start(context, EditWechatActivity.class);
    }

    public static void startRecordAudioActivity(Context context) {
        start(context, RecordAudioActivity.class);
    }

    /**
     * Real-person avatar verification.
     */
    public static void startAuthActivity(Context context) {
        start(context, AuthenticityActvity.class);
    }

    /**
     * Real-name (ID card) verification.
     */
    public static void startVerifyPeopleActivity(Context context) {
        start(context, VerifyPeopleActivity.class);
    }

    public static void startGiftWallActivity(Context context, String userId, int tabIndex) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GiftWallActivity.class);
        intent.putExtra("gift_wall_uid", userId);
        intent.putExtra("gift_wall_tabIndex", tabIndex);
        start(context, intent);
    }

    public static void startPersonalVideoFeedActivity(Context context, String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PersonalVideoFeedActivity.class);
        intent.putExtra(PersonalVideoFeedActivity.FEED_USER_ID, userId);
        start(context, intent);
    }

    // ---------------------------------------------------------------- moments

    public static void startFriendFeedActivity(Context context) {
        start(context, FriendActivity.class);
    }

    public static void startFriendPersonActivity(Context context, String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FriendPersonActivity.class);
        intent.putExtra("MOMENT_UID", userId);
        start(context, intent);
    }

    /**
     * @param pictures the picked pictures, or null for a text-only moment
     */
    public static void startFriendEditActivity(Context context, ArrayList<LocalMedia> pictures) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FriendEditActivity.class);
        if (pictures != null) {
            intent.putParcelableArrayListExtra(FriendEditActivity.PICTURE_PATH_MAP, pictures);
        }
        start(context, intent);
    }

    public static void startFriendPicturePreviewActivity(Context context, ArrayList<String> pictures, int index, UserEntity userEntity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FriendPicturePreviewActivity.class);
        intent.putStringArrayListExtra(FriendPicturePreviewActivity.PREVIEW_PICTURE_LIST, pictures);
        intent.putExtra(FriendPicturePreviewActivity.PREVIEW_USER_ENTITY, userEntity);
        intent.putExtra(FriendPicturePreviewActivity.DEFAULT_INDEX, index);
        start(context, intent);
    }

    /**
     * The moment detail screen, loaded by the moment id.
     */
    public static void startDetailMomentActivity(Context context, String mid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(FriendDetailActivity.MID, mid);
        start(context, intent);
    }

    /**
     * The moment detail screen, shown at once from the list item's data.
     */
    public static void startDetailMomentActivityWithData(Context context, FriendMomentResponse.ItemData itemData) {
        if (context == null || itemData == null) {
            return;
        }
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(FriendDetailActivity.MOMENT_DATA, itemData);
        intent.putExtra(FriendDetailActivity.MID, itemData.getMid());
        start(context, intent);
    }

    /**
     * The notices on the user's moments; index picks the page shown first (0 comments, 1 likes).
     */
    public static void startFriendNoticeActivity(Context context, int index) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FriendNoticeActivity.class);
        intent.putExtra(FriendNoticeActivity.INDEX, index);
        start(context, intent);
    }

    public static void startLocationSelectActivityForResult(ActivityResultLauncher<Intent> launcher, Context context) {
        if (launcher == null || context == null) {
            return;
        }
        launcher.launch(new Intent(context, LocationSelectActivity.class));
    }

    // ---------------------------------------------------------------- family

    public static void startFamilyInfoActivity(Context context, String groupId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        intent.putExtra(FamilyInfoActivity.KEY_FAMILY_ID, groupId);
        start(context, intent);
    }

    /**
     * Edits the given family's information.
     */
    public static void startFamilyEditActivity(Context context, String groupId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FamilyEditActivity.class);
        intent.putExtra(FamilyEditActivity.KEY_FAMILY_ID, groupId);
        intent.putExtra(FamilyEditActivity.KEY_IS_UPDATE, true);
        start(context, intent);
    }

    // ---------------------------------------------------------------- settings, account

    public static void startSettingActivity(Context context) {
        start(context, SettingActivity.class);
    }

    public static void startDebugTestActivity(Context context) {
        start(context, DebugTestActivity.class);
    }

    public static void startLogoffActivity(Context context) {
        start(context, LogoffHomeActivity.class);
    }

    public static void startLogoffVerifyActivity(Context context, String phone) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LogoffVerifyActivity.class);
        intent.putExtra(LogoffVerifyActivity.EXTRA_LOGOFF_PHONE, phone);
        start(context, intent);
    }

    public static void startAliBindActivity(Context context) {
        start(context, AliBindActivity.class);
    }

    public static void startSinglePermissionRequestActivity(Context context, String scene, String permission, boolean requestFromAction) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_SCENE, scene);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_MODEL, RequestPermissionActivity.HASHCODE_SINGLE);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_PERMISSION, permission);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_FROM_ACTION, requestFromAction);
        start(context, intent);
    }

    public static void startMultiplePermissionRequestActivity(Context context, String scene, String[] permissions, boolean requestFromAction) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_SCENE, scene);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_MODEL, RequestPermissionActivity.HASHCODE_MULTIPLE);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_PERMISSION, permissions);
        intent.putExtra(RequestPermissionActivity.INTENT_KEY_FROM_ACTION, requestFromAction);
        start(context, intent);
    }

    // ---------------------------------------------------------------- share, invite

    public static void startShareActivity(Context context, String category) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(ShareActivity.INTENT_KEY_SHARE_CATEGORY, category);
        start(context, intent);
    }

    public static void startInviteActivity(Context context) {
        start(context, InviteActivity.class);
    }

    public static void startInviteFriendsActivity(Context context) {
        startInviteActivity(context);
    }

    public static void startInviteActivity(Context context, String category, String preExt, String doneExt) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra(InviteActivity.KEY_EXTRA_CATEGORY, category);
        intent.putExtra(InviteActivity.KEY_EXTRA_EXT_INFO_PRE, preExt);
        intent.putExtra(InviteActivity.KEY_EXTRA_EXT_INFO_DONE, doneExt);
        start(context, intent);
    }

    /**
     * Another app's page, named by its package and class (from a server goto).
     */
    public static void startOtherAppPage(Context context, String pkg, String cls) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, cls));
        try {
            start(context, intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // the app is not installed or the page is not open to other apps: nothing opens
        }
    }

    // ---------------------------------------------------------------- web, mk, lua

    public static void startWebActivity(Context context, String url, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("bundle_key_4_web_url", url);
        intent.putExtra("bundle_key_4_web_title", title);
        start(context, intent);
    }

    public static void startMKActivity(Context context, String url, String title) {
        if (context == null) {
            return;
        }
        MKActivity.Companion.startActivity(context, url, title);
    }

    public static void startTransMKActivity(Context context, String url) {
        if (context == null) {
            return;
        }
        MKTransActivity.Companion.startActivity(context, url);
    }

    /**
     * A Lua page; params are handed to the page as its extras.
     */
    public static void startLuaActivity(Context context, String url, Map params) {
        if (context == null || url == null) {
            return;
        }
        InitData initData = BundleHelper.createInitData(url, true);
        if (params != null) {
            initData.extras = new HashMap<>(params);
        }
        Intent intent = new Intent(context, LuaViewActivity.class);
        intent.putExtras(BundleHelper.createBundle(initData));
        start(context, intent);
    }

    /**
     * A page of the business Lua package, named by its entry (vipHome, scoreMall…).
     */
    public static void startLuaBizActivity(Context context, String entry) {
        startLuaBizActivity(context, entry, null);
    }

    public static void startLuaBizActivity(Context context, String entry, Map<String, String> params) {
        startLuaActivity(context, String.format(ApiUrls.lorveDorUrl, entry), params);
    }

    // Screens that this tree holds no activity for: their callers compile and
    // nothing opens.

    public static void startCoinHomeActivity(Context context, String source) {
    }

    public static void startMissionListActivity(Context context) {
    }

    public static void startAccountHomeActivity(Context context) {
    }

    public static void startBlacklistActivity(Context context) {
    }

    public static void startMineGuardActivity(Context context, String nickName) {
    }

    public static void startPersonGuardActivity(Context context, String nickName, String userId) {
    }

    public static void startFamilyRankActivity(Context context, String groupId) {
    }

    public static void startFamilyMemberRankActivity(Context context, String groupId) {
    }

    public static void startFamilyMemberActivity(Context context, String groupId, String type) {
    }

    public static void startFamilyMemberActivity(Context context, String groupId, String type, String category) {
    }

    public static void startFamilySendRedPacketActivity(Context context, String groupId) {
    }

    public static void startFamilyGrabRedPacketActivity(Context context, String groupId, String redEnvelopeId) {
    }

    // ---------------------------------------------------------------- media, chat room panels

    public static void startVideoChatOrderInfoActivity(Context context, VideoChatOrderInfoEntity orderInfo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoChatOrderInfoActivity.class);
        intent.putExtra(VideoChatOrderInfoActivity.KEY_INTENT_ROOM_ORDER_INFO, orderInfo);
        start(context, intent);
    }

    public static void startVideoChannelChoosePanel(FragmentActivity activity, String remoteId, String source) {
        if (activity == null) {
            return;
        }
        VideoChannelChoosePanelFragment.Companion.startVideoChannelChooseFragment(activity.getSupportFragmentManager(), remoteId, source);
    }

    public static ChatRoomMembersPanelFragment startChatRoomMembersPanel(FragmentActivity activity, String roomId, int positionNum, int defaultTabIndex, int model) {
        if (activity == null) {
            return null;
        }
        return ChatRoomMembersPanelFragment.Companion.openChatRoomMembersPanel(activity.getSupportFragmentManager(), roomId, positionNum, defaultTabIndex, model);
    }

    public static void startChatRoomTricksPanel(FragmentActivity activity, String roomId) {
        if (activity == null) {
            return;
        }
        ChatRoomTricksPanelFragment.Companion.openChatRoomTricksPanel(activity.getSupportFragmentManager(), roomId);
    }

    public static void startChatRoomBGSelectorPanel(FragmentActivity activity, String roomId, String currBgUrl) {
        if (activity == null) {
            return;
        }
        ChatRoomBGSelectorPanelFragment.Companion.openChatRoomBGSelectorPanel(activity.getSupportFragmentManager(), roomId, currBgUrl);
    }

    // ---------------------------------------------------------------- pay

    public static CoinRechargeDialog startCoinRechargeDialog(FragmentActivity activity, String category, String extra, String source) {
        if (activity == null) {
            return null;
        }
        return CoinRechargeDialog.Companion.startRechargeDialog(activity.getSupportFragmentManager(), category, extra, source);
    }

    public static void startRechargePanel(FragmentActivity activity, int payType, String productId, long needCoin, String category, String extra, String source) {
        if (activity == null) {
            return;
        }
        RechargePanelFragment.Companion.startRechargeFragment(activity.getSupportFragmentManager(), payType, productId, needCoin, category, extra, source);
    }

    public static CounterDownRechargePanel startCounterDownRechargePanel(FragmentActivity activity, int payType, String productId, long needCoin,
                                                                         String category, String extra, String subTitle, int countDown, String source) {
        if (activity == null) {
            return null;
        }
        return CounterDownRechargePanel.Companion.startCounterDownRechargePaenl(activity.getSupportFragmentManager(), payType, productId, needCoin,
                category, extra, subTitle, countDown, source);
    }

    public static CreditRechargeDialog startCreditRechargeDialog(FragmentActivity activity, String category, String extra, String source,
                                                                 boolean defaultExchange, boolean singleModel) {
        if (activity == null) {
            return null;
        }
        return CreditRechargeDialog.Companion.startCreditRechargeDialog(activity.getSupportFragmentManager(), category, defaultExchange, singleModel,
                extra, source);
    }

    public static void startPayFragment(FragmentActivity activity, String category, String orderId, String orderExtra, String source) {
        if (activity == null) {
            return;
        }
        PayFragment.Companion.startPayFragment(activity.getSupportFragmentManager(), category, orderId, orderExtra, source);
    }
}
