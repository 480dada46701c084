/*
 * Finds every ViewBinding class compiled under three packages by listing their class folders, then
 * builds each one through the static factory it exposes and gathers all failures into one
 * assertion message. inflate tries the factories in a fixed order: the three-argument inflate,
 * then a two-argument inflate or inflateInto with a parent from MERGE_PARENTS, then a one-argument
 * inflate, and last bind on a layout looked up in INCLUDED. Both maps are keyed by simple name for
 * classes in app.binding and by full name otherwise. Bindings that fail only because they need a
 * Hilt fragment are skipped.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Inflates the layout of every view binding in the build through the binding's own inflate (or,
 * for a binding of an included layout, bind) method, which throws when a view it binds is missing
 * or of another type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Bindings of merge layouts inflate into the custom view that holds them: its base type. */
    private static final Map<String, Class<? extends ViewGroup>> MERGE_PARENTS = new HashMap<>();
    /** Bindings of included layouts have no inflate method: the layout they bind. */
    private static final Map<String, Integer> INCLUDED = new HashMap<>();

    static {
        // Each merge binding must be given a parent of the type its layout's views expect. A
        // binding missing from these lists fails with "no parent type known for the merge layout".
        for (String name : new String[] {"BottomBannerBinding", "IlloExplainerBinding", "ReactionsMenuBinding",
                "app.ui.binding.ButtonPairItemBinding", "app.ui.binding.CardListItemBinding",
                "app.ui.binding.ConstraintFourViewBinding", "app.ui.binding.ImageTextBinding",
                "app.ui.binding.ImageTextLayoutBinding", "ViewAltefenDropdownBinding"}) {
            MERGE_PARENTS.put(name, MaterialCardView.class);
        }
        for (String name : new String[] {"AliasSelectorBinding", "CodeInputBinding", "app.ui.binding.IconTextItemBinding",
                "app.ui.binding.ImageTextItemBinding", "app.ui.binding.PlainItemBinding", "app.ui.binding.TextPairBinding"}) {
            MERGE_PARENTS.put(name, LinearLayout.class);
        }
        for (String name : new String[] {"ReactionTabBinding", "ViewDividerTextBinding", "app.ui.binding.FlowItemBinding",
                "app.ui.binding.FormCardBinding"}) {
            MERGE_PARENTS.put(name, ConstraintLayout.class);
        }
        for (String name : new String[] {"ContactSearchViewBinding", "GalleryItemBinding", "LogoutProgressBinding",
                "ReactionsBinding", "VimeoViewBinding", "YoutubeViewBinding"}) {
            MERGE_PARENTS.put(name, FrameLayout.class);
        }
        MERGE_PARENTS.put("GifSearchBinding", RelativeLayout.class);
        MERGE_PARENTS.put("MessageReplyContentBinding", CardView.class);
        MERGE_PARENTS.put("ViewTypingToolbarBinding", Toolbar.class);

        // Included bindings expose only bind(View), so the test has to know which layout to
        // inflate for each. A missing entry fails with "no layout known for the included binding".
        INCLUDED.put("app.ui.binding.AppBarBinding", R.layout.partial_app_bar);
        INCLUDED.put("AppBarTitleBinding", R.layout.partial_app_bar_title);
        INCLUDED.put("AspectRatioFrameBinding", R.layout.partial_aspect_ratio_frame);
        INCLUDED.put("CodeInputSlotBinding", R.layout.partial_code_input2);
        INCLUDED.put("CodeInputErrorBinding", R.layout.partial_code_input_error);
        INCLUDED.put("CollapsingAppBarBinding", R.layout.partial_collapsing_app_bar);
        INCLUDED.put("DetailAppBarBinding", R.layout.partial_detail_app_bar);
        INCLUDED.put("EditTextBinding", R.layout.partial_edit_text);
        INCLUDED.put("EmptyStateBinding", R.layout.partial_empty_state);
        INCLUDED.put("OfflineStateBinding", R.layout.partial_offline_state);
        INCLUDED.put("ConversationOfflineStateBinding", R.layout.partial_offline_state2);
        INCLUDED.put("ProgressBarBinding", R.layout.partial_progress_bar);
        INCLUDED.put("ProgressBarBinding2", R.layout.partial_progress_bar2);
        INCLUDED.put("RegistrationToolbarBinding", R.layout.partial_registration_toolbar);
        INCLUDED.put("ReplyBarBinding", R.layout.partial_reply_bar);
        INCLUDED.put("ShareCardBinding", R.layout.partial_share_card);
        INCLUDED.put("SharingProgressBinding", R.layout.partial_sharing_progress);
        INCLUDED.put("SnackbarTopBinding", R.layout.partial_snackbar_top);
        INCLUDED.put("ToolbarBinding", R.layout.partial_toolbar);
        INCLUDED.put("PasswordResetToolbarBinding", R.layout.partial_toolbar2);
        INCLUDED.put("ToolbarLogoBinding", R.layout.partial_toolbar_logo);
        INCLUDED.put("TypingToolbarBinding", R.layout.partial_typing_toolbar);
    }

    @org.junit.BeforeClass
    public static void startServer() throws java.io.IOException {
        start.AppStart.server();
    }

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // The app's own (empty) activity: the layouts' injected views take their objects from it.
        Context context = new ContextThemeWrapper(
                Robolectric.buildActivity(com.welleno.android.ui.base.EmptyActivity.class).setup().get(), R.style.BlinkTheme);
        // Every binding is inflated with this themed inflater, so theme attributes the layouts
        // reference resolve against BlinkTheme.
        LayoutInflater inflater = LayoutInflater.from(context);
        List<Class<?>> bindings = bindingClasses("app.binding", "app.ui.binding", "app.layout.binding");
        // Guards against a scan that finds nothing, which would otherwise let the loop pass with
        // no failures.
        assertTrue("no binding classes found", bindings.size() > 100);

        // Failures are gathered rather than thrown, so one run reports every broken binding at
        // once.
        List<String> failures = new ArrayList<>();
        for (Class<?> type : bindings) {
            try {
                ViewBinding binding = inflate(type, context, inflater);
                // The factory must return an instance of exactly the scanned class.
                assertEquals(type, binding.getClass());
                assertTrue(type.getSimpleName() + " has no root", binding.getRoot() != null);
            } catch (Throwable e) {
                // Reflection wraps whatever the factory throws in InvocationTargetException.
                // Unwrapping one level gives the real failure, for both the skip check and the
                // message.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                if (needsAppFragment(cause)) {
                    // Layouts holding fragment-scoped injected views inflate only inside their
                    // screens: the jobs' tests show those.
                    continue;
                }
                // Walks to the deepest cause; the self-reference check stops the loop on a
                // throwable that names itself as its own cause.
                Throwable root = cause;
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                // Each line names the class and the exception, followed by " <- " and the root
                // cause only when the two differ.
                failures.add(type.getName() + ": " + cause + (root != cause ? " <- " + root : ""));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Checks the whole cause chain, since the Hilt message may sit below a wrapping inflate
     * exception. String.valueOf turns a null message into "null", so contains never throws.
     */
    private static boolean needsAppFragment(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            String message = String.valueOf(t.getMessage());
            if (message.contains("Hilt view must be attached to an @AndroidEntryPoint Fragment")) {
                return true;
            }
        }
        return false;
    }

    private static ViewBinding inflate(Class<?> type, Context context, LayoutInflater inflater) throws Exception {
        // A class in app.binding is looked up by simple name, as in "ToolbarBinding". One in
        // app.ui.binding keeps its full name, as in "app.ui.binding.AppBarBinding", matching how
        // the maps are keyed.
        String key = type.getPackage().getName().equals("app.binding") ? type.getSimpleName() : type.getName();
        Method full = method(type, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        if (full != null) {
            // A FrameLayout parent lets layout parameters resolve, while false keeps the root
            // detached from it.
            return (ViewBinding) full.invoke(null, inflater, new FrameLayout(context), false);
        }
        Method merge = method(type, "inflate", LayoutInflater.class, ViewGroup.class);
        if (merge == null) {
            // Some bindings name their two-argument factory inflateInto instead; both take the
            // parent that the merge layout's children are added to.
            merge = method(type, "inflateInto", LayoutInflater.class, ViewGroup.class);
        }
        if (merge != null) {
            Class<? extends ViewGroup> parentType = MERGE_PARENTS.get(key);
            if (parentType == null) {
                throw new AssertionError("no parent type known for the merge layout");
            }
            // The parent type needs a public constructor taking only a Context, and the merge
            // children are inflated straight into this fresh view.
            ViewGroup parent = parentType.getConstructor(Context.class).newInstance(context);
            return (ViewBinding) merge.invoke(null, inflater, parent);
        }
        Method single = method(type, "inflate", LayoutInflater.class);
        if (single != null) {
            // A binding whose layout needs no parent exposes only this one-argument form.
            return (ViewBinding) single.invoke(null, inflater);
        }
        Integer layout = INCLUDED.get(key);
        if (layout == null) {
            throw new AssertionError("no layout known for the included binding");
        }
        // The included layout is inflated on its own and detached, and bind then looks up its
        // views just as a generated inflate would.
        View root = inflater.inflate(layout, new FrameLayout(context), false);
        return (ViewBinding) type.getMethod("bind", View.class).invoke(null, root);
    }

    /**
     * getMethod finds only public methods, inherited ones included. A non-static match is treated
     * as absent, so no factory is ever invoked with a null receiver when it needs one.
     */
    private static Method method(Class<?> type, String name, Class<?>... parameters) {
        try {
            Method m = type.getMethod(name, parameters);
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The binding classes compiled into the build, from the class folders of the given packages. */
    private static List<Class<?>> bindingClasses(String... packages) throws Exception {
        // The TreeSet drops a name found twice, when a package folder appears on more than one
        // classpath entry. It also sorts the names, so failures come out in a stable order.
        TreeSet<String> names = new TreeSet<>();
        ClassLoader loader = BindingLayoutsTest.class.getClassLoader();
        for (String pkg : packages) {
            for (URL url : java.util.Collections.list(loader.getResources(pkg.replace('.', '/')))) {
                // Only folders on disk can be listed, so classes inside jars are skipped.
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    String n = f.getName();
                    // Names containing "$" are nested or anonymous classes, not bindings
                    // themselves.
                    if (n.endsWith(".class") && !n.contains("$")) {
                        names.add(pkg + "." + n.substring(0, n.length() - ".class".length()));
                    }
                }
            }
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            // false skips static initialisation, so loading a class just to check its type runs
            // none of its code.
            Class<?> c = Class.forName(n, false, loader);
            if (ViewBinding.class.isAssignableFrom(c) && !c.isInterface()) {
                out.add(c);
            }
        }
        return out;
    }
}
