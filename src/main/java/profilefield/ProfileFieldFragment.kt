/*
 * Builds a toolbar and a single text view in code, and shows one account property in that text
 * view. The property is chosen by the field argument. In onViewCreated the fragment creates a
 * DefaultAccountPresenter, attaches itself and asks for the account; the result comes back through
 * showAccount. onDestroyView detaches the presenter and drops the references, so a fresh presenter
 * is made each time the view is recreated.
 */
package profilefield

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
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.ui.base.BaseFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import logging.Logger

/**
 * Shows one field of the signed-in user's profile, named as the account API names it ("email",
 * "phone_mobile", "phone_work", "skype_name", "description" ...); an unknown field shows no value.
 */
class ProfileFieldFragment : BaseFragment(), AccountView {

    companion object {
        @JvmField
        val FRAGMENT_NAME: String = ProfileFieldFragment::class.java.name

        private const val ARG_FIELD = "field"

        /**
         * This factory is the only place the field argument is set.
         */
        @JvmStatic
        fun newInstance(field: String) = ProfileFieldFragment().apply {
            arguments = Bundle().apply { putString(ARG_FIELD, field) }
        }
    }

    override val screenName: String = "ProfileFieldFragment"

    /**
     * Re-read on each access. requireArguments throws if the fragment was built without arguments.
     * A missing string becomes "", which matches no field and so shows no value.
     */
    private val field: String
        get() = requireArguments().getString(ARG_FIELD).orEmpty()

    private var presenter: DefaultAccountPresenter? = null
    private var valueView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Building the fragment's component fills BaseFragment's fields.
        FragmentComponentManager(this).generatedComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.default_padding)
        val toolbar = Toolbar(context).apply {
            // The title is the raw field key, for example "phone_mobile", not a translated label.
            title = field
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { popBackStack() }
        }
        // brandingService is a BaseFragment field filled in onAttach, so it is ready by this
        // point.
        brandingService.styleToolbar(toolbar)
        valueView = TextView(context).apply { setPadding(padding, padding, padding, padding) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(valueView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created only after the view exists, so showAccount always has a
        // valueView to write into. dataManager also comes from BaseFragment.
        presenter = DefaultAccountPresenter(dataManager).also {
            it.attachView(this)
            it.loadAccount()
        }
    }

    /**
     * Detaches first so a late callback cannot reach the view, then clears the references so the
     * destroyed views are not kept alive.
     */
    override fun onDestroyView() {
        presenter?.detachView()
        presenter = null
        valueView = null
        super.onDestroyView()
    }

    override fun showAccount(account: Account) {
        // For example, "department" shows account.departmentName, while "foo" sets the text to
        // null and leaves the view blank.
        valueView?.text = when (field) {
            "email" -> account.email
            "phone_mobile" -> account.phoneMobile
            "phone_work" -> account.phoneWork
            "skype_name" -> account.skypeName
            "description" -> account.description
            "job_title" -> account.jobTitle
            "department" -> account.departmentName
            "company" -> account.companyName
            "location" -> account.locationName
            else -> null
        }
    }

    /**
     * The error is only logged, so the value view keeps whatever it last showed.
     */
    override fun showError15(error: Throwable) {
        Logger.AppLog.e(error, "Error loading the account")
    }
}
