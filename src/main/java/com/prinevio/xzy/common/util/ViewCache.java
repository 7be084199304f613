/*
 * Caches child-view lookups per list row by storing a SparseArray from id to view in the row's
 * tag.
 */
package com.prinevio.xzy.common.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 在ListView中使用ViewHolder的辅助类<br/>
 * ViewHolder技术是面对ListView逐项加载式布局对性能的影响而出现的。构建ListView中的一项时，直接调用已经缓存的ViewHolder对象中的控件<br/>
 * 可以省去findViewById所带来的开销，当然加载一个布局文件时这点开销似乎可以忽略，但是面对大量的列表项，这样的优化是非常明显的
 * 
 * 
 */
public class ViewCache {
  /**
   * 作为ListView中的一项，调用findViewByID时，先从缓存中获取，查找不到再使用findViewById查找并放入缓存
   * 
   * @param view
   *            列表的某一项的根视图<br/>
   * @param id
   *            要查找的控件id<br/>
   * @return 查找到的控件<br/>
   * 
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findView(View view, int id) {
    // The row's tag must not be used for anything else, because any other tag object makes this
    // cast throw ClassCastException.
    SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
    if (viewHolder == null) {
      viewHolder = new SparseArray<View>();
      view.setTag(viewHolder);
    }
    View childView = viewHolder.get(id);
    if (childView == null) {
      childView = view.findViewById(id);
      viewHolder.put(id, childView);
    }
    // The cast is unchecked, so asking for the wrong view type fails at the caller's assignment.
    return (T) childView;
  }
}
