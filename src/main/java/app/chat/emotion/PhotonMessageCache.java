/*
 * Holds a single process-wide message list: saveMessageList keeps the caller's list object itself,
 * getMessageList returns that list or a fresh empty one, and clear empties it in place.
 */
package app.chat.emotion;

import com.galravan.photon.im.PhotonIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * PhotonMessage 消息列表的缓存
 */
public class PhotonMessageCache {

    /**
     * Double-checked locking on the class; the instance field is not volatile.
     */
    public static PhotonMessageCache getInstance() {
        if (instance == null) {
            synchronized (PhotonMessageCache.class) {
                if (instance == null) {
                    instance = new PhotonMessageCache();
                }
            }
        }
        return instance;
    }

    public static PhotonMessageCache instance;

    public List<PhotonIMMessage> messages;

    public void saveMessageList(List<PhotonIMMessage> messages) {
        // The reference is kept, so later changes made by the caller show up here, and clear()
        // empties the caller's list too.
        this.messages = messages;
    }

    public List<PhotonIMMessage> getMessageList() {
        if (messages == null) {
            // The empty list is not stored, so adding to it does not fill the cache.
            return new ArrayList<>();
        }
        return messages;
    }

    public void clear() {
        if (messages != null) {
            messages.clear();
        }
    }


}
