/*
 * DBFlow type converter that turns a learning-task list into one String column and back through
 * ConvertUtils; UserLearningTaskEntity_Adapter uses it for the items column.
 */
package nd.sdp.elearning.studytasks.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;
import nd.sdp.elearning.studytasks.utils.ConvertUtils;

/**
 * Stores the task rows as one String column through ConvertUtils.
 */
public class UserLearningTaskVoConverter extends TypeConverter<String, List<UserLearningTaskVo>> {

    @Override
    public String getDBValue(List<UserLearningTaskVo> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<UserLearningTaskVo> getModelValue(String data) {
        // The adapter calls this only for column values that are not NULL.
        return ConvertUtils.getModelListValue(data, UserLearningTaskVo.class);
    }
}
