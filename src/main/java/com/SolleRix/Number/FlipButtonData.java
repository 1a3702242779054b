/*
 * Holds two public int values, id and tag.
 */
package com.SolleRix.Number;

public class FlipButtonData {
    public int id;
    public int tag;

    public FlipButtonData(int id, int tag) {
        this.id = id;
        this.tag = tag;
    }
}
