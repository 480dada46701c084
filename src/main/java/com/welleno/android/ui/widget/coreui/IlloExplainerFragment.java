package com.welleno.android.ui.widget.coreui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.shared.BindingHolder;

import app.binding.IlloExplainerBinding2;

import app.navigation.host.FragmentCallbacks;
import app.navigation.host.NavigationHostFragment;

/**
 * Shows one IlloExplainerUiModel at full size. The model is held in a field, not in the fragment
 * arguments, so it survives recreation only through the saved-state bundle under "UI_MODEL".
 */
public final class IlloExplainerFragment extends InjectableFragment implements FragmentCallbacks, BindingHolder<IlloExplainerBinding2> {
   public static final IlloExplainerFragment.Companion Companion = new IlloExplainerFragment.Companion((oi.g_2)null);
   private final String bindingClassName = "FragmentIlloExplainerBinding";
   private IlloExplainerUiModel uiModel;

   /**
    * Title and subtitle are always applied. Illustration and icon are applied only when non-null,
    * so a null leaves the explainer's current value. The last three display settings are forced on
    * every bind.
    */
   private final void bindUiModel(IlloExplainerUiModel model) {
      ((IlloExplainerBinding2)((BindingHolder)this).getBinding()).explainer.setTitle(model.getTitle());
      ((IlloExplainerBinding2)((BindingHolder)this).getBinding()).explainer.setSubtitle(model.getSubtitle());
      Number value = model.getIllustration();
      if (value != null) {
         ((IlloExplainerBinding2)((BindingHolder)this).getBinding()).explainer.setIllustration(value.intValue());
      }

      value = model.getIcon();
      if (value != null) {
         IlloExplainer explainer = ((IlloExplainerBinding2)((BindingHolder)this).getBinding()).explainer;
         oi.l_2.e(explainer, "binding.illoExplainer");
         // Passes only the icon; mask 2 leaves the second argument at its default.
         IlloExplainer.setIcon$default(explainer, value.intValue(), 0, 2, (Object)null);
      }

      ((IlloExplainerBinding2)((BindingHolder)this).getBinding()).explainer.setCompactMode(false);
      ((IlloExplainerBinding2)((BindingHolder)this).getBinding()).explainer.setCardStyle(false);
      ((IlloExplainerBinding2)((BindingHolder)this).getBinding()).explainer.setIllustrationLargeSize();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      oi.l_2.f(inflater, "inflater");
      // attachToParent is false because the fragment manager adds the returned root to the
      // container itself.
      IlloExplainerBinding2 binding = IlloExplainerBinding2.inflate(inflater, container, false);
      oi.l_2.e(binding, "inflate(inflater, container, false)");
      // Registers the binding so that getBinding works later in onViewCreated and bindUiModel.
      ConstraintLayout root = ((IlloExplainerBinding2)this.attachBindingView(binding)).getRoot();
      oi.l_2.e(root, "inflate(inflater, contai…nding()\n            .root");
      return root;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      oi.l_2.f(outState, "outState");
      IlloExplainerUiModel model = this.uiModel;
      // Nothing is saved when no model was set, so a later restore takes the error path in
      // onViewCreated.
      if (model != null) {
         outState.putParcelable("UI_MODEL", model);
      }

      super.onSaveInstanceState(outState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      oi.l_2.f(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // A model set through newInstance wins over saved state; the bundle is read only when the
      // field is empty.
      if (this.uiModel == null) {
         IlloExplainerUiModel restored = null;
         if (savedInstanceState != null) {
            restored = (IlloExplainerUiModel)savedInstanceState.getParcelable("UI_MODEL");
         }

         this.uiModel = restored;
         // Without a model the view is left unbound and only the error is logged.
         if (restored == null) {
            kk.a_2.a.c("Error restoring fragment state");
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
   public IlloExplainerBinding2 getBinding() {
      return BindingHolder.BindingHolderDefaults.requireBinding(this);
   }

   @Override
   public String getBindingClassName() {
      return this.bindingClassName;
   }

   @Override
   public IlloExplainerBinding2 getBindingOrNull() {
      return BindingHolder.BindingHolderDefaults.getBindingFromView(this);
   }

   public d1.a_2 attachBindingView(d1.a_2 binding) {
      return this.attachBinding((IlloExplainerBinding2)binding);
   }

   public IlloExplainerBinding2 attachBinding(IlloExplainerBinding2 binding) {
      return BindingHolder.BindingHolderDefaults.attachBinding(this, binding);
   }

   @Override
   public boolean isShowingFragment() {
      return FragmentCallbacks.DefaultImpls.isShowingFragment(this);
   }

   @Override
   public NavigationHostFragment getNavigationHost() {
      return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
   }

   @Override
   public void addChildFragment(Fragment fragment) {
      FragmentCallbacks.DefaultImpls.addChildFragment(this, fragment);
   }

   @Override
   public void showFragment(int firstId, int secondId, ni.a_2<ci.w_2> onShown, Integer extra) {
      FragmentCallbacks.DefaultImpls.showFragment(this, firstId, secondId, onShown, extra);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(oi.g_2 marker) {
         this();
      }

      /**
       * Use this rather than the constructor. A fragment recreated by the system starts with no
       * model and relies on saved state.
       */
      public final IlloExplainerFragment newInstance(IlloExplainerUiModel uiModel) {
         oi.l_2.f(uiModel, "uiModel");
         IlloExplainerFragment fragment = new IlloExplainerFragment();
         IlloExplainerFragment.setUiModel(fragment, uiModel);
         return fragment;
      }
   }
}
