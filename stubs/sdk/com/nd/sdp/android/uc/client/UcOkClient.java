// Stand-in for the UC client's Retrofit 1 HTTP client: performs Retrofit's requests with OkHttp 3
// (the real one also signs them for the UC account; sign-in is not rebuilt here).
package com.nd.sdp.android.uc.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class UcOkClient implements Client {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public Response execute(Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header h : request.getHeaders()) {
            builder.addHeader(h.getName(), h.getValue());
        }
        RequestBody body = null;
        TypedOutput out = request.getBody();
        if (out != null) {
            Buffer buffer = new Buffer();
            out.writeTo(buffer.outputStream());
            body = RequestBody.create(MediaType.parse(out.mimeType()), buffer.readByteArray());
        }
        builder.method(request.getMethod(), body);
        okhttp3.Response response = client.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (String name : response.headers().names()) {
            for (String value : response.headers(name)) {
                headers.add(new Header(name, value));
            }
        }
        final ResponseBody responseBody = response.body();
        final byte[] bytes = responseBody == null ? new byte[0] : responseBody.bytes();
        final MediaType type = responseBody == null ? null : responseBody.contentType();
        TypedInput input = new TypedInput() {
            @Override
            public String mimeType() {
                return type == null ? null : type.toString();
            }

            @Override
            public long length() {
                return bytes.length;
            }

            @Override
            public InputStream in() {
                return new java.io.ByteArrayInputStream(bytes);
            }
        };
        return new Response(request.getUrl(), response.code(), response.message(), headers, input);
    }
}
