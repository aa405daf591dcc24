/*
 * Shows one content fragment inside an activity with an action bar, and passes calls between the
 * two. onCreate picks the fragment from intent extras: a string extra builds it through
 * XiaomanSceneEntry, or a serializable extra is handed on as the arguments of a new
 * SceneXiaomanFragment. The activity registers itself as the fragment's ExtraFunction, so the
 * fragment can set the title and close the screen. Back presses go to the fragment first, and
 * onDestroy releases it. mFunction is the shared state and stays null when neither extra is
 * present.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunction {

    private CommonActionBar mActionBar;
    /**
     * Set at most once, in onCreate. Every later method checks it for null, because an intent
     * without either extra leaves the screen with no fragment.
     */
    private XiaomanFragment mFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // The back button goes through onBackPressed rather than finish, so the fragment still
        // gets a chance to consume the press.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270149L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Intent intent = getIntent();
        // The string extra is checked first, so if an intent carries both extras, the keyword
        // branch wins and the serializable extra is ignored.
        if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String keyword = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.mFunction = new XiaomanSceneEntry(keyword).createFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The value is not read here. It is put into the fragment's argument bundle under a
            // key, as it came.
            Serializable bean = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment fragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), bean);
            fragment.setArguments(bundle);
            this.mFunction = fragment;
        }
        if (mFunction != null) {
            // The callback target is set before the fragment is attached, so calls to
            // onReceivedTitle or onFinishActivity from the fragment can reach this activity.
            mFunction.setExtraFunction(this);
            // commitAllowingStateLoss lets the replace go through even after the state has been
            // saved, at the cost that this transaction may not be restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFunction.getNativeFragment())
                    .commitAllowingStateLoss();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long startTime = System.currentTimeMillis();
        // A null or empty title is ignored and the action bar keeps its current text, as does a
        // call made before the action bar exists.
        if (mActionBar != null && !TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270150L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startTime = System.currentTimeMillis();
        finish();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        long startTime = System.currentTimeMillis();
        // A true result means the fragment handled the press itself. Otherwise the default back
        // handling runs, which normally finishes the activity.
        if (mFunction != null && mFunction.backPressed()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270150L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.onBackPressed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The fragment's resources are released before the activity's own teardown in
        // super.onDestroy.
        if (mFunction != null) {
            mFunction.destroy();
        }
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
