package com.SolleRix.Number;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here, the way the launcher does: the launcher's screen,
 * its three-second timer, then the screen that it opens. Prints which screen shows and saves a
 * picture of it as target/start.png. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry rather than a named class, so this follows whatever
        // the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        System.out.println("Launcher screen: " + splash.getClass().getName());
        // Lets the launcher screen's three-second timer fire. If the timer has not started a
        // screen by then, getNextStartedActivity is null and open fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity shown = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Showing: " + shown.getClass().getName());

        // This needs NATIVE graphics mode (see the class annotation); without it, drawing yields
        // no real pixels.
        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does during mvn test.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    /**
     * The screen is built with the intent itself so that its extras reach it. setup() runs it
     * through create, start and resume. asSubclass throws if the named class is not an Activity.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
