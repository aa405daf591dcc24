package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Provides the application and its context.
 */
public interface AppContextProvider {
    void init(Application app);

    Application getApplication();

    Context getApplicationContext();
}
