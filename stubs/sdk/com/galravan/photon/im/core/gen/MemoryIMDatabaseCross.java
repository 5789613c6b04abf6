package com.galravan.photon.im.core.gen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Stand-in for the message and session store of the native core (libphoton_im_jni), which is not
 * packaged here: IMDatabaseCross.GetInstance() returns it when the native library is missing (JVM
 * tests). It keeps everything in memory, per opened database path (one per user, imdb_<uid>.db),
 * for the life of the process. As the native store does, saving a message creates or updates its
 * session (last message, order) and counts a message from someone else as unread; session changes
 * go to the session observer.
 */
final class MemoryIMDatabaseCross extends IMDatabaseCross {

    /** The session of the placeholder FindMessage and FindMessageWithAnchorTimeStamp give for no message. */
    private static final String NO_MESSAGE = "photon_im_exception";

    /** A message as stored: the MessageCross fields, changeable, plus its extra values. */
    private static final class Msg {
        String id, chatWith, from, to, content, snippet, notic, fileUrl, thumbUrl, localFile, fileHash,
                extra, address, detailedAddress;
        long time, mediaTime, fileSize, customDataSize;
        MessageTypeCross type;
        MessageStatusCross status;
        ChatTypeCross chatType;
        double whRatio, lng, lat;
        FileHashAlgCross fileHashAlg;
        boolean mediaPlayed, remainHistory, unSave;
        CoordSystemCross coordSystem;
        int customArg1, customArg2;
        byte[] customData;
        AtTypeCross atInfo;
        final Map<String, String> extraValues = new HashMap<>();

        Msg(MessageCross m) {
            set(m);
        }

        void set(MessageCross m) {
            id = m.xId; chatWith = m.xChatWith; from = m.xFrom; to = m.xTo; time = m.xTime;
            type = m.xMessageType; status = m.xStatus; chatType = m.xChatType; content = m.xContent;
            snippet = m.xSnippetContent; notic = m.xNotic; mediaTime = m.xMediaTime; whRatio = m.xWhRatio;
            fileUrl = m.xFileurl; thumbUrl = m.xThumbUrl; localFile = m.xLocalFile; fileSize = m.xFileSize;
            fileHashAlg = m.xFileHashAlg; fileHash = m.xFileHash; mediaPlayed = m.xLocalMediaPlayed;
            extra = m.xExtra; remainHistory = m.xRemainHistory; coordSystem = m.xCoordSystem;
            address = m.xAddress; detailedAddress = m.xDetailedAddress; lng = m.xLng; lat = m.xLat;
            customArg1 = m.xCustomArg1; customArg2 = m.xCustomArg2; customData = m.xCustomData;
            customDataSize = m.xCustomDataSize; unSave = m.xUnSavemsg; atInfo = m.xAtInfo;
        }

        MessageCross cross() {
            return new MessageCross(id, chatWith, from, to, time, type, status, chatType, content, snippet, notic,
                    mediaTime, whRatio, fileUrl, thumbUrl, localFile, fileSize, fileHashAlg, fileHash, mediaPlayed,
                    extra, remainHistory, coordSystem, address, detailedAddress, lng, lat, customArg1, customArg2,
                    customData, customDataSize, unSave, atInfo);
        }
    }

    /** A session as stored. */
    private static final class Sess {
        final ChatTypeCross chatType;
        final String chatWith;
        boolean ignoreAlert, sticky;
        int unread, lastMsgArg1, lastMsgArg2, customArg1, customArg2;
        MessageTypeCross lastMsgType = MessageTypeCross.UNKNOWN;
        String lastMsgId = "", lastMsgFrom = "", lastMsgTo = "", lastMsgContent = "", extra = "", draft = "";
        long lastMsgTime, orderId;
        final long createTime = System.currentTimeMillis();
        MessageStatusCross lastMsgStatus = MessageStatusCross.DEFAULT;
        AtTypeCross atType = AtTypeCross.NOAT;
        final Map<String, String> extraValues = new HashMap<>();

        Sess(ChatTypeCross chatType, String chatWith) {
            this.chatType = chatType;
            this.chatWith = chatWith;
        }

        SessionCross cross(Msg last) {
            return new SessionCross(chatWith, chatType, ignoreAlert, sticky, unread, lastMsgType, lastMsgId,
                    lastMsgFrom, lastMsgTo, lastMsgContent, lastMsgTime, lastMsgStatus, extra, orderId, draft,
                    lastMsgArg1, lastMsgArg2, customArg1, customArg2, atType, createTime,
                    last != null ? last.cross() : emptyMessage(chatType, chatWith), 0);
        }
    }

