/*
 * Checks ImageHeaderParsers, which tries a list of ImageHeaderParser in order for an image's type
 * or EXIF orientation, from an InputStream or a ByteBuffer. A small JPEG with an orientation tag
 * and a GIF signature go to Glide's DefaultImageHeaderParser alone. They also go to it placed
 * behind a parser that consumes input and declines. The results show that each parser sees the
 * image from its start and that a declining answer passes on to the next parser.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.*;
import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParsersTest {
    /**
     * Supplies the byte arrays that the stream paths borrow.
     */
    private final ArrayPool pool = new LruArrayPool();
    // A JPEG whose EXIF (big-endian) says orientation 6: rotated 90 degrees.
    private final byte[] jpeg = HexFormat.of().parseHex("FFD8FFE10022457869660000" + "4D4D002A00000008"
            + "000101120003000000010006000000000000FFD9");
    /**
     * Glide's own parser, which reads both formats used here.
     */
    private final List<ImageHeaderParser> glide = Collections.singletonList(new DefaultImageHeaderParser());

    @Test
    public void readsOrientationAndTypeOfAJpegFileParserByParser() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), jpeg);
        // A file stream has no mark, so it is wrapped for the parsers.
        try (InputStream in = new FileInputStream(file); InputStream again = new FileInputStream(file)) {
            assertEquals(6, ImageHeaderParsers.getOrientation(pool, in, glide));
            assertEquals(JPEG, ImageHeaderParsers.getType(pool, again, glide));
        }
        // The GIF89a signature padded with zeros to 32 bytes.
        ByteBuffer gif = ByteBuffer.wrap(Arrays.copyOf("GIF89a".getBytes(), 32));
        assertEquals(GIF, ImageHeaderParsers.getType(glide, gif));
        // The buffer's position is back at 0 after the call, so the caller's buffer is left where
        // it was.
        assertEquals(0, gif.position());

        // A first parser that reads on and declines: the next one still sees the whole image.
        ImageHeaderParser declining = new ImageHeaderParser() {
            public ImageType getType(InputStream is) throws IOException { is.skip(8); return UNKNOWN; }
            public ImageType getType(ByteBuffer bb) { bb.position(8); return UNKNOWN; }
            public int getOrientation(InputStream is, ArrayPool p) throws IOException { is.skip(8); return -1; }
            public int getOrientation(ByteBuffer bb, ArrayPool p) { return -1; }
        };
        List<ImageHeaderParser> both = Arrays.asList(declining, glide.get(0));
        // Orientation 6 and type JPEG still come through although the first parser moved past the
        // start, so the input is reset for each parser.
        assertEquals(6, ImageHeaderParsers.getOrientation(pool, new ByteArrayInputStream(jpeg), both));
        assertEquals(JPEG, ImageHeaderParsers.getType(pool, new ByteArrayInputStream(jpeg), both));
        assertEquals(JPEG, ImageHeaderParsers.getType(both, ByteBuffer.wrap(jpeg)));
        // When every parser declines, the orientation is -1.
        assertEquals(-1, ImageHeaderParsers.getOrientation(pool, new ByteArrayInputStream(jpeg), Arrays.asList(declining)));
        // A null stream yields UNKNOWN.
        assertEquals(UNKNOWN, ImageHeaderParsers.getType(pool, null, both));
    }
}
