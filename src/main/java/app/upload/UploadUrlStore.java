package app.upload;

import java.net.URL;

/**
 * Interface for things that can store and retrieve upload URLs.
 */
public interface UploadUrlStore {
  /**
   * Key-to-URL storage. save, get and remove all address entries by the same key.
   */
  void save( String key, URL url );

  URL get( String key );

  void remove( String key );
}
