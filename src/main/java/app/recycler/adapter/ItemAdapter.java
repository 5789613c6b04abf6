package app.recycler.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.recycler.adapter.event.EventHook;

/**
 * Adapter of {@link BaseItem}s. It shows, in order, the headers, the data items (an
 * {@link ItemGroup} as the items it holds; the empty view item instead when
 * {@link #checkEmptyView()} finds nothing to show) and, while there are more pages, the
 * load-more item. Every change recomputes that list and dispatches the difference.
 */
public class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ViewHolderCreator<VH extends BaseViewHolder> {
        @NonNull
        VH create(@NonNull View view);
    }

    public interface OnItemClickListener {
        void onClick(@NonNull View itemView, @NonNull BaseViewHolder viewHolder, int position, @NonNull BaseItem<?> model);
    }

    public interface OnItemLongClickListener {
        boolean onLongClick(@NonNull View itemView, @NonNull BaseViewHolder viewHolder, int position, @NonNull BaseItem<?> model);
    }

    private final List<BaseItem<?>> headers = new ArrayList<>();
    private final List<BaseItem<?>> dataList = new ArrayList<>();
    private List<BaseItem<?>> models = new ArrayList<>();
    private final SparseArray<BaseItem<?>> creatorByViewType = new SparseArray<>();
    private final List<EventHook<?>> eventHooks = new ArrayList<>();

    @Nullable
    private BaseItem<?> emptyViewModel;
    private boolean emptyViewShown;
    @Nullable
    private LoadMoreItem<?> loadMoreModel;
    private boolean hasMore;
    private int spanCount = 1;

    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private OnItemLongClickListener onItemLongClickListener;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            BaseItem<?> item = getModel(position);
            return item == null ? 1 : item.getSpanSize(spanCount, position, getItemCount());
        }
    };

    // ---- data ----

    public void updateDataList(@Nullable Collection<? extends BaseItem<?>> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        refresh();
    }

    public void updateDataList(@Nullable Collection<? extends BaseItem<?>> list, boolean hasMore) {
        this.hasMore = hasMore;
        updateDataList(list);
    }

    public void addDataList(@Nullable Collection<? extends BaseItem<?>> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        refresh();
    }

    public void addDataList(@Nullable Collection<? extends BaseItem<?>> list, boolean hasMore) {
        this.hasMore = hasMore;
        addDataList(list);
    }

    public void addData(@NonNull BaseItem<?> item) {
        dataList.add(item);
        refresh();
    }

    public void addData(int index, @NonNull BaseItem<?> item) {
        dataList.add(Math.max(0, Math.min(index, dataList.size())), item);
        refresh();
    }

    /**
     * Inserts at a position of the shown list; positions inside the headers go to the top of the data.
     */
    public void insertModel(int position, @NonNull BaseItem<?> item) {
        addData(position - headers.size(), item);
    }

    public void removeData(@Nullable BaseItem<?> item) {
        if (dataList.remove(item)) {
            refresh();
        }
    }

    /**
     * Removes the item wherever it is shown (headers or data).
     */
    public void removeModel(@Nullable BaseItem<?> item) {
        boolean removed = headers.remove(item);
        removed |= dataList.remove(item);
        if (removed) {
            refresh();
        }
    }

    public void clearData() {
        dataList.clear();
        refresh();
    }

    public void removeAllModels() {
        headers.clear();
        dataList.clear();
        emptyViewShown = false;
        hasMore = false;
        refresh();
    }

    public void addHeader(@NonNull BaseItem<?> header) {
        if (!headers.contains(header)) {
            headers.add(header);
            refresh();
        }
    }

    public void removeHeader(@Nullable BaseItem<?> header) {
        if (headers.remove(header)) {
            refresh();
        }
    }

    @NonNull
    public List<BaseItem<?>> getDataList() {
        return dataList;
    }

    @NonNull
    public List<BaseItem<?>> getHeaders() {
        return headers;
    }

    /**
     * The shown list: headers, data or empty view, load-more item.
     */
    @NonNull
    public List<BaseItem<?>> getModels() {
        return Collections.unmodifiableList(models);
    }

    @Nullable
    public BaseItem<?> getModel(int position) {
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    public int indexOfModel(@Nullable BaseItem<?> item) {
        return models.indexOf(item);
    }

    public boolean isEmpty() {
        return shownData().isEmpty();
    }

    public void notifyDataChanged(@Nullable BaseItem<?> item) {
        int position = models.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void notifyModelChanged(@Nullable BaseItem<?> item) {
        notifyDataChanged(item);
    }

    public void notifyModelChanged(@Nullable BaseItem<?> item, @Nullable Object payload) {
        int position = models.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position, payload);
        }
    }

    // ---- empty view and load more ----

    public void setEmptyViewModel(@Nullable BaseItem<?> emptyViewModel) {
        this.emptyViewModel = emptyViewModel;
    }

    @Nullable
    public BaseItem<?> getEmptyViewModel() {
        return emptyViewModel;
    }

    /**
     * Shows the empty view item when there is no data (and hides it when there is).
     */
    public void checkEmptyView() {
        emptyViewShown = emptyViewModel != null && shownData().isEmpty();
        refresh();
    }

    public void setLoadMoreModel(@Nullable LoadMoreItem<?> loadMoreModel) {
        this.loadMoreModel = loadMoreModel;
        refresh();
    }

    @Nullable
    public LoadMoreItem<?> getLoadMoreModel() {
        return loadMoreModel;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        refresh();
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void showLoadMoreStart() {
        setLoadMoreState(LoadMoreItem.STATE_LOADING);
    }

    public void showLoadMoreComplete() {
        setLoadMoreState(LoadMoreItem.STATE_COMPLETE);
    }

    public void showLoadMoreFailed() {
        setLoadMoreState(LoadMoreItem.STATE_FAILED);
    }

    private void setLoadMoreState(int state) {
        if (loadMoreModel != null && loadMoreModel.getState() != state) {
            loadMoreModel.setState(state);
            notifyDataChanged(loadMoreModel);
        }
    }

    // ---- grid ----

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Nullable
    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void addEventHook(@NonNull EventHook<?> eventHook) {
        eventHooks.add(eventHook);
    }

    // ---- RecyclerView.Adapter ----

    private void refresh() {
        final List<BaseItem<?>> oldModels = models;
        final List<BaseItem<?>> newModels = new ArrayList<>(headers.size() + dataList.size() + 2);
        newModels.addAll(headers);
        List<BaseItem<?>> shownData = shownData();
        if (!shownData.isEmpty()) {
            emptyViewShown = false;
            newModels.addAll(shownData);
        } else if (emptyViewShown && emptyViewModel != null) {
            newModels.add(emptyViewModel);
        }
        if (hasMore && loadMoreModel != null) {
            newModels.add(loadMoreModel);
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldModels.size();
            }

            @Override
            public int getNewListSize() {
                return newModels.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return oldModels.get(oldPosition).isItemTheSame(newModels.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldModels.get(oldPosition).isContentTheSame(newModels.get(newPosition));
            }
        }, false);
        models = newModels;
        result.dispatchUpdatesTo(this);
    }

    /**
     * The data list with each {@link ItemGroup} replaced by the items it shows.
     */
    private List<BaseItem<?>> shownData() {
        List<BaseItem<?>> shown = new ArrayList<>(dataList.size());
        for (BaseItem<?> item : dataList) {
            if (item instanceof ItemGroup) {
                shown.addAll(((ItemGroup) item).getShownModels());
            } else {
                shown.add(item);
            }
        }
        return shown;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        return models.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        BaseItem<?> item = models.get(position);
        int viewType = item.getViewType();
        if (creatorByViewType.get(viewType) == null) {
            creatorByViewType.put(viewType, item);
        }
        return viewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItem<?> item = creatorByViewType.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutRes(), parent, false);
        final BaseViewHolder holder = item.getViewHolderCreator().create(view);

        if (onItemClickListener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                BaseItem<?> model = getModel(position);
                if (model != null && onItemClickListener != null) {
                    onItemClickListener.onClick(v, holder, position, model);
                }
            });
        }
        if (onItemLongClickListener != null) {
            view.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                BaseItem<?> model = getModel(position);
                return model != null && onItemLongClickListener != null
                        && onItemLongClickListener.onLongClick(v, holder, position, model);
            });
        }
        for (EventHook<?> hook : eventHooks) {
            attachHook(hook, holder);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private <VH extends BaseViewHolder> void attachHook(EventHook<VH> hook, BaseViewHolder holder) {
        if (!hook.clazz.isInstance(holder)) {
            return;
        }
        VH viewHolder = (VH) holder;
        View view = hook.onBind(viewHolder);
        if (view != null) {
            hook.onEvent(view, viewHolder, this);
        }
        List<? extends View> views = hook.onBindMany(viewHolder);
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    hook.onEvent(v, viewHolder, this);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.unbind();
        holder.bind(models.get(position), payloads);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        holder.unbind();
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull BaseViewHolder holder) {
        holder.unbind();
        return super.onFailedToRecycleView(holder);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        BaseItem item = holder.getItem();
        if (item != null) {
            item.attachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        BaseItem item = holder.getItem();
        if (item != null) {
            item.detachedFromWindow(holder);
        }
    }
}
