package app.posttype;

import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.sync.SyncManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the post types and hands them to the given consumers.
 */
public interface PostTypesLoader<T extends BaseView> extends ViewContainer<T> {

    /**
     * The Rx error throwable consumer.
     *
     * @return The error consumer.
     */
    Consumer<Throwable> getErrorConsumer();

    /**
     * The Rx post types consumer.
     *
     * @return The post types consumer.
     */
    Consumer<List<PostType>> getPostTypesConsumer();

    /**
     * The source of the post types.
     *
     * @return The data manager.
     */
    SyncManager getDataManager();

    /**
     * The composite disposables that maintain Rx subscriptions.
     *
     * @return The disposables.
     */
    CompositeDisposable getDisposables2();

    /**
     * Default implementations.
     */
    public static final class Helpers {
        /**
         * Calls the given function and unboxes the result as boolean. A null or non-Boolean result
         * throws.
         */
        private final static boolean filterNonEmpty(final Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return (boolean)$tmp0.invoke(p0);
        }

        public static <T extends BaseView> void loadPostTypes(final PostTypesLoader<T> postTypesLoader) {
            // Nothing loads until the container is ready. No load is queued for later.
            if (!postTypesLoader.isReady()) {
                return;
            }
            // Empty lists are not passed on
            ((CompositeDisposable)postTypesLoader.getDisposables2()).add(postTypesLoader.getDataManager().getPostTypes()
                    .subscribeOn(Schedulers.io())
                    .filter(o -> filterNonEmpty(NonEmptyFilter.INSTANCE, o))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(postTypesLoader.getPostTypesConsumer(), postTypesLoader.getErrorConsumer()));
        }
    }

}
