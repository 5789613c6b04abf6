/*
 * Defines a Binder interface to a store of DownloadInfo records and b values, together with both
 * ends of its wire protocol. Callers get an implementation from SqlDownloadCacheStub.asInterface.
 * In the same process that is the stub subclass itself. Elsewhere it is a SqlDownloadCacheProxy,
 * which writes each call into a Parcel after the interface token, sends it under a fixed numeric
 * code and reads the reply. On the serving side, SqlDownloadCacheStub.onTransact checks the token,
 * reads the arguments in the order the proxy wrote them, calls the abstract method a subclass
 * supplies, and writes an exception header followed by any result. The codes and the argument
 * order are shared between the two halves, so they must change together.
 */
package app.download.cache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * SQL下载缓存接口
 */
public interface SqlDownloadCache extends IInterface {
    /**
     * Sent under code 15, with id and index as two ints in that order. The result is null when the
     * serving side writes a 0 marker instead of an object.
     */
    DownloadInfo getInfoByIdAndIndex(int id, int index) throws RemoteException;

    /**
     * Sent under code 22 as an int id followed by a long time. findInfoByIdAndTime has the same
     * parameter shape but travels under code 26, so only the code decides which server method
     * runs.
     */
    DownloadInfo getInfoByIdAndTime(int id, long time) throws RemoteException;

    /**
     * Sent under code 21 as int, long, String, String in declaration order. The stub reads them
     * back in that same order, so reordering these parameters needs matching edits in the proxy
     * writer and the stub reader.
     */
    DownloadInfo getInfoByUniqueKey(int id, long size, String keyPart1, String keyPart2) throws RemoteException;

    /**
     * Sent under code 4. The list returns through Parcel's typed-list encoding, which keeps the
     * element order of the server's list.
     */
    List<DownloadInfo> getInfosByTag(String tag) throws RemoteException;

    /**
     * Sent under code 1 with nothing but the interface token. No value comes back, but an
     * exception recorded in the reply is still raised in the caller by readException.
     */
    void clearCache() throws RemoteException;

    /**
     * Sent under code 14 as four ints, in the order id, chunkIndex, subIndex, progress.
     */
    void updateProgress(int id, int chunkIndex, int subIndex, int progress) throws RemoteException;

    /**
     * Sent under code 13 as three ints followed by a long for size. It differs from updateProgress
     * only in the type of its last value and in its code.
     */
    void updateChunkSize(int id, int chunkIndex, int subIndex, long size) throws RemoteException;

    /**
     * Sent under code 12 as int, int, long. There is no subIndex here, so the stub reads only two
     * ints before the long.
     */
    void updateChunkOffset(int id, int chunkIndex, long offset) throws RemoteException;

    /**
     * Sent under code 33 as an int followed by a typed list of b values, which the server rebuilds
     * with b.CREATOR. updateChunks has the same wire shape under code 34.
     */
    void replaceChunks(int id, List<com.ss.android.socialbase.downloader.model.b> list) throws RemoteException;

    /**
     * Sent under code 10. A null chunk is allowed: it is written as a 0 marker and reaches the
     * server method as null.
     */
    void insertChunk(com.ss.android.socialbase.downloader.model.b chunk) throws RemoteException;

    /**
     * Sent under code 35. The callback crosses as its binder object rather than by value, so the
     * server receives something it can call back through.
     */
    void registerCallback(DownloadCacheCallback callback) throws RemoteException;

    /**
     * Sent under code 2. The boolean result is carried as an int, where any nonzero value reads as
     * true.
     */
    boolean hasInfo(int id) throws RemoteException;

    /**
     * Sent under code 16. info may be null, written as a 0 marker. The boolean result returns as
     * an int.
     */
    boolean insertInfo(DownloadInfo info) throws RemoteException;

    /**
     * Sent under code 3. A leading int in the reply says whether a parcelled DownloadInfo follows,
     * and 0 gives null.
     */
    DownloadInfo getInfoById(int id) throws RemoteException;

