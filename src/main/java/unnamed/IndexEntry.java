/*
 * Reads four 32-bit offsets of one fixed-size entry in the header's byte order. The entry starts
 * at header.offset plus index times entrySize, so offset 100, entrySize 24 and index 2 give 148;
 * fields sit at +0, +4, +8 and +20.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexEntry extends BoxReader.BoxEntry {

    public IndexEntry(ByteSource source, BoxReader.Header header, long index)
        throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);

        // buffer的order按header的设置
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN
            : ByteOrder.LITTLE_ENDIAN);
        long offset = header.offset + (index * header.entrySize);
    
        fOffset = source.readInt(buf, offset);
        tOffset = source.readInt(buf, offset + 4L);
        gOffset = source.readInt(buf, offset + 8L);
        hOffset = source.readInt(buf, offset + 20L);
    }
}
