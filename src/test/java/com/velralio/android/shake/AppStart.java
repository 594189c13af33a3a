/*
 * Runs the app's launcher screen end to end under Robolectric with native graphics. It starts
 * ApiServer and passes its URL through the shake.server system property, then sets the device id
 * and a GPS fix. It launches whatever activity the manifest marks as launcher and lets the main
 * looper run for about five seconds. It then prints every visible non-empty text in the view tree
 * and writes the rendered window as a PNG.
 */
package com.velralio.android.shake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * The start example (README "Run"): does the host's part and no more. It starts the API stand-in,
 * points the app at it, gives the device its id and a position, launches the manifest's launcher
 * activity, prints the texts on screen and saves a screenshot to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        ApiServer server = ApiServer.start(0);
        // The property is set before any activity is built, so code that reads it at start-up
        // already sees the server's address.
        System.setProperty("shake.server", server.url());
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e0c2b9a3d7e64");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.915);
        location.setLongitude(116.404);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        // Taking the class from the launch intent makes the test follow whichever activity the
        // manifest declares, without naming it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> home = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launcher).setup().get();
        // 50 rounds of draining the main looper with 100 ms sleeps give background work, such as
        // server requests, about five seconds to post results back to the screen.
        for (int i = 0; i < 50; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the folder when it is absent, and try-with-resources closes the stream
        // even if compress throws.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/start.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static void print(View view)
    {
        // Returning early on a hidden view skips its whole subtree, so texts inside a GONE or
        // INVISIBLE parent are not printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView)view).getText().length() > 0)
            System.out.println(((TextView)view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
                print(((ViewGroup)view).getChildAt(i));
    }
}
