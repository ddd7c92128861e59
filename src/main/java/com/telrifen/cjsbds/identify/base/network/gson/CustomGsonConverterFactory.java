/*
 * Connects Gson to Retrofit. For each requested type, it asks the shared Gson for a TypeAdapter
 * and wraps it in a converter that either reads response bodies or writes request bodies. Both
 * directions use the same Gson instance, so its settings apply to requests and responses alike.
 */
package com.telrifen.cjsbds.identify.base.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CustomGsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * The annotations are ignored and a converter is always returned, never null. As a result,
     * Retrofit never consults any converter factory added after this one for response bodies.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonRequestBodyConverter(gson, adapter);
    }
}
