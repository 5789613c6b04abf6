/*
 * Runs the group chat screen on top of BaseChatActivity. initChatRelation checks that the group's
 * status is valid and the user is a member, hands the group to the presenter, and fills the
 * toolbar title, day ranking and online count. The rank, CP tip, mention entry and chat-room
 * panels are ViewStubs wrapped in LazyViewStub, and their views are looked up only in inflate
 * listeners. initView must therefore run before the presenter calls that show these panels.
 * Mentions in the input are MentionUser spans: finish stores them as a draft list in the session
 * extras, and onDraftInit rebuilds them as spans.
 */
package com.pelrotia.moremo.biz.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravan.photon.im.PhotonIMDatabase;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.mmstatistics.event.PVEvent;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.sunhapper.x.spedit.SpUtilKt;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$GroupChatView;
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.chat.presenter.GroupChatPresenterImpl;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.databinding.LayoutChatTopChatroomBinding;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;

import app.statistics.constants.PageConstants;
import stats.event.BaseEvent.PageNode;
import app.util3.StringUtils;
import com.alibaba.fastjson.JSON;
import app.ui.popup.LazyViewStub;
import kotlin.Unit;

import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.gift.player.MessageUtils;
import app.chat.widget.CpGroupDialog;
import app.dialog.multichoice.MultiChoiceDialog;
import app.navigation.AppNavigator;
import app.navigation.action.ActionFactory;
import app.util3.ResourceUtils;
import image.glide.ImageLoader2;
import app.user.profile.ProfileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.sunhapper.spcharedittool.data.MentionUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊页
 */
public class GroupChatActivity extends BaseChatActivity<GroupChatPresenterImpl> implements View.OnClickListener, IMChatContract$GroupChatView {

    //聊天室提示
    private LazyViewStub<RelativeLayout> chatRoomPy;

    /**
     * Inflated in initView from the right-side toolbar layout; its click is routed through onClick
     * to the group info screen.
     */
    private ImageView ivGroupProfileEntry;
    /**
     * Created in initView. The inflate listener assigns groupRankDescTv and groupRankTv, which
     * stay null until then, so freshDayRanking checks for null before writing text.
     */
    private LazyViewStub<ConstraintLayout> groupRankContainerPy;

    // 按日排行布局
    private TextView groupRankDescTv;
    /**
     * Holds the numeric day rank, or "-" when there is none. It is assigned in the same listener
     * as groupRankDescTv, so freshDayRanking null-checks only that field.
     */
    private TextView groupRankTv;
    /**
     * Toolbar avatar of the first entry in the group's day ranking list; it is hidden when the
     * list is empty, and a click opens the member rank screen.
     */
    private ImageView ivRankNo1;

    /**
     * Created on the first showOperationMenu and reused after that. Each call clears it and adds
     * the choices again, so the options always come from the current group.
     */
    private MultiChoiceDialog optMenuDialog;

    /**
     * Lazy stub for the CP bubble at the bottom. freshCpTip shows it for non-null info and hides
     * it for null.
     */
    private LazyViewStub<FrameLayout> cpTipProxy;
    /**
     * Reused for every kick request; if it is still showing, it is dismissed before the new
     * parameters are set.
     */
    private CommonDialog kickOffDialog;
    /**
     * Assigned only by initCpTipLayout. freshCpTip reads this field to stop the animation when the
     * bubble is hidden; its show branch uses a local variable of the same name.
     */
    private MomoSVGAImageView cpTipSvga;
    /**
     * Built once together with its OK, cancel and timeout listeners. onStop dismisses it if it is
     * showing.
     */
    private CpGroupDialog cpDialog;
    /**
     * Lazy stub shown by showMentionEntry; a click on it opens the mention list through
     * mentionListLauncher.
     */
    private LazyViewStub<FrameLayout> mentionEntryProxy;
    /**
     * Entries parsed by onDraftInit from the stored session extra. finish reads this list only to
     * decide whether a stored draft has to be removed once no mention spans remain.
     */
    public List<MentionUser.a> draftMentions;

