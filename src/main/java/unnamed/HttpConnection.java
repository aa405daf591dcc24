/*
 * Declares an HTTP connection contract: request properties and headers, connecting, a redirect
 * check, fixed-length setup, reading the response code, response headers and body stream, and
 * disconnecting.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
    /**
     * Two state values, 0 and 1; no method in this interface takes or returns them.
     */
    int STATE_DISABLED = 0;
    int STATE_ENABLED = 1;

    void disconnect();

    Map<String, List<String>> getRequestHeaders();

    Map<String, List<String>> getResponseHeaders();

    boolean isRedirect(String value) throws ProtocolException;

    int getResponseCode2() throws IOException;

    void connect() throws IOException;

    boolean setFixedLength(String key, long value);

    InputStream getInputStream() throws IOException;

    String getRequestProperty(String key);

    void setRequestProperty(String key, String value);
}
