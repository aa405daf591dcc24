/*
 * Mutable settings holder built through the private constructor behind create(), with chainable
 * setters that return the same instance so calls can be strung together. It keeps an enabled flag
 * (default true), a forced flag (default false), a content string, and two nested callback types:
 * a TextProvider that supplies title, message and action strings, and a Callback2 that takes three
 * string arguments. Nothing here checks or copies values, so a getter returns null for any
 * reference field that was never set.
 */
package unnamed;

public class ConfigBuilder {
    private boolean enabled = true;
    private String content;
    private Callback2 callback;
    private TextProvider textProvider;
    private boolean forced = false;

    /**
     * Private so instances come only from create(), which returns a fresh builder with the default
     * flags.
     */
    private ConfigBuilder() {
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public String getContent() {
        return content;
    }

    public ConfigBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfigBuilder setTextProvider(TextProvider textProvider) {
        this.textProvider = textProvider;
        return this;
    }

    public TextProvider getTextProvider() {
        return textProvider;
    }

    public ConfigBuilder setCallback(Callback2 callback) {
        this.callback = callback;
        return this;
    }

    public Callback2 getCallback() {
        return callback;
    }

    public ConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isForced() {
        return forced;
    }

    public ConfigBuilder setForced(boolean forced) {
        this.forced = forced;
        return this;
    }

    public interface TextProvider {
        String getTitle();

        String getMessage();

        String getAction();
    }

    public interface Callback2 {
        void onResult(String code, String state, String event);
    }
}
