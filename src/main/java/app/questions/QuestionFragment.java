/*
 * Shows one survey section as a list of question rows. newInstance stores the section, answer
 * callback, current response and position directly in fields. On view creation, if a section is
 * present, the list gets the injected adapter, its delegates are configured with those values and
 * its items are set, and spacing equal to the survey navigation height is applied. The view
 * binding is kept through BindingHolder and dropped again when the view is destroyed.
 */
package app.questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import kotlin.jvm.functions.Function2;

import app.binding.RecyclerViewBinding;

import app.ui.shared.BindingHolder;

import app.tint.ViewExtensionsKt;
import app.tint.ContextDimensionsKt;

import surveymodel.SearchSection;

/**
 * A simple {@link Fragment} subclass.
 */
public final class QuestionFragment extends HiltQuestionBaseFragment implements BindingHolder<RecyclerViewBinding> {

  private static final String TAG = QuestionFragment.class.getName();

  /**
   * Filled by QuestionFragmentInjectors.injectAdapter during the base class's onAttach, so it is
   * set before any view callback runs.
   */
  @Inject public QuestionAdapter questionAdapter;

  /**
   * These four are kept only in fields, not in arguments, so an instance made through the empty
   * constructor leaves them null and onViewCreated then binds nothing.
   */
  private Function2<? super Integer, ? super QuestionResponse, Unit> onRespond;
  private SearchSection uiModel;
  private Integer position;
  private QuestionResponse response;

  private final String screenName = "QuestionFragment";

  @Override
  public String getScreenName() {
    return screenName;
  }

  public QuestionFragment() {
  }
  /**
   * Java callers create instances through QuestionFragment.Companion.newInstance.
   */
  public static final Companion Companion = new Companion();
  public static final class Companion {
    private Companion() {
    }

    @NonNull
    public final QuestionFragment newInstance(
        @NonNull SearchSection uiModel,
        @NonNull Function2<? super Integer, ? super QuestionResponse, Unit> onRespond,
        @Nullable QuestionResponse response,
        int position
    ) {
      QuestionFragment fragment = new QuestionFragment();
      fragment.uiModel = uiModel;
      fragment.onRespond = onRespond;
      fragment.response = response;
      fragment.position = position;
      return fragment;
    }
  }

  private void setupRecyclerView() {
    getBinding().recyclerView.setAdapter(getQuestionAdapter());
    getBinding().recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getViewContext()));
    bindAdapter();
  }

  /**
   * Nothing is bound without a callback; a null position falls back to 0, and a null section
   * passes null items.
   */
  private void bindAdapter() {
    if (onRespond != null) {
      getQuestionAdapter().configureDelegates(
          onRespond,
          position != null ? position : 0,
          response
      );
      getQuestionAdapter().setItems(uiModel != null ? uiModel.getItems() : null);
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return setBinding(RecyclerViewBinding.inflate(inflater, container, false)).getRoot();
  }

  @Override
  public void onDestroyView() {
    releaseViewResources();
    super.onDestroyView();
    // Detaching the adapter and clearing the binding after teardown leaves the fragment holding no
    // reference to the destroyed views.
    getBinding().recyclerView.setAdapter(null);
    setCurrentBinding(null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (uiModel == null) return;
    setupRecyclerView();
    // Passes the survey navigation height, converted to pixels, as the only non-null spacing
    // value.
    RecyclerView recyclerView = getBinding().recyclerView;
    // The int mask selects which arguments take their default values.
    ViewExtensionsKt.updateSpacing(recyclerView, null, null,
        ContextDimensionsKt.getDimensionPixels(requireContext(), R.dimen.survey_navigation_height),
        null,
        11,
        null
    );
  }

  public RecyclerViewBinding setBinding(RecyclerViewBinding binding) {
    return BindingHolder.DefaultImpls.bind(this, binding);
  }

  @Override public RecyclerViewBinding getBinding() {
    return BindingHolder.DefaultImpls.requireBinding(this);
  }

  @Override
  public RecyclerViewBinding getBindingOrNull() {
    return BindingHolder.DefaultImpls.getBindingFromView(this);
  }

  @NonNull
  public final QuestionAdapter getQuestionAdapter() {
    return questionAdapter;
  }
}
