/*
 * Checks a TLS host name against the certificate's common and alternative names, using
 * AbstractVerifier's shared logic with strict sub-domain matching.
 */
package com.galravan.photon.push;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

public final class StrictHostnameVerifier extends AbstractVerifier {
   @Override
   public final void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
      // strictWithSubDomains = true：通配符不匹配多级子域名
      this.verify(host, cns, subjectAlts, true);
   }
}
