/*
 * View contract supplying the Activity and Context the presenter uses to start face certification.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import android.app.Activity;
import android.content.Context;

import app.base.mvp.RequestHost;

public interface AuthenticityContract$View extends RequestHost {
      Activity getActivity();
      Context getContext();
}
