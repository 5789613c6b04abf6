/*
 * Upload hook that takes a list of files and reports the response text as a single string through
 * UploadImageCallback.
 */
package com.dorviria.xscan.net.listener;

import androidx.annotation.Keep;

import com.dorviria.xscan.utils.keepflag.KeepAllFlagInterface;

import java.io.File;
import java.util.List;

@Keep
public interface IProxyUploadImage extends KeepAllFlagInterface {
    void proxyUploadImage(List<File> jsonList, UploadImageCallback callback);

    interface UploadImageCallback extends KeepAllFlagInterface {
        void proxyUploadImageResult(String responseResult);
    }
}
