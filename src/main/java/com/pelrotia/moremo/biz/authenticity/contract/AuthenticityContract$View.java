package com.pelrotia.moremo.biz.authenticity.contract;

import android.app.Activity;
import android.content.Context;

import app.base.mvp.ChatRoomHost;

public interface AuthenticityContract$View extends ChatRoomHost {
      Activity getActivity();
      Context getContext();
}
