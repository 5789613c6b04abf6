/*
 * Checked exception that carries the rejected URL as its message.
 */
package talvetra.com.mklibrary.core.safety;

public class MKUrlNotSafeException extends Exception {
    public MKUrlNotSafeException(String url) {
        super(url);
    }
}
