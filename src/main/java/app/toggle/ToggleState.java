/*
 * Holds three nullable Boolean flags, selected, enabled and visible, each of which can be true,
 * false or null. A new instance starts with all three null, and reset() returns them to that
 * state.
 */
package app.toggle;

public final class ToggleState {

    private Boolean selected;
    private Boolean enabled;
    private Boolean visible;

    public final void reset() {
        this.selected = null;
        this.enabled = null;
        this.visible = null;
    }
    public final Boolean getSelected() {
        return this.selected;
    }

    public final Boolean getVisible() {
        return this.visible;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
