/*
 * Shows a two-wheel bottom-sheet picker: the left wheel lists industries and the right wheel lists
 * the jobs of the chosen industry. The data comes from IndustryManager as Province objects, whose
 * districts are the jobs, and both wheels display each entry's code. industryIndex and jobIndex
 * hold the shared selection. The left wheel's listener changes the industry and rebuilds the right
 * wheel. Confirm turns both indexes into a JobItem for selectCallback. onViewCreated must load the
 * data before initView reads it.
 */
package com.pelrotia.moremo.biz.common.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.databinding.DialogJobPickerBinding;

import app.region.picker.IndustryManager;
import city.model.District;
import city.model.Province;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class JobSelectDialog extends BottomSheetDialogFragment {
    /**
     * Used only to find the starting indexes in initView.
     */
    public String defaultItem;
    public int industryIndex, jobIndex;

    public List<Province> industries;
    public List<String> industryNames;

    public DialogJobPickerBinding binding;

    public JobSelectCallback selectCallback;

    public final void setSelectCallback(JobSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setDefaultItem(String defaultItem) {
        this.defaultItem = defaultItem;
    }

    /**
     * Fills industries and a parallel list of display labels, so index i of industryNames labels
     * industries.get(i).
     */
    public final void initData() {
        industries = IndustryManager.getInstance().getIndustryList();

        industryNames = new ArrayList<>();
        for (Province province : industries) {
            industryNames.add(province.code);
        }
    }

    /**
     * Both indexes come from IndustryManager's position lookup for defaultItem. The job wheel is
     * then filled for that industry with jobIndex selected.
     */
    public final void initView() {

        industryIndex = IndustryManager.getInstance().getItemPosition(defaultItem).first;
        jobIndex = IndustryManager.getInstance().getItemPosition(defaultItem).second;

        binding.jobWheel.setDataList(industryNames, industryIndex);

        refreshSubJobs();
    }

    public final void initListener() {
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);

        binding.jobWheel.setItemSelectedListener(this::onIndustrySelected);

        binding.subJobWheel.setItemSelectedListener(this::onSubJobSelected);
    }

    /**
     * Rebuilds the job wheel from the currently selected industry. jobIndex must lie within that
     * industry's job list.
     */
    public final void refreshSubJobs() {
        List<String> data = new ArrayList<>();

        List<District> jobs = industries.get(industryIndex).districts;
        for (District job : jobs) {
            data.add(job.code);
        }
        binding.subJobWheel.setDataList(data, jobIndex);
    }

    /**
     * jobIndex is reset because the new industry may have fewer jobs. Keeping index 4 after moving
     * to an industry with 3 jobs would make getSelectedJob fail on districts.get(4).
     */
    private void onIndustrySelected(int position, Object data) {
        industryIndex = position;
        jobIndex = 0;

        refreshSubJobs();
    }

    private void onSubJobSelected(int position, Object data) {
        jobIndex = position;
    }

    /**
     * selectCallback must be set before Confirm is tapped; showCitySelectDialog sets it from its
     * argument.
     */
    private void onConfirmClick(View view) {
        VdsAgent.lambdaOnClick(view);
        selectCallback.call(getSelectedJob());
        dismiss();
    }

    private void onCancelClick(View view) {
        VdsAgent.lambdaOnClick(view);
        dismiss();
    }

    /**
     * Reads both lists at the stored indexes. Of the four values passed, the JobItem keeps only
     * the job's name and code.
     */
    public final JobItem getSelectedJob() {
        Province province = industries.get(industryIndex);
        District job = province.districts.get(jobIndex);
        return new JobItem(
                province.name,
                province.code,
                job.name,
                job.code
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogJobPickerBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * initData runs before initView because initView indexes into industries. Listeners are
     * registered last, so no selection event raised while the wheels are first filled can reset
     * jobIndex.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
    }

    public interface JobSelectCallback {
        void call(JobItem item);
    }

    public static class JobItem {
        public String subJobCode;
        public String subJobName;
        public JobItem(String jobName, String jobCode, String subJobName, String subJobCode) {
            this.subJobCode = subJobCode;
            this.subJobName = subJobName;
        }
    }

    /**
     * The callback and default item are set before show, because the view and initView are created
     * only after the transaction runs.
     */
    public static void showCitySelectDialog(String defaultItem, FragmentManager fm, JobSelectCallback callback) {
        JobSelectDialog jobSelectDialog = new JobSelectDialog();
        jobSelectDialog.setSelectCallback(callback);
        jobSelectDialog.setDefaultItem(defaultItem);
        jobSelectDialog.show(fm, null);
        VdsAgent.showDialogFragment(jobSelectDialog, fm, null);
    }
}
