/*
 * Finds subtitle files next to a media file by taking the media path without its extension and
 * appending each extension from FileUtil.FILE_EXTENSION_TYPE_SUBTITLE, in list order. The lookup
 * methods stop at the first file that exists. verirySubtitle instead visits every match, passing
 * each to FileUtil to strip a byte-order mark and, for srt files, to replaceSpaceFromSrt. main
 * runs verirySubtitle on each command-line path.
 */
package com.brametix.util.file;

import com.brametix.util.Utils;

import java.io.File;

public class SubTitleUtil {
    
    public static String DEFAULT_SUBTITLE_DESC = "파일 자막";

    /**
     * For example, a/movie.mkv yields the candidate a/movie.srt when srt is listed. The method
     * returns null if no candidate exists.
     */
    public static File getSubtitleFile(String mFilePath) {
        String exceptExtFilePath = FileUtil.getExceptExt(mFilePath);

        for (String subExt : FileUtil.FILE_EXTENSION_TYPE_SUBTITLE) {
            String subtitlePath = exceptExtFilePath + "." + subExt;
            File subtitleFile = new File(subtitlePath);

            if (subtitleFile.exists()) {
                return subtitleFile;
            }
        }

        return null;
    }

    public static String getSubtitleCharset(String mFilePath) {
        String exceptExtFilePath = FileUtil.getExceptExt(mFilePath);

        for (String subExt : FileUtil.FILE_EXTENSION_TYPE_SUBTITLE) {
            String subtitlePath = exceptExtFilePath + "." + subExt;
            File subtitleFile = new File(subtitlePath);

            if (subtitleFile.exists()) {
                return FileUtil.findCharset(subtitlePath);
            }
        }

        // If no subtitle file exists, the charset falls back to UTF-8.
        return "UTF-8";
    }

    public static String verirySubtitle(String filePath) {
        String exceptExtFilePath = FileUtil.getExceptExt(filePath);
        String charset = "";
        for (String subExt : FileUtil.FILE_EXTENSION_TYPE_SUBTITLE) {
            String subtitlePath = exceptExtFilePath + "." + subExt;
            File subtitleFile = new File(subtitlePath);

            if (subtitleFile.exists()) {
                // The charset is detected only from the first existing file and is then reused for
                // every later file, including in the srt space replacement.
                if (Utils.isEmpty(charset)) {
                    charset = FileUtil.findCharset(subtitlePath);
                    System.out.println(charset + " , " + subtitlePath);
                }

                if (FileUtil.hasBom(subtitleFile)) {
                    FileUtil.removeBOM(subtitleFile);
                }
                
                String ext = FileUtil.getExtension(subtitleFile);
                // The comparison ignores case, so a .SRT file is handled the same way.
                if ("srt".equalsIgnoreCase(ext)) {
                    boolean isReplace = FileUtil.replaceSpaceFromSrt(subtitleFile, charset);
                    
                    if (isReplace) {
                        System.out.println("replaceSpace srt : " + subtitlePath);
                    }
                }
            }
        }
        
        if (Utils.isEmpty(charset)) {
            
        }
        // If no subtitle file exists, this still holds its empty initial value.
        return charset;
    }

    /**
     * Runs the same per-extension scan, but only strips byte-order marks and logs each file it
     * changes.
     */
    @Deprecated
    public static void bomCheckAndRemove(String filePath) {
        String exceptExtFilePath = FileUtil.getExceptExt(filePath);

        for (String subExt : FileUtil.FILE_EXTENSION_TYPE_SUBTITLE) {
            String subtitlePath = exceptExtFilePath + "." + subExt;
            File subtitleFile = new File(subtitlePath);

            if (subtitleFile.exists() && FileUtil.hasBom(subtitleFile)) {
                FileUtil.removeBOM(subtitleFile);
                
                System.out.println("bom file detect : " + subtitlePath);
            }
        }
    }

    public static void main(String[] args) {
        for (String path : args) {
            // The returned charset is discarded, so the only output is what verirySubtitle prints.
            verirySubtitle(path);
        }
    }

}
