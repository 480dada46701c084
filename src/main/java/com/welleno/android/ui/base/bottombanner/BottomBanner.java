/*
 * Shows a bottom banner with either a task count or the account's away, do-not-disturb or snooze
 * status, and slides it in and out. When attached to a window it binds to the injected presenter,
 * which calls showBanner with a BottomBannerUiModel. A positive task count takes precedence and
 * paints the card in the highlight color; otherwise the account flags pick one status layout, in
 * the order away, do-not-disturb, snooze. Visibility goes through setBannerVisible and
 * animateBanner, which share the state field so a show or hide already met or under way is not
 * restarted, and the CoordinatorLayout behaviour from getBehavior calls animateBanner on nested
 * scrolls. Card taps post navigation events to the event bus or route folder clicks through the
 * FolderClickHandler methods, which here each delegate to FolderClickDispatch.
 */
package com.welleno.android.ui.base.bottombanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.ui.Snooze;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;

import analytics.AnalyticsRepository;
import analytics.AnalyticsRepository.Folder.FolderSource;

import app.biometrics.AuthResult;
import app.biometrics.Mode;

import app.branding.BrandingStyler;

import app.dnd.DoNotDisturbFragment;

import app.tint.DrawableExtensionsKt;
import app.tint.ResourcesKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;

import app.feed.TasksFragment;

import app.folder.FolderClickHandler;
import app.folder.LaunchBehaviour;

import analytics2.FolderAnalyticsRecorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import hub.FolderClick;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import logging.Logger;

import navigation.FragmentAction;
import app.navigation.ShowHubBadgeEvent;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.preview.PreviewAction;

import snooze.SnoozeNavigationAction;

import app.survey2.SurveyNavigator;

import app.sync.ConfigManager;
import app.sync.EventBus;
import app.sync.SyncManager;

import org.joda.time.LocalTime;

import app.userstatus.UserStatusFragment;

import app.util.ColorAdjuster;
import app.util.ColorUtilsKt;
import app.util.DateFormatter;

import app.binding.BottomBannerBinding;

public final class BottomBanner extends BottomBannerLayout implements BottomBannerView, FolderClickHandler, CoordinatorLayout.AttachedBehavior {

  public static final Companion Companion = new Companion();

  /**
   * Tracks where the banner is in its slide, either settled (visible or not) or mid-animation;
   * animateBanner reads it to skip a request that is already met or under way.
   */
  private abstract static class BannerState {
    private BannerState() {
    }

    public static final class Settled extends BannerState {
      private final boolean visible;
      public Settled(boolean visible) {
        super();
        this.visible = visible;
      }

      public final boolean isVisible() {
        return visible;
      }
    }

    /**
     * target holds the hide flag passed to animateBanner, so true means the banner is sliding out,
     * not in.
     */
    public static final class Animating extends BannerState {
      private final boolean target;

      public Animating(boolean target) {
        super();
        this.target = target;
      }

      public final boolean getTarget() {
        return target;
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }

  public BottomBanner(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflates into this view as parent; the title and subtitle colors are read straight after so
    // bindAccount can restore them once setTasks has painted the text white.
    binding = BottomBannerBinding.inflate(LayoutInflater.from(getContext()), this);
    titleColors = binding.bannerTitle.getTextColors();
    subtitleColors = binding.bannerSubtitle.getTextColors();

    setEnabled(true);
    setFocusable(true);
    // Starts gone; setBannerVisible makes it visible the first time there is something to show.
    setVisibility(GONE);

    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
  }

  @Inject
  public EventBus rxEventBus;

  @Inject
  public SyncManager dataManager;

  @Inject
  public FolderAnalyticsRecorder folderAnalyticsRecorder;

  @Inject
  public ConfigManager configManager;

  @Inject
  public BrandingStyler brandingService;

  @Inject
  public BottomBannerPresenter presenter;

  @Inject
  public SurveyNavigator surveyLauncher;

  /**
   * away, doNotDisturb and snoozed are set only in bindAccount and feed shouldShow; they keep
   * their last values while tasks are shown.
   */
  private boolean away;

  private boolean doNotDisturb;

  private boolean snoozed;

  /**
   * Becomes true on the first visible request, so only that request skips the slide-in animation.
   */
  private boolean shown;

