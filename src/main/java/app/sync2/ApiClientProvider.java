/*
 * Supplies a BiometricHelper to whatever code holds an implementing object.
 */
package app.sync2;

import app.biometrics.BiometricHelper;

public interface ApiClientProvider {
    BiometricHelper getApiClient();
}
