package com.welleno.android.core.data.model.remote.survey;

/**
 * Single survey state, Outstanding; getState returns its string, "outstanding".
 */
public enum SurveyState {
    Outstanding("outstanding");

    private final String state;

    private SurveyState(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }
}