  private Disposable subscription;

  /**
   * Starts as settled and hidden, matching the GONE visibility set in the constructor.
   */
  private BannerState state = new BannerState.Settled(false);

  private final BottomBannerBinding binding;
  private final ColorStateList titleColors;
  private final ColorStateList subtitleColors;
  /**
   * Total count from the last model; any value above zero makes the task layout take precedence
   * over the account status.
   */
  private int taskCount;

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Disposing any earlier binding first keeps a single presenter subscription when the view is
    // attached again.
    if (subscription != null) subscription.dispose();
    subscription = presenter.bindView(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    if (subscription != null) subscription.dispose();
    super.onDetachedFromWindow();
  }

  @Override
  public void showBanner(BottomBannerUiModel bottomBannerDetailsUiModel) {
    Logger.Companion.log("Updating bottom banner: " + bottomBannerDetailsUiModel);

    taskCount = bottomBannerDetailsUiModel.getTotalCount();

    // A positive count shows the task layout and forces the banner visible; otherwise the account,
    // if present, decides. With a zero count and no account, the view is left as it was.
    if (taskCount > 0) {
      setTasks(taskCount);
      setTasksClickAction(bottomBannerDetailsUiModel);
      setBannerVisible(true);
    } else if (bottomBannerDetailsUiModel.getAccount() != null) {
      bindAccount(bottomBannerDetailsUiModel.getAccount());
    }

    // The badge event is posted on every update, including false, so receivers also learn when the
    // read count is zero or null.
    boolean showBadge = bottomBannerDetailsUiModel.getReadCount() != null && bottomBannerDetailsUiModel.getReadCount() > 0;
    rxEventBus.post(new ShowHubBadgeEvent(showBadge));
  }

  /**
   * True when any one of tasks, away, do-not-disturb or snooze applies; animateBanner uses it to
   * skip work when there is nothing to show and the banner is already hidden.
   */
  private boolean shouldShow() {
    return hasTasks() || doNotDisturb || snoozed || away;
  }

  private void setBannerVisible(boolean visible) {
    // The first show places the banner directly with no animation; every later request, and any
    // hide before the first show, goes to animateBanner with the flag inverted.
    if (!shown && visible) {
      // First presentation
      shown = true;
      setTranslationY(0);
      setVisibility(VISIBLE);
      state = new BannerState.Settled(true);
    } else {
      animateBanner(!visible);
    }
  }

  private void setTasks(int tasks) {
    binding.bannerAction.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(getContext(), R.drawable.ic_chevron_up, R.color.white));
    binding.card.setCardBackgroundColor(ColorUtilsKt.getColorValue(getContext(), R.color.highlight));
    styleIcon(R.color.white, R.drawable.ic_tick_circle);
    TextViewExtKt.setTextColorRes(binding.bannerTitle, R.color.white);
    TextViewExtKt.setTextColorRes(binding.bannerSubtitle, R.color.white);

    binding.bannerTitle.setText(getContext().getString(R.string.your_tasks));

    // Counts below 30 use the plural resource with the number, so 5 picks the quantity form for 5;
    // 30 or more shows the fixed thirty_plus text.
    String because = tasks < 30
        ? getContext().getResources().getQuantityString(R.plurals.task_banner_subtitle, tasks, tasks)
        : getContext().getString(R.string.thirty_plus);

    binding.bannerSubtitle.setText(because);
  }

  /**
   * Styles the icon as styleIcon would with the critical color and the unavailable-status icon,
   * then routes card taps to the user status screen.
   */
  private void setAway(Account account) {
    binding.bannerAction.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(getContext(), R.drawable.ic_pencil, R.color.critical));

    float defaultAlpha = ResourcesKt.getFloatResource(getResources(), R.dimen.icon_background_alpha);
    binding.bannerIcon.setBackgroundColor(ColorAdjuster.withAlpha(ContextCompat.getColor(getContext(), R.color.critical), defaultAlpha));
    binding.bannerIcon.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(getContext(), R.drawable.ic_user_status_unavailable, R.color.critical));

    binding.bannerTitle.setText(getContext().getString(R.string.user_status_banner_title));
    binding.bannerSubtitle.setText(getContext().getString(R.string.user_status_banner_subtitle));

