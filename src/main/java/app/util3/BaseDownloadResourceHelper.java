/*
 * Downloads zip resources into a subclass-supplied base directory, unzips each into a folder named
 * by its key and notifies a per-key listener. downloadResource and preCheckRenderResource record
 * the key in preparingResources to block duplicate starts, then call executeDownload, which runs a
 * DownloadTask on TaskManager under a per-instance tag. The task writes key.zip, unzips it to
 * base/key and deletes the archive. On success or error it calls the listener and removes the key
 * from preparingResources. downloadTasks holds background tasks that have not started yet.
 */
package app.util3;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.FileUtil;

import app.api.HttpApi;
import app.api.HttpClientFactory;
import app.device.NetworkUtils;
import app.util3.StringUtils;
import app.device.task.TaskManager;
import app.download.DownloadManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

/**
 * @description：文件下载以及准备好之后回调类
 */
public abstract class BaseDownloadResourceHelper<T> {

    /**
     * 资源存放的本地根目录
     */
    public abstract File getBaseFile();

    /**
     * 准备完毕接口(用于素材下载接口)
     */
    public interface PrepareListener {
        //准备工作已完成
        void prepared(File file);

        //下载失败
        void onFail();
    }

    /**
     * 准备资源的监听器
     */
    public HashMap<String, PrepareListener> prepareListeners = new HashMap<>();

    /**
     * 正在准备资源的id列表
     */
    public List<String> preparingResources = new ArrayList<>();

    /**
     * 下载的资源任务列表
     */
    public ConcurrentHashMap<String, TaskManager.Task> downloadTasks = new ConcurrentHashMap<>();

    /**
     * 统一的下载接口
     *
     * @param key resourceId
     * @param url
     */
    public void download(String key, String url) {
        executeDownload(key, url, false);
    }

    public boolean canDownloadNow() {
        // preCheckRenderResource only downloads when this is true; subclasses may override it.
        return NetworkUtils.isWifi();
    }

    public void executeDownload(String key, String url, boolean isShowLoading) {
        if (downloadTasks == null) {
            downloadTasks = new ConcurrentHashMap<>();
        }
        // For key "abc" the archive is base/abc.zip, and it is later unzipped to base/abc.
        File currentFile = new File(getBaseFile(), key + ".zip");
        //可以用Map来保存task
        DownloadTask task = new DownloadTask(key, url, currentFile);
        if (isShowLoading) {
            // doInBackground removes its key when it starts, so only a background task that has
            // not begun running is found and cancelled here.
            if (downloadTasks.containsKey(key)) {
                //之前已经下过了，弹起了leading，之前的任务不显示leading
                TaskManager.cancleSpecificTask(getTaskTag(), downloadTasks.get(key));
                downloadTasks.remove(key);
            }
            // User tasks are not stored in downloadTasks, so a later call cannot cancel them by
            // key.
            TaskManager.executeUserTask(getTaskTag(), task);
        } else {
            downloadTasks.put(key, task);
            TaskManager.executeInnerTask(getTaskTag(), task);
        }
    }


