// Stand-in for RongCloud IM (io.rong.imkit.widget.adapter): the providers of a list; an item goes to
// the first provider that takes it, else to the default one, and a view type is a provider's index
// (an unknown view type gets the default provider).
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();
    private IViewProvider<T> defaultProvider;

    public ProviderManager(IViewProvider<T> defaultProvider) {
        this.defaultProvider = defaultProvider;
        providers.add(defaultProvider);
    }

    @SuppressWarnings("unchecked")
    public void addProvider(IViewProvider<?> provider) {
        providers.add((IViewProvider<T>) provider);
    }

    /** Puts provider where the one of oldProviderClass was (or at the end). */
    @SuppressWarnings("unchecked")
    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                if (providers.get(i) == defaultProvider) defaultProvider = (IViewProvider<T>) provider;
                providers.set(i, (IViewProvider<T>) provider);
                return;
            }
        }
        addProvider(provider);
    }

    public List<IViewProvider<T>> getProviders() {
        return providers;
    }

    public int getProviderIndex(T item) {
        return providers.indexOf(getProvider(item));
    }

    /** The first provider other than the default that takes item, else the default. */
    public IViewProvider<T> getProvider(T item) {
        for (IViewProvider<T> p : providers)
            if (p != defaultProvider && p.isItemViewType(item)) return p;
        return defaultProvider;
    }

    public IViewProvider<T> getProvider(int viewType) {
        return viewType >= 0 && viewType < providers.size() ? providers.get(viewType) : defaultProvider;
    }
}
