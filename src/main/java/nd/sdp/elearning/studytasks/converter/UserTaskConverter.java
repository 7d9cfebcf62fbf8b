/*
 * Lets DBFlow store a UserTask as one text column, with ConvertUtils turning the object into a
 * string for writes and back into a UserTask on reads.
 */
package nd.sdp.elearning.studytasks.converter;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import nd.sdp.elearning.studytasks.module.UserTask;
import nd.sdp.elearning.studytasks.utils.ConvertUtils;

public class UserTaskConverter extends TypeConverter<String, UserTask> {

    public UserTaskConverter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getDBValue(UserTask model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public UserTask getModelValue(String data) {
        // Passing UserTask.class fixes the type that ConvertUtils rebuilds from the column text.
        return ConvertUtils.getModelValue(data, UserTask.class);
    }
}
