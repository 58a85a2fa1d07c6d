/*
 * Wraps a single File so listings can be handed around as RomEntry arrays.
 */
package com.alnofen.util;

import java.io.File;

/**
 * One entry of a ROM directory listing.
 */
public class RomEntry {

    public File file;

    public RomEntry(File file) {
        this.file = file;
    }
}
