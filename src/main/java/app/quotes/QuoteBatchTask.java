/*
 * Splits a list of quote codes into batches of at most 200 and gives each batch to one
 * QuoteSocketClient from one of the owner's three session lists. Clients are reused by index, and
 * new ones are created when the list is too short. The first code that contains "2_hk_" picks the
 * tertiary list and the first that contains "2cn_" picks the secondary list; with neither, the
 * primary list is used. Each client either subscribes directly or, when its joined codes carry a
 * marker, reuses a recent token or starts a Level2Session client-IP request. Clients left beyond
 * the batches used are closed and removed.
 */
package app.quotes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import finance.stock.StockCodeUtils;
import app.level2.auth.AuthIpCallback;
import app.level2.auth.CallbackForwarder;
import app.level2.auth.ClientIpRequest;
import app.level2.auth.Level2Session;
import app.level2.auth.TokenResponse;
import app.net.HttpClientHolder;
import app.util2.ObjectPathUtils;
import net.dalneza.DnsResolver;
import okhttp3.OkHttpClient;
import quote.socket.QuoteSocketClient;
import quote.socket.SubscribeCallback;
import task.TaskManager;

public final class QuoteBatchTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StockQuoteTask owner;
    public final List<String> codes;

    public QuoteBatchTask(StockQuoteTask stockQuoteTask, List<String> list) {
        this.owner = stockQuoteTask;
        this.codes = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // When PatchProxy reports the call as supported by an installed patch, the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5a9d757a2c1c35408cc79041aff53438", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Lazily build the shared HTTP client
        HttpClientHolder holder = HttpClientHolder.INSTANCE;
        // The client is built only while the holder's field is null, so later runs reuse the
        // stored client with its DnsResolver, 10 second connect timeout and connection retry.
        if (holder.httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.dns(new DnsResolver());
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            holder.httpClient = builder.build();
        }
        List<String> list = this.codes;
        boolean z = false;
        boolean z2 = false;
        // The scan stops at the first code that contains a marker and skips empty strings and
        // codes without one. "2_hk_" is tested first, so ["sh600000", "2cn_x", "2_hk_y"] selects
        // the secondary list.
        Iterator<String> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                String next = it.next();
                if (ObjectPathUtils.isNotEmptyString(next)) {
                    if (!next.contains("2_hk_")) {
                        if (next.contains("2cn_")) {
                            z2 = true;
                            break;
                        }
                    } else {
                        z = true;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        ArrayList<QuoteSocketClient> tertiarySessions = z ? this.owner.getTertiarySessions() : z2 ? this.owner.getSecondarySessions() : this.owner.getPrimarySessions();
        // i counts the batches handled so far and is also the index of the client that serves the
        // current batch.
        int i = 0;
        ArrayList arrayList = new ArrayList();
        // Batching works on a copy, so removing codes below leaves the caller's list, the owner's
        // pendingCodes, unchanged.
        arrayList.addAll(list);
        while (arrayList.size() > 0) {
            ArrayList arrayList2 = new ArrayList();
            // Takes up to 200 codes from the front in their original order. For example, 450 codes
            // give batches of 200, 200 and 50.
            while (arrayList2.size() < 200 && arrayList.size() > 0) {
                arrayList2.add((String) arrayList.get(0));
                arrayList.remove(0);
            }
            // Reuses the client at index i if there is one; otherwise it creates one with the
            // owner's context and appends it, so client i always serves batch i.
            QuoteSocketClient quoteSocketClient = tertiarySessions.size() > i ? tertiarySessions.get(i) : new QuoteSocketClient(this.owner.getContext3());
            if (tertiarySessions.size() <= i) {
                tertiarySessions.add(quoteSocketClient);
            }
            // Only batches for the primary list go through filterCodes. The reference comparison
            // relies on getPrimarySessions returning the same list object each time. A fully
            // filtered batch leaves the client with an empty symbols list, so the subscribe block
            // does nothing for it.
            arrayList2 = tertiarySessions == this.owner.getPrimarySessions() ? StockQuoteTask.filterCodes(arrayList2) : arrayList2;
            quoteSocketClient.symbols = arrayList2;
            StockQuoteTask stockQuoteTask = this.owner;
            // The owner is held through a WeakReference, so the client does not keep the task
            // reachable on its own.
            if (!PatchProxy.proxy(new Object[]{stockQuoteTask}, quoteSocketClient, QuoteSocketClient.changeQuickRedirect, false, "932bb0aabc34a0674334b6da9a0c3a9f", new Class[]{StockQuoteTask.class}, Void.TYPE).isSupported) {
                quoteSocketClient.viewRef = new WeakReference<>(stockQuoteTask);
            }
            // A labeled block lets the token-reuse path break out before a new Level2 request is
            // made.
            subscribe:
            {
                if (!PatchProxy.proxy(new Object[0], quoteSocketClient, QuoteSocketClient.changeQuickRedirect, false, "3620d1939230ffd4eaa1cbe9a5a7c160", new Class[0], Void.TYPE).isSupported && ObjectPathUtils.isListNotEmpty(quoteSocketClient.symbols)) {
                    String joinList = StockCodeUtils.joinList(quoteSocketClient.symbols);
                    PatchProxyResult level2Result = PatchProxy.proxy(new Object[]{joinList}, quoteSocketClient, QuoteSocketClient.changeQuickRedirect, false, "59004f944bb8ee2aec4682e0c2816d40", new Class[]{String.class}, Boolean.TYPE);
                    // When the joined codes contain "2cn_" or "2_hk_", the token and Level2 path
                    // is taken; any other batch subscribes directly in the else branch.
                    if (level2Result.isSupported ? ((Boolean) level2Result.result).booleanValue() : ObjectPathUtils.isNotEmptyString(joinList).booleanValue() && (joinList.contains("2cn_") || joinList.contains("2_hk_"))) {
                        TokenResponse subscription = quoteSocketClient.subscription;
                        if (subscription != null) {
                            // A token is reused for 150 seconds after it was obtained
                            PatchProxyResult validResult = PatchProxy.proxy(new Object[0], subscription, TokenResponse.changeQuickRedirect, false, "e65586fb35ca34e584267b85936a896e", new Class[0], Boolean.TYPE);
                            // A token is reused only if its timestamp is nonzero, is within the
                            // window, and its token string equals the current joined codes. Any
                            // change to the batch forces a new request.
                            if ((validResult.isSupported ? ((Boolean) validResult.result).booleanValue() : subscription.timestamp != 0L && System.currentTimeMillis() - subscription.timestamp < 150000L) && quoteSocketClient.subscription.token.equals(joinList)) {
                                // Subscribing holds the client's monitor, as the direct path in
                                // the else branch also does.
                                synchronized (quoteSocketClient) {
                                    if (!PatchProxy.proxy(new Object[0], quoteSocketClient, QuoteSocketClient.changeQuickRedirect, false, "cbf9ba8447c17add72802da7c59af3e8", new Class[0], Void.TYPE).isSupported) {
                                        quoteSocketClient.subscribe(false);
                                    }
                                    break subscribe;
                                }
                            }
                        }
                        // A joined string already in the client's symbol cache is not requested
                        // again by this code, and nothing in this file removes entries from the
                        // cache.
                        if (!quoteSocketClient.getSymbolCache().contains(joinList)) {
                            quoteSocketClient.getSymbolCache().add(joinList);
                            Level2Session level2Session = Level2Session.INSTANCE;
                            SubscribeCallback subscribeCallback = new SubscribeCallback(quoteSocketClient, joinList);
                            // The client-IP request starts only when Level2Session reports Level2
                            // as enabled. Otherwise the joined string is cached but no
                            // subscription happens here.
                            if (!PatchProxy.proxy(new Object[]{joinList, subscribeCallback}, level2Session, Level2Session.changeQuickRedirect, false, "77a609276a79e2c1f5bb3072e2061498", new Class[]{String.class, Level2Session.ResultCallback.class}, Void.TYPE).isSupported && level2Session.isLevel2Enabled()) {
                                AuthIpCallback authIpCallback = new AuthIpCallback(joinList, subscribeCallback);
                                if (!PatchProxy.proxy(new Object[]{authIpCallback}, level2Session, Level2Session.changeQuickRedirect, false, "8d68677c8eff18b9a77ff4139cf3b4a0", new Class[]{Level2Session.ResultCallback.class}, Void.TYPE).isSupported) {
                                    // The request runs through TaskManager, and its outcome
                                    // reaches AuthIpCallback through CallbackForwarder; that
                                    // callback carries the joined codes and this client's
                                    // SubscribeCallback.
                                    ClientIpRequest clientIpRequest = new ClientIpRequest(level2Session.getContext());
                                    clientIpRequest.listener = new CallbackForwarder(authIpCallback);
                                    TaskManager.instance.startTask(clientIpRequest);
                                }
                            }
                        }
                    } else {
                        synchronized (quoteSocketClient) {
                            if (!PatchProxy.proxy(new Object[0], quoteSocketClient, QuoteSocketClient.changeQuickRedirect, false, "cbf9ba8447c17add72802da7c59af3e8", new Class[0], Void.TYPE).isSupported) {
                                quoteSocketClient.subscribe(false);
                            }
                        }
                    }
                }
            }
            i++;
        }
        // Surplus clients are closed and removed from the end. For example, three clients and two
        // batches close and drop the third client, so the list shrinks to the number of batches.
        while (tertiarySessions.size() > i) {
            QuoteSocketClient quoteSocketClient2 = tertiarySessions.get(tertiarySessions.size() - 1);
            quoteSocketClient2.close();
            tertiarySessions.remove(quoteSocketClient2);
        }
    }
}
