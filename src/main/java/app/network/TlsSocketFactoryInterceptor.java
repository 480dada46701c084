/*
 * Extends TusClient so that each connection it prepares, after the parent's own setup, gets a TLS
 * 1.2 SSLContext when it is HTTPS. That context uses the trust manager from Tls12SocketFactory,
 * and its socket factory is wrapped in a Tls12SocketFactory. Plain HTTP connections leave after
 * the parent setup with nothing added. Any failure is rethrown unchanged through sneakyThrow,
 * because prepareConnection declares no checked exceptions.
 */
package app.network;

import app.upload.TusClient;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.TlsVersion;

public final class TlsSocketFactoryInterceptor extends TusClient {
    // Wraps any HttpsURLConnection with a custom TLS-enforcing socket factory.
    @Override
    public void prepareConnection(HttpURLConnection connection) {
        try {
            Intrinsics.checkNotNullParameter(connection, "connection");
            super.prepareConnection(connection);
            if (connection instanceof HttpsURLConnection) {
                // Null key managers mean no client certificate is offered, and the null random
                // source lets the platform choose its own.
                SSLContext sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName());
                sslContext.init(null, new X509TrustManager[]{Tls12SocketFactory.Companion.trustManager()}, null);
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                Intrinsics.checkNotNullExpressionValue(socketFactory, "sslContext.socketFactory");
                httpsConnection.setSSLSocketFactory(new Tls12SocketFactory(socketFactory));
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only ends this path for Java's flow
            // rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
