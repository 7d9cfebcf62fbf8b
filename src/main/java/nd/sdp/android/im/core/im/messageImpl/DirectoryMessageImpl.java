/*
 * A message whose content is one directory element: the annotated fields bind to its src, name and
 * url attributes, and the getters return them, with src exposed as the dentry id.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.utils.xmlUtils.annotation.XmlAttribute;
import nd.sdp.android.im.core.utils.xmlUtils.annotation.XmlSerializable;
import nd.sdp.android.im.sdk.im.message.IDirectoryMessage;

@XmlSerializable(root = "directory")
public class DirectoryMessageImpl extends SDPMessageImpl implements IDirectoryMessage {
	/**
	 * parent and tag both name the root, so these are attributes placed directly on the directory
	 * element.
	 */
	@XmlAttribute(parent = "directory", tag = "directory", name = "src")
	private String srcValue;

	private final String srcKey = "src";

	@XmlAttribute(parent = "directory", tag = "directory", name = "name")
	private String nameValue;

	private final String nameKey = "name";

	@XmlAttribute(parent = "directory", tag = "directory", name = "url")
	private String urlValue;

	private final String urlKey = "url";

	public DirectoryMessageImpl() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public String getDentryId() {
		return this.srcValue;
	}

	@Override
	public String getName() {
		return this.nameValue;
	}

	@Override
	public String getUrl() {
		return this.urlValue;
	}

}
