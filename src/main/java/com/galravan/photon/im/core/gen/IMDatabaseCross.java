/*
 * Declares abstract operations for saving, updating, finding, searching and deleting messages and
 * sessions, plus unread counts, drafts, extras and observers, and picks an implementation at run
 * time. GetInstance returns the in-memory fallback if one was already created. Otherwise it asks
 * the static native CppProxy.GetInstance, and on UnsatisfiedLinkError it builds the fallback once
 * under the class lock. CppProxy wraps a nonzero native handle, and each of its overrides passes
 * that handle first and the caller's arguments in the same order to a private native method,
 * without checking them. Its destroy routine, also run from finalize, frees the handle at most
 * once through an atomic flag.
 */
package com.galravan.photon.im.core.gen;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers hold this abstract type whichever implementation GetInstance picked. Every concrete
 * subclass, including CppProxy and the fallback assigned in GetInstance, must implement each
 * abstract method, so adding one here forces a matching change in both.
 */
public abstract class IMDatabaseCross {

    /**
     * The order of resolution is fallback first, native second. Once the fallback exists, later
     * calls return it without trying the native side again, for as long as this class stays
     * loaded, because nothing resets the field. A successful native result is not stored in any
     * field here, so each call goes back to CppProxy.GetInstance.
     */
    public static IMDatabaseCross GetInstance() {
        if (memoryDatabase != null) {
            return memoryDatabase;
        }
        // The qualified call reaches the static native method declared in CppProxy. Calling a
        // native method that has no bound implementation throws UnsatisfiedLinkError, and only
        // that error is caught; any other error or exception from the native call propagates to
        // the caller.
        try {
            return CppProxy.GetInstance();
        } catch (UnsatisfiedLinkError e) {
            // The native core is not loaded (JVM tests): the in-memory store stands in.
            synchronized (IMDatabaseCross.class) {
                if (memoryDatabase == null) {
                    memoryDatabase = new MemoryIMDatabaseCross();
                }
                return memoryDatabase;
            }
        }
    }

    /**
     * Volatile lets the unlocked read at the top of GetInstance see a fully built fallback once
     * another thread has published it inside the lock. The field stays null while native calls
     * succeed, and it is written at most once, always under the class lock.
     */
    private static volatile IMDatabaseCross memoryDatabase;

    /**
     * CppProxy keeps no Java-side open or closed state. Whether other operations may run before
     * Open or after Close is therefore decided by the implementation behind the instance, not by
     * this layer.
     */
    public abstract void Open(String dbPath);

    public abstract void Close();

    /**
     * SetAsync and IsAsync form a pair. In CppProxy the flag is not mirrored in a Java field, so
     * IsAsync reports whatever the implementation holds rather than the last value passed through
     * this class.
     */
    public abstract void SetAsync(boolean isAsync);

    public abstract boolean IsAsync();

    /**
     * Takes no arguments and returns nothing, so this layer gives callers no signal on whether the
     * call had any effect.
     */
    public abstract void EnableFTS();

    /**
     * isBatchLoading appears on both the single and the batch save. CppProxy passes it through
     * unchanged, leaving its effect entirely to the implementation.
     */
    public abstract void SaveMessage(MessageCross messageCross, boolean isBatchLoading);

    /**
     * The chat type and session id are given once for the whole list rather than per message.
     * CppProxy hands the same ArrayList reference to native code with no size or null check, so an
     * empty list reaches the implementation as is.
     */
    public abstract void SaveMessageBatch(ChatTypeCross chatType, String sessionId, ArrayList<MessageCross> messages, boolean isBatchLoading);

    public abstract boolean IsMessageExist(ChatTypeCross chatType, String sessionId, String messageId);

    /**
     * Takes a whole MessageCross. The single-value updates below instead locate one message by
     * chat type, session id and message id and carry just one new value each.
     */
    public abstract void UpdateMessage(MessageCross messageCross);

    public abstract void UpdateMessageStatus(ChatTypeCross chatType, String sessionId, String messageId, MessageStatusCross status);

    public abstract void UpdateMessageWhRatio(ChatTypeCross chatType, String sessionId, String messageId, float wh_ratio);

    public abstract void UpdateMessageMediaTime(ChatTypeCross chatType, String sessionId, String messageId, long media_time);

    public abstract void UpdateMessageContent(ChatTypeCross chatType, String sessionId, String messageId, String content);

    public abstract void UpdateMessageExtra(ChatTypeCross chatType, String sessionId, String messageId, String extra);

    public abstract void UpdateMessageLocalFile(ChatTypeCross chatType, String sessionId, String messageId, String local_file);

    public abstract void UpdateMessageFileUrl(ChatTypeCross chatType, String sessionId, String messageId, String file_url);

    public abstract void UpdateMessageLocalMediaPlayed(ChatTypeCross chatType, String sessionId, String messageId, boolean mediaPlayed);

    /**
     * Unlike the other single-value updates, this one carries two ints, a byte array and a modify
     * time in one call. CppProxy forwards the array reference itself, so whether later changes to
     * the array are seen depends on the native side.
     */
    public abstract void UpdateMessageCustom(ChatTypeCross chatType, String sessionId, String messageId, int custom_arg1, int custom_arg2, byte[] custom, long modify_time);

    public abstract void UpdateMessageStartLoadHistory(ChatTypeCross chatType, String sessionId, String messageId, boolean startLoadHistory);

