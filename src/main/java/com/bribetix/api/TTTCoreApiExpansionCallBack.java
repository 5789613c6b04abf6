/*
 * Callback contract for extending core handling. receiveCallBackEvent gets an event with the
 * worker thread, user list and Message and returns a boolean, while handleApiExpansion takes one
 * of the type codes plus variable arguments.
 */
package com.bribetix.api;

import android.os.Message;

import h.v.b.a_2;
import h.v.d.b.d_2;

import java.util.List;

public interface TTTCoreApiExpansionCallBack {

    int EXTERNAL_AUDIO_STATUS = 100;
    int EXTERNAL_VIDEO_STATUS = 101;
    int EXTERNAL_LOCAL_VIDEO_STATUS = 102;
    int EXTERNAL_LOCAL_AUDIO_STATUS = 103;
    int INTER_PREFER_AUDIO_CODEC = 200;
    int CHAT_EVENT_HANDLE = 300;


    boolean receiveCallBackEvent(d_2 eventType, JniWorkerThread workerThread,
                                 List<a_2> confUsers, Message msg);

    Object handleApiExpansion(int type, Object... args);
}
