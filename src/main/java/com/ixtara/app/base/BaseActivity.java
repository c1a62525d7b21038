/*
 * Gives every screen a fixed start-up order and shared helpers. onCreate runs initUI, then
 * initData, then initListener, so subclasses can rely on views existing before data and listeners
 * are wired. It keeps one loading dialog, created lazily and reused, and the most recent
 * pay-method dialog, and onDestroy dismisses both. Toasts go through runOnUiThread, so callbacks
 * on worker threads can report errors, and a null message becomes the network-error string.
 */
package com.ixtara.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtara.app.R;
import com.ixtara.app.widget.LoadingDialog;
import com.ixtara.app.widget.PayOnclick;

import java.text.DecimalFormat;

/**
 * Description：Activity 基类，onCreate 中依次调用 initUI、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLoadingDialog call and reused afterwards, so later calls only
     * change its message.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds only the latest dialog built by showPayDialog; each call replaces the reference.
     */
    private Dialog payDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
        initListener();
    }

    protected abstract void initUI();

    protected abstract void initData();

    protected abstract void initListener();

    public Activity getComeActivity() {
        return this;
    }

    /**
     * 提示；请求失败时回调给出的内容为 null（未连上服务器），提示网络不可用
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message == null ? getString(R.string.error_network) : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showText(String message) {
        // Behaves exactly like showToast, including turning null into the network-error text.
        showToast(message);
    }

    public void showLoadingDialog() {
        showLoadingDialog("正在加载..");
    }

    public void showLoadingDialog(String message) {
        // Skips the dialog once finish() has been called, so a late callback does not pop it over
        // a closing screen.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 选择支付方式：支付宝 1，微信 2
     */
    public void showPayDialog(String title, final PayOnclick payOnclick) {
        payDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        payDialog.setContentView(R.layout.dialog_pay);
        ((TextView) payDialog.findViewById(R.id.txt_title)).setText(title);
        // Clicks only report the code to payOnclick; the dialog stays open until closePayDialog or
        // onDestroy dismisses it.
        payDialog.findViewById(R.id.btn_alipay).setOnClickListener(v -> payOnclick.onPayClick(1));
        payDialog.findViewById(R.id.btn_wxpay).setOnClickListener(v -> payOnclick.onPayClick(2));
        payDialog.show();
    }

    public void closePayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * 金额保留两位小数，去掉末尾的 0
     */
    public String numDouble(double num) {
        // Examples: 12.50 gives "12.5", 3.0 gives "3", and 1.236 gives "1.24".
        return new DecimalFormat("0.##").format(num);
    }

    /**
     * 页面是否已关闭（为空、正在关闭或已销毁）
     */
    public boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy, so their windows are not left on a
        // destroyed activity.
        closeLoadingDialog();
        closePayDialog();
        super.onDestroy();
    }
}
