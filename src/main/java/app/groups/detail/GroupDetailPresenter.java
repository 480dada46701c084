package app.groups.detail;

import app.collections.Intrinsics;

import app.sync.DataManager;

public final class GroupDetailPresenter extends app.groupdetail.GroupDetailPresenter<Object> {
	private final DataManager dataManager;

	public GroupDetailPresenter(DataManager dataManager) {
		super(dataManager);
		// This check runs after super(dataManager), because Java requires the super call first. A
		// null reaches the superclass before being rejected.
		Intrinsics.checkNotNullParameter(dataManager, "dataManager");
		this.dataManager = dataManager;
	}

	@Override
	public DataManager getDataManager() {
		return this.dataManager;
	}
}
