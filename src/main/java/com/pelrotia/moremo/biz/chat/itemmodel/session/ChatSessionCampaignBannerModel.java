/*
 * Shows a campaign banner at the top of the chat session list, with a background image and up to
 * two text lines that scroll across it from right to left. bindData loads the image, tints the
 * lines, places their container and records the two text views. Attaching the row to the window
 * starts the scroll and detaching it stops the scroll. Both lines share one counter that picks the
 * next text from the banner's loop list on each animation repeat. Delayed work is posted under TAG
 * so that stopAnim can cancel it.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.session;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.compaign.entity.CampaignBannerEntity;
import com.pelrotia.moremo.biz.home.compaign.entity.CampaignInfoEntity;

import android.graphics.Color;
import app.util3.ResourceUtils;
import image.glide.ImageLoader2;
import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import com.talvetra.mmdns.MomoMainThreadExecutor;

public class ChatSessionCampaignBannerModel extends BaseItem<ChatSessionCampaignBannerModel.ViewHolder> {

    public static final String TAG = "ChatSessionCampaignBannerModel";

    public CampaignInfoEntity campaign;
    public CampaignBannerEntity banner;

    public TextView danmu1View;
    public TextView danmu2View;
    public Animation danmu1Animation;
    public Animation danmu2Animation;
    /**
     * Both lines share this counter. It only ever grows, and the list index is taken modulo the
     * list size.
     */
    public int loopIndex;

    public ChatSessionCampaignBannerModel(CampaignInfoEntity campaign) {
        setData(campaign);
        // Each line gets its own animation instance so the two lines can run out of phase.
        danmu1Animation = createScrollAnimation();
        danmu2Animation = createScrollAnimation();
        if (campaign != null) {
            id(campaign.getId());
        }
    }

    public final void showLoopText(TextView view) {
        if (view == null) {
            return;
        }

        // The counter advances before the read, so each repeat shows the next entry. For example,
        // with three entries and loopIndex 2, a repeat sets it to 3 and shows entry 3 % 3 = 0,
        // wrapping back to the first.
        loopIndex++;
        view.setText(banner.getLoopList().get(loopIndex % banner.getLoopList().size()));
    }

    /**
     * Any runtime failure during parsing, including a null string failing at trim, falls back to
     * defaultColor.
     */
    private static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    /**
     * Slides horizontally from near the right edge of the screen to ScreenUtils.getPixels(260)
     * left of the view's own position. It takes 8.5 seconds at constant speed and restarts
     * forever, and each restart fires onAnimationRepeat.
     */
    public final Animation createScrollAnimation() {
        Animation animation = new TranslateAnimation(
                ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(15),
                -ScreenUtils.getPixels(260),
                0,
                0);
        animation.setDuration(8500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public CampaignInfoEntity getCampaign() {
        return campaign;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_session_header_campaign;
    }

    @Override
    public boolean isContentTheSame(@NonNull BaseItem<?> other) {
        return false;
    }

    public void setData(CampaignInfoEntity campaign) {
        this.campaign = campaign;
        // banner follows campaign, so a null campaign also clears banner, and that stops both
        // binding and animation.
        this.banner = campaign != null ? campaign.getInfo() : null;
    }

    public void startAnim() {
        // Does nothing until bindData has stored both views and the banner has at least one loop
        // text.
        if (danmu1View != null && danmu2View != null
                && banner != null && !CollectionUtils.isEmpty(banner.getLoopList())) {
            // Clearing first lets both lines restart cleanly when startAnim runs again after the
            // row is reattached.
            danmu1View.clearAnimation();
            danmu2View.clearAnimation();
            danmu1Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    showLoopText(danmu1View);
                }
            });
            danmu2Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    showLoopText(danmu2View);
                }
            });

            // The first line shows the current entry, and only its first repeat advances the
            // counter.
            danmu1View.setText(banner.getLoopList().get(loopIndex % banner.getLoopList().size()));
            danmu1View.startAnimation(danmu1Animation);
            danmu1View.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(danmu1View, View.VISIBLE);
            // the second line starts half a scroll cycle later
            if (banner.getLoopList().size() > 1) {
                // 4250 ms is half of the 8500 ms duration. With a single entry only the first line
                // ever runs.
                MomoMainThreadExecutor.postDelayed(TAG, new DanmuDelayRunnable(this), 4250);
            }
        }
    }

    public void stopAnim() {
        if (danmu1View != null && danmu2View != null) {
            danmu1View.clearAnimation();
            danmu2View.clearAnimation();
            danmu1View.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(danmu1View, View.GONE);
            danmu2View.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(danmu2View, View.GONE);
            // Drops any delayed work posted under TAG, such as a pending start of the second line.
            MomoMainThreadExecutor.cancelAllRunnables(TAG);
        }
    }

    @Override
    public void attachedToWindow(@NonNull ChatSessionCampaignBannerModel.ViewHolder holder) {
        super.attachedToWindow(holder);
        startAnim();
    }

    @Override
    public void bindData(@NonNull ChatSessionCampaignBannerModel.ViewHolder holder) {
        // With no banner the views are not recorded, and startAnim stays idle because it checks
        // banner as well.
        if (banner == null) {
            return;
        }

        // The views are stored on the model so the animation listeners and the start and stop
        // methods can reach them outside binding.
        danmu1View = holder.danmu1Tv;
        danmu2View = holder.danmu2Tv;

        ImageLoader2.load(holder.bgIv, banner.getBgImg());

        if (!CollectionUtils.isEmpty(banner.getLoopList())) {
            // mutate gives this view its own drawable state, so the tint does not change other
            // views that share the background. SRC_IN recolors the shape and keeps its alpha.
            holder.danmu1Tv.getBackground().mutate().setColorFilter(
                    parseColor(
                            banner.getLoopColor(),
                            ResourceUtils.getColor(R.color.red_session_campaign_danmu)),
                    PorterDuff.Mode.SRC_IN);

            holder.danmu2Tv.getBackground().mutate().setColorFilter(
                    parseColor(
                            banner.getLoopColor(),
                            ResourceUtils.getColor(R.color.red_session_campaign_danmu)),
                    PorterDuff.Mode.SRC_IN);

            // A positive posi pins the text lines to the bottom. Otherwise the gravity from the
            // layout or from an earlier binding stays as it is.
            if (banner.getPosi() > 0) {
                ((FrameLayout.LayoutParams) holder.danmuBoxFl.getLayoutParams()).gravity = Gravity.BOTTOM;
            }
            holder.danmuBoxFl.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.danmuBoxFl, View.VISIBLE);
        } else {
            holder.danmuBoxFl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.danmuBoxFl, View.GONE);
        }
    }

    @Override
    public void detachedFromWindow(@NonNull ChatSessionCampaignBannerModel.ViewHolder holder) {
        super.detachedFromWindow(holder);
        stopAnim();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_banner_bg)
        public ImageView bgIv;
        @BindView(R.id.tv_banner_danmu1)
        public TextView danmu1Tv;
        @BindView(R.id.tv_banner_danmu2)
        public TextView danmu2Tv;
        @BindView(R.id.fl_banner_danmu)
        public FrameLayout danmuBoxFl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void startTvAnim() {
        }
    }
}
