/*
 * Shows the signed-in account's display name above its email and organisation, in views built in
 * code under a branded toolbar whose back arrow pops the back stack. onCreateView creates the
 * views, then onViewCreated makes a DefaultAccountPresenter over dataManager, attaches this
 * fragment and asks it to load. The presenter answers through showAccount or showError15.
 * onDestroyView detaches it and drops the view references, so every new view gets a fresh
 * presenter.
 */
package accounts

import accountselect.AccountView
import accountselect.DefaultAccountPresenter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.ui.base.BaseFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import logging.Logger

/**
 * The accounts screen of the main shell: the signed-in account (name, email, organisation), read
 * through the shared account presenter.
 */
class AccountsFragment : BaseFragment(), AccountView {

    companion object {
        @JvmField
        val FRAGMENT_NAME: String = AccountsFragment::class.java.name

        @JvmStatic
        fun newInstance() = AccountsFragment()
    }

    override val screenName: String = "AccountsFragment"

    private var presenter: DefaultAccountPresenter? = null
    private var nameView: TextView? = null
    private var detailView: TextView? = null

    /**
     * brandingService and dataManager, used by onCreateView and onViewCreated, are only usable
     * once this has run, which the lifecycle guarantees happens first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Building the fragment's component fills BaseFragment's fields.
        FragmentComponentManager(this).generatedComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.default_padding)
        val toolbar = Toolbar(context).apply {
            setTitle(R.string.accounts_title)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { popBackStack() }
        }
        brandingService.styleToolbar(toolbar)
        // Top padding here and bottom padding on detailView, with none between them, make the two
        // texts read as one block.
        nameView = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.Subheadline)
            setPadding(padding, padding, padding, 0)
        }
        detailView = TextView(context).apply { setPadding(padding, 0, padding, padding) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(nameView)
            addView(detailView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = DefaultAccountPresenter(dataManager).also {
            it.attachView(this)
            it.loadAccount()
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before the views are nulled, and the safe calls in showAccount
        // make any late result a no-op.
        presenter?.detachView()
        presenter = null
        nameView = null
        detailView = null
        super.onDestroyView()
    }

    override fun showAccount(account: Account) {
        nameView?.text = account.displayName
        detailView?.text = listOfNotNull(account.email, account.companyName).joinToString("\n")
    }

    /**
     * Only logged; the views keep whatever they last showed.
     */
    override fun showError15(error: Throwable) {
        Logger.AppLog.e(error, "Error loading the account")
    }
}
