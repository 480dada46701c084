package app.upload;

import java.net.URL;

/**
 * The tus client of the app's uploads (tus-java-client's), with the name the upload code uses for
 * the address new uploads are created under.
 */
public class TusClient extends io.tus.java.client.TusClient {

    public void setUploadUrl(URL url) {
        setUploadCreationURL(url);
    }

    public URL getUploadUrl() {
        return getUploadCreationURL();
    }
}
