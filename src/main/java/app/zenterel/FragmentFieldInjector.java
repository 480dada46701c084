package app.zenterel;

import analytics2.FolderAnalyticsRecorder;

import app.folder.HubController;

/**
 * Writes injected dependencies straight into the fragment's public fields. Those fields must stay
 * visible for these setters to compile, and they remain null until the setters run.
 */
public final class FragmentFieldInjector {

    public static void setAdapter(ZenteRelFragment zenteRelFragment, HubController hubController) {
        zenteRelFragment.adapter = hubController;
    }

    public static void setAnalyticsRecorder(ZenteRelFragment zenteRelFragment, FolderAnalyticsRecorder folderAnalyticsRecorder) {
        zenteRelFragment.folderAnalyticsRecorder = folderAnalyticsRecorder;
    }

    public static void setPresenter(ZenteRelFragment zenteRelFragment, RalreRia ralreRia) {
        zenteRelFragment.presenter = ralreRia;
    }
}
