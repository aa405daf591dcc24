/*
 * Groups string constants in nested interfaces, each exposing one text field that StringDecoder
 * builds from two byte arrays. Interface fields are implicitly static and final, so each value is
 * decoded once, when its own interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringTable {
    public interface Catalog {
        String text = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        public interface Entry {
            String text = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        }
    }

    public interface Section {
        String text = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        public interface Subsection {
            String text = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        }
    }
}
