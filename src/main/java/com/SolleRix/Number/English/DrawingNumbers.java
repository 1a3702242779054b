package com.SolleRix.Number.English;

import com.SolleRix.Number.R;

/**
 * Tracing the numbers 1 to 10 over their templates, on the letter tracing screen.
 */
public class DrawingNumbers extends DrawingLetters {

    /**
     * num-sounds and a-templates belong to the Arabic twin; this one pairs enum1..enum10 with
     * e1..e10.
     */
    public DrawingNumbers() {
        totalItem = 9;
        sound = new int[]{R.raw.enum1, R.raw.enum2, R.raw.enum3, R.raw.enum4, R.raw.enum5,
                R.raw.enum6, R.raw.enum7, R.raw.enum8, R.raw.enum9, R.raw.enum10};
        drawing_id = new int[]{R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e4,
                R.drawable.e5, R.drawable.e6, R.drawable.e7, R.drawable.e8, R.drawable.e9,
                R.drawable.e10};
    }
}
