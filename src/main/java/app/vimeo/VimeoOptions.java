/*
 * Gson-serialisable options for a Vimeo embed: a responsive flag and the video URL, with value
 * equality on both fields. The factory builds the URL by prefixing the video id with the Vimeo
 * base address. It always calls the masked constructor, so every instance it builds is responsive.
 */
package app.vimeo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VimeoOptions {
  public static final VimeoOptionsFactory Companion = new VimeoOptionsFactory(null);

  @SerializedName("responsive")
  private final boolean responsiveness;

  /**
   * Serialised under the key url; instances from the factory hold the full page address built from
   * the id.
   */
  @SerializedName("url")
  private final String videoId;

  public final String getUrl() {
    return this.videoId;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof VimeoOptions)) {
      return false;
    } else {
      VimeoOptions options = (VimeoOptions)other;
      if (this.responsiveness != options.responsiveness) {
        return false;
      } else {
        return Intrinsics.areEqual(this.videoId, options.videoId);
      }
    }
  }

  public int hashCode() {
    // Folds the flag to 1 or 0 and returns flag * 31 plus the url hash; for example, true with a
    // url hashing to 5 gives 36.
    int result = this.responsiveness ? 1 : 0;
    int flag = result;
    if (result != 0) {
      flag = 1;
    }

    return flag * 31 + this.videoId.hashCode();
  }

  public String toString() {
    return "VimeoOptions(responsiveness=" + this.responsiveness + ", videoId=" + this.videoId + ")";
  }

  // Bit 0 of the mask selects the default responsiveness (true).
  public VimeoOptions(boolean responsiveness, String videoId, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? true : responsiveness, videoId);
  }

  public VimeoOptions(boolean responsiveness, String videoId) {

    super();
    this.responsiveness = responsiveness;
    this.videoId = videoId;
  }

  public static final class VimeoOptionsFactory {
    private VimeoOptionsFactory() {
    }

    public VimeoOptionsFactory(DefaultConstructorMarker marker) {
      this();
    }

    public final VimeoOptions fromVideoId(String videoId) {
      Intrinsics.checkNotNullParameter(videoId, "videoId");
      // Mask 1 overrides the false argument, so every instance made here is responsive; for id 123
      // the url is the base address followed by 123.
      return new VimeoOptions(false, "https://vimeo.com/" + videoId, 1, (DefaultConstructorMarker)null);
    }
  }
}
