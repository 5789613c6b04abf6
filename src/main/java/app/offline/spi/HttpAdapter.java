package app.offline.spi;

import offline.progress.DownloadListener;
import offline.util.PackageInfo2;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

/**
 * http相关
 */
public interface HttpAdapter {

    /**
     * 获取url的inputStream
     * @return inputStream
     */
    InputStream getInputStream(String urlStr) throws Exception;

    /**
     * post
     */
    String post(String url, HashMap<String, String> params) throws Exception;

    /**
     * 下载
     * @param file dest file
     */
    void saveFile(String url, File file, DownloadListener listener) throws Exception;

    /**
     * 是否可以使用
     * @return true: 使用inputStream, false: 使用文件
     */
    boolean canUseInputStream(PackageInfo2 packageInfo);
}
