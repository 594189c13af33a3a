/*
 * Process-wide singleton that replaces the default uncaught-exception handler. init must run
 * first: it stores the Context that the crash report is sent with and installs this instance for
 * every thread. On an uncaught throwable it prints the trace, joins the stack frames into one
 * string, reports it through MobclickAgent, waits a second and then ends the process.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public final class CrashHandler
    implements java.lang.Thread.UncaughtExceptionHandler
{

    private static CrashHandler instance;
    private Context context;
    private Properties properties;

    private CrashHandler()
    {
        properties = new Properties();
    }

    public static CrashHandler getInstance()
    {
        if(instance == null)
            instance = new CrashHandler();
        return instance;
    }

    public final void init(Context context)
    {
        // Any crash before init, or after init with a null context, reports with whatever context
        // is stored at that moment.
        this.context = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        throwable.printStackTrace();
        StackTraceElement frames[] = throwable.getStackTrace();
        StringBuffer trace = new StringBuffer();
        if(frames != null)
        {
            int i = 0;
            int j = frames.length;
            for(; i < j; i++)
            {
                StackTraceElement frame = frames[i];
                // Frames are appended back to back with no separator, so the reported string is
                // every frame's toString run together.
                trace.append(frame.toString());
            }

        }
        com.umeng.analytics.MobclickAgent.reportError(context, trace.toString());
        try
        {
            // The one-second pause lets the report thread store the report before the process ends.
            Thread.sleep(1000L);
        }
        catch(InterruptedException e)
        {
            Log.e("CrashHandler", "Error : ", e);
        }
        // The process is ended here instead of passing the throwable on, so no other handler sees
        // it. System.exit(10) follows killProcess.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
