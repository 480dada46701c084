/*
 * Wraps an SSLSocketFactory so that the sockets it hands out also have TLS 1.2 enabled. Each
 * createSocket overload passes its arguments unchanged to the delegate and runs the result through
 * enableTls12. Cipher suites come from the delegate as they are. The companion builds the
 * platform's default X509 trust manager afresh on each call.
 */
package app.network

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * A socket factory whose sockets speak TLS 1.2 (older platforms create them with it switched off).
 * Every socket comes from the wrapped factory.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTls12(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTls12(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTls12(socket: Socket): Socket {
        // Plain sockets pass through untouched, and the membership check keeps TLSv1.2 from being
        // listed twice.
        if (socket is SSLSocket && TLS_1_2 !in socket.enabledProtocols) {
            // Appends rather than replaces, so protocols already on stay on: [TLSv1] becomes
            // [TLSv1, TLSv1.2].
            socket.enabledProtocols = socket.enabledProtocols + TLS_1_2
        }
        return socket
    }

    companion object {
        private const val TLS_1_2 = "TLSv1.2"

        /** The platform's default trust manager (the system's certificate authorities). */
        fun trustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory yields no X509TrustManager.
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        val trustManager: X509TrustManager
            get() = trustManager()
    }
}
