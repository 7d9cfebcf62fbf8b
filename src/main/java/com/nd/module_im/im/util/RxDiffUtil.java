/*
 * Builds an Rx mapping step that compares each incoming list with the list a view shows now. It
 * returns the DiffUtil result together with the new list, so the receiver can install the list and
 * dispatch the updates as one step. The old list is read from the IDiffable each time a new list
 * arrives.
 */
package com.nd.module_im.im.util;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import java.util.List;

import rx.functions.Func1;

/**
 * Turns each new list into the DiffUtil result against the list shown now, with the new list.
 */
public final class RxDiffUtil {
    private RxDiffUtil() {
    }

    /** the list shown now */
    public interface IDiffable<T> {
        List<T> getList();
    }

    public static <T> Func1<List<T>, Pair<DiffUtil.DiffResult, List<T>>> diff(final IDiffable<T> diffable) {
        return new Func1<List<T>, Pair<DiffUtil.DiffResult, List<T>>>() {
            @Override
            public Pair<DiffUtil.DiffResult, List<T>> call(final List<T> newList) {
                // The old list is read when each new list arrives, so it must still be the list on
                // screen; a null old list counts as empty.
                final List<T> oldList = diffable.getList();
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        // With a null old list the size is 0, so DiffUtil never asks for old items
                        // and the equals calls below never touch the null list.
                        return oldList == null ? 0 : oldList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return newList.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldPosition, int newPosition) {
                        // Identity and content share one equals test, so an item whose equals
                        // result changes counts as removed and inserted, not as changed in place.
                        return oldList.get(oldPosition).equals(newList.get(newPosition));
                    }

                    @Override
                    public boolean areContentsTheSame(int oldPosition, int newPosition) {
                        return oldList.get(oldPosition).equals(newList.get(newPosition));
                    }
                });
                return Pair.create(result, newList);
            }
        };
    }
}
