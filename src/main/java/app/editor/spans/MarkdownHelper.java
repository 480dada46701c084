package app.editor.spans;

import android.text.Spanned;

import com.google.gson.JsonElement;
import com.welleno.android.core.data.model.entity.message.RichData;

import ui.markdown.MarkdownRenderer;

/**
 * Renders the text of a rich message (markdown, or a code block) with the app's markdown renderer.
 */
public final class MarkdownHelper {
    private MarkdownHelper() {
    }

    /**
     * Null when the rich data carries no text content.
     */
    public static Spanned toSpanned(RichData data, MarkdownRenderer renderer) {
        JsonElement content = data.getContent();
        if (content == null || !content.isJsonPrimitive()) {
            return null;
        }
        String text = content.getAsString();
        return renderer.render(data.isCodeBlock() ? "```\n" + text + "\n```" : text);
    }
}
