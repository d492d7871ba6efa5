/*
 * Tests image downloads and age counting in WebServiceHelper. A local HTTP server records each
 * request's User-Agent and client port. It answers paths ending in ".png" with a small PNG and all
 * other paths with plain text. The age test compares fixed dates around a birthday, including a
 * February 29 birth, and then dates relative to today.
 */
package com.brametix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class WebServiceHelperTest {

	@TempDir
	Path dir;

	@Test
	void savesTheServedImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An empty 30x20 image, so the saved file's size can be checked against it.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB), "png", png);
		AtomicReference<String> agent = new AtomicReference<>();
		List<Integer> clientPorts = new CopyOnWriteArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			agent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
			// One port is kept per request, in request order, so list indexes 0, 1 and 2 match the
			// three calls that reach the server.
			clientPorts.add(exchange.getRemoteAddress().getPort());
			// Anything but a PNG gets 4000 bytes of text, 8 characters repeated 500 times, which
			// no image reader can decode.
			byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? png.toByteArray() : "no image".repeat(500).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			// The served PNG is saved under a ".jpg" name, and the assertions below then read its
			// size back from that file.
			WebServiceHelper.saveImageFile(dir.toString(), "saved.jpg", base + "a.png");
			BufferedImage saved = ImageIO.read(new File(dir.toFile(), "saved.jpg"));
			assertEquals(30, saved.getWidth());
			assertEquals(20, saved.getHeight());
			// The download must present the shared browser User-Agent.
			assertEquals(NetworkUtil.USER_AGENT, agent.get());
			assertThrows(Exception.class, () -> WebServiceHelper.saveImageFile(dir.toString(), "text.jpg", base + "a.txt"));
			// The failed download's connection is closed and handed back, so the next one reuses it.
			WebServiceHelper.saveImageFile(dir.toString(), "again.jpg", base + "a.png");
			assertEquals(clientPorts.get(1), clientPorts.get(2));
			// No ImageIO writer takes webp, so nothing is saved and the call fails.
			assertThrows(IOException.class, () -> WebServiceHelper.saveImageFile(dir.toString(), "cover.webp", base + "a.png"));
		} finally {
			// A delay of 0 stops the server at once, even when an assertion failed.
			server.stop(0);
		}
	}

	/**
	 * Calendar months count from 0, so month 12 becomes 11.
	 */
	private static Date date(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	@Test
	void ageCountsFromTheBirthdayInLeapYears() {
		// The day before the 30th birthday still counts 29, and the birthday itself counts 30.
		assertEquals(29, WebServiceHelper.getAgeDebut(date(1996, 12, 17), date(2026, 12, 16)));
		assertEquals(30, WebServiceHelper.getAgeDebut(date(1996, 12, 17), date(2026, 12, 17)));
		assertEquals(30, WebServiceHelper.getAgeDebut(date(1996, 12, 17), date(2026, 12, 18)));
		// 2026 has no February 29, so a leap-day birth counts the new year only from March 1.
		assertEquals(25, WebServiceHelper.getAgeDebut(date(2000, 2, 29), date(2026, 2, 28)));
		assertEquals(26, WebServiceHelper.getAgeDebut(date(2000, 2, 29), date(2026, 3, 1)));

		// A new GregorianCalendar holds the current time, so this birthday is exactly 30 years ago
		// today.
		Calendar birth = new GregorianCalendar();
		birth.add(Calendar.YEAR, -30);
		assertEquals(30, WebServiceHelper.getAgeFromBirthday(birth.getTime()));
		// Moving the birthday one day later leaves it still ahead this year, so the age drops to
		// 29.
		birth.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(29, WebServiceHelper.getAgeFromBirthday(birth.getTime()));
	}
}
