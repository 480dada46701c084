/*
 * Gson factory that wraps the adapter for every type in a PostProcessingDelegateAdapter.
 */
package com.welleno.android.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

public final class PostProcessingTypeAdapter implements TypeAdapterFactory {

	@NotNull
        @Override
	public <T> TypeAdapter<T> create(@NotNull final Gson gson, @NotNull final TypeToken<T> type) {
		// Asking for the delegate past this factory skips it, so the wrapper never wraps itself.
		TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
		return new PostProcessingDelegateAdapter<>(delegate, gson);
	}
}
