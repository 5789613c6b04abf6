/*
 * Bottom-sheet filter for the same-city list, covering gender, an age range and two switches
 * (online only, verified real person). When the host activity is created, it reads the saved
 * filter from SameCityUtils and copies sex and ages into working fields. init then wires listeners
 * and calls restoreViews, which sets the controls from the saved state. While the sheet is open,
 * edits change only the working fields and switch states. The OK button alone copies them into the
 * filter, saves it and notifies the listener; cancel, or any other dismissal, drops them and
 * cancels tasks tagged with this instance.
 */
package com.pelrotia.moremo.biz.nearby.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.nearby.bean.SameCityParamFilter;
import com.pelrotia.moremo.databinding.LayoutPopupwindowSameCityFilterBinding;
import com.pelrotia.moremo.utils.Gender;
import com.pelrotia.moremo.view.MDDBottomSheetDialog;

import app.device.task.TaskManager;
import app.samecity.SameCityUtils;
import app.auth.util.AuthUtils;
import app.session.AppSession;

/**
 * 推荐页筛选
 *
 */
public class SameCityFilterFragment extends MDDBottomSheetDialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Object loaded from SameCityUtils; applyFilter mutates it in place and passes that same
     * instance to the listener.
     */
    public SameCityParamFilter filter; //当前过滤条件
    /**
     * Staged gender value; onCheckedChanged rewrites it, and only applyFilter copies it into
     * filter.
     */
    public String filterSex; //用于暂存性别过滤条件
    /**
     * Working lower bound, first taken from the saved filter and then overwritten by
     * updateAgeRangeText whenever the seek bar moves.
     */
    public int minAge;
    public int maxAge;
    /**
     * Static and non-final, so a change here affects every sheet created afterwards through
     * ageRangeMin and ageRangeMax.
     */
    public static int defaultMinAge = 18;
    public static int defaultMaxAge = 45;
    /**
     * Outer bounds of the seek bar; updateAgeRangeText compares against them to decide between
     * "全部" and a "+" suffix.
     */
    public int ageRangeMin = defaultMinAge;
    public int ageRangeMax = defaultMaxAge;
    /**
     * When this is null, applyFilter neither saves nor notifies, so OK behaves like cancel.
     */
    public FilterChangeListener filterChangeListener = null; //过滤条件发生变更时回调
    /**
     * Called when the real-person switch is turned on by an unverified user; if null, the switch
     * is simply forced back off.
     */
    public AuthenticityListener authenticityListener;
    public LayoutPopupwindowSameCityFilterBinding binding;
    /**
     * Refreshed on each real-person toggle; 1 means verified.
     */
    public int authenticityStatus;

    public interface FilterChangeListener {
        /**
         * 筛选条件确认回调
         *
         * @param filter 更新后的筛选条件
         */
        void onFilterConfirm(SameCityParamFilter filter);
    }

    public interface AuthenticityListener {

        void showAuthenticityDialog();
    }

    /**
     * 筛选条件发生变更时回调
     *
     * @param filterChangeListener 回调listener
     */
    public void setFilterChangeListener(FilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    public void setOnFilterAuthenticityClickListener(AuthenticityListener listener) {
        this.authenticityListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutPopupwindowSameCityFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.TransBgDialogStyle;
    }

    @Override
    public void dismiss() {
        // Dismissal by OK, cancel or the real-person prompt all pass through here. The tag comes
        // from this instance's hashCode, so only this sheet's tasks are cancelled.
        super.dismiss();

        //取消所有的异步任务
        TaskManager.cancleAllTasksByTag(getTaskTag());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //读取用户自定义的筛选条件
        filter = SameCityUtils.getFilterParam();
        minAge = this.filter.minAge;
        maxAge = this.filter.maxAge;
        filterSex = this.filter.filterSex;

        init();
    }

    public final void initData() {
    }

    public final void init() {
        AppSession.getAccountManager().getCurrentUser();
        initData();
        initView();
        initEvent();
        // restoreViews runs after initEvent, so the setChecked calls it makes fire
        // onCheckedChanged. That call sets filterSex from the checked button and syncs the gender
        // icons.
        restoreViews();
    }

    /**
     * 初始化事件：添加各按钮、控件的点击监听器
     */
    public final void initEvent() {
        binding.filterRadiobuttonGenderAll.setOnCheckedChangeListener(this);
        binding.filterRadiobuttonGenderMale.setOnCheckedChangeListener(this);
        binding.filterRadiobuttonGenderFemale.setOnCheckedChangeListener(this);

        binding.filterRadiobuttonGenderAll.setOnClickListener(this);
        binding.filterRadiobuttonGenderMale.setOnClickListener(this);
        binding.filterRadiobuttonGenderFemale.setOnClickListener(this);

        binding.btnOk.setOnClickListener(this);
        binding.btnCancle.setOnClickListener(this);

        //范围选择器
        binding.ageRangeSeekbar.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) ->
                updateAgeRangeText((Integer) minValue, (Integer) maxValue));

        // Both branches re-apply the new checked state with false as the second argument. The
        // value is read back later by applyFilter through isSwitchChecked.
        binding.neabyfileterSelectOnline.setOnSettingItemSwitchCheckedChangeListener((settingItem, isChecked) -> {
            if (isChecked) {
                binding.neabyfileterSelectOnline.changeSwitchButtonStatus(true, false);
            } else {
                binding.neabyfileterSelectOnline.changeSwitchButtonStatus(false, false);
            }
        });

        binding.neabyfileterSelectRealman.setOnSettingItemSwitchCheckedChangeListener((settingItem, isChecked) -> {
            // Status is read fresh on every toggle. If it is not 1, the switch is forced off; with
            // a listener set, the prompt is shown and the sheet is dismissed without calling
            // applyFilter, so unconfirmed edits are lost.
            authenticityStatus = AuthUtils.getAuthenticityStatus();
            // 1 表示已认证
            if (authenticityStatus != 1) {
                binding.neabyfileterSelectRealman.changeSwitchButtonStatus(false, false);
                if (authenticityListener != null) {
                    authenticityListener.showAuthenticityDialog();
                    dismiss();
                }
            } else {
                binding.neabyfileterSelectRealman.changeSwitchButtonStatus(isChecked, false);
            }
        });

    }

    /**
     * 获取异步任务的tag，根据实例的hash值生成
     */
    public final Object getTaskTag() {
        // Example: a hashCode of 305419896 gives the tag "305419896".
        return "" + this.hashCode();
    }

    /**
     * 初始化各控件
     */
    public final void initView() {
        binding.neabyfileterSelectOnline.setDrawLinePadding(0, 0, 0, 0);
        binding.neabyfileterSelectOnline.setDrawLine(false);

        binding.neabyfileterSelectRealman.setDrawLinePadding(0, 0, 0, 0);
        binding.neabyfileterSelectRealman.setDrawLine(false);

    }

    /**
     * 将各个控件恢复成保存的状态
     */
    public final void restoreViews() {
        //选择哪个性别
        if ("F".equals(filter.filterSex)) {
            binding.filterRadiobuttonGenderAll.setChecked(false);
            binding.filterRadiobuttonGenderMale.setChecked(false);
            binding.filterRadiobuttonGenderFemale.setChecked(true);
        } else if ("M".equals(filter.filterSex)) {
            binding.filterRadiobuttonGenderAll.setChecked(false);
            binding.filterRadiobuttonGenderMale.setChecked(true);
            binding.filterRadiobuttonGenderFemale.setChecked(false);
        } else {
            binding.filterRadiobuttonGenderAll.setChecked(true);
            binding.filterRadiobuttonGenderMale.setChecked(false);
            binding.filterRadiobuttonGenderFemale.setChecked(false);
        }

        //选择哪个年龄区间
        binding.ageRangeSeekbar.setRangeValues(ageRangeMin, ageRangeMax);

        binding.ageRangeSeekbar.setSelectedMinValue(minAge);
        binding.ageRangeSeekbar.setSelectedMaxValue(maxAge);
        // Besides the label, this writes minAge and maxAge back, so they stay equal to what the
        // seek bar was given.
        updateAgeRangeText(minAge, maxAge); //更新年龄范围文本框的显示

        //显示是否仅显示真人的控件状态
        binding.neabyfileterSelectRealman.changeSwitchButtonStatus(filter.realman_filter == 1, false);
        binding.neabyfileterSelectOnline.changeSwitchButtonStatus(filter.online_filter == 1, false);
    }

    /**
     * 根据年龄范围更新文本框内容
     *
     * @param minValue 年龄下界
     * @param maxValue 年龄上界
     */
    public final void updateAgeRangeText(Integer minValue, Integer maxValue) {
        // Null values leave the label, minAge and maxAge unchanged.
        if (minValue == null || maxValue == null) {
            return;
        }
        String text;
        // Integer compared with int unboxes, so these are value comparisons. With bounds 18 and
        // 45: 18,45 gives "全部"; 45,45 gives "45+"; 30,30 gives "30"; 20,45 gives "(20-45+)"; 20,30
        // gives "(20-30)".
        if (minValue == ageRangeMin && maxValue == ageRangeMax) {
            text = "全部";
        } else if (minValue.equals(maxValue)) {
            if (maxValue == ageRangeMax) {
                text = ageRangeMax + "+";
            } else {
                text = minValue + "";
            }
        } else if (maxValue == ageRangeMax) {
            text = "(" + minValue + "-" + maxValue + "+)";
        } else {
            text = "(" + minValue + "-" + maxValue + ")";
        }
        // Fields are updated only after a label has been chosen, so the working range always
        // matches the text shown.
        this.minAge = minValue;
        this.maxAge = maxValue;
        binding.tvAgeRange.setText(text);
    }

    /**
     * 确认过滤条件
     */
    public final void applyFilter() {
        // The whole copy-save-notify sequence depends on the listener; without one, the saved
        // filter is never touched.
        if (filterChangeListener != null) {
            //更新筛选器
            filter.filterSex = filterSex;
            filter.minAge = minAge;
            filter.maxAge = maxAge;
            // The switches are read from the views at confirm time, not from fields, so their last
            // visible state is what gets saved.
            filter.realman_filter = binding.neabyfileterSelectRealman.isSwitchChecked() ? 1 : 0;
            filter.online_filter = binding.neabyfileterSelectOnline.isSwitchChecked() ? 1 : 0;

            //保存筛选器
            SameCityUtils.saveFilter(filter);

            //通知监听者
            filterChangeListener.onFilterConfirm(filter);
        }
    }

    /**
     * 选择框的状态发生变更
     *
     * @param buttonView 控件view
     * @param isChecked  是否选择
     */
    @Instrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // 单选框按钮的选择处理
        switch (buttonView.getId()) {
            case R.id.filter_radiobutton_genderMale:
                binding.filterIconRadioGenderMale.setChecked(isChecked);
                break;
            case R.id.filter_radiobutton_genderFemale:
                binding.filterIconRadioGenderFemale.setChecked(isChecked);
                break;
        }
        // Unchecked events stop here, so only the newly checked button writes filterSex and
        // clearing another cannot overwrite it.
        if (!isChecked) {
            return;
        }

        // 判断是哪个按钮被点击了
        switch (buttonView.getId()) {
            case R.id.filter_radiobutton_genderAll:
                filterSex = Gender.ALL.value();
                break;
            case R.id.filter_radiobutton_genderMale:
                filterSex = Gender.MALE.value();
                break;
            case R.id.filter_radiobutton_genderFemale:
                filterSex = Gender.FEMALE.value();
                break;
            default:
                break;
        }
    }


    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The three gender buttons are kept mutually exclusive by hand. Each setChecked fires
        // onCheckedChanged, which updates filterSex.
        switch (v.getId()) {
            case R.id.filter_radiobutton_genderAll:
                binding.filterRadiobuttonGenderAll.setChecked(true);
                binding.filterRadiobuttonGenderMale.setChecked(false);
                binding.filterRadiobuttonGenderFemale.setChecked(false);
                break;
            case R.id.filter_radiobutton_genderMale:
                binding.filterRadiobuttonGenderAll.setChecked(false);
                binding.filterRadiobuttonGenderMale.setChecked(true);
                binding.filterRadiobuttonGenderFemale.setChecked(false);
                break;
            case R.id.filter_radiobutton_genderFemale:
                binding.filterRadiobuttonGenderAll.setChecked(false);
                binding.filterRadiobuttonGenderMale.setChecked(false);
                binding.filterRadiobuttonGenderFemale.setChecked(true);
                break;

            case R.id.btn_ok:
                // Apply runs before dismiss, because dismiss also cancels this sheet's tasks.
                applyFilter();
                dismiss();
                break;
            case R.id.btn_cancle:
                // Cancel discards filterSex, the ages and the switch states; the saved filter
                // stays as it was.
                dismiss();
                break;
            default:
                break;
        }
    }
}
