/*
 * Lets DBFlow keep a TaskLearningUnit in a single text column by handing both directions to
 * ConvertUtils; whatever getDBValue writes must be readable by getModelValue.
 */
package nd.sdp.elearning.studytasks.converter;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import nd.sdp.elearning.studytasks.module.TaskLearningUnit;
import nd.sdp.elearning.studytasks.utils.ConvertUtils;

public class TaskLearningUnitConverter  extends TypeConverter<String, TaskLearningUnit> {

    public TaskLearningUnitConverter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getDBValue(TaskLearningUnit model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public TaskLearningUnit getModelValue(String data) {
        // The class argument tells ConvertUtils which type to rebuild from the stored string.
        return ConvertUtils.getModelValue(data, TaskLearningUnit.class);
    }
}
