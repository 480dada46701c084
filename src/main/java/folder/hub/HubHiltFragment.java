/*
 * Adds Hilt injection to a BaseFragment that must be a HubFragment: attaching wraps the host
 * context and injects the fragment once through a component built lazily under a lock. getContext
 * and the layout inflater hand out the wrapped context, and ViewModels come from Hilt's factory
 * around the default one.
 */
package folder.hub;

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

public abstract class HubHiltFragment extends BaseFragment implements GeneratedComponentManager {
   /**
    * Volatile for the unlocked read in the double check in getComponentManager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   private boolean injected = false;
   private ContextWrapper contextWrapper;
   private boolean hiltContextFlag;

   private void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read from the unwrapped context at the moment the wrapper is built, and kept for
         // getContext.
         this.hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               // Only a thread that still sees null under the lock creates the manager.
               this.componentManager = createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected void injectIfNeeded() {
      if (!this.injected) {
         // The flag flips before injection, so repeated attach calls inject exactly once.
         this.injected = true;
         ((HubFragmentInjector) this.generatedComponent())
            .inject((HubFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // Returns null when there is no host context and the flag is false, which holds before the
      // first attach.
      if (super.getContext() == null && !this.hiltContextFlag) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.injectIfNeeded();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this clone get a context wrapped around this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A second attach to a different activity than the one the existing wrapper belongs to fails
      // with the given message.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.injectIfNeeded();
   }

   protected FragmentComponentManager createComponentManager() {
      // Overridable hook; getComponentManager calls it at most once per instance.
      return new FragmentComponentManager(this);
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
