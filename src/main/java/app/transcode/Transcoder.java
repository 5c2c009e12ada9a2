/*
 * Converts a resource of type Z into a resource of type R.
 */
package app.transcode;

import app.load.Options;
import app.resource.Resource;

public interface Transcoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}
