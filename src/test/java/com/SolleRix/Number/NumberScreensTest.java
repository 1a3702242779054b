/*
 * Drives the number screens in both languages through the helpers inherited from AppTest, with one
 * private check per kind of screen that each language's test calls with its own class, numerals
 * and sound-name prefix. Checks let simulated time pass with idle, then read which of the markers
 * num1 to num10 are visible and which sound was recorded last. The quiz and listening checks play
 * ten rounds and then read the stars in the latest dialog, so the wrong taps and hints used in
 * those rounds decide the expected star count.
 */
package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Number cards, learn a number, the counting quiz and the number listening test. */
public class NumberScreensTest extends AppTest {

    // Number cards

    @Test
    public void englishNumberCards() {
        cards(open(com.SolleRix.Number.English.Numbers.class, 1000), names("e", 20), names("enum", 20));
    }

    @Test
    public void arabicNumberCards() {
        cards(open(com.SolleRix.Number.Arabic.Numbers.class, 1000), names("a", 20), names("num", 20));
    }

    // Learn a number

    @Test
    public void englishLearnNumber() {
        learnNumber(open(com.SolleRix.Number.English.LearnNumber.class, 1000), "1", "2", "10", "enum");
    }

    @Test
    public void arabicLearnNumber() {
        // The Arabic screen shows Arabic-Indic digits, where the English one shows 1, 2 and 10;
        // the last argument is the prefix to which each number is appended to name its sound.
        learnNumber(open(com.SolleRix.Number.Arabic.LearnNumber.class, 1000), "١", "٢", "١٠", "num");
    }

    /** Numeral shown and spoken, one marker per unit; left goes up, right goes down and wraps. */
    private void learnNumber(Activity screen, String one, String two, String ten, String sound) {
        Button numeral = screen.findViewById(R.id.imgletter);
        assertEquals(one, numeral.getText().toString());
        // The screen opens on 1 and speaks it at once: prefix "enum" with number 1 gives the sound
        // "enum1".
        assertEquals(sound(sound + 1), lastSound());
        // After two sound lengths, the one marker is showing and "woo" is the last sound heard.
        idle(SOUND_MS * 2);
        assertEquals(1, visibleMarkers(screen));
        assertEquals(sound("woo"), lastSound());

        // btnLeft counts up, from 1 to 2.
        screen.findViewById(R.id.btnLeft).performClick();
        assertEquals(two, numeral.getText().toString());
        assertEquals(sound(sound + 2), lastSound());
        // The count of 2 is still running here, so repeat must add no sound to the recorded list.
        int sounds = played.size();
        screen.findViewById(R.id.repeat).performClick();
        assertEquals("repeat waits for the count to end", sounds, played.size());
        // The wait grows with the number: number n needs n + 1 sound lengths (2 for 1, 3 for 2, 11
        // for 10) before all its markers show.
        idle(SOUND_MS * 3);
        assertEquals(2, visibleMarkers(screen));

        // btnRight counts down and wraps below 1 to the top: 2 goes to 1, then 1 goes to 10.
        screen.findViewById(R.id.btnRight).performClick();
        screen.findViewById(R.id.btnRight).performClick();
        assertEquals(ten, numeral.getText().toString());
        assertEquals(sound(sound + 10), lastSound());
        idle(SOUND_MS * 11);
        assertEquals(10, visibleMarkers(screen));
        // Once the count of 10 has ended, repeat speaks the number again and hides every marker so
        // the count starts over.
        screen.findViewById(R.id.repeat).performClick();
        assertEquals(sound(sound + 10), lastSound());
        assertEquals(0, visibleMarkers(screen));
    }

    @Test
    public void learnNumberLeftInItsFirstSecond() {
        // Leaving the screen straight after it opens must be followed by no sound at all.
        assertEquals(0, soundsAfterLeavingAtOnce(com.SolleRix.Number.Arabic.LearnNumber.class));

        ActivityController<com.SolleRix.Number.Arabic.LearnNumber> screen =
                Robolectric.buildActivity(com.SolleRix.Number.Arabic.LearnNumber.class).setup();
        // Going to the background half a second in and returning must keep the screen open on 1,
        // with num1 as the first recorded sound.
        idle(500);
        screen.pause().stop().restart().start().resume();
        idle(1000);
        assertFalse(screen.get().isFinishing());
        assertEquals("١", ((Button) screen.get().findViewById(R.id.imgletter)).getText().toString());
        assertEquals(sound("num1"), played.get(0).getDataSource());
    }

