/*
 * Wraps a SocketAdapterFactory and builds the real adapter lazily from the first socket the
 * factory matches. Protocol queries and socket configuration are then sent to that adapter. Until
 * a matching socket arrives, getSelectedProtocol returns null and configureSocket does nothing.
 */
package app.platform;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Lazily delegates to the [SocketAdapter] that the [SocketAdapterFactory] creates for a matching socket.
 */
public final class DelegatingSocketAdapter implements SocketAdapter {

  /**
   * Set once by getDelegate, then reused for every later socket, whether or not that socket
   * matches.
   */
  private SocketAdapter delegate;
  private final SocketAdapterFactory socketAdapterFactory;

  public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
    Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");

    this.socketAdapterFactory = socketAdapterFactory;
  }

  public interface SocketAdapterFactory {

    boolean matchesSocket(SSLSocket sslSocket);

    SocketAdapter createAdapter(SSLSocket sslSocket);
  }

  /**
   * Synchronized so that concurrent callers create at most one delegate. A non-matching socket
   * leaves an unset delegate null.
   */
  private synchronized SocketAdapter getDelegate(SSLSocket sslSocket) {
    final SocketAdapter delegate;

    if (this.delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
      this.delegate = socketAdapterFactory.createAdapter(sslSocket);
    }

    delegate = this.delegate;

    return delegate;
  }

  /**
   * Asks the factory on every call and neither creates nor consults the delegate.
   */
  @Override
  public boolean matchesSocket(SSLSocket sslSocket) {
    Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
    return socketAdapterFactory.matchesSocket(sslSocket);
  }

  /**
   * Reports true unconditionally. Whether a given socket can be served is left to matchesSocket
   * and the lazy delegate.
   */
  @Override
  public boolean isSupported() {
    return true;
  }

  @Override
  public String getSelectedProtocol(SSLSocket sslSocket) {
    Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
    SocketAdapter delegate = getDelegate(sslSocket);

    if (delegate == null) {
      return null;
    } else {
      return delegate.getSelectedProtocol(sslSocket);
    }
  }

  @Override
  public void configureSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
    Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
    Intrinsics.checkNotNullParameter(protocols, "protocols");

    SocketAdapter delegate = getDelegate(sslSocket);

    if (delegate != null) {
      delegate.configureSocket(sslSocket, hostname, protocols);
    }
  }
}