    /**
     * 替换下载使用的任务tag
     */
    public Object getTaskTag() {
        // The tag is unique per instance, for example "app.X@1a2b", so cancelAllTask affects only
        // this helper's tasks.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * 取消任务的下载
     */
    public void cancelAllTask() {

        // Listeners and preparing ids are cleared too, so the same keys can be requested again.
        TaskManager.cancleAllTasksByTag(getTaskTag());

        if (prepareListeners != null) {
            prepareListeners.clear();
        }

        if (preparingResources != null) {
            preparingResources.clear();
        }
    }

    /**
     * 删除文件
     */
    public void deleteAll() {
        cancelAllTask();
        // Tasks are cancelled before the directory is deleted.
        FileUtil.deleteDir(getBaseFile());
    }

    /**
     * 下载素材资源
     *
     * @param resourceId 用于区分是哪个资源
     */
    public void downloadResource(String resourceId, String url,
                                 PrepareListener prepareListener) {
        if (prepareListeners == null) {
            prepareListeners = new HashMap<>();
        }
        if (preparingResources == null) {
            preparingResources = new ArrayList<>();
        }
        if (downloadTasks == null) {
            downloadTasks = new ConcurrentHashMap<>();
        }
        // put replaces any earlier listener for this id, so only the latest caller is notified.
        prepareListeners.put(resourceId, prepareListener);
        // A download starts when a not-yet-started background task exists for the id, which is
        // then restarted as a user task, or when the id is not being prepared and allowDownload
        // agrees. Otherwise only the listener is registered, and the running download notifies it.
        if (downloadTasks.containsKey(resourceId) || (!preparingResources.contains(resourceId) && allowDownload())) {
            MDLog.i("BaseDownloadResourceHelper", "开始下载资源.." + resourceId);
            preparingResources.add(resourceId);
            executeDownload(resourceId, url, true);

        }
    }

    public boolean allowDownload() {
        return true;
    }

    /**
     * 检查资源是否可以使用
     */
    public boolean isResourceReady(String resourceId) {
        if (StringUtils.isEmpty(resourceId)) {
            return false;
        }
        // Checks the unzipped folder base/resourceId, not the archive, and only for existence.
        File file = new File(getBaseFile(), resourceId);
        return file.exists();
    }

    public void removePrepareListenerFromMap(String key) {
        if (prepareListeners != null) {
            prepareListeners.remove(key);
        }
    }

    /**
     * 预先检查资源并且下载
     *
     * @param resourceId
     * @param url
     */
    public void preCheckRenderResource(String resourceId, String url) {
        if (preparingResources == null) {
            preparingResources = new ArrayList<>();
        }
        if (preparingResources.contains(resourceId)) {
            //下载正在进行中
            return;
        }
        // A download needs both a missing resource and canDownloadNow.
        if (!isResourceReady(resourceId) && canDownloadNow()) {
            MDLog.i("BaseDownloadResourceHelper", "开始下载资源.." + resourceId);
            preparingResources.add(resourceId);
            download(resourceId, url);
        }
    }

    /**
     * 下载解压资源代码区分
     */
    public class DownloadTask extends TaskManager.Task<Object, Object, Boolean> {

        public String key;
        public String url;
        public File file;

        public DownloadTask(String key, String url, File file) {
            this.key = key;
            this.url = url;
            this.file = file;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clearing before the run deletes any partial archive.
            if (file != null && file.exists()) {
                file.delete();
            }
        }

        @Override
        public void onError(Exception e) {
            MDLog.e("BaseDownloadResourceHelper", key + "下载解压失败.." + e);

            cleanup();
        }

        /**
         * Removes the partial archive, calls onFail once and removes the listener, and frees the
         * id so it can be retried.
         */
        public final void cleanup() {
            if (file != null && file.exists()) {
                file.delete();
            }

            if (prepareListeners != null && prepareListeners.containsKey(key)) {
                prepareListeners.get(key).onFail();
                prepareListeners.remove(key);
            }

            if (preparingResources != null) {
                preparingResources.remove(key);
            }
        }

        @Override
        public Boolean doInBackground(Object... objects) throws Exception {

            if (downloadTasks != null) {
                downloadTasks.remove(key);
            }

            String savedFile = file.getAbsolutePath();

            // The progress callback is empty; the request is executed synchronously on the task
            // thread.
            ResponseBody responseBody = HttpClientFactory.getHttpClientWithDownloadProgress(HttpApi.class, progressInfo -> {
            }, false)
                .downloadResource(url)
                .execute().body();

            DownloadManager2.writeFileToSDCard(responseBody, savedFile);

            FileUtil.unzip(savedFile, getBaseFile() + "/" + key, true);

            // The archive is removed only after unzipping succeeds; a failure throws first and
            // reaches onError.
            FileUtil.deleteDir(file);
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            MDLog.i("BaseDownloadResourceHelper", key + "下载解压成功..");
            if (prepareListeners != null && prepareListeners.containsKey(key)) {
                // The listener receives the extracted folder, not the zip.
                prepareListeners.get(key).prepared(new File(getBaseFile(), key));
                prepareListeners.remove(key);
            }

            if (preparingResources != null) {
                preparingResources.remove(key);
            }
        }
    }


}