    /**
     * Sent under code 23 as an int id followed by a long size.
     */
    DownloadInfo getInfoByIdAndSize(int id, long size) throws RemoteException;

    /**
     * Sent under code 5. The url crosses as a Parcel string, and Parcel strings can also carry
     * null.
     */
    List<DownloadInfo> getInfosByUrl(String url) throws RemoteException;

    /**
     * Sent under code 19 with no arguments and no result. It has the same shape as clearCache but
     * its own code.
     */
    void trimCache() throws RemoteException;

    /**
     * Sent under code 34 with the same int-plus-typed-list layout as replaceChunks.
     */
    void updateChunks(int id, List<com.ss.android.socialbase.downloader.model.b> list) throws RemoteException;

    /**
     * Sent under code 32. A null info is written as a 0 marker, and nothing is read back beyond
     * the exception header.
     */
    void updateInfo(DownloadInfo info) throws RemoteException;

    /**
     * Sent under code 11. Null is handled with the same 0/1 marker as insertChunk.
     */
    void updateChunk(com.ss.android.socialbase.downloader.model.b chunk) throws RemoteException;

    /**
     * Sent under code 25 as an int id followed by a long offset. The result is nullable, as for
     * the other single-record lookups.
     */
    DownloadInfo getInfoByIdAndOffset(int id, long offset) throws RemoteException;

    /**
     * Sent under code 8. The caller decodes the returned list with b.CREATOR.
     */
    List<com.ss.android.socialbase.downloader.model.b> getChunks(int id) throws RemoteException;

    /**
     * Sent under code 6 with the filter string as the only argument.
     */
    List<DownloadInfo> getInfosByFilter(String filter) throws RemoteException;

    /**
     * Sent under code 30 with no arguments. The result is decoded from an int.
     */
    boolean isEmpty() throws RemoteException;

    /**
     * Sent under code 26. The argument layout matches getInfoByIdAndTime, so the code is the only
     * thing that separates them.
     */
    DownloadInfo findInfoByIdAndTime(int id, long time) throws RemoteException;

    /**
     * Sent under code 7 with the category string as the only argument.
     */
    List<DownloadInfo> getInfosByCategory(String category) throws RemoteException;

    /**
     * Sent under code 9 with the id as the only argument. No result is read.
     */
    void removeInfo(int id) throws RemoteException;

    /**
     * Sent under code 31 with no arguments. It returns an int-encoded boolean.
     */
    boolean isCacheReady() throws RemoteException;

    /**
     * Sent under code 27 as an int id followed by a long seq.
     */
    DownloadInfo getInfoBySeq(int id, long seq) throws RemoteException;

    /**
     * Sent under code 17. It returns an int-encoded boolean.
     */
    boolean isDeleted(int id) throws RemoteException;

    /**
     * Sent under code 18 with the same layout as isDeleted.
     */
    boolean isCompleted(int id) throws RemoteException;

    /**
     * Sent under code 20. The result is a nullable DownloadInfo behind a 0/1 marker.
     */
    DownloadInfo getLatestInfo(int id) throws RemoteException;

    /**
     * Sent under code 24 with only the id. The result is nullable.
     */
    DownloadInfo getFirstInfo(int id) throws RemoteException;

    /**
     * Sent under code 28 with only the id. The result is nullable.
     */
    DownloadInfo getLastInfo(int id) throws RemoteException;

    /**
     * Sent under code 29 with only the id. The result is nullable.
     */
    DownloadInfo getPreviousInfo(int id) throws RemoteException;

