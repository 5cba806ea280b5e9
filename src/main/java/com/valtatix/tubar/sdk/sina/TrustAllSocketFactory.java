package com.valtatix.tubar.sdk.sina;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Sockets come from this class's own TLS context; the KeyStore is passed only to the superclass.
 */
public class TrustAllSocketFactory extends SSLSocketFactory
{
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TrustAllSocketFactory(KeyStore paramKeyStore)
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    super(paramKeyStore);
    TrustAllManager localTrustAllManager = new TrustAllManager(this);
    // No key managers and the default SecureRandom; server chains are checked by TrustAllManager.
    this.sslContext.init(null, new TrustManager[] { localTrustAllManager }, null);
  }

  @Override
  public Socket createSocket()
    throws IOException
  {
    return this.sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket paramSocket, String paramString, int paramInt, boolean paramBoolean) throws IOException
  {
    // Puts TLS over an already connected socket; the flag decides whether closing the TLS socket
    // closes that one too.
    return this.sslContext.getSocketFactory().createSocket(paramSocket, paramString, paramInt, paramBoolean);
  }
}
