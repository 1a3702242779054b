package com.SolleRix.Number.Arabic;

import com.SolleRix.Number.R;

/**
 * Tracing the Arabic numerals 1 to 10 over their templates, on the letter tracing screen.
 */
public class DrawingNumbers extends com.SolleRix.Number.English.DrawingLetters {

    /**
     * The Arabic numerals run on the English letter tracing screen, with only the sounds and
     * templates swapped.
     */
    public DrawingNumbers() {
        // One below the ten entries, the same as the 27 kept for the 28 letters.
        totalItem = 9;
        sound = new int[]{R.raw.num1, R.raw.num2, R.raw.num3, R.raw.num4, R.raw.num5,
                R.raw.num6, R.raw.num7, R.raw.num8, R.raw.num9, R.raw.num10};
        drawing_id = new int[]{R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4,
                R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9,
                R.drawable.a10};
    }
}
