/*
 * Runs an in-app gift panel for one scene: it gets the gift list from CacheManager or from a
 * GiftPresenter, moves package tabs into their own list, turns tabs and gifts into panel items,
 * and slides the panel in or out. Cache freshness is judged from a per-scene timestamp in the
 * current user's key-value store, compared with the server TTL held in giftData. A send goes
 * through sendGiftInternal, which checks the request and then either runs a goto action or hands
 * off to the subclass's sendGiftRequest. Results come back through onSendGiftSuccess and
 * onSendGiftFail, which refresh the balance, token, package counts and cache. Red-dot state for
 * tabs, gifts and the panel operation is kept as version numbers in that same store.
 */
package app.gift.panel2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.bean.CommonGetGiftResult;
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;
import com.pelrotia.moremo.biz.gift.bean.GiftReceiver;
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.device.NetworkUtils;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.session.AppSession;
import app.codec3.AppUtils;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.client.core.feature.gift.CacheManager;
import app.client.core.feature.gift.GiftRedDotUtils;
import app.gift.category.PanelActionListener;
import app.gift.presenter.GiftPresenter;
import app.gift.presenter.GiftSender;
import app.gift.panel.GiftRepeatManager;
import gift.panel.GiftPanelAdapter;
import gift.model.GiftItem;
import gift.model.GiftInfo;
import gift.model.GiftTab;
import app.gift.host.CompactReceiverViewHolder;
import app.gift.host.GiftBalancePanel;
import app.wallet.WalletManager;
import app.navigation.AppNavigator;
import app.navigation.action.ActionFactory;
import app.util3.ResourceUtils;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 礼物面板控制器基类。
 * 
 * 职责：礼物面板的打开/关闭、礼物列表加载与缓存、礼物发送、红点管理。
 * 
 * 缓存策略：
 *   • key_last_get_gift_list_v3_time + sceneId — 最后获取礼物列表的时间戳
 *   • 缓存 TTL 由服务端下发（giftData.getCacheTTL()，单位秒）
 *   • 缓存有效时直接展示缓存（showCachedGiftList），否则重新请求（loadGiftList）
 * 
 * 核心流程：
 *   loadGiftList() → applyGiftList() → fillGiftPanelData() → showPanel()
 *   sendGiftRequest() → onSendGiftSuccess() → updateAfterSendGift()（更新余额）
 */
public abstract class BaseGiftPanel<T extends PanelActionListener> implements GiftSender.SendGiftCallback<GiftItem>, V3GiftPanel.GiftPanelListener, GiftBalancePanel.RechargeListener {
    /**
     * Scene key used for cache entries, key-value-store keys, the {SCENE_ID} placeholder and
     * stats. It stays null unless a constructor that takes sceneId, or setSceneId, sets it.
     */
    public String sceneId;
    /**
     * When true, onSendGiftSuccess also toasts a non-empty error message from the send result.
     */
    public boolean isFromMK = false;
    public Context context;
    public V3GiftPanel giftPanel;
    public GiftBalancePanel bottomConsole;
    public CompactReceiverViewHolder topConsole;
    /**
     * One list of panel items per package tab. It is rebuilt in fillGiftPanelData and again after
     * a package gift runs out in updateAfterSendGift.
     */
    public List<List<BaseItem<?>>> packageItems = new ArrayList<>();//礼物包数据（包裹）
    /**
     * One list of panel items per regular tab, in the same order as giftData.getGiftList().
     */
    public List<List<BaseItem<?>>> giftItems = new ArrayList<>();
    /**
     * May be null. A null receiver only lets gifts of type 1 or 2 through sendGiftInternal.
     */
    public GiftReceiver giftReceiver;
    /**
     * Created lazily by the first loadGiftList, reused by later calls, and released in onDestroy.
     */
    public GiftPresenter giftListLoader;
    public T eventListener;
    /**
     * Makes the next showGiftPanel skip the cache. showGiftPanel resets it to false as soon as it
     * starts a network load.
     */
    public boolean forceRefresh;
    /**
     * One-shot flag. While set, the next showPanel call neither shows nor animates anything and
     * clears the flag.
     */
    public boolean skipNextAnimation = false; //跳过本次动画
    /**
     * The last list passed to applyGiftList. Null makes isGiftCacheExpired report expired.
     * getFirstPackageTab, getTabIdByGift and updatePacketGiftRemain dereference it directly, so
     * applyGiftList must have run before they are called.
     */
    public GiftInfo giftData;
    public String pendingTag;

    public BaseGiftPanel(ViewStub viewStub, Context context) {
        // The inflated stub must be a V3GiftPanel, or the cast throws ClassCastException. This
        // path leaves sceneId null.
        this((V3GiftPanel) viewStub.inflate(), context);
    }

    public BaseGiftPanel(V3GiftPanel giftPanel, Context context, String sceneId) {
        this.sceneId = sceneId;
        initView(giftPanel, context);
    }

