/*
 * Checks the letter card screens and the letter test's path from a menu, through the level doors,
 * to a level and back. Progress lives in the "game_level" preferences read through
 * AllSharedPreferences. Each level's stars are stored under the star key with the level number
 * appended, and the highest open level under letter_test_en. Answers are chosen by each button's
 * "correct" tag, with two sound lengths of idle time around each one.
 */
package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Letter cards and the letter test with its levels. */
public class LetterScreensTest extends AppTest {

    @Test
    public void englishLetterCards() {
        String[] letters = new String[26];
        for (int i = 0; i < 26; i++) {
            // Image names are the letters a to z, and sounds run from char1_en to char26_en.
            letters[i] = String.valueOf((char) ('a' + i));
        }
        cards(open(com.SolleRix.Number.English.Letters.class, 1000), letters, names("char", 26, "_en"));
    }

    @Test
    public void arabicLetterCards() {
        cards(open(com.SolleRix.Number.Arabic.Letters.class, 1000), names("le", 28), names("char", 28, "_ar"));
    }

    @Test
    public void letterCardsLeftInTheirFirstSecondPlayNothing() {
        // Closing within half a second and then waiting five must leave no player made, so the
        // start sound never plays.
        assertEquals(0, soundsAfterLeavingAtOnce(com.SolleRix.Number.Arabic.Letters.class));
    }

    @Test
    public void englishLetterTestWithLevels() {
        letterTestWithLevels(com.SolleRix.Number.English.MainActivity2.class,
                com.SolleRix.Number.English.LetterTest.class, "letter_star_en");
    }

    @Test
    public void arabicLetterTestWithLevels() {
        letterTestWithLevels(com.SolleRix.Number.Arabic.MainActivity2.class,
                com.SolleRix.Number.Arabic.LetterTest.class, "letter_star_ar");
    }

    /**
     * The menu opens the doors; level 1 played with two wrong answers gives two stars, which the
     * end dialog and then the door show, and opens level 2.
     */
    private void letterTestWithLevels(Class<? extends Activity> menuType,
                                      Class<? extends Activity> levelType, String starKey) {
        Activity menu = open(menuType, 1000);
        menu.findViewById(R.id.bt1).performClick();
        // The doors screen is built from the menu's own intent so that its extras reach it.
        Intent doorsIntent = shadowOf(menu).getNextStartedActivity();
        ActivityController<TestLevels> doors = Robolectric.buildActivity(TestLevels.class, doorsIntent).setup();
        idle(3000);
        // At first only door 1 is open, and it shows no star.
        assertDoors(doors.get(), 1, 0);

        door(doors.get(), 2).performClick();
        assertNull("a closed door does nothing", started(doors.get()));
        door(doors.get(), 1).performClick();
        Intent levelIntent = shadowOf(doors.get()).getNextStartedActivity();
        assertEquals(levelType.getName(), levelIntent.getComponent().getClassName());
        // The level number travels as the game_level extra.
        assertEquals(1, levelIntent.getIntExtra("game_level", 0));
        // The doors are paused and stopped as if behind the level, and restarting them later must
        // show the new progress.
        doors.pause().stop();

        Activity level = open(levelType, levelIntent, 3000);
        idle(SOUND_MS * 2);
        level.findViewById(R.id.imageViewTrain).performClick();
        assertNotNull("a toy tap animates it", level.findViewById(R.id.imageViewTrain).getAnimation());
        // Two wrong and then five right answers give two stars.
        play(level, 2);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, end.findViewById(R.id.next).getVisibility());
        // The stars are saved under the star key plus the level number.
        assertEquals(2, new AllSharedPreferences(level, "game_level").getData(starKey + 1, 0));
        assertEquals(2, visibleStars(end));

