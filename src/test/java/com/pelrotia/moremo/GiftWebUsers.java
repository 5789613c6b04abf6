/*
 * Users for the gift, pay, share, web and Lua tests: an account made in the API stand-in and signed in in the app
 * as LoginManager does it (the account's uid and session token to the AccountManager).
 */
package com.pelrotia.moremo;

import app.session.AppKit;
import stub.api.ApiServer;
import stub.api.ApiStore;

public final class GiftWebUsers {

    private GiftWebUsers() {
    }

    /** An account of the API stand-in (started if need be) with that phone. */
    public static ApiStore.User account(String phone) throws Exception {
        ApiServer.start();
        ApiStore store = ApiServer.store();
        String[] registration = store.beginRegistration(phone);
        return store.completeRegistration(registration[0], registration[1]);
    }

    /** A new account, signed in in the app. */
    public static ApiStore.User signIn(String phone) throws Exception {
        ApiStore.User user = account(phone);
        AppKit.getAccountManager().login(user.uid, ApiServer.store().newSession(user));
        return user;
    }
}
