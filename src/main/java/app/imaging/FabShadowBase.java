/*
 * Abstract component base whose constructor hands its configuration, stock lookup and agent
 * bootstrap to BaseComponent.
 */
package app.imaging;

import component.BaseComponent;
import config.ComponentConfig;

public abstract class FabShadowBase extends BaseComponent {
    public FabShadowBase(ComponentConfig componentConfig, StockLookup stockLookup, AgentBootstrap agentBootstrap) {
        super(componentConfig, stockLookup, agentBootstrap);
        throw null;
    }
}
