package com.talvetra.framework.cement;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import app.recycler.adapter.BaseViewHolder;
import lib.core.framework.view.ViewIds;

/**
 * A class that can save and restore the state of a view holder's {@link android.view.View}s,
 * keyed by item id.
 */
public class ViewHolderState extends LongSparseArray<ViewHolderState.ViewState> implements Parcelable {
    public ViewHolderState() {
    }

    public ViewHolderState(int size) {
        super(size);
    }

    /**
     * Restores the saved {@link View} states of a bound {@link BaseViewHolder}.
     *
     * @param holder A {@link BaseViewHolder} that should have states restored from this {@link ViewHolderState}.
     */
    public void restore(BaseViewHolder holder) {
        // An unbound holder is skipped, so only bound holders are looked up by item id.
        if (!holder.isBound()) {
            return;
        }
        // State is keyed by item id, not adapter position, so it follows the item when positions
        // shift.
        final ViewState viewState = get((holder.getItemId()));
        if (viewState != null) {
            viewState.restore(holder.itemView);
        }
    }

    /**
     * Allows the current state of {@link View}s in the {@link BaseViewHolder} to be saved to this
     * {@link ViewHolderState}.
     *
     * @param holder A {@link BaseViewHolder} that should have states saved to this {@link ViewHolderState}.
     */
    public void save(BaseViewHolder holder) {
        if (!holder.isBound()) {
            return;
        }
        // An existing entry is reused, so saveHierarchyState adds to or overwrites the ids it
        // already holds.
        ViewState viewState = get(holder.getItemId());
        if (viewState == null) {
            viewState = new ViewState();
        }
        viewState.save(holder.itemView);
        // Put is needed only for a new entry, but also rewrites an existing one under the same
        // key.
        put(holder.getItemId(), viewState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int size = size();

        // Layout is the count, then for each entry a long key followed by its ViewState.
        // createFromParcel reads in this same order.
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeLong(keyAt(i));
            dest.writeParcelable(valueAt(i), 0);
        }
    }

    public static final Creator<ViewHolderState> CREATOR = new Creator<ViewHolderState>() {
        @Override
        public ViewHolderState createFromParcel(Parcel in) {
            final int size = in.readInt();

            final ViewHolderState state = new ViewHolderState(size);
            for (int i = 0; i < size; i++) {
                // ViewState's class loader lets the nested Parcelable be found when unparcelling.
                state.put(in.readLong(), in.<ViewState>readParcelable(ViewState.class.getClassLoader()));
            }
            return state;
        }

        @Override
        public ViewHolderState[] newArray(int size) {
            return new ViewHolderState[size];
        }
    };

    /**
     * Holds the states of {@link View}s.
     */
    public static class ViewState extends SparseArray<Parcelable> implements Parcelable {

        public ViewState() {
        }

        /**
         * Keys and values are parallel arrays; size must not exceed either length.
         */
        private ViewState(int size, int[] keys, Parcelable[] values) {
            super(size);
            for (int i = 0; i < size; i++) {
                put(keys[i], values[i]);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * If a {@link View} doesn't have an ID then its state won't be saved, so set a default
         * ID in this case.
         */
        private void setIdIfNoneExists(View view) {
            // saveHierarchyState skips views without an id, so a root with no id would not be
            // saved at all.
            if (view.getId() == View.NO_ID) {
                view.setId(ViewIds.DEFAULT_ID);
            }
        }

        /**
         * Restores the state of a {@link View}.
         *
         * @param viewRoot The view to restore the state of.
         */
        public void restore(View viewRoot) {
            // The real id is kept and put back after the call, so the default id is only visible
            // during restore. Save does the same, so both use the same key for the root.
            final int id = viewRoot.getId();
            setIdIfNoneExists(viewRoot);
            viewRoot.restoreHierarchyState(this);
            viewRoot.setId(id);
        }

        /**
         * Saves the state of a {@link View}.
         *
         * @param viewRoot The view to save the state of.
         */
        public void save(View viewRoot) {
            final int id = viewRoot.getId();
            setIdIfNoneExists(viewRoot);
            viewRoot.saveHierarchyState(this);
            viewRoot.setId(id);
        }

        public static final Creator<ViewState> CREATOR
                = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<ViewState>() {
            @Override
            public ViewState createFromParcel(Parcel in, ClassLoader loader) {
                // Read order matches writeToParcel: count, id array, value array. The id array is
                // sized from the stored count so it matches the written array.
                final int size = in.readInt();
                final int[] ids = new int[size];
                in.readIntArray(ids);
                final Parcelable[] array = in.readParcelableArray(loader);
                return new ViewState(size, ids, array);
            }

            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        });

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            final int size = size();
            final Parcelable[] values = new Parcelable[size];
            final int[] keys = new int[size];
            for (int i = 0; i < size; i++) {
                keys[i] = keyAt(i);
                values[i] = valueAt(i);
            }
            // The count is written first so the reader can size the id array before reading it.
            dest.writeInt(size);
            dest.writeIntArray(keys);
            dest.writeParcelableArray(values, flags);
        }
    }
}
