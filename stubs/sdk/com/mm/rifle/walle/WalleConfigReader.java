package com.mm.rifle.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Walle channel reader (com.meituan.android.walle, not served by any registry
 * here). Reads the key/value JSON that Walle writes into the APK Signing Block (id 0x71777777)
 * of the installed APK; returns null where the APK has none.
 */
public class WalleConfigReader {
    private static final int WALLE_ID = 0x71777777;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    public static Map<String, String> getInfoMap(Context context) {
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (apk == null) {
                return null;
            }
            try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
                String json = readBlock(file);
                if (json == null) {
                    return null;
                }
                JSONObject object = new JSONObject(json);
                Map<String, String> map = new HashMap<>();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, object.getString(key));
                }
                return map;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(RandomAccessFile file) throws Exception {
        long length = file.length();
        if (length < 22) {
            return null;
        }
        // End of central directory: scan back for its signature (a comment may follow it).
        long eocd = -1;
        int maxScan = (int) Math.min(length, 22 + 0xFFFF);
        byte[] tail = new byte[maxScan];
        file.seek(length - maxScan);
        file.readFully(tail);
        ByteBuffer t = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = maxScan - 22; i >= 0; i--) {
            if (t.getInt(i) == 0x06054b50) {
                eocd = length - maxScan + i;
                t.position(i);
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = t.getInt(t.position() + 16) & 0xFFFFFFFFL;
        if (cdOffset < 32) {
            return null;
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(cdOffset - 24);
        file.readFully(footer.array());
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            return null;
        }
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > cdOffset - 8) {
            return null;
        }
        ByteBuffer block = ByteBuffer.allocate((int) (blockSize - 24)).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(cdOffset - blockSize);
        file.readFully(block.array());
        while (block.remaining() >= 12) {
            long pairLength = block.getLong();
            int id = block.getInt();
            int valueLength = (int) (pairLength - 4);
            if (valueLength < 0 || valueLength > block.remaining()) {
                return null;
            }
            if (id == WALLE_ID) {
                byte[] value = new byte[valueLength];
                block.get(value);
                return new String(value, "UTF-8");
            }
            block.position(block.position() + valueLength);
        }
        return null;
    }
}
