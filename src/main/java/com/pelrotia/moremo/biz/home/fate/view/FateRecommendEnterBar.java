/*
 * Horizontal entry bar that slides in or out according to which entry the recommend cache
 * currently allows. resolveStatus checks the user entry first, then the online-signal entry, and
 * falls back to NONE. checkStatus acts only on a change: it closes a shown bar or schedules a show
 * for a hidden one. The end of every slide-out clears the bar, resolves the status again and
 * schedules a show. So a close while an entry is still allowed brings the bar back with fresh
 * content.
 */
package com.pelrotia.moremo.biz.home.fate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.mmstatistics.event.ExposureEvent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.LayoutFateRecommendEntryBinding;
import com.pelrotia.moremo.statistics.StasticsUtils;

import app.util2.AppUtils;
import app.gift.player.MessageUtils;
import app.fate.FateRecommendCache;
import app.util3.ResourceUtils;
import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import base.framework.module.session.view.adapter.EnterBarAdapter;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.device.executor.HandlerHelper;

import java.util.ArrayList;
import java.util.List;

public class FateRecommendEnterBar extends FrameLayout {

    /**
     * The val of each constant is sent as the "status" extra of the exposure event, with 0 for
     * NONE.
     */
    public enum Status {
        USER(1),
        IAM_ONLINE_SIGNAL(2),

        NONE(0);

        private int val;

        Status(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }
    }

    /**
     * Set to the class's simple name and passed as the key for the delayed show posted by
     * scheduleShow.
     */
    public String tag;
    /**
     * Becomes true or false as soon as show or close starts, before the slide animation ends.
     */
    public boolean shown;
    public LayoutFateRecommendEntryBinding binding;
    public EnterBarAdapter adapter;
    public Status status;

    public FateRecommendEnterBar(@NonNull Context context) {
        this(context, null);
    }

    public FateRecommendEnterBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FateRecommendEnterBar(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Status starts as NONE, so nothing is shown until resolveStatus or checkStatus runs.
        tag = getClass().getSimpleName();
        status = Status.NONE;
        initBinding();
    }

