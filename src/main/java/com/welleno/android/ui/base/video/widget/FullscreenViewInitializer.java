/*
 * Lazy initializer that, when invoked, looks up the fullscreen button inside the given PlayerView
 * by id and returns it, or null if no such view exists.
 */
package com.welleno.android.ui.base.video.widget;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class FullscreenViewInitializer extends Lambda<View> implements Function0<View> {
  final PlayerView playerView;

  FullscreenViewInitializer(PlayerView view) {
    super(0);
    playerView = view;
  }

  @Override
  public final View invoke() {
    View view = playerView.findViewById(com.welleno.android.calderstewart.R.id.exo_fullscreen);
    return view;
  }
}
