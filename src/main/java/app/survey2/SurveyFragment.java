/*
 * Bottom-sheet screen that walks a user through a survey's questions one page at a time and
 * submits the answers through the presenter. When its view is created it attaches to the presenter
 * and passes sync and fetch events for its id. The presenter then calls back into one of the show
 * methods, which either build a pager of questions or swap in a child explainer or notice
 * fragment. Answers reach saveResponse through the adapter's callback, which restyles the footer
 * and may advance the page; on the last page, next submits. onDestroyView detaches the presenter
 * and clears the pager, the page listener and the sheet's back action.
 */
package app.survey2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse;
import com.welleno.android.ui.base.BottomSheetContainerFragment;
import com.welleno.android.ui.base.BottomSheetHost;
import com.welleno.android.ui.widget.coreui.IlloExplainerFragment;
import com.welleno.android.ui.widget.coreui.IlloExplainerUiModel;

import app.editor.spans.FragmentExtensionsKt;
import app.binding.SurveyPagerBinding;
import app.branding.BrandingStyler;
import app.feed.TasksFragment;
import app.navigation.host.FragmentCallbacks;
import app.navigation.host.NavigationHostFragment;
import app.tint.ButtonTintKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.util.ColorUtilsKt;

import surveymodel.SurveyEvent;
import surveymodel.SurveyState;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import logging.AppLog;

import app.pridelix.NoticeFragment;

/**
 * Holds the survey id, the current question adapter and the registered page listener;
 * showQuestions replaces the adapter and listener, and onDestroyView clears them.
 */
public final class SurveyFragment extends HiltBaseFragment implements FragmentCallbacks, BottomSheetHost, SurveyView, BindingHolder<SurveyPagerBinding> {
    /**
     * Null before questions arrive and after the view is destroyed; every method that reads it
     * checks for null first.
     */
    private QuestionPagerAdapter adapter;
    /**
     * Kept so the same callback can be unregistered before a new one is added, or when the view is
     * destroyed.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener;
    /**
     * Set by the factory before the fragment is shown, or restored from saved state; when it is
     * null there is nothing to load.
     */
    private String surveyId;
    /**
     * Public so the injector can assign it; it is read through getSurveyPresenter, which throws
     * while it is unset.
     */
    public SurveyPresenter surveyPresenter;
    private final String screenName;

    public SurveyFragment() {
        this.screenName = "SurveyFragment";
    }

    /**
     * Leaves the survey by one of three routes. At top level, with no unsaved changes and the
     * tasks screen as the bottom back-stack entry, it steps back; in any other top-level case it
     * ends the whole navigation. When nested, it pops the back stack of the navigation fragment's
     * parent.
     */
    private final void closeSurvey() {
        if (isTopLevel()) {
            // Reads the bottom entry of the parent back stack; a null name, or any name other than
            // the tasks tag, counts as opened from elsewhere.
            final boolean isNotTasks = !Intrinsics.areEqual(this.getParentFragmentManager().getBackStackEntryAt(0).getName(), TasksFragment.Companion.getTag());
            // Not dirty and opened from the tasks list: go back
            if (!this.isDirty() && !isNotTasks) {
                this.navigateBack();
            } else {
                // Dirty state or opened from somewhere else: finish the navigation
                this.finishNavigation();
            }
        } else {
            this.getNavigationFragment().getParentFragmentManager().popBackStack();
        }

    }

    /**
     * Submits when the adapter reports the current item as last; otherwise it moves one page
     * forward, for example from item 2 to item 3. With no adapter it always moves forward.
     */
    private void goToNextPage() {
        SurveyPagerBinding binding;
        int isLastPage;
        isLastPage = 0;
        if (this.adapter != null && this.adapter.isLastItem(this.getBinding().pager.getCurrentItem())) {
            isLastPage = 1;
        }

        if (isLastPage != 0) {
            this.submitSurvey();
        } else {
            binding = this.getBinding();
            int currentItem = this.getBinding().pager.getCurrentItem();
            binding.pager.setCurrentItem(currentItem + 1);
        }
    }

