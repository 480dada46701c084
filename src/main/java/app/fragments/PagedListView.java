/*
 * Screen contract for paged lists: loading state, new items with their DiffUtil result, and
 * errors.
 */
package app.fragments;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface PagedListView<T> extends BaseView {
  void showLoading(boolean loading);

  void showItems(List<T> items, DiffUtil.DiffResult diffResult);

  void onError(Throwable throwable);
}
