package com.telmeno.core.adcore.base.views.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 页面的基类。
 */
public class BaseActivity extends AppCompatActivity {
}
