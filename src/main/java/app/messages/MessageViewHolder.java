/*
 * Holds one message row in a RecyclerView and exposes its views and per-row state to the inbox
 * avatar, animation and disposable-row interfaces. The avatar is looked up once at construction,
 * while the other view getters search the row with findViewById on every call. The animator and
 * the two disposables are plain slots that the interface code reads and writes; the holder itself
 * never starts, stops or disposes them.
 */
package app.messages;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.R;
import com.welleno.android.ui.widget.ElasticView;
import com.welleno.android.ui.widget.image.AvatarView;

import io.reactivex.disposables.Disposable;

import app.inbox.holders.AnimatedItemView;
import app.inbox.holders.AvatarItemViews;
import app.inbox.holders.DisposableRowView;

public class MessageViewHolder extends RecyclerView.ViewHolder implements AvatarItemViews, AnimatedItemView,
  DisposableRowView {

  private ValueAnimator animator;
  private Disposable subscription;
  private Disposable pendingDisposable;
  /**
   * Holds the same view passed to the superclass; getRootView returns it and the getters search
   * it.
   */
  private View itemView;
  private final AvatarView avatar;

  public MessageViewHolder(View itemView) {
    super(itemView);
    this.itemView = itemView;
    // Looked up by id when the holder is built; a row without that id leaves it null.
    avatar = itemView.findViewById(R.id.icon);
  }

  public ElasticView getMessageContainer() {
    return itemView.findViewById(com.welleno.android.calderstewart.R.id.message_container);
  }

  @Override
  public void setDisposable(Disposable disposable) {
    // This replaces any earlier disposable without disposing it. The same applies to
    // setDisposable3.
    pendingDisposable = disposable;
  }

  @Override
  public void setDisposable3(Disposable disposable) {
    subscription = disposable;
  }

  public View getTitleContainer() {
    return itemView.findViewById(com.welleno.android.calderstewart.R.id.title_container);
  }

  public View getMainMessageContainer() {
    return itemView.findViewById(com.welleno.android.calderstewart.R.id.main_message_container);
  }

  @Override
  public View getRootView() {
    return itemView;
  }

  @Override
  public Disposable getDisposable3() {
    return subscription;
  }

  @Override
  public ValueAnimator getAnimator() {
    return animator;
  }

  @Override
  public void setAnimator(ValueAnimator animator) {
    this.animator = animator;
  }

  @Override
  public AvatarView getAvatar() {
    return avatar;
  }

  @Override
  public Disposable getDisposable() {
    return pendingDisposable;
  }

  public TextView getFromName() {
    return itemView.findViewById(com.welleno.android.calderstewart.R.id.from_name);
  }

  public TextView getTime() {
    return itemView.findViewById(R.id.time);
  }
}
