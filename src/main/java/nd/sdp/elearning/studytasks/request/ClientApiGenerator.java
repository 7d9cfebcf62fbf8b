/*
 * Creates Retrofit API proxies for a given endpoint, HTTP client and request interceptor. Bodies
 * are converted by a JacksonConverter around the mapper from ObjectMapperUtils. The adapter's
 * error handler wraps each RetrofitError in a BizException, so callers catch that type instead of
 * RetrofitError.
 */
package nd.sdp.elearning.studytasks.request;

import com.nd.hy.android.commons.data.ObjectMapperUtils;

import nd.sdp.elearning.studytasks.request.exception.BizException;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.converter.JacksonConverter;

/**
 * Builds the Retrofit interfaces of the component: JSON through the shared Jackson mapper, and
 * every failure as a BizException.
 */
public class ClientApiGenerator {

    public static <T> T buildApi(Class<T> apiClass, String hostUrl, RequestInterceptor requestInterceptor, Client client) {
        return new RestAdapter.Builder()
                .setEndpoint(hostUrl)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setConverter(new JacksonConverter(ObjectMapperUtils.getMapperInstance()))
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // Every failure Retrofit reports, whether network, HTTP status or
                        // conversion, comes back as BizException, and its constructor keeps the
                        // error kind.
                        return new BizException(cause);
                    }
                })
                .build()
                .create(apiClass);
    }
}
