/*
 * Phone binding in two calls, sending the SMS code and then binding. Neither delivers a typed
 * result, only Object.
 */
package app.api;

import java.util.Map;
import app.network.ErrorHandlingObserver;

public interface MainApi extends BaseApi {
    void sendSmsCode(ErrorHandlingObserver<Object> observer, Map<String, Object> param);

    void bindPhone(ErrorHandlingObserver<Object> observer, Map<String, Object> param);
}
