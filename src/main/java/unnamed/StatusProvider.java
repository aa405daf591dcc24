package unnamed;

import android.content.Context;

public interface StatusProvider {
    boolean isAvailable(Context context);

    StatusResult probe(Context context);

    String getLabel();

    class StatusResult {
        public boolean connected;
        public String message;
    }
}
