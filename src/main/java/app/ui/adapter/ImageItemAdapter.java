/*
 * Shared base for list delegates that show an item as a single image: it inflates the image layout
 * and returns a holder that exposes the image view. Subclasses supply the item-type check and the
 * binding that AbsListItemAdapterDelegate requires.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import app.binding.ImageViewItemBinding;

public abstract class ImageItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, ImageItemAdapter.ImageViewHolder> {

    @Override
    protected ImageViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        return new ImageViewHolder(ImageViewItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView imageView;

        public ImageViewHolder(ImageViewItemBinding binding) {
            super(binding.getRoot());
            imageView = binding.image;
        }

        public final AppCompatImageView getImageView() {
            return imageView;
        }
    }
}
