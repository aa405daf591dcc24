/*
 * Holds an HTTP response's status code, headers and raw body in public, mutable fields.
 */
package unnamed;

import java.util.Map;

public class HttpResult {
    public int code;
    public Map<String,String> headers;
    public byte[] body;

    /**
     * Leaves headers null, so getHeaders returns null for results built this way.
     */
    public HttpResult(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public HttpResult(int code, Map<String, String> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
