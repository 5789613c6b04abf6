/*
 * Reads the app's distribution channel once with WalleChannelReader and caches the result.
 * getChannelCode returns the channel or "1000", and getChanelName prefers an "alias" extra over
 * the code.
 */
package app.util3;

import app.util3.StringUtils;
import app.session.AppSession;
import app.session.util.CollectionUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 渠道管理
 */
public class ChannelManager {
    public static ChannelManager instance;
    //缓存渠道信息
    public ChannelInfo channelInfo;

    public static ChannelManager getInstance(){
        if(instance == null){
            instance = new ChannelManager();
        }
        return instance;
    }

    /**
     * 获取渠道名称
     */
    public String getChanelName(){
        // Calls getChannelCode first, which loads channelInfo before the alias check.
        String channelName = getChannelCode();
        String alias = null;
        if(channelInfo != null && !CollectionUtils.isEmpty(channelInfo.getExtraInfo())){
            alias = channelInfo.getExtraInfo().get("alias");
        }
        if(!StringUtils.isEmpty(alias)){
            channelName = alias;
        }
        return channelName;
    }

    /**
     * 获取渠道号
     */
    public String getChannelCode(){
        if(channelInfo == null)
            channelInfo = WalleChannelReader.getChannelInfo(AppSession.getContext());
        // When the read returns null, "1000" is returned and channelInfo stays null, so the next
        // call reads again.
        return channelInfo != null ? channelInfo.getChannel() : "1000";
    }
}
