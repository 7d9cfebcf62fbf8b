/*
 * Dagger module that supplies the app context, the HTTP client, a request interceptor that adds a
 * header, and the two Retrofit interfaces, all as singletons. Each API provider first asks
 * AppFactoryConfWrapper for a host, logs and swallows any exception, and falls back to the static
 * platform's URL when the host is empty. ClientApiGenerator then builds the proxy from the
 * injected interceptor and client. setPLATFORM must run before an API is first provided, because a
 * singleton keeps the host it was built with.
 */
package nd.sdp.elearning.studytasks.request.depend;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.imapp.fix.Hack;

import dagger.Provides;

import javax.inject.Singleton;

import nd.sdp.elearning.studytasks.request.ClientApi;
import nd.sdp.elearning.studytasks.request.ClientApiGenerator;
import nd.sdp.elearning.studytasks.request.GatewayClientApi;
import nd.sdp.elearning.studytasks.request.config.ElTaskCompoentUrlPlatform;
import nd.sdp.elearning.studytasks.utils.AppFactoryConfWrapper;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * 使用 Dagger 实现注入
 *
 */
@dagger.Module
public class ElTaskComponentDataModule {

    /**
     * Stores the application context rather than the argument, so a passed-in Activity is not
     * retained by the singleton graph.
     */
    private Context mContext;
    private Client mClient;
    /**
     * Static, so every module instance shares it; it is consulted only as the host fallback.
     */
    private static ElTaskCompoentUrlPlatform PLATFORM = ElTaskCompoentUrlPlatform.MOCK;

    public ElTaskComponentDataModule(final Context context,Client client) {
        this.mContext = context.getApplicationContext();
        this.mClient = client;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public ClientApi provideServiceClientApi(final Context context, final RequestInterceptor requestInterceptor, Client httpClient) {
        // Starts empty so that a thrown lookup falls through to the platform fallback below.
        String hostUrl = "";
        try {
            hostUrl = AppFactoryConfWrapper.get().getHostServiceByEframe();
        } catch (Exception e) {
            Ln.e(e);
        }
        // TextUtils.isEmpty treats both null and a zero-length result as missing.
        if (TextUtils.isEmpty(hostUrl)) {
            hostUrl = PLATFORM.getBaseUrl();
        }
        return ClientApiGenerator.buildApi(ClientApi.class, hostUrl, requestInterceptor, httpClient);
    }

    @Provides
    @Singleton
    public GatewayClientApi provideGatewayClientApi(final Context context, final RequestInterceptor requestInterceptor, Client httpClient) {
        String hostUrl = "";
        try {
            hostUrl = AppFactoryConfWrapper.get().getHostGatewayByEframe();
        } catch (Exception e) {
            Ln.e(e);
        }
        if (TextUtils.isEmpty(hostUrl)) {
            hostUrl = PLATFORM.getBaseGatewayUrl();
        }
        return ClientApiGenerator.buildApi(GatewayClientApi.class, hostUrl, requestInterceptor, httpClient);
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void intercept(final RequestFacade request) {
                // Both API builders receive this interceptor, so every request of either API
                // carries it; for an app key abc the value is GAEA id="abc".
                request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
            }
        };
    }

    /**
     * Affects only APIs provided after the call; instances already built keep their host.
     */
    public static synchronized void setPLATFORM(ElTaskCompoentUrlPlatform platform) {
        PLATFORM = platform;
    }

    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        return mClient;
    }


}
