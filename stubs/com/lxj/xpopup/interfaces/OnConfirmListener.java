// Stand-in for XPopup 1.x: only the members this app calls, written from its callers.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
