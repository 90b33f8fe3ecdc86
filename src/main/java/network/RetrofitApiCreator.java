package network;

import api.ApiCallAdapterFactory;
import retrofit2.Retrofit;

/**
 * Creates the service interfaces on the component's Retrofit, with the adapter that answers
 * ApiCall and ApiResult return types.
 */
public final class RetrofitApiCreator {

    public final Retrofit retrofit;

    public RetrofitApiCreator(Retrofit retrofit) {
        this.retrofit = retrofit.newBuilder()
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
