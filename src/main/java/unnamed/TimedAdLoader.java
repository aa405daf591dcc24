/*
 * A registry subclass that hands priority access, loader result notification and loader
 * availability checks to AdLoaderRegistry unchanged. It wraps each of these calls in a wall-clock
 * measurement whose result is printed only past a fixed bound. Its own state is the label passed
 * to the constructor, which getSourceName reports as the source name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class TimedAdLoader extends AdLoaderRegistry {
    /**
     * Set once in the constructor and never reassigned; a null label is stored and returned as is.
     */
    private final String label;

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        // The value comes straight from the superclass, and the timing around it does not alter
        // it.
        int result = super.getPriority();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setPriority(int priority) {
        long start = System.currentTimeMillis();
        super.setPriority(priority);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLoaderResult(AdLoader loader, boolean success) {
        long start = System.currentTimeMillis();
        // The loader and success flag reach the superclass unchanged, so any effect on priority or
        // availability is decided there.
        super.notifyLoaderResult(loader, success);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoaderAvailable(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean result = super.isLoaderAvailable(loader);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public TimedAdLoader(String label) {
        this.label = label;
    }

    @Override
    public String getSourceName() {
        long start = System.currentTimeMillis();
        String returnValue = label;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
