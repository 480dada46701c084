/*
 * Shows the registration confirmation screen, with a privacy notice and terms links, and saves the
 * profile when continue is clicked. Each click sends the profile and register status from
 * registrationManager to saveProfilePresenter as one SaveProfileUiEvent. The presenter answers
 * through the RegistrationView methods: setLoading toggles the spinner and button, onSuccess posts
 * RegistrationCompleteEvent, hideLoading posts SetPasswordAction, and errors show a snackbar. The
 * binding is attached in onCreateView, used from onViewCreated, and the presenter and click
 * subscription are released in onDestroyView.
 */
package registration

import android.net.Uri
import android.os.Bundle
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.ui.base.BaseActivity

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import links.LinkClickListener
import app.navigation.SetPasswordAction
import profile.RegistrationCompleteEvent
import com.jakewharton.rxbinding3.view.clicks
import app.ui.shared.BindingHolder
import app.util.asBuildConfigApplication
import util.setLinkClickListener
import app.binding.ConfirmRegistrationBinding

class ConfirmRegistrationFragment : HiltBaseRegistrationFragment(), RegistrationView, BindingHolder<ConfirmRegistrationBinding> {

    companion object {

        @JvmField
        val TAG: String = ConfirmRegistrationFragment::class.java.name

        @JvmStatic
        fun newInstance() = ConfirmRegistrationFragment()
    }

    override val screenName = "ConfirmRegistrationFragment"

    @Inject
    lateinit var saveProfilePresenter: RegistrationPresenter

    private var subscription: Disposable? = null

    override fun getBindingOrNull(): ConfirmRegistrationBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun getBinding(): ConfirmRegistrationBinding = BindingHolder.DefaultImpls.getBinding(this)

    /**
     * INVISIBLE rather than GONE keeps the spinner's layout space, and the continue button is
     * enabled only when not loading.
     */
    override fun setLoading(isLoading: Boolean) {
        with(binding) {
            waiting.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            continueButton.isEnabled = !isLoading
        }
    }

    override fun onSuccess() {
        logFragment()

        rxEventBus.post(RegistrationCompleteEvent())
    }

    override fun onError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * Changes no views; it posts SetPasswordAction with the current registrationManager.email on
     * the event bus.
     */
    override fun hideLoading() {
        rxEventBus.post(SetPasswordAction(registrationManager.email))
    }

    override fun showError(throwable: Throwable) {
        Snackbar.make(
            binding.container,
            R.string.error_please_try_again,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is attached before the click subscription below exists, so it has a view
        // before any event can reach it.
        saveProfilePresenter.attachView(this)

        binding.privacySubtitle.text = getString(
            R.string.privacy_subtitle,
            requireContext().asBuildConfigApplication().appName()
        )

        logFragment()
        dataManager.trackScreen(
            "privacynotice",
            null, null, null, registrationManager.userId
        )

        with(binding) {
            toolbar.registrationToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            subscription = continueButton.clicks()
                .subscribe {
                    // The button is disabled at once on each click, before the presenter reports
                    // loading; only setLoading(false) enables it again.
                    binding.continueButton.isEnabled = false
                    // Every click builds a fresh one-item Observable from the current profile and
                    // status and calls bindEvents again.
                    saveProfilePresenter.bindEvents(
                        Observable.just(
                            SaveProfileUiEvent(
                                registrationManager.profile,
                                registrationManager.registerStatus
                            )
                        )
                    )
                }
        }

        setupTermsLinks()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupTermsLinks() {
        // resolveLink is called for each URL span in the terms text before the click listener is
        // set.
        binding.termsAndConditions.getUrls().forEach { span: URLSpan ->
            resolveLink(Uri.parse(span.url))
        }
        binding.termsAndConditions.setLinkClickListener(
            LinkClickListener(
                activity as BaseActivity
            )
        )
        binding.termsAndConditions.setMovementMethod(TouchSlopLinkMovementMethod())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding must be attached here, because getBinding is used from onViewCreated onward;
        // attachToParent is false because the fragment adds the returned root itself.
        return ConfirmRegistrationBinding.inflate(inflater, container, false)
            .also { BindingHolder.DefaultImpls.attachBinding(this, it) }
            .root
    }

    override fun onDestroyView() {
        // Detaching and disposing here stops clicks and presenter callbacks from reaching views
        // that no longer exist.
        saveProfilePresenter.detachView()
        subscription?.dispose()
        super.onDestroyView()
    }
}
