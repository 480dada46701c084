/*
 * Gives a feed pager fragment Hilt injection: on attach it wraps the host context, then asks a
 * lazily built fragment component to inject the fragment once. getContext and the layout inflater
 * hand out contexts wrapped around this fragment, and ViewModel requests go through Hilt's
 * factory. The component manager is created under a lock, while the context wrapper and the
 * injected flag are set on the attach path.
 */
package feed.filtered;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.feed3.AbstractFeedPagerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FeedHiltFragment extends AbstractFeedPagerFragment implements GeneratedComponentManager {
   /**
    * Volatile so the unlocked first read in getComponentManager sees a manager fully built by
    * another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   private boolean injected = false;
   private ContextWrapper contextWrapper;
   private boolean hiltContextFlag;

   private void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Recorded once, together with the wrapper; getContext uses it to choose between null and
         // the wrapper when the host context is gone.
         this.hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            // Checked again under the lock so two threads that both passed the first check create
            // only one manager.
            if (this.componentManager == null) {
               this.componentManager = createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected void injectIfNeeded() {
      if (!this.injected) {
         // Set before inject runs, so a second onAttach call, or the Activity overload running
         // after the Context one, does not inject again.
         this.injected = true;
         ((FeedPagerInjector) this.generatedComponent())
            .inject((FilteredFeedPagerFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // Before the first attach hiltContextFlag is still false, so this returns null instead of
      // building a wrapper around a null context.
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
      // Cloning with a wrapped inflater context makes views inflated for this fragment get a
      // context wrapped around this fragment, as getContext does.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Fails with the given message when a wrapper from an earlier attach belongs to a different
      // activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.injectIfNeeded();
   }

   protected FragmentComponentManager createComponentManager() {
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
