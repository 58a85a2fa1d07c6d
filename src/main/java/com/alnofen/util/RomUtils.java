/*
 * Builds sorted listings from File.listFiles, gathering recursively into one flat list before a
 * single sort, so a subfolder's contents mix with the top level by name.
 */
package com.alnofen.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RomUtils {

    /**
     * Lists dir with folders first and each group by name. A recursive listing also takes in the
     * entries of every folder below. Returns null when dir can't be read.
     */
    public static RomEntry[] listEntries(File dir, boolean recursive) {
        List<File> files = new ArrayList<File>();
        // Only the top folder's failure gives null; an empty but readable folder gives an empty
        // array.
        if (!collect(dir, recursive, files)) {
            return null;
        }
        Collections.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                // Example: folder sub sorts before 1942.zip although 1 sorts before s, because
                // folders always come first.
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        RomEntry[] entries = new RomEntry[files.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new RomEntry(files.get(i));
        }
        return entries;
    }

    private static boolean collect(File dir, boolean recursive, List<File> files) {
        File[] list = dir.listFiles();
        if (list == null) {
            return false;
        }
        for (File f : list) {
            files.add(f);
            if (recursive && f.isDirectory()) {
                // The nested result is ignored, so an unreadable subfolder is listed itself but
                // adds no entries.
                collect(f, true, files);
            }
        }
        return true;
    }
}