    bindAwayClick();
  }

  private void setDoNotDisturb(Account account) {
    binding.bannerAction.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(getContext(), R.drawable.ic_pencil, R.color.critical));
    styleIcon(R.color.critical, R.drawable.ic_notifications_off);

    binding.bannerTitle.setText(getContext().getString(R.string.notifications_banner_dnd_title));
    LocalTime endTime = null;

    // When several entries carry an end time, the last one in the list wins; with none, the
    // subtitle is left empty.
    if (account.getDoNotDisturbs() != null) {
      for (DoNotDisturb doNotDisturb : account.getDoNotDisturbs()) {
        if (doNotDisturb.getEndTime() != null) {
          endTime = doNotDisturb.getEndTime();
        }
      }
    }

    DateTime endDate = null;

    // The wall-clock end time is placed on today's date in the account's time zone, so an end of
    // 07:00 is formatted as 07:00 today in that zone.
    if (endTime != null) endDate = endTime.toDateTime(DateTime.now().withZone(DateTimeZone.forID(account.getTimezone())));

    binding.bannerSubtitle.setText(endDate != null
        ? getContext().getString(R.string.notifications_banner_subtitle, DateFormatter.formatTimeLowercase(getContext(), endDate))
        : "");

    bindDndClick();
  }

  private void setSnooze(Account account) {
    binding.bannerAction.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(getContext(), R.drawable.ic_pencil, R.color.critical));
    styleIcon(R.color.critical, R.drawable.ic_snoozed);
    // Reached only when isSnoozeActive was true in bindAccount; the active snooze supplies the end
    // date shown in the subtitle.
    Snooze snooze = account.activeSnooze();
    binding.bannerTitle.setText(getContext().getString(R.string.notifications_banner_snooze_title));
    binding.bannerSubtitle.setText(getContext().getString(R.string.notifications_banner_subtitle, DateFormatter.formatTimeLowercase(getContext(), snooze.getEndDate())));

    bindSnoozeClick();
  }

  /**
   * Each bind*Click method replaces the card's single click listener, so the last layout applied
   * decides what a tap does.
   */
  private void bindDndClick() {
    binding.card.setOnClickListener(view -> {
      rxEventBus.post(new FragmentAction(DoNotDisturbFragment.COMPANION.newInstance()));
    });
  }

  private void bindSnoozeClick() {
    binding.card.setOnClickListener(view -> {
      rxEventBus.post(SnoozeNavigationAction.INSTANCE);
    });
  }

  private void bindAwayClick() {
    binding.card.setOnClickListener(view -> {
      rxEventBus.post(new FragmentAction(UserStatusFragment.Companion.newInstance()));
    });
  }

  /**
   * Tints the icon with the given color and fills its background with the same color at the alpha
   * read from icon_background_alpha.
   */
  private void styleIcon(@ColorRes int color, @DrawableRes int drawable) {
    float defaultAlpha = ResourcesKt.getFloatResource(getResources(), R.dimen.icon_background_alpha);
    binding.bannerIcon.setBackgroundColor(ColorAdjuster.withAlpha(ContextCompat.getColor(getContext(), color), defaultAlpha));
    binding.bannerIcon.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(getContext(), drawable, color));
  }

  private boolean hasTasks() {
    return taskCount > 0;
  }

  private void bindAccount(Account account) {
    if (!hasTasks()) {
      away = account.isAway() && dataManager.isUserStatusActive();
      doNotDisturb = account.isDndActive();
      snoozed = account.isSnoozeActive();

      // Resets the card and text colors that setTasks changes, so moving from tasks back to a
      // status layout doesn't keep the white-on-highlight look.
      binding.card.setCardBackgroundColor(ColorUtilsKt.getColorValue(getContext(), R.color.surface));
      binding.bannerTitle.setTextColor(titleColors);
      binding.bannerSubtitle.setTextColor(subtitleColors);

      // Only one status layout is applied; if none is active, the texts and click listener keep
      // their previous values and setBannerVisible(false) below slides the banner out.
      if (away) {
        setAway(account);
      } else if (doNotDisturb) {
        setDoNotDisturb(account);
      } else if (snoozed) {
        setSnooze(account);
      }

    }

    setBannerVisible(shouldShow());
  }

  /**
   * Slides the banner down by its own height to hide it, or back to zero to show it; it takes a
   * hide flag rather than a visible flag and is called both from setBannerVisible and from
   * BottomBannerBehaviour on scroll.
   */
  public final void animateBanner(boolean hide) {
    // Nothing to show and already hidden: leave the view as it is
    BannerState currentState = state;
    if (!shouldShow() && currentState instanceof BannerState.Settled && !((BannerState.Settled) currentState).isVisible()) {
      Logger.Companion.log("No mandatory reads found, not modifying view state.");
      return;
    }

    // Only animate when not already heading to the requested state
    if (!((currentState instanceof BannerState.Animating && ((BannerState.Animating) currentState).getTarget() != hide) ||
        (currentState instanceof BannerState.Settled && ((BannerState.Settled) currentState).isVisible() == hide))) {
      // Worked cases: Settled(true) with hide true, Settled(false) with hide false, or
      // Animating(true) with hide false go on (the last reverses a slide-out); Settled(true) with
      // hide false, or Animating(true) with hide true, return here.
      return;
    }

    // Needed before a slide-in because the constructor leaves the view GONE; hiding only
    // translates it down and never sets it back to GONE.
    if (!hide) setVisibility(VISIBLE);

    // Stops any slide in progress so the new one starts from the current translation.
    animate().cancel();

    // Uses the measured height, so before the first layout getHeight is 0 and a hide leaves the
    // banner in place.
    animate().translationY(hide ? getHeight() : ViewExtensionsKt.getDpToPxFloat(0))
        .setInterpolator(new FastOutSlowInInterpolator())
        .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
        .setListener(new AnimatorListenerAdapter() {

          @Override
          public void onAnimationStart(Animator animation) {
            // state changes only when the animator actually starts, not when animateBanner is
            // called.
            state = new BannerState.Animating(hide);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            state = new BannerState.Settled(!hide);
          }

          @Override
          public void onAnimationCancel(Animator animation) {
            // A cancelled slide is recorded as settled and visible, whichever direction it was
            // going.
            state = new BannerState.Settled(true);
          }
        });
  }

  /**
   * Opens the latest unread mandatory read through the folder click path; it returns Unit only
   * when such an item exists, otherwise null.
   */
  private Function0<Unit> createTaskClickAction(BottomBannerUiModel model) {
    return new Function0<Unit>() {

      @Override
      public Unit invoke() {
        dataManager.trackBannerTapped(AnalyticsRepository.Banner.Tasks.INSTANCE);

        // Reads the model captured when the listener was bound, not fresh data at tap time.
        FolderItem item = model.getLatestUnreadMandatoryRead();

        if (item != null) {
          FolderClick folderClick = new FolderClick(item);
          // Mask 2: the boolean argument takes its default value
          FolderClickHandler.DefaultImpls.handleFolderClickDefault(BottomBanner.this, folderClick, false, FolderSource.TasksBanner.INSTANCE, LaunchBehaviour.FragmentLaunch.INSTANCE, 2, null);
          return Unit.INSTANCE;
        }
        return null;
      }
    };
  }

  private Function0<Unit> createSurveyClickAction(BottomBannerUiModel model) {
    return new Function0<Unit>() {
      @Override
      public Unit invoke() {
        // The tap is tracked even when there is no survey or id; the survey opens only if both are
        // present.
        dataManager.trackBannerTapped(AnalyticsRepository.Banner.Survey.INSTANCE);

        SurveyItem surveyItem = model.getLatestOutstandingSurvey();
        if (surveyItem != null) {
          String surveyId = surveyItem.getId();
          if (surveyId != null) {
            surveyLauncher.openSurvey(surveyId);
          }
        }
        return Unit.INSTANCE;
      }
    };
  }

  private Function0<Unit> createDefaultClickAction() {
    return new Function0<Unit>() {
      @Override
      public Unit invoke() {
        dataManager.trackBannerTapped(AnalyticsRepository.Banner.AllTasks.INSTANCE);
        // With neither a mandatory read nor a survey, a tap opens the full task list as a bottom
        // sheet.
        rxEventBus.post(new navigation.BottomSheetAction(TasksFragment.Companion.newInstance()));
        return Unit.INSTANCE;
      }
    };
  }

  private void setTasksClickAction(BottomBannerUiModel model) {
    // Precedence is mandatory read, then outstanding survey, then the full task list, chosen once
    // when the model arrives.
    Function0<Unit> clickAction = model.hasMandatoryRead()
        ? createTaskClickAction(model)
        : model.hasOutstandingSurvey()
        ? createSurveyClickAction(model)
        : createDefaultClickAction();

    binding.card.setOnClickListener(view -> {
      clickAction.invoke();
    });
  }

  public final BottomBannerPresenter getPresenter() {
    return this.presenter;
  }

  public final void setPresenter(BottomBannerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void handleFolderClick(FolderClick folderClick, boolean preview, AnalyticsRepository.ScreenAction.Type source, LaunchBehaviour launchBehaviour) {
    // Each FolderClickHandler callback below passes this view as the handler to the matching
    // FolderClickDispatch method.
    FolderClickHandler.FolderClickDispatch.handleBiometricFolderClick(this, folderClick, preview, source, launchBehaviour);
  }

  @Override
  public PreviewAction getDefaultPreviewAction(FolderClick folderClick, Map<String, String> params) {
    return FolderClickHandler.FolderClickDispatch.buildPdfPreviewAction(this, folderClick, params);
  }

  @Override
  public void launchFragment(LaunchBehaviour launchBehaviour, NavigationAction navigationAction, Function0<? extends Fragment> fragmentFactory) {
    FolderClickHandler.FolderClickDispatch.dispatchNavigation(this, launchBehaviour, navigationAction, fragmentFactory);
  }

  @Override
  public void openServiceDocument(FolderClick folderClick, AnalyticsRepository.ScreenAction.Type source, LaunchBehaviour launchBehaviour) {
    FolderClickHandler.FolderClickDispatch.showFolderPreview(this, folderClick, source, launchBehaviour);
  }

  @Override
  public void openImagePreview(FolderClick folderClick, Map<String, String> params, LaunchBehaviour launchBehaviour) {
    FolderClickHandler.FolderClickDispatch.openFolderListing(this, folderClick, params, launchBehaviour);
  }

  @Override
  public void requestAuthentication(Mode mode, boolean required, Function1<? super AuthResult.Success, Unit> onSuccess, Function1<? super AuthResult.Error, Unit> onFailure) {
    FolderClickHandler.FolderClickDispatch.authenticate(this, mode, required, onSuccess, onFailure);
  }


  @Override
  public PreviewAction getServiceDocumentPreviewAction(FolderClick folderClick, Map<String, String> params) {
    return FolderClickHandler.FolderClickDispatch.buildDocumentPreviewAction(this, folderClick, params);
  }


  public final BrandingStyler getBrandingService() {
    return brandingService;
  }

  public final void setBrandingService(BrandingStyler brandingService) {
    this.brandingService = brandingService;
  }

  @Override
  public EventBus getRxEventBus() {
    return rxEventBus;
  }

  public void setRxEventBus(EventBus rxEventBus) {
    this.rxEventBus = rxEventBus;
  }

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }

  public void setDataManager(SyncManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override
  public FolderAnalyticsRecorder getFolderAnalyticsRecorder() {
    return folderAnalyticsRecorder;
  }

  public void setFolderAnalyticsRecorder(FolderAnalyticsRecorder recorder) {
    folderAnalyticsRecorder = recorder;
  }

  @Override
  public ConfigManager getConfigManager() {
    return configManager;
  }

  public void setConfigManager(ConfigManager configManager) {
    this.configManager = configManager;
  }

  public final SurveyNavigator getSurveyLauncher() {
    return this.surveyLauncher;
  }

  public final void setSurveyLauncher(SurveyNavigator surveyLauncher) {
    this.surveyLauncher = surveyLauncher;
  }

  @Override
  public CoordinatorLayout.Behavior<?> getBehavior() {
    // CoordinatorLayout attaches this behaviour, which is how nested scrolls reach animateBanner;
    // each call creates a new instance.
    return new BottomBannerBehaviour();
  }
}
