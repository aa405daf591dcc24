/*
 * Inflates activity_main, then passes each intent and each resume to the main business service
 * taken from ComponentProvider. On a fresh start it runs the permission check and places the home
 * fragment, which is either built directly or delivered later through a callback. Back presses go
 * to that fragment first. If no business service is registered, the screen stays empty.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;

import unnamed.PageConfig;

/** 主界面：承载首页。首页的 Fragment 由应用创建的业务服务（壳）按页面配置给出，放进 main_container。 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        IMainBusinessService shell = ComponentProvider.getInstance().getMainBusinessService();
        if (shell == null) {
            return;
        }
        shell.handleIntent(this, getIntent());
        // Only on first creation: after recreation the fragment manager restores the fragment
        // already in main_container.
        if (savedInstanceState == null) {
            // 启动时的权限检查（要申请时由业务服务打开申请页）
            shell.checkPermission(null);
            showMainFragment(shell);
        }
    }

    private void showMainFragment(IMainBusinessService shell) {
        PageConfig pageConfig = new PageConfig();
        // A non-null fragment is used directly; null falls through to loadMainFragment, which
        // delivers the fragment via addMainFragment.
        LayoutBaseFragment fragment = shell.createFragment(pageConfig);
        if (fragment != null) {
            addMainFragment(fragment);
            return;
        }
        try {
            shell.loadMainFragment(this, pageConfig, this::addMainFragment);
        } catch (RuntimeException e) {
            // 业务服务按路由取首页，路由建不起来时主界面留空
            LogUtils.e(TAG, "main fragment route failed: " + e);
        }
    }

    private void addMainFragment(LayoutBaseFragment fragment) {
        // commitAllowingStateLoss lets a fragment delivered late be placed even after state has
        // been saved, without throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent.
        setIntent(intent);
        IMainBusinessService shell = ComponentProvider.getInstance().getMainBusinessService();
        if (shell != null) {
            shell.handleIntent(this, intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IMainBusinessService shell = ComponentProvider.getInstance().getMainBusinessService();
        if (shell != null) {
            // Runs on every resume, including after returning from other pages.
            shell.dispatchIntentData(this);
        }
        // 主界面已显示：启动完成后要做的事开始执行
        ComponentProvider.getInstance().getMainService().onLaunchComplete();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The fragment may consume back, for example to step back in web history; otherwise
        // default handling applies.
        if (fragment instanceof LayoutBaseFragment && ((LayoutBaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
