/*
 * Empty implementation of the authenticity repository contract; it holds no state, so its
 * onCleared hook has nothing to release.
 */
package com.pelrotia.moremo.biz.authenticity.repository;

import com.pelrotia.moremo.biz.authenticity.contract.AuthenticityContract$Repository;

public class AuthenticityRepository implements AuthenticityContract$Repository {
    public AuthenticityRepository() {
    }

    @Override
    public void onCleared() {
    }
}
