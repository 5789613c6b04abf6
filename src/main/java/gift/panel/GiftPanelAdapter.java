/*
 * Grid item for one gift in the panel. It binds the name, image, price or package count, a tinted
 * label, an operation dot and a turn-icon tip into the holder's views. When a gift has tip text or
 * relay info and its flip has not played yet, bindData starts a timed sequence: it flips the image
 * to the turn icon and back, shrinking the tip and then regrowing it. The animator field holds
 * this item's one tip ObjectAnimator; each new tip animation cancels the previous one, and unbind
 * cancels and clears it.
 */
package gift.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel;

import com.pelrotia.moremo.biz.gift.anim.view.GiftFlipRotationAnimation;
import app.session.AppSession;
import app.session.util.NumberUtils;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.ui.resource.DensityUtils;
import gift.model.GiftItem;
import gift.model.RelayInfo;
import app.util3.ColorUtil;
import app.util3.DrawableUtils;
import image.glide.ImageLoader2;
import app.ui.popup.LazyViewStub;
import app.list.pager.GridPager;

public class GiftPanelAdapter extends BaseItem<GiftPanelAdapter.GiftViewHolder> {
	
	public GiftItem       gift;
	public ObjectAnimator animator;
	
	public GiftPanelAdapter(GiftItem gift) {
		this.gift = gift;
		// Building an adapter resets the flag for non-package gifts, so their flip can play again;
		// package gifts keep whatever flag they already carry.
		if (gift != null && gift.getIsPackage() != 1) {
			gift.setShowAnim(false);
		}
	}
	
	public GiftItem getGift() {
		return gift;
	}
	
	@NonNull
	@Override
	public ViewHolderCreator<GiftViewHolder> getViewHolderCreator() {
		return new ViewHolderCreator<GiftViewHolder>() {
			@NonNull
			@Override
			public GiftViewHolder create(@NonNull View v) {
				return new GiftViewHolder(v);
			}
		};
	}
	
	public final void applyTurnIcon(TextView giftLongPressTipView, String turnIconText) {
		
		// The gradient background is built only while the view has none, so a reused view keeps
		// its first background and only the text changes.
		if (giftLongPressTipView.getBackground() == null) {
			Drawable bgGradientDrawable = DrawableUtils.getBottomRoundCornerDrawable(DensityUtils.getPixels(8.0F),
					new int[] {
							Color.parseColor("#fede1b"), Color.parseColor("#ffd50b"), Color.parseColor("#f4a839"),
							Color.parseColor("#ffc52d"), Color.parseColor("#ffd818"), Color.parseColor("#ffffd0"),
							Color.parseColor("#ffd800")}, Color.parseColor("#ec960a"));
			
			giftLongPressTipView.setBackground(bgGradientDrawable);
		}
		
		giftLongPressTipView.setText(turnIconText);
	}
	
