/*
 * DBFlow model holding a single did string, with a getter and setter.
 */
package nd.sdp.elearning.studytasks.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 学院信息缓存（只有 did 一列）
 */
public class CollegeInfo extends BaseModel {

    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
