/*
 * Activity base that, after the platform's onCreate, has ARouter inject this activity's @Autowired
 * fields from the extras it was started with.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 业务页面的基类，ActivityStackManager 按它识别带标题的页面。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 路由参数（@Autowired 字段）注入，同 BasePresenterFragment
        ARouter.getInstance().inject(this);
    }
}
