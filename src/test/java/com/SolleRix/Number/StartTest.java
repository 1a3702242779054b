/*
 * Checks app start: the launcher entry is the splash screen, which is still open at the 2900 ms
 * mark and has started the home screen and finished 100 ms later; the home screen's buttons, found
 * by label, open the two language menus and the rating screen.
 */
package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenHome() {
        // The launcher intent for the package is what the system uses to start the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.SolleRix.Number");
        assertEquals(SpalshScreen.class.getName(), launch.getComponent().getClassName());
        SpalshScreen splash = open(SpalshScreen.class, launch, 2900);
        assertFalse(splash.isFinishing());
        assertNull(started(splash));
        idle(100);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsOpenMenusAndRate() {
        MainActivity home = open(MainActivity.class, 0);
        withText(home, "English").performClick();
        assertEquals(com.SolleRix.Number.English.MainActivity2.class.getName(), started(home));
        withText(home, "العربية").performClick();
        assertEquals(com.SolleRix.Number.Arabic.MainActivity2.class.getName(), started(home));
        withText(home, "Rate").performClick();
        assertEquals(Rate.class.getName(), started(home));
    }
}
