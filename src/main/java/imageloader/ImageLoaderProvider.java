package imageloader;

import android.content.Context;

import ci.w_2;

import cj.z_2;

import app.util.AndroidVersionKt;

import o1.f_2;

import app.collections.l_2;

import q1.g0_2;
import q1.t_2;

public final class ImageLoaderProvider {
    private f_2 imageLoader;

    public ImageLoaderProvider(Context context) {
        l_2.f(context, "context");

        f_2.a_2 builder = new f_2.a_2(context);

        // Picks the animated image decoder depending on what the platform supports.
        o1.a_2.a_3 componentsBuilder = new o1.a_2.a_3();
        // Exactly one animated image decoder is registered; this branch picks which one by
        // platform support.
        if (AndroidVersionKt.isImageDecoderSupported()) {
            componentsBuilder.a(new g0_2.a_2(false, 1, null));
        } else {
            componentsBuilder.a(new t_2.b_2(false, 1, null));
        }
        w_2 unit = w_2.a;
        f_2.a_2 enableLoggingbuilder = builder.d(componentsBuilder.e());

        z1.a_2 enabled = z1.a_2.ENABLED;
        imageLoader = enableLoggingbuilder.f(enabled).e(enabled).g(enabled).b();
    }

    public final void updateOkHttpClient(z_2 okHttpClient) {
        l_2.f(okHttpClient, "okHttpClient");
        // Reassigns the field, so loaders already handed out by getImageLoader keep the previous
        // client.
        imageLoader = imageLoader.b().h(okHttpClient).b();
    }

    public final f_2 getImageLoader() {
        return imageLoader;
    }

}
