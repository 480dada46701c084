/*
 * Callback contract that receives a Gson instance to configure.
 */
package app.editor.spans;

import com.google.gson.Gson;

public interface GsonConfigurer {
    void configure(Gson gson);
}