    /**
     * The time window arrives as two longs and the type filter as a list. This layer does not
     * check that beginTime is not after endTime, nor does it treat an empty type list specially.
     */
    public abstract int GetMessageCountByMsgType(ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime);

    public abstract int GetMessageCountByParamter(ChatTypeCross chatType, String sessionId, MessageQueryParameterCross messageQueryParameter);

    /**
     * Returns a single MessageCross. No null handling or default object is added in the proxy, so
     * whatever the implementation returns for an unknown id reaches the caller unchanged.
     */
    public abstract MessageCross FindMessage(ChatTypeCross chatType, String sessionId, String messageId);

    public abstract MessageCross FindMessageWithAnchorTimeStamp(ChatTypeCross chatType, String sessionId);

    public abstract ArrayList<MessageCross> FindMessageListByStatus(MessageStatusCross status);

    /**
     * Ten parameters bound by position. CppProxy forwards them in exactly this order, so swapping
     * two arguments of the same type, such as extra1 and extra2 or the two longs, compiles but
     * changes what the implementation receives.
     */
    public abstract ArrayList<MessageCross> FindMessageList(ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime, String anchorMessageId, boolean outReversed, int pageSize, String extra1, String extra2);

    public abstract ArrayList<MessageCross> FindMessageListByParams(ChatTypeCross chatType, String sessionId, MessageQueryParameterCross messageQueryParameter);

    public abstract ArrayList<MessageCross> SearchSessionMessages(ChatTypeCross chatType, String sessionId, String senderId, String keyword, int pageSize, String messageId);

    /**
     * beginDate and endDate are Strings here, whereas the count and list queries use long times.
     * Their format is whatever the implementation parses; nothing in this layer converts or
     * validates them.
     */
    public abstract ArrayList<MessageCross> SearchPageMessages(ChatTypeCross chatType, String sessionId, String keyword, String username, int pageSize, String beginDate, String endDate, int queryFlag);

    public abstract ArrayList<SessionCross> SearchFtsSession(String keyword, String userId, int pageSize, String beginDate, int sortFlag);

    /**
     * sortFlag is a String in this search but an int in SearchFtsSession. Both are passed through
     * untouched, so each implementation defines its own accepted values.
     */
    public abstract ArrayList<MessageCross> SearchAllMessages(String userId, String keyword, int pageSize, String offset, String sortFlag, int custom);

    public abstract void ClearMessage(ChatTypeCross chatType, String sessionId);

    /**
     * ClearMessage takes only the session key, while this call narrows to the listed ids. In
     * CppProxy an empty or duplicated id list is forwarded as given.
     */
    public abstract void DeleteMessages(ChatTypeCross chatType, String sessionId, ArrayList<String> messageIds);

    public abstract void UpdateSessionSticky(ChatTypeCross chatType, String sessionId, boolean isSticky);

    public abstract void SaveSession(SessionCross sessionCross);

    public abstract void SaveSessionBatch(ArrayList<SessionCross> sessions);

    public abstract SessionCross FindSession(ChatTypeCross chatType, String sessionId);

    public abstract boolean IsSessionExist(ChatTypeCross chatType, String sessionId);

    /**
     * The paging values are plain ints with no range check in this layer. With CppProxy, a zero or
     * negative pageSize or pageNo goes straight to native code.
     */
    public abstract ArrayList<SessionCross> FindSessionList(int pageSize, int pageNo, boolean updateTimeDesc);

    /**
     * ascending is an int, not a boolean, so any int value, not only 0 or 1, reaches the
     * implementation.
     */
    public abstract ArrayList<SessionCross> FindSessionPageList(String compareSessionId, int ascending, String sessionId, String subChatType);

    public abstract ArrayList<SessionCross> FindSessionListByCustomArg1(int customArg1, boolean updateTimeDesc);

    public abstract ArrayList<SessionCross> FindSessionListByCustomArg2(int customArg2, boolean updateTimeDesc);

    public abstract int GetSessionCount(ArrayList<ChatTypeCross> chatTypes);

    /**
     * clearMsg travels with the delete. Whether messages are removed along with the session is
     * chosen per call, not by a separate ClearMessage call.
     */
    public abstract void DeleteSession(ChatTypeCross chatType, String sessionId, boolean clearMsg);

    /**
     * The sending-message calls form their own group keyed only by message id, with no chat type
     * or session id. FindSendingMessages has no paging parameter, so it returns the whole set in
     * one list.
     */
    public abstract void ClearSendingMessages();

    public abstract void SaveSendingMessage(SendingMessageCross sendingMessage);

    public abstract ArrayList<SendingMessageCross> FindSendingMessages();

    public abstract void DeleteSendingMessage(String messageId);

    public abstract long GetSessionCreateTime(ChatTypeCross chatType, String sessionId);

    /**
     * The chat types to count are passed in with every call rather than stored. An empty list is
     * forwarded unchanged, and its meaning is set by the implementation.
     */
    public abstract int GetTotalUnreadCount(boolean fetchUnreadContent, ArrayList<ChatTypeCross> needCalChatTypes);

    public abstract int GetSessionUnreadCount(ChatTypeCross chatType, String sessionId);

    public abstract void UpdateSessionUnreadCount(ChatTypeCross chatType, String sessionId, int unreadCount);

