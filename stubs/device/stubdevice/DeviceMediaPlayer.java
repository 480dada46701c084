/*
 * Stands in for the device's media decoders behind MediaPlayer (through a Robolectric shadow, active in every run
 * by src/test/resources/robolectric.properties): Robolectric's own player plays only media a test has described to
 * it. This one plays a local MP4 file for the duration its movie header gives (moov/mvhd: time scale and
 * duration); a file without one fails to open, as on a device. It shows and sounds nothing.
 */
package stubdevice;

import android.media.MediaPlayer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    protected void setDataSource(String path) throws IOException {
        addMediaInfo(DataSource.toDataSource(path), new MediaInfo(durationMillis(ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)))), 0));
        super.setDataSource(path);
    }

    /** Walks the boxes (size, type) to moov/mvhd and reads its time scale and duration. */
    private static int durationMillis(ByteBuffer file) throws IOException {
        while (file.remaining() >= 8) {
            int start = file.position();
            int size = file.getInt();
            String type = new String(new byte[] {file.get(), file.get(), file.get(), file.get()}, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (type.equals("moov")) {
                continue; // its boxes follow
            }
            if (type.equals("mvhd")) {
                boolean longTimes = file.get() == 1;
                if (file.remaining() < (longTimes ? 31 : 19)) {
                    break;
                }
                file.position(file.position() + 3 + (longTimes ? 16 : 8));
                long scale = file.getInt() & 0xffffffffL;
                long duration = longTimes ? file.getLong() : file.getInt() & 0xffffffffL;
                return (int) (duration * 1000 / Math.max(1, scale));
            }
            if (size < 8 || start + size > file.limit()) {
                break;
            }
            file.position(start + size);
        }
        throw new IOException("not an MP4 movie");
    }
}
