/*
 * Implements a chain of responsibility. Each handler first runs its own canHandle test and, if
 * that declines, passes the same context and argument to the next linked handler. The result of
 * the first handler that accepts travels back up the chain, and false is returned once the end is
 * reached with no taker. Callers link handlers with setNext before calling handle, and can read a
 * link with getNext.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler {

    /**
     * Next handler in the chain; null marks the end, where handle returns false.
     */
    protected ChainHandler next;

    @Override
    public boolean handle(Context context,  String arg) {
        long start = System.currentTimeMillis();
        if (canHandle(context, arg)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270497L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
            }
            return true;
        }

        // Reached only when this handler declined. Delegation is recursive, so in a chain of three
        // where only the last accepts, true returns through two nested handle calls.
        if (next != null) {
            boolean handle = next.handle(context, arg);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270497L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
            }
            return handle;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270497L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}
                    , new byte[]{}));
        }
        return false;
    }

    /**
     * Subclass test for whether this handler consumes the input; returning true stops the chain at
     * this handler.
     */
    public abstract boolean canHandle(Context context, String arg);

    @Override
    public void setNext(ChainHandler env) {
        long elapsed = System.currentTimeMillis();
        this.next = env;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1698116270497L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}
                    , new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long elapsed = System.currentTimeMillis();
        ChainHandler chainHandler = next;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1698116270497L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}
                    , new byte[]{}));
        }
        return chainHandler;
    }
}