    /** With no sound to be made, each number screen closes instead of crashing. */
    @Test
    public void aSoundThatCannotBeMadeClosesTheScreen() {
        // Every source now gets no media info, so no sound can be prepared; each screen below must
        // then be finishing instead of crashing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        assertTrue(open(com.SolleRix.Number.Arabic.LearnNumber.class, 1000).isFinishing());
        assertTrue(open(com.SolleRix.Number.English.LearnNumberCount.class, 1000).isFinishing());
        assertTrue(open(com.SolleRix.Number.Arabic.LearnNumberCount.class, 1000).isFinishing());
        assertTrue(open(com.SolleRix.Number.English.LearnNumberTest.class, 1000).isFinishing());
        assertTrue(open(com.SolleRix.Number.Arabic.LearnNumberTest.class, 1000).isFinishing());
    }

    /**
     * Looks up the ten markers by resource name and counts the visible ones; the quiz takes that
     * count as the round's answer.
     */
    private static int visibleMarkers(Activity screen) {
        int visible = 0;
        for (int i = 1; i <= 10; i++) {
            if (screen.findViewById(res("id", "num" + i)).getVisibility() == View.VISIBLE) {
                visible++;
            }
        }
        return visible;
    }

    // Counting quiz

    @Test
    public void englishCountingQuiz() {
        countingQuiz(com.SolleRix.Number.English.LearnNumberCount.class);
    }

    @Test
    public void arabicCountingQuiz() {
        countingQuiz(com.SolleRix.Number.Arabic.LearnNumberCount.class);
    }

    /** A wrong tap, a hint and another wrong tap cost a star; restart opens a new quiz. */
    private void countingQuiz(Class<? extends Activity> type) {
        Activity quiz = open(type, 1000);
        // Three mistakes with a hint means wrong taps in rounds 0 and 2 and the hint in round 1,
        // which ends with two stars.
        Dialog end = playCountingQuiz(quiz, 3, true);
        assertEquals(2, visibleStars(end));
        // Restart must finish this quiz and start a new activity of the same class.
        end.findViewById(R.id.restart).performClick();
        idle(1000);
        assertTrue(quiz.isFinishing());
        assertEquals(type.getName(), started(quiz));
    }

    /**
     * Stars follow the errors: two wrong taps give three stars and four give one, while two wrong
     * taps and a hint give two.
     */
    @Test
    public void countingQuizStarsFollowTheMistakes() {
        assertEquals(3, visibleStars(playCountingQuiz(
                open(com.SolleRix.Number.English.LearnNumberCount.class, 1000), 2, false)));
        assertEquals(1, visibleStars(playCountingQuiz(
                open(com.SolleRix.Number.English.LearnNumberCount.class, 1000), 4, false)));
    }

