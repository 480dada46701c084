/*
 * Toggles a member row between showing and hiding its description, and flips the button label to
 * match.
 */
package app.connections.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class MoreInfoToggleHandler implements Function1<Unit, Unit> {
    final RecyclerView.ViewHolder holder;
    MoreInfoToggleHandler(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Unit invoke(Unit unit) {
        // If the description is visible, it is hidden and the label becomes more_info; in any
        // other state (GONE or INVISIBLE) it is shown and the label becomes less_info. The holder
        // must be a MemberViewHolder or the cast throws.
        boolean isVisible = ((MemberAdapter.MemberViewHolder) holder).getDescription().getVisibility() == View.VISIBLE;
        ((MemberAdapter.MemberViewHolder) holder).getMoreInfoButton().setText(isVisible ? R.string.more_info : R.string.less_info);
        ((MemberAdapter.MemberViewHolder) holder).getDescription().setVisibility(isVisible ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
