/*
 * Builds one shared Retrofit RestAdapter, lazily and once per process, and hands out API proxies
 * from it. The private constructor sets up Gson with data unwrapping, a date format and snake_case
 * field names. It also sets up an OkHttp client, then stores the adapter in a static field.
 * getService makes sure getInstance has run before it creates a proxy.
 */
package co.fenvavex.bajaj.sfacv.API;

import app.gps.AppConfig;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ApiClient {

    /**
     * Created under the class lock in getInstance; restAdapter is set only as a side effect of
     * this construction.
     */
    private static ApiClient instance = null;
    private static RestAdapter restAdapter;

    private ApiClient() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new DataUnwrapTypeAdapterFactory());
        // The Z is quoted, so it is matched as a literal letter and not parsed as a time zone
        // offset.
        gsonBuilder.setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
        // A Java field such as retailerName maps to the JSON key retailer_name.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        Gson gson = gsonBuilder.create();
        OkHttpClient client = new OkHttpClient();
        // Both timeouts are 60 seconds; a slower server surfaces as a RetrofitError in the
        // callback's failure method.
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        // Bodies and headers are not logged, as they carry credentials and tokens
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(AppConfig.cvApiUrl)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(client))
                .build();

    }

    public static RetrofitAPIInterface getService() {
        if (instance == null) {
            getInstance();
        }
        // Each call creates a new proxy over the shared adapter.
        return restAdapter.create(RetrofitAPIInterface.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                // The second null test inside the lock stops two threads that both passed the
                // first test from building two clients.
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

}