    /**
     * Server-side base class. A subclass supplies every abstract method, and the Binder runtime
     * delivers incoming remote calls to onTransact, which maps each code to one of those methods.
     * Remote calls arrive on Binder's own threads, so an implementation may be entered from more
     * than one thread.
     */
    abstract class SqlDownloadCacheStub extends Binder implements SqlDownloadCache {
        /**
         * Serves as the interface token. The proxy writes it first in every request, and each stub
         * case checks it with enforceInterface, so both ends need the identical string. It is also
         * the key used by attachInterface and queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl";

        /**
         * Registers this object under DESCRIPTOR. That lets asInterface find it through
         * queryLocalInterface and call it directly for callers in the same process, with no
         * parceling.
         */
        public SqlDownloadCacheStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into the interface. It returns null for a null binder, the registered
         * local object when the binder lives in this process, and otherwise a new proxy. A new
         * proxy is built on every call, so callers that want one shared instance must keep it
         * themselves.
         */
        public static SqlDownloadCache asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test matters when some other local interface is registered under this
            // descriptor. In that case the call goes through a proxy instead of failing on a bad
            // cast.
            if (localInterface == null || !(localInterface instanceof SqlDownloadCache)) {
                return new SqlDownloadCacheProxy(iBinder);
            }
            return (SqlDownloadCache) localInterface;
        }

        /**
         * Returns the static fallback stored on the proxy class. Proxy methods consult it only
         * after remote.transact returns false.
         */
        public static SqlDownloadCache getDefaultImpl() {
            return SqlDownloadCacheProxy.defaultImpl;
        }

