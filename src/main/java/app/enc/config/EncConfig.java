package app.enc.config;

import java.util.Map;

/**
 * Hooks that the encryption layer asks the host app for: key exchange, default key, user agent,
 * native loading and identity values.
 */
public interface EncConfig {

    /**
     * key exchange
     */
    String exchangeKey(Map<String, String> header, Map<String, String> params) throws Exception;

    /**
     * default AES key
     */
    String getDefaultAesKey();

    /**
     * user agent
     */
    String getUserAgent();

    /**
     * loads a native library
     * @param name library name
     */
    boolean loadLibrary(String name);

    /**
     * These flags and values have no documented contract here; DefaultEncConfig returns true for
     * every flag.
     */
    boolean isOpenEnc();

    boolean isEncHost(String host);

    boolean online();

    String getFixPToken();

    int getVersionCode();

    String getUserId();

}
