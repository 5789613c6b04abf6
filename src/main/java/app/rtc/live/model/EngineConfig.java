package app.rtc.live.model;

/**
 * Who runs the
 * engine. a: the log app id, b: the user id, c: the room id, d: the role, e: the type. Callers of
 * one version name the fields, of another use the accessors below.
 */
public class EngineConfig {

    public String a;
    public String b;
    public String c;
    public String d;
    public String e;

    public String getAppId() { return a; }
    public void setAppId(String appId) { a = appId; }
    public String getUserId() { return b; }
    public void setUserId(String userId) { b = userId; }
    public String getRoomId() { return c; }
    public void setRoomId(String roomId) { c = roomId; }
    public String getRole() { return d; }
    public void setRole(String role) { d = role; }
    public String getType() { return e; }
    public void setType(String type) { e = type; }
}
