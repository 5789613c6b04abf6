/*
 * Holds a stream's user role, error code and whether first video data has arrived; the
 * constructors keep only userRole, so the other fields start at 0 and false.
 */
package app.media.config;

public final class StreamState {

    public boolean bFirstVideoData;
    public int errCode;
    public int userRole;

    public StreamState(long uid, String streamId, int userRole) {

        this.userRole = userRole;
    }

    public StreamState(long uid, int userRole) {

        this.userRole = userRole;
    }

    public int getErrorCode() {
        return this.errCode;
    }

    public int getUserRole() {
        return userRole;
    }

    public boolean isAlreadyGetFirstVideoData() {
        return bFirstVideoData;
    }

    public void setAudioOnly(boolean audioOnly) {

    }

    public void setErrorCode(int errCode) {
        this.errCode = errCode;
    }

    public void setFirstVideoData(boolean bState) {
        bFirstVideoData = bState;
    }
}
