// Stand-in for citypicker's ToastUtils (com.lljjcoder): only the members this app calls, written from its callers.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    /** Shows msg in a short plain Toast. */
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