    /**
     * 初始化CP气泡提示布局
     * @param view
     */
    private void initCpTipLayout(FrameLayout view) {
        // Kept in a field so the hide path of freshCpTip can stop the looping animation.
        cpTipSvga = (MomoSVGAImageView) cpTipProxy.getView(R.id.svga_cp_tip);
        // Close clears the CP tip through the presenter; the OK button replies to it through the
        // presenter.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCpTipCloseClick(v));
        view.findViewById(R.id.tv_cp_tip_ok).setOnClickListener(v -> onCpTipOkClick(v));
    }

    /**
     * 初始化群日排行布局
     * @param layout
     */
    private void initRankGroupLayout(ConstraintLayout layout) {
        // Runs once the rank stub inflates. The whole layout is the click target, and onClick
        // matches it against cl_chat_group_rank.
        groupRankDescTv = layout.findViewById(R.id.tv_rank_group);
        groupRankTv = layout.findViewById(R.id.tv_level_group);
        layout.setOnClickListener(this);
        // Fills the texts right away, because any earlier freshDayRanking call found them null.
        freshDayRanking();
    }

    /**
     * 初始化@入口布局，点击打开成员列表
     * @param bottomView
     */
    private void initMentionEntryLayout(FrameLayout bottomView) {
        // The whole bottom view acts as the button, so a tap anywhere on it opens the member
        // mention list.
        bottomView.setOnClickListener(v -> onMentionEntryClick(v));
    }

