package app.support;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import app.agent.HarvestSettings;

/**
 * Turns the start-init white list into the agent's URL rules: each entry is a host pattern whose
 * requests are all watched, so its path pattern is ".*".
 */
public final class DomainRuleFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DomainRuleFactory INSTANCE = new DomainRuleFactory();

    public final List<HarvestSettings.Rule> buildDomainRules(List<String> whiteList) {
        List<HarvestSettings.Rule> rules = new ArrayList<>();
        if (whiteList != null) {
            for (String host : whiteList) {
                HarvestSettings.Rule rule = new HarvestSettings.Rule();
                rule.name = host;
                rule.value = ".*";
                rules.add(rule);
            }
        }
        return rules;
    }
}
