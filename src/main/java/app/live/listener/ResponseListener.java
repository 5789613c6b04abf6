package app.live.listener;

/**
 * 互动SDK，请求和响应listener
 */
public class ResponseListener {

    /**
     * 响应回调
     *
     * @param uid      用户id
     * @param responce 响应内容
     */
    public void onResponse(long uid, String responce) {

    }
}
