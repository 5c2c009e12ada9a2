/*
 * An ImageView that loads a remote image through Glide and clips its drawing to a rectangle with
 * rounded corners. Corner radii and a placeholder resource come from XML attributes in the
 * constructor, or later from setCornerRadius and setDefaultImageId. setImgUrl starts a Glide
 * request carrying an optional User-Agent header, and onDraw draws the loaded drawable inside a
 * clip path built from the radii and the size recorded in onLayout. The radius and URL setters and
 * the layout and draw steps first offer the call to PatchProxy.proxy and skip their own body when
 * a redirect handles it.
 */
package cn.com.galvevio.finance.lib_sfbasekit_an.SFImage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.dalneza.CacheDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import app.util2.ObjectPathUtils;

import app.util.AppUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SFImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int defaultImageId;
    public String imgUrl;

    /**
     * Size in px from the last layout; both stay 0 before the first onLayout, which keeps onDraw
     * from clipping.
     */
    public float viewWidth;
    public float viewHeight;

    /**
     * All radii are in px; the constructor and setCornerRadius always set the four corners
     * together to this value.
     */
    public float cornerRadius; //四个角的弧度
    public float cornerRadiusTopLeft; //左上角的弧度
    public float cornerRadiusTopRight; //右上角的弧度
    public float cornerRadiusBottomLeft; //左下角的弧度
    public float cornerRadiusBottomRight; //右下角的弧度


    public SFImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Index 0 of AppUtils.cornerRadiusAttrs is read as a dimension, already in px, and index 1
        // as the placeholder resource; absent values give 0, meaning square corners and no
        // placeholder.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppUtils.cornerRadiusAttrs);
        cornerRadius = typedArray.getDimension(0, 0);
        cornerRadiusTopLeft = cornerRadius;
        cornerRadiusTopRight = cornerRadius;
        cornerRadiusBottomLeft = cornerRadius;
        cornerRadiusBottomRight = cornerRadius;
        defaultImageId = typedArray.getResourceId(1, 0);
        // TypedArray instances are pooled, so it is recycled as soon as both values have been
        // read.
        typedArray.recycle();
    }

    /**
     * 设置所有圆角
     *
     * @param dp 圆角半径，单位dp
     */
    public void setCornerRadius(float dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, "d6cb6219600f2623b52aae23449c9494", new Class[]{Float.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // dp 转 px
        Context context = getContext();
        int px = 0;
        // A redirect on ObjectPathUtils may supply the conversion; otherwise density times dp is
        // rounded to nearest by adding 0.5 and truncating, e.g. density 2.625 and 4 dp give 10.5 +
        // 0.5 = 11 px. With no context px stays 0.
        PatchProxyResult convertProxy = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, ObjectPathUtils.changeQuickRedirect, true, "f20a02c47702601008594bbbb715545c", new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (convertProxy.isSupported) {
            px = (Integer) convertProxy.result;
        } else if (context != null) {
            px = (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
        }
        cornerRadius = px;
        cornerRadiusBottomLeft = cornerRadius;
        cornerRadiusBottomRight = cornerRadius;
        cornerRadiusTopRight = cornerRadius;
        cornerRadiusTopLeft = cornerRadius;
        // Redraws so onDraw rebuilds the clip path with the new radii; the size is unchanged, so
        // no relayout is requested.
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * 设置图片的URL地址
     *
     * @param imgUrl 图片URL
     */
    public void setImgUrl(String imgUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, "ef8e6a48e2b6b965c5807823549f5b59", new Class[]{String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Skips repeat calls with the same URL, including null after null, so binding the same
        // item again does not restart the request.
        if (TextUtils.equals(imgUrl, this.imgUrl)) {
            return;
        }
        this.imgUrl = imgUrl;
        // A null or empty URL is still recorded; it starts no request, but clears the previous one
        // and shows the placeholder, so a reused view drops the last item's image.
        if (ObjectPathUtils.isNotEmptyString(imgUrl)) {
            // The User-Agent value is read fresh on each load from the shared CacheDatabase
            // instance.
            String token = CacheDatabase.INSTANCE.userAgent;
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            if (ObjectPathUtils.isNotEmptyString(token)) {
                // 设置 User-Agent 请求头
                // While the default User-Agent is in place, the token replaces it. Otherwise it is
                // appended to the existing entries.
                builder.addHeader("User-Agent", token);
            }
            GlideUrl url = new GlideUrl(imgUrl, builder.build());
            RequestBuilder<Drawable> mBuilder = Glide.with(getContext()).load(url);
            // A zero id means no placeholder is requested for this load.
            if (defaultImageId != 0) {
                mBuilder = mBuilder.placeholder(defaultImageId);
            }

            // into ties the request to this view, so a later load or clear on the same view
            // replaces it.
            mBuilder.into(this);
        } else {
            Glide.with(getContext()).clear(this);
            setImageResource(defaultImageId);
        }
    }

    public int getDefaultImageId() {
        return defaultImageId;
    }

    /**
     * Only later loads use the new id; the image already shown is not refreshed.
     */
    public void setDefaultImageId(int defaultImageId) {
        this.defaultImageId = defaultImageId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "72841cc01d9deeb7ce73f7821e57efb9", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Stored for onDraw, which reads these fields rather than the live size.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "c76abe8dfe47c2be877015603e0504c0", new Class[]{Canvas.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // left and top take the larger corner on each side, and right and bottom add the opposite
        // side, giving the smallest size the shape fits in; e.g. radii of 24 px need width at
        // least 48 and height above 48, or no clip is applied and the image draws square.
        float left = Math.max(cornerRadiusTopLeft, cornerRadiusBottomLeft);
        float right = left + Math.max(cornerRadiusTopRight, cornerRadiusBottomRight);
        float top = Math.max(cornerRadiusTopLeft, cornerRadiusTopRight);
        float bottom = top + Math.max(cornerRadiusBottomLeft, cornerRadiusBottomRight);
        if (viewWidth >= right && viewHeight > bottom) {
            // Traces the outline clockwise from the top edge, turning each corner with a quadratic
            // curve whose control point is the view's own corner, which gives a rounded but not
            // exactly circular corner.
            Path path = new Path();

            path.moveTo(cornerRadiusTopLeft, 0);
            path.lineTo(viewWidth - cornerRadiusTopRight, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadiusTopRight);
            path.lineTo(viewWidth, viewHeight - cornerRadiusBottomRight);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadiusBottomRight, viewHeight);
            path.lineTo(cornerRadiusBottomLeft, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadiusBottomLeft);
            path.lineTo(0, cornerRadiusTopLeft);
            path.quadTo(0, 0, cornerRadiusTopLeft, 0);
            // Clipping before super.onDraw limits the drawable and anything the superclass draws
            // to the rounded shape.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
