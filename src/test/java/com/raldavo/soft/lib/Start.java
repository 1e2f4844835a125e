/*
 * Drives a launcher start and saves what the user sees. The splash is built from a launcher
 * intent, and the test waits for the screen it starts. That screen is built from the same intent
 * and left until its loading overlay is gone. Both screens are drawn to PNG files. The server
 * stops in finally, so a failed wait still frees its port.
 */
package com.raldavo.soft.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the phone's launcher would, with the content server stand-in, and saves each
 * screen it opens by itself as target/screens/Activity.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = Host.serve();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            Intent next = Host.nextStarted(splash);
            save(splash);
            // The class comes from the started intent, so whichever screen the splash picks,
            // consent or catalogue, is the one built.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Waiting for the overlay to go means the saved image shows the filled-in screen. The
            // screen needs a view with the id layoutLoading, or this lookup gives null.
            Host.waitFor(() -> screen.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
            save(screen);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Draws the window's decor view into an ARGB bitmap at its current size; GraphicsMode NATIVE
     * makes Robolectric draw real pixels. A view with zero width or height makes createBitmap
     * throw.
     */
    private static void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run; later runs overwrite files of the same name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Printing the class name lists each saved screen in the test output.
        System.out.println(activity.getClass().getName());
    }
}
