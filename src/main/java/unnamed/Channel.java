/*
 * Defines a positionable byte sink: callers write byte ranges, move the position to an absolute
 * point or forward, then flush and close.
 */
package unnamed;

import java.io.IOException;

public interface Channel {
    void close() throws IOException;

    void seek(long newPosition) throws IOException, IllegalAccessException;

    void write(byte[] buf, int offset, int length) throws IOException;

    void skipBytes(long byteCount) throws IOException, IllegalAccessException;

    void flush() throws IOException;
}
