/*
 * Builds a single ApiService whose OkHttp client turns every non-2xx answer into a
 * ServerErrorException before Retrofit sees it. getInstance creates the client lazily on the first
 * call and returns that same client afterwards. Construction reads base_url through App's context,
 * so App must have its context before the first call.
 */
package api;

import com.ixsadex.tema.App;
import com.jhd.fmss.R;

import app.server.ServerErrorException;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit client for the backend at the base_url setting. HTTP error answers reach the
 * observers as ServerErrorException with their body.
 */
public class ApiClient {
    private static ApiClient instance;
    private final ApiService apiService;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (!response.isSuccessful()) {
                        // The body is read in full before closing, since a closed response can no
                        // longer be read; a missing body gives "".
                        String body = response.body() != null ? response.body().string() : "";
                        response.close();
                        // Thrown from the interceptor as an IOException, so it reaches the Rx
                        // observer's onError instead of coming back as a response.
                        throw new ServerErrorException(response.code(), body);
                    }
                    return response;
                })
                .build();
        // Scalars is registered first so the Observable<String> calls get the raw body text; all
        // other types fall through to Gson.
        apiService = new Retrofit.Builder()
                .baseUrl(App.getContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so two threads making the first call never build two clients.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