        /**
         * Decodes one request and writes its reply. Java evaluates call arguments left to right,
         * so nested reads such as data.readInt(), data.readInt(), data.readLong() consume the
         * Parcel in exactly the order the proxy wrote it. Every handled code returns true. Unknown
         * codes fall through to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // One special code skips the switch and the token check, answering with the descriptor
            // string alone. Every other code goes through the switch below.
            if (code != 1598968902) {
                // Both start as null, so a 0 marker in the request passes null to insertChunk,
                // updateChunk, insertInfo or updateInfo without decoding anything.
                com.ss.android.socialbase.downloader.model.b chunk = null;
                DownloadInfo info = null;
                switch (code) {
                    case 1:
                        // enforceInterface rejects a request whose leading token is not DESCRIPTOR
                        // before any argument is read. Every case begins this way.
                        data.enforceInterface(DESCRIPTOR);
                        clearCache();
                        // Writes the no-exception header that the proxy's readException consumes.
                        // It comes before any result, so the proxy reads results only after this
                        // header. If the implementation throws, this line is never reached.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        // The single int read here is the id the proxy wrote. The boolean goes
                        // back as 1 or 0.
                        boolean hasInfo = hasInfo(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(hasInfo ? 1 : 0);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoById = getInfoById(data.readInt());
                        reply.writeNoException();
                        // Nullable results take a marker int first. For example, getInfoById(7)
                        // returning null gives a reply of the header then 0, and the proxy returns
                        // null without touching DownloadInfo.CREATOR.
                        if (infoById != null) {
                            reply.writeInt(1);
                            // Return values are written with flags 1, while the proxy writes its
                            // arguments with flags 0.
                            infoById.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> infosByTag = getInfosByTag(data.readString());
                        reply.writeNoException();
                        // writeTypedList encodes the list together with its length, and the proxy
                        // rebuilds it with createTypedArrayList(DownloadInfo.CREATOR).
                        reply.writeTypedList(infosByTag);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> infosByUrl = getInfosByUrl(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(infosByUrl);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> infosByFilter = getInfosByFilter(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(infosByFilter);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> infosByCategory = getInfosByCategory(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(infosByCategory);
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        // Lists of b values use the same typed-list encoding as DownloadInfo
                        // lists. The proxy decodes them with b.CREATOR.
                        List<com.ss.android.socialbase.downloader.model.b> chunks = getChunks(data.readInt());
                        reply.writeNoException();
                        reply.writeTypedList(chunks);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        removeInfo(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        // A nonzero marker means a parcelled b follows. Otherwise chunk stays null
                        // and nothing more is read.
                        if (data.readInt() != 0) {
                            chunk = com.ss.android.socialbase.downloader.model.b.CREATOR.createFromParcel(data);
                        }
                        insertChunk(chunk);
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            chunk = com.ss.android.socialbase.downloader.model.b.CREATOR.createFromParcel(data);
                        }
                        updateChunk(chunk);
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads id, chunkIndex, offset in that order. For example, the proxy call
                        // updateChunkOffset(3, 0, 4096L) writes the ints 3 and 0 and then the long
                        // 4096, and the three reads here return those values in that order.
                        updateChunkOffset(data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        // Three int reads then a long, matching the writes in the proxy's
                        // updateChunkSize. Swapping the long into another position would misread
                        // every value after it.
                        updateChunkSize(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        // Four int reads, in the order id, chunkIndex, subIndex, progress.
                        updateProgress(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        // Two int reads give id then index.
                        DownloadInfo infoByIdAndIndex = getInfoByIdAndIndex(data.readInt(), data.readInt());
                        reply.writeNoException();
                        if (infoByIdAndIndex != null) {
                            reply.writeInt(1);
                            infoByIdAndIndex.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        // The marker decides whether DownloadInfo.CREATOR decodes an object or
                        // insertInfo receives null.
                        if (data.readInt() != 0) {
                            info = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        // The boolean result goes back as an int after the header.
                        boolean insertInfo = insertInfo(info);
                        reply.writeNoException();
                        reply.writeInt(insertInfo ? 1 : 0);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isDeleted = isDeleted(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(isDeleted ? 1 : 0);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isCompleted = isCompleted(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(isCompleted ? 1 : 0);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        trimCache();
                        reply.writeNoException();
                        return true;
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo latestInfo = getLatestInfo(data.readInt());
                        reply.writeNoException();
                        if (latestInfo != null) {
                            reply.writeInt(1);
                            latestInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 21:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads int, long, String, String. The two strings reach keyPart1 and
                        // keyPart2 in the order the proxy wrote them.
                        DownloadInfo infoByUniqueKey = getInfoByUniqueKey(data.readInt(), data.readLong(), data.readString(), data.readString());
                        reply.writeNoException();
                        if (infoByUniqueKey != null) {
                            reply.writeInt(1);
                            infoByUniqueKey.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        // Code 22 dispatches to getInfoByIdAndTime, while code 26 below uses the
                        // same int-then-long layout for findInfoByIdAndTime.
                        DownloadInfo infoByIdAndTime = getInfoByIdAndTime(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoByIdAndTime != null) {
                            reply.writeInt(1);
                            infoByIdAndTime.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByIdAndSize = getInfoByIdAndSize(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoByIdAndSize != null) {
                            reply.writeInt(1);
                            infoByIdAndSize.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 24:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo firstInfo = getFirstInfo(data.readInt());
                        reply.writeNoException();
                        if (firstInfo != null) {
                            reply.writeInt(1);
                            firstInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 25:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByIdAndOffset = getInfoByIdAndOffset(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoByIdAndOffset != null) {
                            reply.writeInt(1);
                            infoByIdAndOffset.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 26:
                        data.enforceInterface(DESCRIPTOR);
                        // Same decoding as code 22, but dispatched to findInfoByIdAndTime.
                        DownloadInfo foundInfo = findInfoByIdAndTime(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (foundInfo != null) {
                            reply.writeInt(1);
                            foundInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 27:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoBySeq = getInfoBySeq(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoBySeq != null) {
                            reply.writeInt(1);
                            infoBySeq.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 28:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo lastInfo = getLastInfo(data.readInt());
                        reply.writeNoException();
                        if (lastInfo != null) {
                            reply.writeInt(1);
                            lastInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 29:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo previousInfo = getPreviousInfo(data.readInt());
                        reply.writeNoException();
                        if (previousInfo != null) {
                            reply.writeInt(1);
                            previousInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 30:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isEmpty = isEmpty();
                        reply.writeNoException();
                        reply.writeInt(isEmpty ? 1 : 0);
                        return true;
                    case 31:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isCacheReady = isCacheReady();
                        reply.writeNoException();
                        reply.writeInt(isCacheReady ? 1 : 0);
                        return true;
                    case 32:
                        data.enforceInterface(DESCRIPTOR);
                        // Same 0/1 marker as insertInfo, but no result is written back.
                        if (data.readInt() != 0) {
                            info = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        updateInfo(info);
                        reply.writeNoException();
                        return true;
                    case 33:
                        data.enforceInterface(DESCRIPTOR);
                        // createTypedArrayList builds a new list from the request, which
                        // replaceChunks receives after the id.
                        replaceChunks(data.readInt(), data.createTypedArrayList(com.ss.android.socialbase.downloader.model.b.CREATOR));
                        reply.writeNoException();
                        return true;
                    case 34:
                        data.enforceInterface(DESCRIPTOR);
                        // Same layout as code 33, dispatched to updateChunks.
                        updateChunks(data.readInt(), data.createTypedArrayList(com.ss.android.socialbase.downloader.model.b.CREATOR));
                        reply.writeNoException();
                        return true;
                    case 35:
                        data.enforceInterface(DESCRIPTOR);
                        // readStrongBinder yields the caller's binder. asInterface then gives
                        // either a local callback object or a proxy to it.
                        registerCallback(DownloadCacheCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 35 and the special code reach Binder's own
                        // onTransact.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Only the descriptor is written here, with no exception header before it.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Each interface method is redeclared abstract, so a concrete subclass has to supply it.
         * onTransact reaches this one through code 15.
         */
        @Override
        public abstract DownloadInfo getInfoByIdAndIndex(int id, int index) throws RemoteException;

