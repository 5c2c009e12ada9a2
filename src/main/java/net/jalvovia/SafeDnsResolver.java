/*
 * Resolves a host name to all of its addresses for OkHttp and returns them with IPv4 addresses
 * ahead of the others, so connection attempts reach IPv4 first. A NullPointerException from the
 * system lookup is turned into an UnknownHostException that carries it as the cause, matching the
 * exception type lookup declares.
 */
package net.jalvovia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.Dns;

final public class SafeDnsResolver implements Dns {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostname}, this, changeQuickRedirect, false, "9c175236d20fb4ffae6a369b56470969", new Class[]{String.class}, List.class);
        if (proxyResult.isSupported)
            return (List<InetAddress>) proxyResult.result;
        List<InetAddress> result;
        try {
            result = Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }

        // IPv4 addresses go first
        List<InetAddress> sortedList = new ArrayList<InetAddress>();
        Iterator<InetAddress> iterator = result.iterator();

        while (iterator.hasNext()) {
            InetAddress element = iterator.next();
            if (element instanceof Inet4Address) {
                // Inserting at index 0 puts IPv4 addresses first but reverses their order among
                // themselves: A then B come out as B, A. Non-IPv4 addresses keep their order at
                // the end.
                sortedList.add(0, element);
            } else {
                sortedList.add(element);
            }
        }
        return sortedList;
    }
}
