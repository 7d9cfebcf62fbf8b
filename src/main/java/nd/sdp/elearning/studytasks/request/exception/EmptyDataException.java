package nd.sdp.elearning.studytasks.request.exception;

/**
 * The server answered without the data asked for.
 */
public class EmptyDataException extends RuntimeException {

    public EmptyDataException() {
        super("empty data");
    }
}
