/*
 * Converts between bytes and the standard Base64 alphabet, with "=" padding and no line breaks on
 * output. Static lookup tables built once at class load give the 64-character alphabet in both
 * directions. decode strips spaces, tabs, CR and LF, then requires whole 4-character groups; it
 * returns null for any bad character, bad padding or nonzero leftover bits. encode turns each 3
 * bytes into 4 characters and pads a final 1 or 2 bytes with "==" or "=".
 */
package app.codec3;

public class Base64Codec {
    /**
     * Indexed by ASCII code and holding each character's 6-bit value, or 0xFF for characters
     * outside the alphabet, including "=".
     */
    public static final byte[] decodeTable = new byte[128];
    public static final char[] encodeTable = new char[64];
    private static final int CHARS_PER_DECODE_INPUT_BLOCK = 4;

    static {
        for (int i = 0;i < decodeTable.length;i ++)
            decodeTable[i] = (byte)0xFF;
        // z runs 0 to 63: A-Z take 0-25, a-z 26-51, 0-9 52-61, "+" 62 and "/" 63. The same order
        // fills encodeTable so the two tables invert each other.
        byte z = 0;
        for (int d = 'A';d <= 'Z';d ++)
            decodeTable[d] = z ++;
        for (int d = 'a';d <= 'z';d ++)
            decodeTable[d] = z ++;
        for (int d = '0';d <= '9';d ++)
            decodeTable[d] = z ++;
        decodeTable['+'] = z ++;
        decodeTable['/'] = z ++;

        z = 0;
        for (int d = 'A';d <= 'Z';d ++)
            encodeTable[z ++] = (char)d;
        for (int d = 'a';d <= 'z';d ++)
            encodeTable[z ++] = (char)d;
        for (int d = '0';d <= '9';d ++)
            encodeTable[z ++] = (char)d;
        encodeTable[z ++] = '+';
        encodeTable[z ++] = '/';
    }
    public static boolean isBase64Char(char c) {
        // Characters at or above 128 are rejected before they could index past the 128-entry
        // table.
        if (c >= 128)
            return false;
        return decodeTable[c] != (byte)0xFF;
    }

    public static boolean isPadding(char c) {
        return c == '=';
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    // 去掉空白字符（原地压缩），返回剩余字符数
    public static int stripWhitespace(char[] c) {
        // A null array counts as 0 characters left.
        if (c == null)
            return 0;
        int cl = c.length,i,j = 0;
        // Non-whitespace characters are moved forward in place. Slots from the returned count
        // onward hold leftovers and must be ignored.
        for (i = 0;i < cl;i ++)
            if (!isWhitespace(c[i]))
                c[j ++] = c[i];
        return j;
    }

    public static byte[] decode(String s) {
        if (s == null)
            return null;
        // toCharArray gives a fresh array, so stripping whitespace does not touch s.
        char[] c = s.toCharArray();
        byte[] b = null;
        // 如果blank，返回一个空
        int length = stripWhitespace(c);
        // After stripping, the length must be a multiple of 4, so unpadded input returns null;
        // whitespace-only input gives 0 groups and an empty array.
        if (length%CHARS_PER_DECODE_INPUT_BLOCK != 0)
            return null;
        int block = length/CHARS_PER_DECODE_INPUT_BLOCK;
        if (block == 0)
            return new byte[0];
        // Sized for full groups, this array is shortened to a new one when the last group is
        // padded.
        b = new byte[3*block];

        byte qQ,QQ,sQ,sS,v,w,x,y;
        // qQ、QQ、sQ、sS是最后一组四个字符解码后的值
        // v、w、x、y是前面各组四个字符解码后的值
        char c0,c1,c2,c3;   // 用于抓取第一个，第二个，第三个，第四个字符
        int i = 0,j = 0;
        // Every group except the last is decoded here. "=" maps to 0xFF, so padding in an earlier
        // group returns null.
        for (int b1 = 0;b1 < block - 1;b1 ++) {
            c0 = c[i ++];
            c1 = c[i ++];
            c2 = c[i ++];
            c3 = c[i ++];

            if (!isBase64Char(c0) || !isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3))
                return null;
            // Each four 6-bit values pack into three bytes: "TWFu" gives 19,22,5,46 and the bytes
            // 77,97,110 ("Man").
            v = decodeTable[c0];
            w = decodeTable[c1];
            x = decodeTable[c2];
            y = decodeTable[c3];
            // |------    6    ------|
            b[j ++] = (byte)((v << 2)|(w>>4));
            // |---2--|-----4------|
            b[j ++] = (byte)((w<<4)|(x>>2 & 0xF));
            // |-4-|----   6  -----|
            b[j ++] = (byte)((x<<6)|y);
        }

        // The last group is handled apart because it alone may end in one or two "=".
        c0 = c[i ++];
        c1 = c[i ++];
        if (!(isBase64Char(c0) && isBase64Char(c1)))
            return null;
        qQ = decodeTable[c0];
        QQ = decodeTable[c1];
        c2 = c[i ++];
        c3 = c[i ++];
        if (isBase64Char(c2) && isBase64Char(c3)) {
            sQ = decodeTable[c2];
            sS = decodeTable[c3];
            // |------    6    ------|
            b[j ++] = (byte)((qQ << 2)|(QQ>>4));
            // |---2--|-----4------|
            b[j ++] = (byte)((QQ<<4)|(sQ>>2 & 0xF));
            // |-4-|----   6  -----|
            b[j ++] = (byte)((sQ<<6)|sS);
        }
        else if (isPadding(c2) && isPadding(c3)) {
            // "==" leaves one byte. The second character's low 4 bits would be spare, so nonzero
            // bits make the input invalid.
            if ((QQ&0xF) != 0)
                return null;    // Invalid Base64 Value
            byte[] b1 = new byte[j + 1];
            System.arraycopy(b,0,b1,0,j);
            b1[j] = (byte)((qQ << 2)|(QQ>>4));
            b = b1;
        }
        else if (isBase64Char(c2) && isPadding(c3)) {
            // With "TWE=", T=19, W=22 and E=4: byte 0 is (19<<2)|(22>>4)=77 and byte 1 is
            // (4>>2)|((22&0xF)<<4)=97, giving "Ma". E's low 2 bits must be zero.
            sQ = decodeTable[c2];
            if ((sQ & 0x3) != 0)
                return null;    // Invalid Base64 Value
            byte[] b1 = new byte[j + 2];
            System.arraycopy(b,0,b1,0,j);
            b1[j] = (byte)((qQ << 2)|(QQ>>4));
            b1[j + 1] = (byte)((sQ>>2&0xF)|((QQ&0xF)<<4));
            b = b1;
        }
        else
            return null;
        return b;
    }

