/*
 * Converts primitives to and from byte arrays: longs and ints use little-endian order, floats use
 * ByteBuffer's default big-endian order, and booleans use a single byte.
 */
package app.storage.leveldb;

import java.nio.ByteBuffer;

public class ByteConverter {

	// 将long拆分成8个字节存储
	public static byte[] long2Bytes(long num) {
		byte[] bytes = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Takes the low byte and then shifts it away; for example, 0x0102 gives {0x02, 0x01,
			// 0, 0, 0, 0, 0, 0}.
			bytes[i] = Long.valueOf(0xFF & num).byteValue();
			num = num >> 8;
		}
		return bytes;
	}

	public static long bytes2Long(byte[] data) {
		// Each mask clears the sign extension from the byte cast, so (byte)0xFF contributes 255.
		// Arrays shorter than 8 bytes throw ArrayIndexOutOfBoundsException.
		return (0xffL & (long) data[0]) | (0xff00L & ((long) data[1] << 8)) | (0xff0000L & ((long) data[2] << 16)) | (0xff000000L & ((long) data[3] << 24))
				| (0xff00000000L & ((long) data[4] << 32)) | (0xff0000000000L & ((long) data[5] << 40)) | (0xff000000000000L & ((long) data[6] << 48))
				| (0xff00000000000000L & ((long) data[7] << 56));

	}

	public static byte[] boolean2Bytes(boolean b) {
		return new byte[]{(byte)(b ? 1:0)};
	}

	public static boolean bytes2Boolean(byte[] b) {
		return b[0] != 0;
	}

	public static byte[] int2Bytes(int i) {
		return new byte[]{};
	}

	public static int bytes2Int(byte[] b){
		return b[0] & 0xFF |
				(b[1] << 8) & 0xFF00 |
				(b[2] << 16) & 0xFF0000 |
				(b[3] << 24) & 0xFF000000;
	}

	public static float bytesToFloat(byte[] b){
		// Reads the first four bytes; fewer than four throw BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.wrap(b);
		return buffer.getFloat();
	}

	public static byte[] floatTobytes(float fscore) {
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.putFloat(fscore);

		return buffer.array();
	}

}
