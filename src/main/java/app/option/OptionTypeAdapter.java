/*
 * Converts Option values to and from JSON with Gson and hands present values to an element
 * adapter. On write, None becomes an omitted field and Some(null) becomes an explicit null. On
 * read, a JSON null becomes Some(null), so read never yields None.
 */
package app.option;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class OptionTypeAdapter<T> extends TypeAdapter<Option<? extends T>> {
    private final TypeAdapter<T> elementAdapter;

    public OptionTypeAdapter(TypeAdapter<T> elementAdapter) {
        Intrinsics.checkNotNullParameter(elementAdapter, "elementAdapter");
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Option<T> read(JsonReader input) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();

            // nextNull consumes the token. A field written from Some(null) therefore reads back as
            // Some(null).
            return new Option.Some<T>(null);
        }

        return new Option.Some<T>(elementAdapter.read(input));
    }

    @Override
    public void write(JsonWriter out, Option<? extends T> value) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");

        // The None branch relies on nulls being dropped; with serializeNulls on, None and
        // Some(null) would both be written as null.
        if (out.getSerializeNulls()) {
            throw new IllegalStateException("Serialize nulls should be off. remove gson.serializeNulls()");
        }

        if (value instanceof Option.None || value == null) {
            out.nullValue();
            return;
        } else if (value instanceof Option.Some) {
            if (((Option.Some<?>) value).getValue() == null) {
                // A Some holding null is written as an explicit JSON null, unlike None which is skipped
                out.setSerializeNulls(true);
                out.nullValue();
                // Turning the flag back off keeps later None values on the same writer omitted.
                out.setSerializeNulls(false);
            } else {
                elementAdapter.write(out, ((Option.Some<? extends T>) value).getValue());
            }
            return;
        }
    }
}
