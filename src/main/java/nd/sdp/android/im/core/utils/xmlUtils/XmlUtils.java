/*
 * Converts between a message body made of one XML element and a set of attributes. serialize walks
 * an object's class and its superclasses, collects each XmlAttribute field into an ordered map,
 * and writes it with toXml under the root tag that XmlSerializable names. deserialize reads the
 * attributes of the first element with that tag through fromXml and copies them back into the
 * matching String fields. Classes that are not XmlSerializable are skipped in both directions.
 */
package nd.sdp.android.im.core.utils.xmlUtils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.android.im.core.utils.xmlUtils.annotation.XmlAttribute;
import nd.sdp.android.im.core.utils.xmlUtils.annotation.XmlSerializable;

/**
 * Message bodies of one XML element with attributes: written from and read into the fields marked
 * with XmlAttribute, or from and into a map.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /** "<tag a="1" b="2"/>" for the non-null values */
    public static String toXml(String tag, Map<String, String> attributes) {
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);
            serializer.startTag("", tag);
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                // Null values are left out. For example, tag img with src=a and w=null writes only
                // the src attribute.
                if (e.getValue() != null) {
                    serializer.attribute("", e.getKey(), e.getValue());
                }
            }
            serializer.endTag("", tag);
            // endDocument flushes the serializer, so the writer holds the whole element before it
            // is read.
            serializer.endDocument();
            return writer.toString();
        } catch (Exception e) {
            // A write failure is rethrown unchecked, so serialize and packMessage throw instead of
            // returning a partial body.
            throw new IllegalStateException("xml write failed", e);
        }
    }

    /** the attributes of the first element named tag, or an empty map when the body has none */
    public static Map<String, String> fromXml(String xml, String tag) {
        Map<String, String> result = new LinkedHashMap<>();
        if (xml == null || xml.isEmpty()) {
            return result;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // The element may be nested at any depth; the first one with this name wins, and
                // later ones are ignored.
                if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        result.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // not XML: no attributes
        }
        return result;
    }

    /** the body of an XmlSerializable object, or null when its class is not marked */
    public static String serialize(Object object) {
        XmlSerializable root = object.getClass().getAnnotation(XmlSerializable.class);
        if (root == null) {
            return null;
        }
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            // Subclass fields come first; a superclass field with the same attribute name then
            // overwrites the value but keeps the first position.
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    XmlAttribute a = f.getAnnotation(XmlAttribute.class);
                    if (a != null) {
                        f.setAccessible(true);
                        Object value = f.get(object);
                        // Non-String values are written through String.valueOf; a null value is
                        // kept here and dropped by toXml.
                        attributes.put(a.name(), value == null ? null : String.valueOf(value));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return toXml(root.root(), attributes);
    }

    /** fills the XmlAttribute fields of an XmlSerializable object from its body */
    public static void deserialize(Object object, String xml) {
        XmlSerializable root = object.getClass().getAnnotation(XmlSerializable.class);
        if (root == null) {
            return;
        }
        Map<String, String> attributes = fromXml(xml, root.root());
        try {
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    XmlAttribute a = f.getAnnotation(XmlAttribute.class);
                    // Only String fields are set, so other field types are written by serialize
                    // but never read back. Attributes missing from the body leave their fields
                    // unchanged.
                    if (a != null && attributes.containsKey(a.name()) && f.getType() == String.class) {
                        f.setAccessible(true);
                        f.set(object, attributes.get(a.name()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
