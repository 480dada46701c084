package alias

/** A composer whose text formatting can be cleared. */
interface Resettable {
    fun clearEditorFormatting()
}
