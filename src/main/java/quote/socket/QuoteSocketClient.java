/*
 * Streams real-time quotes over an OkHttp WebSocket. subscribe either sends a subscription frame
 * on the open socket or opens a new one whose URL already carries the optional token and the
 * symbol list; a call made while connecting is deferred through pendingRefresh until onOpen. The
 * listener tracks ConnectionState, starts a 30-second HeartbeatTask on open and forwards text
 * frames to the StockQuoteTask view. On auth or server error frames it drops the token and symbols
 * and stops realtime charting. SubscribeCallback feeds a fresh TokenResponse back in through
 * subscription and tokenPending, then forces a resubscribe.
 */
package quote.socket;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.level2.auth.TokenResponse;
import app.quotes.StockQuoteTask;
import net.dalneza.CacheDatabase;
import finance.stock.StockCodeUtils;
import network.ConnectionManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stockcache.ChartDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.util2.ObjectPathUtils;

public final class QuoteSocketClient {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only read through getView; when it or its referent is null, incoming messages are dropped.
   */
  public WeakReference<StockQuoteTask> viewRef;

  // Socket state
  public enum ConnectionState {
    Connecting,
    Connected,
    close,
    closing;

    public static ChangeQuickRedirect changeQuickRedirect;
  }

  /**
   * Starts as close. connect sets Connecting, onOpen sets Connected, onClosing sets closing, and
   * onClosed or onFailure set close again; subscribe and sendPING branch on it.
   */
  public ConnectionState state;
  public Timer timer;
  public HeartbeatTask heartbeat;
  /**
   * Set when a new token arrives, so the next sendSubscription sends even if the symbols are
   * unchanged. It is cleared once the token goes out in the connect URL or in a subscription
   * frame.
   */
  public boolean tokenPending;
  /**
   * Records a subscribe call made while Connecting; onOpen consumes it with a forced subscription.
   */
  public boolean pendingRefresh;
  public List<String> symbols;
  /**
   * Symbols of the last subscription frame, compared against symbols so an identical list is not
   * sent again.
   */
  public List<String> lastSymbols;
  public WebSocket socket;
  public TokenResponse subscription;
  public ArrayList<String> symbolCache;

