package app.upload;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an input stream to allow us to simplify mark and reset operations on them.
 */
class MarkableInputStream {

  private InputStream stream;
  private long position;
  private long markedPosition = -1L;

  /**
   * Create a new MarkableStream to wrap around a normal input stream.
   */
  public MarkableInputStream(InputStream stream)
  {
    // Wrapping in BufferedInputStream gives mark and reset support, which seek depends on.
    if(!stream.markSupported()) {
      stream = new BufferedInputStream(stream);
    }

    this.stream = stream;
  }

  /**
   * Mark the current position such that we can later return to it.
   */
  public void mark(int readLimit)
  {
    // Records the logical position so that seek can work out the distance from the mark.
    markedPosition = position;
    stream.mark(readLimit);
  }

  /**
   * Reads bytes from the underlying input stream into the specified buffer.
   * @see java.io.InputStream#read(byte[], int, int)
   */
  public int read(byte[] buffer, int byteCount) throws IOException
  {
    int bytesRead = stream.read(buffer, 0, byteCount);
    if(bytesRead > 0) {
      position += bytesRead;
    }
    return bytesRead;
  }

  /**
   * Seek the stream to a previous position.
   *
   * @param i the position to seek to
   * @throws IOException
   */
  public void seek( long i ) throws IOException {
    // With a mark, this resets and skips the difference. For example, a mark at 100 and a seek to
    // 150 skips 50. Without a mark, i bytes are skipped from the current read point.
    if( markedPosition != -1 ) {
      stream.reset();
      stream.skip( i - markedPosition );
      // The mark is used once. A later seek without a new mark takes the plain skip path.
      markedPosition = -1;
    } else {
      stream.skip( i );
    }
    position = i;
  }

  /**
   * Close the internal stream.
   */
  public void close() throws IOException {
    stream.close();
  }

}
