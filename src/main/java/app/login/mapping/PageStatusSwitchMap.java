/*
 * Holds two identical lookup tables that map each LoginOrRegisterViewModel.PageStatus constant, by
 * its ordinal, to a fixed case number. The static block fills both tables for QUICK_LOGIN,
 * INPUT_PHONE and VERIFY_CAPTCHA with 1, 2 and 3. Because lookups go through ordinal(), the
 * numbers stay the same when the order of the enum's constants changes.
 */
package app.login.mapping;

import com.pelrotia.moremo.biz.user.login.viewmodel.LoginOrRegisterViewModel;

/**
 * LoginOrRegisterViewModel.PageStatus 的 switch 映射表
 */
public final class PageStatusSwitchMap {
    /**
     * Sized from values().length, so every PageStatus constant has a slot; a constant that is not
     * listed below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus = new int[LoginOrRegisterViewModel.PageStatus.values().length];
    /**
     * A final field with no initializer; it is assigned once, at the start of its block, after the
     * first table is filled.
     */
    public static final int[] $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus$;

    static {
        LoginOrRegisterViewModel.PageStatus quickLogin = LoginOrRegisterViewModel.PageStatus.QUICK_LOGIN;
        // Entries are indexed by ordinal rather than by position. For example, the slot at
        // VERIFY_CAPTCHA.ordinal() holds 3, whatever that ordinal is.
        $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus[quickLogin.ordinal()] = 1;
        LoginOrRegisterViewModel.PageStatus inputPhone = LoginOrRegisterViewModel.PageStatus.INPUT_PHONE;
        $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus[inputPhone.ordinal()] = 2;
        LoginOrRegisterViewModel.PageStatus verifyCaptcha = LoginOrRegisterViewModel.PageStatus.VERIFY_CAPTCHA;
        $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus[verifyCaptcha.ordinal()] = 3;
        // Built with the same length and filled with the same three values, so both tables give
        // the same answer for every status.
        $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus$ = new int[LoginOrRegisterViewModel.PageStatus.values().length];
        $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus$[quickLogin.ordinal()] = 1;
        $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus$[inputPhone.ordinal()] = 2;
        $SwitchMap$com$pelrotia$moremo$biz$user$login$viewmodel$LoginOrRegisterViewModel$PageStatus$[verifyCaptcha.ordinal()] = 3;
    }
}
