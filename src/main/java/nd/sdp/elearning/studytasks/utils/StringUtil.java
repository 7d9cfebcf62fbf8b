package nd.sdp.elearning.studytasks.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * True when the text has a character other than white space.
     */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }
}
