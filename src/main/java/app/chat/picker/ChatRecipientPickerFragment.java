/*
 * Multi-select picker of chat recipients built on the picker base class. newInstance stores the id
 * to exclude and an optional hint, and the base class injects searchPresenter on attach.
 * getBuilder turns these into a builder titled with R.string.forward_message_to, with multi-select
 * on and a Done button.
 */
package app.chat.picker;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.picker.AbstractPickerFragment;

import picker.model.PickerConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRecipientPickerFragment extends ChatRecipientPickerFragmentBase {
    public static final Companion Companion = new Companion(null);
    private final String screenName = "ChatRecipientPickerFragment";
    private static final String TAG = ChatRecipientPickerFragment.class.getName();
    /**
     * Set by ChatRecipientPickerFragmentMembersInjector during inject, so it stays null until the
     * fragment attaches.
     */
    public ChatRecipientSearchPresenter searchPresenter;
    private String idToExclude;
    private Integer hintResId = null;

    @Override
    public String getScreenName() {
        return screenName;
    }

    public final ChatRecipientSearchPresenter getSearchPresenter() {
        ChatRecipientSearchPresenter chatRecipientSearchPresenter = this.searchPresenter;
        // Reading the presenter before injection throws an UninitializedPropertyAccessException
        // that names the field.
        if (chatRecipientSearchPresenter != null) {
            return chatRecipientSearchPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchPresenter");
        return null;
    }

    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        // A null hintResId falls back to R.string.search_hint; for example, newInstance(null, id)
        // gets the default hint.
        PickerConfig pickerConfig = new PickerConfig(this.hintResId != null ? this.hintResId.intValue() : R.string.search_hint, getSearchPresenter());
        // Runs when Done is pressed: it checks that the selected list is non-null, ignores its
        // contents, and calls the clear action from the picker base class.
        final class DoneClickHandler extends Lambda implements Function1 {
            DoneClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // Untyped bridge for Function1 callers; an argument that is not a List fails the
                // cast.
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<PickerItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChatRecipientPickerFragment.this.getClearAction().invoke();
            }
        }
        // idToExclude goes to the list, which leaves that chat out. Multi-select is on, and Done is the right button.
        return new AbstractPickerFragment.Companion.Builder(pickerConfig).setTitleText(this.idToExclude).enableMultiSelect().setRightButton(R.string.done, new DoneClickHandler()).setTitleRes(R.string.forward_message_to);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String getTag() {
            return ChatRecipientPickerFragment.TAG;
        }

        public static ChatRecipientPickerFragment newInstance$default(Companion companion, Integer hintResId, String idToExclude, int mask, Object marker) {
            // Bit 0 of the mask marks hintResId as omitted, so with mask 1 any hint passed in is
            // replaced by null and the default hint is used.
            if ((mask & 1) != 0) {
                hintResId = null;
            }
            return companion.newInstance(hintResId, idToExclude);
        }

        public final ChatRecipientPickerFragment newInstance(Integer hintResId, String idToExclude) {
            // A null idToExclude throws here, while hintResId may be null.
            Intrinsics.checkNotNullParameter(idToExclude, "idToExclude");
            ChatRecipientPickerFragment chatRecipientPickerFragment = new ChatRecipientPickerFragment();
            chatRecipientPickerFragment.idToExclude = idToExclude;
            chatRecipientPickerFragment.hintResId = hintResId;
            return chatRecipientPickerFragment;
        }
    }
}