    public static String encode(byte[] bytes) {
        if (bytes == null)
            return null;
        int length = bytes.length;
        int bitlen = 8 * length;
        // An empty array encodes to "", while null returns null.
        if (bitlen == 0)
            return "";
        int modulus = bitlen%24;
        int blocks = bitlen/24;
        // The output length is the number of groups rounded up, times 4; 2 bytes give 1 group and
        // 4 characters.
        char[] encode_char_array = new char[(modulus==0?blocks:blocks+1)*4];
        int tran_idx = 0;
        int i = 0,j = 0;
        byte b0,b1,b2;
        byte qQ,QQ,sQ;
        // 每3个字节编码为4个字符
        for (tran_idx = 0;tran_idx < blocks;tran_idx ++) {
            b0 = bytes[i ++];
            b1 = bytes[i ++];
            b2 = bytes[i ++];
            // Low bits are masked off before each byte is shifted. For a negative byte the shift
            // copies in the sign bit, and the XOR clears those copies, e.g. 0xFF gives 63.
            qQ = (byte)(b0 & 0x3);
            QQ = (byte)(b1 & 0xF);
            sQ = (byte)(b2 & 0x3F);

            if ((b0&(byte)0x80)!=0)  // 负数
                b0 = (byte)(b0>>2^0xC0);// 清除符号扩展位
            else
                b0 = (byte)(b0>>2);
            encode_char_array[j ++] = encodeTable[b0];
            if ((b1&(byte)0x80)!=0)  // 负数
                b1 = (byte)(b1>>4^0xf0);// 清除符号扩展位
            else
                b1 = (byte)(b1>>4);
            encode_char_array[j ++] = encodeTable[(qQ<<4|b1)];

            if ((b2&(byte)0x80)!=0)  // 负数
                b2 = (byte)(b2>>6^0xFC);// 清除符号扩展位
            else
                b2 = (byte)(b2>>6);
            encode_char_array[j ++] = encodeTable[(QQ<<2|b2)];

            encode_char_array[j ++] = encodeTable[sQ];
        }
        if (modulus == 8) { // 剩余1个字节，补两个'='
            // One trailing byte: "M" (77) gives 77>>2=19 "T" and (77&3)<<4=16 "Q", then "==",
            // making "TQ==".
            b0 = bytes[i];
            qQ = (byte)(b0&0x03);
            if ((b0&(byte)0x80)!=0)  // 负数
                b0 = (byte)(b0>>2^0xC0);// 清除符号扩展位
            else
                b0 = (byte)(b0>>2);

            encode_char_array[j ++] = encodeTable[b0];
            encode_char_array[j ++] = encodeTable[qQ << 4];
            encode_char_array[j ++] = '=';
            encode_char_array[j ++] = '=';

        } else if (modulus == 16) { // 剩余2个字节，补一个'='
            // Two trailing bytes: "Ma" gives "T", then (1<<4)|(97>>4)=22 "W", then (97&0xF)<<2=4
            // "E", and one "=", making "TWE=".
            b0 = bytes[i ++];
            qQ = (byte)(b0 & 0x3);
            QQ = (byte)(bytes[i]&0xF);
            if ((b0&(byte)0x80)!=0)  // 负数
                b0 = (byte)(b0>>2^0xC0);// 清除符号扩展位
            else
                b0 = (byte)(b0>>2);
            encode_char_array[j ++] = encodeTable[b0];
            if ((bytes[i]&(byte)0x80)!=0)  // 负数
                b0 = (byte)(bytes[i]>>4^0xF0);// 清除符号扩展位
            else
                b0 = (byte)(bytes[i]>>4);
            encode_char_array[j ++] = encodeTable[(qQ << 4)|(b0&0xFF)];
            encode_char_array[j ++] = encodeTable[QQ << 2];
            encode_char_array[j ++] = '=';
        }
        return new String(encode_char_array);
    }
}
