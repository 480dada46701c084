/*
 * Registration step that collects a first and last name and hides any name field the registration
 * manager marks as locked. The continue button is enabled only when every visible field has text.
 * The email travels in the arguments set by the factory and is handed to the registration manager
 * when the view is created. Submitting stores the names, with null for locked fields, and posts a
 * SetNameAction carrying that email on the event bus. The validity subscription is held in a
 * CompositeDisposable that is cleared in onDestroyView, so each new view subscribes afresh against
 * its own binding.
 */
package registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.EditNameBinding;
import app.navigation.SetNameAction;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;

import com.welleno.android.core.ui.EditText;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.Observables;
import androidx.viewbinding.ViewBinding;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NameFragment extends HiltRegistrationSheet
	implements BindingHolder<EditNameBinding> {

//region Static //

	public static final class Companion {
		/**
		 * The email is kept in the fragment's arguments, so a recreated fragment has it too, and
		 * passed to the registration manager only in onViewCreated.
		 */
		public final NameFragment create(String email) {
			NameFragment fragment = new NameFragment();
			fragment.setEmail(email);
			return fragment;
		}

		private Companion() {
			super();
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Single factory instance built in the static block; newInstance delegates to it.
	 */
	public static final Companion factory;
	/**
	 * The class name, for use as a fragment tag.
	 */
	public static final String TAG;

	static {
		factory = new Companion((DefaultConstructorMarker)null);
		String str = NameFragment.class.getName();
		TAG = str;
	}
//endregion

	private String email;
	/**
	 * Holds the current view's subscriptions; clear, unlike dispose, leaves the container able to
	 * take new subscriptions when the view is recreated.
	 */
	private final CompositeDisposable disposables;
	private final String screenName;

	private final void observeFormValidity() {
		CompositeDisposable disposable = this.disposables;
		Observable firstNameChanges = this.getBinding().firstName.textChanges();
		Observable lastNameChanges = this.getBinding().lastName.textChanges();
		// combineLatest emits a Pair of the latest texts once both fields have emitted, then again
		// on every change to either.
		Observable observable = Observables.INSTANCE.combineLatest(firstNameChanges, lastNameChanges);
		Disposable subscription = observable.subscribe(names -> {
			Pair fullNames = (Pair) names;
			CharSequence firstName = (CharSequence) fullNames.component1();
			CharSequence lastName = (CharSequence) fullNames.component2();

			// A hidden name field does not block the continue button
			View nameView = this.getBinding().firstName;
			boolean firstNameValid;
			// A field counts as valid when it is hidden, or when it is visible and holds at least
			// one character. With the first name visible and empty and the last name hidden, this
			// gives false && true, so the button stays disabled.
			if (nameView.getVisibility() != View.VISIBLE || firstName.length() <= 0) {
				nameView = this.getBinding().firstName;
				firstNameValid = nameView.getVisibility() != View.VISIBLE;
			} else {
				firstNameValid = true;
			}

			nameView = this.getBinding().lastName;
			boolean lastNameValid;
			if (nameView.getVisibility() != View.VISIBLE || lastName.length() <= 0) {
				nameView = this.getBinding().lastName;
				lastNameValid = nameView.getVisibility() != View.VISIBLE;
			} else {
				lastNameValid = true;
			}

			this.getBinding().continueButton.setEnabled(firstNameValid && lastNameValid);
		});
		disposable.add(subscription);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		EditNameBinding binding = EditNameBinding.inflate(inflater, container, false);
		CoordinatorLayout rootView = ((EditNameBinding) this.attachBinding(binding)).getRoot();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		this.disposables.clear();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated( View view,  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.getBinding().partialToolbar.registrationToolbar.setNavigationOnClickListener(clickedView -> navigateBack(this, clickedView));
		// Read back from the arguments rather than the field, so a fragment recreated by the
		// system, whose field starts null, still gets the email.
		this.email = this.requireArguments().getString("email");
		this.getRegistrationManager().setEmail(this.email);
		this.getDataManager().trackEvent("setupprofile", null, null, null, this.getRegistrationManager().getTrackingId());
		this.getBinding().firstName.requestFocus();
		this.getBinding().continueButton.setOnClickListener(clickedView -> onSubmitClicked(this, clickedView));
		EditText nameInput = this.getBinding().firstName;
		// XOR with true negates the flag, so a locked field is hidden and an unlocked one is
		// shown.
		ViewExtensionsKt.setVisibleOrGone((View)nameInput, this.getRegistrationManager().isFirstNameLocked() ^ true);
		nameInput = this.getBinding().lastName;
		ViewExtensionsKt.setVisibleOrGone((View)nameInput, this.getRegistrationManager().isLastNameLocked() ^ true);
		// Visibility is read inside the callback on each emission, so the first check, made on
		// subscribing, already sees the locked fields hidden.
		this.observeFormValidity();
		this.finishViewSetup();
	}

	private static final void navigateBack(NameFragment fragment, View view) {
		fragment.getParentFragmentManager().popBackStack();
	}

	private static final void onSubmitClicked(NameFragment fragment, View view) {
		fragment.submitName();
	}

	public final void submitName() {
		CharSequence firstName;
		// A locked field sends null in place of the hidden field's text.
		if (this.getRegistrationManager().isFirstNameLocked()) {
			firstName = null;
		} else {
			firstName = this.getBinding().firstName.getEditableText();
		}

		CharSequence lastName;
		if (this.getRegistrationManager().isLastNameLocked()) {
			lastName = null;
		} else {
			lastName = this.getBinding().lastName.getEditableText();
		}

		this.getRegistrationManager().setNames(firstName, lastName);
		// Uses the email field, which the factory sets and onViewCreated sets again from the
		// arguments.
		this.getRxEventBus().post(new SetNameAction(this.email));
	}

	private final void setEmail(String email) {
		this.email = email;
		Bundle args = new Bundle();
		args.putString("email", email);
		this.setArguments(args);
	}

	public static final NameFragment newInstance(String email) {
		return factory.create(email);
	}

	public ViewBinding attachBinding(ViewBinding binding) {
		return this.bindLayout((EditNameBinding) binding);
	}

	public EditNameBinding bindLayout(EditNameBinding binding) {
		return BindingHolder.DefaultImpls.bindTag(this, binding);
	}

	@Override
	public EditNameBinding getBinding() {
		return BindingHolder.DefaultImpls.requireBinding(this);
	}

	@Override
	public EditNameBinding getBindingOrNull() { return BindingHolder.DefaultImpls.getBindingFromView(this); }

	@Override
	public String getScreenName() {
		return screenName;
	}

	public NameFragment() {
		super();
		this.screenName = "NameFragment";
		this.disposables = new CompositeDisposable();
	}
}
