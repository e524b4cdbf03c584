/*
 * Turns a Retrofit response body into T in two passes over the same JSON text. convert reads the
 * whole body as a string, and checkResult first parses it as BaseBean to check the envelope code.
 * Any code other than 100 records "code--message" in UserSession and throws, so the typed parse
 * never runs; ErrorHandlingObserver later reports that record for non-HTTP failures. On success
 * the unchanged text is re-encoded in the body's charset, or UTF-8 if it has none, and read by the
 * adapter for T.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.elrovan.app.bean.BaseBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.util.UserSession;

import log.Logger;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Retrofit retrofit) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body stream, so both parses work from this copy.
        String data = value.string();
        Logger.logData("data-----" + data);
        data = checkResult(data);
        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

    /**
     * 判断data里面的返回code是否正常，不正常则抛出异常，提示错误
     */
    public final String checkResult(String data) {
        /*jsonObject（ 服务器返回的根JSON对象）
            ↓
        BaseBean（返回结构对象）
            ↓
        code、message、data（所有字段解析为对象）*/
        BaseBean baseBean = gson.fromJson(data, BaseBean.class);
        Logger.log("xxxxx-----" + baseBean.getCode() + "--" + baseBean.getMessage());
        // Example: {"code":200,"message":"busy"} stores "200--busy" as the last error and throws
        // RuntimeException("busy"). With no message, the exception text is "200".
        if (baseBean.getCode() != 100) {
            UserSession.getInstance()
                       .setLastError(baseBean.getCode() + "--" + baseBean.getMessage());
            Logger.log("dofile---" + baseBean.getCode() + "--" + UserSession.getInstance()
                                                                          .getLastError());
            throw new RuntimeException(baseBean.getMessage() == null ? baseBean.getCode() + "" : baseBean.getMessage()
                                                                                                         .toString());
        } else {
            // unwrapJson returns its input, so the adapter sees the full envelope, and T must
            // describe the whole response rather than just its data.
            data = unwrapJson(data);
        }
        return data;
    }

    /**
     * 原样返回JSON字符串
     */
    public final String unwrapJson(String jsonStr) {
        return jsonStr;
    }
}
