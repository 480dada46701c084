package app.network;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;
import okhttp3.Response;

// Sets the Accept header with the vendor media type and version.
final class AcceptVersionHeader extends Lambda<Interceptor> implements Function1<String, Interceptor> {
  /**
   * One shared instance with no state. Each invoke returns a new interceptor bound to the given
   * media type.
   */
  public static final AcceptVersionHeader INSTANCE = new AcceptVersionHeader();

  AcceptVersionHeader() {
    super(1);
  }

  // Adds the Accept header only when the request does not already carry one.
  private static final Response addAcceptHeader(String version, Interceptor.Chain chain) throws IOException {
    Intrinsics.checkNotNullParameter(version, "$version");
    Intrinsics.checkNotNullParameter(chain, "it");
    // An Accept already on the request is kept; that branch only rebuilds the request unchanged.
    return chain.request().header("Accept") == null
        ? chain.proceed(chain.request().newBuilder().addHeader("Accept", version).build())
        : chain.proceed(chain.request().newBuilder().build());
  }

  @Override
  public final Interceptor invoke(final String version) {
    Intrinsics.checkNotNullParameter(version, "version");
    return chain -> addAcceptHeader(version, chain);
  }
}
