/*
 * Holds a token's numeric value and the position where that token ends, set only through the
 * constructor.
 */
package com.brametix.util.benchmark;

class TokenInfo {

    private int end;
    private double value;

    public TokenInfo(int end, double value) {
        this.end = end;
        this.value = value;
    }

    public final int getEnd() {
        return end;
    }

    public final double getValue() {
        return value;
    }
}
