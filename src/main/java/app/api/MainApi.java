package app.api;

import java.util.Map;
import app.network.ErrorHandlingObserver;

public interface MainApi extends BaseApi {
    void query(ErrorHandlingObserver<Object> observer, Map<String, Object> param);

    void submitJson(ErrorHandlingObserver<Object> observer, Map<String, Object> param);
}
