/*
 * Builds its own Retrofit client, without CommonInterceptor or the SSLSocketClient settings, and
 * returns the answer as raw text.
 */
package com.dalmevik.splife.service;

import android.content.Context;

import com.dalmevik.library.utils.PrefsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Asks the backend for the address the app is to use. The question goes to the address stored
 * under "HostUrl", or to the default address while none is stored.
 */
public class NetHostService {
    private NetGet netGet;

    public NetHostService(Context context) {
        // HostUrl is read only here, so a value saved later is used only by a NetHostService built
        // after it; Retrofit rejects a base URL that does not end in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PrefsUtil.read(context, "HostUrl", "https://cloud.app.example/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        netGet = retrofit.create(NetGet.class);
    }

    /**
     * Sent on the IO scheduler; the observer gets the answer on the main thread.
     */
    public void AppHost(Observer<String> observer) {
        netGet.AppHost("AppHost")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