    public final void initBinding() {
        binding = LayoutFateRecommendEntryBinding.inflate(LayoutInflater.from(getContext()), this,
                                                          true);
        setupRecycler();
        binding.flashChatSessionEnterBarClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * A close tap records today's closed flag for the current status and a tracking event, then
     * closes. With NONE it only closes. The slide-out still ends in resolveStatus and
     * scheduleShow, so the bar returns unless the cache now reports neither entry.
     */
    private void onCloseClick(View v) {
        if (status == Status.USER) {
            AppUtils.markTodayBizFlag("CACHE_KEY_FATE_RECOMMEND_POP_CLOSED");
            StasticsUtils.track("close_female_sayhi_func", null);
        } else if (status == Status.IAM_ONLINE_SIGNAL) {
            AppUtils.markTodayBizFlag("CACHE_KEY_FATE_RECOMMEND_ONLINE_SIGNAL_POP_CLOSED");
            StasticsUtils.track("close_female_iam_online_func", null);
        }
        close();
    }

    public final void setupRecycler() {
        binding.flashChatSessionEnterBarRv.initConfig(ScreenUtils.getPixels(25),
                                                      ScreenUtils.getPixels(8), 2);
        adapter = new EnterBarAdapter();
        binding.flashChatSessionEnterBarRv.setAdapterData(adapter);
    }

    /**
     * 主动检查自身状态，视图是否需要更新，视图更新逻辑是否需要执行等
     */
    public void checkStatus() {
        // For example, NONE to USER while hidden schedules a show. USER to NONE while shown starts
        // a close, and the slide-out's final scheduleShow then returns early because the status is
        // NONE.
        Status cur = this.status;
        resolveStatus();
        if (cur == this.status) {
            return;
        }
        if (shown) {
            close();
        } else {
            scheduleShow();
        }
    }

    public Status getStatus() {
        return status;
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * NONE never shows. The content for the current status is applied at once, and the slide-in is
     * posted under tag with a delay of 100.
     */
    public final void scheduleShow() {
        if (status == Status.NONE) {
            return;
        }
        applyStatusView();
        HandlerHelper.postDelayed(tag, this::show, 100);
    }

    public final void resolveStatus() {
        // User recommendations take priority over the online-signal entry when the cache allows
        // both.
        if (FateRecommendCache.COMPANION.getInstance().canShowRecommendUserEntry()) {
            this.status = Status.USER;
        } else if (FateRecommendCache.COMPANION.getInstance().canShowOnlineSignalEntry()) {
            this.status = Status.IAM_ONLINE_SIGNAL;
        } else {
            this.status = Status.NONE;
        }
    }

    // region: 设置文案，视图动效
    public final void updateEntryText() {
        // A logged-in male user always gets the male text, whatever the status. Otherwise the text
        // follows the status, and NONE leaves the previous text in place.
        if (AppSession.getAccountManager().isAPILogin() && AppSession.getAccountManager().getCurrentUser().isMale()) {
            binding.tvFateRecommendEntry.setText(ResourceUtils.getString(R.string.fate_recommend_entry_male));
        } else {
            if (status == Status.USER) {
                binding.tvFateRecommendEntry.setText(ResourceUtils.getString(R.string.fate_recommend_entry_female));
            } else if (status == Status.IAM_ONLINE_SIGNAL) {
                binding.tvFateRecommendEntry.setText(ResourceUtils.getString(R.string.fate_recommend_entry_female_iam_online));
            }
        }
    }

    /**
     * 在展示的时候应用状态，完成视图的初始化
     */
    public final void applyStatusView() {
        updateEntryText();
        // USER shows the scrolling list and hides the static image. The adapter gets a copy of the
        // cached list, and the scroll starts only if it is not already running. An empty cache
        // leaves the list as it was.
        if (status == Status.USER) {
            binding.flashChatSessionEnterBarRv.setVisibility(VISIBLE);
            binding.ivStatic.setVisibility(GONE);
            List fateRecommendList = FateRecommendCache.COMPANION.getInstance()
                                                                  .getRecommendFateList();
            if (!CollectionUtils.isEmpty(fateRecommendList)) {
                adapter.updateData(new ArrayList<>(fateRecommendList));
                if (!binding.flashChatSessionEnterBarRv.isRunning()) {
                    binding.flashChatSessionEnterBarRv.circleRun(3000);
                }
            }
        } else if (status == Status.IAM_ONLINE_SIGNAL) {
            // The online-signal entry hides the list and plays the SVGA animation, unless that
            // animation is already playing.
            binding.flashChatSessionEnterBarRv.setVisibility(GONE);
            binding.ivStatic.setVisibility(VISIBLE);
            if (!binding.ivStatic.isAnimating()) {
                binding.ivStatic.startSVGAAnim("anim_iam_online.svga", -1);
            }
        }
    }
    // endregion


    public void close() {
        // Only a shown bar animates out.
        if (!shown) {
            return;
        }
        doLayoutAnim(false);
        shown = false;
    }

    public void show() {
        // Only a hidden bar animates in. Each real show submits one exposure event tagged with the
        // status value.
        if (shown) {
            return;
        }
        doLayoutAnim(true);
        shown = true;
        // 曝光
        ExposureEvent.create(ExposureEvent.Type.Normal).page(PageConstants.FATE_RECOMMEND_ENTRY).action(
                ActionConstants.FATE_RECOMMEND_ENTRY_SHOW).putExtra("status", status.getVal()).submit();
    }

    /**
     * The listener is attached to the bar's normal container, not to its close button.
     */
    public void setListener(OnClickListener listener) {
        binding.flashChatSessionEnterBarNormalContainer.setOnClickListener(listener);
    }

    public void stopAnim() {
        if (binding.flashChatSessionEnterBarRv.isRunning()) {
            binding.flashChatSessionEnterBarRv.stop();
        }
        if (binding.ivStatic.isAnimating()) {
            binding.ivStatic.stopAnimation();
        }
    }

    /**
     * At the start of a slide-in, the root becomes visible. At the end of a slide-out, the
     * animations stop and USER list data is cleared. The root then goes invisible, the status is
     * resolved again, and a new show is scheduled.
     */
    public void doLayoutAnim(boolean show) {
        MessageUtils.execHorizontalTransAnim(binding.getRoot(), show, 150,
                                             new Animation.AnimationListener() {
                                                 @Override
                                                 public void onAnimationStart(Animation animation) {
                                                     if (show) {
                                                         binding.getRoot().setVisibility(VISIBLE);
                                                     }
                                                }

                                                 @Override
                                                 public void onAnimationEnd(Animation animation) {
                                                     if (!show) {
                                                         stopAnim();
                                                         if (status == Status.USER) {
                                                             adapter.clear();
                                                         }
                                                         binding.getRoot().setVisibility(INVISIBLE);
                                                         resolveStatus();
                                                         scheduleShow();
                                                     }
                                                }

                                                 @Override
                                                 public void onAnimationRepeat(Animation animation) {

                                                 }
                                             });
}

}
