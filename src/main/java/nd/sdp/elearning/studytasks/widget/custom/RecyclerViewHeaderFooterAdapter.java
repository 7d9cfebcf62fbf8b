/*
 * Wraps an IRecyclerViewIntermediary in an adapter that puts header views before its rows and
 * footer views after them. Positions are translated so the intermediary sees only its own row
 * indices. Headers and footers each get their own view type in reserved negative ranges, so
 * onCreateViewHolder can find the view again.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter of header views, the rows an intermediary supplies, then footer views.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Header types run upward from Integer.MIN_VALUE and footer types upward from MIN_VALUE / 2.
     * The ranges stay apart while there are fewer than 2^30 headers, and intermediary types must
     * avoid both.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    /**
     * Supplies the rows between the headers and the footers.
     */
    public interface IRecyclerViewIntermediary {

        int getItemCount();

        int getItemViewType(int position);

        RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

        void populateViewHolder(RecyclerView.ViewHolder holder, int position);
    }

    private final RecyclerView.LayoutManager mLayoutManager;
    private final IRecyclerViewIntermediary mIntermediary;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        mLayoutManager = layoutManager;
        mIntermediary = intermediary;
    }

    public void addHeader(View header) {
        mHeaders.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mIntermediary.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        int row = position - mHeaders.size();
        if (row < mIntermediary.getItemCount()) {
            return mIntermediary.getItemViewType(row);
        }
        // With 2 headers and 3 rows, position 6 gives row 4, so the type is TYPE_FOOTER + 1, the
        // second footer.
        return TYPE_FOOTER + row - mIntermediary.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header or footer view has its own type, so its holder is made only for that view
        // and recycling never swaps two fixed views.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            return new FixedHolder(mHeaders.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            return new FixedHolder(mFooters.get(viewType - TYPE_FOOTER));
        }
        return mIntermediary.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = position - mHeaders.size();
        // Header and footer holders need no binding; only intermediary rows are populated, at the
        // position minus the header count.
        if (row >= 0 && row < mIntermediary.getItemCount()) {
            mIntermediary.populateViewHolder(holder, row);
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(view);
            // headers and footers span the list's width
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
