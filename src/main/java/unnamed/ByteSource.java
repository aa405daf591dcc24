/*
 * Reads fixed-size numbers at absolute file offsets through one stream's FileChannel: each public
 * method has read fill the first 2, 4 or 8 bytes of the caller's buffer, then decodes them in that
 * buffer's byte order, masking 2- and 4-byte values to unsigned. Positional reads leave the
 * channel position untouched, and close releases the stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 按偏移读取文件里的定长数值（字节序由传入的 ByteBuffer 决定）
 */
public class ByteSource implements Closeable {

    private final FileInputStream input;
    private final FileChannel channel;

    public ByteSource(File file) throws IOException {
        input = new FileInputStream(file);
        channel = input.getChannel();
    }

    /** 2 字节无符号数 */
    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    /** 4 字节无符号数 */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** 同 readWord */
    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        return readWord(buffer, offset);
    }

    /** 8 字节数 */
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long read = 0;
        // A positional read can return fewer bytes than requested, so this loops until length
        // bytes arrive and throws EOFException if the file ends first.
        while (read < length) {
            int n = channel.read(buffer, offset + read);
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        // Rewinding lets the following getShort, getInt or getLong start at byte 0.
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
