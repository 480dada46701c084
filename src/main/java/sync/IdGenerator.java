package sync;

import app.sync.ConfigManager;

/**
 * The URL an image is loaded from: a URL stays as it is; an image id becomes the file under the
 * server's image base URL, at the given size when there is one ("<base>/file/<id>/<size>x<size>",
 * the keys under which uploads cache their sized images).
 */
public final class IdGenerator {
    private final String idOrUrl;
    private final Integer size;

    public IdGenerator(String idOrUrl, Integer size) {
        this.idOrUrl = idOrUrl;
        this.size = size;
    }

    public String generate(ConfigManager configManager) {
        if (idOrUrl == null || idOrUrl.isEmpty()) {
            return null;
        }
        if (idOrUrl.contains("://")) {
            return idOrUrl;
        }
        String url = configManager.getImageBaseUrl() + "/file/" + idOrUrl;
        return size == null ? url : url + "/" + size + "x" + size;
    }

    public String resolve(ConfigManager configManager) {
        return generate(configManager);
    }
}
