/*
 * Writes the attachment elements of IM messages through an XmlPull XmlSerializer and strips the
 * XML declaration from the finished text. Each inject method writes at the serializer's current
 * position, so the caller owns the document: it starts it, calls these in the order the elements
 * must appear, and then turns its StringWriter into a string with getString. injectText,
 * injectPicture and injectVideo write whole elements, while injectAttribute and injectAttributes
 * leave their element open for the caller to fill and close. The string constants hold the tag and
 * attribute names these writers use.
 */
package nd.sdp.android.im.core.im.messageCodec;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.io.StringWriter;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

import org.xmlpull.v1.XmlSerializer;

/**
 * IM模块的xml协议转义帮助类
 */
public final class MessageParseHelper {
	/**
	 * getString removes exactly this text, so a declaration written with other quotes, spacing or
	 * extra attributes does not match and stays in the output.
	 */
	public final static String UTF8_HEAD = "<?xml version='1.0' encoding='UTF-8' ?>";

	public final static String NAME     = "name";
    public final static String TYPE     = "type";

    public final static String SRC      = "src";
    public final static String MIME     = "mime";
    public final static String WIDTH    = "width";
    public final static String HEIGHT   = "height";
    public final static String SIZE     = "size";
    public final static String ALT      = "alt";
    public final static String MD5      = "md5";
    public final static String ENCODING = "encoding";
    public final static String DURA     = "dura";

    public final static String IMAGE    = "image";
    public final static String VIDEO    = "video";
    public final static String AUDIO    = "audio";
    public final static String FILE    = "file";

    public final static String URL= "url";

    public final static String THUMB    = "thumb";
    public final static String COMPRESSED = "compressed";

    public final static String FOLDER = "folder";

    public final static String IMG      = "img";

	@SuppressWarnings("unused")
	private MessageParseHelper() {
		// Boolean.FALSE unboxes to false, so this branch never runs; the private constructor only
		// blocks instantiation of this static helper.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Writes one complete element with body as its text; the serializer escapes markup characters,
	 * so a body of a<b is written as a&lt;b inside the tag.
	 */
	public static void injectText(XmlSerializer serializer,String tag, String body)
			throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", tag);
		serializer.text(body);
		serializer.endTag("", tag);
	}

	/**
	 * 将实体文件的附加属性，填入xml串
	 * @param serializer
	 * @param pictureFile
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void injectPicture(XmlSerializer serializer,IPictureFile pictureFile) throws IllegalArgumentException, IllegalStateException, IOException {
		String url = pictureFile.getUrl();
		String md5 = pictureFile.getMd5();
		String mimetype = pictureFile.getMimeType();
		int pictureWidth = pictureFile.getWidth();
		int pictureHeight = pictureFile.getHeight();
		long pictureSize = pictureFile.getFilesize();
		String pictureAlt = pictureFile.getName();
		// All values are read before the tag opens. The text attributes are left out when null or
		// empty, but width, height and size are always written, so a 0x0 picture still gives
		// width="0" height="0".
		serializer.startTag("", IMG);
		if (!TextUtils.isEmpty(url)) {
			serializer.attribute("", SRC, url);
		}
		if (!TextUtils.isEmpty(mimetype)) {
			serializer.attribute("", MIME, mimetype);
		}
		// For example, a 640x480 picture of 2048 bytes gives width="640" height="480" size="2048".
		serializer.attribute("", WIDTH,    String.valueOf(pictureWidth));
		serializer.attribute("", HEIGHT,   String.valueOf(pictureHeight));
		serializer.attribute("", SIZE,     String.valueOf(pictureSize));
		if (!TextUtils.isEmpty(pictureAlt)) {
			// The picture's name goes into the alt attribute, whereas injectVideo writes the name
			// under name.
			serializer.attribute("", ALT,      pictureAlt);
		}
		if (!TextUtils.isEmpty(md5)) {
			serializer.attribute("", MD5, md5);
		}

		serializer.endTag("", IMG);
	}

	/**
	 * 将实体文件的附加属性，填入xml串
	 * @param serializer
	 * @param videoFile
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void injectVideo(XmlSerializer serializer,IVideoFile videoFile) throws IllegalArgumentException, IllegalStateException, IOException {
		String url = videoFile.getUrl();
		String md5 = videoFile.getMd5();
		String mimetype = videoFile.getMimeType();
		int videoWidth = videoFile.getWidth();
		int videoHeight = videoFile.getHeight();
		long videoSize = videoFile.getFilesize();
		String videoAlt =videoFile.getName();
		String videoEncoding=videoFile.getEncoding();
		long videoDura=videoFile.getDuration();
		// Same pattern as injectPicture plus encoding and dura; dura is always written from
		// getDuration, even when it is zero.
		serializer.startTag("", VIDEO);
		if (!TextUtils.isEmpty(url)) {
			serializer.attribute("", SRC, url);
		}
		if (!TextUtils.isEmpty(mimetype)) {
			serializer.attribute("", MIME, mimetype);
		}
		serializer.attribute("", WIDTH,    String.valueOf(videoWidth));
		serializer.attribute("", HEIGHT,   String.valueOf(videoHeight));
		serializer.attribute("", SIZE,     String.valueOf(videoSize));

		if (!TextUtils.isEmpty(md5)) {
			serializer.attribute("", MD5, md5);
		}

		if (!TextUtils.isEmpty(videoEncoding)) {
			serializer.attribute("", ENCODING, videoEncoding);
		}
		serializer.attribute("", DURA,String.valueOf(videoDura));
		if (!TextUtils.isEmpty(videoAlt)) {
			serializer.attribute("", NAME, videoAlt);
		}
		serializer.endTag("", VIDEO);
	}


	/**
	 * stringwriter转string，并去掉xml头
	 * @param writer
	 */
	public static String getString(StringWriter writer) {
		// A null writer gives an empty string instead of throwing.
		if (writer == null) {
			return "";
		} else {
			// For example <?xml version='1.0' encoding='UTF-8' ?><img src="a"/> becomes <img
			// src="a"/>.
			return writer.toString().replace(UTF8_HEAD, "");
		}
	}

	/**
	 * 写值为属性的元素
	 * @param serializer
	 * @param body
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void injectAttribute(XmlSerializer serializer, String tag,
			String attr, String body) throws IllegalArgumentException,
			IllegalStateException, IOException {
		// Opens the element and sets one attribute but writes no end tag; the caller must add any
		// content and call endTag, or later output nests inside this element.
		serializer.startTag("", tag);
		serializer.attribute("", attr, body);
	}

	/**
	 * 写值为属性的元素
	 * @param serializer
	 * @param tag
	 * @param attrs
	 * @param vals
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void injectAttributes(XmlSerializer serializer, String tag, String[] attrs,String[] vals) throws
	IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", tag);
		// attrs[i] is paired with vals[i], and vals must be at least as long as attrs or indexing
		// throws ArrayIndexOutOfBoundsException. As with injectAttribute, the element stays open.
		int length = attrs.length;
		for (int i = 0; i < length; i++) {
			// A pair with null on either side is skipped, so {"a","b"} with {"1",null} writes only
			// a="1".
			if (attrs[i]!= null && vals[i] != null) {
				serializer.attribute("", attrs[i], vals[i]);
			}
		}
	}

}
