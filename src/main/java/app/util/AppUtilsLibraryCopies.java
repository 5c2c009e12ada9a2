/*
 * Static helpers in two groups: two passes that write a container's widget constraints into a
 * LinearSystem, and routines for loading, rollback reporting and download requests.
 * applyMatchParentConstraints handles one widget per call, axis by axis; applyChainConstraints
 * walks every ChainHead of one orientation, filling the head's counters and links once and then
 * adding equalities, inequalities, weight rows and centring rows. performRequest calls
 * checkRequest before anything else, and isDynamicLoaded keeps its file check in the two static
 * flags shared by every caller.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import app.anr.AnrReporter;
import app.anr.ConfigStore;
import app.anr.DbLog;
import app.anr.DownloadRequest;
import app.anr.DynamicFileManager;
import app.anr.DynamicLoadInfo;
import app.anr.DynamicLogger;
import app.anr.HttpClient;
import app.anr.HttpException;
import app.anr.ReportCache;
import app.anr.StatisticsManager;
import app.anr.StringCodec;

import r.ArrayRow;
import r.LinearSystem;
import r.SolverVariable;

import t.ChainHead;
import t.ConstraintAnchor;
import t.ConstraintWidget;
import t.ConstraintWidgetContainer;

/**
 * The members of AppUtils that copy library internals (the layout solver's chain and match-parent
 * passes, a map SDK's dynamic loading and download request) and that nothing calls. Their library
 * classes are not in the tree, so this file stays out of the build.
 */
public class AppUtilsLibraryCopies {
    /**
     * dynamicLoadChecked becomes true after the first completed check, and dynamicLoadAvailable
     * then holds that check's outcome for the rest of the process.
     */
    public static boolean dynamicLoadAvailable;
    public static boolean dynamicLoadChecked;

    /**
     * For each axis this pins both anchors of a behaviour-4 widget directly, but only when the
     * container's behaviour on that axis is not 2.
     */
    public static void applyMatchParentConstraints(ConstraintWidgetContainer paramConstraintWidgetContainer, LinearSystem paramLinearSystem, ConstraintWidget paramConstraintWidget) {
        int i;
        // i and j are scratch values for the spans and their lower limits on each axis.
        int j = 0;
        // o and p are reset to -1 first, so an axis that is not handled keeps -1 instead of a
        // value left from an earlier pass.
        paramConstraintWidget.o = -1;
        paramConstraintWidget.p = -1;
        // Both conditions are needed: a widget whose U[0] is 4 inside a container whose U[0] is 2
        // gets no constraints from this block, and its o stays -1.
        if (paramConstraintWidgetContainer.U[0] != 2 && paramConstraintWidget.U[0] == 4) {
            ConstraintAnchor localConstraintAnchor1 = paramConstraintWidget.J;
            int k = localConstraintAnchor1.g;
            // Worked example: container k() = 400, J.g = 16, L.g = 24. J gets 16, L gets 376 and W
            // = 360.
            int m = paramConstraintWidgetContainer.k() - paramConstraintWidget.L.g;
            // l() runs on J and then on L, and each result goes into that anchor's i; the two d()
            // calls below read those i fields, so this order must be kept.
            localConstraintAnchor1.i = paramLinearSystem.l(localConstraintAnchor1);
            ConstraintAnchor localConstraintAnchor2 = paramConstraintWidget.L;
            localConstraintAnchor2.i = paramLinearSystem.l(localConstraintAnchor2);
            paramLinearSystem.d(paramConstraintWidget.J.i, k);
            paramLinearSystem.d(paramConstraintWidget.L.i, m);
            // o becomes 2 only here, after both anchors are pinned; every skipped axis keeps the
            // -1 set above.
            paramConstraintWidget.o = 2;
            // In the worked example a0 becomes 16, the start value k.
            paramConstraintWidget.a0 = k;
            i = m - k;
            paramConstraintWidget.W = i;
            // W is raised to d0 when the span is smaller, even though the anchors stay pinned.
            // With d0 = 500 in the example above, W becomes 500.
            i = paramConstraintWidget.d0;
            if (m - k < i) {
                paramConstraintWidget.W = i;
            }
        }
        // Mirrors the first block with K and M for J and L, the container's i() for k(), b0 and X
        // for a0 and W, p for o, and e0 for d0.
        if (paramConstraintWidgetContainer.U[1] != 2 && paramConstraintWidget.U[1] == 4) {
            ConstraintAnchor localConstraintAnchor2 = paramConstraintWidget.K;
            int k = localConstraintAnchor2.g;
            // Example: container i() = 800, K.g = 10 and M.g = 30 give k = 10, m = 770 and X =
            // 760.
            int m = paramConstraintWidgetContainer.i() - paramConstraintWidget.M.g;
            localConstraintAnchor2.i = paramLinearSystem.l(localConstraintAnchor2);
            ConstraintAnchor localConstraintAnchor1 = paramConstraintWidget.M;
            localConstraintAnchor1.i = paramLinearSystem.l(localConstraintAnchor1);
            paramLinearSystem.d(paramConstraintWidget.K.i, k);
            paramLinearSystem.d(paramConstraintWidget.M.i, m);
            // The N anchor is also pinned, at K's value plus c0_3, when c0_3 is positive or the
            // widget's visibility (i0) is 8.
            if ((paramConstraintWidget.c0_3 > 0) || (paramConstraintWidget.i0 == 8)) {
                localConstraintAnchor1 = paramConstraintWidget.N;
                localConstraintAnchor1.i = paramLinearSystem.l(localConstraintAnchor1);
                // With K.g = 10 and c0_3 = 12, N is pinned at 22; with c0_3 = 0 and i0 = 8, N is
                // pinned at 10, K's own value.
                paramLinearSystem.d(paramConstraintWidget.N.i, paramConstraintWidget.c0_3 + k);
            }
            // p becomes 2 here whether or not N was pinned.
            paramConstraintWidget.p = 2;
            paramConstraintWidget.b0 = k;
            j = m - k;
            paramConstraintWidget.X = j;
            // As on the horizontal axis, X never drops below e0, whatever the span m - k works out
            // to.
            i = paramConstraintWidget.e0;
            if (j < i) {
                paramConstraintWidget.X = i;
            }
        }
    }

