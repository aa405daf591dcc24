/*
 * Package-private callback that receives a ListIterator over Lottie Content objects.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

interface ListIteratorConsumer {
    void accept(ListIterator<Content> listIterator);
}