        /**
         * Reached through code 22.
         */
        @Override
        public abstract DownloadInfo getInfoByIdAndTime(int id, long time) throws RemoteException;

        /**
         * Reached through code 21. Its four arguments arrive in declaration order.
         */
        @Override
        public abstract DownloadInfo getInfoByUniqueKey(int id, long size, String keyPart1, String keyPart2) throws RemoteException;

        /**
         * Reached through code 4.
         */
        @Override
        public abstract List<DownloadInfo> getInfosByTag(String tag) throws RemoteException;

        /**
         * Reached through code 1.
         */
        @Override
        public abstract void clearCache() throws RemoteException;

        @Override
        public abstract void updateProgress(int id, int chunkIndex, int subIndex, int progress) throws RemoteException;

        @Override
        public abstract void updateChunkSize(int id, int chunkIndex, int subIndex, long size) throws RemoteException;

        @Override
        public abstract void updateChunkOffset(int id, int chunkIndex, long offset) throws RemoteException;

        /**
         * Reached through code 33. The list it receives was rebuilt from the request.
         */
        @Override
        public abstract void replaceChunks(int id, List<com.ss.android.socialbase.downloader.model.b> list) throws RemoteException;

        @Override
        public abstract void insertChunk(com.ss.android.socialbase.downloader.model.b chunk) throws RemoteException;

        /**
         * Reached through code 35. The callback is already wrapped by
         * DownloadCacheCallback.Stub.asInterface.
         */
        @Override
        public abstract void registerCallback(DownloadCacheCallback callback) throws RemoteException;

        @Override
        public abstract boolean hasInfo(int id) throws RemoteException;

        @Override
        public abstract boolean insertInfo(DownloadInfo info) throws RemoteException;

