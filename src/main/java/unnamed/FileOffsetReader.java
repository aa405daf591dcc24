/*
 * Reads one entry's start and end as two 4-byte integers in the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileOffsetReader extends BoxReader.Box {
    public FileOffsetReader(ByteSource byteSource, BoxReader.Header header, long offset, int more) throws IOException {
        // 数据长度均为4位
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 8 bytes apart, so with offset 100 and more 2, start is read at 116 and end
        // at 120.
        start = byteSource.readInt(byteBuffer, offset + more * 8);
        end = byteSource.readInt(byteBuffer, offset + more * 8 + 4);
    }
}
