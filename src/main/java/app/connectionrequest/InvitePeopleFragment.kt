/*
 * Collects email addresses in a growing list of text fields and passes them to a presenter as bulk
 * connection requests. onViewCreated attaches the presenter, inflates three fields and focuses the
 * first one. Each field's text watcher clears that field's error and appends one more field when
 * the last field holds an email. submitEmails checks every non-empty field, marks invalid ones and
 * sends only when none fail. Presenter callbacks then either close the screen or show a snackbar.
 * The watchers capture list indices, so emailLayouts only grows while the view lives and is
 * cleared in onDestroyView.
 */
package app.connectionrequest

import com.jakewharton.rxbinding3.widget.textChanges
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.shared.BindingHolder
import util.isEmail
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import app.binding.InvitePeopleBinding

class InvitePeopleFragment : ConnectionHiltFragment(), ConnectionRequestBulkView, BindingHolder<InvitePeopleBinding> {

    override val screenName = "InvitePeopleFragment"

    @Inject
    lateinit var invitePeoplePresenter: ConnectionRequestPresenterImpl
    /**
     * Holds the text-change subscriptions of the email fields.
     */
    private var disposables = CompositeDisposable()

    /**
     * Kept in the same order as the fields added to inviteContainer; each watcher's index points
     * into this list.
     */
    private val emailLayouts = mutableListOf<TextInputLayout>()
    /**
     * A set, so a duplicate address is sent once; it is rebuilt on every submit.
     */
    private val emails = mutableSetOf<String>()

    companion object {

        val TAG = InvitePeopleFragment::class.java.name

        fun newInstance(): InvitePeopleFragment = InvitePeopleFragment()
    }

    override fun getBinding(): InvitePeopleBinding = BindingHolder.DefaultImpls.getBinding(this)

    override fun getBindingOrNull(): InvitePeopleBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    /**
     * Used by the back button, after requests are sent and after a contact connects.
     */
    fun dismiss() {
        hideKeyboard()
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            BindingHolder.DefaultImpls.attachBinding(this, InvitePeopleBinding.inflate(inflater, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        // Disposing the watchers first means no text change can index into the list after it is
        // emptied.
        disposables.clear()
        emailLayouts.clear()
        invitePeoplePresenter.detachView()
        super.onDestroyView()
    }

    override fun onResume() {
        binding.appBarTitle.setTextColor(brandingStyler.secondaryColor)
        binding.backButton.drawable.setColorFilter(brandingStyler.secondaryColor, PorterDuff.Mode.MULTIPLY)
        super.onResume()
    }

    private fun bindEmailWatcher(i: Int, layout: TextInputLayout) {
        disposables.add(layout.findViewById<TextView>(R.id.email_edit_text).textChanges()
            .subscribe { onEmailChanged(i, it) })
    }

    private fun addEmailFields(count: Int) {
        // count is the wanted total, not the number to add: with 3 fields, count 4 gives toAdd 1,
        // and a count at or below the size adds none.
        val toAdd = count - emailLayouts.size
        val firstHint = getString(R.string.add_an_email_address)
        val anotherHint = getString(R.string.add_another_email_address)

        for (i in 0 until toAdd) {
            val layout = layoutInflater.inflate(R.layout.item_invite_person,
                binding.coordinator, false) as TextInputLayout

            // Only the first field in the list gets the first-address
            // hint.
            layout.hint = if (emailLayouts.size > 0) anotherHint else firstHint
            emailLayouts.add(layout)
            // The index just appended, so each watcher reports its own field.
            bindEmailWatcher(emailLayouts.lastIndex, layout)
            binding.inviteContainer.addView(layout)
        }
    }

    private fun onEmailChanged(i: Int, text: CharSequence) {
        // Any edit removes the error left by an earlier submit.
        emailLayouts[i].error = null
        // Only the last field grows the list: a valid email in field 2 of 3 (lastIndex 2) calls
        // addEmailFields(4), which adds exactly one field.
        if (text.isEmail() && i == emailLayouts.lastIndex) {
            addEmailFields(i + 2)
        }
    }

    private fun focusFirstEmail() {
        // Guards the index against an empty list.
        if (emailLayouts.size > 0) {
            emailLayouts[0].requestFocus()
            showKeyboard()
        }
    }

    override fun onContactConnected(user: DirectoryItem.ContactItem) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invitePeoplePresenter.attachView(this)
        addEmailFields(3)
        focusFirstEmail()

        setBackButtonVisible(false)
        binding.fab.setOnClickListener { submitEmails() }
        binding.backButton.setOnClickListener { dismiss() }
    }

    fun submitEmails() {
        emails.clear()
        // Counts fields that are either blank or a valid email.
        var validCount = 0

        emailLayouts.indices.forEach { i ->
            val text = emailLayouts[i].editText!!.editableText.toString()
            if (!TextUtils.isEmpty(text)) {
                if (!text.isEmail()) {
                    emailLayouts[i].error = resources.getString(R.string.invalid_emaill)
                    // Skips the increment, so a single invalid field stops the send.
                    return@forEach
                } else {
                    emails.add(text)
                }
            }
            validCount++
        }
        // Example: 4 fields with 2 valid, 1 blank and 1 invalid give validCount 3, not 4, so
        // nothing is sent and only the error is shown.
        if (emailLayouts.size == validCount) {
            invitePeoplePresenter.sendConnectionRequests(emails)
        }
    }

    override fun onBulkError(throwable: Throwable) {
        Timber.e(throwable, "Error inviting users")
        // Anchored on the coordinator so the message shows within this screen.
        Snackbar.make(binding.coordinator, R.string.failed_inviting, Snackbar.LENGTH_LONG).show()
    }

    override fun onConnectionError(throwable: Throwable) {
        Timber.e(throwable, "Error connecting users")
        Snackbar.make(binding.coordinator, R.string.failed_connecting, Snackbar.LENGTH_LONG).show()
    }

    override fun onRequestsSent() {
        dismiss()
    }
}
