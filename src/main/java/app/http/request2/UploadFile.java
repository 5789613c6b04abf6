package app.http.request2;

import java.io.File;

/**
 * A file sent as one multipart form part: the form field name, the file name sent with it and the
 * file itself.
 */
public class UploadFile {
    public String parameterName;
    public String filname;
    public File file;

    public String getParameterName() {
        return parameterName;
    }

    public String getFilname() {
        return filname;
    }

    public File getFile() {
        return file;
    }
}
