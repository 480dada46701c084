/*
 * Card item exposing its Material card, avatar, title, description and counter text views, with no
 * disposable or root view accessors.
 */
package app.inbox.holders;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.ui.widget.image.AvatarView;

public interface CardItemViews {

    AvatarView getAvatar();

    MaterialCardView getCard();

    TextView getTitle();

    TextView getDescription();

    AppCompatTextView getCounterText();
}