        doors.restart().start().resume();
        assertDoors(doors.get(), 2, 2);
    }

    private static CustomImageLevelView door(Activity doors, int i) {
        return doors.findViewById(res("id", "image_level_" + i));
    }

    /** Doors up to reached are open, the rest closed; door 1 shows its saved stars. */
    private static void assertDoors(Activity doors, int reached, int stars) {
        for (int i = 1; i <= 4; i++) {
            // Doors 1 to reached show door_open, and the rest of the four show door_close.
            assertEquals(i <= reached ? R.drawable.door_open : R.drawable.door_close,
                    shadowOf(door(doors, i).getDrawable()).getCreatedFromResId());
        }
        assertEquals(stars, door(doors, 1).star_num);
    }

    /** Gives the level's seven answers, the first ones wrong. */
    private void play(Activity level, int wrong) {
        for (int answer = 0; answer < 7; answer++) {
            idle(SOUND_MS * 2);
            // The first wrong answers go to a wrong button and every later one to the correct
            // button. The 200 ms before and after each answer let its sound end.
            answer(level, answer >= wrong);
            idle(SOUND_MS * 2);
        }
    }

    private static void answer(Activity level, boolean right) {
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3}) {
            ImageView choice = level.findViewById(id);
            // Clicks the first button whose tag equals "correct" when right is true, or the first
            // whose tag differs when it is false. Every button must carry a tag.
            if (choice.getTag().equals("correct") == right) {
                choice.performClick();
                return;
            }
        }
    }

    @Test
    public void letterTestGoesOnAfterLeavingDuringALetter() {
        leaveDuringALetter(com.SolleRix.Number.English.LetterTest.class, "letter_star_en1");
        leaveDuringALetter(com.SolleRix.Number.Arabic.LetterTest.class, "letter_star_ar1");
    }

    private void leaveDuringALetter(Class<? extends Activity> type, String starKey) {
        ActivityController<? extends Activity> level =
                Robolectric.buildActivity(type, new Intent().putExtra("game_level", 1)).setup();
        idle(3000 + SOUND_MS * 2);
        // After the start seconds, one right answer is given and the level is left for a second
        // mid-letter.
        answer(level.get(), true);
        leaveAndReturn(level);
        // The remaining answers are all right and three stars must still be saved, so leaving must
        // not lose the level's progress.
        play(level.get(), 0);
        assertEquals(3, new AllSharedPreferences(level.get(), "game_level").getData(starKey, 0));
        // Destroying the level ends it before the second language runs in the same test.
        level.pause().stop().destroy();
    }

    private void playEnglishLevel(int gameLevel, int wrong) {
        play(open(com.SolleRix.Number.English.LetterTest.class,
                new Intent().putExtra("game_level", gameLevel), 3000), wrong);
    }

    @Test
    public void levelStarsAndUnlocking() {
        AllSharedPreferences progress = new AllSharedPreferences(RuntimeEnvironment.getApplication(), "game_level");

        // Four wrong out of seven leave one star, and the open level stays at 1, its default here.
        playEnglishLevel(1, 4);
        assertEquals("4 wrong: 1 star", 1, progress.getData("letter_star_en1", 0));
        assertEquals("1 star opens nothing", 1, progress.getData("letter_test_en", 1));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.next).getVisibility());
        assertEquals(1, visibleStars(ShadowDialog.getLatestDialog()));

        // One wrong answer gives three stars and opens level 2.
        playEnglishLevel(1, 1);
        assertEquals("0-1 wrong: 3 stars", 3, progress.getData("letter_star_en1", 0));
        assertEquals(2, progress.getData("letter_test_en", 1));

        // Three wrong answers on a replay must not lower the saved three stars.
        playEnglishLevel(1, 3);
        assertEquals("a worse replay keeps the stars", 3, progress.getData("letter_star_en1", 0));

        // Level 4 is opened by hand to check the top level.
        progress.setData("letter_test_en", 4);
        playEnglishLevel(4, 0);
        assertEquals(3, progress.getData("letter_star_en4", 0));
        // A perfect level 4 must not raise the open level past 4, and the next button stays
        // hidden.
        assertEquals("no level past 4", 4, progress.getData("letter_test_en", 1));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.next).getVisibility());
    }
}
