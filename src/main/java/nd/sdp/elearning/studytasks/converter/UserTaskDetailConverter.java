/*
 * Lets DBFlow persist a UserTaskDetail as a string column; both directions go through ConvertUtils
 * and must stay inverse of each other.
 */
package nd.sdp.elearning.studytasks.converter;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import nd.sdp.elearning.studytasks.module.UserTaskDetail;
import nd.sdp.elearning.studytasks.utils.ConvertUtils;

public class UserTaskDetailConverter extends TypeConverter<String, UserTaskDetail> {

    public UserTaskDetailConverter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getDBValue(UserTaskDetail model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public UserTaskDetail getModelValue(String data) {
        // Passing UserTaskDetail.class fixes the type that ConvertUtils builds from the stored
        // text.
        return ConvertUtils.getModelValue(data, UserTaskDetail.class);
    }

}
