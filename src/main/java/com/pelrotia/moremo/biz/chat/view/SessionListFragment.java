/*
 * Hosts the chat session list and acts as the view side of its presenter: the presenter supplies
 * the RecyclerView adapter and is told about scrolling, resume and load-more, while the fragment
 * answers with navigation, dialogs and the range of visible rows. Deleting a session goes straight
 * from the choice dialog to PhotonIMDatabase, without passing through the presenter. On each page
 * resume the presenter is notified, and the first resume of this instance also starts an async
 * check for the new-registration reminder dialog. Unread bubbles can be dragged onto dragView only
 * when AppSession.isDebug() is true, and a finished drag asks the presenter to ignore that unread.
 */
package com.pelrotia.moremo.biz.chat.view;

import android.app.Activity;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BaseMVPFragment;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatSessionListContract$View;
import com.pelrotia.moremo.biz.chat.presenter.SessionListPresenterImpl;
import com.pelrotia.moremo.databinding.FragmentSessionListBinding;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller;

import app.util3.StringUtils;
import app.session.AppSession;
import app.dialog.multichoice.MultiChoiceDialog;
import app.samecity.UserUtils;
import app.navigation.AppNavigator;
import app.util5.AsyncExecutor;
import app.util3.ResourceUtils;
import app.util3.StatusBarUtils;
import app.device.executor.ThreadUtils;

import kotlin.Unit;

