/*
 * Models a message that bundles several forwarded messages. The list constructor wraps each source
 * in a ForwardMessage and records the title and count. resourceId starts out null and is filled in
 * only through its setter. The three annotated fields become attributes of the associate element.
 */
package nd.sdp.android.im.core.im.messageImpl;

import nd.sdp.android.im.core.entityGroup.ForwardMessageBeanList;
import nd.sdp.android.im.core.utils.xmlUtils.annotation.XmlAttribute;
import nd.sdp.android.im.core.utils.xmlUtils.annotation.XmlSerializable;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import java.util.List;

/**
 * A multi-forward message: the forwarded messages are posted to the server first, then the body
 * &lt;associate title src="resourceId" count/&gt; is sent.
 */
@XmlSerializable(root = "associate")
public class AssociateMessageImpl extends SDPMessageImpl implements IAssociateMessage {
    @XmlAttribute(parent = "associate", tag = "associate", name = "title")
    private String title;

    @XmlAttribute(parent = "associate", tag = "associate", name = "src")
    private String resourceId;

    @XmlAttribute(parent = "associate", tag = "associate", name = "count")
    private String count;

    /**
     * Created with the message and never replaced; getMessageList hands out this same instance,
     * and without an XmlAttribute it stays out of the body.
     */
    private final ForwardMessageBeanList messageList = new ForwardMessageBeanList();

    public AssociateMessageImpl() {
        super(ContentType.ASSOCIATE);
    }

    public AssociateMessageImpl(String title, List<? extends ISDPMessage> messages) {
        // this() sets the ASSOCIATE content type before the fields are filled.
        this();
        this.title = title;
        for (ISDPMessage m : messages) {
            messageList.messages.add(new ForwardMessage(m));
        }
        // Stored as text, e.g. three messages give "3"; later changes to the list do not update
        // it.
        this.count = String.valueOf(messages.size());
    }

    public ForwardMessageBeanList getMessageList() {
        return messageList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
