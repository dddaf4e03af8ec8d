package w7;

import androidx.viewbinding.ViewBinding;

/** BaseBindingAdapter's holder without a type argument, for adapters of other bases (banner pages) that name it raw. */
public class BindingViewHolder extends BaseBindingAdapter.BindingViewHolder<ViewBinding> {
    public BindingViewHolder(ViewBinding binding) {
        super(binding);
    }
}
