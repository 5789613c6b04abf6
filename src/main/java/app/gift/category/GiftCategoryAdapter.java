/*
 * Abstract list item for the gift category list. It supplies a view-holder factory that wraps each
 * item view in a plain CategoryViewHolder, and since the class is abstract, subclasses provide the
 * rest of the item.
 */
package app.gift.category;

import android.view.View;

import androidx.annotation.NonNull;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

public abstract class GiftCategoryAdapter extends BaseItem<GiftCategoryAdapter.CategoryViewHolder> {
    @NonNull
    @Override
    public ViewHolderCreator<CategoryViewHolder> getViewHolderCreator() {
        // A new creator is returned on each call, and it builds one holder for each item view it
        // is given.
        return new ViewHolderCreator<CategoryViewHolder>() {
            @NonNull
            @Override
            public CategoryViewHolder create(@NonNull View itemView) {
                return new CategoryViewHolder(itemView);
            }
        };
    }

    /**
     * Adds nothing to BaseViewHolder beyond its type.
     */
    public static class CategoryViewHolder extends BaseViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
