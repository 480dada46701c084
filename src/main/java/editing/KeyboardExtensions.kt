package editing

import android.widget.EditText

/**
 * Whether focusing this text box brings up the soft keyboard; with it off, the text box still
 * takes focus and a cursor (the post composer's large editor panel takes the keyboard's place).
 */
fun EditText.setKeyboardEnabled(enabled: Boolean) {
    showSoftInputOnFocus = enabled
}
