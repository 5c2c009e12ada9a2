/*
 * Exposes the alpha of a ViewGroup's children as an animatable Float property: set stores the
 * value in a view tag and applies it to each current child, and get reads that tag back.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import cn.com.galvevio.finance.tv.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    @Override
    public final Object get(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float f2 = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        // Before any set call the tag is absent, so get reports fully opaque 1.0.
        return f2 != null ? f2 : Float.valueOf(1.0f);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        float floatValue = ((Float) obj2).floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only children present at set time are changed; views added later keep their own alpha.
        for (int i2 = 0; i2 < childCount; i2++) {
            viewGroup.getChildAt(i2).setAlpha(floatValue);
        }
    }

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }
}
