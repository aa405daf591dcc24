/*
 * Declares ad event reporting by event name, position id and source: a result report that returns
 * an int, a load report, and a failure report that carries a code and a message.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Ad事件上报
 */
public interface AdEventReporter2 {

    String KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    int reportEvent(String eventname, String positionId, String source, boolean success, boolean reqSuc);

    void reportLoad(String event, String positionId, String source);

    void reportFailure(String event, String positionId, String source, int code, String message);

}
