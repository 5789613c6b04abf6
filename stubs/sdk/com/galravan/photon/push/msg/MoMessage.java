package com.galravan.photon.push.msg;

/**
 * Stand-in for the Photon push SDK's pass-through message (com.galravan.photon.push.msg.MoMessage);
 * no push service delivers one here.
 */
public class MoMessage {
}
