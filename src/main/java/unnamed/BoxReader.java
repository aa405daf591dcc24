/*
 * Plain data holders for a table-based binary file: Header gives the byte order, the two table
 * start offsets and the entry size, while Chunk, BoxEntry and Box hold values read from entries.
 * They are abstract, with public mutable fields and no logic, and BoxReader itself cannot be
 * created.
 */
package unnamed;

/**
 * 按表读取的二进制文件结构：文件头给出表的位置与表项大小，各表项由子类按偏移读出
 */
public final class BoxReader {

    private BoxReader() {
    }

    /** 文件头 */
    public abstract static class Header {
        public boolean bigEndian;
        /** 段表（Chunk）的起始偏移 */
        public long tableOffset;
        /** 索引表（BoxEntry）的起始偏移 */
        public long offset;
        /** 表项大小 */
        public int entrySize;
    }

    /** 段表项：类型、在文件里的偏移、加载地址和占用内存大小 */
    public abstract static class Chunk {
        public long type;
        public long offset;
        public long virtualAddress;
        public long memorySize;
    }

    /** 索引表项：四个偏移字段 */
    public abstract static class BoxEntry {
        public long fOffset;
        public long tOffset;
        public long gOffset;
        public long hOffset;
    }

    /** 一对起止值 */
    public abstract static class Box {
        public long start;
        public long end;
    }
}
