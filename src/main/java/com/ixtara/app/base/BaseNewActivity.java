package com.ixtara.app.base;

/**
 * Description：新页面的基类，与 BaseActivity 相同
 */
public abstract class BaseNewActivity extends BaseActivity {
}
