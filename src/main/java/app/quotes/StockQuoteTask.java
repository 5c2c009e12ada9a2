/*
 * Keeps quote socket clients in three lazily created session lists and sends every change to them
 * through one TaskDispatcher. execute hands pendingCodes to a QuoteBatchTask, which batches the
 * codes and subscribes them. The refresh methods queue ClearSessionsTask to close and empty the
 * lists, and resetAll queues DetachSessionsTask to only clear the clients' lastSymbols. setResult
 * turns text lines of the form key=v1,v2 into single-entry maps keyed "hq_str_" plus the key
 * before passing them to BaseTask.
 */
package app.quotes;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.context.Formats;
import app.util2.ObjectPathUtils;
import quote.socket.QuoteSocketClient;
import task.BaseTask;
import task.dispatch.TaskDispatcher;

public final class StockQuoteTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is not assigned in this file, and execute dispatches only when isListNotEmpty
     * accepts it.
     */
    public List<String> pendingCodes;
    /**
     * Each list is created by its getter on first use and is then shared by reference with the
     * queued tasks, which extend, shrink or clear it.
     */
    public ArrayList<QuoteSocketClient> primarySessions;
    public ArrayList<QuoteSocketClient> secondarySessions;
    public ArrayList<QuoteSocketClient> tertiarySessions;
    /**
     * Every QuoteBatchTask, ClearSessionsTask and DetachSessionsTask from this class is queued on
     * this one dispatcher.
     */
    public final TaskDispatcher socketExecutor = Formats.createFormat("com.SFStockQuotesWSTask.socket");

    public StockQuoteTask(Context context) {
        super(context);
    }

    /**
     * Returns a new list that keeps non-empty codes starting with "2_hk_" or "2cn_", or whose
     * first character isNumeric rejects. For example, ["600000", "sh600000", "2cn_x", ""] gives
     * ["sh600000", "2cn_x"], and an empty input gives an empty list.
     */
    public static ArrayList<String> filterCodes(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, "cbb3bb93c65619537a41709b26ae97ce", new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        if (ObjectPathUtils.isListNotEmpty(list)) {
            for (String str : list) {
                if (ObjectPathUtils.isNotEmptyString(str) && (str.startsWith("2_hk_") || str.startsWith("2cn_") || !ObjectPathUtils.isNumeric(str.substring(0, 1)))) {
                    arrayList.add(str);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void setResult(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "c7fc6b0c340b1f6499b9599f62a43858", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results that are not strings, or that are empty strings, are ignored, and no result is
        // set for them.
        if ((result instanceof String) && ObjectPathUtils.isNotEmptyString((String) result)) {
            if (Formats.isFlagSet()) {
                Log.d("SFStockQuotesWSTask", (String) result);
            }
            try {
                String obj = (String) result;
                ArrayList arrayList = new ArrayList();
                // The limit of -1 keeps trailing empty fields, so a final newline yields an empty
                // last line, which the length check below skips.
                String[] split = obj.split("\n", -1);
                if (split.length > 0) {
                    for (String str : split) {
                        String[] split2 = str.split("=", -1);
                        // Lines without "=" are skipped, and only the first two parts are read, so
                        // "a=b=c" keeps only "b" as its values.
                        if (split2.length > 1) {
                            String str2 = split2[0];
                            // In a sys_nxkey line, each listed code becomes its own map with an
                            // empty value array; for example, sys_nxkey=x,y gives {hq_str_x: []}
                            // and {hq_str_y: []}.
                            if (str2.equals("sys_nxkey")) {
                                String[] split3 = split2[1].split(",", -1);
                                if (split3.length > 0) {
                                    for (String str3 : split3) {
                                        HashMap hashMap = new HashMap();
                                        hashMap.put("hq_str_" + str3, new String[0]);
                                        arrayList.add(hashMap);
                                    }
                                }
                            } else {
                                String[] split4 = split2[1].split(",", -1);
                                // A line with an empty key before "=" adds nothing, although its
                                // values were already split.
                                if (ObjectPathUtils.isNotEmptyString(str2)) {
                                    String str4 = "hq_str_" + str2;
                                    HashMap hashMap2 = new HashMap();
                                    hashMap2.put(str4, split4);
                                    arrayList.add(hashMap2);
                                }
                            }
                        }
                    }
                }
                if (!PatchProxy.proxy(new Object[]{this, arrayList}, null, changeQuickRedirect, true, "3a0c0979845e39f86134b3333b9208de", new Class[]{StockQuoteTask.class, Object.class}, Void.TYPE).isSupported) {
                    super.setResult(arrayList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "144cd05dd0a2f72a46dfedb6725d6a99", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The whole pending list goes to a single QuoteBatchTask, which copies it and splits it
        // into batches on the dispatcher thread.
        if (ObjectPathUtils.isListNotEmpty(this.pendingCodes) && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c77998aa74e8d51d29e7713513acf256", new Class[0], Void.TYPE).isSupported) {
            this.socketExecutor.dispatch(new QuoteBatchTask(this, this.pendingCodes));
        }
    }

    /**
     * Queues one ClearSessionsTask per list, in primary, secondary and tertiary order, so every
     * client in all three lists is closed and removed.
     */
    public final void refreshAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d06340a328b3dde05254d1c755dad803", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshPrimary();
        refreshSecondary();
        refreshTertiary();
    }

    public final void refreshSecondary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f7360870bdfd7055d7a224c7a30a9640", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseSessions(getSecondarySessions());
    }

    public final void refreshTertiary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c36cc270ab26786e1260365a0fb4bf8c", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseSessions(getTertiarySessions());
    }

    public final void refreshPrimary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5b9d99fe3fcc254933e2af74ae384a14", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseSessions(getPrimarySessions());
    }

    /**
     * The clear is queued rather than run, so the list empties only when the dispatcher runs the
     * ClearSessionsTask.
     */
    public final void releaseSessions(ArrayList<QuoteSocketClient> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "f8f70409be83057d4fbaadd675d8055a", new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.socketExecutor.dispatch(new ClearSessionsTask(list));
    }

    /**
     * Returns the same list object on every call after the first, which QuoteBatchTask's reference
     * comparison depends on to choose the primary filtering.
     */
    public final ArrayList<QuoteSocketClient> getPrimarySessions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "122455b5e4fe255c3510dc7c747205cb", new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (this.primarySessions == null) {
            this.primarySessions = new ArrayList<>();
        }
        return this.primarySessions;
    }

    public final ArrayList<QuoteSocketClient> getSecondarySessions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a641e5bde15e9fca7ba95fdd443718b3", new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (this.secondarySessions == null) {
            this.secondarySessions = new ArrayList<>();
        }
        return this.secondarySessions;
    }

    public final ArrayList<QuoteSocketClient> getTertiarySessions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3309ab3d64092a9d5dbb7b3eda30d3fd", new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (this.tertiarySessions == null) {
            this.tertiarySessions = new ArrayList<>();
        }
        return this.tertiarySessions;
    }

    public final void onAppBackground() {
        // This closes and removes every client in all three lists by way of refreshAll.
        refreshAll();
    }

    /**
     * Unlike refreshAll, the queued DetachSessionsTask leaves each client open and in its list and
     * only clears its lastSymbols.
     */
    public final void resetAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7ca3d959a4f5803b2cc3345be675001f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        detachSessions(getPrimarySessions());
        detachSessions(getSecondarySessions());
        detachSessions(getTertiarySessions());
    }

    public final void detachSessions(ArrayList<QuoteSocketClient> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "50893e5f5001a7a351e65d26d68108ef", new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.socketExecutor.dispatch(new DetachSessionsTask(list));
    }
}
