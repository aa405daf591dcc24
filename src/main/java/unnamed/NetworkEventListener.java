/*
 * Attaches per-call tracing to OkHttp requests. createFactory gives OkHttp a factory that builds a
 * fresh listener for every Call. Each listener saves the request URL when the call starts, then
 * passes that URL to a different Tracer method at each later stage of the request. Every callback
 * runs the base EventListener method first, then its Tracer call, all inside a millisecond timing
 * wrapper. OkHttp drives the order: callStart comes first, so requestUrl is set before any later
 * callback reads it, and the call closes with callEnd or callFailed.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkEventListener extends EventListener {
    /**
     * Per-call state, written once in callStart and read by every later callback; keeping it in a
     * field works because the factory never shares one listener between calls.
     */
    private String requestUrl;

    /**
     * Returns a factory rather than one shared listener, so concurrent calls each get their own
     * requestUrl; the factory itself holds no state.
     */
    public static Factory createFactory() {
        // The same timing pattern appears in every method: read the clock, do the work, and print
        // the elapsed milliseconds with a decoded suffix only when the difference exceeds the
        // constant; otherwise nothing is printed.
        long l = System.currentTimeMillis();
        Factory factory = new Factory() {

            @Override
            public EventListener create(Call call) {
                // OkHttp calls create once per Call, so each listener only sees the events of a
                // single request.
                long l = System.currentTimeMillis();
                NetworkEventListener listener = new NetworkEventListener();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270935L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;
            }
        };
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * Captures the full URL string, query included, from the call's request; every later Tracer
     * call is keyed by this exact string, so changing how it is built changes the key for all
     * stages.
     */
    @Override
    public void callStart(Call call) {
        long l = System.currentTimeMillis();
        super.callStart(call);
        Request request = call.request();
        this.requestUrl = request.url().toString();
        Tracer.resume(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * DNS events fire only when OkHttp opens a new connection; a call served from a pooled
     * connection skips the DNS and connect callbacks, so these Tracer methods may never run for
     * it.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long l = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        Tracer.stop(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
        long l = System.currentTimeMillis();
        super.dnsEnd(call, domainName, list);
        Tracer.reset(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * connectStart can fire more than once per call when OkHttp retries on another route, so
     * Tracer.lap may receive the same URL repeatedly.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long l = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        Tracer.lap(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fires only for HTTPS connections, between connectStart and connectEnd; a plain HTTP call
     * goes from connectStart to connectEnd without reaching Tracer.finish or Tracer.tick.
     */
    @Override
    public void secureConnectStart(Call call) {
        long l = System.currentTimeMillis();
        super.secureConnectStart(call);
        Tracer.finish(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long l = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        Tracer.tick(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached only after a connection attempt succeeds; a failed attempt goes to connectFailed
     * instead.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long l = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        Tracer.mark(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * connectFailed, connectionAcquired and connectionReleased only run the base method and the
     * timing check; none of them reports to Tracer.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
        long l = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, e);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long l = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long l = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The request header and body callbacks map to four separate Tracer methods; the body pair
     * fires only when the request has a body, so for a bodiless GET Tracer.close and Tracer.commit
     * are not reached.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long l = System.currentTimeMillis();
        super.requestHeadersStart(call);
        Tracer.flush(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long l = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        Tracer.clear(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long l = System.currentTimeMillis();
        super.requestBodyStart(call);
        Tracer.close(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long l2 = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        Tracer.commit(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l2;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * responseBodyEnd fires once the body is exhausted or closed, so a caller that never consumes
     * or closes the body also delays Tracer.log.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long l = System.currentTimeMillis();
        super.responseHeadersStart(call);
        Tracer.rollback(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long l = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        Tracer.sync(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long l = System.currentTimeMillis();
        super.responseBodyStart(call);
        Tracer.dump(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long l2 = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        Tracer.log(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l2;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only one of callEnd or callFailed closes each call, so Tracer.lapMark or Tracer.end is the
     * last Tracer call for a URL.
     */
    @Override
    public void callEnd(Call call) {
        long l = System.currentTimeMillis();
        super.callEnd(call);
        Tracer.lapMark(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the failure but passes only the URL on, so the exception itself never reaches
     * Tracer.
     */
    @Override
    public void callFailed(Call call, IOException e) {
        long l = System.currentTimeMillis();
        super.callFailed(call, e);
        Tracer.end(this.requestUrl);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
