package app.http;

import java.io.File;

/**
 * A file sent as one multipart form part: the form field name, the file name and content type
 * sent with it, and its contents, either a file on disk or bytes in memory.
 */
public class FormFile {
    public String parameterName;
    public String filname;
    public String contentType = "application/octet-stream";
    public File file;
    public byte[] data;

    public String getParameterName() {
        return parameterName;
    }

    public String getFilname() {
        return filname;
    }

    public String getContentType() {
        return contentType;
    }

    public File getFile() {
        return file;
    }

    public byte[] getData() {
        return data;
    }
}
