/*
 * Specializes groupdetail.GroupDetailPresenter with a SyncManager. It also keeps its own
 * reference, so getDataManager returns the instance passed to the constructor.
 */
package app.groups.detail;

import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncManager;

public final class GroupDetailPresenter extends groupdetail.GroupDetailPresenter<groupdetail.GroupDetailView> {
	private final SyncManager dataManager;

	public GroupDetailPresenter(SyncManager dataManager) {
		super(dataManager);
		Intrinsics.checkNotNullParameter(dataManager, "dataManager");
		this.dataManager = dataManager;
	}

	@Override
	public SyncManager getDataManager() {
		return this.dataManager;
	}
}
