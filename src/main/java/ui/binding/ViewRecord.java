/*
 * Pairs a view with its string parameter map, keeping both references as given.
 */
package ui.binding;

import android.view.View;

import java.util.Map;

/**
 * ViewRecord
 *
 */
public final class ViewRecord {

    public final View view;
    public final Map<String, String> params;

    public ViewRecord(View view, Map<String, String> params) {
        this.view = view;
        this.params = params;
    }

}
