// Stand-in for the search widget SDK's search screen: a keyword box over one list that shows, per
// provider of the portal (extra "portal") or of one source (extra "source"), a section header (when
// the provider has one) and the provider's own rows.
package com.nd.sdp.android.common.search_widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchActivity extends Activity {
    public static final int PAGE_COUNT = 20;

    private final List<ISearchProvider> providers = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>(); // {provider or null for a header, data}
    private final List<Subscription> subscriptions = new ArrayList<>();
    private EditText keywordView;
    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String portal = getIntent().getStringExtra("portal");
        String source = getIntent().getStringExtra("source");
        List<String> codes = portal != null ? SearchManager.INSTANCE.getPortalSourceCodes(portal)
                : source != null ? Arrays.asList(source) : new ArrayList<String>();
        for (String code : codes) {
            ISearchProvider provider = SearchManager.INSTANCE.createProvider(code);
            if (provider != null) {
                providers.add(provider);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keywordView = new EditText(this);
        keywordView.setSingleLine(true);
        keywordView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordView.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        root.addView(keywordView);
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new Adapter());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    public RecyclerView getListView() {
        return listView;
    }

    /** runs every provider's search for the keyword; results arrive in provider order */
    @SuppressWarnings("unchecked")
    public void search(String keyword) {
        for (Subscription s : subscriptions) {
            s.unsubscribe();
        }
        subscriptions.clear();
        rows.clear();
        listView.getAdapter().notifyDataSetChanged();
        final List<Object>[] results = new List[providers.size()];
        for (int i = 0; i < providers.size(); i++) {
            final int index = i;
            ISearchProvider provider = providers.get(i);
            SearchCondition condition = new SearchCondition(keyword, 0, PAGE_COUNT, provider.getSearchMode(), null);
            subscriptions.add(SearchManager.INSTANCE.search(provider, condition)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Object>>() {
                        @Override
                        public void call(List<Object> list) {
                            results[index] = list;
                            show(results);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            results[index] = new ArrayList<>();
                            show(results);
                        }
                    }));
        }
    }

    private void show(List<Object>[] results) {
        rows.clear();
        for (int i = 0; i < providers.size(); i++) {
            if (results[i] == null || results[i].isEmpty()) {
                continue;
            }
            if (header(providers.get(i)) != null) {
                rows.add(new Object[]{null, providers.get(i)});
            }
            for (Object data : results[i]) {
                rows.add(new Object[]{providers.get(i), data});
            }
        }
        listView.getAdapter().notifyDataSetChanged();
    }

    /** the provider's section header; null when it has none (no string and resource 0) */
    private CharSequence header(ISearchProvider provider) {
        int res = provider.getSectionHeaderStringResId();
        CharSequence header = provider instanceof ISearchProviderConfig
                ? ((ISearchProviderConfig) provider).getSectionHeaderString(this) : null;
        return header != null ? header : res == 0 ? null : getString(res);
    }

    @Override
    protected void onDestroy() {
        for (Subscription s : subscriptions) {
            s.unsubscribe();
        }
        for (ISearchProvider provider : providers) {
            provider.onDestroy();
        }
        super.onDestroy();
    }

    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(TextView view) {
            super(view);
        }
    }

    /** view types: -1 header, else provider index * 1000 + the provider's own type */
    @SuppressWarnings("unchecked")
    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Object[] row = rows.get(position);
            if (row[0] == null) {
                return -1;
            }
            ISearchProvider provider = (ISearchProvider) row[0];
            return providers.indexOf(provider) * 1000 + provider.getItemViewType(row[1]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == -1) {
                return new HeaderHolder(new TextView(parent.getContext()));
            }
            return providers.get(viewType / 1000).onCreateViewHolder(parent, viewType % 1000);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] row = rows.get(position);
            if (row[0] == null) {
                ((TextView) holder.itemView).setText(header((ISearchProvider) row[1]));
            } else {
                ((ISearchProvider) row[0]).onBindViewHolder(holder, row[1]);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type >= 0) {
                providers.get(type / 1000).onViewRecycled(holder);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