    /**
     * The availability check runs once per process. dynamicLoadChecked and dynamicLoadAvailable
     * are static, so later calls only read the stored "isload" flag.
     */
    public static boolean isDynamicLoaded(Context context) {
        try {
            if (!dynamicLoadChecked) {
                DynamicLoadInfo loadInfo = DynamicLogger.getLoadInfo();
                if (!dynamicLoadChecked) {
                    // The answer is stored even when it is false, so a failed check is not
                    // repeated in this process; if canLoad throws, dynamicLoadChecked stays false
                    // and the next call checks again, while this call returns true from the catch.
                    dynamicLoadAvailable = DynamicFileManager.canLoad(context, loadInfo);
                    dynamicLoadChecked = true;
                    if (!dynamicLoadAvailable) {
                        if (!DynamicLogger.loadFailed) {
                            // loadFailed is set to true when the check fails; this method never
                            // clears it.
                            DynamicLogger.loadFailed = true;
                        }
                    }
                }
            }
            // When the files cannot be loaded, the stored "isload" flag is ignored and the result
            // is false.
            if (!dynamicLoadAvailable) {
                return false;
            }
            // The flag is read from the "loc" store with false as its default, so a flag that was
            // never stored counts as not loaded.
            return ConfigStore.getBoolean(context, "loc", "isload", false);
        } catch (Throwable th) {
            DynamicLogger.logError("RollBackDynamic", "isLoad", th);
            // Any throwable, including one from the ConfigStore read, gives true, the opposite of
            // that read's default.
            return true;
        }
    }

    /**
     * checkRequest runs first, so a null request or empty URL fails with its own HttpException
     * before a client is created.
     */
    public static r.c_2 performRequest(DownloadRequest request, boolean clientFlag) throws HttpException {
        // The whole body sits in one try, so a failure while building the client or the URL also
        // ends as an HttpException.
        try {
            checkRequest(request);
            Proxy proxy = request.proxy;
            if (proxy == null) {
                proxy = null;
            }
            // Both timeouts and the proxy come from the request; clientFlag is passed through
            // unchanged.
            HttpClient client = new HttpClient(request.connectTimeout, request.readTimeout, proxy, clientFlag);
            byte[] body = request.getBody();
            Map<String, String> params;
            String url;
            // Params go into the query string only when a non-empty body exists. With an empty
            // body they are form-encoded into the body instead, so they are never sent twice.
            if (body != null && body.length != 0 && (params = request.getParams()) != null) {
                // Example: a non-empty body with params gives the URL, "?", the encoded params,
                // and that body; an empty body with the same params gives the bare URL and the
                // encoded params as the body.
                url = request.getUrl() + "?" + HttpClient.encodeParams(params);
            } else {
                url = request.getUrl();
            }
            // hasHost is false for a null or empty host, and the host string is passed on in
            // either case.
            boolean hasHost = !TextUtils.isEmpty(request.getHost());
            String host = request.getHost();
            Map<String, String> headers = request.getHeaders();
            // getBody is read again here, so it must return the same content as the call above for
            // the query choice and the body sent to agree.
            byte[] requestBody = request.getBody();
            // If both the body and the encoded params are empty, requestBody stays as returned by
            // getBody and is passed on unchanged.
            if (requestBody == null || requestBody.length == 0) {
                // getParams goes to encodeParams here without a null check of its own, unlike the
                // query branch above; anything it throws ends as an HttpException.
                String encodedParams = HttpClient.encodeParams(request.getParams());
                if (!TextUtils.isEmpty(encodedParams)) {
                    requestBody = StringCodec.toBytes(encodedParams);
                }
            }
            return client.execute(url, hasHost, host, headers, requestBody);
        } catch (HttpException e2) {
            throw e2;
        } catch (Throwable th) {
            th.printStackTrace();
            throw new HttpException("未知的错误");
        }
    }

