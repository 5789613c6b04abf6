package com.pelrotia.moremo.cert;

import com.pelrotia.moremo.GiftWebSupport;
import com.talvetra.momosec.Crypto;

import app.session.AppSession;
import stub.api.ApiServer;
import stub.api.ApiStore;

/**
 * Signs a new account in on the API stand-in, as a finished SMS login leaves it: the agreement given and the SDKs
 * started as the splash screen does it, the account an earlier test signed in (the app's key-value store outlives a
 * test) signed out, the account manager holds the session, and the business key that seals the logged-in requests'
 * mdata is made.
 */
final class CertTestUser {

    private CertTestUser() {
    }

    static ApiStore.User signIn(String phone) throws Exception {
        GiftWebSupport.agree();
        String previous = AppSession.getAccountManager().getCurrentUserId();
        if (previous != null && !previous.isEmpty()) {
            AppSession.getAccountManager().logout(previous);
        }
        ApiStore store = ApiServer.store();
        String[] registration = store.beginRegistration(phone);
        ApiStore.User user = store.completeRegistration(registration[0], registration[1]);
        AppSession.getAccountManager().login(user.uid, store.newSession(user));
        Crypto.getInstance().generateKey(AppSession.getContext());
        return user;
    }
}
