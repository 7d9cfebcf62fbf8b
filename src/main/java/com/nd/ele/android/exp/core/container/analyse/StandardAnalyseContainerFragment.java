/*
 * Shows one answer session's analysis in views built in code: a title, a score line and a list
 * with one row per question. onCreateView builds the views and the adapter. onActivityCreated
 * registers for bus events and starts the load, which fetches on the io scheduler and fills the
 * views on the main thread. mRows and mCorrect are filled together and stay index-aligned, which
 * lets the adapter color row i from mCorrect at i. onDestroy unregisters and cancels a pending
 * load.
 */
package com.nd.ele.android.exp.core.container.analyse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.ele.android.exp.core.common.event.ExpHermesEvents;
import com.nd.ele.android.exp.data.ExpDataService;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.ExamAnalysis;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The analysis of a standard exam's answer session: title, score and, per question, the user's
 * answer against the right one. The player's back event closes it.
 */
public class StandardAnalyseContainerFragment extends Fragment {
    private static final String TAG = "StandardAnalyseContainerFragment";
    private static final String ARG_CONFIG = "analyse_container_config";

    private StandardAnalyseContainerConfig mConfig;
    private TextView mTitle;
    private TextView mScore;
    private ListView mList;
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Subscription mSubscription;

    /**
     * The config goes into the arguments so it survives the fragment being recreated; onCreateView
     * reads it back from there.
     */
    public static StandardAnalyseContainerFragment newInstance(StandardAnalyseContainerConfig config) {
        StandardAnalyseContainerFragment fragment = new StandardAnalyseContainerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConfig = (StandardAnalyseContainerConfig) getArguments().getSerializable(ARG_CONFIG);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(getContext());
        mTitle.setTextSize(18);
        mScore = new TextView(getContext());
        mList = new ListView(getContext());
        // The adapter is backed by mRows itself, so show only has to refill that list and call
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mRows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Row color comes from the mCorrect entry at the same position: one color for a
                // correct answer, another for a wrong one. This depends on mCorrect having as many
                // entries as mRows.
                view.setTextColor(mCorrect.get(position) ? Color.rgb(0x2e, 0x7d, 0x32) : Color.rgb(0xc6, 0x28, 0x28));
                return view;
            }
        };
        mList.setAdapter(mAdapter);
        root.addView(mTitle);
        root.addView(mScore);
        // A height of 0 with weight 1 lets the list take all the height left below the title and
        // the score.
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private final List<Boolean> mCorrect = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.registerReceiver(this);
        load();
    }

    private void load() {
        // The request blocks, so it runs on the io scheduler. Both results and errors arrive on
        // the main thread because both callbacks touch views. The subscription is kept so
        // onDestroy can cancel it.
        mSubscription = Observable.fromCallable(new Callable<ExamAnalysis>() {
            @Override
            public ExamAnalysis call() throws Exception {
                return ExpDataService.getAnalysis(mConfig.getExamId(), mConfig.getSessionId());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ExamAnalysis>() {
            @Override
            public void call(ExamAnalysis analysis) {
                show(analysis);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExpLog.e(TAG, "analysis failed: " + throwable);
                // On failure the score line shows the error's message in place of a score; the
                // title and the list keep what they had.
                mScore.setText(throwable.getMessage());
            }
        });
    }

    private void show(ExamAnalysis analysis) {
        mTitle.setText(analysis.getTitle());
        mScore.setText(String.format(Locale.US, "%s / %s", fmt(analysis.getScore()), fmt(analysis.getTotalScore())));
        // Both lists are cleared before refilling, so a second load replaces rows instead of
        // appending them, and their indexes stay aligned.
        mRows.clear();
        mCorrect.clear();
        int i = 1;
        for (ExamAnalysis.Question q : analysis.getQuestions()) {
            // Numbering starts at 1. A row reads "1. " and the content, then a newline, a
            // right-or-wrong mark, the user's answer, " / " and the right answer.
            mRows.add(i++ + ". " + q.getContent() + "\n" + (q.isCorrect() ? "\u2713 " : "\u2717 ")
                    + q.getUserAnswer() + " / " + q.getAnswer());
            mCorrect.add(q.isCorrect());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Whole numbers lose the decimal part: 85.0 gives "85" and 7.5 stays "7.5", so a score line
     * reads "85 / 100".
     */
    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /**
     * Called through the event bus because onActivityCreated registered this fragment; with no
     * activity attached there is nothing to close.
     */
    @ReceiveEvents(name = ExpHermesEvents.ON_BACK_PRESS)
    private void onBackPress() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public ListView getListView() {
        return mList;
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterReceiver(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
