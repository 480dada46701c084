/*
 * Drives the linking of one service: a factory stores its id and flags, dialog creation asks the
 * service presenter to load it, and the loaded service either fills and reveals a confirmation
 * dialog or goes straight to linking. Google services link through a sign-in activity whose result
 * returns through onActivityResult to the Google presenter; other services ask the service
 * presenter to refresh a token. The dialog is built hidden and kept hidden in onStart until there
 * is something to show, and awaitingSignIn keeps the fragment alive while the sign-in activity
 * covers it.
 */
package linkedaccounts

import app.account.link.GoogleAccountLinkPresenter
import app.account.link.GoogleAccountLinkView
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import app.sync.EventBus
import integration.model.Requirement
import integration.model.LinkedAccountService as Service
import app.integrations.dialog.RequirementView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import app.webview.WebViewAction

class ServiceLinkDialog : HiltBaseFragment(), GoogleAccountLinkView, ServiceView {

  @Inject
  lateinit var rxEventBus: EventBus

  @Inject
  lateinit var googleAuthPresenter: GoogleAccountLinkPresenter

  @Inject
  lateinit var connectorPresenter: ServicePresenter

  /**
   * Set only through newInstance; a null id makes onCreateDialog dismiss at once.
   */
  private var serviceId: String? = null
  /**
   * When false, the loaded service is linked without showing the confirmation dialog.
   */
  private var showDialog: Boolean = false
  lateinit var service: Service
  private var source: String? = null

  private fun loadServiceIcon(dialog: Dialog?, service: Service) {
    val photoId = service.profilePhotoId
    if (photoId != null && dialog != null) {
      dialog.findViewById<BlinkImageViewImpl>(R.id.icon)?.createImageLoader()?.load(
        photoId
      )
    }
  }

  /**
   * Each requirement, in displayIndex order, becomes one RequirementView row; with no attached
   * activity no row is added.
   */
  private fun addPermissionRows(layout: LinearLayout, list: List<Requirement>) {
    list.sortedBy { it.displayIndex }.forEach {
      val image = it.attachmentId
      val description = it.description
      val view = activity?.let { activity -> RequirementView(activity, null) }

      view?.run {
        this.description.text = description

        if (image != null) {
          icon.createImageLoader().load(image)
        }

        layout.addView(this)
      }
    }
  }

  private fun populateDialog(service: Service) {
    (dialog?.findViewById<View>(R.id.title) as TextView).text = getString(
        R.string.blink_would_like_access_to, service.name
    )

    loadServiceIcon(dialog, service)
    dialog?.findViewById<LinearLayout>(R.id.requirements)?.let {
      addPermissionRows(it, service.requirements ?: listOf())
    }
  }

  private fun storeServiceArgs(serviceId: String, showDialog: Boolean, source: String?) {
    this.serviceId = serviceId
    this.showDialog = showDialog
    this.source = source
  }

  /**
   * Reads the lateinit service, so it must run after showService; both the Add button and the
   * no-dialog path call it.
   */
  private fun startLinking() {
    if (service.isGoogleService()) {
      (activity)?.let {
        googleAuthPresenter.startAccountLink(it)
      }
    } else {
      linkService(service)
    }
  }

  private fun linkService(service: Service) {
    connectorPresenter.refreshToken(service, source)
  }

  override fun showService(service: Service) {
    this.service = service
    if (showDialog) {
      populateDialog(service)
      dialog?.show()
    } else {
      startLinking()
    }
  }

  companion object {
    @JvmField
    val TAG: String = ServiceLinkDialog::class.java.name

    fun newInstance(
      serviceId: String,
      showDialog: Boolean,
      source: String?
    ): ServiceLinkDialog {
      return ServiceLinkDialog().apply {
        storeServiceArgs(serviceId, showDialog, source)
      }
    }
  }

  /**
   * True from launching the sign-in activity until its result, an error or the next dismiss; while
   * set, onStart keeps the dialog hidden.
   */
  private var awaitingSignIn = false
  override fun showSignInIntent(
    signInIntent: Intent,
    requestCode: Int
  ) {
    awaitingSignIn = true
    startActivityForResult(signInIntent, requestCode)
  }

  override fun onAccountLinked(token: AccessToken?, analyticsAction: String?) {
    Logger.debug("Successfully linked google account")
    dismiss()

    // Both values must be present; the posted action joins them as action#source, e.g. "link" and
    // "settings" give "link#settings".
    if (!source.isNullOrEmpty() && !analyticsAction.isNullOrEmpty()) {
      rxEventBus.post(WebViewAction("${analyticsAction}#$source", null, false, null, null, false, emptyMap<String, Any>(), false))
    }
  }

  override fun showEmailMismatch() {
  }

  override fun showLinkFailure() {
        Logger.warn("Error adding google account")
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    awaitingSignIn = false
    // Only results the Google presenter recognises by request code are handed on as a sign-in
    // task.
    if (googleAuthPresenter.isAccountLinkRequest(requestCode)) {
      googleAuthPresenter.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data), requestCode)
    }
  }

  private val disposables = CompositeDisposable()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = MaterialAlertDialogBuilder(requireContext())
    // Without a service id there is nothing to load, so an empty dialog is returned and the
    // fragment dismissed.
    if (serviceId == null) {
      dismiss()
      return builder.create()
    }
    googleAuthPresenter.attachView(this)
    connectorPresenter.attachView(this)
    // The loaded service comes back through showService, which decides whether to reveal the
    // dialog.
    connectorPresenter.loadService(serviceId!!)

    val inflater = LayoutInflater.from(activity)
    builder.context.theme.applyStyle(R.style.IntegrationsDialog, true)
    builder.setView(inflater.inflate(R.layout.dialog_service_alert, null))
        .setPositiveButton(R.string.add) { _, _ ->
          startLinking()
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
          dismiss()
        }
    // Created hidden so nothing shows until showService has filled in the service.
    return builder.create().apply {
      hide()
    }
  }

  override fun onDestroyView() {
    disposables.clear()
    googleAuthPresenter.detachView()
    connectorPresenter.detachView()
    super.onDestroyView()
  }

  /**
   * A dismissal while the sign-in activity is in front is ignored once, so the fragment stays to
   * receive onActivityResult.
   */
  override fun onDismiss(dialog: DialogInterface) {
    if (awaitingSignIn) {
      awaitingSignIn = false
      return
    }
    super.onDismiss(dialog)
  }

  /**
   * Clears the sign-in flag first so the dismiss below is not swallowed by onDismiss.
   */
  override fun onError(throwable: Throwable) {
    awaitingSignIn = false
    view?.let {
      Snackbar.make(it, R.string.error_linking_account, Snackbar.LENGTH_LONG).show()
    }
    dismiss()
  }

  override fun onStart() {
    super.onStart()
    if (!::service.isInitialized || !showDialog || awaitingSignIn) {
      dialog?.hide()
    }
  }

  /**
   * Unlike onError, this reports the failure but leaves the dialog open.
   */
  override fun onLinkError(e: Throwable?) {
    Logger.error(e, "Error linking google account")
    view?.let {
      Snackbar.make(it, R.string.error_linking_account, Snackbar.LENGTH_LONG).show()
    }
  }
}
