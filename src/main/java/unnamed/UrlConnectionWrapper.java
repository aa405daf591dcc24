/*
 * Adapts a URLConnection to the HttpConnection interface. Builder carries optional proxy and
 * timeout settings, and Factory creates wrappers as a DownloadHelper.StreamOpener. The constructor
 * opens the connection object, turns off automatic redirects for HTTP and applies any configured
 * timeouts. The other methods forward to the connection, and HTTP-only calls give a fixed result
 * for other schemes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlConnectionWrapper implements HttpConnection {

    public static class Builder {

        private Proxy proxy;
        /**
         * Boxed so null means never set, in which case the connection keeps its own default.
         */
        private Integer readTimeout;
        private Integer connectTimeout;

        public Builder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }

    /**
     * The builder may be null; then every wrapper opens a direct connection with default timeouts.
     */
    public static class Factory implements DownloadHelper.StreamOpener {

        private final Builder builder;

        public Factory() {
            this(null);
        }

        public Factory(Builder clientBuilder) {
            this.builder = clientBuilder;
        }

        @Override
        public HttpConnection open(String url) throws IOException {
            return new UrlConnectionWrapper(url, builder);
        }

        HttpConnection openUrl(URL url) throws IOException {
            return new UrlConnectionWrapper(url, builder);
        }
    }

    protected URLConnection connection;

    public UrlConnectionWrapper(String url) throws IOException {
        this(url, null);
    }

    public UrlConnectionWrapper(String url, Builder builder) throws IOException {
        this(new URL(url), builder);

    }

    /**
     * openConnection creates the connection object without contacting the server, so the settings
     * applied here take effect at connect().
     */
    public UrlConnectionWrapper(URL url, Builder builder) throws IOException {

        if (builder != null && builder.proxy != null) {
            connection = url.openConnection(builder.proxy);
        } else {
            connection = url.openConnection();
        }

        // With redirects off, a 3xx response reaches the caller unchanged instead of being
        // followed.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setInstanceFollowRedirects(false);
        }

        if (builder != null) {
            if (builder.readTimeout != null) {
                connection.setReadTimeout(builder.readTimeout);
            }
            if (builder.connectTimeout != null) {
                connection.setConnectTimeout(builder.connectTimeout);
            }
        }
    }

    @Override
    public void setRequestProperty(String name, String value) {
        // addRequestProperty appends rather than replaces, so setting one name twice sends both
        // values.
        connection.addRequestProperty(name, value);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        // URLConnection throws IllegalStateException here once the connection is open.
        return connection.getRequestProperties();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public String getRequestProperty(String key) {
        // Reads a response header by key through getHeaderField rather than a request property.
        return connection.getHeaderField(key);
    }

    @Override
    public boolean setFixedLength(String length,long range) {
        // Returns false without touching the connection.
        return false;
    }

    @Override
    public boolean isRedirect(String key) throws ProtocolException {
        // Sets the HTTP request method to key and returns true, while non-HTTP connections are
        // left alone and return false. setRequestMethod throws ProtocolException for an
        // unsupported method or after connecting.
        if(connection instanceof HttpURLConnection){
            ((HttpURLConnection)connection).setRequestMethod(key);
            return true;
        }
        return false;
    }

    @Override
    public void connect() throws IOException {
        connection.connect();
    }

    @Override
    public int getResponseCode2() throws IOException {
        // Non-HTTP connections have no status code, so they report 0.
        if(connection instanceof HttpURLConnection){
            return ((HttpURLConnection)connection).getResponseCode();
        }
        return 0;
    }

    @Override
    public void disconnect() {
        // Closes the response stream rather than releasing the connection. getInputStream may
        // itself connect or fail, and any IOException is ignored.
        try {
            connection.getInputStream().close();
        } catch (IOException ignored) {

        }
    }
}
