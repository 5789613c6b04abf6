/*
 * Collects the third registration step: height, education, and, depending on gender, either weight
 * and hometown or job and income. Row clicks open pickers, and the selection handlers turn a list
 * position or dialog result into a field value and show its label on the row. When the host asks
 * for this step, doPartUserInfo copies the held values onto the shared UserInfoForRegister. It
 * runs the completion action only if the step-3 validator accepts the result. The fields stay at 0
 * or null until something is picked.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.CitySelectDialog;
import com.pelrotia.moremo.biz.common.dialog.JobSelectDialog;
import com.pelrotia.moremo.biz.user.UserConfig;
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shared.app.core.biz.user.complete.check.UserInfoValidator;
import shared.app.core.biz.user.complete.view.EducationClickListener;
import shared.app.core.biz.user.complete.view.HeightClickListener;
import shared.app.core.biz.user.complete.view.IncomeClickListener;
import shared.app.core.biz.user.complete.view.JobClickListener;
import shared.app.core.biz.user.complete.view.WeightClickListener;
import com.pelrotia.moremo.databinding.FragmentCompleteInfoStep3Binding;
import app.util3.StringUtils;

public class CompleteUserInfoFragment3 extends BaseCompleteFragment {


    /**
     * Height in centimetres, parsed from the chosen list entry; stays 0 until one is picked.
     */
    private int height;

    private String education;

    private int weight;

    /**
     * District id from the city dialog, not the address text shown on the row.
     */
    private String hometownId;

    /**
     * Code of the chosen sub-job; the row shows its name instead.
     */
    private String job;

    private String income;


    public FragmentCompleteInfoStep3Binding binding;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_complete_info_step3;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // binding is assigned before the superclass call, so any initListener or initView that
        // call reaches can dereference it.
        binding = FragmentCompleteInfoStep3Binding.bind(view);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void initListener() {
        super.initListener();

        // Hometown opens the city dialog directly, while the other rows use shared listener
        // classes that are given this fragment.
        binding.hometown.setOnClickListener(clickView -> {
            VdsAgent.lambdaOnClick(clickView);
            showCitySelectorDialog();
        });
        binding.weight.setOnClickListener(new WeightClickListener(this));
        binding.height.setOnClickListener(new HeightClickListener(this));
        binding.education.setOnClickListener(new EducationClickListener(this));
        binding.income.setOnClickListener(new IncomeClickListener(this));
        binding.job.setOnClickListener(new JobClickListener(this));
    }


    @Override
    public void initView() {
        // The host must be CompleteUserInfoActivity or the cast throws; gender "M" picks the male
        // layout, and any other value, including null, picks the other one.
        boolean isMale = "M".equals(((CompleteUserInfoActivity) getActivity()).getUserInfoForRegister().getGender());
        changeUIByGender(isMale);
    }

    /**
     * Male hides weight and hometown and shows job and income; otherwise the reverse. Height and
     * education are left visible either way, and each VdsAgent call reports the new visibility to
     * the GrowingIO SDK.
     */
    private void changeUIByGender(boolean isMale) {
        int weightVisibility = isMale ? View.GONE : View.VISIBLE;
        binding.weight.setVisibility(weightVisibility);
        VdsAgent.onSetViewVisibility(binding.weight, weightVisibility);
        int hometownVisibility = isMale ? View.GONE : View.VISIBLE;
        binding.hometown.setVisibility(hometownVisibility);
        VdsAgent.onSetViewVisibility(binding.hometown, hometownVisibility);
        int jobVisibility = isMale ? View.VISIBLE : View.GONE;
        binding.job.setVisibility(jobVisibility);
        VdsAgent.onSetViewVisibility(binding.job, jobVisibility);
        int incomeVisibility = isMale ? View.VISIBLE : View.GONE;
        binding.income.setVisibility(incomeVisibility);
        VdsAgent.onSetViewVisibility(binding.income, incomeVisibility);
    }


    private void showCitySelectorDialog() {
        // The row's current text is passed as the dialog's starting value, and the callback keeps
        // the district id apart from the displayed address.
        CitySelectDialog.showCitySelectDialog(binding.hometown.getRightText(), getFragmentManager(), (address, districtId) -> {
            hometownId = districtId;
            binding.hometown.setRightText(address);
        });
    }

    public void onWeightSelected(int position) {
        String weightStr = UserConfig.getWeightList().get(position);
        // The unit suffix is stripped before parsing, so an entry such as "55kg" gives 55; an
        // entry that is not digits plus "kg" makes parseInt throw.
        weight = Integer.parseInt(weightStr.replace("kg",""));
        binding.weight.setRightText(weightStr);
    }

    public void onHeightSelected(int position) {
        String heightStr = UserConfig.getHeightList().get(position);
        // Same parsing as weight, so "170cm" becomes 170.
        height = Integer.parseInt(heightStr.replace("cm",""));
        binding.height.setRightText(heightStr);
    }

    public void onEducationSelected(int position) {
        education = UserConfig.getEducationList().get(position);
        binding.education.setRightText(education);
    }

    public void onIncomeSelected(int position) {
        income = UserConfig.getIncomeList().get(position);
        binding.income.setRightText(income);
    }

    public void onJobSelected(JobSelectDialog.JobItem item) {
        binding.job.setRightText(item.subJobName);
        // The row shows the readable sub-job name, while the field keeps the code that is
        // submitted.
        job = item.subJobCode;
    }


    @Override
    public void doPartUserInfo(UserInfoForRegister userInfoForRegister, Function0<Unit> completeAction) {

        // Height and education are written even when unpicked, as 0 and null.
        userInfoForRegister.setHeight(height);
        userInfoForRegister.setEducation(education);
        // A weight of 0 or an empty string means nothing was picked, so the value already on
        // userInfoForRegister is left as it is.
        if (weight != 0) {
            userInfoForRegister.setWeight(weight);
        }
        if (!StringUtils.isEmpty(hometownId)) {
            userInfoForRegister.setHometown(hometownId);
        }
        if (!StringUtils.isEmpty(job)) {
            userInfoForRegister.setJob(job);
        }
        if (!StringUtils.isEmpty(income)) {
            userInfoForRegister.setIncome(income);
        }
        // completeAction runs only when the validator accepts; otherwise this method does nothing
        // further.
        if (UserInfoValidator.checkStep3(userInfoForRegister)) {
            completeAction.invoke();
        }
    }
}
