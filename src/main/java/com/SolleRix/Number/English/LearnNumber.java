package com.SolleRix.Number.English;

import com.SolleRix.Number.R;

/**
 * The English twin of the Arabic number screen: the same screen over Western numerals and the
 * English number sounds.
 */
public class LearnNumber extends com.SolleRix.Number.Arabic.LearnNumber {

    public LearnNumber() {
        // The ten numerals and the sound list have independent lengths: 21 sounds are listed,
        // enum1..enum20 and then woo at index 20.
        written = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        sound = new int[]{R.raw.enum1, R.raw.enum2, R.raw.enum3, R.raw.enum4, R.raw.enum5,
                R.raw.enum6, R.raw.enum7, R.raw.enum8, R.raw.enum9, R.raw.enum10, R.raw.enum11,
                R.raw.enum12, R.raw.enum13, R.raw.enum14, R.raw.enum15, R.raw.enum16, R.raw.enum17,
                R.raw.enum18, R.raw.enum19, R.raw.enum20, R.raw.woo};
    }
}