public class SessionListFragment extends BaseMVPFragment<FragmentSessionListBinding, SessionListPresenterImpl>
        implements IMChatSessionListContract$View {
    private MultiChoiceDialog sessionDeleteDialog;
    private boolean isRegisterReminderJudged;
    private CommonDialog newRegDialog;

    @Override
    public boolean isVisiable(){
        return isVisiable;
    }
    
    @Override
    public void gotoChatPage(String sessionId, int chatType) {
        AppNavigator.startChatActivity(getActivity(), chatType, sessionId, -1, "1");
    }


    /**
     * Returns the first and last visible adapter positions, or null when the layout manager is not
     * a LinearLayoutManager. With an empty list both positions are RecyclerView.NO_POSITION (-1).
     */
    @Override
    public Pair<Integer, Integer> getItemRangeOnWindow() {
        RecyclerView.LayoutManager layoutManager = mBinding.rvSessionList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            Pair<Integer,Integer> result = new Pair<>(llm.findFirstVisibleItemPosition(),
                    llm.findLastVisibleItemPosition());
            return result;
        }
        return null;
    }

    @Override
    public Activity getPageContext() {
        return getActivity();
    }

    @Override
    public void gotoGroupProfilePage(String groupID) {
        AppNavigator.startFamilyInfoActivity(getActivity(),groupID);
    }

    @Override
    public void gotoUserProfilePage(String userID) {
        AppNavigator.startProfileActivity(getActivity(),userID);
    }

    @Override
    public void initData() {
        mPresenter.freshHeader();
    }

    @Override
    public void initListener() {
        // dragView receives touches handed over in onUnReadBubbleDraging and reports the session
        // and anchor view here once the drag ends.
        mBinding.dragView.setOnFinishListener((sessionID,view)->{
            onDragFinish(sessionID,view);
        });
    }

    private void onDragFinish(String sessionID, View anchor) {
        // The tag is the Integer that onUnReadBubbleDraging stored on the bubble layout; a view
        // without a tag is ignored, and a tag of any other type would throw ClassCastException
        // here.
        Integer sessionType = (Integer) anchor.getTag();
        if (sessionType != null){
            MDLog.d(getTag(),"delete unread at "+sessionType);
            mPresenter.ignoreSessionUnread(sessionType);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The header bar height is the action bar height plus the status bar height, e.g. 144 px +
        // 72 px = 216 px.
        mBinding.dragView.initHeaderBar(ResourceUtils.getDimensionPixelSize(R.dimen.actionbar_height) + StatusBarUtils.getStatusBarHeight(getActivity()));
        initListview();
    }

    /**
     * The flag is per fragment instance, so only the first onPageResume runs the check, and it is
     * set before the async call so a quick second resume cannot start another one.
     */
    private void dealRegReminder() {
        if (isRegisterReminderJudged){
            return;
        }
        isRegisterReminderJudged = true;
        // isNewReminderShow runs on the executor, and its Boolean result is passed to
        // showNewRegDialogIfNeeded.
        AsyncExecutor.asyncDo(()->UserUtils.isNewReminderShow(),this::showNewRegDialogIfNeeded);
    }

    /**
     * Runs with the result of UserUtils.isNewReminderShow(). The dialog is marked as shown only
     * after show(), so a failure before that point, or a result that comes back once the fragment
     * has left its activity or the activity is finishing, lets a later fragment instance try again.
     */
    private void showNewRegDialogIfNeeded(Boolean isNeedShown) throws java.lang.Exception {
        if (isNeedShown && isAdded() && !getActivity().isFinishing()){
            initNewRegDialog();
            // initNewRegDialog builds the dialog only once, so a dialog still on screen from an
            // earlier call is dismissed before being shown again.
            if (newRegDialog.isShowing()){
                newRegDialog.dismiss();
            }
            newRegDialog.show();
            UserUtils.markNewReminderShown();
        }
    }

    private void loadHistorySessions() {
        mPresenter.loadHistoryChatSession(true);
    }

    @Override
    public void onLoadMoreFinish() {
        mBinding.rvSessionList.setLoadMoreComplete();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        if (mPresenter != null){
            mPresenter.onPageResume();
        }
        dealRegReminder();
    }

    private void initListview() {
        // With no item animator, adapter changes are applied to the rows without the default
        // change animations.
        mBinding.rvSessionList.setItemAnimator(null);
        mBinding.rvSessionList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        mBinding.rvSessionList.setAdapter(mPresenter.getSessionAdapter());
        // The list calls this when it wants older sessions; onLoadMoreFinish later ends that
        // load-more state.
        mBinding.rvSessionList.setOnLoadMoreListener(()->{
            loadHistorySessions();
        });

        mBinding.rvSessionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //若是当前处在idle状态，说明此时此刻，用户可以看到的就只有这些数据了；
                    mPresenter.onSessionListScroll(true);
                }else {
                    mPresenter.onSessionListScroll(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes runnables that were posted to ThreadUtils under the presenter's tag, so none of
        // them runs after this fragment is destroyed.
        ThreadUtils.cancelAllRunnables(SessionListPresenterImpl.TAG);
    }

    @Override
    public void scrollToPosi(int posi) {
        mBinding.rvSessionList.smoothScrollToPosition(posi);
    }

    @Override
    public void showDeleteSessionDialog(String sessionID, int sessionType) {
        // An empty session id shows nothing.
        if (StringUtils.isEmpty(sessionID)){
            return;
        }
        // The dialog and its two choices are created once; adding the choices on every call would
        // append duplicates to the reused dialog.
        if (sessionDeleteDialog == null){
            sessionDeleteDialog = new MultiChoiceDialog(getActivity());
            sessionDeleteDialog.addChoice("删除对话");
            sessionDeleteDialog.addChoice("删除对话及聊天记录",
                    ResourceUtils.getColor(R.color.common_text_red));
        }
        // The listener is replaced on every call so that the callback captures the session id and
        // type of the row that opened it.
        sessionDeleteDialog.setOnChoiceListener((index,anchorView)->{
            return onDeleteSessionConfirmed(sessionType,sessionID,index,anchorView);
        });
        sessionDeleteDialog.show();
        VdsAgent.showDialog(sessionDeleteDialog);
    }


    /**
     * Index 1 is the second choice, which also deletes the chat history. Any other index deletes
     * only the session. Returns null because the choice callback expects a Unit.
     */
    private Unit onDeleteSessionConfirmed(int chatType,String sessionID, Integer index, View anchorView) {
        boolean withChatHistories = (index == 1);
        // Index 0 removes only the session; index 1 also removes its chat history.
        PhotonIMDatabase.getInstance().deleteSession(chatType,sessionID,withChatHistories);
        sessionDeleteDialog.dismiss();
        return null;
    }

    @Override
    public void onUnReadBubbleDraging(View unreadBubbleLayout, MotionEvent event, int sessionPosi) {
        // Outside debug builds the drag gesture is ignored, so unread bubbles cannot be dragged.
        if (!AppSession.isDebug()) {
            return;
        }

        // The position stored here is the tag that onDragFinish reads back when the drag ends.
        unreadBubbleLayout.setTag(sessionPosi);
        mBinding.dragView.handoverTouch(unreadBubbleLayout,event);
    }

    private void initNewRegDialog() {
        // Built once and then reused; showNewRegDialogIfNeeded calls this before every show.
        if (newRegDialog != null){
            return;
        }
        newRegDialog = new CommonDialog(getActivity());
        CommonDialogParam param = new CommonDialogParam(null, ResourceUtils.getString(R.string.user_reg_new_dialog_title),
                null,null);
        param.imageUrl = "https://s.cdn.example/w/u/others/custom/mdd/image/bg_dialog_reminder_female_new.png";
        param.confirmStr = ResourceUtils.getString(R.string.user_reg_new_dialog_btn);
        newRegDialog.setDialogParam(param);
        // Neither back nor a tap outside closes it, so it is only left through its confirm button.
        newRegDialog.setCancelable(false);
        newRegDialog.setCanceledOnTouchOutside(false);
    }


}
