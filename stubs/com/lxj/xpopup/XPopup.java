// Stand-in for XPopup 1.x: only the members this app calls, written from its callers.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * XPopup.get(context).asConfirm(title, content, listener).show() shows a confirm dialog with a
 * cancel button (which only closes it) and a confirm button (which closes it and calls
 * onConfirm()).
 */
public class XPopup {

    private final Context context;
    private String title;
    private String content;
    private OnConfirmListener confirmListener;

    private XPopup(Context context) {
        this.context = context;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asConfirm(String title, String content, OnConfirmListener confirmListener) {
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }
                })
                .show();
    }
}
