/*
 * Empty final class whose only member is a public no-argument constructor.
 */
package com.velralio.android.shake;

public final class ShakeConstants
{

    public ShakeConstants()
    {
    }
}
