/*
 * Mutable settings bean that pairs a route with its target Activity class, a login requirement and
 * a hidden flag.
 */
package com.syvetor.basis.componentprovider.config.bean;

import android.app.Activity;

public class ActivityConfig {
    public boolean needLogin;
    public boolean hidden;
    public RouteInfo route;
    public Class<? extends Activity> targetActivity;
}
