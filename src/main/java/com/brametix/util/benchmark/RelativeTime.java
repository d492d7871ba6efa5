package com.brametix.util.benchmark;

/**
 * A duration written in hours, minutes and seconds with milliseconds, leading zero units left
 * out: 65.5 seconds reads "1m 5.500s".
 */
public class RelativeTime {

    private final long millis;

    public RelativeTime(double seconds) {
        this.millis = Math.round(seconds * 1000);
    }

    @Override
    public String toString() {
        long hours = millis / 3600000L;
        long minutes = millis / 60000L % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("h ");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("m ");
        }
        return sb.append(String.format("%d.%03ds", millis / 1000 % 60, millis % 1000)).toString();
    }
}
