/*
 * Holds two shared dialogs in static fields. dismissDialog(0) or dismissDialog(1) closes one and
 * clears its field, and any other value does nothing.
 */
package com.velralio.android.shake;

import com.dp.android.dialog.CustomDialog;

public final class DialogManager
{
	public static CustomDialog primaryDialog;
	public static CustomDialog secondaryDialog;

	public static final void dismissDialog(int which)
	{
		switch(which)
		{
		case 0:
			primaryDialog.dismiss();
			primaryDialog = null;
			return;
		case 1:
			secondaryDialog.dismiss();
			secondaryDialog = null;
			return;
		default:
			return;
		}
	}
}
