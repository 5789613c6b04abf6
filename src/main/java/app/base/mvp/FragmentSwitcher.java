/*
 * Declares navigation between step fragments by class, with an optional Bundle, going back, and
 * setting title-bar fields; switches return a boolean.
 */
package app.base.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talvetra.moremo.base.fragment.BaseStepFragment;

public interface FragmentSwitcher {

    boolean switchTo(@NonNull Class<? extends BaseStepFragment> cls);

    boolean switchTo(@NonNull Class<? extends BaseStepFragment> cls, Bundle bundle);

    boolean switchBack();

    void changeTitle(boolean isShowBack, boolean isShowMenu, boolean isShowLine,
                     String titleStr, String btnStr, int bgColor);
}
