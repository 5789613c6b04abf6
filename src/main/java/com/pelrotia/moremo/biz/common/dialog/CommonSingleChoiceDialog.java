/*
 * Shows a bottom-sheet wheel picker over a list of strings and reports the confirmed row index to
 * a callback. showChoiceDialog fills the public fields through the setters and then shows the
 * fragment. The view is built later, when onViewCreated runs initView and initListener, and those
 * read the fields. The picker starts on the row matching defaultItem. Confirm passes the wheel's
 * current position, not the string, to confirmListener and then dismisses.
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
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.DialogUserChoiceBinding;

import app.util3.StringUtils;

import java.util.List;

/**
 * 不可编辑的通用 picker
 */
@SuppressLint("NonConstantResourceId")
public class CommonSingleChoiceDialog extends BottomSheetDialogFragment {

    // 默认选中的 item
    public String defaultItem;

    public List<String> data;

    public String title;

    public ChoiceCallback confirmListener;

    public DialogUserChoiceBinding binding;

    @Override
    public int getTheme() {
        return R.style.TransBgDialogStyle;
    }

    public interface ChoiceCallback {
        void call(int position);
    }

    /**
     * An empty title is ignored, so the field keeps its earlier value, which is null for a new
     * dialog.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    /**
     * Returns the first index whose string equals item. It returns 0 when item is empty or not
     * found, so the wheel then starts on the first row. For data ["A","B","C"], "C" gives 2 and
     * "D" gives 0. data must be non-null whenever item is non-empty.
     */
    public final int findItemIndex(String item) {
        if (StringUtils.isEmpty(item)) {
            return 0;
        }
        for (int i = 0; i < data.size(); i ++) {
            if (item.equals(data.get(i))) {
                return i;
            }
        }
        return 0;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public final void setDefaultItem(String defaultItem) {
        this.defaultItem = defaultItem;
    }

    public void setOnConfirmClickListener(ChoiceCallback listener) {
        this.confirmListener = listener;
    }

    /**
     * Runs after the setters, so data must already be set. The selection is applied after the list
     * is set, so the index refers to the new rows.
     */
    public final void initView() {
        binding.commonPicker.setDataList(data);
        binding.commonPicker.setSelectedItemPosition(findItemIndex(defaultItem));
        binding.tvTitle.setText(title);
    }

    public final void initListener() {
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUserChoiceBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    /**
     * confirmListener must be set before Confirm is tapped. The index sent is read from the wheel
     * at the moment of the click.
     */
    private void onConfirmClick(View view) {
        VdsAgent.lambdaOnClick(view);
        confirmListener.call(binding.commonPicker.getCurrentItemPosition());
        dismiss();
    }

    private void onCancelClick(View view) {
        VdsAgent.lambdaOnClick(view);
        dismiss();
    }

    public static void showChoiceDialog(String title, List<String> data, FragmentManager fm, ChoiceCallback callback) {
        showChoiceDialog(title, data, null, fm, callback);
    }

    /**
     * The setters run before show because the view, and with it initView, is created only after
     * the fragment transaction is carried out.
     */
    public static void showChoiceDialog(String title, List<String> data, String defaultItem, FragmentManager fm, ChoiceCallback callback) {
        CommonSingleChoiceDialog wheelPickerDialog = new CommonSingleChoiceDialog();
        wheelPickerDialog.setTitle(title);
        wheelPickerDialog.setData(data);
        wheelPickerDialog.setDefaultItem(defaultItem);
        wheelPickerDialog.setOnConfirmClickListener(callback);
        wheelPickerDialog.show(fm, null);
        VdsAgent.showDialogFragment(wheelPickerDialog, fm, null);
    }
}
