/*
 * Lists the string prefixes that mark each kind of id. TextUtilsKt's is*Id checks test strings
 * against them case-sensitively.
 */
package app.util;

public enum IdPrefix {
    Group("g-"),
    User("u-"),
    Message("m-"),
    AppIdentity("i-"),
    App("b-"),
    Alias("al-"),
    Conversation("c-");
    
    private final String prefix;

    private IdPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final String getPrefix() {
        return this.prefix;
    }
}
