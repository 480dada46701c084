/*
 * Lets Gson handle parameterized Option values: for an Option<X> it wraps Gson's adapter for X in
 * an OptionTypeAdapter, and for any other type it returns null so Gson tries its other factories.
 */
package com.welleno.android.core.data.remote.delta

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import app.option.Option
import app.option.OptionTypeAdapter
import java.lang.reflect.ParameterizedType

class DeltaValueTypeFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        if (typeToken.isDeltaValueType) {
            val targetType = (typeToken.type as ParameterizedType).actualTypeArguments[0]
            @Suppress("UNCHECKED_CAST")
            val adapter = gson.getAdapter(TypeToken.get(targetType)) as TypeAdapter<T>
            @Suppress("UNCHECKED_CAST")
            return OptionTypeAdapter(adapter) as TypeAdapter<T>?
        }

        return null
    }

    /**
     * A raw Option with no type argument fails this check, so the ParameterizedType cast in create
     * never sees it.
     */
    private val <T> TypeToken<T>.isDeltaValueType: Boolean
        get() = rawType == Option::class.java && type is ParameterizedType

}
