package app.support;

import app.agent.SamplingConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import text.StringMatchUtils;
import text.StringUtils;
import view.StateViewUtils;

public final class DomainRuleFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DomainRuleFactory INSTANCE = new DomainRuleFactory();

    /**
     * Builds one sampling rule per non-blank domain. A null or empty list falls back to the
     * built-in domain list.
     */
    public final List<SamplingConfig.Rule> buildDomainRules(List<String> list) {
        List<String> list2;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect2, false, "2a46ba2071eb544a7d834e96d4484d6c", new Class[]{List.class}, List.class);
        if (!proxyResult.isSupported) {
            ArrayList<SamplingConfig.Rule> arrayList = new ArrayList<>();
            if (list == null || list.isEmpty()) {
                list2 = new ArrayList<>();
                list2.add("portal.example");
                list2.add("portal-intl.example");
                list2.add("portal-mobile.example");
                list2.add("images.example");
                list2.add("news.example");
                list2.add("scripts.example");
                list2.add("storage.example");
                list2.add("social.example");
                list2.add("social-mobile.example");
                list2.add("short.example");
            } else {
                list2 = list;
            }
            for (String next : list2) {
                // Null and blank entries are skipped, so the result can be shorter than the input.
                if (!(next == null || StringUtils.isBlank(next))) {
                    SamplingConfig.Rule rule = new SamplingConfig.Rule();
                    // Entries that fail the "*" check are joined with a ".*" prefix before being
                    // used as the rule name.
                    if (!StringMatchUtils.matches(next, "*")) {
                        next = StateViewUtils.concatStrings(".*", next);
                    }
                    rule.name = next;
                    rule.value = ".*";
                    // Every rule gets the same ".*" value and a sampler built from 1.0 and
                    // "instant".
                    rule.noInstantSampler = new SamplingConfig.Sampler(1.0d, "instant");
                    arrayList.add(rule);
                }
            }
            return arrayList;
        }
        return (List) proxyResult.result;
    }
}
