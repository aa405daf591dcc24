/*
 * Passes each statistics event to a wrapped StatisticsInterceptor and returns that interceptor's
 * answer. intercept returns true only when a delegate is present and it returns true.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

class StatisticsDelegate implements com.telmeno.core.statistics.support.StatisticsInterceptor {

    private final com.telmeno.core.statistics.support.StatisticsInterceptor delegate;

    StatisticsDelegate(com.telmeno.core.statistics.support.StatisticsInterceptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean intercept(String str, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handled = false;
        // With a null delegate, no event is ever reported as intercepted.
        if (this.delegate != null && this.delegate.intercept(str, json)) {
            handled = true;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270882L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