    /**
     * The rollback runs before any reporting. If it or the load-info lookup throws, the error is
     * logged and nothing is reported.
     */
    public static void reportRollback(Context context, String str, String str2) {
        String reason;
        DynamicLoadInfo loadInfo;
        try {
            // str goes only to rollBack and str2 only into the reason, so str2 "crash" gives
            // "RollBack because of crash".
            DynamicFileManager.rollBack(context, str);
            // A null str2 makes concat throw after the rollback has already run; the outer catch
            // then logs it as a rollback error and nothing is reported.
            reason = "RollBack because of ".concat(str2);
            // Static reads that make sure the report classes are initialised.
            ArrayList pendingReports = ReportCache.reports;
            try {
                loadInfo = DynamicLogger.getLoadInfo();
                ThreadPoolExecutor executor = StatisticsManager.executor;
            } catch (Throwable th) {
                // This inner catch logs under a different tag and method name from the outer one,
                // so the log separates a lookup failure from a rollback failure.
                DynamicLogger.logError("ReportUtil", "reportLog", th);
                return;
            }
        } catch (Throwable th2) {
            DynamicLogger.logError("RollBackDynamic", "rollBackDynamicFile", th2);
            return;
        }
        try {
            // The manager is read from DbLog only at this point; when it is null, nothing is sent
            // and no error is logged.
            StatisticsManager manager = DbLog.statisticsManager;
            // A report is sent only when the statistics manager exists, load info was obtained and
            // reportMode equals 1. Failures while sending are swallowed.
            if (manager != null && loadInfo != null && loadInfo.reportMode == 1) {
                // The report uses the manager's own context rather than the context passed in,
                // with type 1 and a fixed event name.
                AnrReporter.sendReport(manager.context, loadInfo, 1, "dexrollbackstatistics", reason);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Adds the constraints for every chain of one orientation in two stages per ChainHead: a
     * one-time walk that fills the head's counters, visible ends and the o0 and n0 links, then a
     * walk that writes start constraints for each widget, followed by end, wrap, weight and
     * centring rows chosen by the chain style of the head widget. paramArrayList limits which
     * chains get rows. paramInt chooses the orientation and indexes U, t_3, m0, T and o0 in the
     * second stage, while the first walk indexes by the head's l.
     */
    public static void applyChainConstraints(ConstraintWidgetContainer paramConstraintWidgetContainer, LinearSystem paramLinearSystem, ArrayList<ConstraintWidget> paramArrayList, int paramInt) {
        int chainsSize;
        ChainHead[] chainsArray;
        int offset;
        // paramInt 0 reads A0/D0 and uses anchor offset 0. Any other value reads B0/C0 and uses
        // offset 2, so the start anchor sits at R[offset] and the end anchor at R[offset + 1].
        if (paramInt == 0) {
            // The count and the array are read as pairs, A0 with D0 and B0 with C0, and a count
            // must not exceed its array's length or the loop indexes past the end.
            chainsSize = paramConstraintWidgetContainer.A0;
            chainsArray = paramConstraintWidgetContainer.D0;
            offset = 0;
        } else {
            chainsSize = paramConstraintWidgetContainer.B0;
            chainsArray = paramConstraintWidgetContainer.C0;
            offset = 2;
        }
        // The loop is bounded by chainsSize rather than by the array length, so entries beyond the
        // count are never read.
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead localChainHead = chainsArray[chainIndex];
            // q is read once here; a head already marked skips the walk and goes straight to the
            // constraint rows with the counters it stored earlier.
            boolean initialized = localChainHead.q;
            ConstraintWidget firstWidget = localChainHead.a;
            // Assigned only in the final centring block for spread and spread-inside chains; it
            // stays null for every other chain.
            SolverVariable lastTargetVariable = null;
            // The walk below runs only once per ChainHead, because q is set right after. Counters
            // such as i, j and k would double if it ran again on the same head.
            if (!initialized) {
                // Walk the chain once and collect its visible and match-constraint widgets.
                int chainOrientation = localChainHead.l;
                // l = 0 gives anchorIndex 0 and l = 1 gives 2, the same anchor layout that offset
                // uses in the second stage.
                int anchorIndex = chainOrientation * 2;
                ConstraintWidget widget = firstWidget;
                ConstraintWidget previousWidget = widget;
                boolean done = false;
                while (!done) {
                    // i counts every widget in the chain, including those with visibility 8. The
                    // spread branches compare it with j to decide whether all widgets are
                    // match-constraint.
                    localChainHead.i++;
                    // Both link slots are cleared before the widget is examined, so no link from
                    // an earlier use of these widgets leaks into this chain.
                    widget.o0[chainOrientation] = null;
                    widget.n0[chainOrientation] = null;
                    int visibility = widget.i0;
                    ConstraintAnchor[] anchors = widget.R;
                    // Widgets with visibility 8 are still walked and counted, but never become
                    // firstVisible (b), lastVisible (d) or a match widget.
                    if (visibility != 8) {
                        widget.h(chainOrientation);
                        anchors[anchorIndex].d();
                        int endIndex = anchorIndex + 1;
                        anchors[endIndex].d();
                        anchors[anchorIndex].d();
                        anchors[endIndex].d();
                        // b is set only by the first widget whose i0 is not 8, while d is
                        // overwritten by each such widget, so after the walk d holds the last one.
                        if (localChainHead.b == null) {
                            localChainHead.b = widget;
                        }
                        localChainHead.d = widget;
                        int behaviour = widget.U[chainOrientation];
                        if (behaviour == 3) {
                            // t_3 is read only when U is 3; any other U value skips the counting,
                            // the weights and the match links entirely.
                            int matchType = widget.t_3[chainOrientation];
                            // Match types 0, 3 and 2 count toward j and add positive weights to k.
                            // Only types 0 and 3 are collected into h for the ratio rows below.
                            if (matchType == 0 || matchType == 3 || matchType == 2) {
                                localChainHead.j++;
                                float weight = widget.m0[chainOrientation];
                                if (weight > 0.0F) {
                                    // k adds only positive weights: three match widgets weighted
                                    // 2, -1 and 0 leave k at 2 and j at 3.
                                    localChainHead.k += weight;
                                }
                                // n records a negative weight and o a non-negative one. p (n and o
                                // together) later decides how negative weights are handled.
                                if (widget.i0 != 8 && behaviour == 3 && (matchType == 0 || matchType == 3)) {
                                    if (weight < 0.0F) {
                                        localChainHead.n = true;
                                    } else {
                                        localChainHead.o = true;
                                    }
                                    if (localChainHead.h == null) {
                                        localChainHead.h = new ArrayList<>();
                                    }
                                    localChainHead.h.add(widget);
                                }
                                // f keeps the first match widget and g the latest one; each new
                                // match widget is linked from the previous g through n0, so the n0
                                // links run forward through the match widgets in chain order.
                                if (localChainHead.f == null) {
                                    localChainHead.f = widget;
                                }
                                ConstraintWidget lastMatchWidget = localChainHead.g;
                                if (lastMatchWidget != null) {
                                    lastMatchWidget.n0[chainOrientation] = widget;
                                }
                                localChainHead.g = widget;
                            }
                        }
                    }
                    // o0 holds the forward link to the next widget. It was cleared at the top of
                    // the loop, so it only points to widgets reached in this walk.
                    if (previousWidget != widget) {
                        // On the first pass previousWidget is widget itself, so no link is
                        // written; each later pass links the widget just left to the current one.
                        previousWidget.o0[chainOrientation] = widget;
                    }
                    // The next widget is only accepted when its begin anchor points back at the
                    // current widget. A one-sided link ends the chain here.
                    ConstraintAnchor nextTarget = anchors[anchorIndex + 1].f;
                    ConstraintWidget nextWidget;
                    if (nextTarget != null) {
                        nextWidget = nextTarget.d;
                        ConstraintAnchor backTarget = nextWidget.R[anchorIndex].f;
                        if (backTarget == null || backTarget.d != widget) {
                            nextWidget = null;
                        }
                    } else {
                        nextWidget = null;
                    }
                    if (nextWidget == null) {
                        // Keeping nextWidget equal to widget leaves widget on the last reached one
                        // when the loop ends, which c relies on below.
                        nextWidget = widget;
                        done = true;
                    }
                    previousWidget = widget;
                    widget = nextWidget;
                }
                ConstraintWidget firstVisible = localChainHead.b;
                if (firstVisible != null) {
                    firstVisible.R[anchorIndex].d();
                }
                ConstraintWidget lastVisible = localChainHead.d;
                if (lastVisible != null) {
                    lastVisible.R[anchorIndex + 1].d();
                }
                // After the loop, widget is the last one reached, even if it has visibility 8. c
                // therefore always holds the last widget.
                localChainHead.c = widget;
                // For orientation 0 with m set, the last widget becomes the head whose chain style
                // and bias are read later. Otherwise the first widget is the head.
                if (chainOrientation == 0 && localChainHead.m) {
                    // m is consulted only for orientation 0; for any other l the first widget is
                    // always the head.
                    localChainHead.e = widget;
                } else {
                    localChainHead.e = firstWidget;
                }
                // Weights -1 and 2 set both n and o, so p is true; weights -1 and -3 set only n,
                // so p stays false.
                localChainHead.p = localChainHead.o && localChainHead.n;
            }
            // q is never cleared in this method, so a head reached again keeps the counters from
            // its first walk.
            localChainHead.q = true;
            // A null list applies every chain. Otherwise only chains whose first widget is in the
            // list are constrained, although q is still set for all of them above.
            if (paramArrayList == null || paramArrayList.contains(firstWidget)) {
                ConstraintWidget lastWidget = localChainHead.c;
                ConstraintWidget firstVisibleWidget = localChainHead.b;
                ConstraintWidget lastVisibleWidget = localChainHead.d;
                ConstraintWidget headWidget = localChainHead.e;
                // Copied from k so the all-negative case below can replace it without changing the
                // head's k.
                float totalWeights = localChainHead.k;
                // Container behaviour 2 is treated as wrap content. In that case every widget is
                // also bounded by the container start anchor, and the container end by the last
                // widget.
                boolean isWrapContent = paramConstraintWidgetContainer.U[paramInt] == 2;
                boolean isSpread;
                boolean isSpreadInside;
                boolean isPacked;
                // The chain style comes from the head widget: k0 for orientation 0, l0 otherwise.
                // 0 means spread, 1 spread-inside and 2 packed; any other value leaves all three
                // false.
                if (paramInt == 0) {
                    int chainStyle = headWidget.k0;
                    isSpread = chainStyle == 0;
                    isSpreadInside = chainStyle == 1;
                    isPacked = chainStyle == 2;
                } else {
                    int chainStyle = headWidget.l0;
                    isSpread = chainStyle == 0;
                    isSpreadInside = chainStyle == 1;
                    isPacked = chainStyle == 2;
                }
                // The second walk starts again at firstWidget, includes widgets with i0 8, and
                // follows the R anchor links rather than the o0 links built above.
                ConstraintWidget widget = firstWidget;
                boolean done = false;
                ConstraintAnchor[] containerAnchors;
                while (true) {
                    containerAnchors = paramConstraintWidgetContainer.R;
                    if (done) {
                        break;
                    }
                    ConstraintAnchor beginAnchor = widget.R[offset];
                    // The start strength is 1 for packed chains and 4 otherwise. It is raised to 8
                    // for packed widgets after the first and first visible, and lowered to 5 for a
                    // match-spread widget in a chain that is not packed.
                    int strength = isPacked ? 1 : 4;
                    int margin = beginAnchor.d();
                    int[] behaviours = widget.U;
                    // True only for U 3 with t_3 0; t_3 values 2 and 3 count as match widgets in
                    // the first walk but are not match-spread here.
                    boolean isMatchSpread = behaviours[paramInt] == 3 && widget.t_3[paramInt] == 0;
                    ConstraintAnchor beginTarget = beginAnchor.f;
                    // For every widget except the first, the target's own value from d() is added
                    // to this anchor's margin before the constraints are written.
                    if (beginTarget != null && widget != firstWidget) {
                        // Example: this anchor's d() = 8 and its target's d() = 4 give margin 12
                        // for a middle widget, while the first widget keeps 8.
                        margin = beginTarget.d() + margin;
                    }
                    if (isPacked && widget != firstWidget && widget != firstVisibleWidget) {
                        strength = 8;
                    }
                    ConstraintAnchor target = beginAnchor.f;
                    if (target != null) {
                        // The first visible widget gets strength 6 on its f constraint and all
                        // others get 8, so the first visible edge gives way first.
                        if (widget == firstVisibleWidget) {
                            paramLinearSystem.f(beginAnchor.i, target.i, margin, 6);
                        } else {
                            paramLinearSystem.f(beginAnchor.i, target.i, margin, 8);
                        }
                        if (isMatchSpread && !isPacked) {
                            strength = 5;
                        }
                        // The equality uses 5 instead of the computed strength only for the first
                        // visible widget of a packed chain whose T flag is set for this
                        // orientation.
                        int equalityStrength = widget == firstVisibleWidget && isPacked && widget.T[paramInt] ? 5 : strength;
                        // The f row and the e row use the same margin and differ only in strength;
                        // a match-spread middle widget of a spread chain gets f at 8 and e at 5.
                        paramLinearSystem.e(beginAnchor.i, beginAnchor.f.i, margin, equalityStrength);
                    }
                    ConstraintAnchor[] widgetAnchors = widget.R;
                    if (isWrapContent) {
                        if (widget.i0 != 8 && behaviours[paramInt] == 3) {
                            // In wrap content, a widget with U 3 and i0 not 8 gets an f row from
                            // its end to its start with offset 0 at strength 5, and every widget,
                            // 8 or not, gets an f row from its start to the container start at
                            // strength 8.
                            paramLinearSystem.f(widgetAnchors[offset + 1].i, widgetAnchors[offset].i, 0, 5);
                        }
                        paramLinearSystem.f(widgetAnchors[offset].i, containerAnchors[offset].i, 0, 8);
                    }
                    // The back-link check is the same as in the first walk. Both passes must agree
                    // on where the chain ends, or c would not match the last widget visited here.
                    ConstraintAnchor nextTarget = widgetAnchors[offset + 1].f;
                    ConstraintWidget nextWidget;
                    if (nextTarget != null) {
                        nextWidget = nextTarget.d;
                        ConstraintAnchor backTarget = nextWidget.R[offset].f;
                        if (backTarget == null || backTarget.d != widget) {
                            nextWidget = null;
                        }
                    } else {
                        nextWidget = null;
                    }
                    if (nextWidget != null) {
                        widget = nextWidget;
                    } else {
                        done = true;
                    }
                }
                // The end edge is only constrained when the chain has a visible widget and the
                // last widget's end anchor has a target.
                if (lastVisibleWidget != null) {
                    ConstraintAnchor[] lastAnchors = lastWidget.R;
                    int endIndex = offset + 1;
                    // The test reads lastWidget's end target but the rows are written for
                    // lastVisibleWidget's end anchor; the two differ when widgets with i0 8 trail
                    // the chain.
                    if (lastAnchors[endIndex].f != null) {
                        ConstraintAnchor endAnchor = lastVisibleWidget.R[endIndex];
                        ConstraintAnchor endTarget;
                        // A match-spread last widget pinned to the container gets strength 5. A
                        // packed chain pinned to the container gets strength 4. The strength-6 g
                        // constraint below applies in every case.
                        if (lastVisibleWidget.U[paramInt] == 3 && lastVisibleWidget.t_3[paramInt] == 0 && !isPacked
                                && (endTarget = endAnchor.f).d == paramConstraintWidgetContainer) {
                            // Offsets here are negated d() values, so an end d() of 16 gives -16.
                            paramLinearSystem.e(endAnchor.i, endTarget.i, -endAnchor.d(), 5);
                        } else if (isPacked) {
                            ConstraintAnchor packedTarget = endAnchor.f;
                            if (packedTarget.d == paramConstraintWidgetContainer) {
                                paramLinearSystem.e(endAnchor.i, packedTarget.i, -endAnchor.d(), 4);
                            }
                        }
                        // The g row ties the last visible end to lastWidget's end target, not to
                        // lastVisibleWidget's own target, so trailing widgets with i0 8 do not
                        // move the target.
                        paramLinearSystem.g(endAnchor.i, lastWidget.R[endIndex].f.i, -endAnchor.d(), 6);
                    }
                }
                if (isWrapContent) {
                    int endIndex = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endIndex].i;
                    ConstraintAnchor lastEnd = lastWidget.R[endIndex];
                    // The offset is the last widget's end d(), so an end d() of 10 gives this f
                    // row offset 10.
                    paramLinearSystem.f(containerEnd, lastEnd.i, lastEnd.d(), 8);
                }
                // Weight rows are only needed when at least two widgets were collected in h during
                // the first pass. A single widget has nothing to be proportional to.
                ArrayList<ConstraintWidget> matchWidgets = localChainHead.h;
                if (matchWidgets != null) {
                    int size = matchWidgets.size();
                    if (size > 1) {
                        // When every collected widget has a negative weight (n set, p not),
                        // totalWeights becomes the match count j and each negative weight is
                        // treated as 1 below. With 3 such widgets the sizes come out equal.
                        if (localChainHead.n && !localChainHead.p) {
                            totalWeights = localChainHead.j;
                        }
                        ConstraintWidget lastMatch = null;
                        float lastWeight = 0.0F;
                        for (int index = 0; index < size; index++) {
                            ConstraintWidget match = matchWidgets.get(index);
                            float weight = match.m0[paramInt];
                            ConstraintAnchor[] matchAnchors = match.R;
                            // With mixed signs (p true), a negative-weight widget gets only a
                            // strength-4 equality between its two anchors with offset 0. It is
                            // skipped for the ratio rows and does not become lastMatch.
                            if (weight < 0.0F) {
                                if (localChainHead.p) {
                                    paramLinearSystem.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            // A zero weight gets a strength-8 equality between its own anchors
                            // with offset 0. It is also kept out of the ratio rows, so a later
                            // widget pairs with the last non-zero one.
                            if (weight == 0.0F) {
                                paramLinearSystem.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 8);
                                continue;
                            }
                            // A row is added only from the second weighted widget on. It always
                            // links the widget to the previous weighted one, so N weighted widgets
                            // give N-1 rows.
                            if (lastMatch != null) {
                                ConstraintAnchor[] lastMatchAnchors = lastMatch.R;
                                SolverVariable begin = lastMatchAnchors[offset].i;
                                int endIndex = offset + 1;
                                SolverVariable end = lastMatchAnchors[endIndex].i;
                                SolverVariable nextBegin = matchAnchors[offset].i;
                                SolverVariable nextEnd = matchAnchors[endIndex].i;
                                // Example: three weighted widgets with weights 1, 2 and 2 give two
                                // rows, a ratio-0.5 row between the first and second and an
                                // equal-size row between the second and third, because their
                                // weights match.
                                ArrayRow localArrayRow = paramLinearSystem.m();
                                localArrayRow.b = 0.0F;
                                // The ratio row is only built when the two weights differ and
                                // totalWeights is non-zero; equal weights fall to the else branch,
                                // which forces equal sizes.
                                if (totalWeights != 0.0F && lastWeight != weight) {
                                    if (lastWeight == 0.0F) {
                                        localArrayRow.d.d(begin, 1.0F);
                                        localArrayRow.d.d(end, -1.0F);
                                    } else if (weight == 0.0F) {
                                        localArrayRow.d.d(nextBegin, 1.0F);
                                        localArrayRow.d.d(nextEnd, -1.0F);
                                    } else {
                                        // totalWeights cancels out, so ratio is lastWeight /
                                        // weight. The row then gives (end - begin) = ratio *
                                        // (nextEnd - nextBegin). Example: weights 1 and 2 give
                                        // ratio 0.5, so the earlier widget gets half the size of
                                        // the later one.
                                        float ratio = lastWeight / totalWeights / (weight / totalWeights);
                                        localArrayRow.d.d(begin, 1.0F);
                                        localArrayRow.d.d(end, -1.0F);
                                        localArrayRow.d.d(nextEnd, ratio);
                                        localArrayRow.d.d(nextBegin, -ratio);
                                    }
                                } else {
                                    localArrayRow.d.d(begin, 1.0F);
                                    localArrayRow.d.d(end, -1.0F);
                                    localArrayRow.d.d(nextEnd, 1.0F);
                                    localArrayRow.d.d(nextBegin, -1.0F);
                                }
                                // Each row is added to the system as soon as it is filled, before
                                // the next widget is read.
                                paramLinearSystem.c(localArrayRow);
                            }
                            lastWeight = weight;
                            lastMatch = match;
                        }
                    }
                }
                // A packed chain, or a chain with only one visible widget, is centred as one block
                // between the outer targets, using the head's f0 or g0 bias at strength 7.
                if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isPacked)) {
                    // The outer begin and end come from firstWidget and lastWidget, so widgets
                    // with i0 8 at either end still decide the outer targets.
                    ConstraintAnchor beginAnchor = firstWidget.R[offset];
                    ConstraintAnchor[] lastAnchors = lastWidget.R;
                    int endIndex = offset + 1;
                    ConstraintAnchor endAnchor = lastAnchors[endIndex];
                    ConstraintAnchor beginTarget = beginAnchor.f;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.i;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = endAnchor.f;
                    SolverVariable endTargetVariable;
                    if (endTarget != null) {
                        endTargetVariable = endTarget.i;
                    } else {
                        endTargetVariable = null;
                    }
                    ConstraintAnchor firstBegin = firstVisibleWidget.R[offset];
                    // endAnchor moves to the last visible widget's end, while endTargetVariable
                    // still comes from lastWidget's end and beginTargetVariable from firstWidget.
                    if (lastVisibleWidget != null) {
                        endAnchor = lastVisibleWidget.R[endIndex];
                    }
                    // Without targets at both outer ends no centring constraint is added, and the
                    // block is placed by the per-widget constraints alone.
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        // paramInt 0 reads f0 from the head and any other value reads g0.
                        float bias = paramInt == 0 ? headWidget.f0 : headWidget.g0;
                        int beginMargin = firstBegin.d();
                        int endMargin = endAnchor.d();
                        // Example: a first visible begin d() of 8 and a last visible end d() of 12
                        // give margins 8 and 12 with the head's bias at strength 7.
                        paramLinearSystem.b(firstBegin.i, beginTargetVariable, beginMargin, bias, endTargetVariable, endAnchor.i, endMargin, 7);
                    }
                } else if (isSpread && firstVisibleWidget != null) {
                    // allMatched is true only when every widget in the chain, counting ones with
                    // visibility 8, is a match-constraint widget. Example: i = 3, j = 3 gives
                    // strength 8; i = 3, j = 2 gives 5.
                    int matchCount = localChainHead.j;
                    boolean allMatched = matchCount > 0 && localChainHead.i == matchCount;
                    ConstraintWidget previousVisible = firstVisibleWidget;
                    ConstraintWidget nextWidget;
                    // Iteration starts at the first visible widget and follows the o0 links from
                    // the first walk, so widgets before firstVisibleWidget are never visited here.
                    for (ConstraintWidget current = previousVisible; current != null; current = nextWidget) {
                        // This empty loop skips forward over widgets with visibility 8, so each
                        // visible widget is placed against the next visible one.
                        for (nextWidget = current.o0[paramInt]; nextWidget != null && nextWidget.i0 == 8; nextWidget = nextWidget.o0[paramInt]) {
                        }
                        // A current with no visible successor can only pass as the last visible
                        // widget, whose end then goes to lastWidget's end target.
                        if (nextWidget != null || current == lastVisibleWidget) {
                            ConstraintAnchor[] currentAnchors = current.R;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable beginVariable = beginAnchor.i;
                            ConstraintAnchor beginTarget = beginAnchor.f;
                            SolverVariable beginTargetVariable;
                            if (beginTarget != null) {
                                beginTargetVariable = beginTarget.i;
                            } else {
                                beginTargetVariable = null;
                            }
                            // Between visible widgets the begin target is the previous visible
                            // widget's end, not the anchor's own target. Only the first visible
                            // widget falls back to the first widget's start target.
                            if (previousVisible != current) {
                                beginTargetVariable = previousVisible.R[offset + 1].i;
                            } else if (current == firstVisibleWidget) {
                                ConstraintAnchor firstTarget = firstWidget.R[offset].f;
                                if (firstTarget == null) {
                                    beginTargetVariable = null;
                                } else {
                                    beginTargetVariable = firstTarget.i;
                                }
                            }
                            int beginMargin = beginAnchor.d();
                            int endIndex = offset + 1;
                            int endMargin = currentAnchors[endIndex].d();
                            ConstraintAnchor endTarget;
                            SolverVariable endTargetVariable;
                            if (nextWidget != null) {
                                endTarget = nextWidget.R[offset];
                                endTargetVariable = endTarget.i;
                            } else {
                                endTarget = lastWidget.R[endIndex].f;
                                if (endTarget == null) {
                                    endTargetVariable = null;
                                } else {
                                    endTargetVariable = endTarget.i;
                                }
                            }
                            SolverVariable endVariable = currentAnchors[endIndex].i;
                            if (endTarget != null) {
                                // Example: an end d() of 6 and a next begin d() of 4 give
                                // endMargin 10 between neighbours; the last visible widget resets
                                // it to its own d() below.
                                endMargin = endTarget.d() + endMargin;
                            }
                            // Example: a previous end d() of 6 and this begin d() of 4 give 10;
                            // the first visible widget replaces it with its own begin d().
                            int totalBeginMargin = previousVisible.R[endIndex].d() + beginMargin;
                            if (beginVariable != null && beginTargetVariable != null && endTargetVariable != null && endVariable != null) {
                                // Outer edges use only their own margins, while inner gaps add the
                                // previous widget's end margin to this start margin.
                                if (current == firstVisibleWidget) {
                                    totalBeginMargin = firstVisibleWidget.R[offset].d();
                                }
                                if (current == lastVisibleWidget) {
                                    endMargin = lastVisibleWidget.R[endIndex].d();
                                }
                                // Each gap is centred with bias 0.5, which spreads the free space
                                // evenly between neighbours.
                                paramLinearSystem.b(beginVariable, beginTargetVariable, totalBeginMargin, 0.5F, endTargetVariable, endVariable, endMargin, allMatched ? 8 : 5);
                            }
                        }
                        if (current.i0 != 8) {
                            // previousVisible only advances past widgets whose i0 is not 8, so
                            // each gap joins two visible widgets.
                            previousVisible = current;
                        }
                    }
                } else if (isSpreadInside && firstVisibleWidget != null) {
                    // Spread-inside constrains only the widgets strictly inside the chain here.
                    // The first and last visible widgets are attached to the chain ends after the
                    // loop.
                    int matchCount = localChainHead.j;
                    boolean allMatched = matchCount > 0 && localChainHead.i == matchCount;
                    ConstraintWidget current = firstVisibleWidget;
                    ConstraintWidget previousVisible = current;
                    ConstraintWidget nextWidget;
                    for (; current != null; current = nextWidget) {
                        for (nextWidget = current.o0[paramInt]; nextWidget != null && nextWidget.i0 == 8; nextWidget = nextWidget.o0[paramInt]) {
                        }
                        // The first and last visible widgets are skipped, and so is a widget with
                        // no visible successor. Only real interior widgets are centred in this
                        // loop.
                        if (current != firstVisibleWidget && current != lastVisibleWidget && nextWidget != null) {
                            if (nextWidget == lastVisibleWidget) {
                                // When the next visible widget is the last one, nextWidget is
                                // cleared, so the end target comes from
                                // lastVisibleWidget.R[offset] and endVariable becomes this
                                // widget's own end.
                                nextWidget = null;
                            }
                            ConstraintAnchor[] currentAnchors = current.R;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable beginVariable = beginAnchor.i;
                            ConstraintAnchor[] previousAnchors = previousVisible.R;
                            int endIndex = offset + 1;
                            SolverVariable beginTargetVariable = previousAnchors[endIndex].i;
                            int beginMargin = beginAnchor.d();
                            int endMargin = currentAnchors[endIndex].d();
                            ConstraintAnchor endTarget;
                            SolverVariable endTargetVariable;
                            SolverVariable endVariable;
                            if (nextWidget != null) {
                                endTarget = nextWidget.R[offset];
                                endTargetVariable = endTarget.i;
                                ConstraintAnchor nextTarget = endTarget.f;
                                if (nextTarget != null) {
                                    endVariable = nextTarget.i;
                                } else {
                                    endVariable = null;
                                }
                            } else {
                                endTarget = lastVisibleWidget.R[offset];
                                if (endTarget != null) {
                                    endTargetVariable = endTarget.i;
                                } else {
                                    endTargetVariable = null;
                                }
                                endVariable = currentAnchors[endIndex].i;
                            }
                            // Example: a next begin d() of 4 and this end d() of 6 give
                            // totalEndMargin 10; a null endTarget leaves 6.
                            int totalEndMargin = endTarget != null ? endTarget.d() + endMargin : endMargin;
                            int totalBeginMargin = previousAnchors[endIndex].d() + beginMargin;
                            // Interior widgets use strength 8 when every widget is
                            // match-constraint and 4 otherwise, unlike spread, which uses 5.
                            int strength = allMatched ? 8 : 4;
                            if (beginVariable != null && beginTargetVariable != null && endTargetVariable != null && endVariable != null) {
                                paramLinearSystem.b(beginVariable, beginTargetVariable, totalBeginMargin, 0.5F, endTargetVariable, endVariable, totalEndMargin, strength);
                            }
                        }
                        if (current.i0 != 8) {
                            previousVisible = current;
                        }
                    }
                    // The outer ends are held at strength 5. A chain whose first and last visible
                    // widgets are the same is instead centred with bias 0.5 when both targets
                    // exist.
                    ConstraintAnchor beginAnchor = firstVisibleWidget.R[offset];
                    // The begin target comes from firstWidget, not from the first visible widget,
                    // so leading widgets with i0 8 do not change the chain's outer target.
                    ConstraintAnchor beginTarget = firstWidget.R[offset].f;
                    ConstraintAnchor[] lastVisibleAnchors = lastVisibleWidget.R;
                    int endIndex = offset + 1;
                    ConstraintAnchor endAnchor = lastVisibleAnchors[endIndex];
                    ConstraintAnchor endTarget = lastWidget.R[endIndex].f;
                    // Without a begin target, neither the begin equality nor the single-widget
                    // centring is written; the end equality below does not depend on it.
                    if (beginTarget != null) {
                        if (firstVisibleWidget != lastVisibleWidget) {
                            paramLinearSystem.e(beginAnchor.i, beginTarget.i, beginAnchor.d(), 5);
                        } else if (endTarget != null) {
                            paramLinearSystem.b(beginAnchor.i, beginTarget.i, beginAnchor.d(), 0.5F, endAnchor.i, endTarget.i, endAnchor.d(), 5);
                        }
                    }
                    if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                        // Example: an end d() of 16 gives offset -16 at strength 5.
                        paramLinearSystem.e(endAnchor.i, endTarget.i, -endAnchor.d(), 5);
                    }
                }
                // For spread and spread-inside with at least two visible widgets, the whole chain
                // is also centred between its outer targets at bias 0.5, strength 5.
                if ((isSpread || isSpreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
                    ConstraintAnchor[] firstAnchors = firstVisibleWidget.R;
                    ConstraintAnchor beginAnchor = firstAnchors[offset];
                    if (lastVisibleWidget == null) {
                        lastVisibleWidget = firstVisibleWidget;
                    }
                    int endIndex = offset + 1;
                    ConstraintAnchor endAnchor = lastVisibleWidget.R[endIndex];
                    ConstraintAnchor beginTarget = beginAnchor.f;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.i;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = endAnchor.f;
                    SolverVariable endTargetVariable = endTarget != null ? endTarget.i : null;
                    // When widgets with visibility 8 trail the last visible one, the outer end
                    // target is taken from the last widget, not from the last visible widget.
                    if (lastWidget != lastVisibleWidget) {
                        ConstraintAnchor lastEndTarget = lastWidget.R[endIndex].f;
                        if (lastEndTarget != null) {
                            lastTargetVariable = lastEndTarget.i;
                        }
                    } else {
                        lastTargetVariable = endTargetVariable;
                    }
                    if (firstVisibleWidget == lastVisibleWidget) {
                        endAnchor = firstAnchors[endIndex];
                    }
                    // beginTargetVariable here is the first visible widget's own begin target,
                    // unlike the packed block, which uses firstWidget's.
                    if (beginTargetVariable != null && lastTargetVariable != null) {
                        int beginMargin = beginAnchor.d();
                        int endMargin = lastVisibleWidget.R[endIndex].d();
                        // Example: a first begin d() of 8 and a last visible end d() of 12 give
                        // margins 8 and 12 at bias 0.5 and strength 5, added on top of the gap
                        // rows above.
                        paramLinearSystem.b(beginAnchor.i, beginTargetVariable, beginMargin, 0.5F, lastTargetVariable, endAnchor.i, endMargin, 5);
                    }
                }
            }
        }
    }

    /**
     * A null request and a null or empty URL are rejected with different messages. A URL of only
     * whitespace still passes.
     */
    public static void checkRequest(DownloadRequest request) throws HttpException {
        if (request == null) {
            throw new HttpException("requeust is null");
        } else if (request.getUrl() == null || "".equals(request.getUrl())) {
            throw new HttpException("request url is empty");
        }
    }
}
