package app.download.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

public class SslUtilTest {

    private static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBfjCCASWgAwIBAgIUcw36CPvna36laFDi8BLxEoXHemUwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJbG9jYWxob3N0MCAXDTI2MTIxNzAyMzAyOVoYDzIxMjYxMTIz\n"
            + "MDIzMDI5WjAUMRIwEAYDVQQDDAlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAAR8P1DTH0D07d/iUqNfD1cDjEpnfdTYn3S7K0ZhRiUmOZaDRQk4HoWb\n"
            + "IRaNU/0WXT7hWnV42c6IzM48Dd8a5Jbeo1MwUTAdBgNVHQ4EFgQUikqTHiDW3IOx\n"
            + "VgbzxxNwETMPUhcwHwYDVR0jBBgwFoAUikqTHiDW3IOxVgbzxxNwETMPUhcwDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiASFZDeEi7e46/w5tQ+TdfY\n"
            + "WILoqmKy9mcVUf+bCvZfwwIgdPjL0VBv/yUp939qGe1gWuYFPd+48GILKPfxtOn1\n"
            + "QTg=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aPemCertificateBuildsTheTrustManagerAndSocketFactory() {
        Object[] keys = SslUtil.getSSLSocketFactory(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        assertEquals(2, keys.length);
        assertTrue(keys[0] instanceof SSLSocketFactory);
        X509TrustManager trustManager = (X509TrustManager) keys[1];
        assertEquals("CN=localhost", trustManager.getAcceptedIssuers()[0].getSubjectX500Principal().getName());
    }
}
