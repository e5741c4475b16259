// Stand-in for the SDK's backend (a sign-in and billing service): one request as the server saw it.
package server;

import java.util.Map;

public class RecordedRequest {
    /** "GET" or "POST". */
    public final String method;
    /** The part after the host, e.g. "sdk/init", "device/id". */
    public final String path;
    /** The plain form (and query) fields, e.g. app_id, sdk_ver, dev_str, encrypt_params. */
    public final Map<String, String> fields;
    /** The decrypted encrypt_params map; null when the request had none or it did not decrypt. */
    public final Map<String, String> params;
    /** The server's answer before its envelope; "" for an empty body. */
    public volatile String reply;

    public RecordedRequest(String method, String path, Map<String, String> fields, Map<String, String> params) {
        this.method = method;
        this.path = path;
        this.fields = fields;
        this.params = params;
    }

    /** A field from the decrypted params, else from the plain fields; null if neither has it. */
    public String param(String key) {
        if (params != null && params.containsKey(key)) {
            return params.get(key);
        }
        return fields.get(key);
    }

    @Override
    public String toString() {
        return method + " " + path + " fields=" + fields + " params=" + params + " reply=" + reply;
    }
}
