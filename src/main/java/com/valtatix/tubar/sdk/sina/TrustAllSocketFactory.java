/*
 * An Apache SSLSocketFactory that creates both plain and layered sockets from a private TLS
 * SSLContext whose only trust manager is a TrustAllManager. The KeyStore is passed only to the
 * superclass constructor.
 */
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

public class TrustAllSocketFactory extends SSLSocketFactory
{
  /**
   * getInstance may throw NoSuchAlgorithmException, and checked exceptions from field initializers
   * must be declared by the constructor.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TrustAllSocketFactory(KeyStore keyStore)
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    super(keyStore);
    this.sslContext.init(null, new TrustManager[] { new TrustAllManager(this) }, null);
  }

  @Override
  public Socket createSocket()
    throws IOException
  {
    return this.sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
  {
    // Wraps an existing connected socket, such as a proxy tunnel, in TLS for the given host and
    // port.
    return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
  }
}
