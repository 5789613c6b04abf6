/*
 * Single-method interface that supplies a user-agent string through getMkUa.
 */
package mk.support;

public interface MkUserAgent {

    String getMkUa();
}