        /**
         * The stub is its own binder. Handing it to another process, for example as an argument,
         * sends this object, and calls come back into onTransact.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public abstract DownloadInfo getInfoById(int id) throws RemoteException;

        @Override
        public abstract DownloadInfo getInfoByIdAndSize(int id, long size) throws RemoteException;

        @Override
        public abstract List<DownloadInfo> getInfosByUrl(String url) throws RemoteException;

        @Override
        public abstract void trimCache() throws RemoteException;

        @Override
        public abstract void updateChunks(int id, List<com.ss.android.socialbase.downloader.model.b> list) throws RemoteException;

        @Override
        public abstract void updateInfo(DownloadInfo info) throws RemoteException;

        @Override
        public abstract void updateChunk(com.ss.android.socialbase.downloader.model.b chunk) throws RemoteException;

        @Override
        public abstract DownloadInfo getInfoByIdAndOffset(int id, long offset) throws RemoteException;

        @Override
        public abstract List<com.ss.android.socialbase.downloader.model.b> getChunks(int id) throws RemoteException;

        @Override
        public abstract List<DownloadInfo> getInfosByFilter(String filter) throws RemoteException;

        @Override
        public abstract boolean isEmpty() throws RemoteException;

        @Override
        public abstract DownloadInfo findInfoByIdAndTime(int id, long time) throws RemoteException;

        @Override
        public abstract List<DownloadInfo> getInfosByCategory(String category) throws RemoteException;

        @Override
        public abstract void removeInfo(int id) throws RemoteException;

        @Override
        public abstract boolean isCacheReady() throws RemoteException;

        @Override
        public abstract DownloadInfo getInfoBySeq(int id, long seq) throws RemoteException;

        @Override
        public abstract boolean isDeleted(int id) throws RemoteException;

        @Override
        public abstract boolean isCompleted(int id) throws RemoteException;

        @Override
        public abstract DownloadInfo getLatestInfo(int id) throws RemoteException;

        @Override
        public abstract DownloadInfo getFirstInfo(int id) throws RemoteException;

        @Override
        public abstract DownloadInfo getLastInfo(int id) throws RemoteException;

        @Override
        public abstract DownloadInfo getPreviousInfo(int id) throws RemoteException;

        /**
         * Client half that wraps a binder from another process. Each method obtains two pooled
         * Parcels, writes the token and the arguments, and calls remote.transact with flags 0,
         * which waits for the reply. It then reads the header and any result, and recycles both
         * Parcels in a finally block.
         */
        public static class SqlDownloadCacheProxy implements SqlDownloadCache {
            /**
             * Static, so one value is shared by every proxy. It is public and nothing in this
             * class assigns it, so it stays null until other code sets it.
             */
            public static SqlDownloadCache defaultImpl;
            /**
             * The target of every transact call. All state a proxy has lives in this field.
             */
            public IBinder remote;

