/*
 * Acts as a base class whose hooks for touch, scroll, progress, step, position, item and
 * header/footer events all do nothing, return false or return null, so a subclass overrides only
 * the hooks it needs. Besides the hooks it holds two pieces of mutable state: a ConfigStore
 * readable through getState, and a BrandingService to which dispatchEvent forwards LinkEvents.
 */
package app.event;

import android.view.MotionEvent;

import link.LinkEvent;

import pdf.link.BrandingService;

public class BaseEventListener {
    private ConfigStore state;
    private BrandingService listener;

    /**
     * Forwards the event only when setListener has stored a non-null listener; before that, or
     * after setListener(null), the event is dropped without error. The field is read once into a
     * local so that the null check and the call use the same reference.
     */
    public void dispatchEvent(LinkEvent event) {
        BrandingService brandingService = this.listener;
        if (brandingService != null) {
            brandingService.onEvent(event);
        }
    }

    public HeaderFooterItem getFooterItem() {
        return null;
    }

    public HeaderFooterItem getHeaderItem() {
        return null;
    }

    public ConfigStore getState() {
        return this.state;
    }

    public boolean onError(int errorCode, Throwable exception) {
        return false;
    }

    public void onFooterBound(HeaderFooterItem footer) {
    }

    public void onHeaderBound(HeaderFooterItem header) {
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    public void onItemAttached(ActivityComponentImpl instance) {
    }

    public void onItemChanged(ButtonsDelegate changedIndexes) {
    }

    public void onItemDecorated(ApplicationComponentImpl enable) {
    }

    public void onItemInserted(ConnectorPresenter removedIndexes) {
    }

    public void onItemMoved(EventDelegate removedIndexes) {
    }

    public void onItemRangeChanged(RangeChangedItem removedIndexes) {
    }

    public void onItemRemoved(RemovedItem removedIndexes) {
    }

    public void onPositionChanged(int position) {
    }

    public void onProgressChanged(int step, float currentFrameTime) {
    }

    public void onScrolled(int x, int y) {
    }

    public void onStepChanged(int step) {
    }

    public void onTouchEvent(MotionEvent event) {
    }

    public void setListener(BrandingService listener) {
        this.listener = listener;
    }

    public void setState(ConfigStore state) {
        this.state = state;
    }
}
