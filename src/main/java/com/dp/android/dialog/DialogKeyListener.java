/*
 * Key listener attached to every CustomDialog: returning true consumes search key events, while
 * other keys return false and receive the dialog's default handling.
 */
package com.dp.android.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 基于 {@link CustomDialog} 类的键盘事件监听器。
 * <p/>
 * 仅吞噬搜索键事件。
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final CustomDialog dialog;

    DialogKeyListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode,
            KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
