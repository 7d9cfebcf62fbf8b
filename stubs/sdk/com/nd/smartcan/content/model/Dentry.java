// Stand-in for the maker's content-service SDK: a dentry (a stored file) and its uploads, sent over
// HTTP to the content service at CsManager's host. A quick upload sends only the file's MD5 and
// succeeds when the service already holds those bytes (else 400); upload sends the bytes.
package com.nd.smartcan.content.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Dentry {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @JsonProperty("dentry_id")
    private UUID dentryId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("path")
    private String path;
    @JsonProperty("scope")
    private int scope;
    @JsonProperty("md5")
    private String md5;
    @JsonProperty("size")
    private long size;

    public UUID getDentryId() {
        return dentryId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    /** the stored bytes: md5 and size */
    public INode getINode() {
        return new INode(md5, size);
    }

    /** the stored bytes behind a dentry */
    public static class INode {
        private final String md5;
        private final long size;

        INode(String md5, long size) {
            this.md5 = md5;
            this.size = size;
        }

        public String getMd5() {
            return md5;
        }

        public long getSize() {
            return size;
        }
    }

    /** uploads by MD5 only: the service answers 400 when it does not hold the bytes yet */
    public Dentry quickUpload(String filePath, int expireDays, UUID session) throws DaoException {
        String md5 = Md5.getFileMD5(new File(filePath));
        if (md5 == null) {
            throw new DaoException(new Status(400), "file not found: " + filePath, null);
        }
        HttpUrl url = uploadUrl(session).newBuilder().addQueryParameter("md5", md5).build();
        return call(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build());
    }

    /** uploads the file's bytes on a worker thread and reports through the listener */
    public void upload(final String filePath, ExtendUploadData data, Context context, final UUID session,
                       final IDataProcessListener listener) throws DaoException {
        final File file = new File(filePath);
        if (!file.isFile()) {
            throw new DaoException(new Status(400), "file not found: " + filePath, null);
        }
        final String remote = uploadUrl(session).toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onNotifyBeginExecute(remote, filePath, false);
                try {
                    Request request = new Request.Builder().url(remote)
                            .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
                    try (Response response = HTTP.newCall(request).execute()) {
                        String text = response.body() == null ? "" : response.body().string();
                        if (!response.isSuccessful()) {
                            throw new DaoException(new Status(response.code()), text, null);
                        }
                        listener.onNotifyProgress(remote, filePath, false, file.length(), file.length());
                        listener.onNotifyPostExecute(remote, filePath, false, text);
                    }
                } catch (Exception e) {
                    listener.onNotifyPostFail(remote, filePath, false, e);
                }
            }
        }, "cs-upload").start();
    }

    private HttpUrl uploadUrl(UUID session) {
        return HttpUrl.parse(CsManager.getHost() + "v0.1/upload").newBuilder()
                .addQueryParameter("session", String.valueOf(session))
                .addQueryParameter("path", path == null ? "" : path)
                .addQueryParameter("name", name == null ? "" : name)
                .addQueryParameter("scope", String.valueOf(scope)).build();
    }

    private static Dentry call(Request request) throws DaoException {
        try (Response response = HTTP.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                ExtraErrorInfo info = null;
                try {
                    info = MAPPER.readValue(text, ExtraErrorInfo.class);
                } catch (IOException ignored) {
                    // not a JSON error body
                }
                throw new DaoException(new Status(response.code()), text, info);
            }
            return MAPPER.readValue(text, Dentry.class);
        } catch (IOException e) {
            throw new DaoException(new Status(0), e.getMessage(), null);
        }
    }

    /** builds the dentry to upload */
    public static class DentryBuilder {
        private final Dentry dentry = new Dentry();

        public DentryBuilder setName(String name) {
            dentry.name = name;
            return this;
        }

        public DentryBuilder setPath(String path) {
            dentry.path = path;
            return this;
        }

        public DentryBuilder setScope(int scope) {
            dentry.scope = scope;
            return this;
        }

        public Dentry build() {
            return dentry;
        }
    }
}
