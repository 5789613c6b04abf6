/*
 * Bridges app-side message and session objects, which use plain int codes, to the database layer
 * reached through IMDatabaseCross.GetInstance(), which uses generated enum and record types.
 * Static lookup tables translate each code family in both directions. Private converters turn
 * PhotonIMMessage and PhotonIMSession into MessageCross and SessionCross records and back, and a
 * record whose chatWith is "photon_im_exception" stands for a missing row and converts to null.
 * Many public methods first check the chat type and required strings with isParamLegal, replace
 * null strings with empty ones, then forward one call to the layer. History sync fetches JSON
 * through PhotonIMApi, parses it with Gson into messages and saves them in a batch, while session
 * change events fan out to a shared static observer list.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.ExtraCodec;
import com.galravan.photon.im.core.gen.AtTypeCross;
import com.galravan.photon.im.core.gen.ChatTypeCross;
import com.galravan.photon.im.core.gen.CoordSystemCross;
import com.galravan.photon.im.core.gen.FileHashAlgCross;
import com.galravan.photon.im.core.gen.IMDatabaseCross;
import com.galravan.photon.im.core.gen.MessageCross;
import com.galravan.photon.im.core.gen.MessageQueryParameterCross;
import com.galravan.photon.im.core.gen.MessageStatusCross;
import com.galravan.photon.im.core.gen.MessageTypeCross;
import com.galravan.photon.im.core.gen.SendingMessageCross;
import com.galravan.photon.im.core.gen.SessionCross;
import com.galravan.photon.im.core.gen.SessionDataChangeObserverCross;
import com.galravan.photon.im.core.gen.SessionEventCross;
import com.galravan.photon.im.core.gen.SessionUnreadCountClearObserverCross;
import com.galravan.photon.im.jsondata.JsonGetHistoryMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMBaseBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMFileBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMLocationBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.galravan.photon.im.messagebody.PhotonIMVideoBody;
import com.galravan.photon.im.util.Logger;
import com.google.gson.Gson;

import app.codec3.Base64Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PhotonIMDatabase {


    /**
     * Event codes handed to SessionDataChangeObserver.onSessionChange; the bridge callback
     * installed in addSessionDataChangeObserver passes 0, 1 and 2 for the layer's CREATE, UPDATE
     * and DELETE events, matching these values.
     */
    public static final int CREATE = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;
    /**
     * Each code family has a forward table and a reverse table, both filled in the static block.
     * They must change together, because values written through one table are read back through
     * the other. A code or enum with no entry makes HashMap.get return null.
     */
    private static final HashMap<MessageTypeCross, Integer> messageTypeToCode;
    private static final HashMap<Integer, MessageTypeCross> codeToMessageType;
    private static final HashMap<MessageStatusCross, Integer> messageStatusToCode;
    private static final HashMap<Integer, MessageStatusCross> codeToMessageStatus;
    private static final HashMap<ChatTypeCross, Integer> chatTypeToCode;
    private static final HashMap<Integer, ChatTypeCross> codeToChatType;
    /**
     * Maps session events to the same 0, 1 and 2 as CREATE, UPDATE and DELETE; this family has
     * only a forward table.
     */
    private static final HashMap<SessionEventCross, Integer> sessionEventToCode;
    /**
     * atTypeToCode and atInfoToCode hold identical entries. Reading uses atTypeToCode for both
     * messages and sessions, while writing a message goes through codeToAtInfo and writing a
     * session goes through codeToAtType.
     */
    private static final HashMap<AtTypeCross, Integer> atTypeToCode;
    private static final HashMap<Integer, AtTypeCross> codeToAtType;
    private static final HashMap<AtTypeCross, Integer> atInfoToCode;
    private static final HashMap<Integer, AtTypeCross> codeToAtInfo;
    /**
     * File hash algorithm codes 0 to 3 used by file bodies; parseHistoryMessages assigns the same
     * numbers from algorithm names in the server response.
     */
    private static final HashMap<Integer, FileHashAlgCross> codeToFileHashAlg;
    private static final HashMap<FileHashAlgCross, Integer> fileHashAlgToCode;
    /**
     * Coordinate system codes 0 to 2 used by location bodies; parseHistoryMessages assigns the
     * same numbers from coordinate system names.
     */
    private static final HashMap<Integer, CoordSystemCross> codeToCoordSystem;
    private static final HashMap<CoordSystemCross, Integer> coordSystemToCode;
    /**
     * Observers shared by every caller through a static field. CopyOnWriteArrayList copies its
     * backing array on each add or remove, so registration and removal can run while the bridge
     * callback is reading the list.
     */
    private static final List<SessionDataChangeObserver> sessionDataChangeObservers;
    /**
     * Created lazily by getInstance.
     */
    private static PhotonIMDatabase instance;

    static {
        messageTypeToCode = new HashMap<>();
        codeToMessageType = new HashMap<>();
        messageStatusToCode = new HashMap<>();
        codeToMessageStatus = new HashMap<>();
        chatTypeToCode = new HashMap<>();
        codeToChatType = new HashMap<>();
        sessionEventToCode = new HashMap<>();
        atTypeToCode = new HashMap<>();
        codeToAtType = new HashMap<>();
        atInfoToCode = new HashMap<>();
        codeToAtInfo = new HashMap<>();
        codeToFileHashAlg = new HashMap<>();
        fileHashAlgToCode = new HashMap<>();
        codeToCoordSystem = new HashMap<>();
        coordSystemToCode = new HashMap<>();
        sessionDataChangeObservers = new CopyOnWriteArrayList<>();
        // Message type code 0 is UNKNOWN, which isMessageValid rejects. Codes 1 to 7 are the
        // concrete types, and toPhotonIMMessage, toMessageCross and parseHistoryMessages all pick
        // body classes by these same numbers.
        messageTypeToCode.put(MessageTypeCross.RAW, 1);
        messageTypeToCode.put(MessageTypeCross.TEXT, 2);
        messageTypeToCode.put(MessageTypeCross.IMAGE, 3);
        messageTypeToCode.put(MessageTypeCross.AUDIO, 4);
        messageTypeToCode.put(MessageTypeCross.VIDEO, 5);
        messageTypeToCode.put(MessageTypeCross.FILE, 6);
        messageTypeToCode.put(MessageTypeCross.LOCATION, 7);
        messageTypeToCode.put(MessageTypeCross.UNKNOWN, 0);
        codeToMessageType.put(1, MessageTypeCross.RAW);
        codeToMessageType.put(2, MessageTypeCross.TEXT);
        codeToMessageType.put(3, MessageTypeCross.IMAGE);
        codeToMessageType.put(4, MessageTypeCross.AUDIO);
        codeToMessageType.put(5, MessageTypeCross.VIDEO);
        codeToMessageType.put(6, MessageTypeCross.FILE);
        codeToMessageType.put(7, MessageTypeCross.LOCATION);
        codeToMessageType.put(0, MessageTypeCross.UNKNOWN);
        // Status code 4 (SENT) is the value parseHistoryMessages gives every message fetched from
        // the server.
        messageStatusToCode.put(MessageStatusCross.DEFAULT, 0);
        messageStatusToCode.put(MessageStatusCross.RECALL, 1);
        messageStatusToCode.put(MessageStatusCross.SENDING, 2);
        messageStatusToCode.put(MessageStatusCross.SENDFAILED, 3);
        messageStatusToCode.put(MessageStatusCross.SENT, 4);
        messageStatusToCode.put(MessageStatusCross.SENTREAD, 5);
        messageStatusToCode.put(MessageStatusCross.RECVREAD, 6);
        codeToMessageStatus.put(0, MessageStatusCross.DEFAULT);
        codeToMessageStatus.put(1, MessageStatusCross.RECALL);
        codeToMessageStatus.put(2, MessageStatusCross.SENDING);
        codeToMessageStatus.put(3, MessageStatusCross.SENDFAILED);
        codeToMessageStatus.put(4, MessageStatusCross.SENT);
        codeToMessageStatus.put(5, MessageStatusCross.SENTREAD);
        codeToMessageStatus.put(6, MessageStatusCross.RECVREAD);
        // Chat type codes start at 1 and 0 has no entry. isParamLegal, isMessageValid and
        // isSessionValid reject 0, 3 and 4, so only codes 1 and 2 get past those guards.
        chatTypeToCode.put(ChatTypeCross.SINGLE, 1);
        chatTypeToCode.put(ChatTypeCross.GROUP, 2);
        chatTypeToCode.put(ChatTypeCross.CUSTOM, 3);
        chatTypeToCode.put(ChatTypeCross.ROOM, 4);
        codeToChatType.put(1, ChatTypeCross.SINGLE);
        codeToChatType.put(2, ChatTypeCross.GROUP);
        codeToChatType.put(3, ChatTypeCross.CUSTOM);
        codeToChatType.put(4, ChatTypeCross.ROOM);
        sessionEventToCode.put(SessionEventCross.CREATE, 0);
        sessionEventToCode.put(SessionEventCross.UPDATE, 1);
        sessionEventToCode.put(SessionEventCross.DELETE, 2);
        atTypeToCode.put(AtTypeCross.NOAT, 0);
        atTypeToCode.put(AtTypeCross.ATME, 1);
        atTypeToCode.put(AtTypeCross.ATALL, 2);
        codeToAtType.put(0, AtTypeCross.NOAT);
        codeToAtType.put(1, AtTypeCross.ATME);
        codeToAtType.put(2, AtTypeCross.ATALL);
        atInfoToCode.put(AtTypeCross.NOAT, 0);
        atInfoToCode.put(AtTypeCross.ATME, 1);
        atInfoToCode.put(AtTypeCross.ATALL, 2);
        codeToAtInfo.put(0, AtTypeCross.NOAT);
        codeToAtInfo.put(1, AtTypeCross.ATME);
        codeToAtInfo.put(2, AtTypeCross.ATALL);
        codeToFileHashAlg.put(0, FileHashAlgCross.FILEHASHALG_NONE);
        codeToFileHashAlg.put(1, FileHashAlgCross.FILEHASHALG_MD5);
        codeToFileHashAlg.put(2, FileHashAlgCross.FILEHASHALG_SHA1);
        codeToFileHashAlg.put(3, FileHashAlgCross.FILEHASHALG_SHA256);
        fileHashAlgToCode.put(FileHashAlgCross.FILEHASHALG_NONE, 0);
        fileHashAlgToCode.put(FileHashAlgCross.FILEHASHALG_MD5, 1);
        fileHashAlgToCode.put(FileHashAlgCross.FILEHASHALG_SHA1, 2);
        fileHashAlgToCode.put(FileHashAlgCross.FILEHASHALG_SHA256, 3);
        codeToCoordSystem.put(0, CoordSystemCross.COORDSYSTEM_WGS84);
        codeToCoordSystem.put(1, CoordSystemCross.COORDSYSTEM_GCJ02);
        codeToCoordSystem.put(2, CoordSystemCross.COORDSYSTEM_BD09);
        coordSystemToCode.put(CoordSystemCross.COORDSYSTEM_WGS84, 0);
        coordSystemToCode.put(CoordSystemCross.COORDSYSTEM_GCJ02, 1);
        coordSystemToCode.put(CoordSystemCross.COORDSYSTEM_BD09, 2);
    }

    /**
     * Private so that instances come only from getInstance. All state is static, so every call
     * works on the same tables and observer list.
     */
    private PhotonIMDatabase() {
    }

    /**
     * Converts a database record into an app message. A record whose chatWith equals the marker
     * "photon_im_exception" means the lookup found nothing, so null is returned and callers such
     * as findMessage and toPhotonIMSession pass that null on. Enum fields are mapped back to int
     * codes and extra is decoded by ExtraCodec. The body class is then chosen from the resulting
     * type code. The record's chatWith must be non-null, because equals is called on it.
     */
    private static PhotonIMMessage toPhotonIMMessage(final MessageCross messageCross) {
        if (messageCross.getChatWith().equals("photon_im_exception")) {
            Logger.info("PIM_DB", "FindMessage No Exist");
            return null;
        }
        final PhotonIMMessage pim = new PhotonIMMessage();
        pim.id = messageCross.getId();
        pim.chatWith = messageCross.getChatWith();
        pim.from = messageCross.getFrom();
        pim.to = messageCross.getTo();
        pim.time = messageCross.getTime();
        pim.messageType = PhotonIMDatabase.messageTypeToCode.get(messageCross.getMessageType());
        pim.status = PhotonIMDatabase.messageStatusToCode.get(messageCross.getStatus());
        pim.chatType = PhotonIMDatabase.chatTypeToCode.get(messageCross.getChatType());
        pim.snippetContent = messageCross.getSnippetContent();
        pim.notic = messageCross.getNotic();
        pim.extra = ExtraCodec.decode(messageCross.getExtra());
        pim.remainHistory = messageCross.getRemainHistory();
        pim.atType = PhotonIMDatabase.atTypeToCode.get(messageCross.getAtInfo());
        // Type codes pick the body: 1 custom, 2 text, 3 image, 4 audio, 5 video, 7 location, 6
        // file. Any other code, such as 0, gets no body from these branches. Each branch copies
        // only the record columns its body uses.
        if (pim.messageType == 1) {
            final PhotonIMCustomBody body = new PhotonIMCustomBody();
            body.arg1 = messageCross.getCustomArg1();
            body.arg2 = messageCross.getCustomArg2();
            body.data = messageCross.getCustomData();
            // The stored size is a long, and the int cast keeps only its low 32 bits for values
            // above Integer.MAX_VALUE.
            body.size = (int) messageCross.getCustomDataSize();
            pim.body = body;
        }
        if (pim.messageType == 2) {
            final PhotonIMTextBody textBody = new PhotonIMTextBody();
            textBody.content = messageCross.getContent();
            pim.body = textBody;
        }
        if (pim.messageType == 3) {
            final PhotonIMImageBody imageBody = new PhotonIMImageBody();
            imageBody.url = messageCross.getFileurl();
            imageBody.thumbUrl = messageCross.getThumbUrl();
            imageBody.whRatio = messageCross.getWhRatio();
            imageBody.localFile = messageCross.getLocalFile();
            imageBody.localMediaPlayed = messageCross.getLocalMediaPlayed();
            pim.body = imageBody;
        }
        if (pim.messageType == 4) {
            final PhotonIMAudioBody audioBody = new PhotonIMAudioBody();
            audioBody.url = messageCross.getFileurl();
            audioBody.localFile = messageCross.getLocalFile();
            audioBody.localMediaPlayed = messageCross.getLocalMediaPlayed();
            audioBody.audioTime = messageCross.getMediaTime();
            pim.body = audioBody;
        }
        if (pim.messageType == 5) {
            final PhotonIMVideoBody videoBody = new PhotonIMVideoBody();
            videoBody.url = messageCross.getFileurl();
            // Video reads its cover from the thumbnail column and its duration from the media-time
            // column, the same columns toMessageCross writes for video.
            videoBody.coverUrl = messageCross.getThumbUrl();
            videoBody.videoTime = messageCross.getMediaTime();
            videoBody.whRatio = messageCross.getWhRatio();
            videoBody.localFile = messageCross.getLocalFile();
            videoBody.localMediaPlayed = messageCross.getLocalMediaPlayed();
            pim.body = videoBody;
        }
        if (pim.messageType == 7) {
            final PhotonIMLocationBody locationBody = new PhotonIMLocationBody();
            // The coordinate system enum goes back to its 0-based code through the static table;
            // the file branch below does the same for the hash algorithm.
            locationBody.coordinateSystem = coordSystemToCode.get(messageCross.getCoordSystem());
            locationBody.lng = messageCross.getLng();
            locationBody.lat = messageCross.getLat();
            locationBody.address = messageCross.getAddress();
            locationBody.detailedAddress = messageCross.getDetailedAddress();
            pim.body = locationBody;
        }
        if (pim.messageType == 6) {
            final PhotonIMFileBody fileBody = new PhotonIMFileBody();
            fileBody.localFile = messageCross.getLocalFile();
            fileBody.size = messageCross.getFileSize();
            fileBody.hashAlg = fileHashAlgToCode.get(messageCross.getFileHashAlg());
            fileBody.hash = messageCross.getFileHash();
            fileBody.url = messageCross.getFileurl();
            pim.body = fileBody;
        }
        // Non-text messages keep their source description in the record's content column, where
        // toMessageCross writes it, so it is copied back onto the body. For text, that column is
        // the text itself, already placed in textBody.content.
        if (pim.body != null && pim.messageType != 2) {
            pim.body.srcDescription = messageCross.getContent();
        }
        return pim;
    }

    /**
     * Converts a session record to an app session, returning null for the "photon_im_exception"
     * marker. The embedded last message goes through toPhotonIMMessage. A session saved with a
     * null lastMsg was written with the placeholder record by toSessionCross, so it comes back
     * with lastMsg null. ftsCount is filled from the record's full-text result count.
     */
    private static PhotonIMSession toPhotonIMSession(final SessionCross sessionCross) {
        if (sessionCross.getChatWith().equals("photon_im_exception")) {
            Logger.info("PIM_DB", "FindSession No Exist");
            return null;
        }
        final PhotonIMSession pis = new PhotonIMSession();
        pis.chatWith = sessionCross.getChatWith();
        pis.chatType = PhotonIMDatabase.chatTypeToCode.get(sessionCross.getChatType());
        pis.ignoreAlert = sessionCross.getIgnoreAlert();
        pis.sticky = sessionCross.getSticky();
        pis.unreadCount = sessionCross.getUnreadCount();
        pis.lastMsgType = PhotonIMDatabase.messageTypeToCode.get(sessionCross.getLastMsgType());
        pis.lastMsgId = sessionCross.getLastMsgId();
        pis.lastMsgFr = sessionCross.getLastMsgFr();
        pis.lastMsgTo = sessionCross.getLastMsgTo();
        pis.lastMsgContent = sessionCross.getLastMsgContent();
        pis.lastMsgTime = sessionCross.getLastMsgTime();
        pis.lastMsgStatus = PhotonIMDatabase.messageStatusToCode.get(sessionCross.getLastMsgStatus());
        pis.extra = ExtraCodec.decode(sessionCross.getExtra());
        pis.orderId = sessionCross.getOrderId();
        pis.draft = sessionCross.getDraft();
        pis.lastMsgArg1 = sessionCross.getLastMsgArg1();
        pis.lastMsgArg2 = sessionCross.getLastMsgArg2();
        pis.customArg1 = sessionCross.getCustomArg1();
        pis.customArg2 = sessionCross.getCustomArg2();
        pis.atType = PhotonIMDatabase.atTypeToCode.get(sessionCross.getAtType());
        pis.createTime = sessionCross.getCreateTime();
        pis.lastMsg = toPhotonIMMessage(sessionCross.getLastMsg());
        pis.ftsCount = sessionCross.getFtsResultCount();
        return pis;
    }

    /**
     * Builds the database record from an app message and also mutates the argument. An empty
     * chatWith is derived, null snippetContent and notic become "", a null extra becomes an empty
     * map, and null strings inside the body are replaced with "" on the body itself. Every branch
     * passes the same positional argument list to the MessageCross constructor and fills columns
     * that body type does not use with "", 0, 0.0, false, an empty array or the code-0 hash
     * algorithm and coordinate system. The argument order must therefore stay in step across every
     * constructor call.
     */
    private static MessageCross toMessageCross(final PhotonIMMessage pim) {
        if (pim == null) {
            // Placeholder record whose chatWith marks a missing message
            String srcDescription = "";
            return new MessageCross("", "photon_im_exception", srcDescription, srcDescription, 0L, MessageTypeCross.UNKNOWN, MessageStatusCross.DEFAULT, ChatTypeCross.SINGLE, srcDescription, srcDescription, srcDescription, 0L, 0.0d, srcDescription, srcDescription, srcDescription, 0L, FileHashAlgCross.FILEHASHALG_NONE, srcDescription, false, "", false, CoordSystemCross.COORDSYSTEM_WGS84, srcDescription, srcDescription, 0.0d, 0.0d, 0, 0, new byte[0], 0L, true, AtTypeCross.NOAT);
        }
        if (TextUtils.isEmpty(pim.chatWith)) {
            // Derives the peer from the current user id. If user "u1" sent to "u2", chatWith
            // becomes "u2", and if "u2" sent to "u1", it is "u2" as well. getUserId() must return
            // non-null here, because equals is called on it.
            pim.chatWith = PhotonIMState.getUserId().equals(pim.from) ? pim.to : pim.from;
        }
        if (pim.snippetContent == null) {
            pim.snippetContent = "";
        }
        if (pim.notic == null) {
            pim.notic = "";
        }
        if (pim.extra == null) {
            pim.extra = new HashMap<>();
        }
        String srcDescription = "";
        // Text messages never use srcDescription, because their content column holds the text.
        // Other types store a non-empty description there, and an empty or null one becomes "".
        if (pim.body != null && pim.messageType != 2 && !TextUtils.isEmpty(pim.body.srcDescription)) {
            srcDescription = pim.body.srcDescription;
        }
        if (pim.body != null) {
            String url = "";
            final int messageType = pim.messageType;
            // Custom payload: a null data array becomes an empty array with size 0; otherwise size
            // is the array length, so 12 bytes give 12. Each cast below assumes the body class
            // matches the type code, and a mismatch throws ClassCastException.
            if (messageType == 1) {
                final PhotonIMCustomBody body = (PhotonIMCustomBody) pim.body;
                int size = 0;
                if (body.data == null) {
                    body.data = new byte[0];
                } else {
                    size = body.data.length;
                }
                // The last three arguments are the same in every branch: the saved flag negated
                // from getSaveMessageValue(), and the at-type enum looked up through codeToAtInfo.
                return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), srcDescription, pim.snippetContent, pim.notic, 0L, 0.0d, url, url, url, 0L, PhotonIMDatabase.codeToFileHashAlg.get(0), url, false, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(0), url, url, 0.0d, 0.0d, body.arg1, body.arg2, body.data, size, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
            }
            if (messageType == 2) {
                final PhotonIMTextBody textBody = (PhotonIMTextBody) pim.body;
                String content = textBody.content;
                if (content == null) {
                    content = "";
                }
                textBody.content = content;
                // The text goes into the content column; the url, thumbnail, local file and hash
                // columns are empty.
                return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), textBody.content, pim.snippetContent, pim.notic, 0L, 0.0d, "", "", "", 0L, PhotonIMDatabase.codeToFileHashAlg.get(0), "", false, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(0), "", "", 0.0d, 0.0d, 0, 0, new byte[0], 0L, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
            }
            if (messageType == 3) {
                final PhotonIMImageBody imageBody = (PhotonIMImageBody) pim.body;
                String imageUrl = imageBody.url;
                if (imageUrl == null) {
                    imageUrl = "";
                }
                imageBody.url = imageUrl;
                String localFile = imageBody.localFile;
                if (localFile == null) {
                    localFile = "";
                }
                imageBody.localFile = localFile;
                String thumbUrl = imageBody.thumbUrl;
                if (thumbUrl == null) {
                    thumbUrl = "";
                }
                imageBody.thumbUrl = thumbUrl;
                // Image rows fill whRatio, url, thumbUrl, localFile and localMediaPlayed; the
                // media time stays 0.
                return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), srcDescription, pim.snippetContent, pim.notic, 0L, imageBody.whRatio, imageBody.url, imageBody.thumbUrl, imageBody.localFile, 0L, PhotonIMDatabase.codeToFileHashAlg.get(0), "", imageBody.localMediaPlayed, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(0), "", "", 0.0d, 0.0d, 0, 0, new byte[0], 0L, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
            }
            if (messageType == 4) {
                final PhotonIMAudioBody audioBody = (PhotonIMAudioBody) pim.body;
                String audioUrl = audioBody.url;
                if (audioUrl == null) {
                    audioUrl = "";
                }
                audioBody.url = audioUrl;
                String localFile = audioBody.localFile;
                if (localFile == null) {
                    localFile = "";
                }
                audioBody.localFile = localFile;
                // Audio puts audioTime in the media-time column and leaves the thumbnail column
                // empty.
                return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), srcDescription, pim.snippetContent, pim.notic, audioBody.audioTime, 0.0d, audioBody.url, "", audioBody.localFile, 0L, PhotonIMDatabase.codeToFileHashAlg.get(0), "", audioBody.localMediaPlayed, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(0), "", "", 0.0d, 0.0d, 0, 0, new byte[0], 0L, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
            }
            if (messageType == 5) {
                final PhotonIMVideoBody videoBody = (PhotonIMVideoBody) pim.body;
                String videoUrl = videoBody.url;
                if (videoUrl == null) {
                    videoUrl = "";
                }
                videoBody.url = videoUrl;
                String localFile = videoBody.localFile;
                if (localFile == null) {
                    localFile = "";
                }
                videoBody.localFile = localFile;
                String coverUrl = videoBody.coverUrl;
                if (coverUrl == null) {
                    coverUrl = "";
                }
                videoBody.coverUrl = coverUrl;
                // Video puts coverUrl in the thumbnail column and videoTime in the media-time
                // column, the columns toPhotonIMMessage reads back for type 5.
                return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), srcDescription, pim.snippetContent, pim.notic, videoBody.videoTime, videoBody.whRatio, videoBody.url, videoBody.coverUrl, videoBody.localFile, 0L, PhotonIMDatabase.codeToFileHashAlg.get(0), "", videoBody.localMediaPlayed, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(0), "", "", 0.0d, 0.0d, 0, 0, new byte[0], 0L, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
            }
            if (messageType == 6) {
                final PhotonIMFileBody fileBody = (PhotonIMFileBody) pim.body;
                String fileUrl = fileBody.url;
                if (fileUrl == null) {
                    fileUrl = "";
                }
                fileBody.url = fileUrl;
                String localFile = fileBody.localFile;
                if (localFile == null) {
                    localFile = "";
                }
                fileBody.localFile = localFile;
                String hash = fileBody.hash;
                if (hash == null) {
                    hash = "";
                }
                fileBody.hash = hash;
                // Only file rows set the file size, the hash algorithm (mapped from
                // fileBody.hashAlg through codeToFileHashAlg) and the hash string.
                return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), srcDescription, pim.snippetContent, pim.notic, 0L, 0.0d, fileBody.url, "", fileBody.localFile, fileBody.size, PhotonIMDatabase.codeToFileHashAlg.get(fileBody.hashAlg), fileBody.hash, false, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(0), "", "", 0.0d, 0.0d, 0, 0, new byte[0], 0L, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
            }
            if (messageType == 7) {
                final PhotonIMLocationBody locationBody = (PhotonIMLocationBody) pim.body;
                String address = locationBody.address;
                if (address == null) {
                    address = "";
                }
                locationBody.address = address;
                String detailedAddress = locationBody.detailedAddress;
                if (detailedAddress == null) {
                    detailedAddress = "";
                }
                locationBody.detailedAddress = detailedAddress;
                // Location rows carry the coordinate system from codeToCoordSystem, both address
                // strings and lng/lat. Null address strings become "", and the coordinates pass
                // through unchanged.
                return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), srcDescription, pim.snippetContent, pim.notic, 0L, 0.0d, "", "", "", 0L, PhotonIMDatabase.codeToFileHashAlg.get(0), "", false, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(locationBody.coordinateSystem), locationBody.address, locationBody.detailedAddress, locationBody.lng, locationBody.lat, 0, 0, new byte[0], 0L, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
            }
        }
        // Reached when body is null or the type code matches no branch. The record keeps the
        // header fields and the given type code, but its content column is empty.
        return new MessageCross(pim.id, pim.chatWith, pim.from, pim.to, pim.time, PhotonIMDatabase.codeToMessageType.get(pim.messageType), PhotonIMDatabase.codeToMessageStatus.get(pim.status), PhotonIMDatabase.codeToChatType.get(pim.chatType), "", pim.snippetContent, pim.notic, 0L, 0.0d, "", "", "", 0L, PhotonIMDatabase.codeToFileHashAlg.get(0), "", false, ExtraCodec.encode(pim.extra), pim.remainHistory, PhotonIMDatabase.codeToCoordSystem.get(0), "", "", 0.0d, 0.0d, 0, 0, new byte[0], 0L, !pim.getSaveMessageValue(), PhotonIMDatabase.codeToAtInfo.get(pim.atType));
    }

    /**
     * Translates query Parameters into the layer's record. Null strings become "", null code lists
     * become empty lists, and each type and status code is mapped through the reverse tables in
     * list order. Timestamps, beforeAnchor and size pass through unchanged. parameters itself must
     * be non-null, because its fields are read directly.
     */
    private static MessageQueryParameterCross toQueryParameterCross(final Parameters parameters) {
        String from = parameters.from;
        if (from == null) {
            from = "";
        }
        String to = parameters.to;
        if (to == null) {
            to = "";
        }
        final ArrayList<MessageTypeCross> messageTypes = new ArrayList<>();
        if (parameters.messageTypeList != null) {
            for (final Integer i : parameters.messageTypeList) {
                messageTypes.add(PhotonIMDatabase.codeToMessageType.get(i));
            }
        }
        final ArrayList<MessageStatusCross> messageStatus = new ArrayList<>();
        if (parameters.messageStatusList != null) {
            for (final Integer i : parameters.messageStatusList) {
                messageStatus.add(PhotonIMDatabase.codeToMessageStatus.get(i));
            }
        }
        String extraKey = parameters.extraKey;
        if (extraKey == null) {
            extraKey = "";
        }
        String extraValue = parameters.extraValue;
        if (extraValue == null) {
            extraValue = "";
        }
        String anchorMsgId = parameters.anchorMsgId;
        if (anchorMsgId == null) {
            anchorMsgId = "";
        }
        return new MessageQueryParameterCross(from, to, messageTypes, messageStatus, extraKey, extraValue, parameters.beginTimeStamp, parameters.endTimeStamp, anchorMsgId, parameters.beforeAnchor, parameters.size);
    }

    /**
     * Converts an app session to a record and mutates the argument. A lastMsgType of 0 is replaced
     * by 2 (TEXT), since code 0 would map to UNKNOWN. Null last-message strings, extra and draft
     * are filled with empty values. A null lastMsg is encoded as the placeholder record from
     * toMessageCross.
     */
    private static SessionCross toSessionCross(final PhotonIMSession pis) {
        if (pis.lastMsgType == 0) {
            pis.lastMsgType = 2;
        }
        if (pis.lastMsgId == null) {
            pis.lastMsgId = "";
        }
        if (pis.lastMsgFr == null) {
            pis.lastMsgFr = "";
        }
        if (pis.lastMsgTo == null) {
            pis.lastMsgTo = "";
        }
        if (pis.lastMsgContent == null) {
            pis.lastMsgContent = "";
        }
        if (pis.extra == null) {
            pis.extra = new HashMap<>();
        }
        if (pis.draft == null) {
            pis.draft = "";
        }
        return new SessionCross(pis.chatWith, PhotonIMDatabase.codeToChatType.get(pis.chatType), pis.ignoreAlert, pis.sticky, pis.unreadCount, PhotonIMDatabase.codeToMessageType.get(pis.lastMsgType), pis.lastMsgId, pis.lastMsgFr, pis.lastMsgTo, pis.lastMsgContent, pis.lastMsgTime, PhotonIMDatabase.codeToMessageStatus.get(pis.lastMsgStatus), ExtraCodec.encode(pis.extra), pis.orderId, pis.draft, pis.lastMsgArg1, pis.lastMsgArg2, pis.customArg1, pis.customArg2, PhotonIMDatabase.codeToAtType.get(pis.atType), pis.createTime, toMessageCross(pis.lastMsg), pis.ftsCount);
    }

    /**
     * Copies a queued outgoing record into a PendingMessage and maps the chat type back to its int
     * code. saveSendingMessage does the reverse, so msgId, target, chatType, bytes and size
     * round-trip between the two.
     */
    public static PendingMessage toPendingMessage(final SendingMessageCross sendingMessageCross) {
        final PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.msgId = sendingMessageCross.getId();
        pendingMessage.target = sendingMessageCross.getChatWith();
        pendingMessage.chatType = PhotonIMDatabase.chatTypeToCode.get(sendingMessageCross.getChatType());
        pendingMessage.bytes = sendingMessageCross.getPbData();
        pendingMessage.size = sendingMessageCross.getPbDatasize();
        return pendingMessage;
    }

    /**
     * Returns the live shared observer list, not a copy; the bridge callback reads it through this
     * accessor on every event.
     */
    public static List getSessionDataChangeObservers() {
        return PhotonIMDatabase.sessionDataChangeObservers;
    }

    /**
     * Public entry to parseHistoryMessages, which returns null rather than an empty list when the
     * response ec is non-zero.
     */
    public static List convertHistoryMessages(final JsonGetHistoryMessage historyMessage) {
        return parseHistoryMessages(historyMessage);
    }

    /**
     * Saves a batch for one conversation. The conversation is validated once. Each message is then
     * checked with isMessageValid and getSaveMessageValue, and a message that fails is skipped
     * without stopping the batch. If every message is skipped, the layer call still runs with an
     * empty list. upAllField is false from saveMessageBatch and true from
     * saveOrUpdateMessageBatch.
     */
    private static void saveMessages(final int chatType, final String chatWith, final List<PhotonIMMessage> msgList, final boolean upAllField) {
        final ArrayList<MessageCross> messageCrossList = new ArrayList<>();
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        if (msgList == null || msgList.isEmpty()) {
            Logger.warn("PIM_DB", "msgList is null");
            return;
        }
        for (final PhotonIMMessage message : msgList) {
            if (!isMessageValid(message)) {
                continue;
            }
            if (!message.getSaveMessageValue()) {
                continue;
            }
            messageCrossList.add(toMessageCross(message));
        }
        IMDatabaseCross.GetInstance().SaveMessageBatch(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, messageCrossList, upAllField);
    }

    /**
     * Saves one message for saveMessage and saveOrUpdateMessage. Unlike the batch path, it
     * overwrites chatWith from the chat type before converting. Single chats take the peer: for
     * current user "u1", from "u1" and to "u2" give "u2". Group chats take the to field. Other
     * chat types never get this far, because isMessageValid has already rejected them.
     */
    private static void saveMessageInternal(final PhotonIMMessage message, final boolean upAllField) {
        if (!isMessageValid(message)) {
            return;
        }
        if (!message.getSaveMessageValue()) {
            return;
        }
        if (message.chatType == 1) {
            message.chatWith = (TextUtils.equals(message.from, PhotonIMState.getUserId()) ? message.to : message.from);
        }
        else if (message.chatType == 2) {
            message.chatWith = message.to;
        }
        IMDatabaseCross.GetInstance().SaveMessage(toMessageCross(message), upAllField);
    }

    /**
     * Queues an outgoing message record. chatType must have a table entry, otherwise null is
     * passed as the enum.
     */
    public static void saveSendingMessage(final PendingMessage sendingMessage) {
        final SendingMessageCross sendingMessageCross = new SendingMessageCross(sendingMessage.msgId, sendingMessage.target, PhotonIMDatabase.codeToChatType.get(sendingMessage.chatType), sendingMessage.bytes, sendingMessage.size);
        IMDatabaseCross.GetInstance().SaveSendingMessage(sendingMessageCross);
    }

    public static void deleteSendingMessage(final String msgid) {
        IMDatabaseCross.GetInstance().DeleteSendingMessage(msgid);
    }

    /**
     * Guard shared by most conversation methods. Chat type codes 0, 3 and 4 are rejected first,
     * then each string argument must be non-empty; TextUtils.isEmpty treats null and "" alike.
     * With an empty varargs array only the chat type is checked, which is how getSessionCount uses
     * it. Example: (2, "g1", "") fails on the empty string, and (3) fails before any string is
     * examined.
     */
    private static boolean isParamLegal(final int chatType, final String... param) {
        if (chatType == 0 || chatType == 3 || chatType == 4) {
            Logger.info("PIM_DB", "message.chatType is Illegal");
            return false;
        }
        final String[] array = param;
        for (int length = array.length, i = 0; i < length; ++i) {
            final String p = array[i];
            if (TextUtils.isEmpty(p)) {
                Logger.info("PIM_DB", "Params is Illegal");
                return false;
            }
        }
        return true;
    }

    /**
     * Exposes the live chat-type table so the observer bridge can map an event's ChatTypeCross
     * back to its code.
     */
    public static HashMap getChatTypeCodes() {
        return PhotonIMDatabase.chatTypeToCode;
    }

    /**
     * Turns a server history response into unsaved app messages in response order. A non-zero ec
     * returns null. Each entry gets status 4 (SENT), an empty notic and the server's extra map.
     * The src_description value from interExtra, defaulting to "", later becomes the body's
     * srcDescription for non-text types. Entries with an unrecognised conversation type string are
     * logged and dropped.
     */
    private static List<PhotonIMMessage> parseHistoryMessages(final JsonGetHistoryMessage historyMessage) {
        final List<PhotonIMMessage> msgList = new ArrayList<>();
        if (historyMessage.getEc() != 0) {
            return null;
        }
        for (final JsonGetHistoryMessage.DataBeanX.MsgsBean bean : historyMessage.getData().getMsgs()) {
            final PhotonIMMessage pim = new PhotonIMMessage();
            pim.id = bean.getId();
            pim.from = bean.getFr();
            pim.to = bean.getTo();
            pim.time = bean.getTime();
            pim.status = 4;
            pim.extra = bean.getExtra();
            pim.notic = "";
            final HashMap<String, String> interExtra = bean.getInterExtra();
            String srcDescription = "";
            if (interExtra != null) {
                srcDescription = interExtra.get("src_description");
                if (srcDescription == null) {
                    srcDescription = "";
                }
            }
            // Conversation type strings map to chat types. "10" is single, with chatWith derived
            // from the current user as in toMessageCross. "11" is group, with chatWith taken from
            // to and the at-type and at-list copied. "9" becomes chat type 3, with chatWith taken
            // from to.
            if (bean.getMessageType().equals("10")) {
                pim.chatType = 1;
                pim.chatWith = (PhotonIMState.getUserId().equals(pim.from) ? pim.to : pim.from);
            }
            else if (bean.getMessageType().equals("11")) {
                pim.chatType = 2;
                pim.chatWith = bean.getTo();
                pim.atType = bean.getAtType();
                pim.msgAtList = bean.getAtList();
            }
            else {
                if (!bean.getMessageType().equals("9")) {
                    Logger.warn("PIM", "Chat Type  Unknow");
                    continue;
                }
                pim.chatType = 3;
                pim.chatWith = bean.getTo();
            }
            final JsonGetHistoryMessage.DataBeanX.MsgsBean.DataBean data = bean.getData();
            // Data type strings select the body: "301" custom, "302" text, "303" image, "304"
            // audio, "305" video, "309" location, "310" file. Any other string gives type code 1
            // and no body. dataType must be non-null, because a string switch dereferences it.
            String dataType = data.getDataType();
            PhotonIMBaseBody body;
            switch (dataType) {
                case "301": {
                    pim.messageType = 1;
                    final PhotonIMCustomBody customBody = new PhotonIMCustomBody();
                    customBody.arg1 = data.getArg1();
                    customBody.arg2 = data.getArg2();
                    // Custom data arrives Base64-encoded and is decoded to bytes. If decoding
                    // fails, the stack trace is printed and the data field keeps the value the new
                    // body started with.
                    if (data.getData() != null) {
                        try {
                            customBody.data = Base64Codec.decode(data.getData());
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        customBody.size = data.getData().length();
                    }
                    pim.body = customBody;
                    break;
                }
                case "302": {
                    pim.messageType = 2;
                    final PhotonIMTextBody textBody = new PhotonIMTextBody();
                    textBody.content = data.getText();
                    pim.body = textBody;
                    break;
                }
                case "303": {
                    pim.messageType = 3;
                    final PhotonIMImageBody imageBody = new PhotonIMImageBody();
                    imageBody.url = data.getUrl();
                    imageBody.whRatio = data.getWhRatio();
                    imageBody.thumbUrl = data.getThumbUrl();
                    // A fetched image starts with an empty local file path; audio and video do the
                    // same below.
                    imageBody.localFile = "";
                    pim.body = imageBody;
                    break;
                }
                case "304": {
                    pim.messageType = 4;
                    final PhotonIMAudioBody audioBody = new PhotonIMAudioBody();
                    audioBody.url = data.getUrl();
                    audioBody.audioTime = data.getAudioTime();
                    audioBody.localFile = "";
                    pim.body = audioBody;
                    break;
                }
                case "305": {
                    pim.messageType = 5;
                    final PhotonIMVideoBody videoBody = new PhotonIMVideoBody();
                    videoBody.url = data.getUrl();
                    videoBody.coverUrl = data.getCoverUrl();
                    videoBody.whRatio = data.getWhRatio();
                    videoBody.videoTime = data.getVideoTime();
                    videoBody.localFile = "";
                    pim.body = videoBody;
                    break;
                }
                case "309": {
                    pim.messageType = 7;
                    final PhotonIMLocationBody locationBody = new PhotonIMLocationBody();
                    final String coordinateSystem = data.getCoordinateSystem();
                    // Coordinate names map to the codes in codeToCoordSystem: "BD09" is 2, "GCJ02"
                    // is 1 and "WGS84" is 0. Any other name leaves the field at the value the new
                    // body started with.
                    switch (coordinateSystem) {
                        case "BD09": {
                            locationBody.coordinateSystem = 2;
                            break;
                        }
                        case "GCJ02": {
                            locationBody.coordinateSystem = 1;
                            break;
                        }
                        case "WGS84": {
                            locationBody.coordinateSystem = 0;
                            break;
                        }
                        default:
                            break;
                    }
                    locationBody.detailedAddress = data.getDetailedAddress();
                    locationBody.address = data.getAddress();
                    locationBody.lng = data.getLng();
                    locationBody.lat = data.getLat();
                    pim.body = locationBody;
                    break;
                }
                case "310": {
                    pim.messageType = 6;
                    // The file body is built through the shared body variable. Besides url, hash
                    // algorithm, hash and size, the response's name field is stored in localFile.
                    body = new PhotonIMFileBody();
                    ((PhotonIMFileBody) body).url = data.getUrl();
                    final String hashAlg = data.getHashAlg();
                    // Hash algorithm names map to the codes in codeToFileHashAlg: "NONE" is 0,
                    // "MD5" is 1, "SHA1" is 2 and "SHA256" is 3. Other names leave hashAlg
                    // unchanged.
                    switch (hashAlg) {
                        case "SHA256": {
                            ((PhotonIMFileBody) body).hashAlg = 3;
                            break;
                        }
                        case "MD5": {
                            ((PhotonIMFileBody) body).hashAlg = 1;
                            break;
                        }
                        case "NONE": {
                            ((PhotonIMFileBody) body).hashAlg = 0;
                            break;
                        }
                        case "SHA1": {
                            ((PhotonIMFileBody) body).hashAlg = 2;
                            break;
                        }
                        default:
                            break;
                    }
                    ((PhotonIMFileBody) body).hash = data.getHash();
                    ((PhotonIMFileBody) body).size = data.getSize();
                    ((PhotonIMFileBody) body).localFile = data.getName();
                    pim.body = body;
                    break;
                }
                default: {
                    pim.messageType = 1;
                    break;
                }
            }
            // Text bodies skip srcDescription, as in toMessageCross. Entries with an unknown data
            // type have no body, so they are skipped here as well.
            if (pim.body != null && !data.getDataType().equals("302")) {
                pim.body.srcDescription = srcDescription;
            }
            msgList.add(pim);
        }
        return msgList;
    }

    /**
     * A message is valid only when it is non-null, has a chat type other than 0, 3 or 4, has a
     * message type other than 0, and has non-empty from and to. Each failure is logged and returns
     * false, so callers drop the message without raising an error.
     */
    private static boolean isMessageValid(final PhotonIMMessage message) {
        if (message == null) {
            Logger.info("PIM_DB", "message is null");
            return false;
        }
        if (message.chatType == 0 || message.chatType == 3 || message.chatType == 4) {
            Logger.info("PIM_DB", "message.chatType is Illegal");
            return false;
        }
        if (message.messageType == 0) {
            Logger.info("PIM_DB", "message.messageType is Illegal");
            return false;
        }
        if (!TextUtils.isEmpty(message.from) && !TextUtils.isEmpty(message.to)) {
            return true;
        }
        Logger.info("PIM_DB", "message.fr or to is Illegal");
        return false;
    }

    /**
     * A session is valid only when it is non-null, has a chat type other than 0, 3 or 4, and has a
     * non-empty chatWith.
     */
    private static boolean isSessionValid(final PhotonIMSession session) {
        if (session == null) {
            Logger.info("PIM_DB", "session is null");
            return false;
        }
        if (session.chatType == 0 || session.chatType == 3 || session.chatType == 4) {
            Logger.info("PIM_DB", "session.chatType is Illegal");
            return false;
        }
        if (TextUtils.isEmpty(session.chatWith)) {
            Logger.info("PIM_DB", "session.chatWith is Illegal");
            return false;
        }
        return true;
    }

    /**
     * Double-checked lazy creation. The unsynchronized check skips locking once the instance
     * exists, and the second check inside the class lock stops two threads that both saw null from
     * each creating an instance.
     */
    public static PhotonIMDatabase getInstance() {
        if (PhotonIMDatabase.instance == null) {
            synchronized (PhotonIMDatabase.class) {
                if (PhotonIMDatabase.instance == null) {
                    PhotonIMDatabase.instance = new PhotonIMDatabase();
                }
            }
        }
        return PhotonIMDatabase.instance;
    }

    /**
     * Adds the observer to the shared list, then installs a new bridge callback through
     * SetSessionDataChangeObserver on every call. Each bridge walks the whole shared list, so any
     * installed bridge notifies every registered observer. The loop runs from the last index to
     * the first, so the most recently added observer is told first, and null entries are skipped.
     * Only CREATE, UPDATE and DELETE events are forwarded.
     */
    public final void addSessionDataChangeObserver(final SessionDataChangeObserver observer) {
        PhotonIMDatabase.sessionDataChangeObservers.add(observer);
        IMDatabaseCross.GetInstance().SetSessionDataChangeObserver(new SessionDataChangeObserverCross() {
            @Override
            public final void method(final SessionEventCross sessionEvent, final ChatTypeCross chatTypeCross, final String chatwith) {
                for (int i = PhotonIMDatabase.getSessionDataChangeObservers().size() - 1; i >= 0; --i) {
                    final SessionDataChangeObserver sessionDataChangeObserver = (SessionDataChangeObserver) PhotonIMDatabase.getSessionDataChangeObservers().get(i);
                    if (sessionDataChangeObserver != null) {
                        if (sessionEvent == SessionEventCross.CREATE) {
                            sessionDataChangeObserver.onSessionChange(0, (Integer) PhotonIMDatabase.getChatTypeCodes().get(chatTypeCross), chatwith);
                        }
                        else if (sessionEvent == SessionEventCross.UPDATE) {
                            sessionDataChangeObserver.onSessionChange(1, (Integer) PhotonIMDatabase.getChatTypeCodes().get(chatTypeCross), chatwith);
                        }
                        else if (sessionEvent == SessionEventCross.DELETE) {
                            sessionDataChangeObserver.onSessionChange(2, (Integer) PhotonIMDatabase.getChatTypeCodes().get(chatTypeCross), chatwith);
                        }
                    }
                }
            }
        });
    }

    /**
     * Drops the conversation's in-memory messages held by PhotonIMState first, then clears the
     * stored messages.
     */
    public final void clearMessage(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        PhotonIMState.removeMessages(chatType, chatWith);
        IMDatabaseCross.GetInstance().ClearMessage(PhotonIMDatabase.codeToChatType.get(chatType), chatWith);
    }

    /**
     * A null observer returns before the layer call, so nothing is cleared at all. Otherwise the
     * layer's boolean result is passed to onUnreadCountClear.
     */
    public final void clearTotalUnreadCount(final SessionUnreadCountClearObserver observer) {
        if (observer == null) {
            return;
        }
        IMDatabaseCross.GetInstance().ClearTotalUnreadCount(new SessionUnreadCountClearObserverCross() {
            @Override
            public final void method(final boolean result) {
                observer.onUnreadCountClear(result);
            }
        });
    }

    /**
     * msgId is validated here too, then forwarded to deleteMessages as a one-element list.
     */
    public final void deleteMessage(final int chatType, final String chatWith, final String msgId) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        final List<String> msgIdList = new ArrayList<>();
        msgIdList.add(msgId);
        deleteMessages(chatType, chatWith, msgIdList);
    }

    /**
     * The ids are removed from PhotonIMState's pending list before the stored rows are deleted. A
     * null or empty list does nothing.
     */
    public final void deleteMessages(final int chatType, final String chatWith, final List<String> msgIdList) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        if (msgIdList == null || msgIdList.isEmpty()) {
            return;
        }
        PhotonIMState.removePendingList(msgIdList);
        // The ids are copied into an ArrayList, so any List type is accepted.
        IMDatabaseCross.GetInstance().DeleteMessages(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, new ArrayList<String>(msgIdList));
    }

    /**
     * Clears the conversation's in-memory messages, then deletes the session; deleteMessage is
     * forwarded to the layer unchanged.
     */
    public final void deleteSession(final int chatType, final String chatWith, final boolean deleteMessage) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        PhotonIMState.removeMessages(chatType, chatWith);
        IMDatabaseCross.GetInstance().DeleteSession(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, deleteMessage);
    }

    /**
     * A draft is deleted by writing "" through updateSessionDraft, so it goes through the same
     * parameter check.
     */
    public final void deleteSessionDraft(final int chatType, final String chatWith) {
        updateSessionDraft(chatType, chatWith, "");
    }

    /**
     * Returns null both for illegal parameters and for a missing row, because the layer's marker
     * record becomes null in toPhotonIMMessage.
     */
    public final PhotonIMMessage findMessage(final int chatType, final String chatWith, final String msgId) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return null;
        }
        return toPhotonIMMessage(IMDatabaseCross.GetInstance().FindMessage(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId));
    }

    /**
     * Returns the raw content column: for text this is the message text, and for other types it is
     * the srcDescription written by toMessageCross. The marker record yields null.
     */
    public final String findMessageContent(final int chatType, final String chatWith, final String msgId) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return null;
        }
        final MessageCross messageCross = IMDatabaseCross.GetInstance().FindMessage(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId);
        if (messageCross.getChatWith().equals("photon_im_exception")) {
            Logger.info("PIM_DB", "FindMessage No Exist");
            return null;
        }
        return messageCross.getContent();
    }

    /**
     * Illegal parameters or null Parameters return an empty list, not null. Rows are converted in
     * the order the layer returns them.
     */
    public final List<PhotonIMMessage> findMessageList(final int chatType, final String chatWith, final Parameters parameters) {
        final List<PhotonIMMessage> msgList = new ArrayList<>();
        if (!isParamLegal(chatType, chatWith)) {
            return msgList;
        }
        if (parameters == null) {
            return msgList;
        }
        for (final MessageCross message : IMDatabaseCross.GetInstance().FindMessageListByParams(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, toQueryParameterCross(parameters))) {
            msgList.add(toPhotonIMMessage(message));
        }
        return msgList;
    }

    /**
     * Overload with explicit filters. Null anchor and extra strings become "", a null type list
     * becomes an empty list, and each type code is mapped through codeToMessageType. The
     * findMessageListBy* helpers below all funnel into this method.
     */
    public final List<PhotonIMMessage> findMessageList(int chatType, String chatWith, List<Integer> messageTypeList,
                                           long fromTimeStamp, long toTimeStamp, String anchorMsgId, boolean beforeAnchor, int size,
                                           String extraKey, String extraValue) {
        List<PhotonIMMessage> msgList = new ArrayList<>();
        if (!PhotonIMDatabase.isParamLegal(chatType, chatWith)) {
            return msgList;
        }
        if (anchorMsgId == null) {
            anchorMsgId = "";
        }
        if (extraKey == null) {
            extraKey = "";
        }
        if (extraValue == null) {
            extraValue = "";
        }
        final ArrayList<MessageTypeCross> messageTypeCList = new ArrayList<>();
        if (messageTypeList != null) {
            for (final Integer i : messageTypeList) {
                messageTypeCList.add(PhotonIMDatabase.codeToMessageType.get(i));
            }
        }
        final Iterator<MessageCross> iterator = IMDatabaseCross.GetInstance().FindMessageList(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, messageTypeCList, fromTimeStamp, toTimeStamp, anchorMsgId, beforeAnchor, size, extraKey, extraValue).iterator();
        while (iterator.hasNext()) {
            msgList.add(PhotonIMDatabase.toPhotonIMMessage(iterator.next()));
        }
        return msgList;
    }

    /**
     * Both the extra key and the extra value must be non-empty; otherwise an empty list is
     * returned before the conversation is validated. No message type filter is applied.
     */
    public final List<PhotonIMMessage> findMessageListByExtraKV(int chatType, String chatWith, long startTime, long endTime,
                                                    String msgId, boolean beforeAnchor, int size, final String extraKey,
                                                    final String extraValue) {
        if (TextUtils.isEmpty(extraKey) || TextUtils.isEmpty(extraValue)) {
            return new ArrayList<>();
        }
        return findMessageList(chatType, chatWith, null, startTime,
                endTime, msgId, beforeAnchor, size, extraKey, extraValue);
    }

    /**
     * Anchor paging without time, type or extra filters: timestamps are 0 and ignoreAnchor is
     * passed in the beforeAnchor position. loadHistoryMessage calls this with ignoreAnchor true.
     */
    public final List<PhotonIMMessage> findMessageListByIdRange(final int chatType, final String chatWith, final String anchorMsgId, final boolean ignoreAnchor, final boolean onlyHistory, final int size) {
        return findMessageList(chatType, chatWith, null, 0L, 0L, anchorMsgId, ignoreAnchor, size, null, null);
    }

    /**
     * Same as the next overload, with beforeAnchor fixed to true.
     */
    public final List<PhotonIMMessage> findMessageListByMsgType(final int chatType, final String chatWith, final List<Integer> messageTypeList, final long startTime, final long endTime, final String msgId, final int size) {
        return findMessageList(chatType, chatWith, messageTypeList, startTime, endTime, msgId, true, size, null, null);
    }

    public final List<PhotonIMMessage> findMessageListByMsgType(final int chatType, final String chatWith, final List<Integer> messageTypeList, final long startTime, final long endTime, final String msgId, final int size, final boolean ignoreAnchor) {
        return findMessageList(chatType, chatWith, messageTypeList, startTime, endTime, msgId, ignoreAnchor, size, null, null);
    }

    /**
     * Searches every conversation for one status code, with no parameter check; each row is
     * converted in returned order.
     */
    public final List<PhotonIMMessage> findMessageListByStatus(final int msgStatus) {
        final List<MessageCross> messageCrossList = IMDatabaseCross.GetInstance().FindMessageListByStatus(PhotonIMDatabase.codeToMessageStatus.get(msgStatus));
        final List<PhotonIMMessage> messageList = new ArrayList<>();
        for (final MessageCross messageCross : messageCrossList) {
            messageList.add(toPhotonIMMessage(messageCross));
        }
        return messageList;
    }

    /**
     * Returns null for illegal parameters or when the layer returns the marker record.
     */
    public final PhotonIMSession findSession(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return null;
        }
        return toPhotonIMSession(IMDatabaseCross.GetInstance().FindSession(PhotonIMDatabase.codeToChatType.get(chatType), chatWith));
    }

    /**
     * Offset paging over sessions. limit, offset and ignoreToppedSession go straight to the layer,
     * and each record is converted in order.
     */
    public final List<PhotonIMSession> findSessionList(final int limit, final int offset, final boolean ignoreToppedSession) {
        final ArrayList<SessionCross> sessionCrosses = IMDatabaseCross.GetInstance().FindSessionList(limit, offset, ignoreToppedSession);
        final List<PhotonIMSession> sessions = new ArrayList<>();
        for (final SessionCross sessionCross : sessionCrosses) {
            sessions.add(toPhotonIMSession(sessionCross));
        }
        return sessions;
    }

    /**
     * Cursor paging keyed by orderId with an optional extra filter; null strings become "" before
     * the call. findSessionListByExtraKV and findSessionListPage both land here.
     */
    public final List<PhotonIMSession> findSessionList(String orderId, int size, String extraKey, String extraValue) {
        if (orderId == null) {
            orderId = "";
        }
        if (extraKey == null) {
            extraKey = "";
        }
        if (extraValue == null) {
            extraValue = "";
        }
        final ArrayList<SessionCross> sessionCList = IMDatabaseCross.GetInstance().FindSessionPageList(
                orderId, size, extraKey, extraValue);
        final ArrayList<PhotonIMSession> sessionList = new ArrayList<>();
        for (final SessionCross s : sessionCList) {
            sessionList.add(PhotonIMDatabase.toPhotonIMSession(s));
        }
        return sessionList;
    }

    /**
     * Filters sessions by customArg1 with top passed through; the next method does the same for
     * customArg2.
     */
    public final List<PhotonIMSession> findSessionListByCustomArg1(final int customArg1, final boolean top) {
        final ArrayList<SessionCross> crosses = IMDatabaseCross.GetInstance().FindSessionListByCustomArg1(customArg1, top);
        final List<PhotonIMSession> sessions = new ArrayList<>();
        for (final SessionCross sessionCross : crosses) {
            sessions.add(toPhotonIMSession(sessionCross));
        }
        return sessions;
    }

    public final List<PhotonIMSession> findSessionListByCustomArg2(final int customArg2, final boolean top) {
        final ArrayList<SessionCross> crosses = IMDatabaseCross.GetInstance().FindSessionListByCustomArg2(customArg2, top);
        final List<PhotonIMSession> sessions = new ArrayList<>();
        for (final SessionCross sessionCross : crosses) {
            sessions.add(toPhotonIMSession(sessionCross));
        }
        return sessions;
    }

    /**
     * Both the extra key and the extra value must be non-empty; otherwise an empty list is
     * returned without a query.
     */
    public final List<PhotonIMSession> findSessionListByExtraKV(final String orderId, final int num, final String extraKey, final String extraValue) {
        if (TextUtils.isEmpty(extraKey) || TextUtils.isEmpty(extraValue)) {
            return new ArrayList<>();
        }
        return findSessionList(orderId, num, extraKey, extraValue);
    }

    /**
     * Pages without an extra filter; the null key and value become "" in findSessionList.
     */
    public final List<PhotonIMSession> findSessionListPage(final String orderId, final int num) {
        return findSessionList(orderId, num, null, null);
    }

    /**
     * Returns -1 for illegal parameters, which callers can tell apart from a real count of 0. A
     * null type list becomes an empty list before the call.
     */
    public final int getMessageCountByMsgType(int chatType, String chatWith, List<Integer> messageTypeList,
                                  long fromTimeStamp, long toTimeStamp) {
        if (!PhotonIMDatabase.isParamLegal(chatType, chatWith)) {
            return -1;
        }
        final ArrayList<MessageTypeCross> messageTypeCList = new ArrayList<>();
        if (messageTypeList != null) {
            for (final Integer i : messageTypeList) {
                messageTypeCList.add(PhotonIMDatabase.codeToMessageType.get(i));
            }
        }
        return IMDatabaseCross.GetInstance().GetMessageCountByMsgType(
                codeToChatType.get(chatType), chatWith,
                messageTypeCList, fromTimeStamp, toTimeStamp);
    }

    /**
     * Returns -1 for illegal parameters. parameters must be non-null, because
     * toQueryParameterCross reads its fields.
     */
    public final int getMessageCountByParam(final int chatType, final String chatWith, final Parameters parameters) {
        if (!isParamLegal(chatType, chatWith)) {
            return -1;
        }
        return IMDatabaseCross.GetInstance().GetMessageCountByParamter(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, toQueryParameterCross(parameters));
    }

    /**
     * The extra key is checked as non-empty along with the conversation and the message id, and
     * null is returned if any check fails.
     */
    public final String getMessageExtraValue(final int chatType, final String chatWith, final String msgId, final String key) {
        if (!isParamLegal(chatType, chatWith, msgId, key)) {
            return null;
        }
        return IMDatabaseCross.GetInstance().GetMessageExtraValue(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, key);
    }

    /**
     * Codes that fail isParamLegal are dropped without notice, so [1, 3, 2] becomes SINGLE and
     * GROUP. A null list sends an empty list.
     */
    public final int getSessionCount(final List<Integer> chatTypeList) {
        final ArrayList<ChatTypeCross> chatTypeCrosses = new ArrayList<>();
        if (chatTypeList != null) {
            for (final int chatType : chatTypeList) {
                if (isParamLegal(chatType, new String[0])) {
                    chatTypeCrosses.add(PhotonIMDatabase.codeToChatType.get(chatType));
                }
            }
        }
        return IMDatabaseCross.GetInstance().GetSessionCount(chatTypeCrosses);
    }

    /**
     * Returns -1 when the parameters are illegal.
     */
    public final long getSessionCreateTime(int chatType, String chatWith) {
        if (!PhotonIMDatabase.isParamLegal(chatType, chatWith)) {
            return -1;
        }
        return IMDatabaseCross.GetInstance().GetSessionCreateTime(PhotonIMDatabase.codeToChatType.get(chatType), chatWith);
    }

    public final String getSessionDraft(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return null;
        }
        return IMDatabaseCross.GetInstance().GetSessionDraft(codeToChatType.get(chatType), chatWith);
    }

    /**
     * Decodes the stored extra string into a map with ExtraCodec; returns null for illegal
     * parameters.
     */
    public final Map<String, String> getSessionExtra(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return null;
        }
        return ExtraCodec.decode(IMDatabaseCross.GetInstance().GetSessionExtra(PhotonIMDatabase.codeToChatType.get(chatType), chatWith));
    }

    public final String getSessionExtraValue(final int chatType, final String chatWith, final String key) {
        if (!isParamLegal(chatType, chatWith, key)) {
            return null;
        }
        return IMDatabaseCross.GetInstance().GetSessionExtraValue(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, key);
    }

    public final String getSessionLastMsgId(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return null;
        }
        return IMDatabaseCross.GetInstance().GetSessionLastMsgId(PhotonIMDatabase.codeToChatType.get(chatType), chatWith);
    }

    /**
     * Returns -1 for illegal parameters; setSessionUnread treats any result of 0 or less as no
     * unread messages.
     */
    public final int getSessionUnreadCount(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return -1;
        }
        return IMDatabaseCross.GetInstance().GetSessionUnreadCount(PhotonIMDatabase.codeToChatType.get(chatType), chatWith);
    }

    /**
     * Shortcut that passes ignoreAlert false and an empty chat-type list.
     */
    public final int getTotalUnreadCount() {
        final ArrayList<ChatTypeCross> chatTypeCrosses = new ArrayList<>();
        return IMDatabaseCross.GetInstance().GetTotalUnreadCount(false, chatTypeCrosses);
    }

    /**
     * Codes 0, 3 and 4 in chatTypeList are dropped without notice before the call, as in
     * getSessionCount.
     */
    public final int getTotalUnreadCount(final boolean ignoreAlert, final List<Integer> chatTypeList) {
        final ArrayList<ChatTypeCross> chatTypeCrosses = new ArrayList<>();
        if (chatTypeList != null) {
            for (final int chatType : chatTypeList) {
                if (isParamLegal(chatType, new String[0])) {
                    chatTypeCrosses.add(PhotonIMDatabase.codeToChatType.get(chatType));
                }
            }
        }
        return IMDatabaseCross.GetInstance().GetTotalUnreadCount(ignoreAlert, chatTypeCrosses);
    }

    /**
     * A zero delta returns early, so no layer call is made; otherwise unreadCount and isInc are
     * forwarded as given.
     */
    public final void incOrDecUnreadCount(final int chatType, final String chatWith, final int unreadCount, final boolean isInc) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        if (unreadCount == 0) {
            return;
        }
        IMDatabaseCross.GetInstance().IncOrDecUnreadCount(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, unreadCount, isInc);
    }

    /**
     * Returns false both for illegal parameters and for a message that does not exist.
     */
    public final boolean isMessageExist(final int chatType, final String chatWith, final String msgId) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return false;
        }
        return IMDatabaseCross.GetInstance().IsMessageExist(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId);
    }

    public final boolean isSessionExist(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return false;
        }
        return IMDatabaseCross.GetInstance().IsSessionExist(PhotonIMDatabase.codeToChatType.get(chatType), chatWith);
    }

    public final boolean isSessionSticky(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return false;
        }
        return IMDatabaseCross.GetInstance().IsSessionSticky(PhotonIMDatabase.codeToChatType.get(chatType), chatWith);
    }

    /**
     * Builds one page of local history ending at the anchor and cuts it at the newest message
     * flagged remainHistory. Illegal parameters return null. Otherwise a LoadHistoryResult always
     * comes back, carrying the messages, the anchor for the next page and whether a flagged
     * boundary was reached.
     */
    public final LoadHistoryResult loadHistoryMessage(final int chatType, final String chatWith, final String anchorMsgId, final int limit) {
        if (!isParamLegal(chatType, chatWith)) {
            return null;
        }
        final List<PhotonIMMessage> msgList = findMessageListByIdRange(chatType, chatWith, anchorMsgId, true, false, limit);
        // An empty query still returns a result object, with null list and anchor and
        // remainHistory false.
        if (msgList.isEmpty()) {
            Logger.info("PIM_DB", "FindMessageListByIdRange Result is Null");
            return new LoadHistoryResult(null, null, false);
        }
        String newAnchor = msgList.get(0).id;
        final List<PhotonIMMessage> messageList = new ArrayList<>();
        boolean remainHistory = false;
        // Walks from the end toward the start and stops at the first flagged message, keeping it.
        // Example: for [m0, m1, m2, m3] with m1 flagged, m3, m2 and m1 are collected, reversed to
        // [m1, m2, m3], and m1 becomes the anchor with remainHistory true. With no flag, all four
        // are kept and the anchor stays m0.
        for (int i = msgList.size() - 1; i >= 0; --i) {
            final PhotonIMMessage message = msgList.get(i);
            messageList.add(message);
            if (message.remainHistory) {
                newAnchor = message.id;
                remainHistory = true;
                break;
            }
        }
        Collections.reverse(messageList);
        Logger.info("PIM_DB", "LoadHistoryMessage RemainHistory  %s", remainHistory ? "True" : "False");
        return new LoadHistoryResult(messageList, newAnchor, remainHistory);
    }

    /**
     * Removes one extra key from a message; the key must be non-empty.
     */
    public final void removeMessageExtraValue(final int chatType, final String chatWith, final String msgId, final String key) {
        if (!isParamLegal(chatType, chatWith, msgId, key)) {
            return;
        }
        IMDatabaseCross.GetInstance().RemoveMessageExtraValue(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, key);
    }

    /**
     * Removes the observer from the shared list only; any installed bridge keeps running and finds
     * fewer observers.
     */
    public final void removeSessionDataChangeObserver(final SessionDataChangeObserver observer) {
        PhotonIMDatabase.sessionDataChangeObservers.remove(observer);
    }

    /**
     * Removes one extra key from a session; the key must be non-empty.
     */
    public final void removeSessionExtraValue(final int chatType, final String chatWith, final String key) {
        if (!isParamLegal(chatType, chatWith, key)) {
            return;
        }
        IMDatabaseCross.GetInstance().RemoveSessinoExtraValue(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, key);
    }

    /**
     * Insert path with upAllField false; saveOrUpdateMessage passes true. Both go through
     * saveMessageInternal, which derives chatWith.
     */
    public final void saveMessage(final PhotonIMMessage message) {
        saveMessageInternal(message, false);
    }

    /**
     * Batch variants: saveMessageBatch uses upAllField false, and saveOrUpdateMessageBatch uses
     * true.
     */
    public final void saveMessageBatch(final int chatType, final String chatWith, final List<PhotonIMMessage> msgList) {
        saveMessages(chatType, chatWith, msgList, false);
    }

    public final void saveOrUpdateMessage(final PhotonIMMessage message) {
        saveMessageInternal(message, true);
    }

    public final void saveOrUpdateMessageBatch(final int chatType, final String chatWith, final List<PhotonIMMessage> msgList) {
        saveMessages(chatType, chatWith, msgList, true);
    }

    /**
     * An invalid session is ignored without notice. toSessionCross also writes defaults into the
     * passed session object.
     */
    public final void saveSession(final PhotonIMSession session) {
        if (!isSessionValid(session)) {
            return;
        }
        final SessionCross sessionCross = toSessionCross(session);
        IMDatabaseCross.GetInstance().SaveSession(sessionCross);
    }

    /**
     * Invalid sessions are skipped one by one, and the rest are saved in one call, which still
     * runs when every session was skipped.
     */
    public final void saveSessionBatch(final List<PhotonIMSession> sessionList) {
        if (sessionList == null) {
            return;
        }
        if (sessionList.isEmpty()) {
            return;
        }
        final ArrayList<SessionCross> sessionCrossList = new ArrayList<>();
        for (final PhotonIMSession session : sessionList) {
            if (!isSessionValid(session)) {
                continue;
            }
            sessionCrossList.add(toSessionCross(session));
        }
        IMDatabaseCross.GetInstance().SaveSessionBatch(sessionCrossList);
    }

    /**
     * Convenience overload that forwards matchType "" and limit -1.
     */
    public final List<PhotonIMMessage> searchAllMessages(final String userId, final String fromTo, final int chatType, final String fieldValue) {
        return searchAllMessages(userId, fromTo, chatType, fieldValue, "", -1);
    }

    /**
     * An empty fieldValue returns an empty list without searching, and other null strings become
     * "". chatType is forwarded as a raw int without the isParamLegal check.
     */
    public final List<PhotonIMMessage> searchAllMessages(String userId, String fromTo, int chatType, String fieldValue, String matchType, int limit) {
        List<PhotonIMMessage> pims = new ArrayList<>();
        if (TextUtils.isEmpty(fieldValue)) {
            return pims;
        }
        if (userId == null) {
            userId = "";
        }
        if (fromTo == null) {
            fromTo = "";
        }
        if (matchType == null) {
            matchType = "";
        }
        List<MessageCross> crossList = IMDatabaseCross.GetInstance().SearchAllMessages(userId, fromTo, chatType, fieldValue, matchType, limit);
        for (MessageCross mc : crossList) {
            pims.add(PhotonIMDatabase.toPhotonIMMessage(mc));
        }
        return pims;
    }

    /**
     * Full-text session search. An empty keyword returns an empty list, null ids become "", and
     * the chat type goes through as a raw int without checks.
     */
    public final List<PhotonIMSession> searchFtsSessions(String userId, String fromTo, int chatType, String keyword, int limit) {
        List<PhotonIMSession> list = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return list;
        }
        if (userId == null) {
            userId = "";
        }
        if (fromTo == null) {
            fromTo = "";
        }
        List<SessionCross> crossList = IMDatabaseCross.GetInstance().SearchFtsSession(userId, fromTo, chatType, keyword, limit);
        for (SessionCross sc : crossList) {
            list.add(toPhotonIMSession(sc));
        }
        return list;
    }

    /**
     * fromTo and key are checked as non-empty together with the chat type. lastMsgId is held in a
     * local named userId and, like lastMsgTime and fieldName, becomes "" when null. msgType is
     * passed as a raw int.
     */
    public final List<PhotonIMMessage> searchPageMessages(final int chatType, final String fromTo, final String lastMsgId, final String lastMsgTime, final int limit, final String key, String fieldName, final int msgType) {
        final List<PhotonIMMessage> pims = new ArrayList<PhotonIMMessage>();
        if (!isParamLegal(chatType, fromTo, key)) {
            return pims;
        }
        String userId = lastMsgId;
        if (userId == null) {
            userId = "";
        }
        String time = lastMsgTime;
        if (time == null) {
            time = "";
        }
        if (fieldName == null) {
            fieldName = "";
        }
        for (final MessageCross mc : IMDatabaseCross.GetInstance().SearchPageMessages(PhotonIMDatabase.codeToChatType.get(chatType), fromTo, userId, time, limit, key, fieldName, msgType)) {
            pims.add(toPhotonIMMessage(mc));
        }
        return pims;
    }

    /**
     * fromTo and key get the same checks. Null userId and lastMsgId become "", and msgCounts is
     * forwarded unchanged.
     */
    public final List<PhotonIMMessage> searchSessionMessages(final int chatType, final String fromTo, String userId, String lastMsgId, final int msgCounts, final String key) {
        final List<PhotonIMMessage> pims = new ArrayList<PhotonIMMessage>();
        if (!isParamLegal(chatType, fromTo, key)) {
            return pims;
        }
        if (userId == null) {
            userId = "";
        }
        if (lastMsgId == null) {
            lastMsgId = "";
        }
        for (final MessageCross mc : IMDatabaseCross.GetInstance().SearchSessionMessages(PhotonIMDatabase.codeToChatType.get(chatType), fromTo, userId, lastMsgId, msgCounts, key)) {
            pims.add(toPhotonIMMessage(mc));
        }
        return pims;
    }

    /**
     * A null value is stored as "", so null cannot be stored for a key; the key itself must be
     * non-empty.
     */
    public final void setMessageExtraValue(final int chatType, final String chatWith, final String msgId, final String key, final String value) {
        if (!isParamLegal(chatType, chatWith, msgId, key)) {
            return;
        }
        String tmp = value;
        if (tmp == null) {
            tmp = "";
        }
        IMDatabaseCross.GetInstance().SetMessageExtraValue(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, key, tmp);
    }

    /**
     * Session counterpart of setMessageExtraValue: the key must be non-empty, and a null value is
     * stored as "".
     */
    public final void setSessionExtraValue(final int chatType, final String chatWith, final String key, final String value) {
        if (!isParamLegal(chatType, chatWith, key)) {
            return;
        }
        String tmp = value;
        if (tmp == null) {
            tmp = "";
        }
        IMDatabaseCross.GetInstance().SetSessionExtraValue(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, key, tmp);
    }

    /**
     * Marks a conversation as read by setting its unread count to 0.
     */
    public final void setSessionRead(final int chatType, final String chatWith) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateSessionUnreadCount(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, 0);
    }

    /**
     * Sets the count to 1 only when it is 0 or less, so a session with 3 unread keeps 3 and one
     * with 0 becomes 1. The read and the update are two separate layer calls, so another writer
     * can change the count between them.
     */
    public final void setSessionUnread(final int chatType, final String chatWith) {
        int unreadCount;
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        unreadCount = this.getSessionUnreadCount(chatType, chatWith);
        if (unreadCount <= 0) {
            IMDatabaseCross.GetInstance().UpdateSessionUnreadCount(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, 1);
        }
    }

    /**
     * Turns on full-text search in the layer through EnableFTS.
     */
    public final void supportFTS() {
        IMDatabaseCross.GetInstance().EnableFTS();
    }

    /**
     * Fetches the page of server history that comes just before the local anchor message, which
     * the layer supplies through FindMessageWithAnchorTimeStamp; the marker record means there is
     * no anchor. withdraw is forwarded as the start of the request window. Returns null for
     * illegal parameters or a null inner result, otherwise a SyncHistoryResult whose list and
     * anchor are null unless messages arrived.
     */
    public final SyncHistoryResult syncHistoryMessagesFromServer(final int chatType, final String chatWith, final int size, final long withdraw) {
        if (!isParamLegal(chatType, chatWith)) {
            return null;
        }
        final MessageCross messageCross = IMDatabaseCross.GetInstance().FindMessageWithAnchorTimeStamp(PhotonIMDatabase.codeToChatType.get(chatType), chatWith);
        PhotonIMMessage anchorMessage = null;
        if (!messageCross.getChatWith().equals("photon_im_exception")) {
            anchorMessage = toPhotonIMMessage(messageCross);
        }
        // The window ends one millisecond before the anchor, so the anchor itself is not fetched
        // again; anchor time 1700 gives 1699. With no anchor, or an anchor time of 0 or less, the
        // window ends at the current time.
        long endTime = System.currentTimeMillis();
        if (anchorMessage != null) {
            final long anchorTime = anchorMessage.time;
            if (anchorTime > 0L) {
                endTime = anchorTime - 1L;
            }
        }
        final SyncHistoryResult historyResult = syncHistoryMessagesFromServer(chatType, chatWith, (anchorMessage == null) ? null : anchorMessage.id, size, withdraw, endTime);
        if (historyResult == null) {
            return null;
        }
        final int code = historyResult.ec;
        final String msg = historyResult.em;
        // The inner call has already saved the batch. When history mode is non-zero, the first
        // message of the reversed list is flagged remainHistory and the batch is saved again, so
        // loadHistoryMessage stops at that message and reports remainHistory true.
        if (code == 0 && historyResult.syncMsgList != null && !historyResult.syncMsgList.isEmpty()) {
            List<PhotonIMMessage> msgList = historyResult.syncMsgList;
            if (PhotonIMState.getHistoryMode() != 0) {
                msgList.get(0).remainHistory = true;
                saveMessageBatch(chatType, chatWith, msgList);
            }
            // The previous anchor then gets false through UpdateMessageStartLoadHistory; this
            // happens only when an anchor existed.
            if (anchorMessage != null) {
                IMDatabaseCross.GetInstance().UpdateMessageStartLoadHistory(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, anchorMessage.id, false);
            }
            msgList = historyResult.syncMsgList;
            if (msgList == null || msgList.isEmpty()) {
                return new SyncHistoryResult(null, null, code, msg);
            }
            return new SyncHistoryResult(msgList, msgList.get(0).id, code, msg);
        }
        return new SyncHistoryResult(null, null, code, msg);
    }

    /**
     * Synchronous server fetch and save. An empty body returns -1 "Request Failed". A non-zero ec
     * or an empty parse returns no messages with the server's code and message. Any exception,
     * including a Gson parse error, returns the code and message set so far, which start at -1 and
     * the default text.
     */
    public final SyncHistoryResult syncHistoryMessagesFromServer(final int chatType, final String chatWith, final String anchorMsgId, final int size, final long startTime, final long endTime) {
        if (!isParamLegal(chatType, chatWith)) {
            return null;
        }
        String msg = "Sync Msg Form Server Failed";
        int code = -1;
        try {
            final String body = PhotonIMApi.syncHistoryMessages(chatType, chatWith, size, startTime, endTime);
            if (TextUtils.isEmpty(body)) {
                Logger.info("PIM_DB", "Sync Msg from server Failed");
                return new SyncHistoryResult(null, null, -1, "Request Failed");
            }
            Logger.info("PIM_DB", "Sync Msg From Server Success");
            final Gson gson = new Gson();
            final JsonGetHistoryMessage historyMessage = gson.fromJson(body, JsonGetHistoryMessage.class);
            code = historyMessage.getEc();
            msg = historyMessage.getEm();
            if (code != 0) {
                return new SyncHistoryResult(null, null, code, msg);
            }
            final List<PhotonIMMessage> syncMsgList = parseHistoryMessages(historyMessage);
            if (syncMsgList == null || syncMsgList.isEmpty()) {
                return new SyncHistoryResult(null, null, code, msg);
            }
            // Reverses the response order before saving, and the first element after reversal
            // becomes newAnchor: a response [a, b, c] gives [c, b, a] and anchor c.
            Collections.reverse(syncMsgList);

            saveMessageBatch(chatType, chatWith, syncMsgList);
            return new SyncHistoryResult(syncMsgList, syncMsgList.get(0).id, code, msg);
        }
        catch (Exception e) {
            Logger.warn("PIM_DB", "syncHistoryMessagesFromServer exception");
            return new SyncHistoryResult(null, null, code, msg);
        }
    }

    /**
     * Asynchronous variant that reports through callback, which may be null. Illegal parameters
     * report -1 "param is illegal", and a null body reports -1 "request body is null". A null or
     * empty parse reports -1 "syncMsgList is empty", which also covers a non-zero server ec
     * because convertHistoryMessages returns null then. On success the list is reversed and saved,
     * and the server ec and em are reported with the first id as anchor.
     */
    public final void syncHistoryMessagesFromServer(final int chatType, final String chatWith, final int size, final long startTime, final long endTime, final SyncHistoryListener callback) {
        if (!isParamLegal(chatType, chatWith)) {
            if (callback != null) {
                callback.onSyncHistory(-1, "param is illegal", null, null);
            }
            return;
        }
        try {
            PhotonIMApi.syncHistoryMessagesAsync(chatType, chatWith, size, startTime, endTime, new PhotonIMApi.ResultCallback() {
                @Override
                public final void onResult(final String body) {
                    if (body == null) {
                        if (callback != null) {
                            callback.onSyncHistory(-1, "request body is null", null, null);
                        }
                        return;
                    }
                    final Gson gson = new Gson();
                    final JsonGetHistoryMessage historyMessage = gson.fromJson(body, JsonGetHistoryMessage.class);
                    final List<PhotonIMMessage> syncMsgList = convertHistoryMessages(historyMessage);
                    if (syncMsgList == null || syncMsgList.isEmpty()) {
                        if (callback != null) {
                            callback.onSyncHistory(-1, "syncMsgList is empty", null, syncMsgList);
                        }
                        return;
                    }
                    Collections.reverse(syncMsgList);

                    saveMessageBatch(chatType, chatWith, syncMsgList);
                    if (callback != null) {
                        callback.onSyncHistory(historyMessage.getEc(), historyMessage.getEm(), syncMsgList.get(0).id, syncMsgList);
                    }
                }
            });
        }
        catch (Exception e) {
            // Only exceptions thrown while issuing the request land here, and the callback is not
            // called for them.
            Logger.warn("PIM_DB", "syncHistoryMessagesFromServer exception");
        }
    }

    /**
     * Updates an existing row from the full message, with the same validity and save checks as
     * saving. Unlike saveMessageInternal it keeps the message's chatWith and derives one only when
     * it is empty.
     */
    public final void updateMessage(final PhotonIMMessage message) {
        if (!isMessageValid(message)) {
            return;
        }
        if (!message.getSaveMessageValue()) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateMessage(PhotonIMDatabase.toMessageCross(message));
    }

    /**
     * Null content becomes "". For non-text messages this is the column toPhotonIMMessage reads
     * back as srcDescription.
     */
    public final void updateMessageContent(final int chatType, final String chatWith, final String msgId, final String content) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        String cont = content;
        if (cont == null) {
            cont = "";
        }
        IMDatabaseCross.GetInstance().UpdateMessageContent(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, cont);
    }

    /**
     * Null customData becomes an empty array. dataSize is forwarded as given and is not derived
     * from the array.
     */
    public final void updateMessageCustom(final int chatType, final String chatWith, final String msgId, final int arg1, final int arg2, final byte[] customData, final int dataSize) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        byte[] data = customData;
        if (data == null) {
            data = new byte[0];
        }
        IMDatabaseCross.GetInstance().UpdateMessageCustom(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, arg1, arg2, data, dataSize);
    }

    /**
     * A null map is stored as an encoded empty map through ExtraCodec.
     */
    public final void updateMessageExtra(final int chatType, final String chatWith, final String msgId, final Map<String, String> extra) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        Map<String, String> tmp = extra;
        if (tmp == null) {
            tmp = new HashMap<String, String>();
        }
        IMDatabaseCross.GetInstance().UpdateMessageExtra(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, ExtraCodec.encode(tmp));
    }

    /**
     * A null or empty url is sent as "".
     */
    public final void updateMessageFileUrl(final int chatType, final String chatWith, final String msgId, final String url) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        String tmp = url;
        if (TextUtils.isEmpty(url)) {
            tmp = "";
        }
        IMDatabaseCross.GetInstance().UpdateMessageFileUrl(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, tmp);
    }

    /**
     * Unlike the other single-field updates, this one also logs when the parameters are illegal.
     */
    public final void updateMessageLocalFile(final int chatType, final String chatWith, final String msgId, final String localFile) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            Logger.info("PIM_DB", "Parameter is Illegal");
            return;
        }
        String tmp = localFile;
        if (TextUtils.isEmpty(localFile)) {
            tmp = "";
        }
        IMDatabaseCross.GetInstance().UpdateMessageLocalFile(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, tmp);
    }

    public final void updateMessageLocalMediaPlayed(final int chatType, final String chatWith, final String msgId, final boolean localMediaPlayed) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateMessageLocalMediaPlayed(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, localMediaPlayed);
    }

    public final void updateMessageMediaTime(final int chatType, final String chatWith, final String msgId, final long mediaTime) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateMessageMediaTime(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, mediaTime);
    }

    /**
     * msgStatus is expected to be a code present in codeToMessageStatus, 0 to 6.
     */
    public final void updateMessageStatus(final int chatType, final String chatWith, final String msgId, final int msgStatus) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateMessageStatus(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, PhotonIMDatabase.codeToMessageStatus.get(msgStatus));
    }

    public final void updateMessageWhRatio(final int chatType, final String chatWith, final String msgId, final float whRatio) {
        if (!isParamLegal(chatType, chatWith, msgId)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateMessageWhRatio(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, msgId, whRatio);
    }

    /**
     * Maps the at-type through codeToAtType, the session-side table, which holds codes 0 to 2.
     */
    public final void updateSessionAtType(final int chatType, final String chatWith, final int atType) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateSessionAtType(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, PhotonIMDatabase.codeToAtType.get(atType));
    }

    public final void updateSessionCustomArg1(final int chatType, final String chatWith, final int customArg1) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateSessionCustomArg1(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, customArg1);
    }

    public final void updateSessionCustomArg2(final int chatType, final String chatWith, final int customArg2) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateSessionCustomArg2(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, customArg2);
    }

    /**
     * A null draft becomes ""; deleteSessionDraft calls this with "".
     */
    public final void updateSessionDraft(final int chatType, final String chatWith, final String draft) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        String tmp = draft;
        if (tmp == null) {
            tmp = "";
        }
        IMDatabaseCross.GetInstance().UpdateSessionDraft(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, tmp);
    }

    /**
     * A null map is stored as an encoded empty map, replacing the session's whole extra.
     */
    public final void updateSessionExtra(final int chatType, final String chatWith, final Map<String, String> extra) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        Map<String, String> tmp = extra;
        if (tmp == null) {
            tmp = new HashMap<String, String>();
        }
        IMDatabaseCross.GetInstance().UpdateSessionExtra(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, ExtraCodec.encode(tmp));
    }

    public final void updateSessionIgnoreAlert(final int chatType, final String chatWith, final boolean ignoreAlert) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateSessionIgnoreAlert(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, ignoreAlert);
    }

    public final void updateSessionSticky(final int chatType, final String chatWith, final boolean isTop) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateSessionSticky(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, isTop);
    }

    /**
     * Sets an absolute count; setSessionRead and setSessionUnread use the same layer call with 0
     * and 1.
     */
    public final void updateSessionUnreadCount(final int chatType, final String chatWith, final int unreadCount) {
        if (!isParamLegal(chatType, chatWith)) {
            return;
        }
        IMDatabaseCross.GetInstance().UpdateSessionUnreadCount(PhotonIMDatabase.codeToChatType.get(chatType), chatWith, unreadCount);
    }

    /**
     * Receives session changes forwarded by the bridge callback: event is 0, 1 or 2 as in CREATE,
     * UPDATE and DELETE, and chatType is the int code from chatTypeToCode.
     */
    public interface SessionDataChangeObserver {
        void onSessionChange(final int event, final int chatType, final String chatWith);
    }

    /**
     * Filter set for message queries, converted by toQueryParameterCross. Null strings and lists
     * are allowed and become empty values, and type and status codes use the numbers in the static
     * tables.
     */
    public static class Parameters {

        public String from;
        public String to;
        public List<Integer> messageTypeList;
        public List<Integer> messageStatusList;
        public String extraKey;
        public String extraValue;
        public long beginTimeStamp;
        public long endTimeStamp;
        public String anchorMsgId;
        public boolean beforeAnchor;
        public int size;

    }

    public interface SessionUnreadCountClearObserver {
        void onUnreadCountClear(final boolean result);
    }

    /**
     * Result of a history sync: the messages in saved order, the id of the first one as the next
     * anchor, and the server's ec and em or a local -1 code. It is a non-static inner class, so it
     * is constructed inside instance methods.
     */
    public class SyncHistoryResult {

        public List<PhotonIMMessage> syncMsgList;
        public String newAnchor;
        public int ec;
        public String em;

        public SyncHistoryResult(final List<PhotonIMMessage> syncMsgList, final String newAnchor, final int ec, final String em) {
            this.syncMsgList = syncMsgList;
            this.newAnchor = newAnchor;
            this.ec = ec;
            this.em = em;
        }

    }

    /**
     * Result of loadHistoryMessage: the page of messages, the anchor id for the next page, and
     * whether a remainHistory boundary was reached. It is a non-static inner class like
     * SyncHistoryResult.
     */
    public class LoadHistoryResult {

        public List<PhotonIMMessage> loadMsgList;
        public String newAnchor;
        public boolean remainHistory;

        public LoadHistoryResult(final List<PhotonIMMessage> loadMsgList, final String newAnchor, final boolean remainHistory) {
            this.loadMsgList = loadMsgList;
            this.newAnchor = newAnchor;
            this.remainHistory = remainHistory;
        }

    }

    /**
     * Callback for the asynchronous sync. Failure paths pass -1, a text message and a null anchor,
     * with the list null or empty.
     */
    public interface SyncHistoryListener {
        void onSyncHistory(final int ec, final String em, final String newAnchor, final List<PhotonIMMessage> syncMsgList);
    }
}