    // 接收成员列表的选择结果，按所选操作处理
    private ActivityResultLauncher<Intent> mentionListLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onMentionListResult(result));

    /**
     * Acts only on RESULT_OK with data. The option index and user id go through the same switch as
     * the long-press menu. For example, index 1 mentions the user, and a missing index defaults to
     * -1, which falls into the no-op default branch.
     */
    private void onMentionListResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            onUserMenuClick(result.getData().getIntExtra("RESULT_KEY_SELECTED_OPTION_INDEX", -1), result.getData().getStringExtra("RESULT_KEY_SELSCTED_USERID"));
        }
    }

    @Override
    @Nullable
    public Map<String, String> getPVExtra() {
        // Page-view extras identify the group by chatWith.
        Map<String, String> map = new HashMap<>();
        map.put("group_id", chatWith);
        return map;
    }

    @Override
    @Nullable
    public PageNode getPVPage() {
        return PageConstants.GROUP_CHAT;
    }

    /**
     * 关闭CP气泡
     * @param view
     */
    private void onCpTipCloseClick(View view) {
        // Each lambda click handler first passes the view to VdsAgent.lambdaOnClick, then does its
        // work.
        VdsAgent.lambdaOnClick(view);
        mPresenter.clearCPTip();
    }

    /**
     * 回应CP气泡
     * @param view
     */
    private void onCpTipOkClick(View view) {
        VdsAgent.lambdaOnClick(view);
        mPresenter.replyCpTip();
    }

    /**
     * 成员@列表
     * @param view
     */
    private void onMentionEntryClick(View view) {
        VdsAgent.lambdaOnClick(view);
        AppNavigator.startMentionListActivity(mentionListLauncher, this);
    }

    /**
     * 点击确定，直接退出聊天窗口
     * @param view
     */
    private void onInvalidRelationConfirmClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // The relation dialog can't be cancelled, so this is its only way out, and it leaves the
        // screen.
        exitDelay(null);
    }

    /**
     * 确认踢人
     * @param user
     * @param view
     */
    private void onKickOffConfirmClick(UserEntity user, View view) {
        VdsAgent.lambdaOnClick(view);
        // Kicks the user that was captured when the dialog was built, not whoever was selected
        // most recently.
        mPresenter.kickOff(user.getUserId());
    }

    /**
     * Returns early while the presenter has no group. A rank above zero fills the formatted rank
     * text and the number, so rank 3 shows "3". A rank of 0 or below uses the no-rank string and
     * shows "-".
     */
    private void freshDayRanking() {
        if (mPresenter.getGroup() == null) {
            return;
        }
        groupRankContainerPy.setVisibility(View.VISIBLE);
        if (groupRankDescTv != null) {
            if (mPresenter.getGroup().getDayRanking() > 0) {
                groupRankDescTv.setText(String.format(ResourceUtils.getString(R.string.chat_group_rank, mPresenter.getGroup().getDayRanking())));
                groupRankTv.setText(String.valueOf(mPresenter.getGroup().getDayRanking()));
            } else {
                groupRankDescTv.setText(String.format(ResourceUtils.getString(R.string.chat_group_rank_no, mPresenter.getGroup().getDayRanking())));
                groupRankTv.setText("-");
            }
        }
    }

    /**
     * A count above zero builds a subtitle such as "当前12人在线" for 12 and shows it with a green dot.
     * A count of zero or below hides both the subtitle row and the dot. Each visibility change is
     * paired with a VdsAgent.onSetViewVisibility call.
     */
    private void freshOnlineStatus() {
        if (mPresenter.getGroup() == null) {
            return;
        }
        StringBuffer subtitle = new StringBuffer();
        if (mPresenter.getGroup().getOnlineCount() > 0) {
            subtitle.append("当前").append(mPresenter.getGroup().getOnlineCount()).append("人在线");
            mBinding.toolBar.vChatOnlineStatus.setBackgroundResource(R.drawable.bg_im_user_status_green);
            mBinding.toolBar.tvCenterTitleSub.setText(subtitle.toString());
            mBinding.toolBar.llChatSubTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.toolBar.llChatSubTitle, View.VISIBLE);
            mBinding.toolBar.vChatOnlineStatus.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.toolBar.vChatOnlineStatus, View.VISIBLE);
        } else {
            mBinding.toolBar.llChatSubTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.toolBar.llChatSubTitle, View.GONE);
            mBinding.toolBar.vChatOnlineStatus.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.toolBar.vChatOnlineStatus, View.GONE);
        }
    }

    /**
     * These callbacks return null where a Unit is expected. The return value carries
     * nothing.
     */
    private Unit onReplyCpGiftConfirm(CpInfoEntity cpInfo) {
        // Confirming in the CP dialog sends the reply gift for that CP info through the presenter.
        mPresenter.sendReplyCpGift(cpInfo);
        return null;
    }

    private Unit onCpTipCancel(CpInfoEntity cp) {
        // Cancel and timeout both clear only the tip for this CP info.
        mPresenter.clearTargetCPTip(cp);
        return null;
    }

    private Unit onCpTipTimeout(CpInfoEntity cp) {
        mPresenter.clearTargetCPTip(cp);
        return null;
    }

    private void onChatRoomTipClick(JSONObject chatRoomInfo, View view) {
        VdsAgent.lambdaOnClick(view);
        // Runs the action in the stored liveGoto string, then tracks the click with the group id
        // and the voice-room count.
        ActionFactory.action(chatRoomInfo.optString("liveGoto"), this).execute();
        // 群语音房入口点击
        StasticsUtils.track("family_chatroom_entrance_click", new GIOParams().put("group_id", chatWith).put("chatroom_num", chatRoomInfo.optInt("inVoiceRoomNum")));
    }

    /**
     * Looks up the user profile and falls back to a fake remote user, so user is never null when
     * the kick title reads the nickname. Index mapping: 0 opens the gift panel aimed at the user,
     * 1 mentions them, 2 and 3 open their profile, 4 asks to confirm a kick, and 5 opens member
     * management. Any other index does nothing.
     */
    private void onUserMenuClick(int which, String userId) {
        UserEntity user = ProfileManager.of().getUser(userId);
        if (user == null) {
            user = MessageUtils.getFakeRemoteUser(userId);
        }
        switch (which) {
            case 1:
                mentionUser(userId);
                break;
            case 0:
                mPresenter.openGiftPanelWithTargetUser(userId);
                break;
            case 2:
            case 3:
                AppNavigator.startProfileActivity(GroupChatActivity.this, userId);
                break;
            case 4:
                // One dialog instance is kept; a visible one is closed first, so two kick prompts
                // never stack.
                if (kickOffDialog == null) {
                    kickOffDialog = new CommonDialog(this);
                } else {
                    if (kickOffDialog.isShowing()) {
                        kickOffDialog.dismiss();
                    }
                }
                CommonDialogParam param = new CommonDialogParam();
                param.title = String.format(ResourceUtils.getString(R.string.chat_group_manage_kickoff_warn), user.getNickName());
                param.confirmStr = ResourceUtils.getString(R.string.common_confirm);
                param.cancelStr = ResourceUtils.getString(R.string.common_cancel);
                // user is reassigned above, so the lambda needs this effectively final copy.
                UserEntity target = user;
                param.onClickListener = v -> onKickOffConfirmClick(target, v);
                kickOffDialog.setDialogParam(param);
                kickOffDialog.fillData();
                kickOffDialog.show();
                break;
            case 5:
                AppNavigator.startFamilyMemberActivity(this, chatWith, "manage");
                break;
            default:
                break;
        }
    }

    /**
     * The chosen index goes straight into onUserMenuClick, and the menu closes afterwards.
     */
    private Unit onOperationMenuChoice(String userId, Integer subject, View view) {
        onUserMenuClick(subject, userId);
        optMenuDialog.dismiss();
        return null;
    }

    /**
     * Reads the group from the presenter, not from a parameter, so setRemote must already have
     * run.
     */
    private void setTitleInfo() {
        mBinding.toolBar.tvCenterTitle.setText(mPresenter.getGroup().getGroupName());
        if (!CollectionUtils.isEmpty(mPresenter.getGroup().getDayRankingList())) {
            // The first entry of the day ranking list is loaded as a circular avatar.
            ImageLoader2.loadCircle(ivRankNo1, mPresenter.getGroup().getDayRankingList().get(0));
            ivRankNo1.setVisibility(View.VISIBLE);
        } else {
            ivRankNo1.setVisibility(View.GONE);
        }
        freshDayRanking();
        freshOnlineStatus();
    }

    /**
     * After super.finish, the current mention spans are saved as JSON under the session extra
     * "extra_draft_mention_list". With no spans, the stored entry is removed only if a draft had
     * been loaded. For example, a draft that had two mentions and now has none gets deleted.
     */
    @Override
    public void finish() {
        super.finish();
        MentionUser[] users = getMentionUsersFromInput();
        if (users != null && users.length > 0) {
            List<MentionUser.a> mentionEntityList = new ArrayList<>();
            for (MentionUser user : users) {
                mentionEntityList.add(user.getSimpleInfo());
            }
            PhotonIMDatabase.getInstance().setSessionExtraValue(chatType(), chatWith, "extra_draft_mention_list", JsonUtils.toJson(mentionEntityList));
        } else {
            if (!CollectionUtils.isEmpty(draftMentions)) {
                PhotonIMDatabase.getInstance().removeSessionExtraValue(chatType(), chatWith, "extra_draft_mention_list");
            }
        }
    }

    @Override
    public void freshCpTip(CpInfoEntity cpInfo) {
        // Non-null info shows the sender's avatar and nickname and loops the SVGA for
        // Integer.MAX_VALUE rounds, then returns. Null info hides the bubble and stops the
        // animation.
        if (cpInfo != null) {
            cpTipProxy.setVisibility(View.VISIBLE);
            //头像
            ImageLoader2.loadCircle((ImageView) cpTipProxy.getView(R.id.iv_avatar), cpInfo.getSender().getAvatar());
            TextView tvMsgContent = (TextView) cpTipProxy.getView(R.id.tv_cp_tip_content);
            tvMsgContent.setText(String.format(ResourceUtils.getString(R.string.chat_group_cp_tip),cpInfo.getSender().getNickName()));
            MomoSVGAImageView cpTipSvga = ((MomoSVGAImageView) cpTipProxy.getView(R.id.svga_cp_tip));
            cpTipSvga.startSVGAAnim("anim_group_cp_tip.svga", Integer.MAX_VALUE);
            return;
        }
        cpTipProxy.setVisibility(View.GONE);
        if (cpTipSvga != null) {
            cpTipSvga.stopAnimation();
        }
    }

    @Override
    public Map<String, String> getGiftExtraInfo() {
        // Gift requests from this screen carry the group id under "gid".
        Map<String, String> map = new HashMap<>();
        map.put("gid", chatWith);
        return map;
    }

    @Override
    public String getGiftReceiverId() {
        // The receiver comes from the presenter, which selectGiftReceiver and the gift menu option
        // feed.
        return mPresenter.getCurrGiftReceiver();
    }

    @Override
    public MentionUser[] getMentionUsersFromInput() {
        // Collects every MentionUser span in the input and rewrites each span's stored range from
        // its live span position. For example, a span first recorded at 5–10 becomes 8–13 after
        // three characters are typed before it.
        Editable editable = mBinding.etChatMessage.getText();
        int len = mBinding.etChatMessage.length();
        MentionUser[] spans = editable.getSpans(0, len, MentionUser.class);
        //调整一下MentionSpan的起止边界
        if (spans != null && spans.length > 0) {
            for (MentionUser span : spans) {
                span.setRangeStart(mBinding.etChatMessage.getText().getSpanStart(span));
                span.setRangeEnd(mBinding.etChatMessage.getText().getSpanEnd(span));
            }
        }
        return spans;
    }

    @Override
    public boolean initChatRelation() {
        // Uses the locally cached group, or a fake group built from chatWith when none exists. A
        // valid status plus membership sets up the presenter, refreshes the title, requests
        // chat-room info and returns true. Anything else deletes the session, shows the invalid
        // dialog and returns false.
        boolean valid = true;
        GroupEntity group;
        if ((group = ProfileManager.of().getGroup(chatWith)) == null) {
            //本地没有时使用假数据
            group = MessageUtils.getFakeGroup(chatWith);
        }
        if (group.isGroupStatusValid()) {
            //如果是群成员可以继续使用这个聊天框
            if (MessageUtils.istGroupMember(group)) {
                // The presenter must hold the group before onGroupInfoUpdate, because setTitleInfo
                // reads it from there.
                mPresenter.setRemote(group);
                onGroupInfoUpdate(group);
                mPresenter.groupOfChatRoomInfo();
                return valid;
            }
        }
        valid = false;
        onGroupRelationInvalid(ResourceUtils.getString(R.string.chat_group_invalid));
        return valid;
    }

    @Override
    public void initListener() {
        super.initListener();
        ivRankNo1.setOnClickListener(this);
        ivGroupProfileEntry.setOnClickListener(this);
        mBinding.ivChatRedEnvelope.setOnClickListener(this);
        mBinding.etChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when exactly one character is inserted and it is "@". Typing "@"
                // opens member selection; pasting "a@" inserts two characters and does not.
                // mentionUserSelected later deletes that "@".
                if (count == 1 && !TextUtils.isEmpty(s) && TextUtils.equals(String.valueOf(s.toString().charAt(start)), "@")) {
                    AppNavigator.startFamilyMemberActivity(activity, chatWith, "select", "select_mention");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean guideOpenNotification() {
        return false;
    }

    @Override
    public void initView() {
        // The right-side toolbar layout is inflated straight into llToolsRight because
        // attachToRoot is true.
        super.initView();
        //初始化群聊工具栏右侧
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chat_tool_bar_right_group, mBinding.toolBar.llToolsRight, true);
        ivRankNo1 = view.findViewById(R.id.iv_group_rank_no1);
        ivGroupProfileEntry = view.findViewById(R.id.iv_entry_group_profile);
        mBinding.toolBar.llToolsRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBinding.toolBar.llToolsRight, View.VISIBLE);
        // The three stubs get their inflate listeners here, before any presenter call can show
        // them.
        groupRankContainerPy = new LazyViewStub<>((ViewStub) mBinding.getRoot().findViewById(R.id.group_rank_vs));
        cpTipProxy = new LazyViewStub<>((ViewStub) mBinding.getRoot().findViewById(R.id.group_bottom_cp));
        mentionEntryProxy = new LazyViewStub<>((ViewStub) mBinding.getRoot().findViewById(R.id.group_bottom_mention_entry));

        groupRankContainerPy.addInflateListener(layout -> initRankGroupLayout(layout));

        cpTipProxy.addInflateListener(layout->initCpTipLayout(layout));

        mentionEntryProxy.addInflateListener(bottomView -> initMentionEntryLayout(bottomView));
        mBinding.ivChatRedEnvelope.setVisibility(View.VISIBLE);
        PVEvent.onPageEnter(this);

    }

    @Override
    public int chatType() {
        // Type 2 is the key used with chatWith for every session database call on this screen.
        return 2;
    }

    @Override
    public int getAudioInputIconResId() {
        return R.mipmap.icon_chat_bottom_input_audio_black;
    }

    @Override
    public int getTextInputIconResId() {
        return R.mipmap.icon_chat_bottom_input_text_black;
    }

    @Override
    public int getEmoteNormalIconResId() {
        return R.mipmap.icon_chat_bottom_tools_emote_normal_black;
    }


    /**
     * Sends one delete key event to remove the "@" that opened the picker, then inserts the
     * mention span in its place.
     */
    @Override
    public void mentionUserSelected(String userId) {
        //先删掉@
        mBinding.etChatMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mentionUser(userId);
    }

    @Override
    public void showMentionEntry() {
        // Showing the stub triggers initMentionEntryLayout through its inflate listener the first
        // time it inflates.
        mentionEntryProxy.setVisibility(View.VISIBLE);
    }

    /**
     * Empty ids are ignored. An unknown user is replaced by a fake remote user, so a span is still
     * inserted.
     */
    public void mentionUser(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        UserEntity user = ProfileManager.of().getUser(userId);
        if (user == null) {
            user = MessageUtils.getFakeRemoteUser(userId);
        }
        //将object插入editText
        SpUtilKt.insertSpannableString(mBinding.etChatMessage.getText(), new MentionUser(user).getSpannableString());
    }

    @Override
    public void onAvatarLongClick(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        mentionUser(userId);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The base class handles the click first; then group-only ids open the rank, member rank,
        // group info or red packet screens.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cl_chat_group_rank:
                AppNavigator.startFamilyRankActivity(this, chatWith);
                break;
            case R.id.iv_group_rank_no1:
                AppNavigator.startFamilyMemberRankActivity(this, chatWith);
                break;
            case R.id.iv_entry_group_profile:
                AppNavigator.startFamilyInfoActivity(this, chatWith);
                break;
            case R.id.iv_chat_red_envelope://家族红包
                AppNavigator.startFamilySendRedPacketActivity(this, chatWith);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDraftInit() {
        // Reads the stored draft list and replaces each recorded range with a fresh mention span.
        // Reversed ranges are swapped, so start 9 and end 4 replace 4–9. The parsed list is kept
        // in draftMentions for finish to check.
        if (mBinding.etChatMessage.getText() == null) {
            return;
        }
        String mentionsStr = PhotonIMDatabase.getInstance().getSessionExtraValue(chatType(), chatWith, "extra_draft_mention_list");
        draftMentions = JSON.parseArray(mentionsStr, MentionUser.a.class);
        if(!CollectionUtils.isEmpty(draftMentions)){
            for (MentionUser.a mention : draftMentions) {
                int start = mention.getRangeStart();
                int end = mention.getRangeEnd();
                //起止颠倒时交换
                int s = start < end ? start : end;
                int e = start < end ? end : start;
                UserEntity user = ProfileManager.of().getUser(mention.getUserId());
                if (user == null) {
                    user = MessageUtils.getFakeRemoteUser(mention.getUserId());
                }
                mBinding.etChatMessage.getText().replace(s, e, new MentionUser(user).getSpannableString());
            }
        }
    }

    @Override
    public void selectGiftReceiver() {
        // Gift receiver selection reuses the member screen in "select" mode.
        AppNavigator.startFamilyMemberActivity(this, chatWith, "select");
    }

    @Override
    public void showCPDialog(CpInfoEntity cpInfo) {
        // Built once; later calls only swap in the new CP info.
        if (cpDialog == null) {
            cpDialog = new CpGroupDialog(this);
            cpDialog.setOkListener(cp -> onReplyCpGiftConfirm(cp));
            cpDialog.setCancelListener(cp -> onCpTipCancel(cp));
            cpDialog.setTimeoutListener(cp -> onCpTipTimeout(cp));
        }
        cpDialog.setCpInfo(cpInfo);
        cpDialog.show();
    }

    @Override
    public void showOperationMenu(String selectedUser) {
        // The input method is hidden before the menu opens. The choice listener is rebound on each
        // call so it captures the current selectedUser.
        hideAllInputMethod();
        if (optMenuDialog == null) {
            optMenuDialog = new MultiChoiceDialog(GroupChatActivity.this);
        }
        optMenuDialog.clear();
        optMenuDialog.addChoices(MessageUtils.getGroupUserMenuOpts(chatWith));
        optMenuDialog.setOnChoiceListener((subject, view) -> onOperationMenuChoice(selectedUser, subject, view));
        optMenuDialog.show();
        VdsAgent.showDialog(optMenuDialog);
    }

    @Override
    public void onGroupRelationInvalid(String title) {
        //先把这个会话从数据库删除
        PhotonIMDatabase.getInstance().deleteSession(chatType(), chatWith, false);
        if (StringUtils.isEmpty(title)) {
            exitDelay(null);
            return;
        }
        CommonDialog invalidDialog = new CommonDialog(this);
        CommonDialogParam param = new CommonDialogParam(null, title, null, null);
        param.confirmStr = ResourceUtils.getString(R.string.common_know);
        param.onClickListener = this::onInvalidRelationConfirmClick;
        invalidDialog.setDialogParam(param);
        // Neither an outside touch nor back can close the dialog, so confirming is the only way to
        // leave.
        invalidDialog.setCanceledOnTouchOutside(false);
        invalidDialog.setCancelable(false);
        showDialog(invalidDialog);

    }

    @Override
    public void onGroupInfoUpdate(GroupEntity group) {
        // A null group is ignored. A valid group whose user is a member refreshes the title;
        // otherwise the screen switches to the invalid-relation path.
        if (group != null) {
            //如果群成员有其他状态下做一些处理
            if (group.isGroupStatusValid() && MessageUtils.istGroupMember(group)) {
                setTitleInfo();
            } else {
                onGroupRelationInvalid(ResourceUtils.getString(R.string.chat_group_invalid));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the CP dialog when the screen stops, so it does not stay shown while the screen
        // is in the background.
        if (cpDialog != null && cpDialog.isShowing()) {
            cpDialog.dismiss();
        }
    }

    @Override
    public void showChatRoomTip(String chatRoomInfo) {
        // Empty info is ignored. The stub is created on the first call. If "ifShow" is false, the
        // panel hides. Otherwise the exposure event is tracked only when the panel goes from GONE
        // to visible, then the panel shows liveText and a click opens the parsed info. On a JSON
        // parse failure the trace is printed and visibility stays as it was.
        if (StringUtils.isEmpty(chatRoomInfo)) {
            return;
        }
        if (chatRoomPy == null) {
            chatRoomPy = new LazyViewStub<RelativeLayout>((ViewStub) mBinding.getRoot().findViewById(R.id.chat_room_tip_vs));
        }
        LayoutChatTopChatroomBinding chatRoomBinding = LayoutChatTopChatroomBinding.bind(chatRoomPy.getStubView());
        try {
            JSONObject chatRoomJson = new JSONObject(chatRoomInfo);
            if (!chatRoomJson.optBoolean("ifShow")) {
                //关闭入口
                chatRoomPy.setVisibility(View.GONE);
            } else {
                if (chatRoomPy.getVisibility() == View.GONE) {
                    // 群语音房入口曝光
                    StasticsUtils.track("family_chatroom_entrance_show", new GIOParams().put("group_id", chatWith).put("chatroom_num", chatRoomJson.optInt("inVoiceRoomNum")));
                }
                chatRoomPy.setVisibility(View.VISIBLE);
                chatRoomBinding.tvTip.setText(chatRoomJson.optString("liveText"));
                chatRoomBinding.getRoot().setOnClickListener(v -> onChatRoomTipClick(chatRoomJson, v));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
