/*
 * Caches parsed JSON configs for downloaded gift effects and manages the directory that holds
 * those effects. getConfigJson answers from an in-memory map when it can. Otherwise it reads the
 * file on an IO thread, parses it on the main thread, caches the result and calls back. Each
 * subscription is kept in requestTasks so that cancelAllTask can dispose of it. deleteNoUseFile
 * prunes the effect directory down to a given set of entry names.
 */
package app.gift.player2;

import com.talvetra.mmutil.FileUtil;
import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.session.DownloadFileLocator;
import app.util3.BaseDownloadResourceHelper;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 下发的礼物特效，和对应的展示控制配置
 */
public class GiftEffectCache extends BaseDownloadResourceHelper<GiftEffect> {
    /**
     * Lazily created singleton: getInstance checks, locks on the class, then checks again, so a
     * race on the first call still runs the constructor once.
     */
    public static GiftEffectCache instance;

    public static GiftEffectCache getInstance() {
        if (instance == null) {
            synchronized (GiftEffectCache.class) {
                if (instance == null) {
                    instance = new GiftEffectCache();
                }
            }
        }
        return instance;
    }

    @Override
    public File getBaseFile() {
        return DownloadFileLocator.getGiftEffectDir();
    }

    /**
     * Subscriptions started by getConfigJson; the list is created on the first request and set
     * back to null by cancelAllTask.
     */
    public ArrayList<Disposable> requestTasks;

    @Override
    public void cancelAllTask() {
        super.cancelAllTask();
        if (requestTasks != null) {
            // Walks a copy so disposing cannot disturb the list being iterated, then clears and
            // drops the list; the next getConfigJson builds a fresh one.
            ArrayList<Disposable> tmp = new ArrayList<>(requestTasks);
            for (Disposable requestTask : tmp) {
                requestTask.dispose();
            }
            requestTasks.clear();
            requestTasks = null;
        }
    }

    /**
     * Parsed configs by caller key, written on the main thread after a successful read; a cached
     * key is answered without reading its file again.
     */
    public Map<String, JSONObject> configCache;

    public void getConfigJson(final String key, final File file, final GiftConfigCallback callback) throws Exception {
        if (configCache != null && configCache.containsKey(key)) {
            callback.success(configCache.get(key));
            return;
        }
        Disposable requestTask = Flowable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return FileUtil.readStr(file);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {
                // A JSON parse error thrown here is routed by RxJava to the error consumer, so the
                // caller gets fail and nothing is cached for the key.
                JSONObject object = new JSONObject(json);
                if (configCache == null) {
                    configCache = new HashMap<>();
                }
                configCache.put(key, object);
                callback.success(object);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.fail();
            }
        });
        if (requestTasks == null) {
            requestTasks = new ArrayList<>();
        }
        requestTasks.add(requestTask);
    }

    public interface GiftConfigCallback {
        void success(JSONObject object);

        void fail();
    }

    /**
     * Deletes every entry of the effect directory whose name is not in effects and does nothing
     * when the directory is missing; effects must be non-null once the directory has entries.
     */
    public void deleteNoUseFile(Set<String> effects) {
        if (getBaseFile() == null || !getBaseFile().exists()) {
            return;
        }
        File[] files = getBaseFile().listFiles();
        if (files != null) {
            for (File file : files) {
                if (!effects.contains(file.getName())) {
                    FileUtil.deleteDir(file);
                }
            }
        }
    }

}
