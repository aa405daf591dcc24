/*
 * Hosts a content screen: it reads a title, a content id and a session id from the launching
 * intent, fetches a ContentConfig for that id over the network, and puts a fragment chosen by the
 * config's type and platform into the content container. The network callbacks here toggle the
 * loading and error layouts until a fragment is shown; after that the fragment drives them through
 * changeLoading and changeError. The fields filled by parseData are shared state read by reset and
 * loadDataFromNetwork, so a new intent is parsed before the screen reloads. On finish, a flag
 * taken from the starting intent can bring another task of this app to the front, or relaunch the
 * app.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.LoadCallback;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.IContentLoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ViewUtils;
import unnamed.AppUtils2;

public class ContentActivity extends BaseActivity implements StateListener {

    private CommonActionBar mActionBar;

    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    private String mTitle;
    private String mContentId;
    private String mSessionId;
    /**
     * Set only from the launching intent in initData, and onNewIntent does not change it; finish
     * clears it before acting, so the return-to-app step runs at most once.
     */
    private boolean mNeedBack2App = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        // Parsing runs first so that reset, called from initSetup, already sees the title and
        // content id.
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        // Must follow initView, because it attaches listeners to the views found there and reset
        // writes the title into mActionBar.
        initSetup();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        long startTime = System.currentTimeMillis();
        super.onNewIntent(intent);

        // Parsing comes before reset so the reload uses the new intent's content id. A missing
        // extra sets its field to null, and reset then skips that step and keeps the current
        // screen.
        parseData(intent);
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        // The activity is finished first; the jump back to the app happens afterwards.
        super.finish();
        if (mNeedBack2App) {
            mNeedBack2App = false;
            ContentSdkLog.info(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
            // Tasks whose base activity is ContentActivity are skipped. A null result means no
            // other task of this app was found, or moving it threw SecurityException; in either
            // case the app is started fresh by its package name.
            ComponentName frontComponent = moveTaskToFront(this, ContentActivity.class.getName());
            if (frontComponent == null) {
                AppUtils2.launchApp(this, getPackageName());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    private void initData() {
        long startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        parseData(intent);
        // If the extra is absent the flag stays false, and finish just closes this screen.
        if (intent != null) {
            mNeedBack2App = intent.getBooleanExtra(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}), false);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    private void initView() {
        long startTime = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    private void initSetup() {
        long startTime = System.currentTimeMillis();
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270144L) {
                    System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        // Retry sends the whole request again, using the current mContentId and mSessionId.
        mLayoutError.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270144L) {
                    System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    private void parseData(Intent intent) {
        long startTime = System.currentTimeMillis();
        // A null intent leaves the title, content id and session id from any earlier parse
        // unchanged.
        if (intent == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270145L) {
                System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        mTitle = intent.getStringExtra(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                new byte[]{}));
        mSessionId = intent.getStringExtra(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    private void reset() {
        long startTime = System.currentTimeMillis();
        // An empty title leaves the action bar's current title in place.
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        // Without a content id no request is made and the content area is left unchanged.
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    private void loadDataFromNetwork() {
        long startTime = System.currentTimeMillis();
        // The error view is hidden and the loading view shown before the request. Every failure
        // path below reverses this, while a successful load hands control of these views to the
        // fragment.
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);

        // A new controller is made on each call, and nothing here cancels an earlier request, so a
        // retry during a pending load can run both sets of callbacks.
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId).setListener(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig response) {
                long startTime = System.currentTimeMillis();
                handleConfig(response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270145L) {
                    System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            public void handleConfig(ContentConfig config) {
                long startTime = System.currentTimeMillis();
                // A null config is handled the same way as a network error: the loading view is
                // hidden and the error view shown.
                if (config == null) {
                    ViewUtils.hide(mLayoutLoading);
                    ViewUtils.show(mLayoutError);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270145L) {
                        System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }

                // The activity's session id is copied onto the config so the fragment that
                // receives the config carries it too.
                config.setSessionId(mSessionId);
                showContent(config);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270145L) {
                    System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                ViewUtils.hide(mLayoutLoading);
                ViewUtils.show(mLayoutError);
                ContentSdkLog.debugException(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270144L) {
                    System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        }).executeRequest();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    private void showContent(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // The null check is repeated here so this method also falls back to the error view when
        // called on its own.
        if (config == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270145L) {
                System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;

        // Only INFO and HOT_SEARCH on the BAIDU platform produce a fragment. Any other combination
        // only logs an error, with the type appended, even when the platform is what failed the
        // match. In that case the loading view stays visible.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle args = new Bundle();
                // The whole config is passed as a Serializable argument, so
                // ContentBaiduInfoFragment must read it back under the same key.
                args.putSerializable(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(args);
                // The fragment gets this activity as its StateListener; the loading view stays
                // visible until the fragment calls changeLoading or changeError.
                fragment.setLoading(this);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // The response arrives asynchronously and may come after the state has been saved;
                // commitAllowingStateLoss still applies the replace then, but it can be lost if
                // the activity is recreated.
                transaction.commitAllowingStateLoss();
            } else {
                ContentSdkLog.error(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}) + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                InfoConfig infoConfig = InfoConfig.builder(contentPosId).build();
                // The fragment comes from whatever IContentLoaderModule is registered, and the
                // string "1090" is passed to loadFragment.
                Fragment fragment = ModuleRegistry.getModule(IContentLoaderModule.class)
                        .createLoader(this, infoConfig, config).loadFragment(String.valueOf(1090));
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // Only a fragment that implements LoadCallback can report back; otherwise the
                // loading view is hidden right away, since nothing else would hide it.
                if (fragment instanceof LoadCallback) {
                    ((LoadCallback) fragment).setLoading(this);
                } else {
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                ContentSdkLog.error(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}) + type);
            }
        } else {
            ContentSdkLog.error(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})
                    + type);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void changeError(int state) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutLoading);
        // Loading is always hidden. A state of 0 shows the error view and any other value hides
        // it, so changeError(0) leaves only the error visible, while changeError(1) hides both.
        if (state == 0) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int state) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        // This mirrors changeError: the error view is always hidden, state 0 shows loading, and
        // any other value hides it.
        if (state == 0) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    // Brings the first running task of this app whose base activity is not the given one to the front.
    public static ComponentName moveTaskToFront(Context context, String activityName) {
        long startTime = System.currentTimeMillis();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        // At most 200 running tasks are examined, in the order the list returns them.
        List<ActivityManager.RunningTaskInfo> mRecentList = mActivityManager.getRunningTasks(200);
        for (int i = 0; i < mRecentList.size(); i++) {
            ComponentName mComponentName = mRecentList.get(i).baseActivity;
            // A task matches when its base activity belongs to this app's package but is not the
            // named class.
            if (mComponentName.getPackageName().equals(context.getPackageName()) && !mComponentName.getClassName().equals(activityName)) {
                try {
                    mActivityManager.moveTaskToFront(mRecentList.get(i).id, 0);
                    mActivityManager.moveTaskToFront(mRecentList.get(i).id, 0);
                    mActivityManager.moveTaskToFront(mRecentList.get(i).id, 0);
                    mActivityManager.moveTaskToFront(mRecentList.get(i).id, 0);
                } catch (SecurityException e) {
                    // A SecurityException ends the search, and the method returns null, as if
                    // nothing matched.
                    break;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270145L) {
                    System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                // The result is the base activity of the task that was moved forward, not the task
                // id.
                return mComponentName;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270145L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

}
