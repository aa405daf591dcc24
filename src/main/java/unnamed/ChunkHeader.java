/*
 * Reads one fixed-layout table entry: a type word at the start of the entry and three longs at
 * offsets 8, 16 and 40. Every read uses the byte order set in the box header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeader extends BoxReader.Chunk {
  public ChunkHeader(ByteSource reader, BoxReader.Header boxHeader, long index)
      throws IOException {
    // One 8-byte buffer, the size of the widest field, is reused for every read.
    ByteBuffer buffer = ByteBuffer.allocate(8);
    buffer.order(boxHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // entries follow each other in the table starting at tableOffset
    long entryOffset = boxHeader.tableOffset + index * boxHeader.entrySize;
    // With tableOffset 64, entrySize 56 and index 2, the entry starts at 176. The type is read at
    // 176 and memorySize at 216.
    this.type = reader.readWord(buffer, entryOffset);
    this.offset = reader.readLong(buffer, entryOffset + 8);
    this.virtualAddress = reader.readLong(buffer, entryOffset + 16);
    this.memorySize = reader.readLong(buffer, entryOffset + 40);
  }
}