    /** One opened database: messages per session in saving order, sessions, sending rows. */
    private static final class Store {
        final String userId;
        final Map<String, LinkedHashMap<String, Msg>> messages = new HashMap<>();
        final Map<String, Sess> sessions = new LinkedHashMap<>();
        final Map<String, SendingMessageCross> sending = new LinkedHashMap<>();

        Store(String userId) {
            this.userId = userId;
        }
    }

    private final Map<String, Store> stores = new HashMap<>();
    private Store store;
    private boolean async;
    private SessionDataChangeObserverCross observer;

    private static String key(ChatTypeCross chatType, String sessionId) {
        return chatType + "|" + sessionId;
    }

    /** The app's code for a chat type (PhotonIMDatabase: single 1, group 2, custom 3, room 4). */
    private static int chatTypeCode(ChatTypeCross chatType) {
        return chatType.ordinal() + 1;
    }

    private static MessageCross emptyMessage(ChatTypeCross chatType, String chatWith) {
        return new MessageCross("", chatWith, "", "", 0, MessageTypeCross.UNKNOWN, MessageStatusCross.DEFAULT,
                chatType, "", "", "", 0, 0, "", "", "", 0, FileHashAlgCross.values()[0], "", false, "", false,
                CoordSystemCross.values()[0], "", "", 0, 0, 0, 0, new byte[0], 0, false, AtTypeCross.NOAT);
    }

    /** The open store; calls before Open (or after Close) work on a store of no user. */
    private Store store() {
        if (store == null) {
            store = stores.computeIfAbsent("", Store::new);
        }
        return store;
    }

    private LinkedHashMap<String, Msg> messagesOf(ChatTypeCross chatType, String sessionId) {
        return store().messages.computeIfAbsent(key(chatType, sessionId), k -> new LinkedHashMap<>());
    }

    private List<Msg> sorted(ChatTypeCross chatType, String sessionId) {
        List<Msg> list = new ArrayList<>(messagesOf(chatType, sessionId).values());
        list.sort(Comparator.comparingLong(m -> m.time));
        return list;
    }

    private Msg msg(ChatTypeCross chatType, String sessionId, String messageId) {
        return messagesOf(chatType, sessionId).get(messageId);
    }

    private void updateMsg(ChatTypeCross chatType, String sessionId, String messageId, Consumer<Msg> change) {
        Msg m;
        synchronized (this) {
            m = msg(chatType, sessionId, messageId);
            if (m == null) {
                return;
            }
            change.accept(m);
            Sess s = store().sessions.get(key(chatType, sessionId));
            if (s == null || !messageId.equals(s.lastMsgId)) {
                return;
            }
            takeLastMessage(s, m);
        }
        notifySession(SessionEventCross.UPDATE, chatType, sessionId);
    }

    private Sess session(ChatTypeCross chatType, String sessionId) {
        return store().sessions.get(key(chatType, sessionId));
    }

    /** Changes a session that is there and tells the observer. */
    private void updateSession(ChatTypeCross chatType, String sessionId, Consumer<Sess> change) {
        synchronized (this) {
            Sess s = session(chatType, sessionId);
            if (s == null) {
                return;
            }
            change.accept(s);
        }
        notifySession(SessionEventCross.UPDATE, chatType, sessionId);
    }

    private void notifySession(SessionEventCross event, ChatTypeCross chatType, String sessionId) {
        SessionDataChangeObserverCross o = observer;
        if (o != null) {
            o.method(event, chatType, sessionId);
        }
    }

    private static void takeLastMessage(Sess s, Msg m) {
        s.lastMsgType = m.type;
        s.lastMsgId = m.id;
        s.lastMsgFrom = m.from;
        s.lastMsgTo = m.to;
        s.lastMsgContent = m.snippet != null && !m.snippet.isEmpty() ? m.snippet : m.content;
        s.lastMsgTime = m.time;
        s.lastMsgStatus = m.status;
        s.lastMsgArg1 = m.customArg1;
        s.lastMsgArg2 = m.customArg2;
        s.orderId = Math.max(s.orderId, m.time);
    }

    private Msg last(Sess s) {
        LinkedHashMap<String, Msg> list = store().messages.get(key(s.chatType, s.chatWith));
        return list == null ? null : list.get(s.lastMsgId);
    }

    // ---- opening

