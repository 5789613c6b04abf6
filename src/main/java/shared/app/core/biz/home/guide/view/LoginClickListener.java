package shared.app.core.biz.home.guide.view;

import android.view.View;

import com.pelrotia.moremo.biz.home.guide.view.GuideActivity;

/** The guide's login button: the carrier's one-tap sign-in, through the screen's presenter. */
public class LoginClickListener implements View.OnClickListener {

    private final GuideActivity activity;

    public LoginClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mPresenter != null) {
            activity.mPresenter.loginByPhone(activity);
        }
    }
}
