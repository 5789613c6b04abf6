/*
 * Reads small text files, mostly key-value lines, and pulls integers out of them. The
 * parseFileForValue overloads look for a line that starts with a key and pass the index of the
 * key's last character to extractValue, which parses the first run of digits after it on that
 * line. leachBlankFile returns a file's text with spaces and newlines stripped, and readFileLines
 * returns its non-blank lines.
 */
package app.util6;

import app.codec2.StringDecoder;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static void closeRandomAccessFile(RandomAccessFile file) {
        if (null != file) {
            try {
                file.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Scans from start up to the next newline and parses the first run of digits it finds, so
     * "Key: 42 kB" with start at the key's last character gives 42. Signs are ignored. It returns
     * -1 when no digit comes before the newline or buffer end, and more digits than an int holds
     * make parseInt throw.
     */
    public static int extractValue(byte[] content, int start) {
        int value;
        for (int i = start; i < content.length; i++) {
            if (content[i] == (byte) 10) { // \n
                break;
            } else {
                if (Character.isDigit(content[i])) {
                    value = i + 1;
                    for (int j = i + 1; j < content.length && Character.isDigit(content[j]); j++) {
                        value++;
                    }
                    // The deprecated four-argument String constructor takes a high byte of 0,
                    // offset i and count value - i, so each byte becomes one char.
                    String valueStr = new String(content, 0, i, value - i);
                    return Integer.parseInt(valueStr);
                }
            }
        }
        return -1;
    }

    public static String leachBlankFile(String filePath) {
        String value;
        File file = new File(filePath);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (file.exists() && file.canRead()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                }
                byte[] temp = outputStream.toByteArray();
                inputStream.close();
                outputStream.close();
                if (null == temp || temp.length == 0) {
                    value = "";
                } else {
                    // The bytes are decoded with the charset named by the decoded string, and
                    // replaceAll then drops every newline and space; tabs and carriage returns
                    // stay.
                    value = new String(temp, StringDecoder.decode(new byte[]{})).replaceAll("\n", "").replaceAll(" ", "");
                }
                // A missing or unreadable file, or any read or decoding failure caught below,
                // yields null, while an empty file gives "".
                return value;
            } catch (Exception ex) {
            }
        }
        return null;
    }

    public static int parseFileForValue(String keyStr, FileInputStream inputStream) {
        byte[] temp = new byte[1024];
        try {
            // Only one read of up to 1024 bytes is inspected, so a key placed later in the stream
            // is not found and -1 comes back. The caller keeps ownership of the stream, which is
            // not closed here.
            int len = inputStream.read(temp);
            for (int i = 0; i < len; i++) {
                // A key can match only at the buffer start or right after a newline, never
                // mid-line. keyStr must be non-empty, or charAt(0) throws.
                if (temp[i] == 10 || i == 0) {
                    int start;
                    if (temp[i] == 10) {
                        // the loop index also moves past the line break
                        start = ++i;
                    } else {
                        start = i;
                    }
                    for (int j = start; j < len; j++) {
                        if (temp[j] != keyStr.charAt(j - start)) {
                            break;
                        } else if (j - start == keyStr.length() - 1) {
                            return extractValue(temp, j);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Runs the same scan as the stream overload, but opens and closes the file itself and returns
     * -1 if the file cannot be opened.
     */
    public static int parseFileForValue(String keyStr, String filePath) {
        byte[] temp = new byte[1024];
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(filePath);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return -1;
        }
        int value = -1;
        try {
            int len = inputStream.read(temp);
            search:
            for (int i = 0; i < len; i++) {
                if (temp[i] == 10 || i == 0) {
                    int start;
                    if (temp[i] == 10) {
                        // the loop index also moves past the line break
                        start = ++i;
                    } else {
                        start = i;
                    }
                    for (int j = start; j < len; j++) {
                        if (temp[j] != keyStr.charAt(j - start)) {
                            break;
                        } else if (j - start == keyStr.length() - 1) {
                            value = extractValue(temp, j);
                            break search;
                        }
                    }
                }
            }
        } catch (IOException ex3) {
            ex3.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Lines holding only whitespace are skipped, but kept lines are not trimmed. A read error
     * returns the lines gathered so far, and a missing file gives an empty list.
     */
    public static List<String> readFileLines(String path) {
        FileReader fileReader;
        BufferedReader bufferedReader;

        ArrayList<String> list = new ArrayList<>();
        fileReader = null;
        bufferedReader = null;
        try {
            fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                if (line.trim().length() > 0) {
                    list.add(line);
                }
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }

        return list;
    }
}
