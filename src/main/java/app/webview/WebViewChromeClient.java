/*
 * WebChromeClient that routes WebView file choosers and geolocation prompts through the fragment's
 * runtime permission requests, and mirrors page load progress in the fragment's progress bar. A
 * file chooser request first asks for the camera permission. On OK, it builds a PhotoSourceDialog
 * from the first accepted type and the capture flag, adds it as a child fragment, and forwards
 * each picked URI to the WebView callback. The latest callback and sheet are kept in fields, and
 * static accessors expose the sheet, container and fragment to the helper callback classes.
 */
package app.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.PermissionResult;

import app.util.ApplicationContextKt;

import kotlin.jvm.functions.Function1;

import app.ui.shared.BindingHolder;

import cropper.DocumentPickerUiModel;
import cropper.PhotoSourceDialog;

import app.tint.ViewExtensionsKt;

import app.binding.ProgressBarBinding2;
import app.binding.WebViewFragmentBinding;

import kotlin.text.StringsKt;

public class WebViewChromeClient extends WebChromeClient {

  /**
   * Anchor for snackbars and source of the Context used for strings and the app name.
   */
  private final View container;
  private final BaseWebFragment baseFragment;
  private final PhotoSourceDialog.PhotoSourceListener listener;
  private ValueCallback<Uri[]> filePathCallback;
  /**
   * Most recent picker sheet. It is null until the first chooser opens, and the cancel paths
   * dismiss it.
   */
  private PhotoSourceDialog pickerSheet;

  public WebViewChromeClient(
      View container,
      BaseWebFragment baseFragment,
      PhotoSourceDialog.PhotoSourceListener listener) {
    this.container = container;
    this.baseFragment = baseFragment;
    this.listener = listener;
  }

  @TargetApi(21)
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    // Returning true claims the request, so WebView waits for filePathCallback; each permission
    // branch below either answers it or hands it to the sheet.
    requestCameraPermission(filePathCallback, fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());
    return true;
  }

  private void requestCameraPermission(
      final ValueCallback<Uri[]> filePathCallbackParam,
      final String[] acceptTypes,
      final boolean captureEnabled) {
    this.filePathCallback = filePathCallbackParam;

    baseFragment.requestPermission((Function1<PermissionResult, Unit>) permissionResult -> {
      if (permissionResult == PermissionResult.OK) {
        openFileChooser(this, filePathCallbackParam, acceptTypes, captureEnabled);
      }
      else if (permissionResult == PermissionResult.NEVER) {
        // NEVER cancels the chooser and points the user to app settings with a short snackbar.
        filePathCallbackParam.onReceiveValue(null);
        Context context = container.getContext();
        String appName = ApplicationContextKt.asBuildConfigApplication(container.getContext()).getAppName();
        Snackbar snackbar = Snackbar.make(
            container,
            context.getString(R.string.read_storage_permission_required, appName),
            Snackbar.LENGTH_SHORT
        );
        snackbar.setAction(R.string.settings, v -> baseFragment.openAppSettings())
            .show();
      }
      else {
        // Any other result cancels the chooser and dismisses a sheet left from an earlier chooser,
        // if one exists.
        filePathCallbackParam.onReceiveValue(null);
        if (pickerSheet != null) {
          pickerSheet.dismiss();
        }
      }
      return Unit.INSTANCE;
    }, Manifest.permission.CAMERA);
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
    baseFragment.requestPermission((Function1<PermissionResult, Unit>) permissionResult -> {
      switch (permissionResult) {
        case OK:
          callback.invoke(origin, true, true);
          break;
        case NEVER:
          callback.invoke(origin, false, false);
          Context context = container.getContext();
          String appName = ApplicationContextKt.asBuildConfigApplication(container.getContext()).getAppName();
          Snackbar.make(
              container,
              context.getString(R.string.location_permission_required, appName),
              Snackbar.LENGTH_SHORT
          ).setAction(R.string.settings, v -> baseFragment.openAppSettings())
              .show();
          break;
        default:
          callback.invoke(origin, false, false);
          break;
      }
      return Unit.INSTANCE;
    }, Manifest.permission.ACCESS_FINE_LOCATION);

    super.onGeolocationPermissionsShowPrompt(origin, callback);
  }

  @Override
  public void onProgressChanged(WebView webView, int progress) {
    ProgressBarBinding2 state;
    ProgressBar progressBar = null;

    // The fragment must also be a BindingHolder of this binding type, or the cast throws; a null
    // binding, as when there is no view, skips the bar.
    WebViewFragmentBinding binding = ((BindingHolder<WebViewFragmentBinding>) baseFragment).getBindingOrNull();
    if (binding != null && (state = binding.progressState) != null) {
      progressBar = state.progressBar;
    }
    if (progressBar != null) {
      // The bar shows only from 1 to 99, so 0 and 100 both hide it.
      ViewExtensionsKt.setVisibleOrGone(progressBar, progress >= 1 && progress < 100);
    }
    if (progressBar != null) {
      progressBar.setProgress(progress);
    }
    super.onProgressChanged(webView, progress);
  }

  @SuppressLint("CheckResult")
  private void showFileChooser(
      ValueCallback<Uri[]> filePathCallbackParam,
      String[] acceptTypes,
      boolean captureEnabled) {
    this.filePathCallback = filePathCallbackParam;

    DocumentPickerUiModel.Presets presets = DocumentPickerUiModel.presets;
    DocumentPickerUiModel model;
    final String type = acceptTypes.length != 0 ? acceptTypes[0] : "*/*";
    if (StringsKt.equals(type, "image/*", true)) {
      model = captureEnabled
              ? presets.createCamera()
              : presets.createImageAndFiles();
    }
    else {
      model = presets.createDefault(false);
    }

    // Stored before subscribing so that the cancel branch below can dismiss this same sheet.
    PhotoSourceDialog sheet = (pickerSheet = PhotoSourceDialog.FACTORY.newInstance(model));
    sheet.setListener(listener);

    // The subscription handle is dropped, hence the CheckResult suppression. A null URI cancels
    // the chooser and closes the sheet.
    sheet.getEvents().subscribe((event) -> {
      Uri uri = event.getUri();
      if (uri != null) {
        filePathCallbackParam.onReceiveValue(new Uri[]{uri});
      } else {
        filePathCallbackParam.onReceiveValue(null);
        if (null != pickerSheet) pickerSheet.dismiss();
      }
    });

    FragmentTransaction transaction = baseFragment.getChildFragmentManager().beginTransaction();
    transaction.add(sheet, PhotoSourceDialog.TAG);
    // commit schedules the add, so the sheet appears asynchronously after this method returns.
    transaction.commit();
  }

  /**
   * Static accessors used by the helper callback classes in this package.
   */
  public static BaseWebFragment getBaseFragment(WebViewChromeClient client) {
    return client.baseFragment;
  }

  public static PhotoSourceDialog getPickerSheet(WebViewChromeClient client) {
    return client.pickerSheet;
  }

  public static View getContainer(WebViewChromeClient client) {
    return client.container;
  }

  public static void openFileChooser(
      WebViewChromeClient client,
      final ValueCallback<Uri[]> filePathCallbackParam,
      final String[] acceptTypes,
      final boolean captureEnabled) {
    client.showFileChooser(filePathCallbackParam, acceptTypes, captureEnabled);
  }

  public ValueCallback<Uri[]> getFilePathCallback() {
    return filePathCallback;
  }
}
