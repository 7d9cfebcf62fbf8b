package nd.sdp.elearning.studytasks.request.exception;

import retrofit.RetrofitError;

/**
 * A failed request, with the kind of failure Retrofit reported (network, HTTP status, conversion).
 */
public class BizException extends RuntimeException {

    private final RetrofitError.Kind mErrorKind;

    public BizException(RetrofitError cause) {
        super(cause.getMessage(), cause);
        mErrorKind = cause.getKind();
    }

    public RetrofitError.Kind getErrorKind() {
        return mErrorKind;
    }
}
