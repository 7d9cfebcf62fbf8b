/*
 * A picture file that also exposes its width and height.
 */
package nd.sdp.android.im.sdk.im.file;

public interface IPictureFile extends ISDPFile {
    int getWidth();

    int getHeight();
}
