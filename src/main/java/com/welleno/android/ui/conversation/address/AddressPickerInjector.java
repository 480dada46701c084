/*
 * Injection entry point that fills an AddressPickerActivity's dependencies.
 */
package com.welleno.android.ui.conversation.address;

public interface AddressPickerInjector {

  void inject(AddressPickerActivity addressPickerActivity);
}
