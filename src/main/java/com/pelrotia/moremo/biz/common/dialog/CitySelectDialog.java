/*
 * Lets the user choose a province and one of its cities on two linked wheels in a bottom sheet,
 * and reports the chosen name and code to a CitySelectCallback. initView loads the province list
 * from CityUtil, restores provinceIndex and cityIndex from a default name, and fills the province
 * wheel and then the city wheel for that province. The two index fields are the shared state:
 * wheel selections update them, and confirm reads the name and code at those indices.
 */
package com.pelrotia.moremo.biz.common.dialog;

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
import com.pelrotia.moremo.databinding.DialogCitySelectBinding;

import app.util3.StringUtils;
import app.region.picker.CityUtil;
import city.model.City;
import city.model.CityOption;

import java.util.List;

public class CitySelectDialog extends BottomSheetDialogFragment {

    /**
     * cityIndex points into provinces.get(provinceIndex).subCities, so it is only meaningful
     * together with provinceIndex; both start at 0.
     */
    public int cityIndex;
    public int provinceIndex;
    public String defaultCityName;
    public List<CityOption> provinces;

    public DialogCitySelectBinding binding;

    public CitySelectCallback confirmListener;

    private void onCancelClick(View v) {
        VdsAgent.lambdaOnClick(v);
        dismiss();
    }

    private void onConfirmClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // confirmListener is called without a null check, so a callback must be set before confirm
        // is pressed.
        confirmListener.call(getSelectCity(), getSelectCityId());
        dismiss();
    }

    private void onProvinceSelected(int position, Object value) {
        provinceIndex = position;
        // The old city position may not exist in the new province, so cityIndex returns to 0
        // before the city wheel is refilled.
        cityIndex = 0;
        updateCityWheel();
    }

    private void onCitySelected(int position, Object value) {
        cityIndex = position;
    }

    public static void showCitySelectDialog(String defaultCityName, FragmentManager fragmentManager, CitySelectCallback callback) {
        CitySelectDialog citySelectDialog = new CitySelectDialog();
        citySelectDialog.setDefaultCityName(defaultCityName);
        citySelectDialog.setOnConfirmClickListener(callback);
        citySelectDialog.show(fragmentManager, null);
        VdsAgent.showDialogFragment(citySelectDialog, fragmentManager, null);
    }

    public final void restoreSelection() {
        if(StringUtils.isEmpty(defaultCityName)) {
            return;
        }
        // Example: "X·Y·Z" gives province X and city Z, and the middle part is ignored; a name
        // without "·" is used as both province and city.
        String[] split = defaultCityName.split("·");
        String selectProvince = split[0];
        String selectCity = split[split.length - 1];
        for (int i=0; i<provinces.size(); i++) {
            if(selectProvince.equals(provinces.get(i).name)) {
                provinceIndex = i;
                break;
            }
        }

        // If no province matched, provinceIndex keeps its prior value, 0 on a new dialog, and the
        // city is searched there; an unmatched city likewise leaves cityIndex unchanged.
        List<City> cities = provinces.get(provinceIndex).subCities;
        for (int i=0; i<cities.size(); i++) {
            if(selectCity.equals(cities.get(i).name)) {
                cityIndex = i;
                break;
            }
        }
    }

    public String getSelectCity() {
        CityOption province = provinces.get(provinceIndex);
        String cityName = province.subCities.get(cityIndex).name;
        // Example: province P with a city C that isDirectCity rejects yields "P·C", the form
        // restoreSelection splits; a city it accepts is returned alone.
        if(CityUtil.isDirectCity(cityName)) {
            return cityName;
        }
        return province.name + "·" + cityName;
    }

    public String getSelectCityId() {
        return provinces.get(provinceIndex).subCities.get(cityIndex).code;
    }

    public final void initListener() {
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public final void initView() {
        // provinces is loaded only here, so restoreSelection, getSelectCity and getSelectCityId
        // need initView to have run. The selection is restored before the wheels are filled so
        // both open on it, and the listeners are set afterwards.
        provinces = CityUtil.getProvinceList();
        restoreSelection();
        List<String> provinceNameList = CityUtil.getProvinceNameList(provinces);

        binding.provinceWheel.setDataList(provinceNameList);
        binding.provinceWheel.setSelectedItemPosition(provinceIndex);
        updateCityWheel();
        binding.provinceWheel.setItemSelectedListener(this::onProvinceSelected);
        binding.cityWheel.setItemSelectedListener(this::onCitySelected);
    }

    /**
     * Reads both indices as they stand, so callers set provinceIndex and cityIndex first.
     */
    public final void updateCityWheel() {
        CityOption province = provinces.get(provinceIndex);
        List<String> cities = CityUtil.getCityNameList(province);
        binding.cityWheel.setDataList(cities);
        binding.cityWheel.setSelectedItemPosition(cityIndex);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCitySelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public void setOnConfirmClickListener(CitySelectCallback callback) {
        confirmListener = callback;
    }

    public static void showCitySelectDialog(FragmentManager fragmentManager, CitySelectCallback callback) {
        // An empty default makes restoreSelection return at once, so the first province and its
        // first city are shown.
        showCitySelectDialog("", fragmentManager, callback);
    }

    @Override
    public int getTheme() {
        return R.style.TransBgDialogStyle;
    }

    public interface CitySelectCallback {
        void call(String city, String cityId);
    }

}
