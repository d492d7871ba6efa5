package com.brametix.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;

public class WebServiceHelper {

	public static void saveImageFile(String localPath, String localName, String webPath) throws Exception {
		// Text after the last dot becomes the ImageIO format name for the written file.
		String fileExt = localName.substring(localName.lastIndexOf(".") + 1, localName.length());
		BufferedImage image = null;

		try {
			URLConnection uc = new URL(webPath).openConnection();
			uc.setRequestProperty("User-Agent", NetworkUtil.USER_AGENT);
			// ImageIO.read returns null when no reader fits, so getWidth then throws.
			try (InputStream in = uc.getInputStream()) {
				image = ImageIO.read(in);
			}
			// Copying into a type without alpha drops transparency before writing.
			BufferedImage imag = new BufferedImage(image.getWidth(), image.getHeight(),
					BufferedImage.TYPE_INT_BGR);
			Graphics2D g2d = (Graphics2D) imag.getGraphics();
			g2d.setBackground(Color.WHITE);
			g2d.drawImage(image, 0, 0, null);
			// ImageIO.write returns false when no writer takes the format, e.g. "webp".
			if (!ImageIO.write(imag, fileExt, new File(localPath + "/" + localName))) {
				throw new IOException("No image writer for " + fileExt);
			}
			return;
		} catch (Exception ex) {
			throw ex;
		}
	}

	public static int getAgeFromBirthday(Date birthday) {
		Calendar birth = new GregorianCalendar();
		Calendar today = new GregorianCalendar();
		
		birth.setTime(birthday);
		today.setTime(new Date());

		int diff;

		// Until the birthday's month and day are reached, one year is taken off the plain year
		// difference.
		if (monthDay(today) < monthDay(birth)) {
			diff = -1;
		} else {
			diff = 0;
		}

		return today.get(Calendar.YEAR) - birth.get(Calendar.YEAR) + diff;
	}

	public static int getAgeDebut(Date birthday, Date debutday) {
		Calendar birth = new GregorianCalendar();
		Calendar debut = new GregorianCalendar();

		birth.setTime(birthday);
		debut.setTime(debutday);

		int diff;

		// Same rule as getAgeFromBirthday, with the debut date in place of today.
		if (monthDay(debut) < monthDay(birth)) {
			diff = -1;
		} else {
			diff = 0;
		}

		return debut.get(Calendar.YEAR) - birth.get(Calendar.YEAR) + diff;
	}

	// Month and day as one number, so dates compare the same in leap and common years.
	private static int monthDay(Calendar c) {
		return c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

}
