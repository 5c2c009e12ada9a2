/*
 * Activity base that builds a registry object on itself, hands it the CREATED state whenever
 * instance state is saved, and returns it from j(). Key events and key shortcuts are first offered
 * to the window's decor view through KeyShortcutHelper. Unconsumed key events go to
 * dispatchToCallback with this activity as the callback, and unconsumed shortcuts fall back to
 * Activity's own handling.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.s_2;
import accessibility.KeyShortcutHelper;
import collection.CompactMap;

public class ComponentActivity extends Activity implements androidx.lifecycle.i_2, KeyShortcutHelper.KeyEventCallback {

    public final androidx.lifecycle.j_2 lifecycleRegistry;

    public ComponentActivity() {
        new CompactMap<>();
        lifecycleRegistry = new androidx.lifecycle.j_2(this);
    }

    /**
     * The registry calls run before super.onSaveInstanceState, so the CREATED state reaches it
     * before the platform saves the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        androidx.lifecycle.j_2 _lifecycleRegistry = this.lifecycleRegistry;
        _lifecycleRegistry.d("markState");
        androidx.lifecycle.e_2.c_2 _currentState = androidx.lifecycle.e_2.c_2.CREATED;
        String str = "setCurrentState";
        _lifecycleRegistry.d(str);
        _lifecycleRegistry.f(_currentState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Calls Activity's dispatchKeyEvent directly, skipping the override below, so a caller going
     * through the callback interface gets the default dispatch without looping back into it.
     */
    @Override
    public final boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View view = getWindow().getDecorView();
        if (view != null && KeyShortcutHelper.dispatchToDecorView(view, event)) {
            return true;
        }
        return KeyShortcutHelper.dispatchToCallback(this, view, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View view = getWindow().getDecorView();
        if (view != null && KeyShortcutHelper.dispatchToDecorView(view, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public androidx.lifecycle.j_2 j() {
        return this.lifecycleRegistry;
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_2.c(this);
    }
}
