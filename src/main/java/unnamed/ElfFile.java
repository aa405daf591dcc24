package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Handler for an ELF file
 */
public class ElfFile extends Elf.Header {

    private final ByteSource reader;

    /**
     * Initializes the handler for an ELF file
     * @param isBigEndian true for big-endian and false for little-endian
     * @param reader a byte source from which the ELF file can be read
     * @throws IOException if an error occurs while reading from the
     *         byte source
     */
    public ElfFile(boolean isBigEndian, ByteSource reader) throws IOException {
        bigEndian = isBigEndian;
        this.reader = reader;

        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(isBigEndian ?
                ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        type = reader.readHalf(buffer, 16L);
        programHeaderOffset = reader.readLong(buffer, 32L);
        sectionHeaderOffset = reader.readLong(buffer, 40L);
        programHeaderEntrySize = reader.readHalf(buffer, 54L);
        programHeaderCount = reader.readHalf(buffer, 56L);
        sectionHeaderEntrySize = reader.readHalf(buffer, 58L);
        sectionHeaderCount = reader.readHalf(buffer, 60L);
        sectionNameIndex = reader.readHalf(buffer, 62L);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int index) throws IOException {
        return new ElfSectionReader(reader, this, index);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long offset) throws IOException {
        return new ChunkHeader(reader, this, offset);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long offset, int size)
            throws IOException {
        return new ElfDynamicReader(reader, this, offset, size);
    }

}
