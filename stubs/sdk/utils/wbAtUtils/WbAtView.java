// Stand-in for the social common library's @-mention view helper: the tag an @-mention of a user
// is written as in microblog and comment text ("<m uid>@nickname</m>").
package utils.wbAtUtils;

public final class WbAtView {
    private WbAtView() {
    }

    public static String getMTagString(String nickname, long uid) {
        return "<m " + uid + ">@" + (nickname == null ? String.valueOf(uid) : nickname) + "</m>";
    }
}
