package app.http.request2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds an SSL socket factory that trusts only the given X.509 certificates (PEM or DER
 * streams); the streams are closed after reading.
 */
public class CertificateParser {

    /**
     * Returns null when no certificate is given or one cannot be read.
     */
    public static SSLSocketFactory parseCertificates(InputStream... certificates) {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                if (certificate == null) {
                    continue;
                }
                try {
                    Certificate cert = certificateFactory.generateCertificate(certificate);
                    keyStore.setCertificateEntry(Integer.toString(index++), cert);
                } finally {
                    try {
                        certificate.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (index == 0) {
                return null;
            }
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
