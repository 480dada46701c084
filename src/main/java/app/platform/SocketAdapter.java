package app.platform;

import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Access to the TLS features of a socket.
 */
public interface SocketAdapter {

  /**
   * Returns true if this [SocketAdapter] is able to handle this [sslSocket].
   */
  boolean matchesSocket(SSLSocket sslSocket);

  /**
   * Returns true if this adapter is supported.
   */
  boolean isSupported();

  /**
   * Returns the selected protocol, or null.
   */
  String getSelectedProtocol(SSLSocket sslSocket);

  /**
   * Configures the socket for the given hostname and protocols.
   */
  void configureSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);
}
