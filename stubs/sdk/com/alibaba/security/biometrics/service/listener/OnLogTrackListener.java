package com.alibaba.security.biometrics.service.listener;

import android.os.Bundle;

/**
 * Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security), which no registry here
 * serves: the listener for the SDK's log records.
 */
public interface OnLogTrackListener {

    void onOldLogRecord(Bundle record);
}
