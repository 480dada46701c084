/*
 * Static setters write the adapter, analytics recorder and presenter directly into
 * MandatoryReadsFragment's public fields, with no checks. Each call overwrites the previous value,
 * and nothing is set until a setter is called.
 */
package app.zenterel;

import analytics2.FolderAnalyticsRecorder;

import app.folder.HubController;

public final class FragmentFieldInjector {

    public static void setAdapter(MandatoryReadsFragment mandatoryReadsFragment, HubController hubController) {
        mandatoryReadsFragment.adapter = hubController;
    }

    public static void setAnalyticsRecorder(MandatoryReadsFragment mandatoryReadsFragment, FolderAnalyticsRecorder folderAnalyticsRecorder) {
        mandatoryReadsFragment.folderAnalyticsRecorder = folderAnalyticsRecorder;
    }

    public static void setPresenter(MandatoryReadsFragment mandatoryReadsFragment, MandatoryReadsPresenter mandatoryReadsPresenter) {
        mandatoryReadsFragment.presenter = mandatoryReadsPresenter;
    }
}
