/*
 * Shows one illustrated explainer screen built from an IlloExplainerUiModel. Companion.newInstance
 * stores the model in a field, onCreateView inflates and attaches the view binding, and
 * onViewCreated passes the model to the binding's explainer view through bindUiModel. The model is
 * kept in a field rather than in fragment arguments, so onSaveInstanceState writes it to the
 * bundle under "UI_MODEL" and onViewCreated reads it back when the field is empty after
 * recreation. Navigation and dialog calls go unchanged to the FragmentCallbacks defaults, and
 * binding access goes to the BindingHolder defaults.
 */
package com.welleno.android.ui.widget.coreui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.shared.BindingHolder;

import app.binding.FragmentIlloExplainerBinding;

import app.navigation.host.FragmentCallbacks;
import navigation.NavigationHost;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class IlloExplainerFragment extends InjectableFragment implements FragmentCallbacks, BindingHolder<FragmentIlloExplainerBinding> {
   public static final IlloExplainerFragment.Companion Companion = new IlloExplainerFragment.Companion((DefaultConstructorMarker)null);
   private final String bindingClassName = "FragmentIlloExplainerBinding";
   /**
    * Null until newInstance sets it or onViewCreated restores it; if both fail, the view is never
    * bound.
    */
   private IlloExplainerUiModel uiModel;

   /**
    * Title and subtitle are copied on every call, but illustration and icon only when non-null, so
    * a null leaves whatever the explainer already shows. The last three calls always force
    * non-compact, non-card layout with a large illustration, whatever the model holds. This must
    * run after onCreateView, because it reads the attached binding.
    */
   private final void bindUiModel(IlloExplainerUiModel model) {
      ((FragmentIlloExplainerBinding)((BindingHolder)this).getBinding()).explainer.setTitle(model.getTitle());
      ((FragmentIlloExplainerBinding)((BindingHolder)this).getBinding()).explainer.setSubtitle(model.getSubtitle());
      Number value = model.getIllustration();
      if (value != null) {
         ((FragmentIlloExplainerBinding)((BindingHolder)this).getBinding()).explainer.setIllustration(value.intValue());
      }

      value = model.getIcon();
      if (value != null) {
         IlloExplainer explainer = ((FragmentIlloExplainerBinding)((BindingHolder)this).getBinding()).explainer;
         Intrinsics.checkNotNullExpressionValue(explainer, "binding.illoExplainer");
         // Mask 2 leaves the second parameter of setIcon at its default, so only the icon value is
         // supplied.
         IlloExplainer.setIcon$default(explainer, value.intValue(), 0, 2, (Object)null);
      }

      ((FragmentIlloExplainerBinding)((BindingHolder)this).getBinding()).explainer.setCompactMode(false);
      ((FragmentIlloExplainerBinding)((BindingHolder)this).getBinding()).explainer.setCardStyle(false);
      ((FragmentIlloExplainerBinding)((BindingHolder)this).getBinding()).explainer.setIllustrationLargeSize();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the fragment manager adds the returned root to the
      // container itself.
      FragmentIlloExplainerBinding binding = FragmentIlloExplainerBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
      // Attaching here is what lets getBinding find this binding later in bindUiModel.
      ConstraintLayout root = ((FragmentIlloExplainerBinding)this.attachBindingView(binding)).getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
      return root;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      IlloExplainerUiModel model = this.uiModel;
      // Nothing is written for a null model, so a later restore yields null and onViewCreated logs
      // an error.
      if (model != null) {
         outState.putParcelable("UI_MODEL", model);
      }

      super.onSaveInstanceState(outState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // The saved bundle is read only when the field is empty, so a model set by newInstance takes
      // precedence over saved state.
      if (this.uiModel == null) {
         IlloExplainerUiModel restored = null;
         if (savedInstanceState != null) {
            restored = (IlloExplainerUiModel)savedInstanceState.getParcelable("UI_MODEL");
         }

         this.uiModel = restored;
         if (restored == null) {
            // Returns without binding, which leaves the explainer with its layout defaults.
            Timber.e("Error restoring fragment state");
            return;
         }
      }

      IlloExplainerUiModel model = this.uiModel;
      if (model != null) {
         this.bindUiModel(model);
      }

   }

   public static final void setUiModel(IlloExplainerFragment fragment, IlloExplainerUiModel model) {
      fragment.uiModel = model;
   }

   @Override
   public FragmentIlloExplainerBinding getBinding() {
      return BindingHolder.DefaultImpls.requireBinding(this);
   }

   public String getBindingClassName() {
      return this.bindingClassName;
   }

   @Override
   public FragmentIlloExplainerBinding getBindingOrNull() {
      return BindingHolder.DefaultImpls.getBindingFromView(this);
   }

   /**
    * Casts the generic binding, so passing any other ViewBinding type fails with
    * ClassCastException.
    */
   public ViewBinding attachBindingView(ViewBinding binding) {
      return this.attachBinding((FragmentIlloExplainerBinding)binding);
   }

   public FragmentIlloExplainerBinding attachBinding(FragmentIlloExplainerBinding binding) {
      return BindingHolder.DefaultImpls.attachBinding(this, binding);
   }

   /**
    * This and every FragmentCallbacks method below forward to the interface default
    * implementation, passing this fragment.
    */
   @Override
   public boolean isNavigable() {
      return FragmentCallbacks.DefaultImpls.isNavigable(this);
   }

   @Override
   public NavigationHost getNavigationHost() {
      return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
   }

   @Override
   public void openFragment(Fragment fragment) {
      FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
   }

   @Override
   public void showDialog(int firstId, int secondId, Function0<Unit> onShown, Integer extra) {
      FragmentCallbacks.DefaultImpls.showDialog(this, firstId, secondId, onShown, extra);
   }

   @Override
   public boolean handleBackPress() {
      return FragmentCallbacks.DefaultImpls.handleBackPress(this);
   }

   @Override
   public void closeScreen() {
      FragmentCallbacks.DefaultImpls.closeScreen(this);
   }

   @Override
   public void popToRoot() {
      FragmentCallbacks.DefaultImpls.popToRoot(this);
   }

   @Override
   public String getScreenName() {
      // A fixed literal, so renaming the class does not change the reported screen name.
      return "IlloExplainerFragment";
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final IlloExplainerFragment newInstance(IlloExplainerUiModel uiModel) {
         // Throws on a null model before any fragment is created.
         Intrinsics.checkNotNullParameter(uiModel, "uiModel");
         IlloExplainerFragment fragment = new IlloExplainerFragment();
         IlloExplainerFragment.setUiModel(fragment, uiModel);
         return fragment;
      }
   }
}
