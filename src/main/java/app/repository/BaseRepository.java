/*
 * Builds, on construction, the ApiService that subclasses use for their calls, obtained from the
 * RetrofitClient singleton.
 */
package app.repository;

import app.api.BaseApi;
import app.network.RetrofitClient;
import app.service.ApiService;

public class BaseRepository implements BaseApi {
    public ApiService api;

    public BaseRepository() {
        api = RetrofitClient.getInstance().createService(ApiService.class);
    }
}
