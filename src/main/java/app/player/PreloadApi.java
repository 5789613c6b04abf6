package app.player;

import android.net.Uri;

import java.util.List;

/**
 * 预加载接口
 */
public interface PreloadApi {

    /**
     * 通过链接检测是否有缓存
     *
     * @param url 播放地址
     */
    boolean isTakCachedByUrl(String url);

    /**
     * 通过 key 检测是否有缓存
     *
     * @param key 设置的唯一key
     */
    boolean isTaskCachedByKey(String key);

    /**
     * 以uri方式检测是否有缓存
     *
     * @param uri 播放地址
     */
    int isCached(Uri uri);

    /**
     * 添加预缓存任务
     *
     * @param url 播放地址
     * @return true 创建成功
     */
    boolean addTask(String url);

    /**
     * 添加预缓存任务
     *
     * @param url     播放地址
     * @param preSize 预缓存字节大小
     * @param preTime 预缓存时间大小
     * @return true 创建成功
     */
    boolean addTask(String url, int preSize, int preTime);

    /**
     * 添加预缓存任务
     *
     * @param url 播放地址
     * @param key 设置的唯一key
     * @return true 创建成功
     */
    boolean addTask(String url, String key);

    /**
     * 添加预缓存任务
     *
     * @param url       播放地址
     * @param key       设置的唯一key
     * @param preloadId 预缓存任务做上报的唯一key
     * @return true 创建成功
     */
    boolean addTask(String url, String key, String preloadId);

    /**
     * 添加预缓存任务
     *
     * @param url     播放地址
     * @param key     设置的唯一key
     * @param preSize 预缓存字节大小
     * @param preTime 预缓存时间大小
     * @return true 创建成功
     */
    boolean addTask(String url, String key, int preSize, int preTime);

    /**
     * 批量播放地址的预缓存
     *
     * @param urls 播放地址集合
     */
    void addTask(List<String> urls);

    /**
     * 批量定义的key缓存
     *
     * @param urls 播放地址集合
     * @param keys 定义的唯一key
     */
    void addTask(List<String> urls, List<String> keys);

    /**
     * 释放所有预加载任务
     */
    void clearAllTask();

    /**
     * 通过定义的key值，清除缓存文件
     *
     * @param key 定义的唯一key
     */
    void clearTaskByKey(String key);

    /**
     * 清除所有的缓存文件
     */
    void clearAllCache();

    /**
     * 清除该播放地址的预加载任务
     *
     * @param url 播放地址
     */
    void clearTaskByUrl(String url);


    /**
     * 预加载任务的回调
     */
    public interface PreloadListener {
        /**
         * 任务成功
         * @param key 缓存文件的key
         * @param cacheSize 缓存命中的字节
         */
        void onTaskComplete(String key, long cacheSize);

        /**
         * 任务失败
         */
        void onTaskError(String errId, long errMsg);
    }

    /**
     * 设置预加载监听器
     * @param listener 回调
     */
    void setPreloadListener(PreloadListener listener);
}
