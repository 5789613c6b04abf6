/*
 * Loads iconv, zbar, c++_shared and tensorflowlite before justice_jni when the class is first
 * initialized, so subclasses such as JusticeKit can use their native methods.
 */
package app.justice.kit;

public class NativeLoader {

    // native libraries needed by the JNI bindings
    static {
        try {
            System.loadLibrary("iconv");
            System.loadLibrary("zbar");
            System.loadLibrary("c++_shared");
            System.loadLibrary("tensorflowlite");
            System.loadLibrary("justice_jni");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
