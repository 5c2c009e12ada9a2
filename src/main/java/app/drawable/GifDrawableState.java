/*
 * Wraps a GifDrawable as a resource whose size is the decoder's byte size plus the first frame's
 * size. It prepares the first frame bitmap for drawing, and on recycle it stops the drawable and
 * releases the callbacks, frames, targets and decoder held by its FrameLoader.
 */
package app.drawable;

import android.graphics.Bitmap;

import drawables.DrawableResource;
import image.RequestManager;

public final class GifDrawableState extends DrawableResource<GifDrawable> {
  @Override
  public final void initialize() {
    ((GifDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
  }

  @Override
  public final int getSize() {
    FrameLoader loader = ((GifDrawable) this.drawable).state.frameLoader;
    return loader.decoder.getByteSize() + loader.firstFrameSize;
  }

  @Override
  public final Class<GifDrawable> getResourceClass() {
    return GifDrawable.class;
  }

  @Override
  public final void recycle() {
    GifDrawable gifDrawable = (GifDrawable) this.drawable;
    gifDrawable.stop();
    gifDrawable.isRecycled = true;
    FrameLoader frameLoader = gifDrawable.state.frameLoader;
    frameLoader.callbacks.clear();
    Bitmap bitmap = frameLoader.firstFrame;
    if (bitmap != null) {
      // The first frame goes back into the bitmap pool, and the field is nulled so a second
      // recycle skips it.
      frameLoader.bitmapPool.put(bitmap);
      frameLoader.firstFrame = null;
    }
    frameLoader.isRunning = false;
    // Each of the three frame targets that is set is cleared through the request manager and then
    // nulled, so a later recycle skips it.
    FrameLoader.FrameTarget currentTarget = frameLoader.current;
    RequestManager requestManager = frameLoader.requestManager;
    if (currentTarget != null) {
      requestManager.clear(currentTarget);
      frameLoader.current = null;
    }
    FrameLoader.FrameTarget nextTarget = frameLoader.next;
    if (nextTarget != null) {
      requestManager.clear(nextTarget);
      frameLoader.next = null;
    }
    FrameLoader.FrameTarget pendingTarget = frameLoader.pending;
    if (pendingTarget != null) {
      requestManager.clear(pendingTarget);
      frameLoader.pending = null;
    }
    frameLoader.decoder.clear();
    frameLoader.isCleared = true;
  }

  public GifDrawableState(GifDrawable gifDrawable) {
    super(gifDrawable);
  }
}
