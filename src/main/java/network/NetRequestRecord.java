package network;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * What is recorded of one HTTP request: its times, addresses, headers and body.
 */
public final class NetRequestRecord {
    public long requestStartTime;
    public long requestEndTime;
    public long dnsStartTime;
    public long dnsEndTime;
    public long tcpStartTime;
    public long tcpEndTime;
    public long sslStartTime;
    public long sslEndTime;
    public long uploadStartTime;
    public long uploadEndTime;
    public long firstPackageTime;
    public long receiptEndTime;
    public long dataSize;
    public String requestUrl;
    /** The host name that is resolved for the request. */
    public String dnsAddress;
    public String requestIp;
    public String dnsPolicy;
    public String requestId;
    public Map<String, List<String>> requestHeader;
    public Map<String, List<String>> responseHeader;
    public String responseBody;

    public void setUrl(String url) {
        this.requestUrl = url;
        HttpUrl parsed = HttpUrl.parse(url);
        this.dnsAddress = parsed == null ? null : parsed.host();
    }
}
