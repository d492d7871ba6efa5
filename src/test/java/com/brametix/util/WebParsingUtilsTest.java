/*
 * Checks that getVideoLength turns a minutes phrase or a matched clock text into seconds, and
 * gives 0 for other text.
 */
package com.brametix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WebParsingUtilsTest {

	@Test
	void videoLengthInSeconds() {
		assertEquals(5400, WebParsingUtils.getVideoLength("90 min"));
		// 13 h 22 m 2 s is 13*3600 + 22*60 + 2 = 48122 seconds.
		assertEquals(48122, WebParsingUtils.getVideoLength("13:22:02", "[0-9]{1,2}(:)[0-9]{1,2}(:)[0-9]{1,2}"));
		assertEquals(0, WebParsingUtils.getVideoLength("no length"));
	}
}
