/*
 * Predicate that drops a null cache result before ResultCaster casts it, so a null from
 * searchCached emits nothing instead of reaching the cast.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Func1;

class NonNullFilter implements Func1<Object, Boolean> {

    final BaseSearchProvider.SearchSession session;

    NonNullFilter(BaseSearchProvider.SearchSession searchSession) {
        this.session = searchSession;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean call(Object arg) {
        return isNotNull(arg);
    }

    public Boolean isNotNull(Object arg) {
        return arg == null ? Boolean.valueOf(false) : Boolean.valueOf(true);
    }
}
