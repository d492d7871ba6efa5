/*
 * Checks that RxJavaTest.test2 delivers both data items and completion to each of two subscribers.
 * It does this by capturing what the demo prints to standard output.
 */
package com.brametix.util.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class RxJavaDemoTest {

    @Test
    void bothSubscribersReceiveEveryItemAndComplete() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes sure every printed line reaches the buffer before it is read.
        System.setOut(new PrintStream(captured, true));
        try {
            RxJavaTest.test2();
        } finally {
            // Restoring in finally keeps other tests' output working even if the demo throws.
            System.setOut(out);
        }
        String printed = captured.toString();
        for (String line : new String[] { "Subscriber 1 received: Data 1", "Subscriber 1 received: Data 2",
                "Subscriber 1 completed", "Subscriber 2 received: Data 1", "Subscriber 2 received: Data 2",
                "Subscriber 2 completed" }) {
            assertTrue(printed.contains(line), printed);
        }
    }
}
