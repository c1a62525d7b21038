/*
 * Defers a fragment's first data load until its view is ready and it is actually visible, and
 * calls lazyload at most once per view. onActivityCreated, setUserVisibleHint and onHiddenChanged
 * all lead to tryLoad. tryLoad fires only when the view is prepared, nothing has loaded yet, the
 * visible hint is true and the fragment is not hidden. onDestroyView clears both flags, so a
 * recreated view loads again. onCreate subscribes to the in-app sendUserMessage broadcast and
 * forwards each one to the overridable ReceiverBroadCastMessage hook.
 */
package com.ixtara.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.utils.BroadcastContants;
import com.ixtara.app.utils.BroadcastManager;
import com.ixtara.app.widget.LoadingDialog;

import java.io.Serializable;

/**
 * Description：Fragment 基类，视图已创建且可见时调用一次 lazyload()
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Set in onAttach and null before it, so any helper using it must run after attachment.
     */
    protected Context context;
    /**
     * True from onActivityCreated until onDestroyView; it keeps lazyload from running before the
     * views exist.
     */
    private boolean isPrepared;
    /**
     * Keeps lazyload to one call per view lifetime, even though several callbacks reach tryLoad.
     */
    private boolean isLoaded;
    private LoadingDialog loadingDialog;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The "key" extra names a second extra. That extra's Serializable value is passed on,
            // or null when no key was sent.
            String key = intent.getStringExtra("key");
            ReceiverBroadCastMessage(intent.getAction(), key, key == null ? null : intent.getSerializableExtra(key), intent);
        }
    };

    protected abstract void lazyload();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on context having been set by onAttach, which runs before onCreate.
        BroadcastManager.getInstance(context).addAction(BroadcastContants.sendUserMessage, receiver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onActivityCreated; tryLoad then does nothing until isPrepared is
        // set.
        tryLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLoad();
    }

    private void tryLoad() {
        if (isPrepared && !isLoaded && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
        closeLoadingDialog();
    }

    /**
     * 登录状态变化
     */
    protected void ReceiverIsLoginMessage() {
    }

    /**
     * 收到应用内广播
     */
    protected void ReceiverBroadCastMessage(String action, String key, Serializable intentSerializableExtra, Intent intent) {
    }

    /**
     * 提示；请求失败时回调给出的内容为 null（未连上服务器），提示网络不可用
     */
    public void showToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast can show even when the fragment is no
                // longer attached.
                Context app = CaiNiaoApplication.getAppContext();
                Toast.makeText(app, message == null ? app.getString(R.string.error_network) : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void showLoadingDialog() {
        showLoadingDialog("正在加载..");
    }

    protected void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    protected void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void setStatusBar(int color) {
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }
}
