package unnamed;

import java.util.ListIterator;

interface ListIteratorConsumer {
    void accept(ListIterator<Content> listIterator);
}
