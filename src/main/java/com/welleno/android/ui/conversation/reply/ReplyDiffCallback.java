package com.welleno.android.ui.conversation.reply;

import androidx.recyclerview.widget.DiffUtil;

import d3.c_2;

import java.util.List;

/**
 * Compares an old and a new list of c_2 items for DiffUtil. Both lists are kept by reference and
 * never copied.
 */
public final class ReplyDiffCallback extends DiffUtil.Callback {
  private final List<c_2> oldList;
  private final List<c_2> newList;

  public ReplyDiffCallback(List<? extends c_2> oldList, List<? extends c_2> newList) {
    oi.l_2.f(oldList, "oldList");
    oi.l_2.f(newList, "newList");
    this.oldList = (List<c_2>)oldList;
    this.newList = (List<c_2>)newList;
  }

  @Override
  public boolean a(int oldItemPosition, int newItemPosition) {
    return oi.l_2.a(oldList.get(oldItemPosition), newList.get(newItemPosition));
  }

  @Override
  public boolean b(int oldItemPosition, int newItemPosition) {
    // Identity rests on getSuggestibleId alone, so two items with equal ids count as one entry
    // even if their other fields differ.
    return oldList.get(oldItemPosition).getSuggestibleId() == newList.get(newItemPosition).getSuggestibleId();
  }

  @Override
  public int d() { return newList.size(); }

  @Override
  public int e() { return oldList.size(); }
}
