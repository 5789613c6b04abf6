/*
 * Data source for the red packet flow with two award requests: getRedPacket takes no id and
 * getTaskAward takes a task id. Both yield a RedPacketResult wrapped in ApiResponseEntity.
 */
package com.pelrotia.moremo.biz.home.redpacket.constract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketResult;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public interface RedPacketContract$Repository extends PageContract {
    ApiObservable<ApiResponseEntity<RedPacketResult>> getRedPacket();

    ApiObservable<ApiResponseEntity<RedPacketResult>> getTaskAward(String taskId);

    @Override
    void onCleared();
}
