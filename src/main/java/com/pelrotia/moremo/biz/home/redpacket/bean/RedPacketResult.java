/*
 * Award payload returned by both red packet requests and rendered by
 * RedPacketDialog.getRedPacketSuccess.
 */
package com.pelrotia.moremo.biz.home.redpacket.bean;

import java.io.Serializable;

public class RedPacketResult implements Serializable {
    public String awardCompleteText;
    public String awardDesc;
    public int goldNumber;
    public String unit;
}
