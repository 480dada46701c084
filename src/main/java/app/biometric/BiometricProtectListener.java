/*
 * Callback contract that receives the biometric fragment when it is attached.
 */
package app.biometric;

public interface BiometricProtectListener {
    void onFragmentAttached(BiometricProtectDeviceFragment biometricProtectDeviceFragment);
}
