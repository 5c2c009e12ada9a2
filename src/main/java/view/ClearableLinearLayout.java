/*
 * A LinearLayout that can strip its children, listeners and backgrounds, and holds the exit
 * callback a LayoutDialog passes it on show. Its onShow and onHide hooks are empty here and are
 * called by the dialog around showing and dismissing.
 */
package view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.cloud.msc.util.log.DebugLog;

/**
 * @ClassName: ClearableLinearLayout
 */
public class ClearableLinearLayout extends LinearLayout {
    /**
     * Null until LayoutDialog.show assigns the dialog's callback.
     */
    public LayoutDialog.ExitCallBack exitCallBack;
    public final boolean ready;

    public boolean clearViews(){
        try{
            int cc = getChildCount();
            // Each child loses its click listener and background before all children are removed,
            // then the layout clears its own.
            for( int i=0 ; i<cc ; i++){
                View child = getChildAt(i);
                child.setOnClickListener(null);
                child.setBackgroundDrawable(null);
            }
            removeAllViews();
            setOnClickListener(null);
            setBackgroundDrawable(null);
        }catch(Exception e){
            // A caught exception is logged and true is still returned; false comes only if logging
            // it throws as well.
            try {
                DebugLog.LogE(e);
            } catch (Exception ee) {
                DebugLog.LogE(ee);
                return false;
            }
        }
        return true;
    }

    public void setExitCallBack(LayoutDialog.ExitCallBack callBack){
        exitCallBack = callBack;
    }

    public ClearableLinearLayout(Context context) {
        super(context);
        exitCallBack = null;
        ready = true;
    }

    public void onShow(){
        return;
    }

    public void onHide(){
        return;
    }

}
