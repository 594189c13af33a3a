/*
 * Empty base type for the row holders that ItemListAdapter stores as view tags.
 */
package com.velralio.android.shake;

public class ViewHolder
{
}
