/*
 * Wraps another Gson adapter so that each object it reads, if it implements GsonConfigurer, is
 * given the Gson instance through configure before it is returned. Writing goes straight to the
 * wrapped adapter.
 */
package com.welleno.android.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.editor.spans.GsonConfigurer;

import java.io.IOException;

public final class PostProcessingDelegateAdapter<T> extends TypeAdapter<T> {
	final TypeAdapter<T> delegateAdapter;
	final Gson gson;

	PostProcessingDelegateAdapter(final TypeAdapter<T> delegateAdapter, final Gson gson) {
		this.delegateAdapter = delegateAdapter;
		this.gson = gson;
	}

	@Nullable
        @Override
	public T read(@NotNull final JsonReader in) throws IOException {
        final T objectRead = (T) this.delegateAdapter.read(in);

		// A null result fails the instanceof test and is returned as is.
		if (objectRead instanceof GsonConfigurer) {
			((GsonConfigurer) objectRead).configure(gson);
		}

		return objectRead;
	}

        @Override
	public void write(@NotNull final JsonWriter out, @Nullable final T value) throws IOException {
		delegateAdapter.write(out, value);
	}
}
