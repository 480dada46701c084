/*
 * Callbacks the share presenter uses to report recipients shared to, or share and upload failures.
 */
package com.welleno.android.ui.share;

import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface ShareView extends BaseView {
    void showSharedTo(List<String> list);

    void showShareError();

    void showUploadError();
}
