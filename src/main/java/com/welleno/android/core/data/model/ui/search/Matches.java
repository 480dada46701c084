/*
 * Wraps an optional list of match resources that Gson reads from the "_matches" JSON key. The
 * no-argument constructor goes through the mask constructor with mask 1, so a new instance holds
 * Option.None rather than null.
 */
package com.welleno.android.core.data.model.ui.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.option.Option;

import org.jetbrains.annotations.NotNull;

public class Matches {
    @SerializedName("_matches")
    @NotNull
    private final Option<List<MatchResource>> matches;

    @NotNull
    public final Option<List<MatchResource>> getMatches() {
        return this.matches;
    }

  public Matches(@NotNull Option<? extends List<MatchResource>> matches) {
    // The double cast only widens the static type from Option<? extends List> to Option<List>. The
    // same object reference is stored.
    this.matches = (Option<List<MatchResource>>) (Option) matches;
  }

    // Falls back to Option.None when bit 1 of mask is set
    public Matches(Option matches, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Option.None() : matches);
    }

    public Matches() {
        this((Option)null, 1, (DefaultConstructorMarker)null);
    }
}
