package com.dp.android.dialog;

/**
 * 对话框宿主
 *
 */
public interface DialogHost {
}
