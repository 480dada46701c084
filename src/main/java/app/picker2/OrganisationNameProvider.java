/*
 * Zero-argument function that reads the organisation id from the SyncManager when invoked;
 * SearchPresenter wraps it in a Kotlin lazy, so the lookup runs at most once.
 */
package app.picker2;

import app.sync.SyncManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OrganisationNameProvider extends Lambda<String> implements Function0<String> {
  final SyncManager dataManager;

  OrganisationNameProvider(final SyncManager dataManager) {
    super(0);
    this.dataManager = dataManager;
  }

  @Override
  public final String invoke() {
    return this.dataManager.getOrganisationId();
  }
}
