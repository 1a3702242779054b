/*
 * Sets up the inherited English tracing screen for the Arabic alphabet. The constructor only
 * overwrites the parent's item count and its two resource tables, so all tracing and playback
 * behaviour comes from the parent.
 */
package com.SolleRix.Number.Arabic;

import com.SolleRix.Number.R;

/**
 * Tracing the 28 Arabic letters over their templates, on the English tracing screen.
 */
public class DrawingLetters extends com.SolleRix.Number.English.DrawingLetters {

    public DrawingLetters() {
        // 27 is one less than the 28 entries in each table below, the same relation the number
        // screens keep with 9 and 10.
        totalItem = 27;
        sound = new int[]{R.raw.char1_ar, R.raw.char2_ar, R.raw.char3_ar, R.raw.char4_ar,
                R.raw.char5_ar, R.raw.char6_ar, R.raw.char7_ar, R.raw.char8_ar, R.raw.char9_ar,
                R.raw.char10_ar, R.raw.char11_ar, R.raw.char12_ar, R.raw.char13_ar, R.raw.char14_ar,
                R.raw.char15_ar, R.raw.char16_ar, R.raw.char17_ar, R.raw.char18_ar, R.raw.char19_ar,
                R.raw.char20_ar, R.raw.char21_ar, R.raw.char22_ar, R.raw.char23_ar, R.raw.char24_ar,
                R.raw.char25_ar, R.raw.char26_ar, R.raw.char27_ar, R.raw.char28_ar};
        // Entry i here and in sound carry the same number, char(i+1)_ar with le(i+1), so the two
        // tables must keep the same order and length.
        drawing_id = new int[]{R.drawable.le1, R.drawable.le2, R.drawable.le3, R.drawable.le4,
                R.drawable.le5, R.drawable.le6, R.drawable.le7, R.drawable.le8, R.drawable.le9,
                R.drawable.le10, R.drawable.le11, R.drawable.le12, R.drawable.le13, R.drawable.le14,
                R.drawable.le15, R.drawable.le16, R.drawable.le17, R.drawable.le18, R.drawable.le19,
                R.drawable.le20, R.drawable.le21, R.drawable.le22, R.drawable.le23, R.drawable.le24,
                R.drawable.le25, R.drawable.le26, R.drawable.le27, R.drawable.le28};
    }
}
