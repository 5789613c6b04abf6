package com.unicom.xiaowo.account.shield.core;

import com.unicom.xiaowo.account.shield.LoginThemeConfig;

/**
 * Stand-in for the China Unicom one-key login SDK's theme holder (com.unicom.xiaowo.account.shield core), which no
 * registry here serves. The app gives the SDK no theme of its own, so the SDK's screens get the theme config's
 * defaults (LoginThemeConfig.Builder).
 */
public final class LoginThemeProvider {

    private static final LoginThemeProvider INSTANCE = new LoginThemeProvider();

    private final LoginThemeConfig config = new LoginThemeConfig.Builder().build();

    private LoginThemeProvider() {
    }

    public static LoginThemeProvider getInstance() {
        return INSTANCE;
    }

    public LoginThemeConfig getConfig() {
        return config;
    }
}