    public BaseGiftPanel(V3GiftPanel giftPanel, Context context, String sceneId, int type) {
        this.sceneId = sceneId;
        initView(giftPanel, context);
    }

    public BaseGiftPanel(V3GiftPanel giftPanel, Context context) {
        initView(giftPanel, context);
    }

    /**
     * View.isShown is true only when this view and all its ancestors are visible and attached.
     * isGiftPanelShow checks only the panel's own visibility.
     */
    public boolean isShow() {
        return giftPanel.isShown();
    }

    /***********************联网更新礼物列表******************************/

    /**
     * @return 请求礼物列表时传给服务端的类型
     */
    public abstract String getListType();

    /**
     * Loads only when the cache is expired. Unlike reloadIfExpired, it leaves skipNextAnimation
     * alone, so the panel slides in once the load completes.
     */
    public void refreshDataInNeeded() {
        if (isGiftCacheExpired()) {
            loadGiftList();
        }
    }

    /**
     * Success and failure both end in showPanel, so the panel opens even when the request fails,
     * showing whatever data was applied before. On success the result is put into CacheManager
     * before it is applied.
     */
    public void loadGiftList() {
        if (giftListLoader == null) {
            giftListLoader = new GiftPresenter(new GiftPresenter.GiftListListener() {
                @Override
                public void onGetV3GiftListSuccess(GiftInfo mGiftCategoryInfo) {
                    CacheManager.getInstance().addV3Cache(sceneId, mGiftCategoryInfo);
                    applyGiftList(mGiftCategoryInfo);
                    showPanel();
                }

                @Override
                public void onGetGiftListFail(String errMsg) {
                    showGiftListError(errMsg);
                    showPanel();
                }
            });
        }
        giftListLoader.getV3GiftList(sceneId, getListType());
    }

    public void applyGiftList(GiftInfo giftInfo) {
        // A null list, such as an empty cache read by showCachedGiftList, leaves every field and
        // view unchanged.
        if (giftInfo == null) return;

        giftData = giftInfo;
        // Must run before toPanelTabs so that package tabs are already moved out of the gift list.
        // initPanelData then rebuilds the tabs before fillGiftPanelData fills their items.
        extractPackageGifts(giftInfo);
        initPanelData(toPanelTabs(giftData.getGiftList()), toPanelTabs(giftData.getPackageGiftList()), this);
        fillGiftPanelData(giftInfo);
        updateRedDots(giftInfo);
        upDateBalance(giftInfo.getBalance());
    }

    public void showGiftListError(String errMsg) {
        // Null or empty messages produce no toast.
        if (!StringUtils.isEmpty(errMsg)) {
            ToastUtils.show(errMsg);
        }
    }

