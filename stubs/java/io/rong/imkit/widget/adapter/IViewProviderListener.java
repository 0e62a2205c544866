// Stand-in for RongCloud IM (io.rong.imkit.widget.adapter): the list's listener that the providers
// are handed (nothing here reports clicks through it).
package io.rong.imkit.widget.adapter;

/**
 * Empty in this stub, whereas the library's listener declares click and long-click callbacks for
 * providers.
 */
public interface IViewProviderListener<T> {
}
