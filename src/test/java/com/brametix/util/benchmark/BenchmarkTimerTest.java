/*
 * Times BenchmarkTimer across a stop and a continue. It checks that the pause between them is left
 * out of the total. It also checks that RelativeTime drops leading zero units.
 */
package com.brametix.util.benchmark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BenchmarkTimerTest {

    @Test
    void continuedTimerAddsBothSpans() throws InterruptedException {
        BenchmarkTimer timer = new BenchmarkTimer();
        Thread.sleep(50);
        // The 50_000_000 bound below shows that stop returns nanoseconds.
        long first = timer.stop();
        Thread.sleep(100);
        timer.cont();
        Thread.sleep(50);
        long total = timer.stop();

        assertTrue(total >= first + 50_000_000L, total + " after " + first);
        // Only the two 50 ms spans count, so the total lies between 100 and 200 ms rather than
        // near 200.
        assertTrue(timer.getMilliseconds() >= 100 && timer.getMilliseconds() < 200, timer.toString());
        assertEquals(timer.getSeconds() * 1000, timer.getMilliseconds(), 1);
        // Under one minute, toString shows only seconds with three decimals.
        assertEquals(String.format("0.%03ds", Math.round(timer.getSeconds() * 1000)), timer.toString());
    }

    @Test
    void relativeTimeLeavesOutLeadingZeroUnits() {
        assertEquals("0.250s", new RelativeTime(0.25).toString());
        assertEquals("1m 5.500s", new RelativeTime(65.5).toString());
        assertEquals("1h 2m 3.500s", new RelativeTime(3723.5).toString());
        // An hour is present, so minutes are shown even when they are 0.
        assertEquals("1h 0m 0.000s", new RelativeTime(3600).toString());
    }
}
