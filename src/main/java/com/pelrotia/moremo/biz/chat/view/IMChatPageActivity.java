/*
 * Runs a one-to-one chat screen. It reads the peer's user id from the intent and resolves that
 * user from UserCacheManager, or builds one from the id alone. It then hands the user to the
 * presenter, which supplies the message adapter and calls back through the view methods here
 * (onNewMessage, onUserInfoUpdate, freshIntimacyInfo, onRemoteWriting and others). The bottom area
 * switches between the soft keyboard and the emotion, audio and gift panels held by
 * ChatPanelHandler. The window uses ADJUST_PAN while a panel opens and ADJUST_RESIZE while typing,
 * and a resize listener records the keyboard height that panels reuse. A Handler limits outgoing
 * typing events and clears the peer-typing title. A per-user draft is loaded when the chat context
 * starts and saved or deleted in finish.
 */
package com.pelrotia.moremo.biz.chat.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract;
import com.pelrotia.moremo.biz.chat.helper.IMReceiveHelper;
import com.pelrotia.moremo.biz.chat.presenter.IMChatPresenterImpl;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout;
import com.pelrotia.moremo.biz.chat.widget.emotion.ResizableEmoteInputView;
import com.pelrotia.moremo.biz.chat.widget.intimacy.IntimacyGuideDialog;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.common.widget.RewardProgressView;
import com.pelrotia.moremo.biz.pay.widget.RechargeGuideDialog;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.globalevent.listener.SoftInputShownResultReceiver;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialog2;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller;
import com.pelrotia.moremo.view.tip.MDDTipParam;

