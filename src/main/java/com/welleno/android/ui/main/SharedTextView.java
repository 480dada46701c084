package com.welleno.android.ui.main;

import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.ui.base.BaseView;

/**
 * A screen that receives text shared into the app: the text comes back as a draft message whose
 * recipients are picked next.
 */
public interface SharedTextView extends BaseView {
    void showMessage(Message message);

    void onError(Throwable e);
}
