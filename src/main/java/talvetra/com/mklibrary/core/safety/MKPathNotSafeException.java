/*
 * Checked exception that carries the rejected path as its message.
 */
package talvetra.com.mklibrary.core.safety;

public class MKPathNotSafeException extends Exception {
    public MKPathNotSafeException(String path) {
        super(path);
    }
}
