/*
 * Binds one inflated detail layout to typed fields, one per required child view, with a
 * CoordinatorLayout as the root. inflate builds the view tree and passes it to bind. bind looks up
 * each required child by ID in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first ID that was not found.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.biometric.LayoutIds;
import app.biometric.ViewIds;
import app.ui.binding.AppBarBinding;

public final class DetailLayoutBinding implements ViewBinding {
	/**
	 * Holds the same object as rootCoordinator; getRoot returns this one.
	 */
	private final CoordinatorLayout root;
	public final AppBarBinding appBar;
	public final LinearLayoutCompat contentLayout;
	public final MaterialTextView titleText;
	public final AppCompatImageView avatarImage;
	public final MaterialTextView subtitleText;
	public final AppCompatImageView iconImage;
	public final MaterialCardView firstCard;
	public final MaterialCardView secondCard;
	public final RelativeLayout headerLayout;
	public final MaterialCardView thirdCard;
	public final MaterialButton primaryButton;
	public final NestedScrollView scrollView;
	public final MaterialButton secondaryButton;
	public final MaterialTextView bodyText;
	public final MaterialTextView footerText;
	/**
	 * The same instance as root, exposed as a public field.
	 */
	public final CoordinatorLayout rootCoordinator;

	private DetailLayoutBinding(CoordinatorLayout root, AppBarBinding appBar,
			LinearLayoutCompat contentLayout, MaterialTextView titleText,
			AppCompatImageView avatarImage, MaterialTextView subtitleText,
			AppCompatImageView iconImage, MaterialCardView firstCard, MaterialCardView secondCard,
			RelativeLayout headerLayout, MaterialCardView thirdCard,
			MaterialButton primaryButton, NestedScrollView scrollView,
			MaterialButton secondaryButton, MaterialTextView bodyText, MaterialTextView footerText,
			CoordinatorLayout rootCoordinator) {
		this.root = root;
		this.appBar = appBar;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.avatarImage = avatarImage;
		this.subtitleText = subtitleText;
		this.iconImage = iconImage;
		this.firstCard = firstCard;
		this.secondCard = secondCard;
		this.headerLayout = headerLayout;
		this.thirdCard = thirdCard;
		this.primaryButton = primaryButton;
		this.scrollView = scrollView;
		this.secondaryButton = secondaryButton;
		this.bodyText = bodyText;
		this.footerText = footerText;
		this.rootCoordinator = rootCoordinator;
	}

	@Override
	public CoordinatorLayout getRoot() {
		return root;
	}

	public static DetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		int id = LayoutIds.layoutId;
		// Inflates without attaching and then adds the view by hand, so bind always receives the
		// layout's own root rather than the parent. LayoutInflater returns the parent when it is
		// asked to attach.
		View view = inflater.inflate(id, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null, because addView is called on
			// it directly.
			parent.addView(view);
		}
		return bind(view);
	}

	/**
	 * Each lookup first stores its ID in id. When a lookup returns null, control falls out of the
	 * nested ifs with id still naming that view. For example, if avatarImage is absent, the error
	 * names ViewIds.avatarImage, and later views are never looked up.
	 */
	public static DetailLayoutBinding bind(View rootView) {
		int id;
		// This labelled block lets every failed lookup share the single error path below it.
		missingId: {
			id = ViewIds.appBar;
			// The app bar is an included layout, so its root is found here and then bound by
			// AppBarBinding, whose own bind checks its inner views.
			View appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar != null) {
				AppBarBinding binding_appBar = AppBarBinding.bind(appBar);
				id = ViewIds.contentLayout;
				LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
				if (contentLayout != null) {
					id = ViewIds.titleText;
					MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
					if (titleText != null) {
						id = ViewIds.avatarImage;
						AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
						if (avatarImage != null) {
							id = ViewIds.subtitleText;
							MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
							if (subtitleText != null) {
								id = ViewIds.iconImage;
								AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
								if (iconImage != null) {
									id = ViewIds.firstCard;
									MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
									if (firstCard != null) {
										id = ViewIds.secondCard;
										MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
										if (secondCard != null) {
											id = ViewIds.headerLayout;
											RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
											if (headerLayout != null) {
												id = ViewIds.thirdCard;
												MaterialCardView thirdCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
												if (thirdCard != null) {
													id = ViewIds.primaryButton;
													MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
													if (primaryButton != null) {
														id = ViewIds.scrollView;
														NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
														if (scrollView != null) {
															id = ViewIds.secondaryButton;
															MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
															if (secondaryButton != null) {
																id = ViewIds.bodyText;
																MaterialTextView bodyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
																if (bodyText != null) {
																	id = ViewIds.footerText;
																	MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
																	if (footerText != null) {
																		// rootView must itself be a CoordinatorLayout; any
																		// other root type fails this cast with a
																		// ClassCastException after every child was found.
																		CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

																		return new DetailLayoutBinding((CoordinatorLayout) rootView, binding_appBar, contentLayout, titleText, avatarImage, subtitleText, iconImage, firstCard, secondCard, headerLayout, thirdCard, primaryButton, scrollView, secondaryButton, bodyText, footerText, rootCoordinator);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Reached only when some lookup above returned null.
			break missingId;
		}
		// Converts the numeric ID left in id into its resource name, so the message identifies the
		// missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
