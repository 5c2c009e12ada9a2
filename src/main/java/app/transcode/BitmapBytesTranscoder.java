/*
 * Turns a Bitmap resource into a byte-array resource by compressing it in memory as JPEG at
 * quality 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import app.bytes.BytesResource;
import app.load.Options;
import app.resource.Resource;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        this.format = format;
        this.quality = 100;
    }

    @Override // app.transcode.Transcoder
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, stream);
        // The bitmap resource is recycled once its bytes are in the stream, so callers must not
        // use it afterwards; options are not consulted.
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }
}
