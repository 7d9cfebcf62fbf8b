package com.nd.android.weiboui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An attachment of a microblog: a picture or a video, by its content-service dentry id.
 */
public class AttachInfo {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public final int type;
    public final String dentryId;

    public AttachInfo(int type, String dentryId) {
        this.type = type;
        this.dentryId = dentryId;
    }

    /** the pictures: the microblog's and those of its deciphered part */
    public static List<AttachInfo> generateAttchInfoList(MicroblogInfoExt info) {
        List<AttachInfo> list = new ArrayList<>();
        if (info.getImages() != null) {
            for (String id : info.getImages()) {
                list.add(new AttachInfo(TYPE_IMAGE, id));
            }
        }
        if (info.getDecriptedCipher() != null && info.getDecriptedCipher().getImages() != null) {
            for (String id : info.getDecriptedCipher().getImages()) {
                list.add(new AttachInfo(TYPE_IMAGE, id));
            }
        }
        return list;
    }

    /** the videos */
    public static List<AttachInfo> generateAVattchInfoList(MicroblogInfoExt info) {
        List<AttachInfo> list = new ArrayList<>();
        if (info.getVideos() != null) {
            for (String id : info.getVideos()) {
                list.add(new AttachInfo(TYPE_VIDEO, id));
            }
        }
        return list;
    }
}
