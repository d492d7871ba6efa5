package com.brametix.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.mozilla.universalchardet.UniversalDetector;

public class FileUtil {

    /** Subtitle extensions, in the order they are tried beside a media file. */
    public static final String[] FILE_EXTENSION_TYPE_SUBTITLE = { "smi", "srt", "ass", "ssa", "sub" };

    private static final byte[] UTF8_BOM = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };

    /** The path without its file name's last extension; a dot in a folder name is no extension. */
    public static String getExceptExt(String path) {
        int dot = path.lastIndexOf('.');
        int name = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
        return dot > name ? path.substring(0, dot) : path;
    }

    /** The file name's text after its last dot, "" when there is none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The charset that the file's bytes point to; UTF-8 when none is found. */
    public static String findCharset(String path) {
        try {
            String charset = UniversalDetector.detectCharset(new File(path));
            return charset == null ? "UTF-8" : charset;
        } catch (IOException e) {
            e.printStackTrace();
            return "UTF-8";
        }
    }

    public static boolean hasBom(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return Arrays.equals(in.readNBytes(UTF8_BOM.length), UTF8_BOM);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void removeBOM(File file) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            Files.write(file.toPath(), Arrays.copyOfRange(data, UTF8_BOM.length, data.length));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties each line of the srt that holds only blanks, so that cues are parted by truly empty
     * lines. The file is written back in the same charset, line endings kept, only when something
     * changed; returns whether it did.
     */
    public static boolean replaceSpaceFromSrt(File file, String charset) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), charset);
            String replaced = text.replaceAll("(?m)^[ \\t\\u00A0\\u3000]+$", "");
            if (replaced.equals(text)) {
                return false;
            }
            Files.write(file.toPath(), replaced.getBytes(charset));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