    /**
     * Moves one page back; updateBackButton makes the back button invisible on page 0, so it
     * cannot be tapped from the first page.
     */
    private void goToPreviousPage() {
        SurveyPagerBinding binding = this.getBinding();
        int currentItem = this.getBinding().pager.getCurrentItem();
        binding.pager.setCurrentItem(currentItem - 1);
    }

    private void onNextClicked(View view) {
        this.goToNextPage();
    }

    private void onBackClicked(View view) {
        this.goToPreviousPage();
    }

    /**
     * Turns the footer into a single close button once the survey is over. The back button and
     * counter are removed, and next is restyled as enabled and relabelled. Both next and the
     * toolbar navigation then close the survey, and the sheet's back-press action is cleared.
     */
    private void showCloseState() {
        MaterialButton back = this.getBinding().back;
        Intrinsics.checkNotNullExpressionValue(back, "binding.back");
        ViewExtensionsKt.setVisibleOrGone(back, false);
        AppCompatTextView counter = this.getBinding().counter;
        Intrinsics.checkNotNullExpressionValue(counter, "binding.counter");
        ViewExtensionsKt.setVisibleOrGone(counter, false);
        this.applyNextEnabledStyle();
        MaterialButton next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        // Fades next fully in, so a button that updatePageState had made invisible on an
        // unanswered page becomes visible again.
        ViewExtensionsKt.animateAlphaScaleWithDefaults(next, 1.0F, 0.0F, 0L, null, 0, null, null, 110, null);
        this.getBinding().next.setText(R.string.close);
        this.getBinding().next.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SurveyFragment.this.closeSurvey();
            }
        });
        (this.getParentSheet()).setBackPressedAction(null);
        Toolbar toolbar = this.getBinding().toolbar;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SurveyFragment.this.closeSurvey();
            }
        });
    }

    /**
     * Registers a page callback that refreshes the counter, the back button and the footer state
     * on each page change. It only overwrites the stored reference, so the caller must unregister
     * any earlier callback first. If the adapter is missing it only logs a warning.
     */
    private void setupPager() {
        QuestionPagerAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            AppLog.INSTANCE.warn("Adapter should not be null, check initialisation code.");
        } else {
            AppCompatTextView counter = this.getBinding().counter;
            // Starts at 1 of N; later pages are written by updateCounter from the page callback.
            String counterText = this.getString(R.string.x_of_x, 1, currentAdapter.getItemCount());
            counter.setText(counterText);
            ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    SurveyFragment.this.updateCounter(position);
                    SurveyFragment.this.updateBackButton(position);
                    SurveyFragment.this.updatePageState(position);
                }
            };
            this.getBinding().pager.registerOnPageChangeCallback(callback);
            this.pageChangeListener = callback;
        }
    }

    /**
     * Chooses the back behaviour for the current screen. With allowAbandon true, used while
     * questions are shown, back asks for confirmation first. With false, used on the explainer and
     * notice screens, back closes at once.
     */
    private void setupBackHandler(final boolean allowAbandon) {
        Function0<Unit> back;
        if (allowAbandon) {
            back = new Function0<Unit>() {
                @Override public Unit invoke() {
                    SurveyFragment.this.showAbandonDialog();
                    return Unit.INSTANCE;
                }
            };
        } else {
            back = new Function0<Unit>() {
                @Override public Unit invoke() {
                    SurveyFragment.this.closeSurvey();
                    return Unit.INSTANCE;
                }
            };
        }

        // The toolbar button and the sheet's back press share the same action
        final Function0<Unit> navigationAction = back;
        this.getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                navigationAction.invoke();
            }
        });
        this.getParentSheet().setBackPressedAction(new ConfirmBackAction(back));
    }

    /**
     * Shows the 1-based page number over the page count; for example, position 2 in a 5-question
     * adapter reads as 3 of 5. With no adapter the total shows as 0.
     */
    private void updateCounter(int position) {
        TextView counter = this.getBinding().counter;
        Object[] formatArgs = new Object[2];
        formatArgs[0] = position + 1;
        QuestionPagerAdapter currentAdapter = this.adapter;
        formatArgs[1] = currentAdapter != null ? currentAdapter.getItemCount() : 0;
        counter.setText(this.getString(R.string.x_of_x, formatArgs));
    }

    /**
     * Hides the back button on the first page only, using INVISIBLE (4) rather than GONE so it
     * keeps its space in the footer.
     */
    private void updateBackButton(int position) {
        boolean visible;
        if (position != 0) {
            visible = true;
        } else {
            visible = false;
        }

        float alpha;
        if (visible) {
            alpha = 1.0F;
        } else {
            alpha = 0.0F;
        }

        int visibility;
        if (visible) {
            visibility = 0;
        } else {
            visibility = 4;
        }

        MaterialButton back = this.getBinding().back;
        Intrinsics.checkNotNullExpressionValue(back, "binding.back");
        ViewExtensionsKt.animateAlphaScaleWithDefaults(back, alpha, 0.0F, 0L, null, visibility, null, null, 110, null);
    }

    /**
     * Sets the next button's label, style, visibility and enabled flag from three adapter answers
     * for this page: whether it is last, whether it takes a text response, and whether it is
     * answered. A blank text question shows Skip in the muted style but stays enabled. For
     * example, an unanswered choice question on the last page gives Submit, visible but disabled.
     */
    private void updatePageState(int position) {
        QuestionPagerAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            return;
        }

        if (currentAdapter.isLastItem(position)) {
            if (currentAdapter.isTextResponse(position) && !currentAdapter.isAnswered(position)) {
                this.showSkipState();
            } else {
                this.showSubmitState();
            }
        } else if (currentAdapter.isTextResponse(position)) {
            if (currentAdapter.isAnswered(position)) {
                this.showNextState();
            } else {
                this.showSkipState();
            }
        } else {
            this.showNextState();
        }

        boolean showNext;
        // The button is hidden only when all three checks fail, that is on an unanswered choice
        // question that is not the last page.
        if (!currentAdapter.isAnswered(position) && !currentAdapter.isTextResponse(position) && !currentAdapter.isLastItem(position)) {
            showNext = false;
        } else {
            showNext = true;
        }

        float alpha;
        int visibility;
        if (showNext) {
            alpha = 1.0F;
            visibility = 0;
        } else {
            alpha = 0.0F;
            visibility = 4;
        }

        MaterialButton next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        ViewExtensionsKt.animateAlphaScaleWithDefaults(next, alpha, 0.0F, 0L, null, visibility, null, null, 110, null);

        boolean enabled;
        // Enabled when the page is answered or takes text, so a blank text page can be skipped,
        // but a choice question needs an answer even on the last page.
        if (!currentAdapter.isAnswered(position) && !currentAdapter.isTextResponse(position)) {
            enabled = false;
        } else {
            enabled = true;
        }

        this.getBinding().next.setEnabled(enabled);
    }

    /**
     * Stores the id under SURVEY_ID because the fragment keeps it in a field, not in its
     * arguments; onViewCreated reads it back after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        String id = this.surveyId;
        if (id != null) {
            outState.putString("SURVEY_ID", id);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SurveyPagerBinding binding = SurveyPagerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        CoordinatorLayout root = this.inflateBindingBase(binding).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A fragment recreated by the system has no id in its field, so saved state is the only
        // source; with neither, the survey closes and none of the setup below runs.
        if (this.surveyId == null) {
            String savedId;
            if (savedInstanceState != null) {
                savedId = savedInstanceState.getString("SURVEY_ID");
            } else {
                savedId = null;
            }

            this.surveyId = savedId;
            if (savedId == null) {
                this.closeSurvey();
                return;
            }
        }

        this.getSurveyPresenter().attachView(this);
        String id = this.surveyId;
        // Sync is passed before fetch, each as a single-item stream carrying the id.
        if (id != null) {
            SurveyPresenter presenter = this.getSurveyPresenter();
            Flowable events = Flowable.just(new SurveyEvent.SyncEvent(id));
            Intrinsics.checkNotNullExpressionValue(events, "just(SurveysPresenterEvent.SurveysSyncEvent(it))");
            presenter.observeSyncEvents(events);
            presenter = this.getSurveyPresenter();
            events = Flowable.just(new SurveyEvent.FetchEvent(id));
            Intrinsics.checkNotNullExpressionValue(events, "just(SurveysPresenterEvent.SurveysFetchEvent(it))");
            presenter.observeFetchEvents(events);
        }

        // Initial footer shows Submit on the muted surface background until a page state restyles
        // it.
        this.getBinding().next.setText(R.string.button_submit);
        MaterialButton next = this.getBinding().next;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        next.setBackgroundTintList(ColorStateList.valueOf(ColorUtilsKt.getColorValue(context, R.color.surface_1)));
        this.getBinding().next.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SurveyFragment.this.onNextClicked(view);
            }
        });
        this.getBinding().back.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SurveyFragment.this.onBackClicked(view);
            }
        });
    }

    /**
     * Sends every stored response to the presenter as a list, or an empty list when there is no
     * adapter; without a survey id it does nothing.
     */
    private void submitSurvey() {
        String id = this.surveyId;
        if (id != null) {
            SurveyPresenter presenter = this.getSurveyPresenter();
            QuestionPagerAdapter currentAdapter = this.adapter;
            Map<Integer, QuestionResponse> responses;
            Collection<QuestionResponse> values;
            List<QuestionResponse> questionResponses;
            if (currentAdapter == null || (responses = currentAdapter.getResponses()) == null
                    || (values = responses.values()) == null
                    || (questionResponses = CollectionsKt.toList(values)) == null) {
                questionResponses = CollectionsKt.emptyList();
            }

            presenter.completeSurvey(id, questionResponses);
        }
    }

    /**
     * Adapter callback. It stores the answer under its page position, replacing any earlier
     * answer, refreshes the footer, and advances past a choice question that is not the last page.
     * Example with 4 pages: a choice answered at position 1 moves to page 2, while at position 3
     * it stays so the user presses Submit. Text answers always wait for the next button.
     */
    private void saveResponse(int position, QuestionResponse response) {
        QuestionPagerAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            AppLog.INSTANCE.error("Adapter null, cannot complete operation");
        } else {
            Map<Integer, QuestionResponse> responses = currentAdapter.getResponses();
            Integer key = position;
            responses.put(key, response);
            boolean isTextResponse = currentAdapter.isTextResponse(position);
            this.updatePageState(position);
            if (position < currentAdapter.getItemCount() - 1 && !isTextResponse) {
                this.goToNextPage();
            }

        }
    }

    /**
     * Primary look for next: interactive background with white text and icon.
     */
    private void applyNextEnabledStyle() {
        MaterialButton next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        ButtonTintKt.tintBackground(next, R.color.interactive);
        next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        ButtonTintKt.tintText(next, R.color.white);
        next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        ButtonTintKt.tintIcon(next, R.color.white);
    }

    /**
     * Muted look used for Skip; it only recolours, and the enabled flag is set separately in
     * updatePageState.
     */
    private void applyNextDisabledStyle() {
        MaterialButton next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        ButtonTintKt.tintBackground(next, R.color.surface_1);
        next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        ButtonTintKt.tintText(next, R.color.text_secondary);
        next = this.getBinding().next;
        Intrinsics.checkNotNullExpressionValue(next, "binding.next");
        ButtonTintKt.tintIcon(next, R.color.text_secondary);
    }

    private void showSkipState() {
        this.getBinding().next.setText(R.string.skip);
        this.applyNextDisabledStyle();
    }

    private void showSubmitState() {
        this.getBinding().next.setText(R.string.button_submit);
        this.applyNextEnabledStyle();
    }

    private void showNextState() {
        this.getBinding().next.setText(R.string.next);
        this.applyNextEnabledStyle();
    }

    /**
     * Replaces the question pager with a child explainer fragment in the container and switches
     * the footer to the close state.
     */
    private void showExplainer(IlloExplainerUiModel explainerUiModel) {
        FrameLayout fragmentContainer = this.getBinding().fragmentContainer;
        Intrinsics.checkNotNullExpressionValue(fragmentContainer, "binding.fragmentContainer");
        ViewExtensionsKt.setVisibleOrGone(fragmentContainer, true);
        ViewPager2 pager = this.getBinding().pager;
        Intrinsics.checkNotNullExpressionValue(pager, "binding.pager");
        ViewExtensionsKt.setVisibleOrGone(pager, false);
        this.showCloseState();
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        IlloExplainerFragment explainerFragment = IlloExplainerFragment.Companion.newInstance(explainerUiModel);
        String fragmentName = IlloExplainerFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(fragmentName, "IlloExplainerFragment::class.java.simpleName");
        FragmentExtensionsKt.addFragment(childFragmentManager, R.id.fragment_container, explainerFragment, fragmentName, true, false);
    }

    /**
     * Confirms before leaving mid-survey. The continue button has no listener, so it only
     * dismisses the dialog; only the abandon button closes the survey.
     */
    private void showAbandonDialog() {
        this.trackDialog(new MaterialAlertDialogBuilder(this.requireContext())
                .setTitle(R.string.title_abandon_survey)
                .setMessage(R.string.desc_abandon_survey)
                .setPositiveButton(R.string.button_continue_survey, null)
                .setNegativeButton(R.string.button_abandon_survey, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        SurveyFragment.this.closeSurvey();
                    }
                }).show());
    }

    @Override
    public void showClosedState(SurveyState.Closed model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.setupBackHandler(false);
        this.showExplainer(model.getExplainer());
    }

    @Override
    public void showSubmittedState(SurveyState.Completed model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.showCompletedState(model);
    }

    @Override
    public void showCompletedState(SurveyState.Completed model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.setupBackHandler(false);
        this.showExplainer(model.getExplainer());
    }

    @Override
    public void showSubmitError(Throwable error) {
        // Unlike showError, this does not log; a short snackbar (-1 is LENGTH_SHORT) is the only
        // feedback, and the pages stay as they were.
        Intrinsics.checkNotNullParameter(error, "error");
        Snackbar.make(this.getBinding().coordinator, R.string.error_updating_survey, -1).show();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void showQuestions(SurveyState.Questions model) {
        Intrinsics.checkNotNullParameter(model, "model");
        FrameLayout fragmentContainer = this.getBinding().fragmentContainer;
        Intrinsics.checkNotNullExpressionValue(fragmentContainer, "binding.fragmentContainer");
        ViewExtensionsKt.setVisibleOrGone(fragmentContainer, false);
        // The adapter reports each answer with its page position, which is forwarded to
        // saveResponse.
        this.adapter = new QuestionPagerAdapter(this, new Function2<Integer, QuestionResponse, Unit>() {
            public final void saveAnswer(int id, QuestionResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                SurveyFragment.this.saveResponse(id, response);
            }

            @Override public Unit invoke(Integer position, QuestionResponse response) {
                this.saveAnswer(((Number) position).intValue(), response);
                return Unit.INSTANCE;
            }
        });
        this.getBinding().pager.setAdapter(this.adapter);
        this.getBinding().pager.setUserInputEnabled(false);
        QuestionPagerAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setModel(model);
        }

        // Refreshes the whole pager, because the adapter was attached before setModel gave it
        // data.
        RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }

        this.setupBackHandler(true);
        ViewPager2.OnPageChangeCallback oldListener = this.pageChangeListener;
        if (oldListener != null) {
            this.getBinding().pager.unregisterOnPageChangeCallback(oldListener);
        }

        this.setupPager();
    }

    @Override
    public void showUnsupportedVersion(SurveyState.UnsupportedVersion model) {
        Intrinsics.checkNotNullParameter(model, "model");
        FrameLayout fragmentContainer = this.getBinding().fragmentContainer;
        Intrinsics.checkNotNullExpressionValue(fragmentContainer, "binding.fragmentContainer");
        ViewExtensionsKt.setVisibleOrGone(fragmentContainer, true);
        this.setupBackHandler(false);
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        NoticeFragment noticeFragment = NoticeFragment.companion.newInstance(false);
        String fragmentName = NoticeFragment.TAG;
        Intrinsics.checkNotNullExpressionValue(fragmentName, "FRAGMENT_NAME");
        FragmentExtensionsKt.addFragment(childFragmentManager, R.id.fragment_container, noticeFragment, fragmentName, true, false);
    }

    @Override
    public void showError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.INSTANCE.error(error, "Error loading surveys posts");
        Snackbar.make(this.getBinding().coordinator, R.string.error_loading_survey, -1).show();
    }

    /**
     * Throws while the presenter has not been injected, so the null return after the throw is
     * never reached.
     */
    public final SurveyPresenter getSurveyPresenter() {
        SurveyPresenter presenter = this.surveyPresenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("surveyPresenter");
            return null;
        }
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getSurveyPresenter().detachView();
        this.getBinding().pager.setAdapter(null);
        ViewPager2.OnPageChangeCallback listener = this.pageChangeListener;
        if (listener != null) {
            this.getBinding().pager.unregisterOnPageChangeCallback(listener);
        }

        this.adapter = null;
        (this.getParentSheet()).setBackPressedAction(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = this.getBinding().toolbar;
        BrandingStyler brandingStyler = this.getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(toolbar, "it");
        BrandingStyler.styleToolbar$default(brandingStyler, toolbar, 0, 0, 6, null);
    }

    @Override
    public void setLoading(boolean visible) {
        float alpha = visible ? 1.0F : 0.0F;
        int visibility = visible ? 0 : 8;
        FrameLayout loading = this.getBinding().loading;
        Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
        ViewExtensionsKt.animateAlphaScaleWithDefaults(loading, alpha, 0.0F, 0L, null, visibility, null, null, 110, null);
    }

    @Override
    public void showConfirmation(int titleRes, int messageRes, Function0<Unit> onConfirm, Integer confirmTextRes) {
        FragmentCallbacks.DefaultImpls.showConfirmation(this, titleRes, messageRes, onConfirm, confirmTextRes);
    }

    public void finishNavigation() {
        FragmentCallbacks.DefaultImpls.finishNavigation(this);
    }

    public void navigateBack() {
        FragmentCallbacks.DefaultImpls.navigateBack(this);
    }

    public SurveyPagerBinding inflateBindingBase(SurveyPagerBinding binding) {
        return BindingHolder.DefaultImpls.inflateBindingBase(this, binding);
    }

    @Override
    public boolean isTopLevel() {
        return FragmentCallbacks.DefaultImpls.isTopLevel(this);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.pushFragment(this, fragment);
    }

    @Override
    public NavigationHostFragment getHostFragment() {
        return FragmentCallbacks.DefaultImpls.getHostFragment(this);
    }

    @Override
    public SurveyPagerBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    /**
     * Looked up through the helper on each call; used to set or clear the sheet's back-pressed
     * action.
     */
    public BottomSheetContainerFragment getParentSheet() {
        return BottomSheetHost.BottomSheetHostHelper.Companion.getParentSheet(this);
    }

    @Override
    public SurveyPagerBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    /**
     * Consulted by closeSurvey to choose between stepping back and ending the navigation.
     */
    public boolean isDirty() {
        return FragmentCallbacks.DefaultImpls.isDirty(this);
    }

    /**
     * Static setter that Companion.newInstance uses to place the id in the private field.
     */
    public static final void setSurveyId(SurveyFragment fragment, String surveyId) {
        fragment.surveyId = surveyId;
    }

    /**
     * Creation point for the fragment with a survey id.
     */
    public static final SurveyFragment.Companion factory = new SurveyFragment.Companion((DefaultConstructorMarker)null);
    private static final String TAG;

    static {
        TAG = SurveyFragment.class.getName();
    }

    public static final class Companion {
        /**
         * Rejects a null id, then returns a new fragment holding it; only onSaveInstanceState
         * preserves that id across recreation.
         */
        public final SurveyFragment newInstance(String surveyId) {
            Intrinsics.checkNotNullParameter(surveyId, "surveyId");
            SurveyFragment fragment = new SurveyFragment();
            SurveyFragment.setSurveyId(fragment, surveyId);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
