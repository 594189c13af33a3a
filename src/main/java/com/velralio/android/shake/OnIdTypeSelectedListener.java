/*
 * Callback that receives the position of the row tapped in the ID type dialog.
 */
package com.velralio.android.shake;

public interface OnIdTypeSelectedListener
{

	public abstract void onIdTypeSelected(int selectedIndex);
}
