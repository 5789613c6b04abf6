package app.recycler.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items kept together in an {@link ItemAdapter}'s data list: the adapter shows the header, the
 * children and the footer in its place. The group itself has no view.
 */
public class ItemGroup extends BaseItem<BaseViewHolder> {

    @Nullable
    private BaseItem<?> headerModel;
    @NonNull
    private final List<BaseItem<?>> childModels = new ArrayList<>();
    @Nullable
    private BaseItem<?> footerModel;

    public ItemGroup(@Nullable BaseItem<?> headerModel, @Nullable Collection<? extends BaseItem<?>> childModels,
                     @Nullable BaseItem<?> footerModel) {
        this.headerModel = headerModel;
        if (childModels != null) {
            this.childModels.addAll(childModels);
        }
        this.footerModel = footerModel;
    }

    @Nullable
    public BaseItem<?> getHeaderModel() {
        return headerModel;
    }

    public void setHeaderModel(@Nullable BaseItem<?> headerModel) {
        this.headerModel = headerModel;
    }

    /**
     * The live list of children; an {@link ItemAdapter} shows changes to it on its next update.
     */
    @NonNull
    public List<BaseItem<?>> getChildModels() {
        return childModels;
    }

    @Nullable
    public BaseItem<?> getFooterModel() {
        return footerModel;
    }

    public void setFooterModel(@Nullable BaseItem<?> footerModel) {
        this.footerModel = footerModel;
    }

    /**
     * The items shown in the group's place; header and footer only with children.
     */
    @NonNull
    public List<BaseItem<?>> getShownModels() {
        List<BaseItem<?>> shown = new ArrayList<>(childModels.size() + 2);
        if (childModels.isEmpty()) {
            return shown;
        }
        if (headerModel != null) {
            shown.add(headerModel);
        }
        for (BaseItem<?> child : childModels) {
            if (child instanceof ItemGroup) {
                shown.addAll(((ItemGroup) child).getShownModels());
            } else {
                shown.add(child);
            }
        }
        if (footerModel != null) {
            shown.add(footerModel);
        }
        return shown;
    }

    @Override
    public int getLayoutRes() {
        throw new UnsupportedOperationException("an ItemGroup is shown through its children");
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<BaseViewHolder> getViewHolderCreator() {
        throw new UnsupportedOperationException("an ItemGroup is shown through its children");
    }
}
