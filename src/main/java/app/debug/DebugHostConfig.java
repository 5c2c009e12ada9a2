/*
 * Keeps a debug host-override table as the static map on HostMappingInterceptor, built from
 * hosts-style text. initHostConfig reads two KvStore switches. With the debug switch off it
 * installs an empty map. With it on, it applies the cached text and then, if the remote switch is
 * on, starts a HostConfigLoader whose HostConfigCallback may later cache and apply newer text.
 * parseHosts always replaces the whole map rather than merging into it.
 */
package app.debug;

import cn.com.galvevio.finance.tv.FinanceApp;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.KvStore;
import net.jalvovia.HostMappingInterceptor;
import net.loader.HostConfigLoader;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 调试模式下的动态 Host 配置。
 *
 * <p>从本地缓存或远端读取 hosts 文本，解析后交给 {@link HostMappingInterceptor}。
 *
 * <p>调试开关持久化在 KvStore：
 * <ul>
 *   <li>{@code debug_enable_host}  — hosts 映射总开关（关闭时清空映射）</li>
 *   <li>{@code debug_enable_remote_host} — 是否从远端拉取最新配置（关闭后只用本地缓存）</li>
 *   <li>{@code debug_host_config} — 本地缓存的 hosts 纯文本</li>
 * </ul>
 */
public final class DebugHostConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single shared instance; HostConfigCallback rechecks the switches and applies remote text
     * through it.
     */
    public static final DebugHostConfig INSTANCE = new DebugHostConfig();

    /**
     * 按开关加载 hosts：开启时先应用本地缓存，再视远端开关从远端同步；关闭时清空映射。
     */
    public void initHostConfig() {
        if (isDebugHostEnabled()) {
            //设置本地调试host
            parseHosts(KvStore.INSTANCE.getString("debug_host_config"));
            // The cached text is applied first, so earlier mappings stay in effect even if the
            // remote result is empty.
            if (isRemoteHostEnabled()) {
                startHostSync();
            }
        } else {
            // Null parses to an empty map, so turning the switch off clears any previous mapping.
            parseHosts(null);
        }
    }

    public boolean isDebugHostEnabled() {
        // Off unless true has been stored.
        return KvStore.INSTANCE.getBooleanOrDefault("debug_enable_host", false);
    }

    public boolean isRemoteHostEnabled() {
        // Defaults to true, so remote sync runs whenever the debug switch is on and this switch
        // was never set.
        return KvStore.INSTANCE.getBooleanOrDefault("debug_enable_remote_host", true);
    }

    public void setRemoteHostEnabled(boolean enable) {
        KvStore.INSTANCE.putBoolean("debug_enable_remote_host", enable);
    }

    public void parseHosts(String hosts) {
        HostMappingInterceptor.hostMap = parseHosts1(hosts);
    }

    /**
     * 解析 hosts 纯文本为 Map，格式与系统 hosts 文件一致：
     * <pre>
     * 192.168.1.100  api.example.com
     * 10.0.0.5       cdn.example.com
     * # 以 # 开头的行为注释，自动跳过
     * </pre>
     * 每行按空格分割，第一列为目标 IP/域名，第二列为需要替换的原始域名。
     *
     * @param hosts 原始文本（可为 null，返回空 Map）
     * @return 域名 → 目标 IP/域名 的映射表
     */
    private Map<String, String> parseHosts1(String hosts) {
        Map<String, String> hostMap = new HashMap<>();
        if (hosts == null) {
            return hostMap;
        }
        // A trailing carriage return left by Windows line endings is removed by the trim below.
        for (String it : new Regex("\n").split(hosts, 0)) {
            String line = StringsKt.trim((CharSequence) it).toString();
            // The check runs on the trimmed line, so indented comment lines are skipped too.
            if (StringsKt.startsWith(line, "#", false)) {
                continue;
            }
            List<String> pair = new ArrayList<>();
            for (String part : new Regex(" ").split(line, 0)) {
                if (!StringsKt.isBlank(part)) {
                    pair.add(part);
                }
            }
            // Only the first two columns count, and a later line for the same domain overwrites an
            // earlier one.
            if (pair.size() >= 2) {
                hostMap.put(pair.get(1), pair.get(0));
            }
        }
        return hostMap;
    }

    public void startHostSync() {
        HostConfigLoader loader = new HostConfigLoader(FinanceApp.appProvider.getApp());
        loader.listener = new HostConfigCallback();
        loader.load();
    }

}
