package com.welleno.android.ui.login.phonenumber

/**
 * A retrieved SMS held no one-time code.
 */
class SmsCodeNotFoundException : Exception("No one-time code found in the SMS")
