package app.core.ui.kit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over an in-memory list; subclasses make the rows in getView with the inflater.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<T> items = new ArrayList<>();

    public BaseArrayAdapter(Context context, List<? extends T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Puts the given items in place of the current ones and redraws the list. */
    public void replace(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
}
