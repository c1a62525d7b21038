/*
 * Loading dialog built through createDialog with LoadingDialogStyle and the dialog_loading layout;
 * setMessage changes the text of txt_message.
 */
package com.ixtara.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixtara.app.R;

/**
 * Description：加载中弹窗
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so instances come only from createDialog.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
    }

    public static LoadingDialog createDialog(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.txt_message)).setText(message);
    }
}
