/*
 * Contract for local log storage: logs are added, listed, replaced and cleared per page URL and
 * counted overall. Per-bid log sessions are created and then looked up. Storage also receives
 * offline-error records, offline file checks, and app foreground and background events.
 */
package app.log2;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.List;

/**
 * 本地日志存储接口
 */
public interface LogStorage {

    /**
     * 添加日志
     */
    void add(BaseLog2 log);

    /**
     * 查询指定页面的日志
     */
    List<BaseLog2> getList(String pageUrl);

    /**
     * 存入会话
     */
    void putList(String pageUrl, List<BaseLog2> logs);

    /**
     * 计算当前日志数量
     */
    int getSize();


    /**
     * 清除指定页面的日志
     */
    void clear(String pageUrl);

    /**
     * 离线错误
     */
    void insertOfflineErrorIfPossible(String pageUrl, String errorType);

    void checkOfflineFile(String key, String fileName, MKWebView.OfflineVerifyCallback verifyCallback);

    void onAppExit();

    void onAppEnter();

    /**
     * 创建日志会话
     */
    void createLogSession(String bid);

    /**
     * 获取日志会话
     */
    LogSession getLogSession(String bid);
}
