/*
 * Type with no members that bounds the view type parameter of the presenters.
 */
package com.welleno.android.ui.base;

public interface BaseView {
}
