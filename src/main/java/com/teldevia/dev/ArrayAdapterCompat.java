/*
 * Keeps ArrayAdapter's list handling but implements both addAll overloads as one add per item.
 * This way bulk adds work on API levels whose ArrayAdapter has no addAll.
 */
package com.teldevia.dev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Collection;
import java.util.List;

public class ArrayAdapterCompat<T> extends ArrayAdapter<T> {

    public ArrayAdapterCompat(Context context, int id, List<T> list) {
        super(context, id, list);
    }


    @SuppressLint("NewApi")
    @Override
    public void addAll(Collection<? extends T> collection) {
        // Each item goes through ArrayAdapter.add, which by default notifies observers after every
        // single add.
        for(T item: collection){
            super.add(item);
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void addAll(T... items) {
        for(T item: items){
            super.add(item);
        }
    }
}