    @Override
    public synchronized void Open(String dbPath) {
        String name = dbPath.substring(dbPath.lastIndexOf('/') + 1);
        String userId = name.startsWith("imdb_") && name.endsWith(".db") ? name.substring(5, name.length() - 3) : name;
        store = stores.computeIfAbsent(dbPath, p -> new Store(userId));
    }

    @Override
    public synchronized void Close() {
        store = null;
    }

    @Override
    public synchronized void SetAsync(boolean isAsync) {
        async = isAsync;
    }

    @Override
    public synchronized boolean IsAsync() {
        return async;
    }

    @Override
    public void EnableFTS() {
        // Searches here scan the messages; there is no index to build.
    }

    // ---- messages

    @Override
    public void SaveMessage(MessageCross messageCross, boolean isBatchLoading) {
        if (messageCross.xUnSavemsg) {
            return;
        }
        SessionEventCross event;
        synchronized (this) {
            Msg m = new Msg(messageCross);
            LinkedHashMap<String, Msg> list = messagesOf(m.chatType, m.chatWith);
            Msg old = list.put(m.id, m);
            if (old != null) {
                m.extraValues.putAll(old.extraValues);
            }
            Sess s = session(m.chatType, m.chatWith);
            event = s == null ? SessionEventCross.CREATE : SessionEventCross.UPDATE;
            if (s == null) {
                s = new Sess(m.chatType, m.chatWith);
                store().sessions.put(key(m.chatType, m.chatWith), s);
            }
            if (m.time >= s.lastMsgTime || m.id.equals(s.lastMsgId)) {
                takeLastMessage(s, m);
            }
            if (old == null && !isBatchLoading && !m.from.equals(store().userId)
                    && m.status != MessageStatusCross.RECVREAD) {
                s.unread++;
                if (m.atInfo != null && m.atInfo != AtTypeCross.NOAT) {
                    s.atType = m.atInfo;
                }
            }
        }
        notifySession(event, messageCross.xChatType, messageCross.xChatWith);
    }

    @Override
    public void SaveMessageBatch(ChatTypeCross chatType, String sessionId, ArrayList<MessageCross> messages, boolean isBatchLoading) {
        for (MessageCross m : messages) {
            SaveMessage(m, isBatchLoading);
        }
    }

    @Override
    public synchronized boolean IsMessageExist(ChatTypeCross chatType, String sessionId, String messageId) {
        return msg(chatType, sessionId, messageId) != null;
    }

    @Override
    public void UpdateMessage(MessageCross messageCross) {
        updateMsg(messageCross.xChatType, messageCross.xChatWith, messageCross.xId, m -> m.set(messageCross));
    }

    @Override
    public void UpdateMessageStatus(ChatTypeCross chatType, String sessionId, String messageId, MessageStatusCross status) {
        updateMsg(chatType, sessionId, messageId, m -> m.status = status);
    }

    @Override
    public void UpdateMessageWhRatio(ChatTypeCross chatType, String sessionId, String messageId, float wh_ratio) {
        updateMsg(chatType, sessionId, messageId, m -> m.whRatio = wh_ratio);
    }

    @Override
    public void UpdateMessageMediaTime(ChatTypeCross chatType, String sessionId, String messageId, long media_time) {
        updateMsg(chatType, sessionId, messageId, m -> m.mediaTime = media_time);
    }

    @Override
    public void UpdateMessageContent(ChatTypeCross chatType, String sessionId, String messageId, String content) {
        updateMsg(chatType, sessionId, messageId, m -> m.content = content);
    }

    @Override
    public void UpdateMessageExtra(ChatTypeCross chatType, String sessionId, String messageId, String extra) {
        updateMsg(chatType, sessionId, messageId, m -> m.extra = extra);
    }

    @Override
    public void UpdateMessageLocalFile(ChatTypeCross chatType, String sessionId, String messageId, String local_file) {
        updateMsg(chatType, sessionId, messageId, m -> m.localFile = local_file);
    }

    @Override
    public void UpdateMessageFileUrl(ChatTypeCross chatType, String sessionId, String messageId, String file_url) {
        updateMsg(chatType, sessionId, messageId, m -> m.fileUrl = file_url);
    }

    @Override
    public void UpdateMessageLocalMediaPlayed(ChatTypeCross chatType, String sessionId, String messageId, boolean mediaPlayed) {
        updateMsg(chatType, sessionId, messageId, m -> m.mediaPlayed = mediaPlayed);
    }

