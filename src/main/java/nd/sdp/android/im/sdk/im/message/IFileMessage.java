/*
 * A message carrying a file, exposed through getFile.
 */
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.ISDPFile;

public interface IFileMessage extends ISDPMessage {
    ISDPFile getFile();
}
