/*
 * Plain holder filled through the constructor; its fields stay public and non-final, and each
 * result is kept as the text the caller passed.
 */
package diagnosis;

/**
 * What one diagnosis of a host found: the ping with small packets, the ping with big packets and
 * the route, for one address type ("IPv4" or "IPv6").
 */
public final class NetDiagResult {
    public String type;
    public String domain;
    public String pingSmall;
    public String pingBig;
    public String traceroute;

    public NetDiagResult(String type, String domain, String pingSmall, String pingBig, String traceroute) {
        this.type = type;
        this.domain = domain;
        this.pingSmall = pingSmall;
        this.pingBig = pingBig;
        this.traceroute = traceroute;
    }
}
