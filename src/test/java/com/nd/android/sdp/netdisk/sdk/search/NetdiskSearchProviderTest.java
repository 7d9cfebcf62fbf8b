/*
 * Checks the netdisk search provider through SearchManager: keyword matching, 20-item pages in
 * update-time order, an end past the last page, repeatable pages, and highlighting of the keyword
 * in a bound row. The files are created on the local server, which starts once for the class.
 */
package com.nd.android.sdp.netdisk.sdk.search;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.api.NetDiskRemoteApi;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.sdp.android.common.search_widget.SearchCondition;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NetdiskSearchProviderTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @SuppressWarnings("unchecked")
    private static List<NetDiskDentry> page(ISearchProvider provider, int offset) {
        // Searches "budget" from the given offset with a page size of 20 in NET mode. single()
        // blocks for the one emitted result, and the double cast turns the provider's item list
        // into dentries.
        return (List<NetDiskDentry>) (List<?>) SearchManager.INSTANCE.search(provider,
                new SearchCondition("budget", offset, 20, SearchMode.NET, null)).toBlocking().single();
    }

    @Test
    public void filesMatchingTheKeywordArePagedByUpdateTimeAndHighlighted() throws Exception {
        for (int i = 0; i < 25; i++) {
            // Creates 25 matches: even i gives "Budget i.xls" and odd i gives "old budget i.xls".
            // The "plan.doc" file does not match, so matching ignores case.
            NetDiskRemoteApi.createFile("o" + i, 0, (i % 2 == 0 ? "Budget " : "old budget ") + i + ".xls");
        }
        NetDiskRemoteApi.createFile("p", 0, "plan.doc");
        ISearchProvider provider = SearchManager.INSTANCE.createProvider("im-netdisk");
        assertEquals(R.string.netdisk_netdisk_files, provider.getSectionHeaderStringResId());

        List<NetDiskDentry> first = page(provider, 0);
        // Oldest first: the first page holds items 0 to 19, starting with "Budget 0.xls".
        assertEquals(20, first.size());
        assertEquals("Budget 0.xls", first.get(0).getName());
        List<NetDiskDentry> second = page(provider, 20);
        assertEquals(5, second.size());
        // Offset 20 gives items 20 to 24, so index 4 is item 24, an even number, hence "Budget
        // 24.xls".
        assertEquals("Budget 24.xls", second.get(4).getName());
        // An offset at the end gives null, not an empty list.
        assertNull(page(provider, 25));
        // Asking for the same page again gives an equal list.
        assertEquals(first, page(provider, 0));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // second.get(1) is item 21, so the name is "old budget 21.xls".
        RecyclerView.ViewHolder holder = provider.onCreateViewHolder(parent, provider.getItemViewType(second.get(1)));
        provider.onBindViewHolder(holder, second.get(1));
        Spanned name = (Spanned) ((TextView) holder.itemView.findViewById(R.id.netdisk_tv_name)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        // Exactly one color span must cover the lowercase "budget".
        assertEquals(1, spans.length);
        assertEquals("budget", name.subSequence(name.getSpanStart(spans[0]), name.getSpanEnd(spans[0])).toString());
    }
}
