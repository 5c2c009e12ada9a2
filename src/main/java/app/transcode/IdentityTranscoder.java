/*
 * Transcoder that returns the given resource itself; TranscoderRegistry hands out the shared
 * IDENTITY when the source type already fits the target.
 */
package app.transcode;

import app.load.Options;
import app.resource.Resource;

public final class IdentityTranscoder<Z> implements Transcoder<Z, Z> {
    public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

    @Override // app.transcode.Transcoder
    public final Resource<Z> transcode(Resource<Z> resource, Options options) {
        return resource;
    }
}
