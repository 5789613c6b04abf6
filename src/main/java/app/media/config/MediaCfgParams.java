package app.media.config;

/**
 * Who a push or link-mic session is for: the app id, user, room, the RTC provider and the business
 * type, handed to the pipeline when a pusher is registered.
 */
public class MediaCfgParams {

    private String appid;
    private String userid;
    private String roomid;
    private int provider;
    private int businessType;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
