/*
 * Holds a named request with URL, config and enabled flag, assembled only through the
 * RequestBuilder2 returned by newBuilder. The builder starts enabled with a fixed name, setConfig
 * and setUrl change it, and build copies its current values into a fresh Request2 that has no
 * setters. Every method times its own body with System.currentTimeMillis and prints the elapsed
 * value with a decoded suffix only when it exceeds a fixed large constant; otherwise it just
 * returns its result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class Request2 {

    private String url;

    private RequestBody2 body;
    private boolean enabled;
    private String name;
    private ResultListener2 config;

    /**
     * Private so instances come only from RequestBuilder2.build.
     */
    private Request2() {
    }

    /**
     * Null unless setConfig was called on the builder before build.
     */
    public ResultListener2 getConfig() {
        long j = System.currentTimeMillis();
        ResultListener2 i = this.config;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116276729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public RequestBody2 getBody() {
        long j = System.currentTimeMillis();
        RequestBody2 body = this.body;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116276729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    public String getUrl() {
        long j = System.currentTimeMillis();
        String i = this.url;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116276729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public String getName() {
        long j = System.currentTimeMillis();
        String i = this.name;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116276729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public boolean isEnabled() {
        long j = System.currentTimeMillis();
        boolean z = this.enabled;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116276729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * The name given here is final on the builder and cannot be changed later.
     */
    public static RequestBuilder2 newBuilder(String str) {
        long j = System.currentTimeMillis();
        RequestBuilder2 builder = new RequestBuilder2(str);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116276729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public static class RequestBuilder2 {

        private final String name;

        private ResultListener2 config;
        private boolean enabled;

        private String url;

        /**
         * Enabled starts as true and stays so unless setUrl is called.
         */
        private RequestBuilder2(String name) {
            this.enabled = true;
            this.name = name;
        }

        public RequestBuilder2 setConfig(ResultListener2 config) {
            long j = System.currentTimeMillis();
            this.config = config;
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1698116276729L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public RequestBuilder2 setUrl(String url) {
            long j = System.currentTimeMillis();
            this.url = url;
            // Setting any URL, even null, turns the flag off: a builder with setUrl called builds
            // a request whose isEnabled is false, and one without it builds an enabled request
            // with a null URL.
            this.enabled = false;
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1698116276729L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Values are copied at build time, so later builder calls do not change requests already
         * built; each call returns a new instance.
         */
        public Request2 build() {
            long j = System.currentTimeMillis();
            Request2 request = new Request2();
            request.config = this.config;
            request.name = this.name;
            request.url = this.url;
            request.enabled = this.enabled;
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1698116276729L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
