package com.telrifen.cjsbds.identify.base.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * custom gson response body converter
 */
@SuppressWarnings("ALL")
final class CustomGsonResponseBodyConverter<T> implements
        Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        // Any failure while reading, including malformed JSON, is rethrown to the caller.
        try {
            return adapter.read(jsonReader);
        } catch (Exception e) {
            throw e;
        } finally {
            // Closed on every path, including the failing one.
            value.close();
        }
    }
}
