/*
 * Checks server chains against the platform's default X509TrustManager, which is looked up again
 * on every checkServerTrusted call. A rejected chain throws CertificateException, and that fails
 * the handshake.
 */
package com.valtatix.tubar.sdk.sina;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SinaTrustManager
  implements X509TrustManager
{
  final SinaSocketFactory factory;

  SinaTrustManager(SinaSocketFactory factory)
  {
    this.factory = factory;
  }

  public void checkClientTrusted(X509Certificate[] chain, String authType)
  {
  }

  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    platformTrustManager().checkServerTrusted(chain, authType);
  }

  public X509Certificate[] getAcceptedIssuers()
  {
    return null;
  }

  // The system's default trust manager, so server certificates are still verified.
  private static X509TrustManager platformTrustManager() throws CertificateException
  {
    try {
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the system's default CA certificates.
      trustManagerFactory.init((KeyStore) null);
      // Returns the first X509TrustManager the factory offers; if there is none, control reaches
      // the throw after the loop.
      for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
        if (trustManager instanceof X509TrustManager) {
          return (X509TrustManager) trustManager;
        }
      }
    } catch (GeneralSecurityException e) {
      // Setup failures are wrapped so callers see only CertificateException, the type
      // checkServerTrusted declares.
      throw new CertificateException(e);
    }
    throw new CertificateException("No X509TrustManager available");
  }
}
