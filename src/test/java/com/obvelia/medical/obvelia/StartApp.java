package com.obvelia.medical.obvelia;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start, as its host runs it (README): the stand-in backend comes up, Robolectric creates
 * ApplicationController, the launcher activity starts (with -Dstart.uri=medicine://... as a deep link),
 * and each activity the app then starts by itself is followed. For each screen it prints the activity
 * and its visible texts and writes target/screens/NN-Name.png. Not a test: surefire runs it only when
 * named (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        standin.StandIn.start();
        String uri = System.getProperty("start.uri", "");
        int screens = Integer.getInteger("start.screens", 5);
        File dir = new File(System.getProperty("screenshot.dir", "target/screens"));
        Activity a = AppRun.launch(uri.isEmpty() ? null : Uri.parse(uri));
        for (int n = 1; a != null; n++) {
            System.out.println("[start] screen " + n + ": " + a.getClass().getName());
            for (String t : AppRun.texts(a)) System.out.println("[start]   " + t);
            File png = AppRun.screenshot(a, dir, String.format("%02d-%s", n, a.getClass().getSimpleName()));
            if (png != null) System.out.println("[start]   picture " + png);
            if (n >= screens) break;
            android.content.Intent next = AppRun.nextStarted(Long.getLong("start.wait", 8000));
            a = next == null ? null : AppRun.start(next);
        }
        System.out.println("[start] no further screen was started");
    }
}
