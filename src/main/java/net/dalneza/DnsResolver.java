/*
 * Resolves host names with InetAddress.getAllByName and reorders the result so IPv4 addresses come
 * first; OkHttp tries addresses in list order. A NullPointerException from the platform lookup
 * becomes an UnknownHostException.
 */
package net.dalneza;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class DnsResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        } else {
            try {
                List<InetAddress> list = Arrays.asList(InetAddress.getAllByName(hostname));
                List<InetAddress> result = new ArrayList();

                // IPv4 addresses go before the others
                for (int i = 0; i < list.size(); ++i) {
                    InetAddress a = list.get(i);
                    if (a instanceof Inet4Address) {
                        // Inserting at the front reverses the order among IPv4 addresses: [v4a,
                        // v6x, v4b] becomes [v4a], then [v4a, v6x], then [v4b, v4a, v6x].
                        result.add(0, a);
                    } else {
                        result.add(a);
                    }
                }

                return result;
            } catch (NullPointerException pe) {
                UnknownHostException e = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                e.initCause(pe);
                throw e;
            }
        }
    }
}
