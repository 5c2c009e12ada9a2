/*
 * Accepts a Sampler only if it is non-null, its rate is from 0 to 1 inclusive, and its type is
 * instant or noinstant, ignoring case.
 */
package runtime;

import app.agent.HarvestSettings.Sampler;

public final class ConfigValidator {

    public static boolean isValid(Sampler sampler) {
        if (sampler != null && sampler.rate >= 0.0d && sampler.rate <= 1.0d) {
            return "instant".equalsIgnoreCase(sampler.type) || "noinstant".equalsIgnoreCase(sampler.type);
        }
        return false;
    }
}