	// Flips the image to the turn icon and back, hiding the tip while the turn icon shows
	public final void playGiftAnimation(final ImageView giftImageV, final View giftLongPressTip, final boolean animate, final GiftItem gift) {
		// Schedule, counted from the set's start: the first flip runs 1000–2500 ms and the tip
		// shrinks at 700 ms. The turn-icon image loads at 1750 ms, the first flip's midpoint (1000
		// + 1500/2). The gift image reloads at 3250 ms, the second flip's midpoint (2500 + 750).
		// The second flip runs 2500–4000 ms, and the tip regrows when it ends.
		AnimationSet animationSet = new AnimationSet(true);
		float width = DensityUtils.getResources().getDimension(R.dimen.gift_panel_image_width);
		float height = DensityUtils.getResources().getDimension(R.dimen.gift_panel_image_height);

		Animation animation = new GiftFlipRotationAnimation(0, 180, width / 2, height / 2, 0, true);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1500);
		animation.setStartOffset(1000);
		animation.setAnimationListener(new NoOpAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Marks the flip as played, so a later bindData shows the tip still instead of
				// replaying the sequence.
				gift.setShowAnim(true);
			}
		});
		
		
		// An alpha from 1 to 1 changes nothing on screen; it serves only as a 700 ms timer for its
		// end callback.
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 1);
		alphaAnimation1.setDuration(700);
		alphaAnimation1.setInterpolator(new LinearInterpolator());
		alphaAnimation1.setAnimationListener(new NoOpAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Without tip text, the tip stays INVISIBLE as bindData left it, and no animator
				// is created.
				if (!animate)
					return;
				if (animator != null)
					animator.cancel();
				animator = ObjectAnimator.ofFloat(giftLongPressTip, "scaleX", 1, 0);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(300);
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						giftLongPressTip.setVisibility(View.INVISIBLE);
					}
				});
				animator.start();
			}
		});
		
		
		AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 1);
		alphaAnimation2.setDuration(1750);
		alphaAnimation2.setInterpolator(new LinearInterpolator());
		alphaAnimation2.setAnimationListener(new NoOpAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// getTurnIcon is the image source passed to the loader and is separate from the
				// tip text; an empty value leaves the gift image in place.
				String turnIconText = gift.getTurnIcon();
				if (!TextUtils.isEmpty(turnIconText)) {
					ImageLoader2.load(giftImageV, turnIconText);
				}
			}
		});
		
		Animation animation2 = new GiftFlipRotationAnimation(0, 180, width / 2, height / 2, 0, true);
		animation2.setStartOffset(2500);
		animation2.setInterpolator(new LinearInterpolator());
		animation2.setDuration(1500);
		animation2.setAnimationListener(new NoOpAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (!animate)
					return;
				if (animator != null)
					animator.cancel();
				
				// Visibility is set before start so that the tip shows while it grows from scaleX
				// 0 to 1.
				animator = ObjectAnimator.ofFloat(giftLongPressTip, "scaleX", 0, 1);
				giftLongPressTip.setVisibility(View.VISIBLE);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(300);
				animator.start();
			}
		});
		
		AlphaAnimation alphaAnimation3 = new AlphaAnimation(1, 1);
		alphaAnimation3.setDuration(3250);
		alphaAnimation3.setInterpolator(new LinearInterpolator());
		alphaAnimation3.setAnimationListener(new NoOpAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				ImageLoader2.load(giftImageV, gift.getImg());
			}
		});
		
		animationSet.addAnimation(animation);
		animationSet.addAnimation(alphaAnimation1);
		animationSet.addAnimation(alphaAnimation2);
		animationSet.addAnimation(alphaAnimation3);
		animationSet.addAnimation(animation2);
		
		giftImageV.startAnimation(animationSet);
	}
	
	public void setGift(GiftItem gift) {
		this.gift = gift;
	}
	
	@Override
	public void bindData(@NonNull GiftViewHolder holder) {
		super.bindData(holder);
		// Colours and the count background are reset on every bind, because the package branch
		// below overrides the description colour and holders are reused.
		holder.countView.setBackgroundResource(R.drawable.bg_round_gift_panel_count);
		holder.nameView.setTextColor(DensityUtils.getColor(R.color.gift_light_panel_gift_name));
		holder.descView.setTextColor(DensityUtils.getColor(R.color.gift_light_panel_gift_desc));
		ImageLoader2.load(holder.image, gift.getImg());
		holder.nameView.setText(gift.getName());
		// Free package gifts show the remain count, formatted by formatNumToLimit with 2 as its
		// second argument, and the package label in colour C_24. Other gifts hide the count and
		// show the price label in the description colour set above.
		if (gift.isFree()) {
			holder.countView.setVisibility(View.VISIBLE);
			int remain = gift.getmPackage().getRemain();
			holder.countView.setText(NumberUtils.formatNumToLimit(remain, 2));
			holder.descView.setText(gift.getmPackage().getLabel());
			holder.descView.setTextColor(DensityUtils.getColor(R.color.C_24));
		} else {
			holder.countView.setVisibility(View.GONE);
			holder.descView.setText(gift.getPricelabel());
		}
		
		GiftItem.GiftLabel label = gift.getLabel();
		if (label != null && !TextUtils.isEmpty(label.getText())) {
			holder.labelView.setVisibility(View.VISIBLE);
			holder.labelView.setText(label.getText());
			// mutate gives this view its own drawable state, so tinting one label does not
			// recolour other views that share the background. Color.WHITE is passed as the
			// fallback colour.
			Drawable drawable = holder.labelView.getBackground().mutate();
			drawable.setColorFilter(ColorUtil.parseColor(label.getColor(), Color.WHITE), PorterDuff.Mode.SRC_IN);
			
		} else {
			holder.labelView.setVisibility(View.GONE);
		}
		
		// The dot follows a per-user boolean stored under this prefix plus the gift id, read as
		// false when absent.
		String key = "key_last_get_gift_package_operation_show" + gift.getId();
		boolean lastShowed = AppSession.getCurrentUserKVStore().getBoolean(key, false);
		if (lastShowed) {
			holder.operationDot.setVisibility(View.VISIBLE);
		} else {
			holder.operationDot.setVisibility(View.GONE);
		}
		
		String turnIconText = gift.getTurnIconText();
		RelayInfo relayInfo = gift.getmV3RelayInfo();
		// With neither relay info nor tip text, any running flip is stopped and the tip is hidden
		// entirely.
		if (relayInfo == null && TextUtils.isEmpty(turnIconText)) {
			holder.image.clearAnimation();
			holder.turnIcon.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(turnIconText)) {
				turnIconText = "";
			}
			
			// Non-empty relay text overrides the gift's own tip text: tip text A with relay text B
			// shows B.
			if (relayInfo != null && !TextUtils.isEmpty(relayInfo.text)) {
				turnIconText = relayInfo.text;
			}
			
			boolean animate = !TextUtils.isEmpty(turnIconText);
			// scaleX is reset because a reused view may still be at 0 from an earlier shrink.
			// INVISIBLE keeps the tip's space when there is no text.
			holder.turnIcon.setScaleX(1);
			holder.turnIcon.setVisibility(animate ? View.VISIBLE : View.INVISIBLE);
			applyTurnIcon(holder.turnIcon, turnIconText);

			// The sequence plays until the first flip has once ended for this gift; after that,
			// the image stays still and the tip is shown.
			if (!gift.isShowAnim()) {
				playGiftAnimation(holder.image, holder.turnIcon, animate, gift);
			} else {
				holder.image.clearAnimation();
				holder.turnIcon.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void unbind(GiftViewHolder holder) {
		super.unbind(holder);
		// Stops any flip left on the reused image view and drops the tip animator so it no longer
		// animates this holder's tip.
		if (holder.image.getAnimation() != null) {
			holder.image.clearAnimation();
		}
		
		if (null != animator) {
			animator.cancel();
			animator = null;
		}
	}
	
	@Override
	public int getLayoutRes() {
		return R.layout.layout_common_gift_model;
	}
	
	public static class GiftViewHolder extends GridPager.PageViewHolder {
		
		public ImageView image;
		public TextView  turnIcon;
		public TextView  nameView;
		public TextView  descView;
		public TextView  labelView;
		public TextView  countView;
		public View      rootItem;
		public View      operationDot;

		
		public GiftViewHolder(View itemView) {
			// Default shape: 4 columns and the panel's default item ratio, passed to the grid page
			// holder.
			super(itemView, 4, V3GiftPanel.defaultItemRatio);
			initViews(itemView);
		}
		
		public GiftViewHolder(View itemView, int columnCount, int itemRatio) {
			super(itemView, columnCount, itemRatio);
			initViews(itemView);
		}
		
		public final void initViews(View itemView) {
			itemView.setClickable(true);
			FrameLayout giftImageLayout = itemView.findViewById(R.id.fl_gift_image_layout);
			image = itemView.findViewById(R.id.iv_gift_image);
			nameView = itemView.findViewById(R.id.tv_gift_name);
			descView = itemView.findViewById(R.id.tv_gift_desc);
			labelView = itemView.findViewById(R.id.tv_gift_label);
			countView = itemView.findViewById(R.id.tv_gift_count);
			rootItem = itemView.findViewById(R.id.rl_item);
			operationDot = itemView.findViewById(R.id.dot_operation);
			turnIcon = itemView.findViewById(R.id.iv_long_press_tip);

			new LazyViewStub<>(itemView.findViewById(R.id.view_stub_week_star));
			new LazyViewStub<>(itemView.findViewById(R.id.view_stub_fans_group_lock));

		}
	}

	/**
	 * Empty AnimationListener, so the listeners above override only onAnimationEnd.
	 */
	public static class NoOpAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}
