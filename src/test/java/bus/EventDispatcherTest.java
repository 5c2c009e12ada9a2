/*
 * Checks EventDispatcher's default instance: a subscriber registered twice gets each post once, a
 * posted LoginChangeEvent also reaches its LoginEvent handler, and nothing arrives after
 * unregister.
 */
package bus;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.event.LoginEvent;
import event.LoginChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventDispatcherTest {

    /**
     * Counts calls to its two handlers; both are named onLoginChangeEvent and differ only by the
     * event type they take.
     */
    public static final class Screen {
        int changes;
        int loginEvents;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginChangeEvent(LoginChangeEvent event) {
            changes++;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginChangeEvent(LoginEvent event) {
            loginEvents++;
        }
    }

    @Test
    public void postedEventReachesEachSubscriberOnceUntilItUnregisters() {
        EventDispatcher dispatcher = EventDispatcher.getDefault();
        Screen screen = new Screen();
        dispatcher.register(screen);
        // The second register must add no second delivery, which the counts of 1 below check.
        dispatcher.register(screen);
        dispatcher.post(new LoginChangeEvent());
        assertEquals(1, screen.changes);
        assertEquals(1, screen.loginEvents);

        dispatcher.unregister(screen);
        dispatcher.post(new LoginChangeEvent());
        assertEquals(1, screen.changes);
    }
}
