/*
 * Builds telemetry events for the APM pipeline from network diagnostics and per-request records,
 * using settings read from the shared AgentStarter.config. containsExcludedKeyword decides whether
 * fillNetworkEvent may attach a response body. The report methods either send an event directly or
 * hand it to SimaManager. Attributes are added value first, key second.
 */
package app.evrovia;

import android.os.SystemClock;
import android.text.TextUtils;

import com.sina.finance.hook.PrivacyHook;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.agent.AgentConfig;
import app.agent.AgentStarter;
import app.agent.HarvestSettings;
import app.collector.SessionInfo;
import app.collector.SimaManager;
import analytics.SessionEvent;
import network.NetRequestRecord;
import runtime.ExecUtil;
import monitor.GlobalSettings;
import logging.Logger2;
import diagnosis.NetDiagResult;

public final class EvroViaReporter {
    public static final int defaultCode = 0;

    static {
        new HashSet<String>() {
            {
                add("crashlytics");
                add("http://api.example/?resource=log");
            }
        };
    }

    public static HarvestSettings.Rule findUrlRule(String str) {
        // An empty URL or an absent or empty rule list means no rule, before any parsing.
        if (TextUtils.isEmpty(str) || AgentStarter.config.ignoredUrls == null
                || AgentStarter.config.ignoredUrls.isEmpty()) {
            return null;
        }
        try {
            URL url = new URL(str);
            String host = url.getHost();
            String file = url.getFile();
            Iterator<HarvestSettings.Rule> it = AgentStarter.config.ignoredUrls.iterator();
            while (it.hasNext()) {
                HarvestSettings.Rule next = it.next();
                if (Pattern.matches(next.name, host)) {
                    if ((".*".equals(next.value) || Pattern.matches(next.value, file))) {
                        return next;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            Logger2.warn("url error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reports whether the string contains any entry of enabledFeatures as a plain substring, which
     * fillNetworkEvent uses to decide whether the response body goes into the event. A null or
     * empty list gives false.
     */
    public static boolean containsExcludedKeyword(String str) {
        if (AgentStarter.config.enabledFeatures == null || AgentStarter.config.enabledFeatures.size() == 0) {
            return false;
        }
        for (CharSequence charSequence : AgentStarter.config.enabledFeatures) {
            if (str.contains(charSequence)) {
                return true;
            }
        }
        return false;
    }

    public static void reportEvroVia(NetDiagResult evroViaResult) {
        AgentConfig config = AgentStarter.config;
        // Both interaction and network collection must be on, otherwise nothing is reported.
        if (config.collectInteractions && config.collectNetworkData) {
            HarvestSettings.Sampler sampler = config.samplingRule;
            // Math.random() lies in [0,1), so a rate of 0.25 keeps about a quarter of reports and
            // a rate of 1 or more keeps all of them.
            if (sampler != null && Math.random() > sampler.rate) {
                return;
            }
            SessionEvent siMAEvent = new SessionEvent("_netdiagno", "apm");
            siMAEvent.setEventMethod("sys");
            // Null fields are replaced with empty strings on the caller's result object itself, so
            // it stays changed after the call.
            if (evroViaResult.domain == null) {
                evroViaResult.domain = "";
            }
            siMAEvent.putAttribute(evroViaResult.domain, "domain");
            if (evroViaResult.type == null) {
                evroViaResult.type = "";
            }
            siMAEvent.putAttribute(evroViaResult.type, "type");
            siMAEvent.putAttribute(config.harvestHost, "clientip");

            if (evroViaResult.pingSmall == null) {
                evroViaResult.pingSmall = "";
            }
            siMAEvent.putAttribute(evroViaResult.pingSmall, "ping_small");
            if (evroViaResult.pingBig == null) {
                evroViaResult.pingBig = "";
            }
            siMAEvent.putAttribute(evroViaResult.pingBig, "ping_big");
            if (evroViaResult.traceroute == null) {
                evroViaResult.traceroute = "";
            }
            siMAEvent.putAttribute(evroViaResult.traceroute, "traceroute");
            String str = SessionInfo.INSTANCE.sessionTag;
            if (str == null) {
                str = "";
            }
            siMAEvent.putAttribute(str, "seId");
            // Without a sampler, or with a sampler type other than "instant", the event goes out
            // through send(). The "instant" type sets state 0 and hands the event to SimaManager
            // instead.
            if (sampler == null || !"instant".equals(sampler.type)) {
                siMAEvent.send();
            } else {
                siMAEvent.state = 0;
                SimaManager.INSTANCE.dispatchEvent(siMAEvent);
            }
        }
    }

    /**
     * Emits a "_code" event whose "ping" attribute is the fixed text "execCmd" and whose "msg" is
     * the given text when non-empty. Unlike reportEvroVia it checks only collectInteractions,
     * applies no sampling, and always goes through SimaManager with state 0.
     */
    public static void reportExecCmd(String str) {
        String str2 = "execCmd";
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        if (AgentStarter.config.collectInteractions) {
            SessionEvent siMAEvent = new SessionEvent("_code", "apm");
            siMAEvent.setEventMethod("sys");
            siMAEvent.putAttribute(str2, "ping");
            if (!TextUtils.isEmpty(str)) {
                siMAEvent.putAttribute(str, "msg");
            }
            siMAEvent.state = 0;
            SimaManager.INSTANCE.dispatchEvent(siMAEvent);

        }
    }

    /**
     * 填充 网络事件
     */
    public static void fillNetworkEvent(SessionEvent siMAEvent, NetRequestRecord netRequestRecord) {
        // Copies each timing phase, the URL, the size and the DNS target from the record as they
        // are, with no durations derived here.
        siMAEvent.setEventMethod("sys");
        siMAEvent.putAttribute(netRequestRecord.requestStartTime, "request_stime");
        siMAEvent.putAttribute(netRequestRecord.requestEndTime, "request_etime");
        siMAEvent.putAttribute(netRequestRecord.dnsStartTime, "dns_stime");
        siMAEvent.putAttribute(netRequestRecord.dnsEndTime, "dns_etime");
        siMAEvent.putAttribute(netRequestRecord.tcpStartTime, "tcp_stime");
        siMAEvent.putAttribute(netRequestRecord.tcpEndTime, "tcp_etime");
        siMAEvent.putAttribute(netRequestRecord.sslStartTime, "ssl_stime");
        siMAEvent.putAttribute(netRequestRecord.sslEndTime, "ssl_etime");
        siMAEvent.putAttribute(netRequestRecord.uploadStartTime, "upload_stime");
        siMAEvent.putAttribute(netRequestRecord.uploadEndTime, "upload_etime");
        siMAEvent.putAttribute(netRequestRecord.firstPackageTime, "firstpackage_time");
        siMAEvent.putAttribute(netRequestRecord.receiptEndTime, "receipt_etime");
        siMAEvent.putAttribute(netRequestRecord.requestUrl, "request_url");
        siMAEvent.putAttribute(netRequestRecord.dataSize, "data_size");
        siMAEvent.putAttribute(netRequestRecord.dnsAddress, "dnsaddress");
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // Resolves the DNS address at call time, so this method may block on a lookup. A
            // failure skips every address attribute below and is only logged.
            InetAddress[] allByName = InetAddress.getAllByName(netRequestRecord.dnsAddress);
            if (allByName != null && allByName.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (InetAddress inetAddress : allByName) {
                    sb.append(inetAddress.getHostAddress());
                    sb.append("|");
                    // Only the first IPv4 and the first IPv6 address are kept for pinging, and
                    // later ones of the same family are ignored.
                    if (!hashMap.containsKey("pingip") && (inetAddress instanceof Inet4Address)) {
                        hashMap.put("pingip", inetAddress.getHostAddress());
                    }
                    if (!hashMap.containsKey("pingip_v6") && (inetAddress instanceof Inet6Address)) {
                        hashMap.put("pingip_v6", inetAddress.getHostAddress());
                    }
                }
                if (sb.length() > 1) {
                    siMAEvent.putAttribute(sb.substring(0, sb.length() - 1), "serverip");
                }
                Object settings = GlobalSettings.current;
            }
            String pingIp = hashMap.get("pingip");
            Random random = ExecUtil.random;
            // A family with no address is stored as an empty string rather than left out.
            siMAEvent.putAttribute(TextUtils.isEmpty(pingIp) ? "" : pingIp, "pingip");
            String pingIpV6 = hashMap.get("pingip_v6");
            siMAEvent.putAttribute(TextUtils.isEmpty(pingIpV6) ? "" : pingIpV6, "pingip_v6");
        } catch (Exception e) {
            Logger2.error("SIMAEvent addInetIpInfo error.", e);
            e.printStackTrace();
        }

        // As with the diagnosis result, nulls are replaced in the caller's record before being
        // added.
        if (netRequestRecord.requestIp == null) {
            netRequestRecord.requestIp = "";
        }
        siMAEvent.putAttribute(netRequestRecord.requestIp, "request_ip");
        if (netRequestRecord.dnsPolicy == null) {
            netRequestRecord.dnsPolicy = "";
        }
        siMAEvent.putAttribute(netRequestRecord.dnsPolicy, "dns_policy");
        siMAEvent.putAttribute(AgentStarter.config.harvestHost, "clientip");
        // Estimates current server time from the last harvest's server time plus elapsedRealtime
        // passed since lastStartTime: 1,000,000 + (8,000 − 5,000) gives 1,003,000. A non-positive
        // lastHarvestTime is sent unchanged.
        siMAEvent.putAttribute(AgentStarter.config.lastHarvestTime > 0 ?
                AgentStarter.config.lastHarvestTime + (SystemClock.elapsedRealtime() -
                        AgentStarter.config.lastStartTime) : AgentStarter.config.lastHarvestTime, "servertime");
        try {
            // If the header value cannot be turned into a JSONObject, an empty string is stored so
            // the key is always present.
            siMAEvent.putAttribute(new JSONObject(netRequestRecord.responseHeader), "response_header");
        } catch (Exception e2) {
            siMAEvent.putAttribute("", "response_header");
        }
        siMAEvent.putAttribute(PrivacyHook.getLocalDns(), "local_dns");
        // The response body is attached only when the URL contains one of the configured keywords.
        if (containsExcludedKeyword(netRequestRecord.requestUrl)) {
            siMAEvent.putAttribute(netRequestRecord.responseBody, "response_body");
        }
        siMAEvent.putAttribute(netRequestRecord.requestId, "request_id");
        try {
            // Request headers follow the same empty-string fallback as response headers.
            siMAEvent.putAttribute(new JSONObject(netRequestRecord.requestHeader), "request_header");
        } catch (Exception e22) {
            siMAEvent.putAttribute("", "request_header");
        }
    }

}
