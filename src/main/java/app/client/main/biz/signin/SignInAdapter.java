/*
 * Renders a row of daily sign-in cells in a RecyclerView from a list of SignInEntity, using one
 * layout for day 7 and another for every other day. getItemViewType picks the type from signInDay,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills text, colours,
 * background and image from the entity's flags. When the adapter is attached to a
 * GridLayoutManager it installs its span lookup, so the day-7 cell spans three grid spans. Taps on
 * either kind of cell go to the single OnItemClickListener, if one is set, along with the bound
 * position.
 */
package app.client.main.biz.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.signin.bean.SignInEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.util3.StringUtils;
import app.util3.FontUtils;
import app.text.SpanUtils;
import f.k.s.f.UIUtils;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter {
	public Context context;
	/**
	 * Held by reference, not copied, and read directly by getItemCount and binding, so it must be
	 * non-null and the adapter must be notified after the caller changes it.
	 */
	public final List<SignInEntity> signInList;

	/**
	 * Gives day-7 cells (view type 2) 3 spans and all others 1. For example, in a 3-span grid six
	 * ordinary days fill two rows and day 7 takes a full row of its own.
	 */
	public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
		@Override
		public int getSpanSize(int position) {
			return getItemViewType(position) == 2 ? 3 : 1;
		}
	};

	/**
	 * Views of a day 1–6 cell, looked up once from the item_sign_one_to_six layout.
	 */
	public class OneToSixHolder extends RecyclerView.ViewHolder {
		public TextView dayText;
		public ImageView dayImage;
		public TextView dayDesc;
		public LinearLayout rootLayout;

		public OneToSixHolder(View itemView) {
			super(itemView);
			dayText = itemView.findViewById(R.id.tv_sign_one_to_six_day);
			dayImage = itemView.findViewById(R.id.iv_sign_one_to_six_image);
			dayDesc = itemView.findViewById(R.id.tv_sign_one_to_six_desc);
			rootLayout = itemView.findViewById(R.id.ll_sign_in_root);
		}
	}

	/**
	 * Has the same four views as OneToSixHolder but looks them up with the day-7 layout's ids, so
	 * the two holders are not interchangeable.
	 */
	public class SevenDayHolder extends RecyclerView.ViewHolder {
		public TextView dayText;
		public ImageView dayImage;
		public TextView dayDesc;
		public LinearLayout rootLayout;

		public SevenDayHolder(View itemView) {
			super(itemView);
			dayText = itemView.findViewById(R.id.tv_sign_seven_day);
			dayImage = itemView.findViewById(R.id.iv_sign_seven_image);
			dayDesc = itemView.findViewById(R.id.tv_sign_seven_desc);
			rootLayout = itemView.findViewById(R.id.ll_root);
		}
	}

	public SignInAdapter(Context context, List<SignInEntity> list) {
		super();
		this.context = context;
		this.signInList = list;
	}

	/**
	 * Null until setmOnItemClickListener is called; both click handlers check for null, so taps
	 * before then only reach the tracking call.
	 */
	public OnItemClickListener itemClickListener;

	/**
	 * Inflates both layouts on each call, without a parent, and wraps only the one matching
	 * viewType: 1 gives OneToSixHolder and 2 gives SevenDayHolder. getItemViewType only yields 1
	 * or 2, so one case always matches.
	 */
	public final RecyclerView.ViewHolder createViewHolder(final int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		View oneToSix = View.inflate(context, R.layout.item_sign_one_to_six, null);
		View sevenView = View.inflate(context, R.layout.item_sign_seven, null);

		switch (viewType) {
			case 1:   // 1-6天
				viewHolder = new OneToSixHolder(oneToSix);
				break;
			case 2:   // 7日
				viewHolder = new SevenDayHolder(sevenView);
				break;
		}
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return signInList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Only a signInDay equal to 7 selects the wide type 2; any other day, including values
		// above 7, gets type 1.
		if (signInList.get(position).signInDay == 7) {
			return 2;
		} else {
			return 1;
		}
	}

	public OnItemClickListener getmOnItemClickListener() {
		return itemClickListener;
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Span sizes apply only under a GridLayoutManager; with any other layout manager the
		// lookup is never installed.
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			((GridLayoutManager) manager).setSpanSizeLookup(spanSizeLookup);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// Every branch below sets the text, both colours, the background and the image, so a
		// recycled holder never keeps the previous day's styling.
		final SignInEntity signInEntity = signInList.get(position);
		if (holder instanceof OneToSixHolder) {

			String day = UIUtils.getString(R.string.sign_in_day, signInEntity.signInDay);
			OneToSixHolder oneToSixHolder = (OneToSixHolder) holder;
			// Only the characters between indices 2 and 3 of the formatted day text get the font
			// and size 15, so changing the sign_in_day text shifts what gets styled.
			oneToSixHolder.dayText.setText(FontUtils.setFontSize(FontUtils.setFont("Gilroy-Bold.ttf", day, 2, 3), 15, 2, 3));

			// When goldStatus is set, award is formatted through sign_in_money and styled from
			// index 2 to the end of the resulting string.
			if (signInEntity.goldStatus) {
				String moneyStr = UIUtils.getString(R.string.sign_in_money, signInEntity.award);
				oneToSixHolder.dayDesc.setText(FontUtils.setFont("Gilroy-Bold.ttf", moneyStr, 2, moneyStr.length()));
			} else {

				// Otherwise the marker 收益 decides the styling. For an award of "ab收益" the bold
				// font covers indices 2 to 4; an empty award, or one without the marker, is shown
				// plain.
				if (StringUtils.isNotEmpty(signInEntity.award) && signInEntity.award.contains("收益")) {
					oneToSixHolder.dayDesc.setText(FontUtils.setFont("Gilroy-Bold.ttf", signInEntity.award,
							signInEntity.award.indexOf("收益"), signInEntity.award.length()));
				} else {
					oneToSixHolder.dayDesc.setText(signInEntity.award);
				}
			}
			// The position is captured at bind time and passed to the listener unchanged.
			oneToSixHolder.itemView.setOnClickListener(view -> onOneToSixClick(position, view));
			// signInStatus is checked first, so an entity with both signInStatus and todayIsSignIn
			// set is drawn as already signed in. Only that state uses photoBlack; the other two
			// use photoWrite.
			if (signInEntity.signInStatus) {//已签到
				oneToSixHolder.dayText.setTextColor(UIUtils.getColor(R.color.has_sign_in_day));
				oneToSixHolder.dayDesc.setTextColor(UIUtils.getColor(R.color.has_sign_in_day));
				oneToSixHolder.rootLayout.setBackgroundResource(R.drawable.bg_has_sign_in);
				ImageLoaderHelper.loadImage(signInEntity.photoBlack, oneToSixHolder.dayImage);
			} else if (signInEntity.todayIsSignIn) {//今日签到
				oneToSixHolder.dayText.setTextColor(UIUtils.getColor(R.color.today_sign_in_day));
				oneToSixHolder.dayDesc.setTextColor(UIUtils.getColor(R.color.today_sign_in_day));
				oneToSixHolder.rootLayout.setBackgroundResource(R.drawable.bg_sign_in_select);
				ImageLoaderHelper.loadImage(signInEntity.photoWrite, oneToSixHolder.dayImage);
			} else {//未签到
				oneToSixHolder.dayText.setTextColor(UIUtils.getColor(R.color.has_not_sign_in_day));
				oneToSixHolder.dayDesc.setTextColor(UIUtils.getColor(R.color.has_not_sign_in_day));
				oneToSixHolder.rootLayout.setBackgroundResource(R.drawable.bg_sign_in_normal);
				ImageLoaderHelper.loadImage(signInEntity.photoWrite, oneToSixHolder.dayImage);
			}
		} else if (holder instanceof SevenDayHolder) {
			String day = UIUtils.getString(R.string.sign_in_day, signInEntity.signInDay);
			SevenDayHolder sevenDayHolder = (SevenDayHolder)holder;
			// Styled the same as the day 1–6 branch, except that the day number is sized 25
			// instead of 15.
			sevenDayHolder.dayText.setText(FontUtils.setFontSize(FontUtils.setFont("Gilroy-Bold.ttf", day, 2, 3), 25, 2, 3));

			if (signInEntity.goldStatus) {
				String moneyStr = UIUtils.getString(R.string.sign_in_money, signInEntity.award);
				sevenDayHolder.dayDesc.setText(FontUtils.setFont("Gilroy-Bold.ttf", moneyStr, 2, moneyStr.length()));
			} else {

				if (StringUtils.isNotEmpty(signInEntity.award) && signInEntity.award.contains("收益")) {
					sevenDayHolder.dayDesc.setText(FontUtils.setFont("Gilroy-Bold.ttf", signInEntity.award,
							signInEntity.award.indexOf("收益"), signInEntity.award.length()));
				} else {
					sevenDayHolder.dayDesc.setText(signInEntity.award);
				}
			}
			sevenDayHolder.itemView.setOnClickListener(view -> onSevenDayClick(position, view));
			// State priority and image choice match the day 1–6 branch.
			if (signInEntity.signInStatus) {//已签到
				sevenDayHolder.dayText.setTextColor(UIUtils.getColor(R.color.has_sign_in_day));
				sevenDayHolder.dayDesc.setTextColor(UIUtils.getColor(R.color.has_sign_in_day));
				sevenDayHolder.rootLayout.setBackgroundResource(R.drawable.bg_has_sign_in);
				ImageLoaderHelper.loadImage(signInEntity.photoBlack, sevenDayHolder.dayImage);


			} else if (signInEntity.todayIsSignIn) {//今日签到
				sevenDayHolder.dayText.setTextColor(UIUtils.getColor(R.color.today_sign_in_day));
				sevenDayHolder.dayDesc.setTextColor(UIUtils.getColor(R.color.today_sign_in_day));
				sevenDayHolder.rootLayout.setBackgroundResource(R.drawable.bg_sign_in_select);
				ImageLoaderHelper.loadImage(signInEntity.photoWrite, sevenDayHolder.dayImage);
			} else {//未签到
				sevenDayHolder.dayText.setTextColor(UIUtils.getColor(R.color.has_not_sign_in_day));
				sevenDayHolder.dayDesc.setTextColor(UIUtils.getColor(R.color.has_not_sign_in_day));
				sevenDayHolder.rootLayout.setBackgroundResource(R.drawable.bg_sign_in_normal);
				ImageLoaderHelper.loadImage(signInEntity.photoWrite, sevenDayHolder.dayImage);
			}
		}
	}

	/**
	 * Reports the click to VdsAgent before forwarding it. onSevenDayClick does the same, so the
	 * listener can tell the two kinds of cell apart only by position or view.
	 */
	private void onOneToSixClick(int position, View view) {
		VdsAgent.lambdaOnClick(view);
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, position);
		}
	}

	private void onSevenDayClick(int position, View view) {
		VdsAgent.lambdaOnClick(view);
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, position);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
		// The parent is ignored and views are inflated detached; see createViewHolder.
		return createViewHolder(viewType);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * Replaces any earlier listener; passing null stops click forwarding.
	 */
	public void setmOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
}
