/*
 * Helpers that ask a list of ImageHeaderParser instances, in order, for an image's type or
 * orientation and return the first definite answer. Each parser reads from the same source, so the
 * source is rewound after every attempt. Streams are marked once and reset in a finally block, and
 * buffers are passed to u8.a_2.c. Streams without mark support are first wrapped in t_2 together
 * with the array pool.
 */
package com.bumptech.glide.load;

import b8.b_2;

import h8.t_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {

    /**
     * A null buffer or an empty list gives UNKNOWN. u8.a_2.c runs after each parser, even when
     * that parser's answer is returned or it throws.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        ImageHeaderParser.ImageType type;
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                type = imageHeaderParser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                u8.a_2.c(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int a(b_2 arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        int orientation;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new t_2(inputStream, arrayPool);
        }
        // 5242880 is 5 × 1024 × 1024, so reset is only assured to return to the start if a parser
        // reads no more than 5 MiB.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
            } finally {
                inputStream.reset();
            }
            // -1 means the parser could not tell. The first other value wins; if every parser
            // returns -1 or the list is empty, the result is -1.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(b_2 arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        ImageHeaderParser.ImageType type;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new t_2(inputStream, arrayPool);
        }
        // Same 5 MiB mark as in a. The stream is reset after each parser, including the one whose
        // type is returned.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