  @SuppressWarnings("unchecked")
  public final ArrayList<String> getSymbolCache() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        "9802c96219f21eb17e8b44487c13ee21", new Class[0], ArrayList.class);
    if (result.isSupported) {
      return (ArrayList<String>) result.result;
    }
    // The null check is repeated inside the lock so that a thread that waited for the lock does
    // not replace a list another thread has just created.
    if (symbolCache == null) {
      synchronized (this) {
        if (symbolCache == null) {
          symbolCache = new ArrayList<String>();
        }
      }
    }
    return symbolCache;
  }

  // Life cycle
  public QuoteSocketClient(Context context) {
    new WeakReference<>(context);
    state = ConnectionState.close;
  }

  public final void connect() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "00b3bd87502338c1f68b2bacc040ba91", new Class[0], void.class)
        .isSupported) {
      Request req = getConnectRequest();
      ConnectionManager manager = ConnectionManager.instance;
      OkHttpClient client = ConnectionManager.config.httpClient;
      // State becomes Connecting before the socket is created, so a subscribe arriving before
      // onOpen is deferred rather than opening a second socket.
      state = ConnectionState.Connecting;
      socket = client.newWebSocket(req, listener);
    }
  }

  public final void close() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "ba033ecbbdcb648e01c8ee802d8e306b", new Class[0], void.class)
        .isSupported) {
      return;
    }
    // With no socket this does nothing, timers included. Code 1000 is the WebSocket normal-closure
    // code, and state is left for onClosing and onClosed to update.
    if (socket != null) {
      socket.close(1000, "websocket close");
      socket = null;
      cancelTimers();
    }
  }

  public final void cancelTimers() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "2e6af33014e21ff949a1947ed2f44ac1", new Class[0], void.class)
        .isSupported) {
      return;
    }
    // Both the task and the timer are dropped because a cancelled TimerTask or Timer cannot be
    // scheduled again; onOpen creates fresh ones.
    if (heartbeat != null) {
      heartbeat.cancel();
      heartbeat = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public final StockQuoteTask getView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        "3ea0c9342bf6097a9a3391101cbb8b91", new Class[0], StockQuoteTask.class);
    if (result.isSupported) {
      return (StockQuoteTask) result.result;
    }
    if (viewRef == null) {
      return null;
    }
    return viewRef.get();
  }

  public final void subscribe(boolean isForce) {
    if (PatchProxy.proxy(new Object[] {isForce ? (byte)1 : (byte)0}, this, changeQuickRedirect,
            false, "e08cbf18b20d83ffd631dfe92e7fdbea", new Class[] {boolean.class}, void.class)
        .isSupported) {
      return;
    } else if (!ObjectPathUtils.isListNotEmpty(symbols)) {
      return;
    }
    // A null or empty symbol list sends nothing. While connecting, the request is only remembered.
    // A socket in Connected or closing state gets a frame; otherwise a new connection is opened
    // with the symbols in its URL.
    synchronized (this) {
      if (state == ConnectionState.Connecting) {
        pendingRefresh = true;
        return;
      }
      if (socket != null && state != ConnectionState.close) {
        sendSubscription(isForce);
      } else {
        connect();
      }
    }
  }

  public final void sendSubscription(boolean isForce) {
    Object[] objArr = {isForce ? (byte)1 : (byte)0};
    ChangeQuickRedirect changeQuickRedirect = QuoteSocketClient.changeQuickRedirect;
    Class<?> cls = Boolean.TYPE;
    if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false,
            "62fbffba062f4b2ce4055f4e84f23775", new Class[] {cls}, void.class)
        .isSupported) {
      return;
    }
    // changed stays true unless both lists are non-empty and equal, so a first subscription, or
    // one made after symbols were cleared, counts as changed.
    boolean changed = true;
    PatchProxyResult changedResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, "3f90fb41f0e4d8fbb0cfc8965a5a5f94", new Class[0], cls);
    if (changedResult.isSupported) {
      changed = (Boolean) changedResult.result;
    } else if (ObjectPathUtils.isListNotEmpty(lastSymbols)
        && ObjectPathUtils.isListNotEmpty(symbols)
        && lastSymbols.equals(symbols)) {
      // 未改变
      changed = false;
    }
    // The frame is skipped only when the symbols match the last frame, no new token is waiting and
    // the call is not forced.
    if (!changed && !tokenPending && !isForce) {
      return;
    }
    lastSymbols = symbols;
    // The frame is = followed by the joined symbols. With a non-empty token it becomes * plus the
    // token, a newline, then that line, and sending the token clears tokenPending.
    String req = "=" + StockCodeUtils.joinList(symbols);
    if (subscription != null && ObjectPathUtils.isNotEmptyString(subscription.getToken())) {
      req = "*" + subscription.getToken() + "\n" + req;
      if (tokenPending) {
        tokenPending = false;
      }
    }
    socket.send(req);
  }

  public final void sendPING() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "3e02531d8322845b89ecd4a8984336e7", new Class[0], void.class)
        .isSupported) {
      return;
    }
    // The heartbeat frame is an empty text message sent only on a Connected socket; in any other
    // state the tick sends nothing.
    if (socket != null && state == ConnectionState.Connected) {
      socket.send("");
    }
  }

  // Socket

  private Request getConnectRequest() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        "ef54f15a6b20f32c73e3d896e0d6b7db", new Class[0], Request.class);
    if (result.isSupported) {
      return (Request) result.result;
    }
    ConnectionManager manager = ConnectionManager.instance;
    // Without a non-empty token the URL holds only the list parameter. With one, the token goes
    // into the URL, which also clears tokenPending so the next frame is not forced just to deliver
    // it.
    String requestUrl = "wss://ws.example/wskt?list=";
    if (subscription != null && ObjectPathUtils.isNotEmptyString(subscription.getToken())) {
      requestUrl =
          "wss://ws.example/wskt?token=" + subscription.getToken() + "&list=";
      if (tokenPending) {
        tokenPending = false;
      }
    }
    requestUrl += StockCodeUtils.joinList(symbols);
    Request req = null;
    String ua;
    // The user agent comes from a redirected ConnectionManager implementation when one is
    // installed, otherwise from CacheDatabase.INSTANCE.userAgent when that is non-empty.
    PatchProxyResult uaResult = PatchProxy.proxy(new Object[0], manager,
        ConnectionManager.changeQuickRedirect, false, "adf70e12eec6d963d9f3ef8cea8e9384",
        new Class[0], String.class);
    if (uaResult.isSupported) {
      ua = (String) uaResult.result;
    } else if (ObjectPathUtils.isEmptyString(null)) {
      CacheDatabase deviceInfo = CacheDatabase.INSTANCE;
      if (ObjectPathUtils.isNotEmptyString(deviceInfo.userAgent)) {
        ua = deviceInfo.userAgent;
      } else {
        ua = null;
      }
    } else {
      ua = null;
    }
    // A non-empty user agent is URL-encoded into the User-Agent header; with none, the request
    // carries no such header.
    if (ObjectPathUtils.isNotEmptyString(ua)) {
      try {
        req = new Request.Builder().url(requestUrl).addHeader("User-Agent",
            ObjectPathUtils.urlEncode(ua)).build();
      } catch (Exception ignored) {
      }
    } else {
      req = new Request.Builder().url(requestUrl).build();
    }
    // Let the app-level interceptor replace the request if it returns one
    ConnectionManager.Interceptor interceptor = manager.interceptor;
    // An interceptor that returns null or throws leaves the built request in place.
    if (interceptor != null) {
      try {
        Request intercepted = interceptor.intercept(req);
        if (intercepted != null) {
          req = intercepted;
        }
      } catch (Exception ignored) {
      }
    }
    return req;
  }

  // Listener

  public final QuoteSocketListener listener = new QuoteSocketListener();
  public class QuoteSocketListener extends WebSocketListener {
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      if (PatchProxy.proxy(new Object[] {webSocket, response}, this, changeQuickRedirect, false,
              "285576e4fdedbb47abcbbba4af5ee564",
              new Class[] {WebSocket.class, Response.class}, void.class)
          .isSupported) {
        return;
      }
      // State becomes Connected first so that the heartbeat's sendPING calls are not skipped.
      state = ConnectionState.Connected;
      if (!PatchProxy.proxy(new Object[0], QuoteSocketClient.this, changeQuickRedirect, false,
              "0e25e0b250f41e0856b29a7470379521", new Class[0], void.class)
          .isSupported) {
        // Any earlier timer is cancelled so only one heartbeat runs per client. The first ping
        // goes out 30 seconds after opening and then every 30 seconds.
        cancelTimers();
        if (timer == null) {
          timer = new Timer();
        }
        if (heartbeat == null) {
          heartbeat = new HeartbeatTask(QuoteSocketClient.this);
        }
        timer.schedule(heartbeat, 30000L, 30000L);
        // A subscribe made while connecting is replayed here as a forced frame, so it is sent even
        // if the URL already held the same symbols.
        if (pendingRefresh) {
          pendingRefresh = false;
          sendSubscription(true);
        }
      }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      if (PatchProxy.proxy(new Object[] {webSocket, text}, this, changeQuickRedirect, false,
              "a18fbc2c6ad46d68d0e86352bf8d619b", new Class[] {WebSocket.class, String.class},
              void.class)
          .isSupported) {
        return;
      }
      // Frames reach the view only while it exists. Empty frames, and any frame not starting with
      // sys_auth=FAILED or sys_error, go to setResult. Those two prefixes instead drop the token
      // and symbols and stop realtime charting, so later subscribe calls send nothing until
      // symbols are set again.
      if (getView() != null) {
        if (!ObjectPathUtils.isNotEmptyString(text) || !text.startsWith("sys_auth=FAILED")
            && !text.startsWith("sys_error")) {
          getView().setResult(text);
        } else {
          // 用户信息丢失
          subscription = null;
          symbols = null;
          ChartDataManager.instance.stopRealtime();
        }
      }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      if (PatchProxy.proxy(new Object[] {webSocket, t, response}, this, changeQuickRedirect, false,
              "8e89a05f6a709f99676a145410e29169",
              new Class[] {WebSocket.class, Throwable.class, Response.class}, void.class)
          .isSupported) {
        return;
      }
      // Realtime charting is suspended and stopped only when ConnectionManager's protocol is
      // WebSocket. Timers keep running, but sendPING sends nothing because the state is no longer
      // Connected.
      state = ConnectionState.close;
      ConnectionManager manager = ConnectionManager.instance;
      if (manager.getProtocol() == ConnectionManager.Protocol.WebSocket) {
        ChartDataManager manager1 = ChartDataManager.instance;
        manager1.getController().suspended = true;
        manager1.stopRealtime();
      }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      if (PatchProxy.proxy(new Object[] {webSocket, new Integer(code), reason}, this,
              changeQuickRedirect, false, "d4a6ab1cddc3f25047dded2df8636b39",
              new Class[] {WebSocket.class, int.class, String.class}, void.class)
          .isSupported) {
        return;
      }
      // The server has started closing, yet subscribe still treats a closing socket as open and
      // sends frames to it.
      state = ConnectionState.closing;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      if (PatchProxy.proxy(new Object[] {webSocket, new Integer(code), reason}, this,
              changeQuickRedirect, false, "1dc42881b2d4de1a97a787dfa96cd148",
              new Class[] {WebSocket.class, int.class, String.class}, void.class)
          .isSupported) {
        return;
      }
      state = ConnectionState.close;
    }
  };
}
