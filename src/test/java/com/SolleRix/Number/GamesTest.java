/*
 * Plays the memory and shape games through their views under Robolectric. Memory cards are found
 * by their Integer tag, where tags t and t + 100 form a pair, and each tap is followed by half a
 * second of idle time. The header stars and the tap counter are checked as wasted taps pile up.
 * Shape rounds pick the right and wrong choices by comparing the drawables' resource entry names,
 * then tap, drop and close the helper, checking the last sound made each time.
 */
package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The memory games and the shapes games. */
public class GamesTest extends AppTest {

    // Memory game

    @Test
    public void englishMemoryGame() {
        memoryGame(com.SolleRix.Number.English.MemoryGame1.class, com.SolleRix.Number.English.MemoryGame2.class);
    }

    @Test
    public void arabicMemoryGame() {
        memoryGame(com.SolleRix.Number.Arabic.MemoryGame1.class, com.SolleRix.Number.Arabic.MemoryGame2.class);
    }

    /** The end dialog's restart opens level 1 again, its next opens level 2. */
    private void memoryGame(Class<? extends Activity> level1, Class<? extends Activity> level2) {
        // The second of idle time lets the level's start timers run before any card is tapped.
        Activity game = open(level1, 1000);
        playLevelOne(game);
        ShadowDialog.getLatestDialog().findViewById(R.id.restart).performClick();
        idle(1000);
        assertTrue(game.isFinishing());
        // Restart must finish the game and launch the same level class again.
        assertEquals(level1.getName(), started(game));

        // A fresh level 1 is needed because the first one has finished.
        game = open(level1, 1000);
        playLevelOne(game);
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        idle(1000);
        assertEquals(level2.getName(), started(game));
    }

