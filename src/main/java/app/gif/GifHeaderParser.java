/*
 * Parses a GIF byte stream held in the ByteBuffer into the shared GifHeader, without decoding any
 * pixels. It checks the signature, then reads the screen size and the optional global color table.
 * It then walks the blocks until the terminator, recording each image frame's geometry, color
 * table and data offset while skipping its compressed data. Both buffer and header must be set
 * before parseHeader2 runs. Every helper advances the same buffer position and reports failure by
 * setting header.status to a nonzero value, which hasError checks between steps.
 */
package app.gif;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {
    /**
     * Holds the payload of one sub-block; the length is one unsigned byte, so at most 255 bytes
     * are ever copied in.
     */
    public final byte[] block = new byte[256];
    /**
     * Length of the last sub-block read by readBlock; 0 marks the zero-length terminator that ends
     * a chain of sub-blocks.
     */
    public int blockSize = 0;
    public GifHeader header;

    public ByteBuffer buffer;

    /**
     * Any nonzero status counts as an error; this throws if header has not been assigned.
     */
    public final boolean hasError() {
        return header.status != 0;
    }

    /**
     * Returns the existing header at once if it already carries an error, so a failed parse is not
     * retried on the same buffer.
     */
    public final GifHeader parseHeader2() {
        if (buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        if (hasError()) {
            return header;
        }

        StringBuilder sb = new StringBuilder();
        // The six bytes are the signature plus version, but only the leading "GIF" is checked, so
        // any version is accepted.
        for (int i = 0; i < 6; i++) {
            sb.append((char) readByte());
        }
        if (!sb.toString().startsWith("GIF")) {
            header.status = 1;
            return header;
        }

        header.width = readShort();
        header.height = readShort();
        int packed = readByte();
        header.hasGlobalColorTable = (packed & 0x80) != 0;
        // The low three bits give the table size as a power of two: for example, bits 010 give
        // 2^(2+1) = 8 colors.
        header.globalColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
        header.backgroundIndex = readByte();
        // pixel aspect ratio, not used
        readByte();
        if (header.hasGlobalColorTable && !hasError()) {
            header.globalColorTable = readColorTable(header.globalColorTableSize);
            // readColorTable always returns 256 slots, so any background index from readByte
            // (0..255) is in range.
            if (!hasError()) header.backgroundColor = header.globalColorTable[header.backgroundIndex];
        }
        if (!hasError()) {
            boolean done = false;
            while (!done && !hasError() && header.frameCount <= Integer.MAX_VALUE) {
                int code = readByte();
                switch (code) {
                    case 0x2C: // Image separator
                        // A graphics control extension read just before creates the frame, and its
                        // delay and disposal are kept; a new frame is made only if none exists
                        // yet.
                        if (header.currentFrame == null) {
                            header.currentFrame = new GifFrame();
                        }
                        header.currentFrame.x = readShort();
                        header.currentFrame.y = readShort();
                        header.currentFrame.width = readShort();
                        header.currentFrame.height = readShort();
                        packed = readByte();
                        boolean lctFlag = (packed & 0x80) != 0; // 1 : local color table 0 : no local color table
                        int lctSize = (int) Math.pow(2, (packed & 0x07) + 1);
                        boolean interlace = (packed & 0x40) != 0;
                        header.currentFrame.interlaced = interlace;
                        if (lctFlag) {
                            header.currentFrame.localColorTable = readColorTable(lctSize);
                        } else {
                            header.currentFrame.localColorTable = null;
                        }
                        // Points at the LZW minimum code size byte, which the next readByte
                        // consumes before the sub-blocks are skipped.
                        header.currentFrame.dataStart = buffer.position();

                        readByte();
                        skipData();

                        if (hasError()) {
                            return header;
                        }
                        header.frameCount++;
                        header.frames.add(header.currentFrame);
                        break;
                    case 0x21: // Extension
                        code = readByte();
                        switch (code) {
                            case 0xF9: // Graphics Control Extension
                                // Starts a fresh frame so the settings below apply to the image
                                // descriptor that follows.
                                header.currentFrame = new GifFrame();

                                // Skips the block size byte.
                                readByte();
                                packed = readByte();
                                // Bits 2 to 4 hold the disposal method, and 0 is stored as 1; for
                                // example, packed 0x09 gives disposal 2 and transparent true.
                                int dispose = (packed & 0x1C) >> 2; // disposal method
                                if (dispose == 0) {
                                    dispose = 1;
                                }
                                header.currentFrame.disposal = dispose;
                                header.currentFrame.transparent = (packed & 0x01) != 0;
                                // The delay is in hundredths of a second, and values below 2
                                // become 10: a delay of 0 ends as 100 ms, and a delay of 5 ends as
                                // 50 ms.
                                int delay = readShort();
                                if (delay < 2) {
                                    delay = 10;
                                }
                                header.currentFrame.delay = delay * 10;
                                header.currentFrame.transparentIndex = readByte();
                                // Consumes the block terminator.
                                readByte();
                                break;
                            case 0xFF: // Application Extension
                                // The first sub-block holds the 11-byte application identifier
                                // compared below.
                                readBlock();
                                StringBuilder app = new StringBuilder();
                                for (int i = 0; i < 11; i++) {
                                    app.append((char) block[i]);
                                }
                                if (app.toString().equals("NETSCAPE2.0")) {
                                    // Reads sub-blocks until a zero-length one or an error, so the
                                    // whole extension is consumed.
                                    do {
                                        readBlock();
                                        if (block[0] == 1) {
                                            // loop count sub-block; the value is not used
                                            int loopflag = block[1];
                                        }
                                    } while (blockSize > 0 && !hasError());
                                } else {
                                    skipData();
                                }
                                break;
                            case 0xFE: // Comment Extension.
                                skipData();
                                break;
                            case 0x01: // Plain Text Extension - not supported for decoding
                                skipData();
                                break;
                            default:
                                skipData();
                        }
                        break;
                    case 0x3B: // Terminator
                        done = true;
                        break;
                    default:
                        // Any unknown block code flags an error, which ends the loop.
                        header.status = 1;
                }
            }
            if (header.frameCount < 0) {
                header.status = 1;
            }
        }
        return header;
    }

    /**
     * Returns the next byte as unsigned 0..255. On any exception, such as reading past the limit,
     * it returns 0 and flags the error, so callers keep going with zeros and check hasError later.
     */
    public final int readByte() {
        int curByte;
        try {
            curByte = ((int) buffer.get()) & 0xFF;
        } catch (Exception e) {
            curByte = 0;
            header.status = 1;
        }
        return curByte;
    }

    /**
     * A size of 0 leaves block untouched; a short buffer throws inside get and sets the error
     * status.
     */
    public final void readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize <= 0) {
            return;
        }
        try {
            int count;
            while (n < blockSize) {
                count = blockSize - n;
                buffer.get(block, n, count);
                n += count;
            }
        } catch (Exception e) {
            if (Log.isLoggable("GifHeaderParser", 3)) {
            }
            header.status = 1;
        }
    }

    /**
     * Reads 3 * ncolors RGB bytes and packs each triple into an opaque ARGB int, for example bytes
     * FF 80 00 giving 0xFFFF8000. The array is always sized 256, so unused entries stay 0; on
     * underflow it returns null with the status set.
     */
    public final int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        byte[] tab = new byte[nbytes];
        int[] ret = null;
        try {
            buffer.get(tab);
            int i = 0;
            int j = 0;
            ret = new int[256];
            while (i < ncolors) {
                int r = ((int) tab[j++]) & 0xff;
                int g = ((int) tab[j++]) & 0xff;
                int b = ((int) tab[j++]) & 0xff;
                ret[i++] =
                        0xff000000 |
                                (r << 16) |
                                (g <<  8) |
                                b;
            }
        } catch (BufferUnderflowException e) {
            if (Log.isLoggable("GifHeaderParser", 3)) {
            }
            header.status = 1;
        }
        return ret;
    }
    /**
     * Reads a signed 16-bit value in the buffer's configured byte order; unlike readByte it does
     * not catch underflow.
     */
    public final int readShort() {
        return buffer.getShort();
    }

    /**
     * Jumps past each sub-block by its length byte, clamping the position at the limit, until a
     * zero length. At the end of the buffer readByte yields 0 and flags an error, which also ends
     * the loop.
     */
    public final void skipData() {
        int chunklen;
        do {
            chunklen = readByte();
            int dataposition = buffer.position() + chunklen;
            int cappedpos = Math.min(dataposition, buffer.limit());
            ((Buffer) buffer).position(cappedpos);
        } while (chunklen > 0);
    }

}
