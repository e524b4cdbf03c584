/*
 * parseResult reads the three keys from the raw map into fields. Each value passes through value,
 * which strips one pair of enclosing braces when removeBrackets is set.
 */
package pay;

import java.util.Map;

/**
 * The result of an Alipay authorisation: resultStatus, result and memo, with the braces around
 * each value removed when asked.
 */
public class AuthResult {
    private final Map<String, String> rawResult;
    private final boolean removeBrackets;
    private String resultStatus;
    private String result;
    private String memo;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        this.rawResult = rawResult;
        this.removeBrackets = removeBrackets;
    }

    public void parseResult() {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = value("resultStatus");
        result = value("result");
        memo = value("memo");
    }

    private String value(String key) {
        String value = rawResult.get(key);
        // Both ends must match: "{ok}" becomes "ok", "{}" becomes an empty string, and "{ok" or a
        // missing key comes back unchanged.
        if (removeBrackets && value != null && value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }
}
