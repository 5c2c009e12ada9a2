/*
 * Carries the settings from a harvest response so that AgentStarter.applySettings can check them
 * and copy them into AgentConfig. Numeric fields that are not sent stay 0, and the two mode fields
 * default to -1, which applySettings treats as unset.
 */
package app.agent;

import java.util.List;
import java.util.Set;

public final class HarvestSettings {
    public long harvestTime;
    public String harvestHost;
    public List<Rule> rules;
    public Set<String> enabledFeatures;
    public Sampler instantSampler;
    public Sampler noInstantSampler;
    public int harvestIntervalSeconds;
    public Set<String> disabledFeatures;
    public Sampler samplingRule;
    public int interactionsMode = -1;
    public int networkDataMode = -1;

    public static final class Rule {
        public String name;
        public String value;
        public Sampler noInstantSampler;
        public Sampler instantSampler;

        /**
         * Both getters store a default when the sampler is missing: rate 1.0 "instant" here and
         * 0.5 "noinstant" below. Later calls return that same object, so validation never receives
         * null.
         */
        public final Sampler getInstantSampler() {
            if (this.instantSampler == null) {
                this.instantSampler = new Sampler(1.0d, "instant");
            }
            return this.instantSampler;
        }

        public final Sampler getNoInstantSampler() {
            if (this.noInstantSampler == null) {
                this.noInstantSampler = new Sampler(0.5d, "noinstant");
            }
            return this.noInstantSampler;
        }
    }

    public static final class Sampler {
        public final double rate;
        public final String type;

        public Sampler(double rate, String type) {
            this.rate = rate;
            this.type = type;
        }
    }
}
