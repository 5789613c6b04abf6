/*
 * An emoji input panel: a vertical layout inflated with a tab bar, a delete button and a grid list
 * of emotes. Three tabs (built-in emoji, hot and custom) swap the adapter's data, the grid's
 * column count and the decoration spacing in place. Clicking a built-in emoji inserts its
 * converted span into the target EditText and notifies the listener with flag 1, a hot emote
 * notifies with flag 2 and a custom one with flag 3. The delete button sends a DEL key to the
 * EditText. The panel starts hidden; show honours showEnabled, and model 1 hides the tab bar.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sunhapper.x.spedit.SpUtilKt;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.Emotion;
import com.pelrotia.moremo.biz.chat.widget.emotion.itemmodel.CollectEmoteItemModel;
import com.pelrotia.moremo.biz.chat.widget.emotion.itemmodel.IMItemEmojiModel;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.GridLayoutManagerWithSmoothScroller;

import app.chat.emotion.EmotionUtils;
import app.chat.widget.emotion.EmojiGridSpacing;
import chat.emote.hot.HotEmoteItem;
import app.list.decoration.GridSpacingDecoration;
import app.device.executor.ThreadUtils;
import app.device.task.TaskManager;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.ui.resource.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ResizableEmoteInputView extends LinearLayout implements View.OnClickListener {

    // 表情的尺寸
    public static final int emoteSize = DensityUtils.getPixels(41);
    // 一行两侧的边距
    public static final int horizontalPadding = DensityUtils.getPixels(15);
    public static final int itemSpacing = DensityUtils.getPixels(15);

    /**
     * Columns that fit the screen width minus both side paddings, each column taking one emote
     * plus one spacing; for example, a width of 1080, padding of 45, emote size of 123 and spacing
     * of 45 give (1080 - 90) / 168 = 5.
     */
    public static final int spanCount = (DensityUtils.getScreenWidth() - horizontalPadding * 2) / (emoteSize + itemSpacing);
    /**
     * Spreads the leftover width over the gaps between columns; continuing the example, (990 - 123
     * * 5) / 4 = 93. All of these sizes are computed once, when the class loads.
     */
    public static final int spanItemPadding = (DensityUtils.getScreenWidth() - horizontalPadding * 2 - emoteSize * spanCount) / (spanCount - 1);
    public static final int edgePadding = DensityUtils.getPixels(14.5f);
    public static final int hotSpanCount = 4;
    public static final int verticalSpacing = DensityUtils.getPixels(4.5f);
    /**
     * Width of one of the four hot-tab columns after the two edges and three gaps; for example, a
     * width of 1080, edgePadding of 44 and verticalSpacing of 14 give (1080 - 88 - 42) / 4 = 237.
     */
    public static final int smallItemWidth = (DensityUtils.getScreenWidth() - edgePadding * 2 - (hotSpanCount - 1) * verticalSpacing) / hotSpanCount;

    // 表情列表
    public EmotionRecyclerview recyclerView;
    // 表情adapter
    public ItemAdapter itemAdapter;
    public GridSpacingDecoration itemDecoration;
    public GridLayoutManagerWithSmoothScroller layoutManager;
    public EmojiGridSpacing verticalSpacingDecoration;

    public Context context;
    // 表情输入的目标输入框
    public EditText editText = null;

    public View rightButtonLayout = null;
    public View dynamicButton = null;
    public View hotButton = null;
    public View customButton = null;
    public View selectedTabView = null;
    public View tabBar = null;

    // 表情选中回调
    public OnEmoteSelectedListener emoteSelectedListener = null;

    public int emoteFlag = 1;

    /**
     * 是否显示表情面板
     */
    public boolean showEnabled = true;
    /**
     * When true, the next selectTab reloads the tab even if it is already selected; selectTab then
     * clears it.
     */
    public boolean skipSelectCheck = false;

    public ResizableEmoteInputView(Context context) {
        super(context);
        init(context);
    }

    public ResizableEmoteInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResizableEmoteInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;

        // The inflated children are attached to this view, so initViews must run after this call,
        // and initListeners must run after initViews because it uses the adapter and buttons
        // created there. Calling hide last makes the panel start GONE.
        inflate(getContext(), R.layout.layout_chat_emotionbar, this);
        initViews();
        initListeners();
        hide();
    }

    /**
     * Model 1 hides the tab bar, and any other value shows it; setModel applies the change at
     * once.
     */
    public int model = 1;

    public void setModel(int model) {
        this.model = model;
        updateTabBar();
    }

    public final void initListeners() {
        itemAdapter.setOnItemClickListener(this::onEmoteItemClick);
        // The adapter is attached here, after initViews has already filled it with the built-in
        // emoji list.
        recyclerView.setAdapter(itemAdapter);
        dynamicButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);
        customButton.setOnClickListener(this);
        rightButtonLayout.setOnClickListener(this);
    }

    /**
     * The item type decides the result: a built-in emoji's value is mapped back to its key and
     * sent through sendEmote, a hot item passes its data with flag 2, and a custom item passes its
     * data's string form with flag 3. Any other item type is ignored.
     */
    private void onEmoteItemClick(View v, BaseViewHolder holder, int position, BaseItem model) {
        if (model instanceof IMItemEmojiModel) {
            IMItemEmojiModel item = (IMItemEmojiModel) model;
            sendEmote(EmotionUtils.of().getEmojiKeyByValue(item.getEmojiValue()));
        } else if (model instanceof HotEmoteItem) {
            if (emoteSelectedListener != null) {
                HotEmoteItem item = (HotEmoteItem) model;
                emoteSelectedListener.onEmoteSelected(item.getData(), 2);
            }
        } else if (model instanceof CollectEmoteItemModel) {
            if (emoteSelectedListener != null) {
                CollectEmoteItemModel item = (CollectEmoteItemModel) model;
                emoteSelectedListener.onEmoteSelected(item.getData().toString(), 3);
            }
        }
    }

    public final void initViews() {
        rightButtonLayout = findViewById(R.id.emotionbar_layout_rightbtnlayout);
        tabBar = findViewById(R.id.emotionbar_layout_tabbar);
        dynamicButton = findViewById(R.id.img_dynamic_emote);
        hotButton = findViewById(R.id.emote_hot);
        customButton = findViewById(R.id.img_custom_emote);

        recyclerView = findViewById(R.id.emotion_panel_view);
        recyclerView.setHasFixedSize(true);
        itemAdapter = new ItemAdapter();
        // Both decorations are kept as fields so updateForTab can change their spacing in place
        // instead of adding new ones.
        itemDecoration = new GridSpacingDecoration(horizontalPadding, horizontalPadding, spanItemPadding);
        verticalSpacingDecoration = new EmojiGridSpacing(0, itemSpacing);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(verticalSpacingDecoration);
        recyclerView.setItemAnimator(null);

        itemAdapter.updateDataList(getDynamicModels());
        layoutManager = new GridLayoutManagerWithSmoothScroller(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // The built-in tab starts selected to match the data loaded above, so clicking it again is
        // ignored.
        dynamicButton.setSelected(true);
        selectedTabView = dynamicButton;
        rightButtonLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rightButtonLayout, View.VISIBLE);
        updateTabBar();
    }


    public final void updateTabBar() {
        if (model == 1) {
            tabBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabBar, View.GONE);
        } else {
            tabBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabBar, View.VISIBLE);
        }
    }


    /**
     * Builds one item for each non-empty emoji value, in the order EmotionUtils returns them; null
     * and empty values are skipped.
     */
    public static List<BaseItem<?>> getDynamicModels() {
        List<String> emoteItems = EmotionUtils.of().getAllEmojiValueList();
        List<BaseItem<?>> itemModels = new ArrayList<>();
        for (String s : emoteItems) {
            if (TextUtils.isEmpty(s)) continue;
            IMItemEmojiModel model = new IMItemEmojiModel(s);
            itemModels.add(model);
        }
        return itemModels;
    }

    public static List<BaseItem<?>> getCustomModels() {
        List<Emotion.EmotionItem> emoteItems = EmotionUtils.of().getCustomEmotion();
        List<BaseItem<?>> itemModels = new ArrayList<>();
        for (Emotion.EmotionItem s : emoteItems) {
            itemModels.add(new CollectEmoteItemModel(s));
        }
        return itemModels;
    }

    /**
     * The hot tab lists all custom emotes first, followed by every non-empty hot value.
     */
    public static List<BaseItem<?>> getHotModels() {
        List<BaseItem<?>> customModels = getCustomModels();
        List<String> emoteItems = EmotionUtils.of().getAllHotEmotionValueList();
        List<BaseItem<?>> itemModels = new ArrayList<>(customModels);
        // Without hot emotions in the app config the tab lists the custom ones alone.
        if (emoteItems == null) return itemModels;
        for (String s : emoteItems) {
            if (TextUtils.isEmpty(s)) continue;
            HotEmoteItem model = new HotEmoteItem(s);
            itemModels.add(model);
        }
        return itemModels;
    }


    public void hide() {
        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    public void show() {
        // While showEnabled is false, show has no effect, but hide still works.
        if (showEnabled) {
            setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this, View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public final void selectTab(View view) {
        // A repeat click on the selected tab is ignored unless skipSelectCheck is set.
        if (!skipSelectCheck && view == selectedTabView) return;
        if (selectedTabView != null) {
            selectedTabView.setSelected(false);
        }
        view.setSelected(true);
        selectedTabView = view;
        updateForTab(view);
        skipSelectCheck = false;
    }


    /**
     * The built-in tab uses the wide screen-derived spacing, spanCount columns and a visible
     * delete button. The hot and custom tabs use verticalSpacing in both directions, four columns
     * and no delete button. The data is cleared before each new list loads; a view that matches no
     * tab only changes the spacing.
     */
    public final void updateForTab(View tab) {
        if (tab == dynamicButton) {
            itemDecoration.updateSpanItemPadding(spanItemPadding);
            verticalSpacingDecoration.updateVerticalSpacing(itemSpacing);
            itemAdapter.clearData();
            itemAdapter.updateDataList(getDynamicModels());
            layoutManager.setSpanCount(spanCount);
            rightButtonLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rightButtonLayout, View.VISIBLE);
        } else {
            itemDecoration.updateSpanItemPadding(verticalSpacing);
            verticalSpacingDecoration.updateVerticalSpacing(verticalSpacing);
            if (tab == hotButton) {
                itemAdapter.clearData();
                itemAdapter.updateDataList(getHotModels());
                layoutManager.setSpanCount(hotSpanCount);
                rightButtonLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightButtonLayout, View.GONE);
            } else if (tab == customButton) {
                itemAdapter.clearData();
                itemAdapter.updateDataList(getCustomModels());
                layoutManager.setSpanCount(hotSpanCount);
                rightButtonLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightButtonLayout, View.GONE);
            }
        }
    }


    /**
     * 视图点击
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == null) return;
        switch (view.getId()) {
            case R.id.img_dynamic_emote:
            case R.id.emote_hot:
            case R.id.img_custom_emote:
                selectTab(view);
                break;
            case R.id.emotionbar_layout_rightbtnlayout:
                if (editText != null) {
                    // Focusing first makes the DEL key act at the EditText's cursor; only a
                    // key-down event is sent.
                    if (!editText.isFocused())
                        editText.requestFocus();
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any runnables and tasks registered under this view's tag, so none of them runs
        // after detach.
        ThreadUtils.cancelAllRunnables("ResizableEmoteInputView");
        TaskManager.cancleAllTasksByTag("ResizableEmoteInputView");
    }

    /**
     * 返回指定输出框
     */
    public EditText getEditText() {
        return editText;
    }

    public void setEditText(final EditText editText) {
        this.editText = editText;
    }

    public int getEmoteFlag() {
        return emoteFlag;
    }

    public void setEmoteFlag(int flag) {
        if (flag != emoteFlag) {
            emoteFlag = flag;
        }
    }

    public void setOnEmoteSelectedListener(OnEmoteSelectedListener l) {
        emoteSelectedListener = l;
    }

    public final void sendEmote(CharSequence emoteString) {
        if (editText != null) {
            // The key string is converted to a spannable and inserted into the EditText's text;
            // the listener is notified with flag 1 even when no EditText is set.
            SpUtilKt.insertSpannableString(editText.getText(), EmotionUtils.of().convert(emoteString.toString()));
        }
        if (emoteSelectedListener != null) {
            emoteSelectedListener.onEmoteSelected(emoteString, 1);
        }

    }

    /**
     * 表情面板点击事件接口
     */
    public interface OnEmoteSelectedListener {
        /**
         * The flag is 1 for a built-in emoji key, 2 for a hot emote's data and 3 for a custom
         * emote's data.
         */
        void onEmoteSelected(CharSequence emoteString, int flag);
    }

    public void setShowPreview(boolean show) {
    }
}
