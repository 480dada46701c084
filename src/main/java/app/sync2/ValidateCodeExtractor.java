/*
 * Unwraps a validate-import response to its data so SessionRepository.validateImportCode emits a
 * plain ValidateImportResourceCode; one shared instance serves every call because it holds no
 * state, and the rest of the ApiResource is discarded.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ValidateCodeExtractor extends Lambda<ValidateImportResourceCode> implements Function1<ApiResource<ValidateImportResourceCode>, ValidateImportResourceCode> {
    public static final ValidateCodeExtractor instance = new ValidateCodeExtractor();

    ValidateCodeExtractor() {
        super(1);
    }

    @Override
    public final ValidateImportResourceCode invoke(ApiResource<ValidateImportResourceCode> it) {
        return it.getData();
    }
}
