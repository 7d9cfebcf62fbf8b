// Stand-in for the file-collection SDK's UI: makes the folder and file objects of a shared space's
// search results (classes with a (Context, CSBaseDir, IEntityBean, ITenant, IEntityDbOperator)
// constructor) and the row that shows one.
package com.nd.android.im.filecollection.ui.search.item.viewFactory;

import android.content.Context;
import android.widget.TextView;

import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

public class SearchViewFactory {
    private final Class<? extends CSBaseDir> dirClass;
    private final Class<? extends CommonFile> fileClass;

    public SearchViewFactory(Class<? extends CSBaseDir> dirClass, Class<? extends CommonFile> fileClass) {
        this.dirClass = dirClass;
        this.fileClass = fileClass;
    }

    public ICSEntity createEntity(Context context, IEntityBean bean, ITenant tenant) {
        Class<?> cls = bean.isDir() ? dirClass : fileClass;
        try {
            return (ICSEntity) cls.getConstructor(Context.class, CSBaseDir.class, IEntityBean.class, ITenant.class,
                    IEntityDbOperator.class).newInstance(context, null, bean, tenant, tenant.getEntityDbOperator());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }

    public TextView createItemView(Context context) {
        TextView view = new TextView(context);
        view.setPadding(32, 24, 32, 24);
        view.setTextSize(16);
        return view;
    }

    public void bind(TextView view, ICSEntity entity) {
        view.setText(entity.isDir() ? entity.getName() + "/" : entity.getName());
    }
}