    /**
     * The amount and the direction are separate arguments. The proxy does not fold them into one
     * signed delta, so a negative unreadCount is not rejected in this layer.
     */
    public abstract void IncOrDecUnreadCount(ChatTypeCross chatType, String sessionId, int unreadCount, boolean isIncrement);

    /**
     * The observer is handed over with the call, and CppProxy keeps no Java reference to it.
     */
    public abstract void ClearTotalUnreadCount(SessionUnreadCountClearObserverCross observer);

    public abstract void SetSessionDataChangeObserver(SessionDataChangeObserverCross observer);

    /**
     * Takes no argument, so it cannot name which observer to remove; the pairing with
     * SetSessionDataChangeObserver rests on the implementation.
     */
    public abstract void RemoveSessionDataChangeObserver();

    /**
     * Eleven values for the session's last message are supplied in one call. sendTime is a String
     * while modifyTime is a long, and callers must keep the positional order, since several
     * neighbours share a type.
     */
    public abstract void UpdateSessionLastMsg(ChatTypeCross chatType, String sessionId, MessageTypeCross messageType, String messageId, String senderId, String sendTime, String content, long modifyTime, MessageStatusCross messageStatusCross, int customArg1, int customArg2);

    public abstract void UpdateSessionCustomArg1(ChatTypeCross chatType, String sessionId, int customArg1);

    public abstract void UpdateSessionCustomArg2(ChatTypeCross chatType, String sessionId, int customArg2);

    /**
     * These last-message variants take the same arguments as UpdateSessionCustomArg1 and
     * UpdateSessionCustomArg2: a session key and one int. Which stored value each one changes is
     * fixed by the implementation, not by this layer.
     */
    public abstract void UpdateSessionCustomLastMsgArg1(ChatTypeCross chatType, String sessionId, int customArg1);

    public abstract void UpdateSessionCustomLastMsgArg2(ChatTypeCross chatType, String sessionId, int customArg2);

    public abstract void UpdateSessionLastMsgStatus(ChatTypeCross chatType, String sessionId, MessageStatusCross messageStatusCross);

    public abstract String GetSessionLastMsgId(ChatTypeCross chatType, String sessionId);

    public abstract void UpdateSessionAtType(ChatTypeCross chatType, String sessionId, AtTypeCross atType);

    public abstract void UpdateSessionDraft(ChatTypeCross chatType, String sessionId, String draft);

    public abstract String GetSessionDraft(ChatTypeCross chatType, String sessionId);

    public abstract void UpdateSessionIgnoreAlert(ChatTypeCross chatType, String sessionId, boolean ignoreAlert);

    /**
     * The whole extra string is set and read here. Key-based access goes through the three value
     * methods that follow, which take an extra key argument; how the two views relate is left to
     * the implementation.
     */
    public abstract void UpdateSessionExtra(ChatTypeCross chatType, String sessionId, String extra);

    public abstract String GetSessionExtra(ChatTypeCross chatType, String sessionId);

    public abstract void SetSessionExtraValue(ChatTypeCross chatType, String sessionId, String key, String value);

    public abstract String GetSessionExtraValue(ChatTypeCross chatType, String sessionId, String key);

    public abstract void RemoveSessinoExtraValue(ChatTypeCross chatType, String sessionId, String key);

    public abstract boolean IsSessionSticky(ChatTypeCross chatType, String sessionId);

