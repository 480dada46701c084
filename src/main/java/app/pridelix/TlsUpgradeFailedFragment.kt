/*
 * Shows the screen for a failed TLS upgrade. It inflates a binding, fills the description with a
 * message built from the app's TLS host, and wires the retry button and the clickable links. It
 * also answers the TlsProviderView callbacks: it reports a failure with a Snackbar and tracks
 * whether an error dialog is showing. When the view is destroyed, it disposes the Disposables
 * collected through addDisposable and clears canRetry.
 */
package app.pridelix

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TlsUpgradeFailedBinding
import app.ui.shared.BindingHolder
import app.util.UrlClickHandler as UrlClickListener
import app.util.asBuildConfigApplication
import util.setLinkClickListener
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.ui.base.BaseActivity
import com.welleno.android.ui.base.TlsProviderView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import launcher.NavigationContracts

class TlsUpgradeFailedFragment : ActionBaseFragment(), TlsProviderView, BindingHolder<TlsUpgradeFailedBinding> {
  companion object Factory {
    @JvmField
    val TAG = TlsUpgradeFailedFragment::class.java.name

    fun create(): TlsUpgradeFailedFragment {
      return TlsUpgradeFailedFragment()
    }
  }

  override val screenName: String
  val applicationId: String?
    get() = screenName

  /**
   * Must be assigned before getActivityNavigator is called, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var contracts: NavigationContracts

  private val disposables: CompositeDisposable
  /**
   * Holds only the most recent Disposable passed in; a null argument clears this field but adds
   * nothing to disposables.
   */
  var disposable: Disposable? = null
    private set
  private var errorShowing: Boolean = false
  override fun isErrorShowing() = errorShowing
  private fun linkTlsUpgradeUrls() {
    // The intents are built for every link but not used further.
    val intents = binding.tlsUpgradeLink.urls
        .map {
          val uri = Uri.parse(it.url)
          return@map buildLinkIntent(uri)
        }
    // Each click parses the clicked URL string and opens it; the intents built above play no part
    // in this.
    binding.tlsUpgradeLink.setLinkClickListener(UrlClickListener {
      val uri = Uri.parse(it)

      openUri(uri)
    })
  }

  private fun onRetryClicked(view: View) = retry()

  /**
   * Retrying only dismisses the error dialog, and because isRetryAllowed always returns true,
   * canRetry never blocks it.
   */
  fun retry() {
    dismissErrorDialog()
  }

  fun isRetryAllowed(): Boolean = true

  override fun getTlsActivity(): BaseActivity = getBaseActivity()

  override fun getBindingOrNull(): TlsUpgradeFailedBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

  override fun getBinding(): TlsUpgradeFailedBinding = BindingHolder.DefaultImpls.getBinding(this)

  private fun TlsUpgradeFailedBinding.bindBinding() = BindingHolder.DefaultImpls.bindBinding(this@TlsUpgradeFailedFragment, this)

  override fun getBaseActivity(): BaseActivity {
    // Throws if the fragment is not attached, and the cast fails if the host activity is not a
    // BaseActivity.
    return requireActivity() as BaseActivity
  }

  override fun addDisposable(d: Disposable?) {
    disposable = d
    d?.let(disposables::add)
  }

//region Override
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {

    // The binding is handed to BindingHolder's default implementation, which backs the binding
    // reads in later callbacks; attachToRoot is false because the fragment manager adds the root
    // itself.
    return TlsUpgradeFailedBinding.inflate(inflater, container, false)
        .bindBinding()
        .root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Every Disposable passed to addDisposable is held, and all of them are disposed here.
    disposable?.dispose()
    disposables.clear()
    // Drops the lambda, which captures this fragment, once the view is gone.
    canRetry = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val errorMessage = requireContext()
        .asBuildConfigApplication()
        .tlsHost()
        .let {
          getString(R.string.tls_failed_message, it)
        }

    binding.tlsUpgradeDescription.text = errorMessage
    setActionsEnabled(false)
    canRetry = { isRetryAllowed() }
    // Runs after the description is set and reads binding.tlsUpgradeLink, so it needs the binding
    // from onCreateView.
    linkTlsUpgradeUrls()
    binding.retry.setOnClickListener(::onRetryClicked)
  }

  override fun getActivityNavigator(): NavigationContracts = contracts

  override fun setErrorDialogShown(shown: Boolean) {
    errorShowing = shown
  }

  override fun onTlsFailed() {
    // Uses binding.main, so this must only be called while the view exists.
    Snackbar.make(binding.main, R.string.install_failed, Snackbar.LENGTH_LONG)
        .show()
  }
//endregion
  init {
    screenName = "PrideLixFailedFragment"
    disposables = CompositeDisposable()
  }
}
