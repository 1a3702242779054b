/*
 * Drives both language menus button by button, then the rating screen. After the one-second reveal
 * each menu button must open one screen. A second tap must open nothing until the menu is paused
 * and resumed. The rating screen is checked through its star fills, its feedback field and the
 * alert dialogs its OK button raises.
 */
package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The English and Arabic menus and the rating screen. */
public class MenusAndRateTest extends AppTest {

    @Test
    public void englishMenu() {
        // The English menu passes kind 1 to the level doors and points its ads button at another
        // app's store page.
        menu(com.SolleRix.Number.English.MainActivity2.class, "letter_test_en", "letter_star_en", 1,
                com.SolleRix.Number.English.shapesE.class, "More apps", "com.example.learnarabicforkids");
    }

    @Test
    public void arabicMenu() {
        menu(com.SolleRix.Number.Arabic.MainActivity2.class, "letter_test_ar", "letter_star_ar", 3,
                com.SolleRix.Number.Arabic.Shapes.class, "تطبيقات", "com.example.kidsapp");
    }

    /** After the 1 s reveal each button opens its screen; "ads" opens the store link. */
    private void menu(Class<? extends Activity> type, String gameName, String starName, int kind,
                      Class<?> shapes, String adsLabel, String storeApp) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity menu = controller.get();
        // Buttons start hidden and show only after the one-second reveal.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.bt1).getVisibility());
        idle(1000);
        String pkg = type.getPackage().getName() + ".";
        // bt1 opens the shared TestLevels, and bt2 to bt9 open same-named screens in the menu's
        // package. bt10 opens the given shapes class, whose name differs between the languages.
        String[] screens = {TestLevels.class.getName(), pkg + "LearnNumberTest", pkg + "Letters",
                pkg + "Numbers", pkg + "LearnNumber", pkg + "LearnNumberCount", pkg + "DrawingLetters",
                pkg + "DrawingNumbers", pkg + "MemoryGame1", shapes.getName()};
        for (int i = 0; i < screens.length; i++) {
            View button = menu.findViewById(res("id", "bt" + (i + 1)));
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i], opened.getComponent().getClassName());
            if (i == 0) {
                // Only the doors intent carries extras: the kind and the key names under which
                // progress is saved.
                assertEquals(kind, opened.getIntExtra("kind", 0));
                assertEquals(gameName, opened.getStringExtra("game_name"));
                assertEquals(starName, opened.getStringExtra("game_star_name"));
            }
            // A second tap right after must start nothing. Pausing and resuming stands for coming
            // back, after which the next button must work.
            button.performClick();
            assertNull("one tap opens one screen", started(menu));
            controller.pause().resume();
        }
        withText(menu, adsLabel).performClick();
        // The ads button opens a market URI for the store app passed in.
        assertEquals("market://details?id=" + storeApp,
                shadowOf(menu).getNextStartedActivity().getData().toString());
    }

    @Test
    public void rateFillsStarsAndTogglesFeedback() {
        Rate rate = open(Rate.class, 500);
        rate.findViewById(R.id.star_3).performClick();
        for (int i = 1; i <= 5; i++) {
            // A tap on star 3 fills stars 1 to 3 with star1 and leaves 4 and 5 empty, and at three
            // stars the feedback field shows.
            assertEquals(i <= 3 ? R.drawable.star1 : R.drawable.star, star(rate, i));
        }
        assertEquals(View.VISIBLE, rate.findViewById(R.id.feedback).getVisibility());
        rate.findViewById(R.id.star_5).performClick();
        assertEquals(R.drawable.star1, star(rate, 5));
        // Five stars fill star 5 and hide the feedback field again.
        assertEquals(View.GONE, rate.findViewById(R.id.feedback).getVisibility());
    }

    private static int star(Rate rate, int i) {
        return shadowOf(((ImageView) rate.findViewById(res("id", "star_" + i))).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateOkAnswersByStarsAndFeedback() {
        Rate rate = open(Rate.class, 500);
        withText(rate, "OK").performClick();
        // OK with no star chosen raises an alert asking for a rating.
        assertEquals("يرجى ادخال تقييم", okTitle());

        rate.findViewById(R.id.star_2).performClick();
        withText(rate, "OK").performClick();
        // With two stars and no feedback, the alert asks for confirmation, and its negative button
        // keeps the screen open.
        assertEquals("هل انت متاكد انك لا تريد اخبارنا بشيء", okTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle(0) runs the main looper's pending work without moving time forward.
        idle(0);
        assertFalse(rate.isFinishing());

        ((EditText) rate.findViewById(R.id.feedback)).setText("nice");
        withText(rate, "OK").performClick();
        // With feedback text the alert thanks the user, and its positive button finishes the
        // screen.
        assertEquals("شكراً على تزويدنا برايك", okTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(rate.isFinishing());

        Rate five = open(Rate.class, 500);
        five.findViewById(R.id.star_5).performClick();
        withText(five, "OK").performClick();
        // Five stars and OK open the app's own store page instead of an alert, and Back then
        // finishes the screen.
        assertEquals("market://details?id=com.SolleRix.Number",
                shadowOf(five).getNextStartedActivity().getData().toString());
        withText(five, "Back").performClick();
        assertTrue(five.isFinishing());
    }

    private static String okTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }
}
