/*
 * Runs periodic network diagnostics for hosts whose names contain a configured filter string,
 * probing each with ping and a hop-by-hop trace and reporting the outputs as NetDiagResult
 * objects. The periodicCheck runnable fills pendingHosts from the keys of ipv4Hosts and ipv6Hosts,
 * then hands each HostState to a DiagnoseTask on a ten-thread pool. Each task probes its host,
 * removes it from pendingHosts and, once the map is empty, reschedules periodicCheck on the shared
 * scheduler through refreshFuture. pendingHosts is the shared state, locked on itself by both the
 * dispatcher and the tasks.
 */
package app.solveto;

import android.text.TextUtils;

import app.agent.AgentConfig;
import app.agent.AgentStarter;
import logging.Logger2;
import diagnosis.NetDiagResult;
import app.evrovia.EvroViaReporter;
import runtime.ExecUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PingDiagnoser {

    public static volatile PingDiagnoser instance;

    /**
     * Double-checked lazy creation: the volatile field makes the fully built instance visible to
     * threads that skip the lock.
     */
    public static PingDiagnoser getInstance() {
        if (instance == null) {
            synchronized (PingDiagnoser.class) {
                if (instance == null) {
                    instance = new PingDiagnoser();
                }
            }
        }
        return instance;
    }

    /**
     * Only the keys are read here, as hostnames to probe over IPv4; the values are never
     * consulted.
     */
    public final ConcurrentHashMap<String, String> ipv4Hosts;

    public final ConcurrentHashMap<String, String> ipv6Hosts;

    /**
     * Built before diagnoseExecutor and pendingHosts are assigned, which works because the
     * runnable reads those fields only when it runs, after construction.
     */
    public final Runnable periodicCheck;

    public final ExecutorService diagnoseExecutor;

    /**
     * Raw map from host to HostState, guarded by synchronizing on the map itself; an empty map
     * means no diagnosis round is in progress.
     */
    public final HashMap pendingHosts;

    /**
     * One scheduler thread shared by every instance; refreshFuture holds its current periodic job.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static Future refreshFuture;
    
    public PingDiagnoser() {
        this.ipv4Hosts = new ConcurrentHashMap();
        this.ipv6Hosts = new ConcurrentHashMap();
        this.periodicCheck = new Runnable() {
            @Override
            public final void run() {
                final AgentConfig agentConfig = AgentStarter.config;
                if (agentConfig.collectInteractions && agentConfig.collectNetworkData) {
                    synchronized (pendingHosts) {
                        // A new round starts only when the previous one has fully drained, so
                        // rounds never overlap.
                        final boolean pingListChange = pendingHosts.size() == 0;
                        if (pingListChange) {
                            final Iterator itr4 = ipv4Hosts.keySet().iterator();
                            while (itr4.hasNext()) {
                                final String host = (String) itr4.next();
                                if (!TextUtils.isEmpty(host) && matchesFilter(host)) {
                                    // A host present in both key sets gets one HostState with both
                                    // flags set, so a single task handles IPv4 and IPv6 for it.
                                    HostState hostState = (HostState) pendingHosts.get(host);
                                    if (hostState == null) {
                                        hostState = new HostState(host);
                                    }
                                    hostState.ipv4Needed = true;
                                    pendingHosts.put(host, hostState);
                                }
                            }

                            final Iterator itr6 = ipv6Hosts.keySet().iterator();
                            while (itr6.hasNext()) {
                                final String host = (String) itr6.next();
                                if (!TextUtils.isEmpty(host) && matchesFilter(host)) {
                                    HostState hostState = (HostState) pendingHosts.get(host);
                                    if (hostState == null) {
                                        hostState = new HostState(host);
                                    }
                                    hostState.ipv6Needed = true;
                                    pendingHosts.put(host, hostState);
                                }
                            }

                            if (pendingHosts.size() > 0) {
                                // The lock is held for the whole dispatch, so tasks that finish
                                // early block on removal until the loop ends and never change the
                                // map while it is being iterated.
                                final Iterator itr8 = pendingHosts.keySet().iterator();
                                while (itr8.hasNext()) {
                                    final String host = (String) itr8.next();
                                    final HostState hostState = (HostState) pendingHosts.get(host);
                                    if (hostState != null) {
                                        diagnoseExecutor.execute(new DiagnoseTask(hostState, pendingHosts));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        // At most ten hosts are probed at once; further tasks queue.
        diagnoseExecutor = Executors.newFixedThreadPool(10);
        pendingHosts = new HashMap();
    }

    /**
     * A host qualifies only if it contains at least one entry of disabledFeatures as a substring,
     * e.g. "api.example.com" matches an entry "example"; a null or empty set lets no host through.
     */
    public static boolean matchesFilter(String keyStr) {
        Set<String> disabledHosts = AgentStarter.config.disabledFeatures;
        if (disabledHosts != null && disabledHosts.size() != 0) {
            for (String host : disabledHosts) {
                if (keyStr.contains((CharSequence) host)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final Pattern hostArgumentPattern = Pattern.compile("[A-Za-z0-9:][A-Za-z0-9_.:%-]*");

    private static boolean isHostArgument(final String host) {
        return host != null && hostArgumentPattern.matcher(host).matches();
    }

    /**
     * Flags say which address families still need probing for this host.
     */
    public static final class HostState {
        public final String host;
        public boolean ipv4Needed;
        public boolean ipv6Needed;

        public HostState(String host2) {
            this.ipv4Needed = false;
            this.ipv6Needed = false;
            this.host = host2;
        }
    }

    /**
     * Probes one host, reports the results, then removes the host from the pending map and may
     * restart the periodic schedule.
     */
    public final class DiagnoseTask implements Runnable {
        public final HostState state;
        public final String host;
        public final Map<String, HostState> pending;

        // bits 0-2 switch the IPv4 tasks, bits 8-10 the IPv6 tasks
        @Override
        public final void run() {
            // A host that fails isHostArgument is skipped for probing but is still removed from
            // the pending map below.
            if (state.ipv4Needed && isHostArgument(this.host)) {
                try {
                    final AgentConfig agentConfig = AgentStarter.config;
                    // The first probe sends 10 packets of 64 bytes, the second 3 packets of 1024
                    // bytes; a probe whose bit is clear yields the literal "switch off" instead of
                    // output.
                    final String pingResultWifi = ((agentConfig.sdkVersionCode & 1) != 0) ? ExecUtil.exec(String.format("ping -c %d -s %d %s", 10, 64, host)) : "switch off";
                    final String pingResultLTE = ((agentConfig.sdkVersionCode & 2) != 0) ? ExecUtil.exec(String.format("ping -c %d -s %d %s", 3, 1024, host)) : "switch off";
                    final String traceResult = ((agentConfig.sdkVersionCode & 4) != 0) ? RouteTracer.trace(this.host, "IPv4") : "switch off";
                    // Reports only when the task's map is the same object as this instance's
                    // pendingHosts.
                    if (this.pending == PingDiagnoser.this.pendingHosts) {
                        EvroViaReporter.reportEvroVia(new NetDiagResult("IPv4", this.host, pingResultWifi, pingResultLTE, traceResult));
                    }
                } catch (Exception e) {
                    Logger2.error("diagnoIPv4 Exception", e);
                    e.printStackTrace();
                }
            }
            if (state.ipv6Needed && isHostArgument(this.host)) {
                try {
                    final AgentConfig agentConfig = AgentStarter.config;
                    // Same sequence as IPv4, using ping6 and bits 0x100, 0x200 and 0x400.
                    final String pingResultWifi2 = ((agentConfig.sdkVersionCode & 0x100) != 0) ? ExecUtil.exec(String.format("ping6 -c %d -s %d %s", 10, 64, host)) : "switch off";
                    final String pingResultLTE2 = ((agentConfig.sdkVersionCode & 0x200) != 0) ? ExecUtil.exec(String.format("ping6 -c %d -s %d %s", 3, 1024, host)) : "switch off";
                    final String traceResult = ((agentConfig.sdkVersionCode & 0x400) != 0) ? RouteTracer.trace(this.host, "IPv6") : "switch off";
                    if (this.pending == PingDiagnoser.this.pendingHosts) {
                        EvroViaReporter.reportEvroVia(new NetDiagResult("IPv6", this.host, pingResultWifi2, pingResultLTE2, traceResult));
                    }
                } catch (Exception e) {
                    Logger2.error("diagnoIPv6 Exception", e);
                    e.printStackTrace();
                }
            }
            synchronized (PingDiagnoser.this.pendingHosts) {
                PingDiagnoser.this.pendingHosts.remove(this.host);
                // Rescheduling happens only when the last host is removed and a periodic job
                // already exists; that job is cancelled and replaced.
                if (PingDiagnoser.this.pendingHosts.size() == 0 && PingDiagnoser.refreshFuture != null) {
                    if (PingDiagnoser.refreshFuture != null) {
                        refreshFuture.cancel(true);
                        refreshFuture = null;
                    }
                    // For example, a value of 5 gives 5 * 60 * 1000 = 300000 ms, used both as the
                    // first delay and as the period.
                    final long fixedDelay = AgentStarter.config.harvestIntervalSeconds * 60 * 1000L;
                    refreshFuture = PingDiagnoser.scheduler.scheduleAtFixedRate(PingDiagnoser.this.periodicCheck, fixedDelay, fixedDelay, TimeUnit.MILLISECONDS);
                }
            }
        }

        public DiagnoseTask(final HostState state2, final HashMap pending) {
            this.state = state2;
            this.pending = pending;
            this.host = state2.host;
        }

    }
    
    public static final class RouteTracer {
        public static final Pattern ipv4Pattern;
        public static final Pattern ipv6Pattern;
        public static final Pattern fromHostPattern;
        public static final Pattern timePattern;
        
        public static String trace(final String hostname, final String type) {
            int maxhops = 30;
            final StringBuilder traceInfo = new StringBuilder();
            if (!isHostArgument(hostname)) {
                return traceInfo.toString();
            }
            boolean reached = false;
            // Hops run from 1 to 29 and stop early once the target replies or a command returns
            // empty output.
            for (int hop = 1; !reached && hop < maxhops; ++hop) {
                try {
                    final Pattern addressPattern;
                    String unreachResult;
                    if ("IPv6".equals(type)) {
                        // Sends one packet whose TTL-like limit is the hop number, so the reply
                        // comes from the router at that hop or from the target itself.
                        unreachResult = ExecUtil.exec(String.format("ping6 -c 1 -t %d %s", hop, hostname));
                        addressPattern = RouteTracer.ipv6Pattern;
                    }
                    else {
                        unreachResult = ExecUtil.exec(String.format("ping -c 1 -t %d %s", hop, hostname));
                        addressPattern = RouteTracer.ipv4Pattern;
                    }
                    // A "From <address>" line marks a reply from an intermediate router rather
                    // than the target.
                    final Matcher addressMatcher = addressPattern.matcher(unreachResult);
                    if (addressMatcher.find()) {
                        final String address = addressMatcher.group();
                        String result;
                        if ("IPv6".equals(type)) {
                            // A second ping to the router's address measures its round-trip time.
                            result = ExecUtil.exec(String.format("ping6 -c 1 %s", address));
                        }
                        else {
                            result = ExecUtil.exec(String.format("ping -c 1 %s", address));
                        }
                        // Empty output ends the whole trace rather than recording a timeout.
                        if (TextUtils.isEmpty(result)) {
                            break;
                        }
                        final Matcher timeMatcher = RouteTracer.timePattern.matcher(result);
                        // Without a time value the hop is still listed, marked as timeout.
                        if (timeMatcher.find()) {
                            final String times = timeMatcher.group();
                            traceInfo.append(hop);
                            traceInfo.append("\t\t");
                            traceInfo.append(address);
                            traceInfo.append("\t\t");
                            traceInfo.append(times);
                            traceInfo.append("\t");
                        }
                        else {
                            traceInfo.append(hop);
                            traceInfo.append("\t\t");
                            traceInfo.append(address);
                            traceInfo.append("\t\t timeout \t");
                        }
                    }
                    else {
                        // A "from ...: icmp_seq=1 ttl=" line means the target answered at this
                        // hop.
                        final Matcher fromHostMatcher = RouteTracer.fromHostPattern.matcher(unreachResult);
                        if (fromHostMatcher.find()) {
                            final String fromHost = fromHostMatcher.group();
                            final Matcher timeMatcher2 = RouteTracer.timePattern.matcher(unreachResult);
                            if (timeMatcher2.find()) {
                                final String times2 = timeMatcher2.group();
                                traceInfo.append(hop);
                                traceInfo.append("\t\t");
                                traceInfo.append(fromHost);
                                traceInfo.append("\t\t");
                                traceInfo.append(times2);
                                traceInfo.append("\t");
                            }
                            // continue skips the newline, so the final hop line ends with a tab
                            // only.
                            reached = true;
                            continue;
                        }
                        else if (TextUtils.isEmpty(unreachResult)) {
                            break;
                        }
                        // No router address and no target reply: the hop is recorded as a timeout.
                        traceInfo.append(hop);
                        traceInfo.append("\t\t timeout \t");
                    }
                    traceInfo.append("\n");
                }
                catch (Exception e) {
                    Logger2.error("execTrace Exception, hostName:" + hostname + "; type:" + type, e);
                    e.printStackTrace();
                    break;
                }
            }
            return traceInfo.toString();
        }
        
        static {
            ipv4Pattern = Pattern.compile("(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}");
            ipv6Pattern = Pattern.compile("(?<=From )(?:([a-f0-9]{1,4}(:[a-f0-9]{1,4}){7}|[a-f0-9]{1,4}(:[a-f0-9]{1,4}){0,7}::[a-f0-9]{0,4}(:[a-f0-9]{1,4}){0,7}))");
            // Captures everything between "from " and the sequence marker, which may include a
            // name and a parenthesised address.
            fromHostPattern = Pattern.compile("(?<=from ).*(?=: icmp_seq=1 ttl=)");
            // Lazy match up to the first "ms", e.g. "time=12.3 ms" yields "12.3 ms".
            timePattern = Pattern.compile("(?<=time=).*?ms");
        }
    }
}