            /**
             * Stores the binder without checking it. asInterface only reaches this constructor
             * with a non-null binder.
             */
            public SqlDownloadCacheProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Returns the wrapped binder, not this. Passing a proxy onward therefore sends the
             * original remote object.
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void clearCache() throws RemoteException {
                // data holds the request and reply receives the answer. Both come from Parcel's
                // pool and must be recycled.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // transact returns true when the remote side handled the code. It also takes
                    // this branch when no fallback exists. The fallback is used only when transact
                    // returns false and getDefaultImpl is non-null.
                    if (this.remote.transact(1, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        // The fallback receives the same call. Its own exceptions propagate
                        // directly, without passing through a Parcel.
                        SqlDownloadCacheStub.getDefaultImpl().clearCache();
                    }
                } finally {
                    // Recycling runs in finally, so both Parcels go back to the pool even when
                    // readException or transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the id and sends code 2. The answer is true only when the reply's int is
             * nonzero.
             */
            @Override
            public boolean hasInfo(int id) throws RemoteException {
                // Stays false unless the reply carries a nonzero int.
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(2, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        // readException must come first because it consumes the header before this
                        // int. Reading in the other order would treat the header as the result.
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    // Reached only when transact returned false and a fallback exists. That path
                    // never touches the reply Parcel.
                    return SqlDownloadCacheStub.getDefaultImpl().hasInfo(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 3 and returns the decoded record, or null.
             */
            @Override
            public DownloadInfo getInfoById(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(3, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        // A 0 marker gives null. Otherwise DownloadInfo.CREATOR reads the record
                        // that the stub wrote with writeToParcel.
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfoById(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the filter under code 6.
             */
            @Override
            public List<DownloadInfo> getInfosByFilter(String filter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeString(filter);
                    if (this.remote.transact(6, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        // Rebuilds a fresh ArrayList from the reply before the Parcel is recycled,
                        // so the caller's list does not depend on the reply Parcel.
                        return reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfosByFilter(filter);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the category under code 7. Decoding matches getInfosByFilter.
             */
            @Override
            public List<DownloadInfo> getInfosByCategory(String category) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeString(category);
                    if (this.remote.transact(7, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfosByCategory(category);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 17 and decodes an int-encoded boolean, as hasInfo does.
             */
            @Override
            public boolean isDeleted(int id) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(17, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().isDeleted(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 18, with the same request and reply shape as isDeleted.
             */
            @Override
            public boolean isCompleted(int id) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(18, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().isCompleted(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the token under code 19. Nothing is read after the header.
             */
            @Override
            public void trimCache() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    if (this.remote.transact(19, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().trimCache();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 20 and decodes a nullable record behind a marker int.
             */
            @Override
            public DownloadInfo getLatestInfo(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(20, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getLatestInfo(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 24.
             */
            @Override
            public DownloadInfo getFirstInfo(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(24, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getFirstInfo(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 28.
             */
            @Override
            public DownloadInfo getLastInfo(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(28, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getLastInfo(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 29.
             */
            @Override
            public DownloadInfo getPreviousInfo(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(29, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getPreviousInfo(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 8 and decodes the reply list with b.CREATOR.
             */
            @Override
            public List<com.ss.android.socialbase.downloader.model.b> getChunks(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(8, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        // The element type must match what the stub wrote with writeTypedList.
                        // Decoding with a different CREATOR would misread the reply.
                        return reply.createTypedArrayList(com.ss.android.socialbase.downloader.model.b.CREATOR);
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getChunks(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the id under code 9. The reply holds only the exception header.
             */
            @Override
            public void removeInfo(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    if (this.remote.transact(9, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().removeInfo(id);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the int id and then the long seq, matching the two reads in stub case 27.
             */
            @Override
            public DownloadInfo getInfoBySeq(int id, long seq) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeLong(seq);
                    if (this.remote.transact(27, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfoBySeq(id, seq);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the url string under code 5 and returns a rebuilt DownloadInfo list.
             */
            @Override
            public List<DownloadInfo> getInfosByUrl(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeString(url);
                    if (this.remote.transact(5, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfosByUrl(url);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the tag string under code 4, with the same decoding as getInfosByUrl.
             */
            @Override
            public List<DownloadInfo> getInfosByTag(String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeString(tag);
                    if (this.remote.transact(4, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfosByTag(tag);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes int then long under code 26. The request bytes match getInfoByIdAndTime, so
             * only the code picks the server method.
             */
            @Override
            public DownloadInfo findInfoByIdAndTime(int id, long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeLong(time);
                    if (this.remote.transact(26, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().findInfoByIdAndTime(id, time);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes id then offset under code 25.
             */
            @Override
            public DownloadInfo getInfoByIdAndOffset(int id, long offset) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeLong(offset);
                    if (this.remote.transact(25, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfoByIdAndOffset(id, offset);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the chunk under code 11, preceded by a marker int.
             */
            @Override
            public void updateChunk(com.ss.android.socialbase.downloader.model.b chunk) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // A 1 marker followed by the parcelled value, or a lone 0 for null. The stub's
                    // readInt decides from this whether to call b.CREATOR.
                    if (chunk != null) {
                        data.writeInt(1);
                        // Arguments are written with flags 0, unlike the return values the stub
                        // writes with flags 1.
                        chunk.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(11, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().updateChunk(chunk);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the chunk under code 10, using the same marker scheme as updateChunk.
             */
            @Override
            public void insertChunk(com.ss.android.socialbase.downloader.model.b chunk) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    if (chunk != null) {
                        data.writeInt(1);
                        chunk.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(10, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().insertChunk(chunk);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the token under code 31. Any nonzero reply int means true.
             */
            @Override
            public boolean isCacheReady() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    if (this.remote.transact(31, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().isCacheReady();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the token under code 30, with the same decoding as isCacheReady.
             */
            @Override
            public boolean isEmpty() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    if (this.remote.transact(30, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().isEmpty();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes int, int, long under code 12. For example, (3, 0, 4096L) arrives at the
             * stub's three reads in that order.
             */
            @Override
            public void updateChunkOffset(int id, int chunkIndex, long offset) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(chunkIndex);
                    data.writeLong(offset);
                    if (this.remote.transact(12, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().updateChunkOffset(id, chunkIndex, offset);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes id then size under code 23 and decodes a nullable record.
             */
            @Override
            public DownloadInfo getInfoByIdAndSize(int id, long size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeLong(size);
                    if (this.remote.transact(23, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfoByIdAndSize(id, size);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes three ints and then a long under code 13. The long must stay last because the
             * stub reads it last.
             */
            @Override
            public void updateChunkSize(int id, int chunkIndex, int subIndex, long size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(chunkIndex);
                    data.writeInt(subIndex);
                    data.writeLong(size);
                    if (this.remote.transact(13, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().updateChunkSize(id, chunkIndex, subIndex, size);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the record under code 32, with a 0 marker when info is null.
             */
            @Override
            public void updateInfo(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(32, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        // This early return keeps the successful remote path away from the
                        // fallback call below. The other void methods use an else branch for the
                        // same purpose.
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().updateInfo(info);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes four ints under code 14. Their order here must match the stub's four reads.
             */
            @Override
            public void updateProgress(int id, int chunkIndex, int subIndex, int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(chunkIndex);
                    data.writeInt(subIndex);
                    data.writeInt(progress);
                    if (this.remote.transact(14, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().updateProgress(id, chunkIndex, subIndex, progress);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the id and then the list under code 34. writeTypedList records the list's
             * length ahead of its entries.
             */
            @Override
            public void updateChunks(int id, List<com.ss.android.socialbase.downloader.model.b> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeTypedList(list);
                    if (this.remote.transact(34, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().updateChunks(id, list);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes id then index as ints under code 15.
             */
            @Override
            public DownloadInfo getInfoByIdAndIndex(int id, int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(index);
                    if (this.remote.transact(15, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfoByIdAndIndex(id, index);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a nullable record under code 16 and decodes the int-encoded boolean reply.
             */
            @Override
            public boolean insertInfo(DownloadInfo info) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(16, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        // true only if the server wrote a nonzero int after the header.
                        return result;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().insertInfo(info);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes int, long, String, String under code 21. The stub reads them back in the same
             * order.
             */
            @Override
            public DownloadInfo getInfoByUniqueKey(int id, long size, String keyPart1, String keyPart2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeLong(size);
                    data.writeString(keyPart1);
                    data.writeString(keyPart2);
                    if (this.remote.transact(21, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfoByUniqueKey(id, size, keyPart1, keyPart2);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes id then time under code 22. findInfoByIdAndTime sends the same bytes under
             * code 26.
             */
            @Override
            public DownloadInfo getInfoByIdAndTime(int id, long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeLong(time);
                    if (this.remote.transact(22, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return SqlDownloadCacheStub.getDefaultImpl().getInfoByIdAndTime(id, time);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the id and then the list under code 33. The request layout is identical to
             * updateChunks.
             */
            @Override
            public void replaceChunks(int id, List<com.ss.android.socialbase.downloader.model.b> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeTypedList(list);
                    if (this.remote.transact(33, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().replaceChunks(id, list);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the callback under code 35 as a strong binder reference.
             */
            @Override
            public void registerCallback(DownloadCacheCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // A null callback is written as a null binder. Otherwise its asBinder result
                    // crosses, so the server can call back into this process.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.remote.transact(35, data, reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SqlDownloadCacheStub.getDefaultImpl().registerCallback(callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
