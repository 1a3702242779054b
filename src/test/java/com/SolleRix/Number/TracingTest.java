/*
 * Checks every tracing screen, for letters and numbers in both languages, through one script: the
 * template shows, a finger stroke paints the chosen colour, and next and prev step through all
 * items with their sounds. Pixels are read by drawing views into bitmaps, which the NATIVE
 * graphics mode renders for real. A template counts as shown when the drawing's centre pixel
 * equals the centre pixel of the template image.
 */
package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Tracing letters and numbers, in both languages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TracingTest extends AppTest {

    @Test
    public void englishLetters() {
        // Each item needs a template drawable and a sound: 26 English letters, 28 Arabic letters
        // and 10 numbers per language.
        trace(com.SolleRix.Number.English.DrawingLetters.class, names("eld_", 26), names("char", 26, "_en"));
    }

    @Test
    public void arabicLetters() {
        trace(com.SolleRix.Number.Arabic.DrawingLetters.class, names("le", 28), names("char", 28, "_ar"));
    }

    @Test
    public void englishNumbers() {
        trace(com.SolleRix.Number.English.DrawingNumbers.class, names("e", 10), names("enum", 10));
    }

    @Test
    public void arabicNumbers() {
        trace(com.SolleRix.Number.Arabic.DrawingNumbers.class, names("a", 10), names("num", 10));
    }

    @Test
    public void tracingLeftInItsFirstSecondPlaysNothing() {
        assertEquals(0, soundsAfterLeavingAtOnce(com.SolleRix.Number.English.DrawingLetters.class));
    }

    /**
     * The template is drawn, a finger stroke leaves the chosen colour; next and prev move through
     * the items, play their sounds and stop at the ends.
     */
    private void trace(Class<? extends Activity> type, String[] templates, String[] sounds) {
        Activity screen = open(type, 1000);
        idle(100);
        int last = templates.length - 1;
        assertEquals(sound(sounds[0]), lastSound());
        assertEquals(templateColour(templates[0]), centre(screen));

        screen.findViewById(R.id.red).performClick();
        View drawing = drawing(screen);
        // The stroke runs across a quarter of the height, from 10 px inside the left edge to 10 px
        // inside the right, so its midpoint must be red.
        int y = drawing.getHeight() / 4;
        stroke(drawing, MotionEvent.ACTION_DOWN, 10, y);
        stroke(drawing, MotionEvent.ACTION_MOVE, drawing.getWidth() / 2, y);
        stroke(drawing, MotionEvent.ACTION_MOVE, drawing.getWidth() - 10, y);
        stroke(drawing, MotionEvent.ACTION_UP, drawing.getWidth() - 10, y);
        assertEquals(screen.getResources().getColor(R.color.red), pixel(drawing, drawing.getWidth() / 2, y));

        View prev = screen.findViewById(R.id.prevId);
        View next = screen.findViewById(R.id.nextId);
        // At the first item prev takes no taps.
        assertFalse(prev.isClickable());
        for (int i = 1; i <= last; i++) {
            next.performClick();
            assertEquals(sound(sounds[i]), lastSound());
        }
        // At the last item next takes no taps, and a tap on it plays nothing.
        assertFalse(next.isClickable());
        int played = this.played.size();
        next.performClick();
        assertEquals("next stops at the last item", played, this.played.size());
        idle(100);
        assertEquals(templateColour(templates[last]), centre(screen));

        prev.performClick();
        assertEquals(sound(sounds[last - 1]), lastSound());
        idle(100);
        assertEquals(templateColour(templates[last - 1]), centre(screen));
        // The last two templates must differ at the centre, or the step back could not be seen.
        assertNotEquals(templateColour(templates[last]), templateColour(templates[last - 1]));
    }

    private static View drawing(Activity screen) {
        // Every tracing screen is searched for an English DrawingLetters.DrawingView, which the
        // Arabic and number screens use as well.
        return find(screen.getWindow().getDecorView(),
                com.SolleRix.Number.English.DrawingLetters.DrawingView.class::isInstance);
    }

    private static void stroke(View drawing, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sends a single-pointer touch with no meta state, stamped with the current uptime.
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int pixel(View view, int x, int y) {
        // Draws the view into an ARGB_8888 bitmap of its own size, so the pixel is what the view
        // paints, template and strokes together.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static int centre(Activity screen) {
        View drawing = drawing(screen);
        return pixel(drawing, drawing.getWidth() / 2, drawing.getHeight() / 2);
    }

    private static int templateColour(String name) {
        // Decodes the drawable by name and reads its centre pixel for comparison with the
        // drawing's centre.
        Bitmap template = BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), res("drawable", name));
        return template.getPixel(template.getWidth() / 2, template.getHeight() / 2);
    }
}
