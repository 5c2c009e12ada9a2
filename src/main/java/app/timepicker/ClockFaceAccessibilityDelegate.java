/*
 * Accessibility delegate for clock face entries. It first lets the base delegate fill the node.
 * Then, on API 22 and later, it marks the node to be traversed after the previous entry, and it
 * attaches collection item info built from the entry's value index and selection state.
 */
package app.timepicker;

import android.os.Build;
import android.view.View;

import app.ui.accessibility.AccessibilityDelegateBase;

import cn.com.galvevio.finance.tv.R;

import com.google.android.material.timepicker.ClockFaceView;

import nodeinfo.NodeInfo;
import nodeinfo.NodeInfoApi22;

public final class ClockFaceAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ClockFaceView clockFace;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFace = clockFaceView;
    }

    @Override // app.ui.accessibility.AccessibilityDelegateBase
    public final void onInitializeNodeInfo(View view, NodeInfo nodeInfo) {
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        ClockFaceView clockFaceView = this.clockFace;
        // The material_value_index tag must hold an Integer; a missing tag makes intValue throw
        // NullPointerException.
        int intValue = ((Integer) view.getTag(R.ResourceIds.material_value_index)).intValue();
        if (intValue > 0) {
            // Index 0 has no predecessor; index 3 uses element 2 of the face's w list.
            View view2 = clockFaceView.w.get(intValue - 1);
            if (Build.VERSION.SDK_INT >= 22) {
                NodeInfoApi22.setTraversalAfter(view2, nodeInfo.info);
            }
        }
        nodeInfo.setCollectionItemInfo(NodeInfo.CollectionItemInfo.obtain(0, 1, intValue, 1, view.isSelected()));
    }
}
