/*
 * Lets DBFlow store a list of StudyTaskInfoItem in one text column: getDBValue turns the list into
 * a string and getModelValue rebuilds the list, both through ConvertUtils, so each must read back
 * what the other writes.
 */
package nd.sdp.elearning.studytasks.converter;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

import nd.sdp.elearning.studytasks.module.StudyTaskInfoItem;
import nd.sdp.elearning.studytasks.utils.ConvertUtils;

public class StudyTaskInfoItemVoConverter extends TypeConverter<String, List<StudyTaskInfoItem>> {

    public StudyTaskInfoItemVoConverter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getDBValue(List<StudyTaskInfoItem> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<StudyTaskInfoItem> getModelValue(String data) {
        // The class argument tells ConvertUtils which type to build each list element as.
        return ConvertUtils.getModelListValue(data, StudyTaskInfoItem.class);
    }
}
