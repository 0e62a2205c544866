// Stand-in for RongCloud IM (io.rong.imkit.widget.adapter): clicks a provider reports to its list.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
