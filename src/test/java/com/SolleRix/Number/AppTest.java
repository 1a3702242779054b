package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** What every screen test needs: sounds Robolectric can play, time to pass, views to find. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Every sound lasts this long. */
    protected static final int SOUND_MS = 100;

    /** Every sound the app has made a player for, in order. */
    protected final List<ShadowMediaPlayer> played = new ArrayList<>();

    @Before
    public void playableSounds() {
        // Every player reports SOUND_MS of length and no preparation delay, so a sound ends 100 ms
        // after it starts and tests can idle past it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        // Records players as they are created, so played.size() counts sounds started and the last
        // entry is the newest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
    }

    /**
     * Throws if no sound has been made yet.
     */
    protected DataSource lastSound() {
        return played.get(played.size() - 1).getDataSource();
    }

    /** The sound MediaPlayer.create plays for a raw resource of the app. */
    protected static DataSource sound(String name) {
        // The URI MediaPlayer.create uses for a raw resource: the package, then the numeric
        // resource id.
        return DataSource.toDataSource("android.resource://com.SolleRix.Number/" + res("raw", name));
    }

    /**
     * Returns 0 when no resource has that name.
     */
    protected static int res(String type, String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, "com.SolleRix.Number");
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens a screen as its caller does and lets its start timers run. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent, long startMs) {
        // setup() brings the screen to resumed. The idle then runs the timers it posted on start,
        // such as the 1 s first sound.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(startMs);
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type, long startMs) {
        return open(type, new Intent(), startMs);
    }

    /** Opens a screen, closes it half a second later and lets its timers' time pass: the sounds made. */
    protected int soundsAfterLeavingAtOnce(Class<? extends Activity> type) {
        // Closing after 500 ms falls before the 1 s first sound. The 5 s idle lets any timer still
        // pending fire. The count includes sounds made both before and after leaving, so 0 means
        // none at all.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        idle(500);
        screen.get().finish();
        screen.pause().stop().destroy();
        idle(5000);
        return played.size();
    }

    /** Leaves a screen for a second and comes back to it. */
    protected static void leaveAndReturn(ActivityController<? extends Activity> screen) {
        // One second away is longer than the sounds, so anything that was playing has ended by the
        // return.
        screen.pause().stop();
        idle(1000);
        screen.restart().start().resume();
    }

    /** First card and sound after 1 s; next wraps after the last, prev stops at the first; a tap replays. */
    protected void cards(Activity screen, String[] images, String[] sounds) {
        // After the loop the last card is showing, so one more Next must wrap round to images[0].
        int last = images.length - 1;
        ImageView card = screen.findViewById(R.id.imageView);
        assertCard(card, images[0], sounds[0]);
        for (int i = 1; i <= last; i++) {
            withText(screen, "Next").performClick();
            assertCard(card, images[i], sounds[i]);
        }
        withText(screen, "Next").performClick();
        assertCard(card, images[0], sounds[0]);
        // Previous on the first card must stay on it, not wrap to the last.
        withText(screen, "Previous").performClick();
        assertCard(card, images[0], sounds[0]);
        // A tap on the card must start exactly one new player, and with the current card's sound.
        int played = this.played.size();
        card.performClick();
        assertEquals(played + 1, this.played.size());
        assertEquals(sound(sounds[0]), lastSound());
        assertFalse(screen.isFinishing());
    }

    private void assertCard(ImageView card, String image, String sound) {
        // Fails with a cast error if the card holds a drawable other than a BitmapDrawable.
        assertEquals(res("drawable", image),
                shadowOf(((BitmapDrawable) card.getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals(sound(sound), lastSound());
    }

    /** prefix1 .. prefixN */
    protected static String[] names(String prefix, int count) {
        return names(prefix, count, "");
    }

    /** prefix1suffix .. prefixNsuffix */
    protected static String[] names(String prefix, int count, String suffix) {
        // Numbering starts at 1: names("le", 3) gives le1, le2, le3. A count of 0 gives an empty
        // array.
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = prefix + (i + 1) + suffix;
        }
        return names;
    }

    /** How many of the end dialog's three stars show. */
    protected static int visibleStars(Dialog dialog) {
        int visible = 0;
        for (int id : new int[]{R.id.star_1, R.id.star_2, R.id.star_3}) {
            // Both INVISIBLE and GONE count as not shown.
            if (dialog.findViewById(id).getVisibility() == View.VISIBLE) {
                visible++;
            }
        }
        return visible;
    }

    /** The class of the screen that the activity started last, or null. */
    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The first view under root, root included, that matches. */
    protected static View find(View root, Predicate<View> match) {
        // Depth-first, parents before children, so the topmost match in the layout wins. Returns
        // null when nothing matches.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(),
                view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }
}
