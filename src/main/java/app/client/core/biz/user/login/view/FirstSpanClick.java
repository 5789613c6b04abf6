package app.client.core.biz.user.login.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelrotia.moremo.biz.mine.setting.SettingConfig;

import app.common.Callback2;
import app.navigation.AppNavigator;

/** The agreement line's first link: the user agreement page. */
public class FirstSpanClick implements Callback2.ResultCallback<View> {

    private final Fragment fragment;

    public FirstSpanClick(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCall(View view) {
        AppNavigator.startWebActivity(fragment.getActivity(), SettingConfig.userAgreementUrl, "用户协议");
    }
}
