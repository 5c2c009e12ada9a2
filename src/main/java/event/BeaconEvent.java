/*
 * Wraps a source object as an event, adding nothing to EventObject.
 */
package event;

import java.util.EventObject;

/**
 * 事件
 */

public final class BeaconEvent extends EventObject {

    public BeaconEvent(Object source) {
        super(source);

    }

}