    /**
     * Key-based extras for a single message, located by chat type, session id and message id. Key
     * and value are forwarded as given, including null or empty strings.
     */
    public abstract void SetMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key, String value);

    public abstract String GetMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key);

    public abstract void RemoveMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key);

    /**
     * Java proxy around a native object. The only state it holds is the native handle and a
     * destroy flag, and every override is final, so the forwarding behaviour cannot be altered by
     * subclassing.
     */
    public static final class CppProxy extends IMDatabaseCross {
        /**
         * The handle passed as the first argument to every native call. It is final and set once,
         * after the zero check, so every constructed proxy holds a nonzero value.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so it runs at most once, even if an explicit destroy and finalize
         * both reach it or two threads race. The forwarding methods do not read this flag.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Being private, the constructor cannot be called by Java code outside IMDatabaseCross.
         * Callers obtain a proxy from the native GetInstance instead.
         */
        private CppProxy(long nativeRef) {
            // Example: a handle of 0 throws before the field is assigned, so no proxy object with
            // a zero handle is ever returned to a caller.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * Takes the handle explicitly rather than reading the field. It is reached only through
         * _djinni_private_destroy, which ensures it is called once per proxy.
         */
        private native void nativeDestroy(long nativeRef);

        /**
         * The same pattern holds for every override below: the caller's arguments are forwarded
         * with this.nativeRef prepended, and no Java-side check, copy or conversion is applied.
         */
        @Override
        public final void Open(String dbPath) {
            native_Open(this.nativeRef, dbPath);
        }

        private native void native_Open(long _nativeRef, String dbPath);

        @Override
        public final void Close() {
            native_Close(this.nativeRef);
        }

        private native void native_Close(long _nativeRef);

        /**
         * The boolean is forwarded as a JNI primitive. Nothing is cached here, so a later IsAsync
         * call asks native code again.
         */
        @Override
        public final void SetAsync(boolean isAsync) {
            native_SetAsync(this.nativeRef, isAsync);
        }

        private native void native_SetAsync(long _nativeRef, boolean isAsync);

        @Override
        public final boolean IsAsync() {
            return native_IsAsync(this.nativeRef);
        }

        private native boolean native_IsAsync(long _nativeRef);

        @Override
        public final void EnableFTS() {
            native_EnableFTS(this.nativeRef);
        }

        private native void native_EnableFTS(long _nativeRef);

        @Override
        public final void SaveMessage(MessageCross messageCross, boolean isBatchLoading) {
            native_SaveMessage(this.nativeRef, messageCross, isBatchLoading);
        }

        private native void native_SaveMessage(long _nativeRef, MessageCross messageCross, boolean isBatchLoading);

        /**
         * The list reference itself crosses into native code. The native side reads the caller's
         * ArrayList object, not a Java-side copy made here.
         */
        @Override
        public final void SaveMessageBatch(ChatTypeCross chatType, String sessionId, ArrayList<MessageCross> messages, boolean isBatchLoading) {
            native_SaveMessageBatch(this.nativeRef, chatType, sessionId, messages, isBatchLoading);
        }

        private native void native_SaveMessageBatch(long _nativeRef, ChatTypeCross chatType, String sessionId, ArrayList<MessageCross> messages, boolean isBatchLoading);

        @Override
        public final boolean IsMessageExist(ChatTypeCross chatType, String sessionId, String messageId) {
            return native_IsMessageExist(this.nativeRef, chatType, sessionId, messageId);
        }

        private native boolean native_IsMessageExist(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId);

        @Override
        public final void UpdateMessage(MessageCross messageCross) {
            native_UpdateMessage(this.nativeRef, messageCross);
        }

        private native void native_UpdateMessage(long _nativeRef, MessageCross messageCross);

        @Override
        public final void UpdateMessageStatus(ChatTypeCross chatType, String sessionId, String messageId, MessageStatusCross status) {
            native_UpdateMessageStatus(this.nativeRef, chatType, sessionId, messageId, status);
        }

        private native void native_UpdateMessageStatus(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, MessageStatusCross status);

        @Override
        public final void UpdateMessageWhRatio(ChatTypeCross chatType, String sessionId, String messageId, float wh_ratio) {
            native_UpdateMessageWhRatio(this.nativeRef, chatType, sessionId, messageId, wh_ratio);
        }

        private native void native_UpdateMessageWhRatio(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, float wh_ratio);

        @Override
        public final void UpdateMessageMediaTime(ChatTypeCross chatType, String sessionId, String messageId, long mediaTime) {
            native_UpdateMessageMediaTime(this.nativeRef, chatType, sessionId, messageId, mediaTime);
        }

        private native void native_UpdateMessageMediaTime(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, long media_time);

        @Override
        public final void UpdateMessageContent(ChatTypeCross chatType, String sessionId, String messageId, String content) {
            native_UpdateMessageContent(this.nativeRef, chatType, sessionId, messageId, content);
        }

        private native void native_UpdateMessageContent(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, String content);

        @Override
        public final void UpdateMessageExtra(ChatTypeCross chatType, String sessionId, String messageId, String extra) {
            native_UpdateMessageExtra(this.nativeRef, chatType, sessionId, messageId, extra);
        }

        private native void native_UpdateMessageExtra(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, String extra);

        @Override
        public final void UpdateMessageLocalFile(ChatTypeCross chatType, String sessionId, String messageId, String local_file) {
            native_UpdateMessageLocalFile(this.nativeRef, chatType, sessionId, messageId, local_file);
        }

        private native void native_UpdateMessageLocalFile(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, String local_file);

        @Override
        public final void UpdateMessageFileUrl(ChatTypeCross chatType, String sessionId, String messageId, String file_url) {
            native_UpdateMessageFileUrl(this.nativeRef, chatType, sessionId, messageId, file_url);
        }

        private native void native_UpdateMessageFileUrl(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, String file_url);

        @Override
        public final void UpdateMessageLocalMediaPlayed(ChatTypeCross chatType, String sessionId, String messageId, boolean mediaPlayed) {
            native_UpdateMessageLocalMediaPlayed(this.nativeRef, chatType, sessionId, messageId, mediaPlayed);
        }

        private native void native_UpdateMessageLocalMediaPlayed(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, boolean mediaPlayed);

        /**
         * The byte array is forwarded as a reference, along with the two ints and the modify time,
         * in declaration order.
         */
        @Override
        public final void UpdateMessageCustom(ChatTypeCross chatType, String sessionId, String messageId, int custom_arg1, int custom_arg2, byte[] custom, long modify_time) {
            native_UpdateMessageCustom(this.nativeRef, chatType, sessionId, messageId, custom_arg1, custom_arg2, custom, modify_time);
        }

        private native void native_UpdateMessageCustom(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, int custom_arg1, int custom_arg2, byte[] custom, long modify_time);

        @Override
        public final void UpdateMessageStartLoadHistory(ChatTypeCross chatType, String sessionId, String messageId, boolean startLoadHistory) {
            native_UpdateMessageStartLoadHistory(this.nativeRef, chatType, sessionId, messageId, startLoadHistory);
        }

        private native void native_UpdateMessageStartLoadHistory(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, boolean startLoadHistory);

        @Override
        public final int GetMessageCountByMsgType(ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime) {
            return native_GetMessageCountByMsgType(this.nativeRef, chatType, sessionId, messageTypes, beginTime, endTime);
        }

        private native int native_GetMessageCountByMsgType(long _nativeRef, ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime);

        @Override
        public final int GetMessageCountByParamter(ChatTypeCross chatType, String sessionId, MessageQueryParameterCross messageQueryParameter) {
            return native_GetMessageCountByParamter(this.nativeRef, chatType, sessionId, messageQueryParameter);
        }

        private native int native_GetMessageCountByParamter(long _nativeRef, ChatTypeCross chatType, String sessionId, MessageQueryParameterCross messageQueryParameter);

        @Override
        public final MessageCross FindMessage(ChatTypeCross chatType, String sessionId, String messageId) {
            return native_FindMessage(this.nativeRef, chatType, sessionId, messageId);
        }

        private native MessageCross native_FindMessage(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId);

        @Override
        public final MessageCross FindMessageWithAnchorTimeStamp(ChatTypeCross chatType, String sessionId) {
            return native_FindMessageWithAnchorTimeStamp(this.nativeRef, chatType, sessionId);
        }

        private native MessageCross native_FindMessageWithAnchorTimeStamp(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final ArrayList<MessageCross> FindMessageListByStatus(MessageStatusCross status) {
            return native_FindMessageListByStatus(this.nativeRef, status);
        }

        private native ArrayList<MessageCross> native_FindMessageListByStatus(long _nativeRef, MessageStatusCross status);

        /**
         * All ten arguments are forwarded in the caller's order.
         */
        @Override
        public final ArrayList<MessageCross> FindMessageList(ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime, String anchorMessageId, boolean outReversed, int pageSize, String extra1, String extra2) {
            return native_FindMessageList(this.nativeRef, chatType, sessionId, messageTypes, beginTime, endTime, anchorMessageId, outReversed, pageSize, extra1, extra2);
        }

        /**
         * JNI binds arguments by position, not name. The trailing parameters receive
         * anchorMessageId, outReversed, pageSize, extra1 and extra2 in that order, whatever they
         * are called here. Reordering either parameter list without changing native code alters
         * what native code reads.
         */
        private native ArrayList<MessageCross> native_FindMessageList(long _nativeRef, ChatTypeCross chatType, String sessionId, ArrayList<MessageTypeCross> messageTypes, long beginTime, long endTime, String extra1, boolean extra2, int extra3, String extra4, String extra5);

        @Override
        public final ArrayList<MessageCross> FindMessageListByParams(ChatTypeCross chatType, String sessionId, MessageQueryParameterCross messageQueryParameter) {
            return native_FindMessageListByParams(this.nativeRef, chatType, sessionId, messageQueryParameter);
        }

        private native ArrayList<MessageCross> native_FindMessageListByParams(long _nativeRef, ChatTypeCross chatType, String sessionId, MessageQueryParameterCross messageQueryParameter);

        @Override
        public final ArrayList<MessageCross> SearchSessionMessages(ChatTypeCross chatType, String sessionId, String senderId, String keyword, int pageSize, String messageId) {
            return native_SearchSessionMessages(this.nativeRef, chatType, sessionId, senderId, keyword, pageSize, messageId);
        }

        private native ArrayList<MessageCross> native_SearchSessionMessages(long _nativeRef, ChatTypeCross chatType, String sessionId, String senderId, String keyword, int pageSize, String messageId);

        @Override
        public final ArrayList<MessageCross> SearchPageMessages(ChatTypeCross chatType, String sessionId, String keyword, String username, int pageSize, String beginDate, String endDate, int queryFlag) {
            return native_SearchPageMessages(this.nativeRef, chatType, sessionId, keyword, username, pageSize, beginDate, endDate, queryFlag);
        }

        private native ArrayList<MessageCross> native_SearchPageMessages(long _nativeRef, ChatTypeCross chatType, String sessionId, String keyword, String username, int pageSize, String beginDate, String endDate, int queryFlag);

        /**
         * The abstract method calls its second parameter userId, and this override calls it
         * userData. Java binds by position, so the caller's userId is what arrives here and goes
         * to native code.
         */
        @Override
        public final ArrayList<SessionCross> SearchFtsSession(String keyword, String userData, int pageSize, String beginDate, int sortFlag) {
            return native_SearchFtsSession(this.nativeRef, keyword, userData, pageSize, beginDate, sortFlag);
        }

        private native ArrayList<SessionCross> native_SearchFtsSession(long _nativeRef, String keyword, String userData, int pageSize, String beginDate, int sortFlag);

        /**
         * Java matches this override to the abstract declaration by parameter types alone. The
         * caller's userId, keyword, pageSize, offset, sortFlag and custom therefore arrive here as
         * username, anchorMessageId, pageSize, beginDate, endDate and extra, and are forwarded in
         * that order.
         */
        @Override
        public final ArrayList<MessageCross> SearchAllMessages(String username, String anchorMessageId, int pageSize, String beginDate, String endDate, int extra) {
            return native_SearchAllMessages(this.nativeRef, username, anchorMessageId, pageSize, beginDate, endDate, extra);
        }

        private native ArrayList<MessageCross> native_SearchAllMessages(long _nativeRef, String username, String anchorMessageId, int pageSize, String beginDate, String endDate, int extra);

        @Override
        public final void ClearMessage(ChatTypeCross chatType, String sessionId) {
            native_ClearMessage(this.nativeRef, chatType, sessionId);
        }

        private native void native_ClearMessage(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final void DeleteMessages(ChatTypeCross chatType, String sessionId, ArrayList<String> messageIds) {
            native_DeleteMessages(this.nativeRef, chatType, sessionId, messageIds);
        }

        private native void native_DeleteMessages(long _nativeRef, ChatTypeCross chatType, String sessionId, ArrayList<String> messageIds);

        @Override
        public final void UpdateSessionSticky(ChatTypeCross chatType, String sessionId, boolean isSticky) {
            native_UpdateSessionSticky(this.nativeRef, chatType, sessionId, isSticky);
        }

        private native void native_UpdateSessionSticky(long _nativeRef, ChatTypeCross chatType, String sessionId, boolean isSticky);

        @Override
        public final void SaveSession(SessionCross sessionCross) {
            native_SaveSession(this.nativeRef, sessionCross);
        }

        private native void native_SaveSession(long _nativeRef, SessionCross sessionCross);

        @Override
        public final void SaveSessionBatch(ArrayList<SessionCross> sessions) {
            native_SaveSessionBatch(this.nativeRef, sessions);
        }

        private native void native_SaveSessionBatch(long _nativeRef, ArrayList<SessionCross> sessions);

        @Override
        public final SessionCross FindSession(ChatTypeCross chatType, String sessionId) {
            return native_FindSession(this.nativeRef, chatType, sessionId);
        }

        private native SessionCross native_FindSession(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final boolean IsSessionExist(ChatTypeCross chatType, String sessionId) {
            return native_IsSessionExist(this.nativeRef, chatType, sessionId);
        }

        private native boolean native_IsSessionExist(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final ArrayList<SessionCross> FindSessionList(int pageSize, int pageNo, boolean updateTimeDesc) {
            return native_FindSessionList(this.nativeRef, pageSize, pageNo, updateTimeDesc);
        }

        private native ArrayList<SessionCross> native_FindSessionList(long _nativeRef, int pageSize, int pageNo, boolean updateTimeDesc);

        /**
         * The int ascending is forwarded as is. No mapping to a boolean or range clamp happens in
         * the proxy.
         */
        @Override
        public final ArrayList<SessionCross> FindSessionPageList(String compareSessionId, int ascending, String sessionId, String subChatType) {
            return native_FindSessionPageList(this.nativeRef, compareSessionId, ascending, sessionId, subChatType);
        }

        private native ArrayList<SessionCross> native_FindSessionPageList(long _nativeRef, String compareSessionId, int ascending, String sessionId, String subChatType);

        @Override
        public final ArrayList<SessionCross> FindSessionListByCustomArg1(int customArg1, boolean updateTimeDesc) {
            return native_FindSessionListByCustomArg1(this.nativeRef, customArg1, updateTimeDesc);
        }

        private native ArrayList<SessionCross> native_FindSessionListByCustomArg1(long _nativeRef, int customArg1, boolean updateTimeDesc);

        @Override
        public final ArrayList<SessionCross> FindSessionListByCustomArg2(int customArg2, boolean updateTimeDesc) {
            return native_FindSessionListByCustomArg2(this.nativeRef, customArg2, updateTimeDesc);
        }

        private native ArrayList<SessionCross> native_FindSessionListByCustomArg2(long _nativeRef, int customArg2, boolean updateTimeDesc);

        /**
         * The parameter is named subChatTypes here and chatTypes in the abstract declaration. It
         * is the same list, forwarded by reference.
         */
        @Override
        public final int GetSessionCount(ArrayList<ChatTypeCross> subChatTypes) {
            return native_GetSessionCount(this.nativeRef, subChatTypes);
        }

        private native int native_GetSessionCount(long _nativeRef, ArrayList<ChatTypeCross> subChatTypes);

        @Override
        public final void DeleteSession(ChatTypeCross chatType, String sessionId, boolean clearMsg) {
            native_DeleteSession(this.nativeRef, chatType, sessionId, clearMsg);
        }

        private native void native_DeleteSession(long _nativeRef, ChatTypeCross chatType, String sessionId, boolean clearMsg);

        @Override
        public final void ClearSendingMessages() {
            native_ClearSendingMessages(this.nativeRef);
        }

        private native void native_ClearSendingMessages(long _nativeRef);

        @Override
        public final void SaveSendingMessage(SendingMessageCross sendingMessage) {
            native_SaveSendingMessage(this.nativeRef, sendingMessage);
        }

        private native void native_SaveSendingMessage(long _nativeRef, SendingMessageCross sendingMessage);

        @Override
        public final ArrayList<SendingMessageCross> FindSendingMessages() {
            return native_FindSendingMessages(this.nativeRef);
        }

        private native ArrayList<SendingMessageCross> native_FindSendingMessages(long _nativeRef);

        @Override
        public final void DeleteSendingMessage(String messageId) {
            native_DeleteSendingMessage(this.nativeRef, messageId);
        }

        private native void native_DeleteSendingMessage(long _nativeRef, String messageId);

        @Override
        public final long GetSessionCreateTime(ChatTypeCross chatType, String sessionId) {
            return native_GetSessionCreateTime(this.nativeRef, chatType, sessionId);
        }

        private native long native_GetSessionCreateTime(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final int GetTotalUnreadCount(boolean fetchUnreadContent, ArrayList<ChatTypeCross> needCalChatTypes) {
            return native_GetTotalUnreadCount(this.nativeRef, fetchUnreadContent, needCalChatTypes);
        }

        private native int native_GetTotalUnreadCount(long _nativeRef, boolean fetchUnreadContent, ArrayList<ChatTypeCross> needCalChatTypes);

        @Override
        public final int GetSessionUnreadCount(ChatTypeCross chatType, String sessionId) {
            return native_GetSessionUnreadCount(this.nativeRef, chatType, sessionId);
        }

        private native int native_GetSessionUnreadCount(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final void UpdateSessionUnreadCount(ChatTypeCross chatType, String sessionId, int unreadCount) {
            native_UpdateSessionUnreadCount(this.nativeRef, chatType, sessionId, unreadCount);
        }


        private native void native_UpdateSessionUnreadCount(long _nativeRef, ChatTypeCross chatType, String sessionId, int unreadCount);


        /**
         * unreadCount and isIncrement go to native code as two separate values. For example, 3
         * with false is forwarded as 3 and false, not as -3.
         */
        @Override
        public final void IncOrDecUnreadCount(ChatTypeCross chatType, String sessionId, int unreadCount, boolean isIncrement) {
            native_IncOrDecUnreadCount(this.nativeRef, chatType, sessionId, unreadCount, isIncrement);
        }

        private native void native_IncOrDecUnreadCount(long _nativeRef, ChatTypeCross chatType, String sessionId, int unreadCount, boolean isIncrement);

        /**
         * The observer object is passed to native code on each call. Its lifetime on the native
         * side is not managed by this proxy.
         */
        @Override
        public final void ClearTotalUnreadCount(SessionUnreadCountClearObserverCross observer) {
            native_ClearTotalUnreadCount(this.nativeRef, observer);
        }

        private native void native_ClearTotalUnreadCount(long _nativeRef, SessionUnreadCountClearObserverCross observer);

        /**
         * No Java field records the observer, so RemoveSessionDataChangeObserver can only ask
         * native code to drop whatever it holds.
         */
        @Override
        public final void SetSessionDataChangeObserver(SessionDataChangeObserverCross observer) {
            native_SetSessionDataChangeObserver(this.nativeRef, observer);
        }

        private native void native_SetSessionDataChangeObserver(long _nativeRef, SessionDataChangeObserverCross observer);

        @Override
        public final void RemoveSessionDataChangeObserver() {
            native_RemoveSessionDataChangeObserver(this.nativeRef);
        }

        private native void native_RemoveSessionDataChangeObserver(long _nativeRef);

        /**
         * Eleven caller arguments plus the handle are forwarded in order. The native declaration
         * names the status parameter status, but binding is positional.
         */
        @Override
        public final void UpdateSessionLastMsg(ChatTypeCross chatType, String sessionId, MessageTypeCross messageType, String messageId, String senderId, String sendTime, String content, long modifyTime, MessageStatusCross messageStatusCross, int customArg1, int customArg2) {
            native_UpdateSessionLastMsg(this.nativeRef, chatType, sessionId, messageType, messageId, senderId, sendTime, content, modifyTime, messageStatusCross, customArg1, customArg2);
        }

        private native void native_UpdateSessionLastMsg(long _nativeRef, ChatTypeCross chatType, String sessionId, MessageTypeCross messageType, String messageId, String senderId, String sendTime, String content, long modifyTime, MessageStatusCross status, int customArg1, int customArg2);

        @Override
        public final void UpdateSessionCustomArg1(ChatTypeCross chatType, String sessionId, int customArg1) {
            native_UpdateSessionCustomArg1(this.nativeRef, chatType, sessionId, customArg1);
        }

        private native void native_UpdateSessionCustomArg1(long _nativeRef, ChatTypeCross chatType, String sessionId, int customArg1);

        @Override
        public final void UpdateSessionCustomArg2(ChatTypeCross chatType, String sessionId, int customArg2) {
            native_UpdateSessionCustomArg2(this.nativeRef, chatType, sessionId, customArg2);
        }

        private native void native_UpdateSessionCustomArg2(long _nativeRef, ChatTypeCross chatType, String sessionId, int customArg2);

        @Override
        public final void UpdateSessionCustomLastMsgArg1(ChatTypeCross chatType, String sessionId, int customArg1) {
            native_UpdateSessionCustomLastMsgArg1(this.nativeRef, chatType, sessionId, customArg1);
        }

        private native void native_UpdateSessionCustomLastMsgArg1(long _nativeRef, ChatTypeCross chatType, String sessionId, int customArg1);

        @Override
        public final void UpdateSessionCustomLastMsgArg2(ChatTypeCross chatType, String sessionId, int customArg2) {
            native_UpdateSessionCustomLastMsgArg2(this.nativeRef, chatType, sessionId, customArg2);
        }

        private native void native_UpdateSessionCustomLastMsgArg2(long _nativeRef, ChatTypeCross chatType, String sessionId, int customArg2);

        @Override
        public final void UpdateSessionLastMsgStatus(ChatTypeCross chatType, String sessionId, MessageStatusCross messageStatusCross) {
            native_UpdateSessionLastMsgStatus(this.nativeRef, chatType, sessionId, messageStatusCross);
        }

        private native void native_UpdateSessionLastMsgStatus(long _nativeRef, ChatTypeCross chatType, String sessionId, MessageStatusCross messageStatusCross);

        @Override
        public final String GetSessionLastMsgId(ChatTypeCross chatType, String sessionId) {
            return native_GetSessionLastMsgId(this.nativeRef, chatType, sessionId);
        }

        private native String native_GetSessionLastMsgId(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final void UpdateSessionAtType(ChatTypeCross chatType, String sessionId, AtTypeCross atType) {
            native_UpdateSessionAtType(this.nativeRef, chatType, sessionId, atType);
        }

        private native void native_UpdateSessionAtType(long _nativeRef, ChatTypeCross chatType, String sessionId, AtTypeCross atType);

        @Override
        public final void UpdateSessionDraft(ChatTypeCross chatType, String sessionId, String draft) {
            native_UpdateSessionDraft(this.nativeRef, chatType, sessionId, draft);
        }

        private native void native_UpdateSessionDraft(long _nativeRef, ChatTypeCross chatType, String sessionId, String draft);

        @Override
        public final String GetSessionDraft(ChatTypeCross chatType, String sessionId) {
            return native_GetSessionDraft(this.nativeRef, chatType, sessionId);
        }

        private native String native_GetSessionDraft(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final void UpdateSessionIgnoreAlert(ChatTypeCross chatType, String sessionId, boolean ignoreAlert) {
            native_UpdateSessionIgnoreAlert(this.nativeRef, chatType, sessionId, ignoreAlert);
        }

        private native void native_UpdateSessionIgnoreAlert(long _nativeRef, ChatTypeCross chatType, String sessionId, boolean ignoreAlert);

        @Override
        public final void UpdateSessionExtra(ChatTypeCross chatType, String sessionId, String extra) {
            native_UpdateSessionExtra(this.nativeRef, chatType, sessionId, extra);
        }

        private native void native_UpdateSessionExtra(long _nativeRef, ChatTypeCross chatType, String sessionId, String extra);

        @Override
        public final String GetSessionExtra(ChatTypeCross chatType, String sessionId) {
            return native_GetSessionExtra(this.nativeRef, chatType, sessionId);
        }

        private native String native_GetSessionExtra(long _nativeRef, ChatTypeCross chatType, String sessionId);

        /**
         * Key and value strings are forwarded unchanged. An empty key or value is not filtered out
         * in this layer.
         */
        @Override
        public final void SetSessionExtraValue(ChatTypeCross chatType, String sessionId, String key, String value) {
            native_SetSessionExtraValue(this.nativeRef, chatType, sessionId, key, value);
        }

        private native void native_SetSessionExtraValue(long _nativeRef, ChatTypeCross chatType, String sessionId, String key, String value);

        @Override
        public final String GetSessionExtraValue(ChatTypeCross chatType, String sessionId, String key) {
            return native_GetSessionExtraValue(this.nativeRef, chatType, sessionId, key);
        }

        private native String native_GetSessionExtraValue(long _nativeRef, ChatTypeCross chatType, String sessionId, String key);

        @Override
        public final void RemoveSessinoExtraValue(ChatTypeCross chatType, String sessionId, String key) {
            native_RemoveSessinoExtraValue(this.nativeRef, chatType, sessionId, key);
        }

        private native void native_RemoveSessinoExtraValue(long _nativeRef, ChatTypeCross chatType, String sessionId, String key);

        @Override
        public final boolean IsSessionSticky(ChatTypeCross chatType, String sessionId) {
            return native_IsSessionSticky(this.nativeRef, chatType, sessionId);
        }

        private native boolean native_IsSessionSticky(long _nativeRef, ChatTypeCross chatType, String sessionId);

        @Override
        public final void SetMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key, String value) {
            native_SetMessageExtraValue(this.nativeRef, chatType, sessionId, messageId, key, value);
        }

        private native void native_SetMessageExtraValue(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, String key, String value);

        @Override
        public final String GetMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key) {
            return native_GetMessageExtraValue(this.nativeRef, chatType, sessionId, messageId, key);
        }

        private native String native_GetMessageExtraValue(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, String key);

        @Override
        public final void RemoveMessageExtraValue(ChatTypeCross chatType, String sessionId, String messageId, String key) {
            native_RemoveMessageExtraValue(this.nativeRef, chatType, sessionId, messageId, key);
        }

        private native void native_RemoveMessageExtraValue(long _nativeRef, ChatTypeCross chatType, String sessionId, String messageId, String key);

        /**
         * The JVM invokes finalize at most once per object, and only after it becomes unreachable.
         * Routing it through the guarded destroy means an earlier explicit destroy turns this call
         * into a no-op on the native side.
         */
        @Override
        public final void finalize() throws Throwable {
            // Runs before super.finalize so the native handle is released while this object's
            // fields are still in use.
            this._djinni_private_destroy();
            super.finalize();
        }

        /**
         * Because CppProxy extends IMDatabaseCross, this static method hides the outer GetInstance
         * with the same signature. The qualified call CppProxy.GetInstance() in the outer method
         * reaches this native method, not itself, so there is no recursion.
         */
        public static native IMDatabaseCross GetInstance();

        /**
         * Public so owners can free the native object early instead of waiting for finalization.
         * It is safe to call repeatedly because of the flag check.
         */
        public final void _djinni_private_destroy() {
            // getAndSet returns the previous value. The first caller sees false and frees the
            // handle; every later caller sees true and skips. For example, an explicit destroy
            // followed by finalize calls nativeDestroy exactly once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
    }
}
