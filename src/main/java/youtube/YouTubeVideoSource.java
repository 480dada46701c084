package youtube;

/** A YouTube video to show: its id, from which the thumbnail and watch URLs are made. */
public final class YouTubeVideoSource {
    private final String videoId;

    private YouTubeVideoSource(String videoId) {
        this.videoId = videoId;
    }

    public static YouTubeVideoSource forVideoId(String videoId) {
        return new YouTubeVideoSource(videoId);
    }

    public String getVideoId() {
        return videoId;
    }
}
