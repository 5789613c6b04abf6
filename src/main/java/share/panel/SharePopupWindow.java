/*
 * Shows a centred share panel with two horizontal rows of share targets built from a
 * ShareSyncListResult, and forwards taps and dismissal to a PanelListener. The constructor
 * inflates the popup layout and runs initPanel, which sets up the inflater, looks up the views and
 * wires the cancel controls, in that order. setData then fills both rows through addShareItem.
 * Dismissing the panel also cancels any tasks registered in TaskManager under this window's tag.
 */
package share.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.entity.ShareEntity;
import com.pelrotia.moremo.biz.share.entity.ShareSyncInfo;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;

import app.device.task.TaskManager;
import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import app.share.util.ShareUtils;
import app.ui.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends BasePopupWindow implements View.OnClickListener {

	/**
	 * The Share layout.
	 */
	public LinearLayout shareLayout;

	/**
	 * The Tools layout.
	 */
	public LinearLayout toolsLayout;

	/**
	 * The Sync scroll view.
	 */
	public HorizontalScrollView syncScrollView;

	/**
	 * The Share scroll view.
	 */
	public HorizontalScrollView shareScrollView;

	/**
	 * The Cancel button.
	 */
	public ImageView cancelButton;

	/**
	 * The second cancel control; its click goes through hidePanel, which dismisses only if the
	 * panel is shown.
	 */
	public View cancelText;

	/**
	 * Optional; every callback checks it for null first.
	 */
	public PanelListener panelListener;
	/**
	 * Set in initPanel during construction and used by addShareItem to inflate each item.
	 */
	public LayoutInflater inflater;

	/**
	 * Add share item.
	 *
	 * @param layout
	 * 		the layout
	 * @param shareEntity
	 * 		the share entity
	 * @param last
	 * 		the last
	 */
	public void addShareItem(LinearLayout layout, ShareEntity shareEntity, boolean last) {
		// A null layout or entity adds nothing.
		if (layout == null || shareEntity == null) {
			return;
		}

		View view = inflater.inflate(R.layout.item_share, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_share_icon);
		TextView textView = (TextView) view.findViewById(R.id.tv_item_share_title);
		textView.setText(shareEntity.getTitle());
		imageView.setImageResource(shareEntity.getImgResId());
		// Both the tag and the click callback carry the entity's action string, which is what the
		// listener receives.
		view.setTag(shareEntity.getAction());
		view.setOnClickListener(v -> handleItemClick(shareEntity, v));
		// Only the last item gets 24.0F, converted through ScreenUtils.getPixels, of left and
		// right padding; other items keep their layout's own padding.
		if (last) {
			int padding = ScreenUtils.getPixels(24.0F);
			view.setPadding(padding, 0, padding, 0);
		}
		layout.addView(view);
	}

	private void handleItemClick(ShareEntity entity, View view) {
		VdsAgent.lambdaOnClick(view);
		if (this.panelListener != null) {
			this.panelListener.onShareItemClick(entity.getAction());
		}
	}

	private void onCancelClick(View view) {
		VdsAgent.lambdaOnClick(view);
		dismiss();
	}

	private void notifyDismiss() {
		if (this.panelListener != null) {
			this.panelListener.onSharePanelDismiss();
		}
	}

	private void onCloseClick(View view) {
		VdsAgent.lambdaOnClick(view);
		hidePanel();
	}

	private void onCancelTextClick(View view) {
		VdsAgent.lambdaOnClick(view);
		hidePanel();
	}

	@Override
	public void dismiss() {
		// Tasks started for this panel are cancelled here only if they were registered under
		// createTag().
		super.dismiss();
		//取消异步任务
		TaskManager.cancleAllTasksByTag(this.createTag());
	}

	/**
	 * The tag is this object's hashCode as a decimal string; for example, 12345 becomes "12345".
	 */
	public final Object createTag() {
		return hashCode() + "";
	}

	public SharePopupWindow(Context context) {
		super(context, R.layout.layout_popupwindow_share);
		initPanel();
	}

	public final void initPanel() {
		// With clipping turned off, the popup can be placed beyond the screen bounds.
		popupWindow.setClippingEnabled(false);
		setAnimationStyle(R.style.Popup_Animation_Same_City_Filter);
		inflater = LayoutInflater.from(this.context);
		// bindViews must run before bindListeners, which uses cancelButton.
		bindViews();
		bindListeners();
	}

	public final void bindListeners() {
		// Replaces the onCloseClick listener set in bindViews, so tapping cancelButton always
		// calls dismiss, even when the panel is not shown.
		cancelButton.setOnClickListener(this::onCancelClick);
		// Any dismissal, whether from these controls or from elsewhere, notifies the listener.
		setOnDismissListener(this::notifyDismiss);
	}

	public final void bindViews() {
		shareLayout = (LinearLayout) findViewById(R.id.ll_share_share);
		toolsLayout = (LinearLayout) findViewById(R.id.ll_share_tools);
		cancelButton = (ImageView) findViewById(R.id.btn_cancle);
		syncScrollView = (HorizontalScrollView) findViewById(R.id.hsv_share_top);
		shareScrollView = (HorizontalScrollView) findViewById(R.id.hsv_share_bottom);
		cancelText = findViewById(R.id.tv_pop_cancel);

		cancelButton.setOnClickListener(this::onCloseClick);
		cancelText.setOnClickListener(this::onCancelTextClick);
	}

	/**
	 * Hide panel.
	 */
	public void hidePanel() {
		if (this.isShown()) {
			dismiss();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			default:
				break;
		}
	}

	/**
	 * Sets data.
	 *
	 * @param shareSyncListResult
	 * 		the share sync list result
	 */
	public void setData(ShareSyncListResult shareSyncListResult) {
		// Both rows are cleared before the null check, so passing null empties the panel.
		shareLayout.removeAllViews();
		toolsLayout.removeAllViews();
		if (shareSyncListResult == null) {
			return;
		}
		// Async entries go to the top row, shareLayout inside syncScrollView, as they are. An
		// empty list hides that scroll view and also reports the change to VdsAgent.
		if (CollectionUtils.isEmpty(shareSyncListResult.getAsyncList())) {
			syncScrollView.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(syncScrollView, View.GONE);
		} else {
			List<ShareEntity> list = ShareUtils.getShareInfoWithKeys(shareSyncListResult.getAsyncList());
			if (!CollectionUtils.isEmpty(list)) {
				for (int i = 0; i < list.size(); i++) {
					// i == list.size() - 1 marks the last item; with three items, only index 2
					// gets the end padding.
					addShareItem(shareLayout, list.get(i), i == list.size() - 1);
				}
			}
		}
		if (CollectionUtils.isEmpty(shareSyncListResult.getSyncList())) {
			shareScrollView.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(shareScrollView, View.GONE);
		} else {
			// Sync entries are first reduced to their action strings, then mapped to ShareEntity
			// and placed in the bottom row, toolsLayout.
			List<String> shareTypes = new ArrayList<>();
			for (ShareSyncInfo shareSyncInfo : shareSyncListResult.getSyncList()) {
				shareTypes.add(shareSyncInfo.getAction());
			}
			List<ShareEntity> list = ShareUtils.getShareInfoWithKeys(shareTypes);
			if (!CollectionUtils.isEmpty(list)) {
				for (int i = 0; i < list.size(); i++) {
					addShareItem(toolsLayout, list.get(i), i == list.size() - 1);
				}
			}
		}
	}

	/**
	 * Sets panel listener.
	 *
	 * @param panelListener
	 * 		the panel listener
	 */
	public void setPanelListener(PanelListener panelListener) {
		this.panelListener = panelListener;
	}

	@Override
	public void show(View parent) {
		// Always centred over the parent's window, with no offset.
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public interface PanelListener {
		/**
		 * On item click.
		 *
		 * @param shareType
		 * 		the share type
		 */
		void onShareItemClick(String shareType);

		/**
		 * On panel dismiss.
		 */
		void onSharePanelDismiss();
	}
}
