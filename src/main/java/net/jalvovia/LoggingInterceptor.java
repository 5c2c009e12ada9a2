/*
 * Logs each request's URL and method before sending it, under the Okhttp tag. It also logs each
 * response's status and content type, plus the body when the body is text. Reading a body consumes
 * it, so printResponse rebuilds the response with a fresh body made from the same string.
 * intercept returns that rebuilt response so callers can still read the content. Non-text bodies
 * are never read and pass through as they are.
 */
package net.jalvovia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.StringWriter;

import com.google.gson.JsonParser;
import app.support.JsonFormatter;
import log.LogFacade;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final public class LoggingInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, "434aba37c787a0143b57f94537951daa", new Class[]{Chain.class}, Response.class);
        if (result.isSupported)
            return (Response) result.result;

        Request request = chain.request();
        // The request is logged before proceed, so its entry appears even if the call then throws.
        printRequest(request);

        Response response = chain.proceed(request);

        return printResponse(response);
    }

    private void printRequest(Request request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, "61ac25c4848743df0e473c95264c38f9", new Class[]{Request.class}, Void.TYPE).isSupported)
            return;
        final StringBuilder sb = new StringBuilder();
        sb.append("request:").append("url:").append(request.url()).append("\n");
        sb.append("method:").append(request.method()).append("\n");
        LogFacade.tag("Okhttp").log(sb);
    }

    private Response printResponse(final Response response) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "12342f73dec371dcb8745059967dccce", new Class[]{Response.class}, Response.class);
        if (result.isSupported)
            return (Response) result.result;
        final StringBuilder sb = new StringBuilder();
        sb.append("response:").append("url:").append(response.request().url()).append("\n");
        sb.append("code:").append(response.code()).append(" message:").append(response.message()).append("\n");
        final ResponseBody body = response.body();
        // A null body, or a body with no content type, skips the body section and returns the
        // original response.
        final MediaType contentType = body != null ? body.contentType() : null;
        Response newResponse = response;
        if (contentType != null) {
            sb.append("contentType:").append(contentType).append("\n");
            PatchProxyResult textResult = PatchProxy.proxy(new Object[]{contentType}, this, changeQuickRedirect, false, "adbd0265b9a4bcbd1f6d6413e4a869cf", new Class[]{MediaType.class}, Boolean.TYPE);
            boolean isText;
            if (textResult.isSupported) {
                isText = (Boolean) textResult.result;
            } else {
                // 文本
                String subtype = contentType.subtype();
                isText = "text".equals(contentType.type())
                        || "json".equals(subtype)
                        || "xml".equals(subtype)
                        || "html".equals(subtype)
                        || "javascript".equals(subtype);
            }
            if (isText) {
                // Loads the whole body into memory; after this the original body is spent.
                final String string = body.string();
                sb.append("result:");
                JsonFormatter formatter = JsonFormatter.INSTANCE;
                PatchProxyResult formatResult = PatchProxy.proxy(new Object[]{string}, formatter, JsonFormatter.changeQuickRedirect, false, "bc8f38df3d6e922597a91984cbe43bb3", new Class[]{String.class}, String.class);
                String formatted;
                if (formatResult.isSupported) {
                    formatted = (String) formatResult.result;
                } else {
                    // pretty-print JSON, fall back to the raw text
                    try {
                        // Parses the body and writes it back out with indentation. Any failure,
                        // such as a plain-text or HTML body that is not JSON, falls back to
                        // logging the raw string.
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        JsonElement element = JsonParser.parseString(string);
                        StringWriter writer = new StringWriter();
                        try {
                            gson.toJson(element, gson.newJsonWriter(writer));
                        } catch (IOException e) {
                            // Rethrowing the IOException unchecked lets the outer catch handle it
                            // through the same raw-string fallback.
                            throw new JsonIOException(e);
                        }
                        formatted = writer.toString();
                    } catch (Exception e) {
                        formatted = string;
                    }
                }
                // The formatted text only goes to the log. The rebuilt body carries the
                // unformatted string with the original content type.
                sb.append(formatted).append("\n");
                // 重新创建body
                newResponse = response.newBuilder().body(ResponseBody.create(contentType, string)).build();
            } else {
                // no json result file ,maybe too big , ignore it
                sb.append("result:maybe [file part] , too large too print , ignored!\n");
            }
        }
        LogFacade.tag("Okhttp").log(sb);
        // Either the original response, whose body was not read, or the rebuilt one, whose body
        // can still be read.
        return newResponse;
    }
}
