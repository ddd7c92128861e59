/*
 * Turns a value into a JSON request body. It writes the value through Gson into an in-memory
 * buffer as UTF-8, then sends the bytes with a JSON media type.
 */
package com.telrifen.cjsbds.identify.base.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

/**
 * custom gson request body converter
 */
@SuppressWarnings("ALL")
final class CustomGsonRequestBodyConverter<T> implements
        Converter<T, RequestBody> {
    /**
     * Used as the content type of every body this converter creates.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the characters still held by the OutputStreamWriter into the Buffer.
        // Without this step the bytes read next could be missing or hold only part of the JSON.
        jsonWriter.close();
        // Takes every byte written so far, leaving the buffer empty before the body is built.
        ByteString content = buffer.readByteString(buffer.size());
        return RequestBody.create(MEDIA_TYPE, content);
    }
}
