/*
 * Only the context constructor exists, so XML inflation cannot create this view.
 */
package magnifier;

import android.content.Context;
import android.view.View;

/**
 * 画线放大镜
 */
public class MagnifierView extends View {

    public MagnifierView(Context context) {
        super(context);
    }
}
