package shared.app.core.biz.home.guide.view;

import androidx.lifecycle.Observer;

import com.pelrotia.moremo.biz.home.guide.view.GuideActivity;

/** The code WeChat hands back (LiveEventBus KEY_V_CODE) signs in through the screen's LoginHelper. */
public class VCodeObserver implements Observer<String> {

    private final GuideActivity activity;

    public VCodeObserver(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String vCode) {
        activity.getLoginHelper().doLoginByWX(vCode);
    }
}