    @Override
    public void UpdateMessageCustom(ChatTypeCross chatType, String sessionId, String messageId, int custom_arg1, int custom_arg2, byte[] custom, long modify_time) {
        updateMsg(chatType, sessionId, messageId, m -> {
            m.customArg1 = custom_arg1;
            m.customArg2 = custom_arg2;
            m.customData = custom;
            m.customDataSize = custom == null ? 0 : custom.length;
        });
    }

    @Override
    public void UpdateMessageStartLoadHistory(ChatTypeCross chatType, String sessionId, String messageId, boolean startLoadHistory) {
        updateMsg(chatType, sessionId, messageId, m -> m.remainHistory = startLoadHistory);
    }

    private static boolean inTime(Msg m, long beginTime, long endTime) {
        return (beginTime <= 0 || m.time >= beginTime) && (endTime <= 0 || m.time <= endTime);
    }

    @Override
    public synchronized int GetMessageCountByMsgType(ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime) {
        int count = 0;
        for (Msg m : messagesOf(chatType, sessionId).values()) {
            if ((messageTypes == null || messageTypes.isEmpty() || messageTypes.contains(m.type)) && inTime(m, beginTime, endTime)) {
                count++;
            }
        }
        return count;
    }

    private static Predicate<Msg> matches(MessageQueryParameterCross p) {
        return m -> (p.xFrom == null || p.xFrom.isEmpty() || p.xFrom.equals(m.from))
                && (p.xTo == null || p.xTo.isEmpty() || p.xTo.equals(m.to))
                && (p.xMessageTypeList == null || p.xMessageTypeList.isEmpty() || p.xMessageTypeList.contains(m.type))
                && (p.xMessageStatusList == null || p.xMessageStatusList.isEmpty() || p.xMessageStatusList.contains(m.status))
                && (p.xExtraKey == null || p.xExtraKey.isEmpty() || String.valueOf(p.xExtraValue).equals(m.extraValues.get(p.xExtraKey)))
                && inTime(m, p.xBeginTimeStamp, p.xEndTimeStamp);
    }

