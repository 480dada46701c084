package app.upload;

import java.io.InputStream;
import java.util.Map;

/**
 * Provides access to the metadata properties of an upload.
 */
public class UploadMetadata {
  private String fileName;
  private long length;
  private Map<String,String> metadata;
  private InputStream inputStream;
  private MarkableInputStream markableStream;

  /**
   * Get the file name that was specified in the metadata.
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * Get the length of the data that we wish to upload.
   */
  public long getLength() {
    return length;
  }

  MarkableInputStream getMarkableStream() {
    return markableStream;
  }

  /**
   * Set the file name that the upload with these properties should have.
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Set the input stream of the data that we will read from when uploading data.
   */
  public void setInputStream(InputStream inputStream) {
    this.inputStream = inputStream;
    // The wrapper is built immediately, so a null stream fails here when markSupported is called
    // on it.
    this.markableStream = new MarkableInputStream(inputStream);
  }

  /**
   * Set some freeform metadata for the upload.
   */
  public void setMetadata(Map<String,String> metadata) {
    this.metadata = metadata;
  }

  /**
   * Set the length of the data stream that we should expect.
   */
  public void setLength( long length )
  {
    this.length = length;
  }

  /**
   * Returns "" for a null or empty map. Otherwise entries are joined as "key base64(value)" with
   * commas, in the map's iteration order. For example, {name: "ab"} gives "name YWI=".
   */
  public String buildMetadataHeader()
  {
    String val = "";

    if( metadata == null || metadata.size() == 0 ) {
      return val;
    }

    int i = 0;
    for (Map.Entry<String,String> entry : metadata.entrySet()) {
      if( i > 0 ) {
        val += ",";
      }

      // getBytes uses the platform default charset. A null value throws NullPointerException.
      val += entry.getKey() + " " + encodeBase64(entry.getValue().getBytes());
      i++;
    }

    return val;
  }

  // Standard Base64 encoding with '=' padding.
  static String encodeBase64(byte[] data)
  {
    // The capacity is only a hint. Output is 4 chars per 3 bytes, rounded up, so 2 bytes give 4
    // chars.
    StringBuilder sb = new StringBuilder(data.length * 4 / 3);
    // Computed indexes never exceed 63, so padding is appended directly rather than looked up.
    String map = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
    int i = 0;
    while (i < data.length) {
      // Each group of up to 3 bytes is split into 6-bit indexes into map.
      sb.append(map.charAt((data[i] & 0xFC) >> 2));

      int next = (data[i] & 0x03) << 4;
      if (i + 1 < data.length) {
        next |= (data[i + 1] & 0xF0) >> 4;
        sb.append(map.charAt(next));

        next = (data[i + 1] & 0x0F) << 2;
        if (i + 2 < data.length) {
          next |= (data[i + 2] & 0xC0) >> 6;
          sb.append(map.charAt(next));
          sb.append(map.charAt(data[i + 2] & 0x3F));
        }
        else {
          sb.append(map.charAt(next));
          sb.append('=');
        }
      }
      else {
        // One trailing byte yields two chars plus "==", and two trailing bytes yield three chars
        // plus "=".
        sb.append(map.charAt(next));
        sb.append("==");
      }
      i += 3;
    }
    return sb.toString();
  }
}
