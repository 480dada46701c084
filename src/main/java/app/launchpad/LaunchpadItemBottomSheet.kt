/*
 * Shows a bottom sheet of actions for one launchpad app, chosen by the app's variant. The factory
 * stores the app, event bus and styler, and onViewCreated fills the header and adds rows in a
 * fixed order: about, bot chat, micro app, then site. An OrgApp gets only the site row, a BasicApp
 * gets about and bot chat, and a LinkApp gets about and micro app. Every row's click posts one
 * action on the event bus and then dismisses the sheet.
 */
package app.launchpad

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.branding.BrandingStyler
import customtabs.CustomTabsAction
import com.welleno.android.calderstewart.R
import com.welleno.android.ui.widget.coreui.GenericListItemView
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import appinfo.LaunchableApp.LaunchableAppDetails as AppItem
import app.navigation.ConversationAction
import app.ui.sheet.AvatarSheetFragment
import com.welleno.android.ui.widget.image.AvatarShape
import app.sync.EventBus
import app.webview.WebViewAction

class LaunchpadItemBottomSheet : AvatarSheetFragment() {

    companion object {
        val className: String = LaunchpadItemBottomSheet::class.java.name

        /**
         * Sets the fields after construction, so they live only on this instance and not in its
         * arguments.
         */
        fun create(app: AppItem, rxEventBus: EventBus, brandingService: BrandingStyler): LaunchpadItemBottomSheet {
            return LaunchpadItemBottomSheet().also { it.initFields(app, rxEventBus, brandingService) }
        }
    }

    private var launchpadItem: AppItem? = null
    private var eventBus: EventBus? = null
    private val disposables = CompositeDisposable()

    lateinit var brandingService: BrandingStyler

    /**
     * OrgApp items get no about row. For BasicApp and LinkApp this also replaces the header
     * subtitle that onViewCreated set just before.
     */
    private fun addAboutItem(view: View) {
        if (launchpadItem !is AppItem.OrgApp) {
            val aboutButton = GenericListItemView(view.context)
            aboutButton.setIcon(R.drawable.ic_question)
            aboutButton.setTitle(R.string.more_info)

            when(launchpadItem) {
                is AppItem.BasicApp -> {
                    aboutButton.setOnClickListener { openBotsHelp(it) }
                    setSubtitleText(getString(R.string.about_x, getString(R.string.bots)))
                }
                is AppItem.LinkApp -> {
                    aboutButton.setOnClickListener { openMicroAppsHelp(it) }
                    setSubtitleText(getString(R.string.about_x, getString(R.string.micro_apps)))
                }
                else -> Logger.log("Not adding about.")
            }
            addBodyView(aboutButton)
        }
    }

    private fun openBotsHelp(view: View) {
        // Posting through the nullable bus makes the click a no-op if the bus is missing, but the
        // sheet still closes.
        eventBus?.post(CustomTabsAction(uri = Uri.parse("https://help.vendor.example/hc/en-us/articles/360002402771-What-are-Bots-")))
        dismiss()
    }

    private fun openMicroAppsHelp(view: View) {
        eventBus?.post(CustomTabsAction(uri = Uri.parse("https://help.vendor.example/hc/en-us/articles/360002158711-What-are-Micro-Apps-")))
        dismiss()
    }

    private fun addBotItem(view: View) {
        launchpadItem.let { item ->
            if (item is AppItem.BasicApp) {
                val goTo = GenericListItemView(view.context)
                goTo.setTitle(R.string.chat_to_bot)
                goTo.setIcon(R.drawable.ic_bot)
                goTo.setSubtitle(R.string.bots)
                goTo.setOnClickListener { openBotItem(it) }
                addBodyView(goTo)
            }
        }
    }

    private fun openBotItem(view: View) {
        // Posts a conversation action for the item's launchUrl only when both the bus and the item
        // are present.
        eventBus?.let { bus-> launchpadItem?.let { item -> bus.post(ConversationAction.factory.createForConversation(item.launchUrl)) } }
        dismiss()
    }

    private fun addSiteItem(view: View) {
        launchpadItem.let { item ->
            if (item is AppItem.OrgApp) {
                val goTo = GenericListItemView(view.context)
                goTo.setTitle(R.string.go_to_site)
                goTo.setIcon(R.drawable.ic_launch)
                goTo.setSubtitle(R.string.shortcut)
                goTo.setOnClickListener { openSite(it) }
                addBodyView(goTo)
            }
        }
    }

    private fun openSite(view: View) {
        // Opens the item's launchUrl in a custom tab.
        eventBus?.post(CustomTabsAction(uri = Uri.parse(launchpadItem?.launchUrl)))
        dismiss()
    }

    private fun addMicroAppItem(view: View) {
        if (launchpadItem is AppItem.LinkApp) {
            val goTo = GenericListItemView(view.context)
            goTo.setIcon(R.drawable.ic_micro_app)
            // A pinned LinkApp gets the demo title and subtitle, and an unpinned one gets only a
            // title.
            if ((launchpadItem as AppItem.LinkApp).isPinned) {
                goTo.setSubtitle(R.string.demo_micro_app)
                goTo.setTitle(R.string.launch_demo_app)
            } else {
                goTo.setTitle(R.string.micro_app)
            }
            goTo.setOnClickListener { launchMicroApp(it) }
            addBodyView(goTo)
        }
    }

    private fun launchMicroApp(view: View) {
        // Passes the item's launchUrl, titleText, kind and group. The remaining positional
        // arguments are fixed values.
        eventBus?.post(WebViewAction(
                launchpadItem?.launchUrl,
                launchpadItem?.titleText, false,
                (launchpadItem as AppItem.LinkApp).kind,
                (launchpadItem as AppItem.LinkApp).group, false, null, false, 228, null))
        dismiss()
    }

    private fun initFields(app: AppItem, eventBus: EventBus, brandingService: BrandingStyler) {
        this@LaunchpadItemBottomSheet.launchpadItem = app
        this@LaunchpadItemBottomSheet.eventBus = eventBus
        this@LaunchpadItemBottomSheet.brandingService = brandingService
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Nothing can be shown without an item and an event bus
        if (launchpadItem == null || eventBus == null) {
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        // Drops any subscriptions held for this view when the view goes away.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header shows titleText as subtitle and summary as title. Missing avatar values are
        // passed as empty strings.
        setSubtitleText(launchpadItem?.titleText)
        setTitleText(launchpadItem?.summary)
        setAvatar(
                launchpadItem?.profilePhotoId ?: "",
                launchpadItem?.initials ?: "", AvatarShape.CircleShape()
        )
        // The order of these calls fixes the row order in the sheet. addAboutItem runs after the
        // header is filled, so its subtitle text wins.
        addAboutItem(view)
        addBotItem(view)
        addMicroAppItem(view)
        addSiteItem(view)
    }
}
