/*
 * Timer task that keeps the quote socket alive. The client schedules it on open at a 30-second
 * interval, and each run asks the owning client to send a ping, which goes out only while the
 * client is connected.
 */
package quote.socket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public final class HeartbeatTask extends TimerTask {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final QuoteSocketClient owner;

  public HeartbeatTask(QuoteSocketClient owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "d9a85fb0e5dfeed1cbe8800695d592f2", new Class[0], void.class)
        .isSupported) {
      return;
    }
    owner.sendPING();
  }
}
