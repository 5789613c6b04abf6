/*
 * Full-screen dialog base that lists recommended users in a grid and lets the user tick whom to
 * greet. The constructor runs in a fixed order: it sets the subclass layout, then initViews binds
 * the views and builds the grid and adapter, then the presenter is created. The load method asks
 * the presenter for users, and onRecommendList is this view's callback for the list: it preselects
 * everyone and shows the dialog the first time. The selectedlist field is the shared selection:
 * clicks edit it and getSelectedList exposes it. Subclasses supply the layout, the column count
 * and optional spacing.
 */
package com.pelrotia.moremo.biz.home.fate.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.fate.constract.FateRecommendContract;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;
import com.pelrotia.moremo.biz.home.fate.model.FateRecommendModel;
import com.pelrotia.moremo.biz.home.fate.presenter.FateRecommendPresenterImpl;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.util2.AppUtils;
import app.gift.decoration.GridSpacingDecoration;
import app.session.util.ScreenUtils;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.event.ClickEventHook;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class FateRecommendBaseDialog extends Dialog implements FateRecommendContract.View {
    @BindView(R.id.tv_fate_title)
    public TextView tvFateTitle;
    @BindView(R.id.tv_fate_title_sub)
    public TextView tvFateSubTitle;
    @BindView(R.id.iv_close)
    public ImageView ivclose;
    @BindView(R.id.rv_fate_person_list)
    public RecyclerView rvFatePersonList;
    /**
     * Holds the currently ticked users. onRecommendList replaces its contents, and clicks edit it.
     * Because a deselect is refused while only one user is ticked, a deselect never brings it
     * below one entry.
     */
    public List<FateRecommendEntity> selectedlist = new ArrayList<>();
    public FateRecommendPresenterImpl mPresenter;
    public Activity mContext;
    private ItemAdapter mAdapter;
    private LoadingDialog mProcessDialog;
    /**
     * Returned by isShowLoading. It is true unless setShowLoading changes it.
     */
    private boolean isShowLoading = true;

    @Override
    public Activity getActivity() {
        return mContext;
    }

    /**
     * The order here matters. The content view must exist before initViews binds views, and
     * initData creates the presenter last. As a result, subclass overrides of initViews and
     * initListener run while mPresenter is still null.
     */
    public FateRecommendBaseDialog(@NonNull Activity context) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    public abstract @LayoutRes int getLayoutId();

    public abstract int getSpanCount();

    /**
     * The default spacing is ScreenUtils.getPixels(9) on both axes. A subclass may return null,
     * and initViews then leaves the decoration's margins unset.
     */
    public Pair<Integer, Integer> getDecoration() {
        return new Pair<>(ScreenUtils.getPixels(9), ScreenUtils.getPixels(9));
    }

    private void initData() {
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new FateRecommendPresenterImpl(this);
    }

    public void initViews() {
        // ButterKnife looks up the binding for the runtime class, so a subclass's extra views are
        // bound here as well.
        ButterKnife.bind(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, getSpanCount());
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration();
        if (getDecoration() != null) {
            gridSpacingDecoration.setHoriMargin(getDecoration().first);
            gridSpacingDecoration.setVerticalMargin(getDecoration().second);
        }
        rvFatePersonList.addItemDecoration(gridSpacingDecoration);
        rvFatePersonList.setLayoutManager(gridLayoutManager);
        mAdapter = new ItemAdapter();
        // Listeners are installed before the adapter is attached, and they rely on mAdapter and
        // ivclose already existing.
        initListener();
        rvFatePersonList.setAdapter(mAdapter);
        mProcessDialog = new LoadingDialog(mContext);
    }

    public void initListener() {
        ivclose.setOnClickListener(this::onCloseClick);
        mAdapter.setOnItemClickListener(this::onItemClick);
        // Taps on a row's checkbox are handled apart from row taps. Both are ignored while the
        // presenter reports that it is recording.
        mAdapter.addEventHook(
                new ClickEventHook<FateRecommendModel.ViewHolder>(FateRecommendModel.ViewHolder.class) {
                    @Override
                    public @Nullable View onBind(@NonNull FateRecommendModel.ViewHolder viewHolder) {
                        return viewHolder.cbFate;
                    }

                    @Override
                    public void onClick(@NonNull View v, @NonNull FateRecommendModel.ViewHolder holder, int position, @NonNull BaseItem item) {
                        if (!mPresenter.isRecording() && item instanceof FateRecommendModel) {
                            FateRecommendEntity entity = ((FateRecommendModel) item).getData();
                            if (entity == null) return;
                            // The checkbox has already toggled itself, so its current checked
                            // state is the requested selection.
                            boolean isSelected = holder.cbFate.isChecked();
                            onItemSelectChange(entity, isSelected);
                            // Rebinds the row, so a refused deselect shows its box ticked again.
                            mAdapter.notifyModelChanged(item);
                    }
                    }
                });
    }

    /**
     * Applies a select or deselect request. A select always goes through. A deselect is applied
     * only when more than one user is ticked. For example, with one ticked user, a deselect leaves
     * isSelect true and the list unchanged.
     */
    private void onItemSelectChange(FateRecommendEntity entity, boolean isSelected) {
        if (isSelected || selectedlist.size() > 1) {
            entity.isSelect = isSelected;
            if (isSelected) {
                selectedlist.add(entity);
            } else {
                selectedlist.remove(entity);
            }
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * A row tap flips the entity's own isSelect flag instead of reading the checkbox. It then
     * rebinds the row so the box shows the outcome.
     */
    private void onItemClick(View v, BaseViewHolder holder, int position, BaseItem item) {
        if (mPresenter.isRecording()) return;
        if (item instanceof FateRecommendModel) {
            FateRecommendEntity entity = ((FateRecommendModel) item).getData();
            if (entity == null) return;
            boolean isSelected = !entity.isSelect;
            onItemSelectChange(entity, isSelected);
            mAdapter.notifyModelChanged(item);
        }
    }

    @Override
    public List<FateRecommendEntity> getSelectedList() {
        return selectedlist;
    }

    @Override
    public void showError() {

    }

    /**
     * A null or empty list is ignored, which leaves the dialog hidden and the old selection
     * intact. Otherwise every user starts ticked, the selection is replaced, and the ids are
     * joined for the show event. For example, ids a and b give "a,b," with a trailing comma.
     */
    @Override
    public void onRecommendList(List<FateRecommendEntity> list) {
        if (list != null && list.size() > 0) {
            // This is a raw list because it holds adapter items wrapping each entity.
            List models = new ArrayList<>(list.size());
            StringBuilder builder = new StringBuilder();
            selectedlist.clear();
            for (FateRecommendEntity entity : list) {
                entity.isSelect = true;
                selectedlist.add(entity);
                models.add(new FateRecommendModel(entity));
                builder.append(entity.getUserId()).append(",");
            }

            mAdapter.updateDataList(models);
            // Show-time work runs only when the dialog is not already visible. Reloading an open
            // dialog therefore refreshes the grid without another daily flag or show event.
            if (!isShowing()) {
                show();
                AppUtils.markTodayBizFlag("fateTime");
                StasticsUtils.track("sayhi_more_show",
                                    new GIOParams().put("remote_id", builder.toString()));
            }
        }
    }

    @Override
    public boolean isShowLoading() {
        return isShowLoading;
    }

    @Override
    public void showLoading() {
        mProcessDialog.show();
    }

    @Override
    public void onComplete() {
        mProcessDialog.dismiss();
    }

    @Override
    public void showToast(CharSequence text) {

    }

    /**
     * Valid only while the activity reference exists and the activity is not finishing.
     */
    @Override
    public boolean isValid() {
        return mContext != null && !mContext.isFinishing();
    }

    /**
     * Dismisses the dialog and releases the presenter. Since load calls mPresenter directly, it
     * must not be called after this.
     */
    public void onDestroy() {
        FateRecommendBaseDialog.this.dismiss();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * Passes the showToast flag straight to the presenter's list request.
     */
    public void load(boolean showToast) {
        mPresenter.getRecommendList(showToast);
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }
}
