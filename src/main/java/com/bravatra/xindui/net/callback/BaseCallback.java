/*
 * Adapts Retrofit's two-argument callbacks to one-argument abstract hooks. A successful response
 * passes its body to onResponse, while non-2xx responses and transport failures both reach
 * onFailure. The call is cancelled before either hook runs.
 */
package com.bravatra.xindui.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        call.cancel();
        // Retrofit returns a null body for non-2xx responses, so those take the failure path.
        if (!response.isSuccessful()) {
            onFailure(new HttpException(response));
            return;
        }
        onResponse(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        call.cancel();
        onFailure(t);
    }

    public abstract void onResponse(T response);

    public abstract void onFailure(Throwable t);

}
