/*
 * Base fragment that connects a BaseFragment to Hilt injection for LinkedAccountsFragment. When
 * the fragment attaches, it wraps the host context in a Hilt context wrapper, then asks the lazily
 * created FragmentComponentManager for its component and injects the fragment once. getContext and
 * the layout inflater hand out the wrapped context so lookups from views reach the fragment
 * component, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package linkedaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAppFragment extends BaseFragment implements GeneratedComponentManager {
    
   private ContextWrapper componentContext;
   private boolean contextInjected;
   /**
    * Created at most once by generatedComponentManager; volatile so the unlocked first null check
    * sees a fully built manager published by another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

    public final FragmentComponentManager generatedComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }


   private void ensureComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Returns null only while the base fragment has no context and contextInjected is false;
      // otherwise it returns the wrapper, creating it on first use.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      // A wrapper from an earlier attach must belong to this same activity; reattaching to another
      // activity fails here instead of reusing a wrapper and component tied to the old one.
      Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.inject();
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // Both onAttach overloads call inject, so this flag keeps field injection to a single pass
      // per fragment instance.
      if (!this.injected) {
         this.injected = true;
         // The component comes from generatedComponent, which builds the manager on first use; the
         // cast requires it to be a LinkedAccountsComponent.
         LinkedAccountsComponent linkedAccountsComponent = (LinkedAccountsComponent) this.generatedComponent();
         linkedAccountsComponent.inject((LinkedAccountsFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.generatedComponentManager().generatedComponent();
   }
}