    /**
     * Plays ten rounds, counting the markers as a child does and checking where the answer
     * stands: below 5 in the middle, 5 to 7 on the right, 8 to 10 on the left. The first rounds
     * get a wrong tap before the right one; with a hint, round 2 asks for the hint instead.
     */
    private Dialog playCountingQuiz(Activity quiz, int mistakes, boolean hint) {
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        for (int round = 0; round < 10; round++) {
            // Twelve sound lengths outlast the longest count, so all markers are showing before
            // they are read.
            idle(SOUND_MS * 12);
            int answer = visibleMarkers(quiz);
            Button right = null;
            Button wrong = null;
            // The button whose text equals the answer is the right one, and wrong ends up as the
            // last one that differs; every button's text must parse as an integer, or parseInt
            // throws.
            for (int id : buttons) {
                Button button = quiz.findViewById(id);
                if (Integer.parseInt(button.getText().toString()) == answer) {
                    right = button;
                } else {
                    wrong = button;
                }
            }
            assertNotNull("answer " + answer + " on a button", right);
            // Where the answer sits: 3 is on button2, 6 on button3 and 9 on button1.
            assertEquals(answer < 5 ? R.id.button2 : answer < 8 ? R.id.button3 : R.id.button1,
                    right.getId());
            // With a hint, round 1 uses the hint in place of a wrong tap even when mistakes
            // exceeds 1, so a hint lowers the number of wrong taps by one.
            if (hint && round == 1) {
                quiz.findViewById(res("id", "hint")).performClick();
                idle(SOUND_MS * 11);
            } else if (round < mistakes) {
                wrong.performClick();
                idle(SOUND_MS * 2);
            }
            // Each round ends with the right tap, which moves the quiz on.
            right.performClick();
            idle(SOUND_MS * 2);
        }
        // After the tenth round the end dialog is the latest dialog shown.
        idle(SOUND_MS * 4);
        return ShadowDialog.getLatestDialog();
    }

    // Number listening test

    @Test
    public void englishListeningTest() {
        listeningTest(com.SolleRix.Number.English.LearnNumberTest.class, "enum");
    }

    @Test
    public void arabicListeningTest() {
        listeningTest(com.SolleRix.Number.Arabic.LearnNumberTest.class, "num");
    }

    /** Hear a number, tap it; a wrong tap keeps the round, a hint shakes the answer; ten rounds. */
    private void listeningTest(Class<? extends Activity> type, String sound) {
        Activity test = open(type, 1000);
        for (int round = 0; round < 10; round++) {
            // The round's number is read from the sound just played, not from the screen, and 0
            // means no number played.
            int heard = heard(sound);
            assertTrue("round " + round + " plays a number", heard > 0);
            idle(SOUND_MS);
            Button right = test.findViewById(res("id", "num" + heard));
            if (round < 2) {
                // heard % 10 + 1 always names another button: 3 gives 4, and 10 wraps to 1.
                test.findViewById(res("id", "num" + (heard % 10 + 1))).performClick();
                assertEquals(sound("wrong"), lastSound());
                idle(SOUND_MS);
            } else if (round == 2) {
                // A hint must leave an animation on the right button.
                test.findViewById(res("id", "hint")).performClick();
                assertNotNull(right.getAnimation());
            }
            right.performClick();
            assertEquals(sound("correct"), lastSound());
            idle(SOUND_MS);
            // A number answered right must no longer take taps.
            assertFalse(right.isClickable());
        }
        idle(SOUND_MS * 4);
        // Two wrong taps and one hint end with two stars, the same as in the counting quiz.
        assertEquals(2, visibleStars(ShadowDialog.getLatestDialog()));
    }

    /** The number that played last, or 0. */
    private int heard(String sound) {
        // Tries 1 to 10 in turn; a last sound such as "correct" or "wrong" matches none of them
        // and gives 0.
        for (int v = 1; v <= 10; v++) {
            if (sound(sound + v).equals(lastSound())) {
                return v;
            }
        }
        return 0;
    }

    @Test
    public void listeningTestGoesOnAfterLeavingDuringANumber() {
        leaveDuringANumber(com.SolleRix.Number.English.LearnNumberTest.class, "enum");
        leaveDuringANumber(com.SolleRix.Number.Arabic.LearnNumberTest.class, "num");
    }

    /** Leaves the test while its first number plays. */
    private void leaveDuringANumber(Class<? extends Activity> type, String sound) {
        ActivityController<? extends Activity> test = Robolectric.buildActivity(type).setup();
        // Idles in 10 ms steps until a new sound is recorded, so the test is left while its first
        // number plays.
        for (int sounds = played.size(); played.size() == sounds; ) {
            idle(10);
        }
        // After returning, the number heard before leaving must still be the answer.
        leaveAndReturn(test);
        idle(SOUND_MS);
        test.get().findViewById(res("id", "num" + heard(sound))).performClick();
        assertEquals(sound("correct"), lastSound());
        // The activity is taken down before the next language's run starts.
        test.pause().stop().destroy();
    }
}
