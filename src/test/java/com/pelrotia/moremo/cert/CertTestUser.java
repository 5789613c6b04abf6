package com.pelrotia.moremo.cert;

import com.talvetra.momosec.Crypto;

import app.session.AppSession;
import stub.api.ApiServer;
import stub.api.ApiStore;

/**
 * Signs a new account in on the API stand-in, as a finished SMS login leaves it: the account manager holds the
 * session, and the business key that seals the logged-in requests' mdata is made.
 */
final class CertTestUser {

    private CertTestUser() {
    }

    static ApiStore.User signIn(String phone) throws Exception {
        ApiServer.start();
        ApiStore store = ApiServer.store();
        String[] registration = store.beginRegistration(phone);
        ApiStore.User user = store.completeRegistration(registration[0], registration[1]);
        AppSession.getAccountManager().login(user.uid, store.newSession(user));
        Crypto.getInstance().generateKey(AppSession.getContext());
        return user;
    }
}
