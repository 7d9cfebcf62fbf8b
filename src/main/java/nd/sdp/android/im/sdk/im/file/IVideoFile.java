/*
 * A video file that also exposes its size, encoding and duration.
 */
package nd.sdp.android.im.sdk.im.file;

public interface IVideoFile extends ISDPFile {
    int getWidth();

    int getHeight();

    String getEncoding();

    long getDuration();
}
