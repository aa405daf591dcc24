/*
 * Starts a login for a source string and context, reporting through a LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public interface LoginProvider {
    void login(String source, Context ctx, LoginCallback callback);
}
