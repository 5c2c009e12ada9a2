/*
 * Receives the result of a token request made for a set of symbols and installs the token on the
 * owning client when it still matches the client's current symbols. Every result removes this
 * callback's key from the owner's symbol cache.
 */
package quote.socket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.level2.auth.Level2Session;
import app.level2.auth.TokenResponse;
import finance.stock.StockCodeUtils;

public final class SubscribeCallback implements Level2Session.ResultCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final QuoteSocketClient owner;
  public final String key;

  public SubscribeCallback(QuoteSocketClient owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public void onResult(Object newValue, Exception error) {
    if (PatchProxy.proxy(new Object[] {newValue, error}, this, changeQuickRedirect, false,
            "c426cd655c56125566fc788df763a59f", new Class[] {Object.class, Exception.class},
            void.class)
        .isSupported) {
      return;
    }
    // The lock is this callback instance, not the owner. The response is kept only if it is a
    // TokenResponse whose token field equals the current joined symbol list; tokenPending then
    // makes subscribe(true) send it even though the symbols are unchanged. A null result or an
    // error ends after the key is removed.
    synchronized (this) {
      owner.getSymbolCache().remove(key);
      String symbols = StockCodeUtils.joinList(owner.symbols);
      if (newValue instanceof TokenResponse
          && ((TokenResponse) newValue).token.equals(symbols)) {
        owner.subscription = (TokenResponse) newValue;
        owner.tokenPending = true;
        owner.subscribe(true);
      }
    }
  }
}
