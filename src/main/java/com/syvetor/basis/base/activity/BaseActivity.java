package com.syvetor.basis.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 业务页面的基类，ActivityStackManager 按它识别带标题的页面。
 */
public class BaseActivity extends AppCompatActivity {
}
