/*
 * Carries one page of data to a NetworkLoader as a Runnable and calls deliverResult with its page
 * number when run; failures are swallowed unless Formats.isFlagSet() is true, in which case they
 * are rethrown wrapped.
 */
package app.paging;

import app.context.Formats;

public final class ResultDeliver implements Runnable {

    public final long pageNo;
    public final NetworkLoader loader;
    public final Object data;

    public ResultDeliver(NetworkLoader loader, Object data, long pageNo) {
        this.loader = loader;
        this.data = data;
        this.pageNo = pageNo;
    }

    @Override
    public final void run() {
        try {
            loader.deliverResult(pageNo, data);
        } catch (Exception e) {
            if (Formats.isFlagSet()) {
                throw new RuntimeException(e);
            }
        }
    }
}
