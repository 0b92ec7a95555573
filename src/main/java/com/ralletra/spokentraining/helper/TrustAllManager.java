/*
 * Checks X.509 certificate chains by passing both client and server checks to the platform's
 * default trust manager. The constructor looks that manager up once. If none is found, every check
 * fails with CertificateException and no accepted issuers are reported. TrustAllSocketFactory
 * installs this manager as the only one in its TLS context.
 */
package com.ralletra.spokentraining.helper;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

 class TrustAllManager implements X509TrustManager {
  final TrustAllSocketFactory socketFactory;
  // platform trust store that validates the certificate chains
  private X509TrustManager systemTrustManager;

  TrustAllManager(TrustAllSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException {
     this.socketFactory = socketFactory;
     TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
     // A null KeyStore makes the factory use the system's default trust store.
     factory.init((KeyStore) null);
     for (TrustManager manager : factory.getTrustManagers()) {
         // Keeps the first X.509 manager found and ignores any later ones.
         if (manager instanceof X509TrustManager) {
             systemTrustManager = (X509TrustManager) manager;
             break;
         }
     }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // With no delegate the chain is rejected, never accepted.
      if (systemTrustManager == null) {
          throw new CertificateException("No system trust manager available");
      }
      systemTrustManager.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      if (systemTrustManager == null) {
          throw new CertificateException("No system trust manager available");
      }
      systemTrustManager.checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
         return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers() : new X509Certificate[0];
    }
}
