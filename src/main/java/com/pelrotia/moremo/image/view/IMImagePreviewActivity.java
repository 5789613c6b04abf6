/*
 * Shows IM image messages from a shared message cache in a swipeable pager, opening at the index
 * passed in the intent. It then looks up to ten earlier messages of type 3 in the local database
 * on a background thread and puts them in front of the list on the main thread. The activity and
 * the adapter share the one data list, and the adapter is rebound after each insert. If the cache
 * is empty, it shows an error toast and closes after 400 ms.
 */
package com.pelrotia.moremo.image.view;

import android.os.Bundle;
import android.view.View;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.activity.BaseSimpleActivity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.ActivityImagePreviewBinding;

import app.device.executor.HandlerHelper;
import toast.ToastUtils;
import app.session.util.CollectionUtils;
import app.chat.emotion.PhotonMessageCache;
import app.util5.AsyncExecutor;
import i.z.a.preview.PhotoPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class IMImagePreviewActivity extends BaseSimpleActivity<ActivityImagePreviewBinding> {
    
    private int                 position;
    public List<PhotonIMMessage> data;
    private       PhotoPagerAdapter adapter;
    private int  chatType;
    public static final String KEY_INIT_POSITION = "KEY_INIT_POSITION";
    public static final String KEY_IM_CHAT_TYPE = "KEY_IM_CHAT_TYPE";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Filled before super.onCreate, so data is already set for anything that call leads to.
        data = PhotonMessageCache.getInstance().getMessageList();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adapter stays null when the list was empty, because initViewPageAdapterData then never
        // built it.
        if (adapter != null) {
            adapter.clear();
        }
    }
    
    public PhotonIMMessage anchorMessage;
    
    @Override
    public void initData() {
        // Defaults are page 0 and chat type 1 when the intent carries no extras.
        position = getIntent().getIntExtra(KEY_INIT_POSITION, 0);
        chatType = getIntent().getIntExtra(KEY_IM_CHAT_TYPE, 1);
        if (CollectionUtils.isEmpty(data)) {
            ToastUtils.show(getString(R.string.chat_error_no_user));
            HandlerHelper.postDelayed(TAG, this::closePreview, 400);
        } else {
            initViewPageAdapterData();
            // The first message is the anchor: the history search starts from its time and id, and
            // the results go in front of it.
            anchorMessage = data.get(0);
            // Runs off the main thread, so the query result is handed back through
            // HandlerHelper.post before it touches any view.
            AsyncExecutor.asyncDo(this::loadHistoryMessages);
        }
    }
    
    private void closePreview() {
        finish();
    }
    
    // 按消息类型加载锚点消息之前的历史消息
    private void loadHistoryMessages() {
        // Arguments in order: chat type, peer, a one-element type list [3], 0, the anchor's time
        // and id, and a limit of 10.
        List<PhotonIMMessage> messageList =
                PhotonIMDatabase.getInstance()
                        .findMessageListByMsgType(chatType,
                                anchorMessage.chatWith,
                                Arrays.<Integer>asList(3),
                                0,
                                anchorMessage.time,
                                anchorMessage.id, 10);
        // An empty or null result leaves the pager untouched.
        if (!CollectionUtils.isEmpty(messageList)) {
            HandlerHelper.post(() -> prependMessages(messageList));
        }
    }
    
    @Override
    public void initEvent() {
        mBinding.toolBar.setOnLeftIconClickListener(this::onBackClicked);
    }
    
    private void onBackClicked(View v) {
        // Passes the click to VdsAgent before closing.
        VdsAgent.lambdaOnClick(v);
        finish();
    }
    
    
    private void initViewPageAdapterData() {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // The adapter's close callback finishes the activity.
        adapter = new PhotoPagerAdapter(IMImagePreviewActivity.this::onAdapterClose);
        adapter.bindData(data);
        mBinding.previewPager.setAdapter(adapter);
        mBinding.previewPager.setCurrentItem(position);
    }
    
    private void onAdapterClose() {
        finish();
    }
    
    @Override
    public void initView() {
        setTitle();
    }
    
    /**
     * Messages are put at the front, which moves every existing item up by messageList.size();
     * moving the pager by the same amount keeps the current image in view. Example: with 3 loaded,
     * item 2 becomes item 5.
     */
    private void prependMessages(List<PhotonIMMessage> messageList) {
        // Read before the insert, because the insert shifts every index.
        int current = mBinding.previewPager.getCurrentItem();
        data.addAll(0, messageList);
        // The same list object is rebound, so the notify that follows makes the adapter take up
        // the new size.
        adapter.bindData(data);
        adapter.notifyDataSetChanged();
        // currentItem指针后移loadMoreCount
        mBinding.previewPager.setCurrentItem(current + messageList.size(), false);
    }
    
    private void setTitle() {
        if (data == null) {
            return;
        }
    }
}
