/*
 * Feeds a small hand-built GIF byte array to GifHeaderParser, then checks the header fields, each
 * frame's fields, and the status set for a bad signature or truncated input. parse sets the
 * parser's header and buffer fields directly and calls parseHeader2, so each call starts from a
 * fresh header and reads from the start of the array.
 */
package app.gif;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HexFormat;

@RunWith(RobolectricTestRunner.class)
public class GifHeaderParserTest {
    // 3x2, 4 colours, loop, comment, frame (delay 5, disposal 2, transparent 3), interlaced frame with own colours.
    static final byte[] GIF = HexFormat.of().parseHex("47494638396103000200810200FF000000FF00123456000000"
            + "21FF0B4E45545343415045322E300301000000" + "21FE0361626300" + "21F90409050003002C0100000002000200000202440100"
            + "21F90400000000002C0000000003000200C00A0B0C0D0E0F020144003B");

    static GifHeader parse(byte[] data) {
        GifHeaderParser parser = new GifHeaderParser();
        parser.header = new GifHeader();
        // Little-endian because GIF stores its multi-byte fields that way; the buffer's default
        // big-endian order would misread the sizes and delays.
        parser.buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        return parser.parseHeader2();
    }

    static String frame(GifFrame f) {
        // Joins the frame's fields into one string; the local colour table is shown by its entry 1
        // in hex, or by - when the frame has none.
        return f.x + "," + f.width + "," + f.delay + "," + f.disposal + "," + f.transparent + "," + f.transparentIndex
                + "," + f.interlaced + "," + (f.localColorTable == null ? "-" : Integer.toHexString(f.localColorTable[1]));
    }

    @Test
    public void readsSizeColoursAndFramesOrFlagsAFormatError() {
        GifHeader header = parse(GIF);
        // Status 0 means the header was parsed with no format error.
        assertEquals("0 3x2 4 2", header.status + " " + header.width + "x" + header.height + " " + header.globalColorTableSize
                + " " + header.frameCount);
        assertEquals(0xFF123456, header.backgroundColor);
        assertEquals("1,2,50,2,true,3,false,-", frame(header.frames.get(0)));
        // dataStart is an index into the original array, so the byte at that index is read
        // straight from GIF.
        assertEquals(2, GIF[header.frames.get(0).dataStart]);
        // Delay under 2 hundredths: 100 ms; disposal 0: 1.
        assertEquals("0,3,100,1,false,0,true,ff0d0e0f", frame(header.frames.get(1)));

        byte[] notGif = GIF.clone();
        notGif[0] = 'P';
        // Changing only the first signature byte is enough to give status 1.
        assertEquals(1, parse(notGif).status);
        // Cut inside the second frame's data: only the first frame counts.
        GifHeader cut = parse(Arrays.copyOf(GIF, GIF.length - 3));
        // Status 1, yet frameCount is 1: frames completed before the cut are kept.
        assertEquals("1 1", cut.status + " " + cut.frameCount);
        // The global table cut short: no background colour is read from it.
        GifHeader shortTable = parse(Arrays.copyOf(GIF, 16));
        assertEquals(1, shortTable.status);
        // Cut at 16 bytes the global table cannot be read, so it stays null and no background
        // colour comes from it.
        assertNull(shortTable.globalColorTable);
    }
}
