/*
 * Base list item for one IM session row. It keeps the session and its last message together and
 * uses the chat partner id as the item id.
 */
package app.chat.online;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;

public abstract class BaseSessionItem<VH extends BaseViewHolder> extends BaseItem<VH> {
    public PhotonIMMessage lastMessage;
    public PhotonIMSession itemSession;

    public BaseSessionItem(PhotonIMSession session) {
        setItemSession(session);
        id(session.chatWith);
    }

    public PhotonIMSession getItemSession() {
        return itemSession;
    }

    public void setItemSession(PhotonIMSession session) {
        this.itemSession = session;
        this.lastMessage = session.lastMsg;
    }

    @Override
    public boolean isContentTheSame(@NonNull BaseItem<?> other) {
        // Always false, so the adapter treats every update of this item as changed content.
        return false;
    }

}
