/*
 * A yes/no gate that CustomDialog consults before it acts on a button click.
 */
package com.dp.android.dialog;

/**
 * 点击限制器
 * 
 */
public interface ClickGuard {
    public abstract boolean canProceed();
}
