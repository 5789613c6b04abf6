package com.talvetra.momomediaext.utils;

/**
 * Stand-in for the in-house live engine's MMLiveRoomParams (com.talvetra.momomediaext), which no
 * registry serves: what a room is entered with. a: the push line, b: the RTC app id, c: the
 * client role, d: whether this client owns the room, e: the local user id, f: the room (channel)
 * id, g: the channel key.
 */
public class MMLiveRoomParams {

    public enum MMLivePushType {
        MMLiveTypeConfNONE, MMLiveTypeConfAG, MMLiveTypeConfTX, MMLiveTypeConfWL, MMLiveTypeConfMM
    }

    public enum MMLiveClientRole {
        MMLiveRTCClientRoleBroadcaster, MMLiveRTCClientRoleAudience
    }

    public MMLivePushType a = MMLivePushType.MMLiveTypeConfNONE;
    public String b;
    public MMLiveClientRole c = MMLiveClientRole.MMLiveRTCClientRoleAudience;
    public boolean d;
    public String e;
    public String f;
    public String g;
}