import app.util3.StringUtils;
import app.device.NetworkUtils;
import app.device.executor.ThreadUtils;
import toast.ToastUtils;
import lib.base.framework.AccountHelper;
import app.session.util.ScreenUtils;
import app.util3.StatusBarUtils;
import lib.base.widget.ui.dialog.util.DialogUtils;
import lib.media.picture.selector.listener.PictureSelectCallback;
import lib.app.biz.feature.chat.ChatAnimUtils;
import lib.app.biz.feature.chat.ChatConstants;
import lib.app.biz.feature.chat.ChatGiftPlayer;
import lib.app.biz.feature.chat.ChatGiftPlayerImpl;
import lib.app.biz.feature.chat.input.ChatEmojiManager;
import lib.app.biz.feature.chat.input.panel.ChatAudioPanel;
import lib.app.biz.feature.chat.input.panel.ChatEmotionPanel;
import lib.app.biz.feature.chat.input.panel.ChatGiftPanel;
import lib.app.biz.feature.chat.input.panel.ChatPanelHandler;
import lib.app.biz.feature.chat.input.panel.ChatPanelItem;
import lib.app.biz.feature.chat.user.UserCacheManager;
import lib.app.biz.feature.gift.data.entity.GiftEntity;
import lib.app.biz.feature.picture.select.helper.PictureSelectHelper;
import lib.app.biz.databinding.IMChatPageBinding;
import lib.app.biz.router.navigator.ActivityNavigator;
import lib.app.biz.permission.PermissionCallback;
import lib.app.biz.permission.PermissionChecker;
import lib.app.biz.notification.NotificationSwitchManager;
import lib.app.biz.notification.NotificationUtils;
import lib.app.biz.utils.ImageSpamChecker;
import lib.app.biz.utils.RelationUtils;
import app.util3.ResourceUtils;
import lib.app.biz.utils.SoundPlayer;
import lib.app.biz.view.ViewStubProxy;
import lib.app.biz.view.dialog.FollowStatusDialog;
import lib.app.biz.view.tip.TopTipHelper;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class IMChatPageActivity extends BaseMVPActivity<IMChatPresenterImpl> implements IMChatContract.View, View.OnClickListener,
        ChatPanelHandler.PanelCallback, PermissionCallback,
        ChatPanelItem.Callback {
    /**
     * Intent extra with the peer's user id, read in init and again in onNewIntent.
     */
    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_SHOW_AUDIO_GUIDE = "key_show_audio_guide";
    /**
     * Intent extra with an int that opens a panel on entry: 1 taps the audio button, 2 the photo
     * button, 3 the gift button. A missing extra (-1) or zero opens nothing.
     */
    public static final String KEY_DEFAULT_PANEL_INDEX = "key_panel_index";
    // 软键盘的高度
    public int softKeyboardHeight = ChatConstants.DEFAULT_KEYBOARD_HEIGHT;
    // 底部任意布局是否显示
    public boolean isAnyInputShown = false;

    /**
     * Read once in initView. screenHeight sets the 80% threshold the resize listener uses to tell
     * keyboard changes from other layout changes.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * View binding inflated in beforeSetContent. Every view access in this class goes through it,
     * so it has to exist before getContentView and any init step.
     */
    public IMChatPageBinding binding;

    /**
     * Shows the top banner for the network-error tip and the notifications-disabled tip. It is
     * created in initView and driven by freshTip.
     */
    public TopTipHelper topTipHelper;

    /**
     * Created lazily by getPermissionChecker with this activity as the PermissionCallback.
     */
    public PermissionChecker permissionChecker;
    /**
     * Request code used when opening the system notification settings; onActivityResult matches it
     * to re-check the switches.
     */
    public static final int REQ_PERMISSION_NOTIFICATION = 1001;

    /**
     * Obtained in initView; showInputMethod uses it to raise the keyboard.
     */
    public InputMethodManager im = null;

    /**
     * Snapshot of the whole input text taken in beforeTextChanged; handleDeleteAction rebuilds the
     * text from it after the editor has already applied the deletion.
     */
    public String beforeDelText;//删除前文内容

    /**
     * True when the last edit removed exactly one character and inserted none (count 1, after 0),
     * which is the shape of a backspace.
     */
    private boolean isSingleCharDelete;

    private void updateBottomInputTheme() {
    }

    /**
     * Inflation happens here so that getContentView has a root view to return.
     */
    @Override
    public void beforeSetContent() {
        super.beforeSetContent();
        binding = IMChatPageBinding.inflate(getLayoutInflater());
    }

    /**
     * Peer id of the open chat; onNewIntent compares the incoming extra with it to decide whether
     * the page must be re-initialised.
     */
    public String userId;

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_common_green_light));
        StatusBarUtils.showLightStatusBar(false, this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    /**
     * Set true by the resize listener when the root shrinks, and false when it grows in resize
     * mode or when the hide methods run. The list's touch listener reads it to decide whether a
     * tap should close the inputs.
     */
    public boolean isKeyboardShown = false;

    /**
     * Created once in initPanel. It builds its panels through getChatPanelItemByType and sizes
     * them with getPanelHeight.
     */
    public ChatPanelHandler panelHandler;

    //当前的面板是不是通过intent传递过来需要初始化显示的
    public boolean isDefaultPanelShowing;

    /**
     * Created lazily in playGiftEffect; onResume, onPause and onDestroy forward to it only once it
     * exists.
     */
    public ChatGiftPlayer<GiftEntity>
            chatGiftPlayer;

    @Override
    public void init() {
        // May be null when the extra is missing; initData turns that into an exit.
        userId = getIntent().getStringExtra(KEY_USER_INFO);
    }

    /**
     * Reads userId, which init must already have set. For example, an id with no cache entry still
     * opens the chat, using the user built by ChatAnimUtils.getFakeRemoteUser.
     */
    @Override
    public void initData() {
        if (StringUtils.isEmpty(userId)) {
            // onInvalidUser ends the page through exitDelay with the no-user message.
            onInvalidUser();
            return;
        }

        UserEntity user = UserCacheManager.of().get(userId);
        if (user == null) {
            user = ChatAnimUtils.getFakeRemoteUser(userId);
        }
        // initChatContext does the real setup; a user whose status is invalid gets the logged-off
        // dialog there instead.
        initChatContext(user);
    }

    @Override
    public void initListener() {
        // Back arrow goes through finish, so the draft is saved and pending handler messages are
        // cancelled.
        binding.titleBar.ivBack.setOnClickListener(v -> finish());
        binding.btnChatSendText.setOnClickListener(this);
        binding.llChatBottomToolsGift.setOnClickListener(this);
        binding.llChatBottomToolsPhoto.setOnClickListener(this);
        binding.flChatEmotion.setOnClickListener(this);
        binding.llChatBottomToolsAudio.setOnClickListener(this);
        binding.titleBar.llFollowStatus.setOnClickListener(this);
        binding.tvUnread.setOnClickListener(this);
        binding.vpVoiceReward.setOnClickListener(this);
        binding.titleBar.llChatSubTitle.setOnClickListener(this);
        binding.titleBar.tvCenterTitle.setOnClickListener(this);
        binding.intimacyPg.setOnClickListener(this);
        //刷新
        binding.refreshLayout.setOnRefreshListener(() -> mPresenter.loadHistoryMessage(true, integer -> {
            if (integer > 0) {
                binding.rvChatMessages.smoothScrollToPosition(integer);
            }
        }));

        // On finger up: if a panel is open, only the keyboard is requested and the soft-input mode
        // is left as is. Otherwise triggerInputMethod switches to resize mode, shows the keyboard
        // and jumps to the newest message. Returning false lets the EditText still handle the
        // touch itself.
        binding.etChatInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (panelHandler.isPanelShow()) {
                    showInputMethod(binding.etChatInput);
                } else {
                    triggerInputMethod();
                }
            }
            return false;
        });
        binding.etChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // The snapshot is taken on every change, not only deletions, so it always holds
                // the text as it stood just before the current edit.
                beforeDelText = charSequence.toString();
                isSingleCharDelete = count == 1 && after == 0;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //删除的字数多了
                if (isSingleCharDelete && beforeDelText.length() > editable.length()) {
                    handleDeleteAction(true);
                }
                //进行发送按钮展示隐藏的控制
                if (!StringUtils.isEmpty(binding.etChatInput.getText().toString())) {
                    playSendButtonAnim(true);
                    //输入框开始写文字的时候，向对方发写字消息，但不能太频繁，1秒一次
                    Message message = new Message();
                    // Message 8194 is handled by the handler's 8194 case. It drops the event when
                    // the last one was sent less than a second ago, so posting on every keystroke
                    // sends at most one typing event per second.
                    message.what = 8194;
                    handler.sendMessage(message);
                } else {//没有消息之后，隐藏发送按钮
                    playSendButtonAnim(false);
                }
            }
        });
        // Root height changes are read as keyboard moves. Shrinking is ignored while the new
        // height is still above 80% of the screen. Example: with a 2000 px screen, a shrink from
        // 1900 to 1700 is ignored (1700 > 1600), while a shrink from 1900 to 1100 records a
        // keyboard height of 800.
        binding.resizeLayout.setOnResizeListener((w, h, oldw, oldh) -> {
            if (h < oldh) {
                if (h > screenHeight * 0.8) {
                    return;
                }
                isKeyboardShown = true;
                softKeyboardHeight = oldh - h;
                mHeightOffset = softKeyboardHeight;
                onInputMethodShowed();
            } else {
                // Growth starting from above 80% of the screen was not a keyboard closing. In pan
                // mode a panel is being opened, so growth there also does not count as the
                // keyboard going away.
                if (oldh > screenHeight * 0.8) {
                    return;
                }
                if (!isInputPanMode) {
                    isKeyboardShown = false;
                    mHeightOffset = h - oldh;
                    onInputMethodEclipsed();
                }
            }
        });

        // When the reward progress run finishes, the reward view slides out and is hidden again.
        binding.vpVoiceReward.setProgressListener(new RewardProgressView.ProgressListener() {
            @Override
            public void onProgressFinished() {
                showVoiceRewardProgress(false);
            }
        });

        // Created here, yet showInputMethod passes it to showSoftInput. This listener setup
        // therefore has to run before any call that raises the keyboard, including the draft
        // restore in initChatContext.
        inputShownReceiver = new SoftInputShownResultReceiver();

    }

    /**
     * True while the window uses ADJUST_PAN, which is set whenever a panel is opened. The resize
     * listener then ignores the root growing back.
     */
    public boolean isInputPanMode;
    public IntimacyGuideDialog intimacyGuideDialog;

    public RechargeGuideDialog rechargeGuideDialog;

    /**
     * Marks the bottom area as occupied by the keyboard or a panel.
     */
    public void onInputMethodShowed() {
        isAnyInputShown = true;
        updateBottomInputTheme();
    }

    public CommonDialog2 realmanReminder;
    public CommonDialog voiceRewardReminder;

    /**
     * Time in milliseconds of the last typing event sent. It starts at 0, so the first 8194
     * message always passes the one-second check.
     */
    public long lastSendWritingTime;

    /**
     * Pan mode shifts the window instead of resizing it, so hiding the keyboard while a panel
     * takes its place does not shrink and regrow the layout.
     */
    private void setSoftInputPanMode() {
        isInputPanMode = true;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Resize mode makes the root shrink above the keyboard, which the resize listener needs in
     * order to measure softKeyboardHeight.
     */
    private void setSoftInputResizeMode() {
        isInputPanMode = false;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void onInputMethodEclipsed() {
        isAnyInputShown = false;
        updateBottomInputTheme();
    }

    @Override
    public void initView() {
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // The emotion keyboard is inflated from its stub on first use, and is attached to the chat
        // input as soon as it inflates.
        mEmoteInputProxy = new ViewStubProxy<>(findViewById(R.id.message_emoteview_vs));
        //表情键盘
        mEmoteInputProxy.addInflateListener(view -> view.setEditText(binding.etChatInput));

        // The recording button layout also inflates lazily; mAudioRecorderListener is attached on
        // inflation.
        mAudioInputProxy = new ViewStubProxy<>(findViewById(R.id.message_audio_record_button_stub));
        //录音键盘
        mAudioInputProxy.addInflateListener(audioRecordLayout -> audioRecordLayout.setOnRecordListener(mAudioRecorderListener));
        topTipHelper = new TopTipHelper(binding.topTipContainer);
        binding.chatInputContainer.setRadiusAndShadow(ScreenUtils.getPixels(15), ScreenUtils.getPixels(4), 0.1f);

        initPanel();
        initListView();
        showDefaultPanel();
    }

    /**
     * Only an index above zero schedules anything. The runnable performs a click on the matching
     * tool button, so the panel opens through the same path as a user tap. It runs after 300 ms
     * and is posted under TAG, so finish cancels it.
     */
    private void showDefaultPanel() {
        int defaultActiveIndex = getIntent().getIntExtra(KEY_DEFAULT_PANEL_INDEX, -1);
        isDefaultPanelShowing = defaultActiveIndex > 0;
        if (isDefaultPanelShowing) {
            ThreadUtils.postDelayed(TAG, () -> {
                // The extra is read again inside the runnable, so an intent replaced by
                // onNewIntent during the delay is the one that counts.
                int activeIndex = getIntent().getIntExtra(KEY_DEFAULT_PANEL_INDEX, -1);
                switch (activeIndex) {
                    case 1://语音
                        binding.llChatBottomToolsAudio.performClick();
                        break;
                    case 2://照片
                        binding.llChatBottomToolsPhoto.performClick();
                        break;
                    case 3://礼物
                        binding.llChatBottomToolsGift.performClick();
                        break;
                }
            }, 300);
        }
    }

    /**
     * 初始化聊天输入框面板
     */
    private void initPanel() {
        // The handler is built only once; later calls keep the existing panels.
        if (panelHandler != null) {
            return;
        }
        panelHandler = new ChatPanelHandler(this);
        panelHandler.init();
    }

    /**
     * Rejects a null user with the error exit and a logged-off user with the dialog. Otherwise it
     * prepares the delete buffer, fills the title bar, gives the user to the presenter and
     * restores the draft.
     */
    private void initChatContext(UserEntity user) {
        if (user == null) {
            onInvalidUser();
            return;
        }
        if (!user.isUserStatusValid()) {
            onRemoteLogoff(user);
            return;
        }
        // The delete-handling buffer is created only here, so backspace rebuilding depends on this
        // method having run for a valid user.
        stringBuffer = new StringBuffer();
        onUserInfoUpdate(user);
        mPresenter.initContext(user);
        //初始化草稿
        draftText = PhotonIMDatabase.getInstance().getSessionDraft(1, user.getUserId());
        if (!StringUtils.isEmpty(draftText)) {
            // The caret goes to the end of the restored draft and the keyboard is raised so typing
            // can continue at once.
            setTextKeepSelection(draftText, draftText.length());
            showInputMethod(binding.etChatInput);
        } else {
            binding.etChatInput.setText("");
        }
    }

    /**
     * Scratch buffer for rebuilding the input text; each handleDeleteAction empties it before use.
     */
    public StringBuffer stringBuffer;//输入框中输入的内容

    /**
     * Kept so that finish can delete a stored draft once the field is empty again.
     */
    public String draftText;//上一次会话中输入框临时存储的文字，用作显示

    /**
     * Runs after the editor has removed one character, using the text before the deletion. Adding
     * 1 to the current selection end gives the caret position as it was before the backspace. The
     * chosen characters are then removed from the snapshot and the result is written back.
     */
    private void handleDeleteAction(boolean isInputAdd) {

        stringBuffer.replace(0, stringBuffer.length(), "");
        int selectionEnd = binding.etChatInput.getSelectionEnd();
        //删除时检索位置+1
        if (isInputAdd) {
            selectionEnd++;
        }
        // A value of 1 here means the first character was deleted, so the editor's own result
        // already stands and nothing is rebuilt.
        if (selectionEnd == 1 && isInputAdd) {
            return;
        }
        if (selectionEnd == 0) {
            return;
        }
        if (TextUtils.isEmpty(beforeDelText)) {
            return;
        }
        String checkedStr;
        char charEnd = beforeDelText.charAt(selectionEnd - 1);
        //可能是聊天表情
        if (selectionEnd >= 4) {
            char charStart = beforeDelText.charAt(selectionEnd - 4);
            checkedStr = beforeDelText.substring(selectionEnd - 4, selectionEnd);
            boolean isEmoji = ChatEmojiManager.of().isChatEmoji(checkedStr);
            //是否符合聊天表情规则
            if (charStart == '[' && charEnd == ']' && isEmoji) {
                deleteOneChatEmoji(beforeDelText, selectionEnd);
            } else {
                //删除一个字符
                deleteOneSimpleChar(beforeDelText, selectionEnd);
            }
        } else {
            deleteOneSimpleChar(beforeDelText, selectionEnd);
        }
    }

    /**
     * 删除一个完整的聊天表情
     */
    private void deleteOneChatEmoji(String text, int endIndex) {
        stringBuffer.append(text.substring(0, endIndex - 4));
        stringBuffer.append(text.substring(endIndex));
        setTextKeepSelection(stringBuffer.toString(), endIndex - 4);
    }

    /**
     * Drops only the character at endIndex - 1, which matches the editor's own backspace but
     * writes the text back through setText with the caret at endIndex - 1.
     */
    private void deleteOneSimpleChar(String text, int endIndex) {
        stringBuffer.append(text.substring(0, endIndex - 1));
        stringBuffer.append(text.substring(endIndex));
        setTextKeepSelection(stringBuffer.toString(), endIndex - 1);
    }

    private void initListView() {
        // The layout is reversed and stacked from the end, so adapter position 0 is the newest
        // message at the bottom. Every "scroll to bottom" here therefore means position 0.
        final LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        binding.rvChatMessages.setLayoutManager(layoutManager);
        // With no item animator, inserted or changed messages appear without animation.
        binding.rvChatMessages.setItemAnimator(null);
        binding.rvChatMessages.setOnTouchListener((view, motionEvent) -> {
            // Any touch on the list stops new messages from scrolling the view until the user
            // comes back to the newest message.
            autoScrollToNewMsgPos = false;
            if (panelHandler.isPanelShow() || isKeyboardShown) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    // Only a tap shorter than 150 ms closes the keyboard or panel; a longer press
                    // or drag leaves them open.
                    if (motionEvent.getEventTime() - motionEvent.getDownTime() < 150) {
                        hideAllInputMethod();
                    }
                }
            }
            return false;
        });
        binding.rvChatMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops with the newest message on screen, auto-scrolling for
                // incoming messages is turned back on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLatestMessageVisible()) {
                        //只有最后一个位置才会响应
                        autoScrollToNewMsgPos = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // While messages are flagged unread, reaching the newest one hides the unread
                // badge and clears the flag.
                if (!hasUnreadMessage) {
                    return;
                }
                if (isLatestMessageVisible()) {
                    //只有最后一个位置才会响应
                    binding.tvUnread.setVisibility(View.GONE);
                    hasUnreadMessage = false;
                }
            }
        });

        binding.rvChatMessages.setAdapter(mPresenter.getAdapter());
    }

    /**
     * Checks that adapter position 0 is on screen. With an empty list both finders return -1, so
     * the first test passes and the second fails, and the result is false.
     */
    private boolean isLatestMessageVisible() {
        return ((LinearLayoutManager) binding.rvChatMessages.getLayoutManager()).findFirstVisibleItemPosition() <= 0
                && ((LinearLayoutManager) binding.rvChatMessages.getLayoutManager()).findLastVisibleItemPosition() >= 0;
    }

    /**
     * Set by onNewMessage when a message arrives while the user is scrolled away; cleared once
     * position 0 comes into view.
     */
    public boolean hasUnreadMessage;
    /**
     * False at start; set when a scroll stops at the newest message and cleared by any touch on
     * the list.
     */
    public boolean autoScrollToNewMsgPos;

    private void onInvalidUser() {
        onInvalidUser(getString(R.string.chat_error_no_user));
    }

    /**
     * Both overloads end in exitDelay with the given text.
     */
    private void onInvalidUser(String msg) {
        exitDelay(msg);
    }

    //用户注销了的提示
    private void onRemoteLogoff(UserEntity user) {
        // The dialog cannot be cancelled by touch or back, so confirming is the only way out.
        // Confirming deletes the type-1 session for this user and leaves the page.
        CommonDialog commonDialog = new CommonDialog(this);
        CommonDialogParam dialogParam = new CommonDialogParam(null, "对方已与你失联",
                "对方选择注销账号，已经离开星聊", null);
        dialogParam.confirmStr = ResourceUtils.getString(R.string.common_know);
        dialogParam.onClickListener = v -> {
            if (user != null) {
                PhotonIMDatabase.getInstance().deleteSession(1, user.getUserId(), false);
            }
            exitDelay(null);
        };
        commonDialog.setDialogParam(dialogParam);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        showDialog(commonDialog);
    }

    @Override
    public void onResume() {
        // Coming back to the page forwards resume to the gift player and clears the unread cache.
        // It also refreshes the gift panel balance and re-evaluates the top tip, since the
        // notification settings may have changed meanwhile.
        super.onResume();
        if (chatGiftPlayer != null) {
            chatGiftPlayer.onResume();
        }
        if (mPresenter != null) {
            //用户进入这个页面，代表看到了消息，所以清楚缓存
            mPresenter.clearUnReadCache();
        }
        if (giftChatItem != null) {
            giftChatItem.updateBalance();
        }
        freshTip();
    }

    /**
     * The network tip takes priority over the notification tip. The notification tip appears only
     * while NotificationSwitchManager reports notifications as closed, and the tip is hidden
     * otherwise.
     */
    @Override
    public void freshTip() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showNetErrorTip();
            return;
        }
        if (!NotificationSwitchManager.getInstance().isNotificationOpen()) {
            MDDTipParam param = TopTipHelper.getNotificationParam();
            param.setClickListener(v -> {
                // A click opens the system settings when system notifications are off. If only the
                // app-side switch is off, the click turns it on through the presenter's
                // disposables and hides the tip on success. If both are already on, the click just
                // hides the tip.
                if (!NotificationSwitchManager.getInstance().isSystemNotificationOpen()) {
                    NotificationUtils.requestNotifyWithResult(IMChatPageActivity.this, REQ_PERMISSION_NOTIFICATION);
                } else if (!NotificationSwitchManager.getInstance().isBizNotificationOpen() && mPresenter != null) {
                    NotificationSwitchManager.getInstance().openBizNotificationSwitch(
                            IMChatPageActivity.this, mPresenter.getCompositeDisposable(), swu -> {
                                if (swu != null) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.noti_reminder_done));
                                    topTipHelper.hidden();
                                }
                            });
                } else {
                    topTipHelper.hidden();
                }
            });
            topTipHelper.setParam(param);
            topTipHelper.show();
        } else {
            topTipHelper.hidden();
        }
    }

    @Override
    public void showNetErrorTip() {
        // Does nothing once isValid() reports the page as no longer usable.
        if (!isValid()) {
            return;
        }
        topTipHelper.setParam(TopTipHelper.getNetErrorParam());
        topTipHelper.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen: if system notifications are now enabled, the app-side
        // switch is also turned on when needed. A toast confirms the change either way.
        if (requestCode == REQ_PERMISSION_NOTIFICATION) {
            if (NotificationUtils.isNotificationEnabled(this)) {
                if (!NotificationSwitchManager.getInstance().isBizNotificationOpen()) {
                    NotificationSwitchManager.getInstance().openBizNotificationSwitch(
                            this, mPresenter.getCompositeDisposable(), swu -> {
                                if (swu != null) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.noti_reminder_done));
                                    topTipHelper.hidden();
                                }
                            });
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.noti_reminder_done));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatGiftPlayer != null) {
            chatGiftPlayer.onPause();
        }
    }

    @Override
    public void onStop() {
        // Audio playback is stopped on stop, not on pause.
        super.onStop();
        if (mPresenter != null) {
            mPresenter.stopAudioWhenPagePause();
        }
    }

    /**
     * Resize mode is set before the keyboard shows so the resize listener can measure it. The
     * request for layout and the jump to the newest message keep the input bar and the list
     * aligned above it.
     */
    public void triggerInputMethod() {
        setSoftInputResizeMode();
        showInputMethod(binding.etChatInput);
        binding.chatContentLayout.requestLayout();
        scrollToChatPageBottom(false);
    }

    /**
     * The visibility checks make repeated calls do nothing, so each keystroke does not restart the
     * show or hide animation.
     */
    private void playSendButtonAnim(boolean showSendBtn) {
        if (showSendBtn) {
            if (binding.flChatSend.getVisibility() == View.VISIBLE) {
                return;
            }
            Animation showAnim = ChatAnimUtils.getChatSendBtnShowAnim();
            binding.flChatSend.startAnimation(showAnim);
            binding.flChatSend.setVisibility(View.VISIBLE);
        } else {
            if (binding.flChatSend.getVisibility() == View.GONE) {
                return;
            }
            Animation hideAnim = ChatAnimUtils.getChatSendBtnHideAnim();
            binding.flChatSend.startAnimation(hideAnim);
            binding.flChatSend.setVisibility(View.GONE);
        }
    }

    /**
     * The view is focused first, because the keyboard attaches to the focused view. The IME's
     * answer goes to inputShownReceiver.
     */
    private void showInputMethod(View editView) {
        if (editView == null) {
            return;
        }
        editView.requestFocus();
        im.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT, inputShownReceiver);
    }

    /**
     * The keyboard is hidden through whichever view holds focus; with nothing focused no hide call
     * is made. Panel switches pass false so the input keeps its focus and caret.
     */
    public void hideInputMethod(boolean clearEditFocus) {
        isKeyboardShown = false;
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (clearEditFocus) {
            if (view != null) {
                view.clearFocus();
            }
            if (binding.etChatInput != null) {
                binding.etChatInput.clearFocus();
            }
        }
    }

    /**
     * Closes the panel and the keyboard, then restores resize mode so the next keyboard is
     * measured again. It also resets the shown flags.
     */
    public void hideAllInputMethod() {
        panelHandler.hide();
        hideInputMethod(true);
        setSoftInputResizeMode();
        isKeyboardShown = false;
        onInputMethodEclipsed();
    }

    public ViewStubProxy<ResizableEmoteInputView> mEmoteInputProxy;
    public ViewStubProxy<AudioRecordLayout> mAudioInputProxy;

    /**
     * Last height change seen by the resize listener: the keyboard height when the root shrinks,
     * and h - oldh when it grows.
     */
    public int mHeightOffset;

    /**
     * Receives the result of showSoftInput calls.
     */
    public ResultReceiver inputShownReceiver;

    /**
     * Attached to AudioRecordLayout when its stub inflates. Start hides the input bar and begins
     * recording, finish sends the recorded length, and cancel discards the recording. Finish and
     * cancel both show the bar again.
     */
    public AudioRecordLayout.RecorderListener mAudioRecorderListener = new AudioRecordLayout.RecorderListener() {

        @Override
        public void onStart() {
            // When requestPermission returns false, the start is turned into a cancel so the bar
            // is restored and the presenter gets the cancel flag.
            if (!permissionChecker.requestPermission(Manifest.permission.RECORD_AUDIO, 1)) {
                ToastUtils.show("无录音权限");
                onCanceled(false);
                return;
            }
            if (isValid() && mPresenter != null) {
                binding.llChatInputBar.setVisibility(View.INVISIBLE);
                IMChatPresenterImpl presenter = mPresenter;
                presenter.startRecordingAudio();
            }
            // Recording also counts as typing, so the peer gets the same once-a-second typing
            // event.
            Message message = new Message();
            message.what = 8194;
            handler.sendMessage(message);
        }

        @Override
        public void onFinished(long milis) {
            MDLog.d("AudioRecorder", "callback onFinished");
            if (isValid()) {
                if (mPresenter == null) {
                    return;
                }
                binding.llChatInputBar.setVisibility(View.VISIBLE);
                IMChatPresenterImpl presenter = mPresenter;
                presenter.stopRecordAudio(false, milis);
            }
        }

        @Override
        public void onFakeStart() {
            SoundPlayer.getInstance().play(R.raw.ms_voice_stoped);
        }

        @Override
        public void onCanceled(boolean needReduce) {
            if (isValid()) {
                if (mPresenter == null) {
                    return;
                }
                binding.llChatInputBar.setVisibility(View.VISIBLE);
                IMChatPresenterImpl presenter = mPresenter;
                presenter.stopRecordAudio(true, 0);
            }
        }
    };

    /**
     * Created while the activity is being constructed, so it uses that thread's looper. Case 8193
     * resets the title after the peer stops typing; case 8194 limits outgoing typing events.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message == null) {
                return true;
            }
            switch (message.what) {
                case 8193:
                    String cleanToken = message.obj != null ? message.obj.toString() : "";
                    // Each onRemoteWriting issues a fresh token, so only the delayed message from
                    // the latest notice resets the title. Example: notices at 0 s and 2 s post
                    // resets at 3 s and 5 s; the 3 s one carries a stale token and is ignored.
                    if (StringUtils.equalsNonNull(remoteWritingCleanToken, cleanToken)) {
                        setTitleInfo(false);
                    }
                    break;
                case 8194:
                    // Anything within 1000 ms of the last sent event is dropped; the timestamp is
                    // updated only when an event is actually sent.
                    if (System.currentTimeMillis() - lastSendWritingTime <= 1 * 1000) {
                        return true;
                    }
                    if (mPresenter != null) {
                        lastSendWritingTime = System.currentTimeMillis();
                        mPresenter.sendWritingEvent();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Token carried by the latest peer-typing reset message.
     */
    public String remoteWritingCleanToken;

    @Override
    public void onUserInfoUpdate(UserEntity user) {
        if (user == null) {
            return;
        }
        if (!user.isUserStatusValid()) {
            onRemoteLogoff(user);
            return;
        }
        toUser = user;
        setTitleInfo(false);
        setFollowStatus();
        setIntimacyLayout();
        freshIntimacyInfo(toUser.getIntimacy());
    }

    @Override
    public void freshIntimacyInfo(float intimacy) {
        if (toUser == null) {
            return;
        }
        toUser.setIntimacy(intimacy);
        if (RelationUtils.isMineGuard(toUser.getGuardType())) {
            binding.intimacyPg.setIntimacy(toUser.getIntimacy());
        } else if (intimacy > 0) {
            // The first positive intimacy switches the title bar from online status to the
            // intimacy layout.
            if (!isShowIntimacy) {
                setIntimacyLayout();
            }
            binding.titleBar.tvChatSubTitle.setText(String.format(Locale.CHINESE, ResourceUtils.getString(R.string.chat_sub_title_intimacy, ChatAnimUtils.formatIntimacy(toUser.getIntimacy()))));
        }
    }

    @Override
    public void onRemoteWriting() {
        setTitleInfo(true);
        Message message = new Message();
        message.what = 8193;
        // A new random token makes every earlier pending reset stale; the reset fires 3000 ms
        // after this notice.
        remoteWritingCleanToken = UUID.randomUUID().toString();
        message.obj = remoteWritingCleanToken;
        handler.sendMessageDelayed(message, 3000L);
    }

    /**
     * Shows the typing text, or the peer's nickname when not typing; with no peer user yet, the
     * title is left unchanged.
     */
    private void setTitleInfo(boolean remoteWriting) {
        if (remoteWriting) {
            binding.titleBar.tvCenterTitle.setText(getString(R.string.chat_remote_wirting));
        } else {
            if (toUser == null) {
                return;
            }
            binding.titleBar.tvCenterTitle.setText(toUser.getNickName());
        }
    }

    @Override
    public void scrollToChatPageBottom(boolean smoothScroll) {
        if (mPresenter != null && mPresenter.getMessageCount() > 0) {
            ThreadUtils.postDelayed(TAG, () -> {
                if (smoothScroll) {
                    binding.rvChatMessages.smoothScrollToPosition(0);
                } else {
                    binding.rvChatMessages.scrollToPosition(0);
                }
            }, 100);
        }
    }

    @Override
    public void onNewMessage(PhotonIMMessage message) {
        // Any incoming message clears a typing indicator still on the title.
        setTitleInfo(false);
        // The list follows new messages only when the newest one is on screen or auto-scroll is
        // on; otherwise the unread badge appears until the user scrolls down.
        if (isLatestMessageVisible() || autoScrollToNewMsgPos) {
            scrollToChatPageBottom(true);
            binding.tvUnread.setVisibility(View.GONE);
        } else {
            hasUnreadMessage = true;
            binding.tvUnread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaded(boolean hasNoMore) {
        binding.refreshLayout.setRefreshing(false);
        // Once there is no more history, pull-to-refresh is disabled so it cannot be triggered
        // again.
        if (hasNoMore) {
            binding.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onSoftInputShown() {
        panelHandler.hide();
        setSoftInputResizeMode();
        binding.chatContentLayout.requestLayout();
    }

    @Override
    public void gotoRecharge() {
        // Built once with source "1" and reused on later calls.
        if (rechargeGuideDialog == null) {
            rechargeGuideDialog = new RechargeGuideDialog(this);
            rechargeGuideDialog.setSource("1");
        }
        rechargeGuideDialog.show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later reads, including the delayed panel runnable, see the new extras.
        setIntent(intent);
        // 如果userId改变
        String uid = getIntent().getStringExtra(KEY_USER_INFO);
        // The chat is rebuilt only for a different peer; the same peer keeps its state, but the
        // panel index is still applied.
        if (!TextUtils.equals(userId, uid)) {
            userId = uid;
            // 重新初始化
            initData();
        }
        showDefaultPanel();
    }

    /**
     * Becomes true once the peer has positive intimacy and is not reset anywhere in this class.
     */
    public boolean isShowIntimacy = false;

    /**
     * Official accounts are skipped entirely. For other users, a guard relation shows the intimacy
     * progress view, and the title bar shows either the intimacy icon or the online status.
     */
    private void setIntimacyLayout() {
        if (toUser != null && !toUser.isOfficalAccount()) {
            if (RelationUtils.isMineGuard(toUser.getGuardType())) {
                if (binding.intimacyPg.getVisibility() != View.VISIBLE) {
                    binding.intimacyPg.show();
                }
            } else {
                if (binding.intimacyPg.getVisibility() != View.GONE) {
                    binding.intimacyPg.hide();
                }
                if (toUser.getIntimacy() > 0) {
                    isShowIntimacy = true;
                }
            }

            if (!isShowIntimacy) {
                binding.titleBar.viewOnlineStatus.setVisibility(View.VISIBLE);
                binding.titleBar.ivIntimacy.setVisibility(View.GONE);
                freshOnlineStatus();
            } else {
                binding.titleBar.viewOnlineStatus.setVisibility(View.GONE);
                binding.titleBar.ivIntimacy.setVisibility(View.VISIBLE);
                binding.titleBar.llChatSubTitle.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * An online peer shows "online · distance" with a green dot; an offline peer hides the
     * subtitle row.
     */
    private void freshOnlineStatus() {
        if (toUser == null) {
            return;
        }
        StringBuffer stringBuilder = new StringBuffer();
        if (toUser.getIsOnline() > 0) {
            // A StringBuffer named stringBuilder; the local shadows no field.
            stringBuilder.append(getString(R.string.user_online)).append(" · ").append(toUser.getDistance());
            binding.titleBar.viewOnlineStatus.setBackgroundResource(R.drawable.bg_im_user_status_green);
            binding.titleBar.tvChatSubTitle.setText(stringBuilder.toString());
            binding.titleBar.llChatSubTitle.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.llChatSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Built once for non-official users. An exception while building the avatar URL is printed,
     * and the dialog is still shown without that data.
     */
    public void showIntimacyGuideDialog() {
        if (toUser != null && !toUser.isOfficalAccount()) {
            if (intimacyGuideDialog == null) {
                intimacyGuideDialog = new IntimacyGuideDialog(this);
                try {
                    intimacyGuideDialog.setData(ImageLoaderHelper.generateRealUrlByString(true, toUser.getAvatarId()), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!intimacyGuideDialog.isShowing()) {
                intimacyGuideDialog.show();
            }
        }

    }

    @Override
    public void onGuardStatusChanged(int guardStatus) {
        if (toUser != null) {
            toUser.setGuardType(guardStatus);
            setIntimacyLayout();
        }
    }

    @Override
    public void onRelationTypeChanged(int relationType) {
        toUser.setRelation(relationType);
        setFollowStatus();
    }

    /**
     * Followed peers get "已关注" with the red icon; everyone else gets "关注" with the black icon. The
     * button is made visible in both cases.
     */
    private void setFollowStatus() {
        if (RelationUtils.isAttention(toUser.getRelation())) {
            binding.titleBar.tvFollowStatus.setText("已关注");
            binding.titleBar.tvFollowStatus.setTextColor(ResourceUtils.getColor(R.color.common_text_A4));
            binding.titleBar.ivFollowStatus.setImageResource(R.mipmap.icon_chat_follow_red);
        } else {
            binding.titleBar.tvFollowStatus.setText("关注");
            binding.titleBar.tvFollowStatus.setTextColor(ResourceUtils.getColor(R.color.common_text_pink));
            binding.titleBar.ivFollowStatus.setImageResource(R.mipmap.icon_chat_follow_black);
        }
        binding.titleBar.llFollowStatus.setVisibility(View.VISIBLE);
    }

    public UserEntity toUser;

    /**
     * 点击Emote 按钮处理事件
     */
    public void showEmotionPanel() {
        // Acts as a toggle. Pan mode is set first so the keyboard going away is not read as the
        // layout growing back. If the panel was inactive it is switched in while the input keeps
        // focus, otherwise every input is closed.
        ChatEmotionPanel panel = (ChatEmotionPanel) panelHandler.getPanel(8193);
        setSoftInputPanMode();
        if (!panel.isActive()) {
            panelHandler.switchPanel(8193);
            hideInputMethod(false);
            scrollToChatPageBottom(false);
        } else {
            hideAllInputMethod();
        }
        onInputMethodShowed();
    }

    @Override
    public void showVoiceRewardReminder() {
        // Built once, closable by touch outside or back, and not shown a second time while already
        // visible.
        if (voiceRewardReminder == null) {
            voiceRewardReminder = new CommonDialog(this);
            CommonDialogParam param = new CommonDialogParam(null, getString(R.string.voice_reward_reminder_title), getString(R.string.voice_reward_reminder_content), null);
            param.confirmStr = getString(R.string.common_know);
            voiceRewardReminder.setDialogParam(param);
            voiceRewardReminder.setCanceledOnTouchOutside(true);
            voiceRewardReminder.setCancelable(true);
        }
        if (!voiceRewardReminder.isShowing()) {
            voiceRewardReminder.show();
        }
    }

    /**
     * Set by showGiftPanel; onResume refreshes its balance and onDestroy releases it.
     */
    public ChatGiftPanel giftChatItem;

    public FollowStatusDialog changeFollowStatusDialog;

    /**
     * Clicks wired in initListener are dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_chat_emotion:
                //表情菜单
                showEmotionPanel();
                break;
            case R.id.ll_chat_bottom_tools_photo:
                selectPicture();
                break;
            case R.id.ll_chat_bottom_tools_audio:
                //语音菜单
                showAudioPanel();
                break;
            case R.id.ll_chat_bottom_tools_gift://礼物
                showGiftPanel(null, null);
                break;
            case R.id.ll_follow_status:
                toggleFollowStatus();
                break;
            case R.id.tv_unread://切换到底部
                scrollToChatPageBottom(true);
                break;
            case R.id.vp_voice_reward:
                showVoiceRewardReminder();
                break;
            case R.id.intimacyPg:
                showIntimacyGuideDialog();
                break;
            case R.id.tv_center_title:
            case R.id.ll_chat_sub_title:
                if (toUser != null) {
                    if (toUser.getIntimacy() > 0) {
                        showIntimacyGuideDialog();
                    }
                }
                break;
            case R.id.btn_chat_send_text://发送文字消息
                // Whitespace-only input is not sent; the field is just emptied, which also hides
                // the send button through the watcher.
                String message = binding.etChatInput.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    binding.etChatInput.setText("");
                    return;
                }
                mPresenter.sendTextMessage(message);
                // Clearing the field fires the watcher, which hides the send button.
                binding.etChatInput.getText().clear();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the gift player, the gift panel and the intimacy progress view once the page is
        // destroyed.
        super.onDestroy();
        if (chatGiftPlayer != null) {
            chatGiftPlayer.onDestroy();
        }
        if (giftChatItem != null) {
            giftChatItem.onDestroy();
        }
        if (binding.intimacyPg != null) {
            binding.intimacyPg.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pending typing and title messages and every runnable posted under TAG or the reward tag
        // are dropped, so none run after the page closes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ThreadUtils.cancelAllRunnables(TAG);
        ThreadUtils.cancelAllRunnables(RewardProgressView.REWARD_PROGRESS_TAG);
        if (toUser != null) {
            // Non-empty input is stored as the draft untrimmed. Empty input deletes a draft only
            // if one was loaded at start, and when both are empty nothing is written.
            if (!StringUtils.isEmpty(binding.etChatInput.getText().toString())) {
                PhotonIMDatabase.getInstance().updateSessionDraft(1, toUser.getUserId(), binding.etChatInput.getText().toString());
            } else if (!StringUtils.isEmpty(draftText)) {
                PhotonIMDatabase.getInstance().deleteSessionDraft(1, toUser.getUserId());
            }
        }
    }

    @Override
    public void showRealManReminder() {
        // Built once, with its image chosen by the current account's gender. If already showing,
        // it is dismissed and shown again; confirming opens the authentication screen.
        if (realmanReminder == null) {
            realmanReminder = new CommonDialog2(this);
            String imageUrl;
            if (AccountHelper.getAccountManager().getCurrentUser().isMale()) {
                imageUrl = "https://static.example/w/u/others/2020/06/09/1591709025434-home_male.png";
            } else {
                imageUrl = "https://static.example/w/u/others/2020/06/09/1591709025489-home_femal.png";
            }
            CommonDialogParam param = new CommonDialogParam(imageUrl, getString(R.string.chat_realman_reminder_title), getString(R.string.chat_realman_reminder_content), null);
            param.confirmStr = getString(R.string.authenticity_confirm);
            param.cancelStr = getString(R.string.chat_realman_reminder_cancel);
            param.onClickListener = v -> {
                ActivityNavigator.startAuthActivity(this);
            };
            realmanReminder.setDialogParam(param);
        } else if (realmanReminder.isShowing()) {
            realmanReminder.dismiss();
        }
        realmanReminder.show();
    }

    /**
     * Request code used by the audio panel's permission request; onPermissionGranted answers it by
     * switching to the audio panel.
     */
    public static final int PERMISSION_REQ_AUDIO = 1006;

    /**
     * Created on first use so that panels and the reward view share one checker reporting to this
     * activity.
     */
    public PermissionChecker getPermissionChecker() {
        if (permissionChecker == null) {
            permissionChecker = new PermissionChecker(activity, this);
        }
        return permissionChecker;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Once the microphone is granted, the audio panel that triggered the request is
            // opened.
            case PERMISSION_REQ_AUDIO:
                panelHandler.switchPanel(8194);
                break;
        }
    }

    public void onPermissionCanceled(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public ChatPanelItem getChatPanelItemByType(int itemType) {
        ChatPanelItem chatPanelItem = null;
        switch (itemType) {
            case 8193:
                chatPanelItem = new ChatEmotionPanel();
                chatPanelItem.setActiveIcon(R.mipmap.icon_chat_emote_normal);
                chatPanelItem.setDisActivtIcon(R.mipmap.icon_chat_emote_normal);
                chatPanelItem.setTabButton(binding.ivChatEmotion);
                chatPanelItem.setStubProxy(mEmoteInputProxy);
                break;
            case 8194:
                chatPanelItem = new ChatAudioPanel(() -> getPermissionChecker().requestPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_AUDIO));
                chatPanelItem.setStubProxy(mAudioInputProxy);
                break;
            case 8195:
                chatPanelItem = new ChatGiftPanel(this);
                break;
        }
        if (chatPanelItem != null) {
            chatPanelItem.setCallback(this);
        }
        return chatPanelItem;
    }

    public ChatPanelHandler getPanelHandler() {
        return panelHandler;
    }

    @Override
    public int getPanelHeight(int panelType) {
        // Panels take the last measured keyboard height with a floor. Example: a recorded 300
        // below MIN_KEYBOARD_HEIGHT is raised to that minimum; panelType is not used.
        int panelHeight = softKeyboardHeight;
        if (panelHeight < ChatConstants.MIN_KEYBOARD_HEIGHT) {
            panelHeight = ChatConstants.MIN_KEYBOARD_HEIGHT;
        }
        return panelHeight;
    }

    public String getChatId() {
        // Returns an empty string until the presenter has a peer user.
        if (mPresenter != null && mPresenter.getToUser() != null) {
            return mPresenter.getToUser().getUserId();
        }
        return "";
    }

    public void showAudioPanel() {
        // Same toggle as showEmotionPanel, applied to the audio panel type 8194.
        ChatAudioPanel panel = (ChatAudioPanel) panelHandler.getPanel(8194);
        setSoftInputPanMode();
        if (!panel.isActive()) {
            panelHandler.switchPanel(8194);
            hideInputMethod(false);
            scrollToChatPageBottom(false);
        } else {
            hideAllInputMethod();
        }
        onInputMethodShowed();
    }

    @Override
    public void updateUnReadBubble() {
        IMReceiveHelper.of().getTotalUnreadChatCount(integer -> {
            // The count callback may arrive off the UI thread, so the badge update is posted. An
            // empty formatted string hides the badge with INVISIBLE, which keeps its space in the
            // layout.
            ThreadUtils.post(() -> {
                String unreadNumStr = ChatAnimUtils.formatUnreadNum(integer, 3);
                if (!StringUtils.isEmpty(unreadNumStr)) {
                    binding.titleBar.tvUnreadCount.setText(unreadNumStr);
                    binding.titleBar.tvUnreadCount.setVisibility(View.VISIBLE);
                } else {
                    binding.titleBar.tvUnreadCount.setVisibility(View.INVISIBLE);
                }
            });
        });
    }


    private void toggleFollowStatus() {
        // When RelationUtils.canAttention is false, a confirm dialog built once is shown first;
        // otherwise the presenter toggles the follow state directly.
        if (!RelationUtils.canAttention(toUser.getRelation())) {
            if (changeFollowStatusDialog == null) {
                createChangeFollowStatusDialog();
            }
            changeFollowStatusDialog.show();
        } else {
            mPresenter.toggleFollowStatus();
        }
    }

    private void createChangeFollowStatusDialog() {
        if (changeFollowStatusDialog != null && changeFollowStatusDialog.isShowing()) {
            changeFollowStatusDialog.dismiss();
        }
        changeFollowStatusDialog = new FollowStatusDialog(this);
        // The title gets "他" for a male peer and "她" otherwise. Only the confirm button toggles
        // the follow state.
        String title = String.format(getString(R.string.follow_change_dialog_title), toUser.isMale() ? "他" : "她");
        CommonDialogParam param = new CommonDialogParam(null, title, "取消关注后，主动搭讪者将收取金币", "暂不", "确认取消", null, v -> {
            mPresenter.toggleFollowStatus();
        }, null, null, null);
        param.imageResId = R.mipmap.icon_follow_cancel_dialog;
        changeFollowStatusDialog.setDialogParam(param);
    }

    public void showGiftPanel(String pickId, String channel) {
        // The gift panel is stored so onResume and onDestroy can reach it. A non-empty pickId
        // updates its recipient and channel.
        giftChatItem = (ChatGiftPanel) panelHandler.getPanel(8195);
        panelHandler.switchPanel(8195);
        if (StringUtils.isNotEmpty(pickId)) {
            giftChatItem.updateMember(pickId, channel);
        }
        setSoftInputPanMode();
        hideInputMethod(true);
        onInputMethodShowed();
        // If the switch closed the gift panel instead of opening it, everything is closed so no
        // panel space is left behind.
        if (!panelHandler.isIndexPanelShow(8195)) {
            hideAllInputMethod();
        }
    }

    @Override
    public void showGiftPanel() {
        showGiftPanel(null, null);
    }

    @Override
    public void playGiftEffect(@NonNull GiftEntity giftEntity, int count) {
        // Built on first use on the gift animation view; later calls reuse it.
        if (chatGiftPlayer == null) {
            chatGiftPlayer = new ChatGiftPlayerImpl(findViewById(R.id.gift_show_anim));
        }
        chatGiftPlayer.play(giftEntity, count);
    }

    @Override
    public void onVoiceRewardProgressUpdate(ProgressRewardEntity data) {
        // Updates arrive animated, and only while the reward view is on screen.
        if (binding.vpVoiceReward.getVisibility() == View.VISIBLE) {
            binding.vpVoiceReward.setProgress(data, true);
        }
    }

    @Override
    public void showVoiceRewardProgress(boolean show) {
        if (show) {
            // When shown, an unfinished round seeds the view without animation. With the
            // microphone already granted, the audio panel also opens, unless a panel was requested
            // by the intent.
            ProgressRewardEntity entity = mPresenter.getVoiceRewardProgress();
            if (entity != null && !entity.isCurrRoundFinished()) {
                binding.vpVoiceReward.setProgress(entity, false);
            }
            if (getPermissionChecker().checkPermission(new String[]{Manifest.permission.RECORD_AUDIO})) {
                if (!isDefaultPanelShowing) {
                    showAudioPanel();
                }
            }
        }
        // The view slides horizontally by 65. On show it becomes visible when the animation starts
        // and shakes 3 times, 2 s after it ends; on hide it is set GONE at the end.
        ChatAnimUtils.execHorizontalTransAnim(binding.vpVoiceReward, show, 65, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    binding.vpVoiceReward.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    ThreadUtils.postDelayed(TAG, () -> binding.vpVoiceReward.shakeRedPacket(3, 100), 2 * 1000);
                } else {
                    binding.vpVoiceReward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * startSEL must lie within the new text, which holds for the draft length and both delete
     * rebuilds.
     */
    private void setTextKeepSelection(String txt, int startSEL) {
        binding.etChatInput.setText(txt);
        binding.etChatInput.setSelection(startSEL);
    }


    @Override
    public void gotoImagePreview(List<PhotonIMMessage> messageList) {
        // The preview opens at index 0 of the given message list.
        ActivityNavigator.startIMImagePreviewActivity(this, messageList, 0);
    }

    private void selectPicture() {
        PictureSelectHelper.showPictureSelector(activity, 2, new PictureSelectCallback<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first selected item is used.
                LocalMedia localMedia = result.get(0);
                if (localMedia == null) {
                    return;
                }
                String path;
                // Cropped but uncompressed uses the crop path, and compressed uses the compress
                // path whether or not it was cropped. Everything else uses the original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // not compressed
                    path = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // compressed or need cropped and compressed.
                    path = localMedia.getCompressPath();
                } else {
                    // the path is original
                    path = localMedia.getPath();
                }

                String imagePath = path;
                ImageSpamChecker.isSpamImage(path, new ImageSpamChecker.Callback() {

                    @Override
                    public void onResult(boolean isSpamImg) {
                        // The checker's callback is moved to the UI thread before touching the
                        // presenter or showing a dialog.
                        ThreadUtils.post(() -> {
                            if (!isSpamImg) {
                                //发送图片
                                if (mPresenter != null) {
                                    mPresenter.sendImageMessage(imagePath);
                                }
                            } else {
                                DialogUtils.makeSingleButtonDialog(activity, "系统检测到您发送的内容违法平台用户协议", "确定", null).show();
                            }
                        });
                    }

                    // If the spam check fails, the image is still sent.
                    @Override
                    public void onFail(String errMsg) {
                        ThreadUtils.post(() -> {
                            //发送图片
                            if (mPresenter != null) {
                                mPresenter.sendImageMessage(imagePath);
                            }
                        });
                    }

                });
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
