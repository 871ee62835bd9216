/*
 * A plain mutable record with no logic of its own.
 */
package app.gif;

import java.util.ArrayList;
import java.util.List;

/**
 * What GifHeaderParser reads from a GIF: its size, global colour table and frames. Status 0 is
 * fine; 1 is a format error.
 */
public final class GifHeader {
    public int status;
    public int width;
    public int height;
    public boolean hasGlobalColorTable;
    public int globalColorTableSize;
    public int backgroundIndex;
    public int[] globalColorTable;
    public int backgroundColor;
    public int frameCount;
    public GifFrame currentFrame;
    /**
     * The list reference is final but its contents are not, and this code does not tie frameCount
     * to frames.size().
     */
    public final List<GifFrame> frames = new ArrayList<>();
}
