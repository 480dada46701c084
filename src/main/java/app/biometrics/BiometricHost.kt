/*
 * Implementers supply a SyncManager plus capability and enrollment-prompt hooks, and the default
 * methods get the system biometric and keyguard services from its context and read and write its
 * enrollment, enforcement, kiosk and last-auth fields. isReauthRequired first refreshes the
 * recorded security type, then decides from enrollment, capability and the age of lastAuthTime,
 * which markSyncCursor stamps and enrollBiometrics clears.
 */
package app.biometrics

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import app.biometric.BiometricStatusKt.isBiometricAvailable
import app.sync.SyncManager
import logging.Logger
import org.joda.time.DateTime

interface BiometricHost {

    val dataManager: SyncManager

    val biometricManager: BiometricManager
        get() = BiometricManager.from(dataManager.context)

    val keyguardManager: KeyguardManager
        get() = dataManager.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    /**
     * Convenience method to mark a sync cursor with the current time.
     */
    fun markSyncCursor() {
        // Stamping lastAuthTime with now restarts the ten-minute window that isReauthRequired
        // checks.
        dataManager.lastAuthTime = DateTime.now()
    }

    fun isBiometricCapable(): Boolean

    fun isSecurityAvailable(): Boolean {
        return isBiometricAvailable(biometricManager) || keyguardManager.isKeyguardSecure
    }

    fun isBiometricsEnabled(): Boolean {
        return dataManager.isBiometricsEnrolled && isBiometricCapable()
    }

    fun isBiometricsRequired(): Boolean {
        // Enforcement alone makes biometrics required even without enrollment, but kiosk mode
        // overrides both.
        return (dataManager.isBiometricsEnrolled || dataManager.isBiometricsEnforced) &&
            !dataManager.isKioskModeActive
    }

    fun isReauthRequired(): Boolean {
        // Runs on every check, so each call also records and tracks the current security type.
        updateSecurityType()

        if (!isBiometricsEnabled()) {
            Logger.debug("Biometrics not enabled")
            return false
        }

        val lastSyncTime = dataManager.lastAuthTime
        // A null time means no authentication is recorded. Example: last auth at 9:00 and now 9:11
        // gives a cutoff of 9:01, which is after 9:00, so reauth is required.
        return lastSyncTime == null ||
            lastSyncTime.isBefore(DateTime.now().minusMinutes(10))
    }

    fun enrollBiometrics(enabled: Boolean, doVerify: Boolean = true) {
        when {
            dataManager.isKioskModeActive -> {
                Logger.warn("Kiosk mode is enabled, we shouldn't be enrolling biometrics")
            }
            else -> {
                dataManager.isBiometricsEnrolled = enabled
                when {
                    doVerify && enabled -> {
                        promptEnrollment()
                    }
                    !enabled -> {
                        // Clearing the timestamp means a later enrollment without verification
                        // makes the next isReauthRequired check return true.
                        dataManager.lastAuthTime = null
                    }
                }
            }
        }
    }

    private fun updateSecurityType() {
        val securityType = when {
            // Biometric wins when a secure keyguard is also present.
            isBiometricAvailable(biometricManager) -> SecurityType.Biometric.INSTANCE
            keyguardManager.isKeyguardSecure -> SecurityType.NonBiometric.INSTANCE
            else -> SecurityType.NoSecurity.INSTANCE
        }

        dataManager.setSecurityType(securityType)
        dataManager.trackSettings()
    }

    fun promptEnrollment()
}