    @Override
    public synchronized int GetMessageCountByParamter(ChatTypeCross chatType, String sessionId, MessageQueryParameterCross messageQueryParameter) {
        int count = 0;
        for (Msg m : messagesOf(chatType, sessionId).values()) {
            if (matches(messageQueryParameter).test(m)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized MessageCross FindMessage(ChatTypeCross chatType, String sessionId, String messageId) {
        Msg m = msg(chatType, sessionId, messageId);
        return m == null ? emptyMessage(chatType, NO_MESSAGE) : m.cross();
    }

    @Override
    public synchronized MessageCross FindMessageWithAnchorTimeStamp(ChatTypeCross chatType, String sessionId) {
        List<Msg> list = sorted(chatType, sessionId);
        return list.isEmpty() ? emptyMessage(chatType, NO_MESSAGE) : list.get(list.size() - 1).cross();
    }

    @Override
    public synchronized ArrayList<MessageCross> FindMessageListByStatus(MessageStatusCross status) {
        ArrayList<MessageCross> found = new ArrayList<>();
        for (LinkedHashMap<String, Msg> list : store().messages.values()) {
            for (Msg m : list.values()) {
                if (m.status == status) {
                    found.add(m.cross());
                }
            }
        }
        return found;
    }

    /**
     * A page of the session's messages, oldest first: the pageSize before the anchor (or the newest
     * when there is none), or with outReversed false the pageSize after it.
     */
    private List<Msg> page(List<Msg> list, String anchorMessageId, boolean before, int pageSize) {
        int anchor = -1;
        for (int i = 0; anchorMessageId != null && !anchorMessageId.isEmpty() && i < list.size(); i++) {
            if (list.get(i).id.equals(anchorMessageId)) {
                anchor = i;
            }
        }
        int size = pageSize > 0 ? pageSize : list.size();
        if (before) {
            int end = anchor >= 0 ? anchor : list.size();
            return list.subList(Math.max(0, end - size), end);
        }
        int start = anchor >= 0 ? anchor + 1 : 0;
        return list.subList(start, Math.min(list.size(), start + size));
    }

    private static ArrayList<MessageCross> crosses(List<Msg> list) {
        ArrayList<MessageCross> out = new ArrayList<>();
        for (Msg m : list) {
            out.add(m.cross());
        }
        return out;
    }

    @Override
    public synchronized ArrayList<MessageCross> FindMessageList(ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime, String anchorMessageId, boolean outReversed, int pageSize, String extra1, String extra2) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : sorted(chatType, sessionId)) {
            if ((messageTypes == null || messageTypes.isEmpty() || messageTypes.contains(m.type)) && inTime(m, beginTime, endTime)
                    && (extra1 == null || extra1.isEmpty() || String.valueOf(extra2).equals(m.extraValues.get(extra1)))
                    || m.id.equals(anchorMessageId)) {
                list.add(m);
            }
        }
        return crosses(page(list, anchorMessageId, outReversed, pageSize));
    }

    @Override
    public synchronized ArrayList<MessageCross> FindMessageListByParams(ChatTypeCross chatType, String sessionId, MessageQueryParameterCross p) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : sorted(chatType, sessionId)) {
            if (matches(p).test(m) || m.id.equals(p.xAnchorMsgId)) {
                list.add(m);
            }
        }
        return crosses(page(list, p.xAnchorMsgId, p.xBeforeAnchor, p.xSize));
    }

    private static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    /** The messages of a session (of every session when sessionId is empty) whose text holds the keyword. */
    private List<Msg> search(ChatTypeCross chatType, String sessionId, String senderId, String keyword) {
        List<Msg> found = new ArrayList<>();
        for (LinkedHashMap<String, Msg> list : store().messages.values()) {
            for (Msg m : list.values()) {
                if ((chatType == null || m.chatType == chatType) && (sessionId == null || sessionId.isEmpty() || sessionId.equals(m.chatWith))
                        && (senderId == null || senderId.isEmpty() || senderId.equals(m.from))
                        && (contains(m.content, keyword) || contains(m.snippet, keyword) && keyword != null && !keyword.isEmpty())) {
                    found.add(m);
                }
            }
        }
        found.sort(Comparator.comparingLong(m -> m.time));
        return found;
    }

    @Override
    public synchronized ArrayList<MessageCross> SearchSessionMessages(ChatTypeCross chatType, String sessionId, String senderId, String keyword, int pageSize, String messageId) {
        return crosses(page(search(chatType, sessionId, senderId, keyword), messageId, true, pageSize));
    }

    @Override
    public synchronized ArrayList<MessageCross> SearchPageMessages(ChatTypeCross chatType, String sessionId, String keyword, String username, int pageSize, String beginDate, String endDate, int queryFlag) {
        // Called as (chat type, session, last message id, last message time, limit, key, field, type).
        return crosses(page(search(chatType, sessionId, null, beginDate), keyword, true, pageSize));
    }

    @Override
    public synchronized ArrayList<SessionCross> SearchFtsSession(String keyword, String userId, int pageSize, String beginDate, int sortFlag) {
        // Called as (user id, session, chat type, keyword, limit).
        ArrayList<SessionCross> found = new ArrayList<>();
        for (Sess s : store().sessions.values()) {
            if ((userId == null || userId.isEmpty() || userId.equals(s.chatWith))
                    && chatTypeCode(s.chatType) == pageSize
                    && !search(s.chatType, s.chatWith, null, beginDate).isEmpty()
                    && (sortFlag <= 0 || found.size() < sortFlag)) {
                found.add(s.cross(last(s)));
            }
        }
        return found;
    }

    @Override
    public synchronized ArrayList<MessageCross> SearchAllMessages(String userId, String keyword, int pageSize, String offset, String sortFlag, int custom) {
        // Called as (user id, session, chat type, value, match type, limit).
        List<Msg> found = new ArrayList<>();
        for (Msg m : search(null, keyword, null, offset)) {
            if (chatTypeCode(m.chatType) == pageSize) {
                found.add(m);
            }
        }
        return crosses(page(found, null, true, custom));
    }

    @Override
    public void ClearMessage(ChatTypeCross chatType, String sessionId) {
        synchronized (this) {
            messagesOf(chatType, sessionId).clear();
        }
        updateSession(chatType, sessionId, s -> {
            s.lastMsgId = "";
            s.lastMsgContent = "";
            s.lastMsgType = MessageTypeCross.UNKNOWN;
            s.unread = 0;
        });
    }

    @Override
    public void DeleteMessages(ChatTypeCross chatType, String sessionId, ArrayList<String> messageIds) {
        synchronized (this) {
            LinkedHashMap<String, Msg> list = messagesOf(chatType, sessionId);
            for (String id : messageIds) {
                list.remove(id);
            }
            Sess s = session(chatType, sessionId);
            if (s == null || !messageIds.contains(s.lastMsgId)) {
                return;
            }
            List<Msg> rest = sorted(chatType, sessionId);
            if (rest.isEmpty()) {
                s.lastMsgId = "";
                s.lastMsgContent = "";
                s.lastMsgType = MessageTypeCross.UNKNOWN;
            } else {
                takeLastMessage(s, rest.get(rest.size() - 1));
            }
        }
        notifySession(SessionEventCross.UPDATE, chatType, sessionId);
    }

    // ---- sessions

    @Override
    public void UpdateSessionSticky(ChatTypeCross chatType, String sessionId, boolean isSticky) {
        updateSession(chatType, sessionId, s -> s.sticky = isSticky);
    }

    @Override
    public void SaveSession(SessionCross c) {
        SessionEventCross event;
        synchronized (this) {
            Sess s = session(c.xChatType, c.xChatWith);
            event = s == null ? SessionEventCross.CREATE : SessionEventCross.UPDATE;
            if (s == null) {
                s = new Sess(c.xChatType, c.xChatWith);
                store().sessions.put(key(c.xChatType, c.xChatWith), s);
            }
            s.ignoreAlert = c.xIgnoreAlert;
            s.sticky = c.xSticky;
            s.unread = c.xUnreadCount;
            s.lastMsgType = c.xLastMsgType;
            s.lastMsgId = c.xLastMsgId;
            s.lastMsgFrom = c.xLastMsgFr;
            s.lastMsgTo = c.xLastMsgTo;
            s.lastMsgContent = c.xLastMsgContent;
            s.lastMsgTime = c.xLastMsgTime;
            s.lastMsgStatus = c.xLastMsgStatus;
            s.extra = c.xExtra;
            s.orderId = c.xOrderId > 0 ? c.xOrderId : Math.max(s.orderId, c.xLastMsgTime);
            s.draft = c.xDraft;
            s.lastMsgArg1 = c.xLastMsgArg1;
            s.lastMsgArg2 = c.xLastMsgArg2;
            s.customArg1 = c.xCustomArg1;
            s.customArg2 = c.xCustomArg2;
            s.atType = c.xAtType;
        }
        notifySession(event, c.xChatType, c.xChatWith);
    }

    @Override
    public void SaveSessionBatch(ArrayList<SessionCross> sessions) {
        for (SessionCross s : sessions) {
            SaveSession(s);
        }
    }

    @Override
    public synchronized SessionCross FindSession(ChatTypeCross chatType, String sessionId) {
        Sess s = session(chatType, sessionId);
        return s == null ? new Sess(chatType, sessionId).cross(null) : s.cross(last(s));
    }

    @Override
    public synchronized boolean IsSessionExist(ChatTypeCross chatType, String sessionId) {
        return session(chatType, sessionId) != null;
    }

    /** Sessions sticky first, then by order (latest message) newest first, or oldest first. */
    private List<Sess> ordered(boolean desc) {
        List<Sess> list = new ArrayList<>(store().sessions.values());
        Comparator<Sess> byOrder = Comparator.comparingLong(s -> s.orderId);
        list.sort(Comparator.comparing((Sess s) -> !s.sticky).thenComparing(desc ? byOrder.reversed() : byOrder));
        return list;
    }

    private ArrayList<SessionCross> crossSessions(List<Sess> list) {
        ArrayList<SessionCross> out = new ArrayList<>();
        for (Sess s : list) {
            out.add(s.cross(last(s)));
        }
        return out;
    }

    @Override
    public synchronized ArrayList<SessionCross> FindSessionList(int pageSize, int pageNo, boolean updateTimeDesc) {
        List<Sess> list = ordered(updateTimeDesc);
        if (pageSize <= 0) {
            return crossSessions(list);
        }
        int start = Math.min(list.size(), Math.max(0, pageNo) * pageSize);
        return crossSessions(list.subList(start, Math.min(list.size(), start + pageSize)));
    }

    @Override
    public synchronized ArrayList<SessionCross> FindSessionPageList(String compareSessionId, int ascending, String sessionId, String subChatType) {
        // Called as (order id to page after, page size, extra key, extra value): newest first.
        List<Sess> page = new ArrayList<>();
        boolean after = compareSessionId == null || compareSessionId.isEmpty();
        for (Sess s : ordered(true)) {
            if (!after) {
                after = String.valueOf(s.orderId).equals(compareSessionId);
                continue;
            }
            if ((sessionId == null || sessionId.isEmpty() || String.valueOf(subChatType).equals(s.extraValues.get(sessionId)))
                    && (ascending <= 0 || page.size() < ascending)) {
                page.add(s);
            }
        }
        return crossSessions(page);
    }

    @Override
    public synchronized ArrayList<SessionCross> FindSessionListByCustomArg1(int customArg1, boolean updateTimeDesc) {
        List<Sess> list = ordered(updateTimeDesc);
        list.removeIf(s -> s.customArg1 != customArg1);
        return crossSessions(list);
    }

    @Override
    public synchronized ArrayList<SessionCross> FindSessionListByCustomArg2(int customArg2, boolean updateTimeDesc) {
        List<Sess> list = ordered(updateTimeDesc);
        list.removeIf(s -> s.customArg2 != customArg2);
        return crossSessions(list);
    }

    @Override
    public synchronized int GetSessionCount(ArrayList<ChatTypeCross> chatTypes) {
        int count = 0;
        for (Sess s : store().sessions.values()) {
            if (chatTypes == null || chatTypes.isEmpty() || chatTypes.contains(s.chatType)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void DeleteSession(ChatTypeCross chatType, String sessionId, boolean clearMsg) {
        synchronized (this) {
            if (store().sessions.remove(key(chatType, sessionId)) == null) {
                return;
            }
            if (clearMsg) {
                store().messages.remove(key(chatType, sessionId));
            }
        }
        notifySession(SessionEventCross.DELETE, chatType, sessionId);
    }

    // ---- messages waiting to be sent

    @Override
    public synchronized void ClearSendingMessages() {
        store().sending.clear();
    }

    @Override
    public synchronized void SaveSendingMessage(SendingMessageCross sendingMessage) {
        store().sending.put(sendingMessage.xId, sendingMessage);
    }

    @Override
    public synchronized ArrayList<SendingMessageCross> FindSendingMessages() {
        return new ArrayList<>(store().sending.values());
    }

    @Override
    public synchronized void DeleteSendingMessage(String messageId) {
        store().sending.remove(messageId);
    }

    // ---- unread counts and session fields

    @Override
    public synchronized long GetSessionCreateTime(ChatTypeCross chatType, String sessionId) {
        Sess s = session(chatType, sessionId);
        return s == null ? 0 : s.createTime;
    }

    @Override
    public synchronized int GetTotalUnreadCount(boolean fetchUnreadContent, ArrayList<ChatTypeCross> needCalChatTypes) {
        int total = 0;
        for (Sess s : store().sessions.values()) {
            if ((needCalChatTypes == null || needCalChatTypes.isEmpty() || needCalChatTypes.contains(s.chatType)) && !s.ignoreAlert) {
                total += s.unread;
            }
        }
        return total;
    }

    @Override
    public synchronized int GetSessionUnreadCount(ChatTypeCross chatType, String sessionId) {
        Sess s = session(chatType, sessionId);
        return s == null ? 0 : s.unread;
    }

    @Override
    public void UpdateSessionUnreadCount(ChatTypeCross chatType, String sessionId, int unreadCount) {
        updateSession(chatType, sessionId, s -> {
            s.unread = Math.max(0, unreadCount);
            if (s.unread == 0) {
                s.atType = AtTypeCross.NOAT;
            }
        });
    }

    @Override
    public void IncOrDecUnreadCount(ChatTypeCross chatType, String sessionId, int unreadCount, boolean isIncrement) {
        updateSession(chatType, sessionId, s -> s.unread = Math.max(0, s.unread + (isIncrement ? unreadCount : -unreadCount)));
    }

    @Override
    public void ClearTotalUnreadCount(SessionUnreadCountClearObserverCross observer) {
        List<Sess> cleared = new ArrayList<>();
        synchronized (this) {
            for (Sess s : store().sessions.values()) {
                if (s.unread != 0) {
                    s.unread = 0;
                    s.atType = AtTypeCross.NOAT;
                    cleared.add(s);
                }
            }
        }
        for (Sess s : cleared) {
            notifySession(SessionEventCross.UPDATE, s.chatType, s.chatWith);
        }
        if (observer != null) {
            observer.method(false);
        }
    }

    @Override
    public synchronized void SetSessionDataChangeObserver(SessionDataChangeObserverCross observer) {
        this.observer = observer;
    }

    @Override
    public synchronized void RemoveSessionDataChangeObserver() {
        observer = null;
    }

    @Override
    public void UpdateSessionLastMsg(ChatTypeCross chatType, String sessionId, MessageTypeCross messageType, String messageId, String senderId, String sendTime, String content, long modifyTime, MessageStatusCross messageStatusCross, int customArg1, int customArg2) {
        updateSession(chatType, sessionId, s -> {
            s.lastMsgType = messageType;
            s.lastMsgId = messageId;
            s.lastMsgFrom = senderId;
            s.lastMsgContent = content;
            try {
                s.lastMsgTime = Long.parseLong(sendTime);
            } catch (NumberFormatException e) {
                s.lastMsgTime = modifyTime;
            }
            s.orderId = Math.max(s.orderId, modifyTime);
            s.lastMsgStatus = messageStatusCross;
            s.lastMsgArg1 = customArg1;
            s.lastMsgArg2 = customArg2;
        });
    }

    @Override
    public void UpdateSessionCustomArg1(ChatTypeCross chatType, String sessionId, int customArg1) {
        updateSession(chatType, sessionId, s -> s.customArg1 = customArg1);
    }

    @Override
    public void UpdateSessionCustomArg2(ChatTypeCross chatType, String sessionId, int customArg2) {
        updateSession(chatType, sessionId, s -> s.customArg2 = customArg2);
    }

    @Override
    public void UpdateSessionCustomLastMsgArg1(ChatTypeCross chatType, String sessionId, int customArg1) {
        updateSession(chatType, sessionId, s -> s.lastMsgArg1 = customArg1);
    }

    @Override
    public void UpdateSessionCustomLastMsgArg2(ChatTypeCross chatType, String sessionId, int customArg2) {
        updateSession(chatType, sessionId, s -> s.lastMsgArg2 = customArg2);
    }

    @Override
    public void UpdateSessionLastMsgStatus(ChatTypeCross chatType, String sessionId, MessageStatusCross messageStatusCross) {
        updateSession(chatType, sessionId, s -> s.lastMsgStatus = messageStatusCross);
    }

    @Override
    public synchronized String GetSessionLastMsgId(ChatTypeCross chatType, String sessionId) {
        Sess s = session(chatType, sessionId);
        return s == null ? "" : s.lastMsgId;
    }

    @Override
    public void UpdateSessionAtType(ChatTypeCross chatType, String sessionId, AtTypeCross atType) {
        updateSession(chatType, sessionId, s -> s.atType = atType);
    }

    @Override
    public void UpdateSessionDraft(ChatTypeCross chatType, String sessionId, String draft) {
        updateSession(chatType, sessionId, s -> s.draft = draft == null ? "" : draft);
    }

    @Override
    public synchronized String GetSessionDraft(ChatTypeCross chatType, String sessionId) {
        Sess s = session(chatType, sessionId);
        return s == null ? "" : s.draft;
    }

    @Override
    public void UpdateSessionIgnoreAlert(ChatTypeCross chatType, String sessionId, boolean ignoreAlert) {
        updateSession(chatType, sessionId, s -> s.ignoreAlert = ignoreAlert);
    }

    @Override
    public void UpdateSessionExtra(ChatTypeCross chatType, String sessionId, String extra) {
        updateSession(chatType, sessionId, s -> s.extra = extra == null ? "" : extra);
    }

    @Override
    public synchronized String GetSessionExtra(ChatTypeCross chatType, String sessionId) {
        Sess s = session(chatType, sessionId);
        return s == null ? "" : s.extra;
    }

    @Override
    public void SetSessionExtraValue(ChatTypeCross chatType, String sessionId, String key, String value) {
        updateSession(chatType, sessionId, s -> s.extraValues.put(key, value));
    }

    @Override
    public synchronized String GetSessionExtraValue(ChatTypeCross chatType, String sessionId, String key) {
        Sess s = session(chatType, sessionId);
        String value = s == null ? null : s.extraValues.get(key);
        return value == null ? "" : value;
    }

    @Override
    public void RemoveSessinoExtraValue(ChatTypeCross chatType, String sessionId, String key) {
        updateSession(chatType, sessionId, s -> s.extraValues.remove(key));
    }

    @Override
    public synchronized boolean IsSessionSticky(ChatTypeCross chatType, String sessionId) {
        Sess s = session(chatType, sessionId);
        return s != null && s.sticky;
    }

    @Override
    public synchronized void SetMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key, String value) {
        Msg m = msg(chatType, sessionId, messageId);
        if (m != null) {
            m.extraValues.put(key, value);
        }
    }

    @Override
    public synchronized String GetMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key) {
        Msg m = msg(chatType, sessionId, messageId);
        String value = m == null ? null : m.extraValues.get(key);
        return value == null ? "" : value;
    }

    @Override
    public synchronized void RemoveMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key) {
        Msg m = msg(chatType, sessionId, messageId);
        if (m != null) {
            m.extraValues.remove(key);
        }
    }
}