    /**
     * A pair that does not match turns back when a third card is tapped; each match opens the
     * helper, which Exite closes; wasted taps hide a header star at 13 and 17 taps, and the end
     * dialog shows the one star left.
     */
    private void playLevelOne(Activity game) {
        // 101 and 102 belong to different pairs, so the second tap leaves a mismatched pair face
        // up.
        tap(game, 101);
        tap(game, 102);
        assertNotEquals(R.drawable.bake_tair1, face(game, 101));
        // A third tap turns the mismatched two back to the card back and leaves 103 face up.
        tap(game, 103);
        assertEquals(R.drawable.bake_tair1, face(game, 101));
        assertEquals(R.drawable.bake_tair1, face(game, 102));
        // 203 completes the pair with 103, still face up from the last tap, for four taps so far.
        match(game, 203);
        // Nine wasted taps of 101, 102 and 104 end with 104 face up, for 13 taps in all.
        for (int i = 0; i < 9; i++) {
            tap(game, new int[]{101, 102, 104}[i % 3]);
        }
        assertEquals("13", ((TextView) game.findViewById(R.id.click_num)).getText().toString());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.star_1).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.star_2).getVisibility());
        // Taps 14 to 17 are this match, the lone 101, its match 201 and the lone 102, and the 17th
        // hides star_2.
        match(game, 204);
        tap(game, 101);
        match(game, 201);
        tap(game, 102);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.star_2).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.star_3).getVisibility());
        match(game, 202);
        // The 18th tap ends the game, and four sound lengths pass before the latest dialog is
        // read.
        idle(SOUND_MS * 4);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, end.findViewById(R.id.star_1).getVisibility());
        assertEquals(View.INVISIBLE, end.findViewById(R.id.star_2).getVisibility());
    }

    @Test
    public void memoryLevelTwoWithNoStarLeft() {
        Activity game = open(com.SolleRix.Number.English.MemoryGame2.class, 1000);
        // 27 wasted taps, ending with 104 face up, plus 11 more to finish the six pairs make 38
        // taps, which leave no star.
        for (int i = 0; i < 27; i++) {
            tap(game, new int[]{101, 102, 104}[i % 3]);
        }
        match(game, 204);
        Dialog end = matchAll(game, 101, 102, 103, 105, 106);
        assertEquals(0, visibleStars(end));
        end.findViewById(R.id.next).performClick();
        idle(1000);
        assertEquals(com.SolleRix.Number.English.MemoryGame1.class.getName(), started(game));
    }

    @Test
    public void memoryLevelTwoStarsGoOnAfterLeavingDuringThem() {
        ActivityController<com.SolleRix.Number.English.MemoryGame2> controller =
                Robolectric.buildActivity(com.SolleRix.Number.English.MemoryGame2.class).setup();
        idle(1000);
        // All six pairs are matched with no wasted tap, and the screen is left and resumed right
        // after. The stars must still reach three.
        Dialog end = matchAll(controller.get(), 101, 102, 103, 104, 105, 106);
        leaveAndReturn(controller);
        idle(SOUND_MS * 4);
        assertEquals(3, visibleStars(end));
        end.findViewById(R.id.restart).performClick();
        idle(1000);
        assertEquals(com.SolleRix.Number.English.MemoryGame2.class.getName(), started(controller.get()));
    }

    /** Turns up each pair in turn, 1xx then 2xx; returns the end dialog. */
    private Dialog matchAll(Activity game, int... tags) {
        // Each tag is tapped first and tag + 100 completes it. The last pair must end the game for
        // the returned dialog to be the end dialog.
        for (int tag : tags) {
            tap(game, tag);
            match(game, tag + 100);
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the card that completes a pair: the helper shows it until Exite. */
    private void match(Activity game, int tag) {
        tap(game, tag);
        View helper = game.findViewById(R.id.helper);
        assertEquals(View.VISIBLE, helper.getVisibility());
        game.findViewById(R.id.exite).performClick();
        assertEquals(View.GONE, helper.getVisibility());
        // Both cards of a completed pair must stop taking clicks once the helper is closed.
        assertFalse(card(game, tag).isClickable());
        assertFalse(card(game, tag - 100).isClickable());
    }

    private static void tap(Activity game, int tag) {
        card(game, tag).performClick();
        idle(500);
    }

    private static ImageView card(Activity game, int tag) {
        // Scans flip_box_1 to flip_box_12, and the null check skips any box the layout lacks. Only
        // an Integer tag equal to the wanted one matches.
        for (int i = 1; i <= 12; i++) {
            ImageView card = game.findViewById(res("id", "flip_box_" + i));
            if (card != null && Integer.valueOf(tag).equals(card.getTag())) {
                return card;
            }
        }
        throw new AssertionError("no card " + tag);
    }

    private static int face(Activity game, int tag) {
        return shadowOf(card(game, tag).getDrawable()).getCreatedFromResId();
    }

    // Shapes

    @Test
    public void englishShapes() {
        shapes(com.SolleRix.Number.English.shapesE.class, "whatistheshap");
    }

    @Test
    public void arabicShapes() {
        shapes(com.SolleRix.Number.Arabic.Shapes.class, "whatphoto");
    }

    /** Tap or drop the shape that matches the target: right opens the helper, wrong plays wrong. */
    private void shapes(Class<? extends Activity> type, String question) {
        Activity game = open(type, 1000);
        // The question sound must be the last one made once the start second has passed.
        assertEquals(sound(question), lastSound());
        ImageView target = game.findViewById(R.id.img_0);
        View helper = game.findViewById(R.id.helper);

        // A wrong choice only plays the wrong sound and leaves the helper hidden.
        choice(game, false).performClick();
        assertEquals(sound("wrong"), lastSound());
        assertEquals(View.GONE, helper.getVisibility());

        ImageView right = choice(game, true);
        int shape = shadowOf(right.getDrawable()).getCreatedFromResId();
        right.performClick();
        assertEquals(sound("ex"), lastSound());
        assertEquals(View.VISIBLE, helper.getVisibility());
        // A right tap also puts that shape into the target view.
        assertEquals(shape, shadowOf(target.getDrawable()).getCreatedFromResId());

        game.findViewById(R.id.exite).performClick();
        assertEquals(View.GONE, helper.getVisibility());
        assertEquals(sound(question), lastSound());

        // The right choice is looked up again from the target's current drawable, so the drop
        // works whatever the target now shows. The drop carries the choice as local state.
        DragEvent drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(choice(game, true)).build();
        target.dispatchDragEvent(drop);
        assertEquals(sound("ex"), lastSound());
        assertEquals(View.VISIBLE, helper.getVisibility());
    }

    /** The choice whose shape is, or is not, the one the target shows. */
    private static ImageView choice(Activity game, boolean right) {
        ImageView target = game.findViewById(R.id.img_0);
        // The wanted name is the target's resource entry name minus its first two characters, with
        // "s" in front.
        String wanted = "s" + game.getResources().getResourceEntryName(
                shadowOf(target.getDrawable()).getCreatedFromResId()).substring(2);
        for (int id : new int[]{R.id.img_1, R.id.img_2, R.id.img_3}) {
            ImageView choice = game.findViewById(id);
            String shape = game.getResources().getResourceEntryName(
                    shadowOf(choice.getDrawable()).getCreatedFromResId());
            // Returns the first choice equal to the wanted name when right is true, or the first
            // that differs when it is false.
            if (shape.equals(wanted) == right) {
                return choice;
            }
        }
        throw new AssertionError("no such choice");
    }

    @Test
    public void leavingEnglishShapesReleasesItsSound() {
        ActivityController<com.SolleRix.Number.English.shapesE> controller =
                Robolectric.buildActivity(com.SolleRix.Number.English.shapesE.class).setup();
        idle(1000);
        ShadowMediaPlayer question = played.get(played.size() - 1);
        assertEquals(sound("whatistheshap"), question.getDataSource());
        controller.pause();
        // Pausing must take the question player to END, the state after release.
        assertEquals(ShadowMediaPlayer.State.END, question.getState());
    }
}
