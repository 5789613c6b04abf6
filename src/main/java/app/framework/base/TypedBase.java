package app.framework.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.LoadMoreItem;
import app.recycler.adapter.event.EventHook;

/**
 * A list adapter fed with data of type T: each datum becomes items through {@link #transData},
 * which an inner {@link ItemAdapter} shows (with its empty view and load-more item). The data
 * list stays readable as T.
 */
public abstract class TypedBase<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final ItemAdapter items = new ItemAdapter();
    private final List<T> dataList = new ArrayList<>();
    private final Map<T, Collection<BaseItem<?>>> itemsByData = new IdentityHashMap<>();

    protected TypedBase() {
        items.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    /**
     * The item that shows one datum.
     */
    @NonNull
    public abstract BaseItem<?> transSingleData(@NonNull T data);

    /**
     * The items that show one datum; one item by default.
     */
    @NonNull
    public Collection<BaseItem<?>> transData(@NonNull T data) {
        return Collections.singletonList(transSingleData(data));
    }

    @NonNull
    private List<BaseItem<?>> trans(@Nullable Collection<T> data) {
        List<BaseItem<?>> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        for (T datum : data) {
            Collection<BaseItem<?>> models = transData(datum);
            itemsByData.put(datum, models);
            result.addAll(models);
        }
        return result;
    }

    // ---- typed data ----

    @NonNull
    public List<T> getDataList() {
        return dataList;
    }

    public void updateDataList(Collection<T> data, boolean hasMore) {
        dataList.clear();
        itemsByData.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        items.updateDataList(trans(data), hasMore);
    }

    public void addDataList(Collection<T> data, boolean hasMore) {
        if (data != null) {
            dataList.addAll(data);
        }
        items.addDataList(trans(data), hasMore);
    }

    public void removeData(@NonNull T data) {
        dataList.remove(data);
        Collection<BaseItem<?>> models = itemsByData.remove(data);
        if (models != null) {
            for (BaseItem<?> model : models) {
                items.removeData(model);
            }
        }
    }

    /**
     * Rebinds the items made from this datum.
     */
    public void notifyDataChanged(@NonNull T data) {
        Collection<BaseItem<?>> models = itemsByData.get(data);
        if (models != null) {
            for (BaseItem<?> model : models) {
                items.notifyDataChanged(model);
            }
        }
    }

    public boolean hasMore() {
        return items.getHasMore();
    }

    public void setHasMore(boolean hasMore) {
        items.setHasMore(hasMore);
    }

    // ---- the shown items ----

    @Nullable
    public BaseItem<?> getModel(int position) {
        return items.getModel(position);
    }

    @NonNull
    public List<BaseItem<?>> getModels() {
        return items.getModels();
    }

    public void notifyModelChanged(@Nullable BaseItem<?> model) {
        items.notifyModelChanged(model);
    }

    public void setEmptyViewModel(@Nullable BaseItem<?> emptyViewModel) {
        items.setEmptyViewModel(emptyViewModel);
    }

    public void checkEmptyView() {
        items.checkEmptyView();
    }

    public void setLoadMoreModel(@Nullable LoadMoreItem<?> loadMoreModel) {
        items.setLoadMoreModel(loadMoreModel);
    }

    public void showLoadMoreStart() {
        items.showLoadMoreStart();
    }

    public void showLoadMoreComplete() {
        items.showLoadMoreComplete();
    }

    public void showLoadMoreFailed() {
        items.showLoadMoreFailed();
    }

    public void addEventHook(@NonNull EventHook<?> eventHook) {
        items.addEventHook(eventHook);
    }

    public void setOnItemClickListener(@Nullable ItemAdapter.OnItemClickListener listener) {
        items.setOnItemClickListener(listener);
    }

    public void setSpanCount(int spanCount) {
        items.setSpanCount(spanCount);
    }

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return items.getSpanSizeLookup();
    }

    // ---- RecyclerView.Adapter, through the item adapter ----

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return items.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        items.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        items.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        items.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull BaseViewHolder holder) {
        return items.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        items.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        items.onViewDetachedFromWindow(holder);
    }
}
