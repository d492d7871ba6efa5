/*
 * Pairs a parsed RelativeTime with the text offset just past what was parsed, and delegates its
 * string form to that time.
 */
package com.brametix.util.benchmark;

public class RelativeTimeParserResult {

    private final RelativeTime time;
    private final int offset_of_next_char;

    RelativeTimeParserResult(RelativeTime time, int offset_of_next_char) {
        this.time = time;
        this.offset_of_next_char = offset_of_next_char;
    }

    public RelativeTime getRelativeTime() {
        return time;
    }

    /**
     * A zero or negative offset is reported as absolute, so an offset of 0 never counts as
     * relative.
     */
    public boolean isAbsolute() {
        return offset_of_next_char <= 0;
    }

    public int getOffsetOfNextChar() {
        return offset_of_next_char;
    }

    public String toString() {
        return time.toString();
    }
}
