/*
 * Applies a bitmap Transformation to a GIF by running it on the GIF's first frame and handing the
 * delegate and its result to the FrameLoader. The original resource is returned as is. Equality,
 * hash code and the cache digest all come from the delegate alone.
 */
package app.drawable;

import app.resource.Resource;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import app.util.AppUtils;
import bitmap.BitmapResource;
import image.ImageContext;
import image.ImageLoader;
import transform.Transformation;

public final class GifDrawableTransformation implements Transformation<GifDrawable> {
  public final Transformation<Bitmap> delegate;

  @Override
  public final Resource<GifDrawable> transform(ImageContext context, Resource<GifDrawable> resource, int width, int height) {
    GifDrawable gifDrawable = resource.get();
    BitmapResource bitmapResource = new BitmapResource(gifDrawable.state.frameLoader.firstFrame, ImageLoader.get(context).bitmapPool);
    Transformation<Bitmap> transformation = this.delegate;
    Resource<Bitmap> transformed = transformation.transform(context, bitmapResource, width, height);
    // When the delegate returns a new resource, the temporary wrapper around the first frame is
    // recycled. When it returns the same wrapper, the wrapper is kept because the result still
    // refers to it.
    if (!bitmapResource.equals(transformed)) {
      bitmapResource.recycle();
    }
    gifDrawable.state.frameLoader.setFrameTransformation(transformation, transformed.get());
    return resource;
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    this.delegate.updateDigest(messageDigest);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof GifDrawableTransformation) {
      return this.delegate.equals(((GifDrawableTransformation) obj).delegate);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.delegate.hashCode();
  }

  public GifDrawableTransformation(Transformation<Bitmap> delegate) {
    AppUtils.checkNotNull(delegate);
    this.delegate = delegate;
  }
}
