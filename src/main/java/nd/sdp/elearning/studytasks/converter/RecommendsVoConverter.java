/*
 * DBFlow type converter that stores a list of banner items in one String column and rebuilds it on
 * read, with ConvertUtils doing both directions.
 */
package nd.sdp.elearning.studytasks.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

import nd.sdp.elearning.studytasks.module.RecommendsBannerItemV2;
import nd.sdp.elearning.studytasks.utils.ConvertUtils;

/**
 * Stores the banner items as one String column through ConvertUtils.
 */
public class RecommendsVoConverter extends TypeConverter<String, List<RecommendsBannerItemV2>> {

    @Override
    public String getDBValue(List<RecommendsBannerItemV2> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<RecommendsBannerItemV2> getModelValue(String data) {
        // The element class tells ConvertUtils which item type to build.
        return ConvertUtils.getModelListValue(data, RecommendsBannerItemV2.class);
    }
}
