/*
 * Backs the red packet repository contract with the logged-in TaskApi client taken from
 * HttpClientFactory on each request. getRedPacket calls the new-task award endpoint, and
 * getTaskAward passes the task id to the task award endpoint.
 */
package com.pelrotia.moremo.biz.home.redpacket.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketResult;
import com.pelrotia.moremo.biz.home.redpacket.constract.RedPacketContract$Repository;

import app.base.mvp.LifecycleCleaner;
import app.task.api.TaskApi;
import app.api.HttpClientFactory;

import reactive.core.ApiObservable;

public class RedPacketRepository implements RedPacketContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity<RedPacketResult>> getRedPacket() {
        return HttpClientFactory.getLoggedInHttpClient(TaskApi.class).getNewTaskAward();
    }

    @Override
    public ApiObservable<ApiResponseEntity<RedPacketResult>> getTaskAward(String taskId) {
        return HttpClientFactory.getLoggedInHttpClient(TaskApi.class).getTaskAward(taskId);
    }

    @Override
    public void onCleared() {
        // Clearing is handed to LifecycleCleaner's default behaviour.
        LifecycleCleaner.$default$onCleared(this);
    }
}
