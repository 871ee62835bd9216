/*
 * A plain mutable record with no logic, filled while a GIF is read and consulted while it is
 * drawn.
 */
package app.gif;

/**
 * One frame of a GIF: its place and size, colour table, where its image data starts, and how it
 * is shown (disposal, transparency, delay in milliseconds).
 */
public final class GifFrame {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean interlaced;
    public int[] localColorTable;
    /**
     * Offset into the GIF data where this frame's compressed image begins.
     */
    public int dataStart;
    public int disposal;
    public boolean transparent;
    public int delay;
    public int transparentIndex;
}
