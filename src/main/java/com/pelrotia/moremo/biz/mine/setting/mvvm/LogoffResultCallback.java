package com.pelrotia.moremo.biz.mine.setting.mvvm;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.base.mvp.viewmodel.ActivityResultHandler;

/**
 * Hands the result of the logoff screen to the view model that opened it, split by result code.
 */
public class LogoffResultCallback implements ActivityResultCallback<ActivityResult> {

    private final ActivityResultHandler handler;

    public LogoffResultCallback(ActivityResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData() != null ? result.getData() : new Intent();
        handler.onActivityResult(result.getResultCode(), data);
        if (result.getResultCode() == Activity.RESULT_OK) {
            handler.onActivityResultOk(data);
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            handler.onActivityResultCanceled(data);
        }
    }
}
