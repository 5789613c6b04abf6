/*
 * Implements Android's SharedPreferences on top of a MoLevelDB key-value store, with one database
 * file per preference name under the app's files directory. getSharedPreferences caches one
 * instance per name in a static map, and releaseSharedPreferences closes that instance and evicts
 * it. Each getter encodes the key with the platform default charset, fetches the raw bytes and
 * decodes them by length, as text or as JSON, falling back to the caller's default. LevelDbEditor
 * buffers puts and removals in memory, and commit writes them in one WriteBatch and then notifies
 * the registered listeners. Database access, listener changes and editor buffers all run under the
 * instance's lock.
 */
package app.storage.leveldb;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import talvetra.arch.persistence.leveldb.MoLevelDB;
import talvetra.arch.persistence.leveldb.WriteBatch;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class LevelDbPreferences implements SharedPreferences {
    /**
     * Instances keyed by preference name, guarded by the class monitor in getSharedPreferences and
     * releaseSharedPreferences.
     */
    public static final Map<String, LevelDbPreferences> instances = new HashMap<>();
    /**
     * Null after closeDatabase until openDatabase creates a new handle for the same file.
     */
    public MoLevelDB db;
    public final File file;
    public final ArrayList<OnSharedPreferenceChangeListener> listeners = new ArrayList<>();
    /**
     * Guards db, opened and listeners; LevelDbEditor locks on this same object, so its buffers and
     * commits are serialized with reads.
     */
    public final Object lock = new Object();
    /**
     * Records whether open ran on the current handle, so openDatabase opens each handle once.
     */
    public volatile boolean opened = false;

    public boolean hasListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        boolean contains;
        synchronized (this.lock) {
            contains = this.listeners.contains(onSharedPreferenceChangeListener);
        }
        return contains;
    }

    /**
     * Creates the handle if closeDatabase dropped it, then opens it if needed; later calls do
     * nothing beyond taking the lock, which is why every getter can call it first.
     */
    public final void openDatabase() {
        synchronized (this.lock) {
            if (this.db == null) {
                this.db = new MoLevelDB(this.file);
            }
            if (!this.opened) {
                this.db.open(1048576L);
                this.opened = true;
            }
        }
    }

    /**
     * Drops all listeners as well, so a later lazy reopen starts with none registered. Requires db
     * to be non-null, since close is called on it directly.
     */
    public final void closeDatabase() {
        synchronized (this.lock) {
            this.db.close();
            this.listeners.clear();
            this.opened = false;
            this.db = null;
        }
    }

    /**
     * Rejects null or empty keys; every getter calls it, but the editor methods do not.
     */
    public final void checkKey(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("key must not be empty");
        }
    }

    /**
     * Returns the cached instance for a name or builds one; for example the name settings maps to
     * files/leveldb/settings.mldb. The constructor opens the database, so the first call per name
     * does disk work while holding the class lock.
     */
    public static synchronized LevelDbPreferences getSharedPreferences(Context context, String str) {
        LevelDbPreferences levelDbPreferences;
        synchronized (LevelDbPreferences.class) {
            Map<String, LevelDbPreferences> map = instances;
            levelDbPreferences = map.get(str);
            if (levelDbPreferences == null) {
                File file = new File(context.getFilesDir(), "leveldb");
                if (!file.exists()) {
                    file.mkdirs();
                }
                levelDbPreferences = new LevelDbPreferences(new File(file, str + ".mldb"));
                map.put(str, levelDbPreferences);
            }
        }
        return levelDbPreferences;
    }

    /**
     * Unknown names are ignored. Code still holding the old reference reopens it lazily on its
     * next read, but new lookups get a fresh instance.
     */
    public static synchronized void releaseSharedPreferences(String str) {
        synchronized (LevelDbPreferences.class) {
            Map<String, LevelDbPreferences> map = instances;
            LevelDbPreferences levelDbPreferences = map.get(str);
            if (levelDbPreferences != null) {
                levelDbPreferences.closeDatabase();
                map.remove(str);
            }
        }
    }

    @Override
    public boolean contains(String str) {
        boolean z;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            // Any stored value counts, whatever its type or length.
            z = this.db.get(str.getBytes()) != null;
        }
        return z;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return new LevelDbEditor();
    }

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("RemoteLevelDBSharedPreferencesImpl not support getAll");
    }

    @Override
    public boolean getBoolean(String str, boolean z) {
        boolean z2;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            byte[] bArr = this.db.get(str.getBytes());
            // Only a one-byte value is decoded; a missing key or a value of another length, such
            // as a four-byte int under the same key, yields the default.
            z2 = bArr != null && bArr.length == 1 ? ByteConverter.bytes2Boolean(bArr) : z;
        }
        return z2;
    }

    @Override
    public float getFloat(String str, float f) {
        float f2;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            byte[] bArr = this.db.get(str.getBytes());
            // The check is on length alone, so any four-byte value, including one written by
            // putInt, is decoded as a float.
            if (bArr != null && bArr.length == 4) {
                f2 = ByteConverter.bytesToFloat(bArr);
            } else {
                f2 = f;
            }
        }
        return f2;
    }

    @Override
    public int getInt(String str, int i) {
        int i2;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            byte[] bArr = this.db.get(str.getBytes());
            // Same four-byte rule as getFloat, so a value written by putFloat is decoded here as
            // an int.
            if (bArr != null && bArr.length == 4) {
                i2 = ByteConverter.bytes2Int(bArr);
            } else {
                i2 = i;
            }
        }
        return i2;
    }

    @Override
    public long getLong(String str, long j) {
        long j2;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            byte[] bArr = this.db.get(str.getBytes());
            // Needs exactly eight bytes; anything else yields the default.
            if (bArr != null && bArr.length == 8) {
                j2 = ByteConverter.bytes2Long(bArr);
            } else {
                j2 = j;
            }
        }
        return j2;
    }

    /**
     * Returns the stored bytes without decoding, or null when the key is missing.
     */
    public byte[] getRaw(String str) {
        byte[] bytes;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            bytes = this.db.get(str.getBytes());
        }
        return bytes;
    }

    @Override
    public String getString(String str, String str2) {
        String str3;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            byte[] bArr = this.db.get(str.getBytes());
            // Decodes with the platform default charset, matching how putString encodes, so any
            // stored value, even a numeric one, comes back as text.
            str3 = bArr != null ? new String(bArr) : str2;
        }
        return str3;
    }

    @Override
    public Set<String> getStringSet(String str, Set<String> set) {
        Set<String> set2;
        synchronized (this.lock) {
            checkKey(str);
            openDatabase();
            byte[] bArr = this.db.get(str.getBytes());
            Set<String> set3 = null;
            if (bArr == null) {
                // A missing key returns the caller's set object itself.
                return set;
            }
            try {
                // Parses the JSON array written by commit; each element becomes one entry. Text
                // that does not parse is logged and the call yields null rather than the default.
                JSONArray jSONArray = new JSONArray(new String(bArr));
                set2 = new HashSet<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    set2.add(jSONArray.getString(i));
                }
                return set2;
            } catch (JSONException e) {
                Log.w("LevelDBPreferencesImpl", e);
                return set3;
            }
        }
    }

    /**
     * Collects changes in memory under the shared lock; nothing reaches the database until commit.
     * After put then remove of one key, the key sits in both buffers, and commit queues its delete
     * before its put.
     */
    public class LevelDbEditor implements SharedPreferences.Editor {
        public boolean clearRequested = false;
        public Map<String, Object> pendingValues = new HashMap<>();
        public Set<String> pendingRemovals = new HashSet<>();

        public LevelDbEditor() {
        }

        @Override
        public void apply() {
            // Runs commit synchronously on the calling thread and discards its result.
            commit();
        }

        @Override
        public SharedPreferences.Editor clear() {
            synchronized (LevelDbPreferences.this.lock) {
                this.clearRequested = true;
            }
            return this;
        }

        /**
         * Applies either the clear or the pending removals, then the pending values, in one batch,
         * and then calls each listener once per changed key. Returns true whenever it completes;
         * exceptions from the store propagate out.
         */
        @Override
        public boolean commit() {
            synchronized (LevelDbPreferences.this.lock) {
                final List<String> arrayList = new ArrayList<>();
                WriteBatch writeBatch = null;
                if (this.clearRequested) {
                    // Clearing drops the whole database and reopens an empty one
                    openDatabase();
                    LevelDbPreferences.this.db.destroy();
                    LevelDbPreferences.this.db.close();
                    LevelDbPreferences.this.opened = false;
                    LevelDbPreferences.this.db = new MoLevelDB(LevelDbPreferences.this.file);
                    LevelDbPreferences.this.db.open(1048576L);
                    LevelDbPreferences.this.opened = true;
                    // Keys wiped by the clear are not added to arrayList, so listeners hear only
                    // of keys put in this same commit.
                    this.clearRequested = false;
                } else {
                    // Each key removed here is collected in arrayList so listeners are notified
                    // after the write.
                    for (String str : this.pendingRemovals) {
                        // The batch and the database are set up on the first change only, so a
                        // commit with nothing pending writes nothing.
                        if (writeBatch == null) {
                            openDatabase();
                            writeBatch = new WriteBatch();
                        }
                        writeBatch.delete(ByteBuffer.wrap(str.getBytes()));
                        arrayList.add(str);
                    }
                    this.pendingRemovals.clear();
                }
                // Values are written after any clear, so clear().putInt("a", 1) leaves a fresh
                // database holding only a.
                for (String str2 : this.pendingValues.keySet()) {
                    if (writeBatch == null) {
                        openDatabase();
                        writeBatch = new WriteBatch();
                    }
                    Object obj = this.pendingValues.get(str2);
                    // Every put method stores one of these six types, so each value matches
                    // exactly one branch.
                    if (obj instanceof Integer) {
                        writeBatch.put(ByteBuffer.wrap(str2.getBytes()), ByteBuffer.wrap(ByteConverter.int2Bytes(((Integer) obj).intValue())));
                    } else if (obj instanceof Long) {
                        writeBatch.put(ByteBuffer.wrap(str2.getBytes()), ByteBuffer.wrap(ByteConverter.long2Bytes(((Long) obj).longValue())));
                    } else if (obj instanceof Float) {
                        writeBatch.put(ByteBuffer.wrap(str2.getBytes()), ByteBuffer.wrap(ByteConverter.floatTobytes(((Float) obj).floatValue())));
                    } else if (obj instanceof Boolean) {
                        writeBatch.put(ByteBuffer.wrap(str2.getBytes()), ByteBuffer.wrap(ByteConverter.boolean2Bytes(((Boolean) obj).booleanValue())));
                    } else if (obj instanceof String) {
                        writeBatch.put(ByteBuffer.wrap(str2.getBytes()), ByteBuffer.wrap(((String) obj).getBytes()));
                    } else if (obj instanceof Set) {
                        // String sets are stored as a JSON array
                        JSONArray jSONArray2 = new JSONArray();
                        // The cast holds because putStringSet is the only method that stores a
                        // Set.
                        for (String str3 : (Set<String>) obj) {
                            jSONArray2.put(str3);
                        }
                        writeBatch.put(ByteBuffer.wrap(str2.getBytes()), ByteBuffer.wrap(jSONArray2.toString().getBytes()));
                    }
                    arrayList.add(str2);
                }
                this.pendingValues.clear();
                // The finally releases the batch even when the write throws; the listeners are
                // then skipped, since the exception leaves commit.
                if (writeBatch != null) {
                    try {
                        openDatabase();
                        LevelDbPreferences.this.db.write(writeBatch);
                    } finally {
                        writeBatch.close();
                    }
                }
                // Iterates over a copy, so a listener that registers or unregisters during its
                // callback does not disturb the loop; callbacks run on the committing thread with
                // the lock held. With listeners L1 and L2 and keys a and b, the order is L1 a, L1
                // b, L2 a, L2 b.
                for (OnSharedPreferenceChangeListener listener : new ArrayList<>(LevelDbPreferences.this.listeners)) {
                    for (String changedKey : arrayList) {
                        listener.onSharedPreferenceChanged(LevelDbPreferences.this, changedKey);
                    }
                }
            }
            return true;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String str, boolean z) {
            synchronized (LevelDbPreferences.this.lock) {
                // A put cancels an earlier remove of the same key in this editor.
                this.pendingValues.put(str, Boolean.valueOf(z));
                this.pendingRemovals.remove(str);
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String str, float f) {
            synchronized (LevelDbPreferences.this.lock) {
                this.pendingValues.put(str, Float.valueOf(f));
                this.pendingRemovals.remove(str);
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String str, int i) {
            synchronized (LevelDbPreferences.this.lock) {
                this.pendingValues.put(str, Integer.valueOf(i));
                this.pendingRemovals.remove(str);
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String str, long j) {
            synchronized (LevelDbPreferences.this.lock) {
                this.pendingValues.put(str, Long.valueOf(j));
                this.pendingRemovals.remove(str);
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor putString(String str, String str2) {
            synchronized (LevelDbPreferences.this.lock) {
                // A null value counts as a removal, but an earlier put of the same key stays in
                // pendingValues and is still written.
                if (str2 == null) {
                    this.pendingRemovals.add(str);
                } else {
                    this.pendingValues.put(str, str2);
                    this.pendingRemovals.remove(str);
                }
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String str, Set<String> set) {
            synchronized (LevelDbPreferences.this.lock) {
                if (set == null) {
                    this.pendingRemovals.add(str);
                } else {
                    this.pendingValues.put(str, set);
                    this.pendingRemovals.remove(str);
                }
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String str) {
            synchronized (LevelDbPreferences.this.lock) {
                // Leaves pendingValues untouched, so a put of the same key in this editor is still
                // written after the delete.
                this.pendingRemovals.add(str);
            }
            return this;
        }
    }

    public LevelDbPreferences(File file) {
        this.file = file;
        // Opens the database at once, so even an instance that is never read holds an open handle.
        openDatabase();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        synchronized (this.lock) {
            // Listeners are deduplicated. They are invoked by commit for each changed key.
            if (!this.listeners.contains(onSharedPreferenceChangeListener)) {
                this.listeners.add(onSharedPreferenceChangeListener);
            }
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        synchronized (this.lock) {
            // Unknown listeners are ignored; registration deduplicates, so removing the first
            // match removes the only copy.
            if (this.listeners.contains(onSharedPreferenceChangeListener)) {
                this.listeners.remove(onSharedPreferenceChangeListener);
            }
        }
    }
}
