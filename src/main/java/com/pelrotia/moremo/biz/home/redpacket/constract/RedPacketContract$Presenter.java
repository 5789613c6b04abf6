/*
 * Abstract presenter tying the red packet repository to its view. RedPacketPresenterImpl supplies
 * the award request and the open action.
 */
package com.pelrotia.moremo.biz.home.redpacket.constract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class RedPacketContract$Presenter<Repository extends PageContract> extends BasePresenter<RedPacketContract$Repository, RedPacketContract$View> {
    public abstract void getRedPacket(String taskId);

    public abstract void open();
}
