/*
 * Tests SubTitleUtil against files written into a temporary folder beside a media path. It covers
 * which subtitle file is picked, how the charset is detected, and how a BOM and blank-only lines
 * are removed. Each test writes only the files it needs, so a missing subtitle can be checked
 * first.
 */
package com.brametix.util.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SubTitleUtilTest {

    private static final byte[] BOM = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };

    @TempDir
    Path dir;

    private String media() {
        // The extra dot means only ".mp4" is dropped, so subtitles are looked up as "movie.v1.*".
        return dir.resolve("movie.v1.mp4").toString();
    }

    /**
     * Parts are appended in the given order, so a BOM can be written ahead of the body.
     */
    private File write(String name, byte[]... parts) throws IOException {
        Path file = dir.resolve(name);
        for (byte[] part : parts) {
            Files.write(file, part, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        return file.toFile();
    }

    @Test
    void subtitleFileFollowsExtensionOrder() throws IOException {
        // There is no subtitle yet, so no file is returned.
        assertNull(SubTitleUtil.getSubtitleFile(media()));
        write("movie.v1.ass", "x".getBytes());
        write("movie.v1.srt", "x".getBytes());
        // Both files exist, and srt wins because it comes before ass in the extension order.
        assertEquals("movie.v1.srt", SubTitleUtil.getSubtitleFile(media()).getName());
    }

    @Test
    void charsetIsDetectedFromTheSubtitle() throws IOException {
        // When no subtitle is found, the charset falls back to UTF-8.
        assertEquals("UTF-8", SubTitleUtil.getSubtitleCharset(media()));
        // The text is long so that the detector has enough EUC-KR bytes to decide.
        String korean = "<SAMI><BODY><SYNC Start=1000><P>안녕하세요. 오늘은 날씨가 정말 좋습니다. "
                + "우리는 공원에 가서 산책을 하고 점심을 먹었습니다. 저녁에는 영화를 보러 갑니다.</P></BODY></SAMI>";
        write("movie.v1.smi", korean.getBytes("EUC-KR"));
        assertEquals("EUC-KR", SubTitleUtil.getSubtitleCharset(media()));
    }

    @Test
    void verifyRemovesBomAndEmptiesBlankLines() throws IOException {
        File srt = write("movie.v1.srt", BOM,
                "1\r\n00:00:01,000 --> 00:00:02,000\r\n가나다 \r\n \t\u3000\r\n2\r\n00:00:03,000 --> 00:00:04,000\r\n라마\r\n"
                        .getBytes(StandardCharsets.UTF_8));

        // The BOM is stripped, and the line of space, tab and ideographic space is emptied. The
        // trailing space after "가나다" stays, because that line holds text.
        assertEquals("UTF-8", SubTitleUtil.verirySubtitle(media()));
        assertArrayEquals(("1\r\n00:00:01,000 --> 00:00:02,000\r\n가나다 \r\n\r\n2\r\n00:00:03,000 --> 00:00:04,000\r\n라마\r\n")
                .getBytes(StandardCharsets.UTF_8), Files.readAllBytes(srt.toPath()));
        // A media file without a subtitle yields an empty string.
        assertEquals("", SubTitleUtil.verirySubtitle(dir.resolve("other.mp4").toString()));
    }

    @Test
    void bomCheckAndRemoveStripsBom() throws IOException {
        File smi = write("movie.v1.smi", BOM, "<SAMI>".getBytes());
        SubTitleUtil.bomCheckAndRemove(media());
        assertArrayEquals("<SAMI>".getBytes(), Files.readAllBytes(smi.toPath()));
    }
}
