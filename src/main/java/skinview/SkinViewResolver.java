/*
 * Runs, for each collected view record, the action registered for each of its tag attributes
 * against the current skin's resources. The actions read the shared resources field only when they
 * run, so apply sets it before the loop.
 */
package skinview;

import android.view.View;
import android.widget.TextView;

import skinres.SkinResources;
import ui.binding.ViewAction;
import ui.binding.ViewRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies the skin tags collected by SkinUpdater: each attribute name has a ViewAction that sets
 * the named resource of the current skin on the view.
 */
public final class SkinViewResolver {
    /**
     * Keyed by each action's name; a second action with the same name replaces the first.
     */
    public final Map<String, ViewAction> actions = new HashMap<>();
    public SkinResources resources;

    public SkinViewResolver() {
        add(new ViewAction("textColor") {
            @Override
            public void apply(View view, String value) {
                // Views that are not TextViews ignore textColor.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(resources.getColor(value));
                }
            }
        });
        add(new ViewAction("background") {
            @Override
            public void apply(View view, String value) {
                view.setBackground(resources.getDrawable(value));
            }
        });
    }

    private void add(ViewAction action) {
        actions.put(action.name, action);
    }

    public void apply(List<ViewRecord> records, SkinResources skinResources) {
        // Without resources nothing changes, and the views keep the previous skin.
        if (skinResources == null) {
            return;
        }
        resources = skinResources;
        for (ViewRecord record : records) {
            for (Map.Entry<String, String> param : record.params.entrySet()) {
                ViewAction action = actions.get(param.getKey());
                // Attributes with no registered action, such as an unknown tag key, are skipped.
                if (action != null) {
                    action.apply(record.view, param.getValue());
                }
            }
        }
    }
}
