/*
 * Measures elapsed wall time with System.nanoTime. Construction starts the clock, stop records and
 * returns the nanoseconds since the last start, and the getters convert only that recorded span,
 * which stays 0 until stop is first called.
 */
package com.brametix.util.benchmark;

public class BenchmarkTimer {
    private long start, elapsed;
    
    public BenchmarkTimer() {
        start();
    }
    
    public void start() {
        start = System.nanoTime();
    }
    
    public long stop() {
        elapsed = System.nanoTime() - start;
        return elapsed;
    }
    
    public void cont() {
        // Moving start back by the last elapsed span makes the next stop include the time already
        // measured, so a stop, cont, stop sequence accumulates time.
        start = System.nanoTime() - elapsed;
    }
    
    public long getMilliseconds() {
        return elapsed / 1000000L;
    }
    
    public double getSeconds() {
        return elapsed / 1.0e9;
    }
    
    @Override
    public String toString() {
        return new RelativeTime(getSeconds()).toString();
    }
}
