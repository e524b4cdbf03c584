package app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k7.b0_2;
import k7.h0_2;

import retrofit2.Converter;

/**
 * GSON Request Body Converter
 */
public class GsonRequestBodyConverter<T> implements Converter<T, h0_2> {

    public static final b0_2 JSON_MEDIA_TYPE = b0_2.c("application/json; charset=UTF-8");

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;

    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Serialises the value as UTF-8 JSON into an in-memory buffer and wraps that buffer as the
     * request body.
     */
    @Override
    public h0_2 convert(T value) throws IOException {
        //转换为buffer
        w7.c_2 buffer = new w7.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.u(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter. Skipping it would
        // leave buffered characters out of the body.
        jsonWriter.close();
        return h0_2.create(JSON_MEDIA_TYPE, buffer.B());
    }
}
