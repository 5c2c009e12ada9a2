/*
 * Describes a request to a fixed device endpoint that carries a caller-supplied body and headers
 * and no query parameters; the DownloadRequest getters return these stored values unchanged.
 */
package app.anr;

import java.util.Map;

public final class DeviceReportRequest extends DownloadRequest {
    public final byte[] body;
    public final Map<String, String> headers;

    public DeviceReportRequest(byte[] bytes, Map<String, String> map) {
        this.body = bytes;
        this.headers = map;
    }

    @Override
    public final String getUrl() {
        return "https://adiu.amap.com/ws/device/adius";
    }

    @Override
    public final Map<String, String> getQueryParams() {
        return null;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }
}
