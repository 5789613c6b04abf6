package app.client.core.biz.user.login.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelrotia.moremo.biz.mine.setting.SettingConfig;

import app.common.Callback2;
import app.navigation.AppNavigator;

/** The agreement line's second link: the privacy policy page. */
public class SecondSpanClick implements Callback2.ResultCallback<View> {

    private final Fragment fragment;

    public SecondSpanClick(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCall(View view) {
        AppNavigator.startWebActivity(fragment.getActivity(), SettingConfig.privacyPolicyUrl, "隐私协议");
    }
}