    public void showPanel() {
        // reloadIfExpired sets this flag before loading, so the panel is neither re-shown nor
        // re-animated when the reload returns.
        if (skipNextAnimation) {
            skipNextAnimation = false;
            return;
        }
        Animation slideIn = AnimationUtils.loadAnimation(giftPanel.getContext(), R.anim.slide_in_from_bottom);
        slideIn.setDuration(400L);
        giftPanel.clearAnimation();
        giftPanel.startAnimation(slideIn);
        giftPanel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(giftPanel, View.VISIBLE);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (eventListener != null) {
                    eventListener.onPanelVisibilityChange(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Example: with a TTL of 300 and a stored time 200,000 ms ago, the gap is 200,000, which is
     * not above 300,000, so the cache is still valid. At 301,000 ms it is expired. Math.abs treats
     * a clock set backwards as elapsed time too.
     */
    public final boolean isGiftCacheExpired() {
        if (giftData == null) { //空的时候，缓存过期，也需要自动刷新
            return true;
        }
        long lastRequestTime = AppSession.getCurrentUserKVStore().getLong(
                "key_last_get_gift_list_v3_time" + sceneId, 0L);
        // A stored value of 0 means no request time was ever recorded for this scene.
        if (lastRequestTime == 0) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long gap = Math.abs(currentTime - lastRequestTime);
        //时间间隔大于缓存时间，同步本地数据
        return gap > giftData.getCacheTTL() * 1000L;
    }

    /**
     * Reached from onTabChanged for tab -1. The flag is set before loading, so whichever callback
     * fires, its showPanel is swallowed.
     */
    public final void reloadIfExpired() {
        if (isGiftCacheExpired()) {
            skipNextAnimation = true;//刷新时不重复播放面板动画
            loadGiftList();
        }
    }

    @Override
    public void onTaskFinish() {
    }


    /***********************初始化礼物面板视图和数据，处理礼物面板事件******************************/


    public void checkPackageTabRedDot() {
    }

    /**
     * 隐藏礼物面板
     */
    public void hideGiftPanel() {
        //礼物面板处于显示时
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            // The visibility check stops a repeated hide from replaying the slide-out.
            hidePanelAnimated();
        }
    }

    public boolean isGiftPanelShow() {
        return giftPanel != null && giftPanel.getVisibility() == View.VISIBLE;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setIsFromMK(boolean fromMk) {
        this.isFromMK = fromMk;
    }

    public void setEventListener(T eventListener) {
        this.eventListener = eventListener;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * 初始化礼物面板数据
     */
    public void initPanelData(List<V3GiftPanel.GiftTabData> original, List<V3GiftPanel.GiftTabData> pkg, V3GiftPanel.GiftPanelListener onTabChangeListener) {
        // Rebuilds the tabs with their red dots. The send listener is registered again on each
        // call and routes count-based sends from the panel through sendGiftDirect.
        giftPanel.reInit(original, pkg, onTabChangeListener);
        giftPanel.setOnSendGiftListener((gift, num) -> sendGiftDirect(gift, num));
    }

    public void fillGiftPanelData(GiftInfo categoryInfo) {
        List<GiftTab> categoryList = categoryInfo.getGiftList();
        // With no regular tabs it returns early, leaving giftItems, packageItems and the panel
        // untouched even if package tabs exist.
        if (CollectionUtils.isEmpty(categoryList)) {
            return;
        }
        giftItems = new ArrayList<>();
        // Keyed by tab id. A package tab whose id equals a regular tab's id overwrites that tab's
        // items.
        SparseArray<List<BaseItem<?>>> tabData = new SparseArray<>();
        for (GiftTab category : categoryList) {
            List<BaseItem<?>> list = toGiftItems(category.getList());
            giftItems.add(list);
            tabData.put(category.getId(), list);
        }
        // This list is non-null here: extractPackageGifts always sets it when the gift list is
        // non-empty, and an empty gift list already returned above.
        List<GiftTab> packageList = categoryInfo.getPackageGiftList();
        if (packageItems == null) {
            return;
        }
        packageItems = new ArrayList<>();
        for (GiftTab category : packageList) {
            List<BaseItem<?>> list = toGiftItems(category.getList());
            packageItems.add(list);
            tabData.put(category.getId(), list);
        }
        giftPanel.fillGiftData(tabData);
        giftPanel.setAllData(categoryInfo);
    }

    /**
     * 显示缓存列表
     */
    public void showCachedGiftList() {
        // If nothing is cached, applyGiftList changes nothing, but the panel is still shown with
        // its current data.
        GiftInfo cacheGiftList = CacheManager.getInstance().getV3Cache(sceneId);
        applyGiftList(cacheGiftList);
        showPanel();
    }

    /**
     * 初始化礼物面板视图 addConsoleViews
     */
    public final void initView(V3GiftPanel giftPanel, Context context) {
        // Runs from every constructor, so the console views are attached as soon as the object
        // exists.
        this.context = context;
        this.giftPanel = giftPanel;
        goAddConsoleViews();
    }

    /**
     * 创建礼物面板头视图和底部视图,并添加到gift_panel上
     */
    public void goAddConsoleViews() {
        // The top console goes in at index 0 so it sits above the panel's own children, and the
        // bottom console is appended last. A subclass can return null from either create method to
        // leave that part out.
        View topConsoleView = createTopConsole();
        if (topConsoleView != null) {
            giftPanel.addView(topConsoleView, 0);
        }
        View bottomConsoleView = createBottomConsole();
        if (bottomConsoleView != null) {
            giftPanel.addView(bottomConsoleView);
        }
    }

    /**
     * 创建礼物面板头视图
     */
    public View createTopConsole() {
        // The row is inflated with no parent, so it is only attached later by goAddConsoleViews.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_top_console_v3, null);
        topConsole = new CompactReceiverViewHolder(view, this::onReceiverClick);
        return view;
    }

    /**
     * 创建礼物面板底部视图
     */
    public View createBottomConsole() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_default_bottom_console, null);
        bottomConsole = new GiftBalancePanel(this, view);
        return view;
    }

    private void onReceiverClick(View view) {
        // The click is reported to VdsAgent first, then receiver selection is handed to the
        // listener if one is set.
        VdsAgent.lambdaOnClick(view);
        if (eventListener != null) {
            eventListener.selectGiftReceiver();
        }
    }

    /**
     * Releases only the presenter. The static cache and the key-value-store entries are kept.
     */
    public void onDestroy() {
        if (giftListLoader != null) {
            giftListLoader.onDestroy();
        }
    }

    public void hidePanelAnimated() {
        // The listener reports false to eventListener when the slide-out ends. The panel is set to
        // GONE right after the animation starts.
        Animation slideOut = AnimationUtils.loadAnimation(giftPanel.getContext(), R.anim.slide_out_to_bottom);
        slideOut.setDuration(400L);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (eventListener != null) {
                    eventListener.onPanelVisibilityChange(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        giftPanel.clearAnimation();
        giftPanel.startAnimation(slideOut);
        giftPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(giftPanel, View.GONE);
    }

    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    @Override
    public void toRecharge(long balance) {
        // The tree holds no coin home screen (startCoinHomeActivity opens nothing): 充值 opens the coin recharge dialog.
        AppNavigator.startCoinRechargeDialog((FragmentActivity) context, "gift_panel", null, "gift_panel");
    }

    /******************************礼物面板事件监听******************************/

    @Override
    public void onItemClick(BaseItem<?> item, View view, BaseViewHolder holder, V3GiftPanel.GiftTabData tabData) {
        // Items that are not GiftPanelAdapter are ignored. A tap sends a single gift right away,
        // after recording the tab it was tapped in on the gift.
        if (!(item instanceof GiftPanelAdapter)) {
            return;
        }
        GiftPanelAdapter giftItem = (GiftPanelAdapter) item;
        giftItem.getGift().setPanelTabId(tabData.getId());
        sendGiftInternal(giftItem.getGift(), 1, giftItem);
        // Runs after the send attempt, even when sendGiftInternal refused to send.
        onGiftItemSelected(giftItem.getGift(), tabData);
    }

    /**
     * Hook that subclasses can override. It does nothing here.
     */
    public void onGiftItemSelected(GiftItem giftItem, V3GiftPanel.GiftTabData tabData) {

    }

    @Override
    public boolean onLongClick(BaseItem<?> item, View view, BaseViewHolder holder) {
        return false;
    }

    @Override
    public void onTabChanged(V3GiftPanel.GiftTabHolder holder) {
        // Tab id -1 is the id that updateAfterSendGift uses when filling package data. Switching
        // to it reloads an expired list without replaying the slide-in. Any tab switch clears that
        // tab's red dot for this scene.
        if (holder.getTabId() == -1) {
            reloadIfExpired();
            giftPanel.setTabRedDotVisiable(-1, sceneId, false);
        } else {
            giftPanel.setTabRedDotVisiable(holder.getTabId(), sceneId, false);
        }
        if (bottomConsole != null) {
            bottomConsole.setCurrentPage(holder.getCurrentPage(), holder.getPageCount());
        }
        StasticsUtils.track("giftpanel_tab_show", new GIOParams().put("tab", String.valueOf(holder.getTabId())));
    }

    @Override
    public void onTabPageChanged(V3GiftPanel.GiftTabHolder holder, int newPage) {
        // Page changes reported by tabs other than the current one do not move the bottom page
        // indicator.
        if (holder.getTabId() == giftPanel.getCurrentTabId() && bottomConsole != null) {
            bottomConsole.setCurrentPage(newPage, holder.getPageCount());
        }
    }

    /**********************礼物列表数据解析******************************/

    /**
     * 提取礼包数据
     */
    public final void extractPackageGifts(GiftInfo giftInfo) {
        // Example: gift tabs [A(isPackage 0), B(isPackage 1)] with packageGiftList [C] become
        // giftList [A] and packageGiftList [B, C]. The GiftInfo is changed in place, and running
        // it again gives the same result because B is no longer in the gift list.
        if (CollectionUtils.isEmpty(giftInfo.getGiftList())) {
            return;
        }
        List<GiftTab> packageGifts = new ArrayList<>();
        for (GiftTab tab : giftInfo.getGiftList()) {
            if (tab.getIsPackage() == 1) {
                packageGifts.add(tab);
            }
        }
        if (!CollectionUtils.isEmpty(giftInfo.getPackageGiftList())) {
            packageGifts.addAll(giftInfo.getPackageGiftList());
        }
        giftInfo.setPackageGiftList(packageGifts);
        // Removal uses GiftTab equality against the tabs just collected.
        giftInfo.getGiftList().removeAll(packageGifts);
    }

    @Nullable
    public String replacePlaceholders(String url) {
        // A null or empty url is returned as is. Example: "p?s={SCENE_ID}&n={_NET_}" becomes
        // "p?s=<sceneId>&n=NETWORK_TYPE_MOBILE" when the network type is null. {FR} becomes the
        // current user id only for an API login, and an empty string otherwise.
        return !StringUtils.isEmpty(url) ?
                url
                        .replace("{SCENE_ID}", ResourceUtils.checkValue(sceneId))
                        .replace("{FR}", AppSession.getAccountManager().isAPILogin() ? AppSession.getAccountManager().getCurrentUserId() : "")
                        .replace("{_NET_}", NetworkUtils.getNetWorkType() == null ? "NETWORK_TYPE_MOBILE" : NetworkUtils.getNetWorkType())
                : url;
    }

    /**
     * Null input gives an empty list. Otherwise there is one item per bean, in order, each built
     * by toGiftItem so that subclasses can change the item type.
     */
    public List<BaseItem<?>> toGiftItems(List<? extends GiftItem> beanList) {
        List<BaseItem<?>> itemList = new ArrayList<>();
        if (beanList == null) {
            return new ArrayList<>();
        }
        for (GiftItem bean : beanList) {
            BaseItem<?> item = toGiftItem(bean);
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * 转化礼物为礼物面板的条目类型，子类可重写该方法
     */
    @NonNull
    public GiftPanelAdapter toGiftItem(GiftItem gift) {
        return new GiftPanelAdapter(gift);
    }

    /**
     * Every tab becomes GiftTabData with its red-dot state. Package tabs get the package
     * empty-state layout, and other tabs get the regular empty view.
     */
    public List<V3GiftPanel.GiftTabData> toPanelTabs(List<GiftTab> fromList) {
        List<V3GiftPanel.GiftTabData> toList = new ArrayList<>();
        if (fromList != null) {
            for (GiftTab from : fromList) {
                boolean showRedPoint = isTabRedDotVisible(from);
                if (from.getIsPackage() == 1) {
                    toList.add(new V3GiftPanel.GiftTabData(from.getId(), from.getName(), showRedPoint, R.layout.layout_gift_package_empty));
                } else {
                    toList.add(new V3GiftPanel.GiftTabData(from.getId(), from.getName(), showRedPoint, R.layout.layout_gift_panel_empty_view));
                }
            }
        }
        return toList;
    }

    /**
     * Expiry is judged from giftData, not from the cache entry. Before any list has been applied
     * giftData is null, so this returns false and the first showGiftPanel always loads from the
     * network.
     */
    public boolean hasCachedGiftList() {
        GiftInfo cache = CacheManager.getInstance().getV3Cache(sceneId);
        return cache != null && cache.getGiftList() != null && !CollectionUtils.isEmpty(cache.getGiftList()) && !isGiftCacheExpired();
    }

    /*****************************礼物发送逻辑******************************/

    private void sendGiftDirect(GiftItem gift, int collcet) {
        // With no selected item, refreshItemIfOperationShown still clears the one-shot flag but
        // has no adapter item to refresh.
        sendGiftInternal(gift, collcet, null);
    }

    /**
     * 发送礼物
     */
    public final void sendGiftInternal(GiftItem gift, int collect, BaseItem<?> seletedItem) {
        // The checks run in this order: network, receiver (types 1 and 2 need none), count floor
        // (0 or -3 becomes 1), then the canSendGift hook. Only after all of them pass is the
        // operation flag cleared.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.errormsg_network_unfind);
            return;
        }
        if (gift.getType() != 1 && gift.getType() != 2 && giftReceiver == null) {
            ToastUtils.show("请选择收礼人");
            return;
        }
        if (collect < 1) {
            collect = 1;
        }
        if (!canSendGift(gift)) {
            return;
        }
        refreshItemIfOperationShown(gift, seletedItem);
        // Type 1 sends nothing. It runs the gift's goto string as an action after filling in the
        // placeholders.
        if (gift.getType() == 1) {
            ActionFactory.action(replacePlaceholders(gift.getGotoStr()), context).execute();
        } else {
            sendGiftWithCount(gift, collect);
        }
    }

    public final void refreshItemIfOperationShown(GiftItem gift, BaseItem<?> seletedItem) {
        // One-shot flag set by updateGiftRedDots or updatePackageRedDot. The first send of that
        // gift clears it and redraws the tapped item.
        boolean isShow = AppSession.getCurrentUserKVStore().getBoolean("key_last_get_gift_package_operation_show" + gift.getId(), false);
        if (isShow) {
            AppSession.getCurrentUserKVStore().put("key_last_get_gift_package_operation_show" + gift.getId(), false);
            if (giftPanel != null && seletedItem instanceof GiftPanelAdapter) {
                giftPanel.refreshGiftAdapter((GiftPanelAdapter) seletedItem);
            }
        }
    }

    /**
     * Hook that lets a subclass veto a send. The default allows every gift.
     */
    public boolean canSendGift(GiftItem gift) {
        return true;
    }

    /**
     * 按数量发送礼物
     */
    public final void sendGiftWithCount(GiftItem collectGift, int collect) {
        // Each send carries a panelClickToken made from the current time in milliseconds.
        Map<String, Object> mapExt = new HashMap<>(1);
        //添加面板点击标识
        mapExt.put("panelClickToken", String.valueOf(System.currentTimeMillis()));
        //数量超过1，走多个礼物发送
        if (collect > 1) {
            // sendMultipleGifts does nothing in this class, so counts above 1 are sent only if a
            // subclass overrides it.
            sendMultipleGifts(collectGift, collect, mapExt);
        } else {
            // 发送单次礼物请求
            sendGiftRequest(collectGift, mapExt);
        }
    }

    public void sendMultipleGifts(GiftItem collectGift, int collect, Map<String, Object> mapExt) {

    }

    /**
     * Issues the actual request. Results are handled by onSendGiftSuccess and onSendGiftFail,
     * which this class implements from GiftSender.SendGiftCallback.
     */
    public abstract void sendGiftRequest(GiftItem gift, Map<String, Object> mapExt);

    @Override
    public void onSendGiftSuccess(GiftItem gift, CommonSendGiftResult ret, Map<String, Object> mapExt) {
        // The stats report runs first, then balance, token and package state are updated, and the
        // MK toast comes last.
        reportSendGift(ret, gift);
        updateAfterSendGift(ret, gift, mapExt);
        if (isFromMK && !StringUtils.isEmpty(ret.getErrMsg())) {
            ToastUtils.show(ret.getErrMsg());
        }
    }

    /**
     * 礼物发送日志，重写有定制统计需求
     */
    public void reportSendGift(CommonSendGiftResult ret, GiftItem gift) {
        HashMap<String, String> map = buildGiftStatParams(gift);
        // Scenes "101" and "102" write is_package again with the value taken from the gift. The
        // map is then passed to GiftRepeatManager under the gift id.
        if (!StringUtils.isEmpty(sceneId) && (sceneId.equals("101") || sceneId.equals("102"))) {
            map.put("is_package", String.valueOf(gift.getIsPackage()));
        }
        GiftRepeatManager.getInstance().startRepeatOverRunnable(gift.getId(), map);
    }

    public HashMap<String, String> buildGiftStatParams(GiftItem gift) {
        // remote_id is left out when no receiver is set. category is the sceneId, which may be
        // null.
        HashMap<String, String> map = new HashMap<>();
        if (giftReceiver != null) {
            map.put("remote_id", giftReceiver.getId());
        }
        map.put("is_package", String.valueOf(gift.getIsPackage()));
        map.put("gift_id", gift.getId());
        map.put("category", sceneId);
        return map;
    }

    /**
     * 发送请求成功后调用
     */
    public void updateAfterSendGift(CommonSendGiftResult ret, GiftItem gift, Map<String, Object> mapExt) {
        // Balance and token are updated after every success. The package branch runs only for
        // package gifts while a panel exists.
        upDateBalance((long) ret.getBalance());
        upDateToken(ret.getToken());
        // 发送的是礼包礼物时会做的处理
        if (giftPanel != null && gift.getIsPackage() == 1) {
            //礼包数量为0，在礼包中删除这个礼物
            if (ret.getPackageRemain() == 0) {
                if (giftData != null && giftData.getPackageGiftList() != null) {
                    List<GiftItem> packageGifts = getFirstPackageGifts();
                    if (packageGifts != null) {
                        packageGifts.remove(gift);
                        List<List<BaseItem<?>>> newPackageItems = new ArrayList<>();
                        GiftTab firstPackageTab = getFirstPackageTab();
                        if (firstPackageTab != null) {
                            // packageItems gets one entry per package tab, each converted from the
                            // first package tab's remaining gifts. Only entry 0 is pushed to the
                            // panel under tab id -1.
                            for (int i = 0; i < giftData.getPackageGiftList().size(); i++) {
                                List<BaseItem<?>> gitems = toGiftItems(packageGifts);
                                newPackageItems.add(gitems);
                            }
                        }
                        packageItems = newPackageItems;
                        if (packageGifts.size() > 0) {
                            giftPanel.fillGiftData(-1, packageItems.get(0));
                        } else//礼包已空，显示空数据
                        {
                            // The gift was just removed, so unless its id also appears in another
                            // tab, getTabIdByGift returns -1, the package tab's id.
                            giftPanel.clearGiftData(getTabIdByGift(gift.getId()));
                        }
                    }
                }
            }
            //更新剩余数量
            else {
                // With packages left, the label and remaining count are updated on the gift object
                // in place, and only its tab is redrawn.
                gift.getmPackage().setLabel(ret.getLabel());
                gift.getmPackage().setRemain(ret.getPackageRemain());
                giftPanel.refreshGiftAdapter(getTabIdByGift(gift.getId()));
            }
            // The V3 cache is cleared and this scene's entry is re-added from giftData, so a later
            // showCachedGiftList shows the updated counts.
            CacheManager.getInstance().clearV3Cache();
            CacheManager.getInstance().addV3Cache(sceneId, giftData);
        }
    }

    /**
     * Only the first package tab is considered. The result is null when there is no package tab,
     * and giftData must be non-null.
     */
    public final List<GiftItem> getFirstPackageGifts() {
        GiftTab firstPackageTab = getFirstPackageTab();
        return firstPackageTab == null ? null : firstPackageTab.getList();
    }

    public final GiftTab getFirstPackageTab() {
        List<GiftTab> packageList = giftData.getPackageGiftList();
        return CollectionUtils.isEmpty(packageList) ? null : packageList.get(0);
    }

    /**
     * Regular tabs are searched before package tabs and the first id match wins. The result is -1
     * when no tab holds the gift.
     */
    public int getTabIdByGift(String giftId) {
        List<GiftTab> giftsCategory = giftData.getGiftList();
        if (giftsCategory != null) {
            for (int i = 0; i < giftsCategory.size(); i++) {
                GiftTab c = giftsCategory.get(i);
                List<GiftItem> gifts = c.getList();
                if (gifts != null) {
                    for (int j = 0; j < gifts.size(); j++) {
                        GiftItem gift = gifts.get(j);
                        if (StringUtils.equalsNonNull(gift.getId(), giftId)) {
                            return c.getId();
                        }
                    }
                }
            }
        }

        List<GiftTab> packageGiftsCategory = giftData.getPackageGiftList();
        if (packageGiftsCategory != null) {
            for (int i = 0; i < packageGiftsCategory.size(); i++) {
                GiftTab c = packageGiftsCategory.get(i);
                List<GiftItem> gifts = c.getList();
                if (gifts != null) {
                    for (int j = 0; j < gifts.size(); j++) {
                        GiftItem gift = gifts.get(j);
                        if (StringUtils.equalsNonNull(gift.getId(), giftId)) {
                            return c.getId();
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Updates the wallet, giftData (when present) and the bottom console together, so all three
     * show the same balance.
     */
    public void upDateBalance(long newBalance) {
        WalletManager.getInstance().updateBalance(newBalance);
        if (giftData != null) {
            giftData.setBalance(newBalance);
        }
        if (bottomConsole != null) {
            bottomConsole.upDateBalance(newBalance);
        }
    }

    /**
     * The token is stored per scene in CacheManager and also on giftData, when present.
     */
    public void upDateToken(String token) {
        CacheManager.getInstance().updateToken(token, sceneId);
        if (giftData != null) {
            giftData.setToken(token);
        }
    }

    public void setGiftReceiver(GiftReceiver giftReceiver) {
        // Hides the relay progress only when the receiver changes from one non-empty id to a
        // different id. Keeping the same id, or a null on either side, leaves it showing.
        if (this.giftReceiver != null && giftReceiver != null) {
            if (!StringUtils.isEmpty(this.giftReceiver.getId())
                    && !this.giftReceiver.getId().equals(giftReceiver.getId())) {
                if (giftPanel != null) {
                    giftPanel.hideRelayProgress();//取消连送信息
                }
            }
        }
        this.giftReceiver = giftReceiver;
        if (topConsole != null) {
            topConsole.setGiftReceiver(giftReceiver);
        }
    }

    /**
     * 显示礼物面板：缓存有效时直接展示，否则重新请求
     */
    public void showGiftPanel(GiftReceiver giftReceiver) {
        // The receiver is set before loading so that sends made once the panel opens use it.
        setGiftReceiver(giftReceiver);
        if (hasCachedGiftList() && !forceRefresh) {
            showCachedGiftList();
        } else {
            forceRefresh = false;
            loadGiftList();
        }
    }

    public void updateRedDots(GiftInfo giftInfo) {
        // When operations are present, advanceRedDot updates the panel-level dot. Package and
        // per-gift flags are refreshed in either case.
        if (giftInfo.getOperations() != null) {
            advanceRedDot(giftInfo);
            if (topConsole != null) {
                giftInfo.getOperations();
            }
        } else {
            clearOperationRedDot();
        }
        updatePackageRedDot(giftInfo);
        updateGiftRedDots(giftInfo);
    }

    public final boolean isTabRedDotVisible(GiftTab giftTab) {
        // A package tab shows a dot if its global version is newer than the stored one, if the
        // package red-point counter is above 0, or if GiftRedDotUtils flags the scene. Example for
        // a regular tab: version 5 against stored 3 shows the dot, and against stored 5 it does
        // not.
        if (giftTab.getIsPackage() == 1) {
            boolean showRedPoint = giftTab.getGlobalVersion() > AppSession.getCurrentUserKVStore().getLong(String.format(Locale.getDefault(), "gp_tab_red_dot_%d", giftTab.getId()), 0)
                    ||AppSession.getCurrentUserKVStore().getInt("key_gift_tab_package_red_point") > 0
            || GiftRedDotUtils.isNeedNotifyPanel(AppUtils.getSafeNum(sceneId));
            return showRedPoint;
        } else {
            boolean showRedPoint = giftTab.getVersion() > AppSession.getCurrentUserKVStore().getLong(String.format(Locale.getDefault(), "gp_tab_red_dot_%s_%d", sceneId, giftTab.getId()), 0);
            return showRedPoint;
        }
    }

    /**
     * 检查是否有新的礼物操作按钮活动，根据服务端下发的版本号，判断下是否显示红点
     */
    public final void updateGiftRedDots(GiftInfo giftInfo) {
        // Example: a gift with version 7 and stored version 4 stores 7 and sets the one-shot show
        // flag. A later load with version 7 changes nothing. Gifts with version 0 or below are
        // skipped.
        List<GiftTab> giftTabList = giftInfo.getGiftList();
        if (giftTabList == null || giftTabList.size() == 0) {
            return;
        }
        for (GiftTab giftTab : giftTabList) {
            List<GiftItem> gifts = giftTab.getList();
            if (gifts == null || gifts.isEmpty()) {
                continue;
            }
            for (GiftItem gift : gifts) {
                long version = gift.getVersion();
                if (version <= 0) {
                    continue;
                }
                if (version > AppSession.getCurrentUserKVStore().getLong("KEY_GIFT_OPERATION_LAST_RED_DOT_VERSION" + gift.getId(), 0)) {
                    AppSession.getCurrentUserKVStore().put("KEY_GIFT_OPERATION_LAST_RED_DOT_VERSION" + gift.getId(), version);
                    AppSession.getCurrentUserKVStore().put("key_last_get_gift_package_operation_show" + gift.getId(), true);
                }
            }
        }
    }

    /**
     * 检查是否有新的礼物操作按钮活动，根据服务端下发的版本号，判断下是否显示红点
     */
    public final void updatePackageRedDot(GiftInfo giftInfo) {
        // Same version check as updateGiftRedDots, but only for gifts in the first package tab.
        MDLog.i("mm_gift", "checkPackageOperationRedDot");
        List<GiftTab> packageGiftList = giftInfo.getPackageGiftList();
        if (packageGiftList == null || packageGiftList.size() == 0) {
            return;
        }
        List<GiftItem> packageGifts = packageGiftList.get(0).getList();
        if (packageGifts == null) {
            return;
        }
        for (GiftItem gift : packageGifts) {
            MDLog.i("mm_gift", "----gift.getId():" + gift.getId());
            long version = gift.getVersion();
            if (version <= 0) {
                continue;
            }
            if (version > AppSession.getCurrentUserKVStore().getLong("KEY_GIFT_OPERATION_LAST_RED_DOT_VERSION" + gift.getId(), 0)) {
                AppSession.getCurrentUserKVStore().put("KEY_GIFT_OPERATION_LAST_RED_DOT_VERSION" + gift.getId(), version);
                AppSession.getCurrentUserKVStore().put("key_last_get_gift_package_operation_show" + gift.getId(), true);
            }
        }
    }

    /**
     * 检查是否有新的礼物面板操作按钮活动，根据服务端下发的版本号，判断下是否显示红点
     */
    public final void advanceRedDot(GiftInfo giftInfo) {
        // Tracked per scene. A newer reddot version stores that version and sets the show flag,
        // and a missing operation clears the flag. Example: version 3 against a last version of 2
        // stores 3 and the flag stays true on later loads of version 3.
        long lastShowVersion = AppSession.getCurrentUserKVStore().getLong("key_gift_panel_operation_last_red_dot_version" + sceneId, 0L);
        GiftInfo.ChargeOperation operation = giftInfo.getOperations().getOperation();
        if (operation != null) {
            long version = operation.getReddotVersion();
            if (version > lastShowVersion) {
                AppSession.getCurrentUserKVStore().put("key_gift_panel_operation_last_red_dot_version" + sceneId, version);
                AppSession.getCurrentUserKVStore().put("key_gift_panel_operation_last_red_dot_show" + sceneId, true);
            }
        } else {
            AppSession.getCurrentUserKVStore().put("key_gift_panel_operation_last_red_dot_show" + sceneId, false);
        }
        // The stored flag, not this load's comparison, decides between showPanelRedDot and
        // hidePanelRedDot.
        boolean operationShow = AppSession.getCurrentUserKVStore().getBoolean("key_gift_panel_operation_last_red_dot_show" + sceneId, false);
        if (operationShow) {
            showPanelRedDot();
        } else {
            hidePanelRedDot();
        }
    }

    public final void showPanelRedDot() {
    }

    public final void clearOperationRedDot() {
    }

    public final void hidePanelRedDot() {
    }

    /**
     * Copies the remaining count from the given gift onto the gift with the same id in the first
     * package tab, stopping at the first match. giftData must be non-null.
     */
    public void updatePacketGiftRemain(GiftItem gift) {
        List<GiftTab> packageGiftsCategory = giftData.getPackageGiftList();
        if (packageGiftsCategory == null || packageGiftsCategory.size() == 0) {
            return;
        }
        if (packageGiftsCategory.get(0) == null) {
            return;
        }
        List<GiftItem> packageGifts = packageGiftsCategory.get(0).getList();
        if (packageGifts == null) {
            return;
        }
        for (GiftItem packageGift : packageGifts) {
            if (TextUtils.equals(packageGift.getId(), gift.getId())) {
                GiftItem.GiftPackage listedPackage = packageGift.getmPackage();
                GiftItem.GiftPackage giftPackage = gift.getmPackage();
                if (listedPackage != null && giftPackage != null) {
                    listedPackage.setRemain(giftPackage.getRemain());
                }
                return;
            }
        }
    }

    /**
     * Hook for subclasses. It runs first on every failure, before any parsing.
     */
    public void handleSendGiftFail(int code, String message) {

    }

    @Override
    public void onSendGiftFail(int code, String message, String jsonStr, Map<String, Object> mapExt) {
        // The error body's "data" object is parsed to refresh balance and token. Any exception
        // raised there, including one from a null parse result, is caught and logged.
        handleSendGiftFail(code, message);
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(jsonStr);
            String json = obj.optString("data");
            CommonGetGiftResult ret = JsonUtils.fromJson(json, CommonGetGiftResult.class);
            upDateBalance((long) ret.getBalance());
            upDateToken(ret.getToken());
        } catch (Exception e) {
            MDLog.printErrStackTrace("COMMON", e);
        }
    }

    /**
     * Static, so the cache can be cleared without a panel instance.
     */
    public static void clearGiftListCache() {
        CacheManager.getInstance().clearV3Cache();
    }
}
