/*
 * Finds image orientation and type by asking an ordered list of parsers over one shared stream or
 * buffer. After each parser the read position is reset or rewound, so every parser sees the header
 * from the same start. The first answer other than -1 or UNKNOWN wins, and later parsers are not
 * asked. If a parser throws, the position is still restored, but the exception leaves the method
 * and the remaining parsers are skipped.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Stateless helpers that ask each header parser in list order and return the first definite
 * answer. An empty list, or no parser answering, gives the "unknown" result.
 */
public final class ImageHeaderParsers {
    /**
     * Returns the first orientation other than -1, or -1 for a null stream or when every parser
     * returns -1.
     */
    public static int getOrientation(ArrayPool byteArrayPool, InputStream inputStream, List list) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Parsers share one stream, so it must support mark/reset. Otherwise it is wrapped so the
        // reset after each parser works.
        if (!inputStream.markSupported()) {
            // The wrapper takes its buffer arrays from byteArrayPool.
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Each parser may read up to 5 MB before the stream is reset for the next one.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The list is raw, so any element that is not an ImageHeaderParser throws
            // ClassCastException here.
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs after every parser, even when it returns or throws, so the next parser
                // starts from the marked position.
                inputStream.reset();
            }
        }
        return -1;
    }

    /**
     * Same scheme as getOrientation, but the "no answer" value is UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(ArrayPool byteArrayPool, InputStream inputStream, List list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            // Same wrapping as in getOrientation, for the same reason.
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Each parser may read up to 5 MB before the stream is reset for the next one.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Buffer version. It needs no mark because the buffer is rewound after each parser,
     * including one that throws. A null buffer gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                // Parsers move the buffer's position. The rewind that follows sets it to 0, not to
                // where it was on entry; calling rewind through Buffer binds to the method every
                // Java runtime has, rather than ByteBuffer's Java 9 override.
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ((Buffer) byteBuffer).rewind();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
