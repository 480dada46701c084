package ui.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import coil.size.Dimension
import coil.size.Size as SizeSpec
import coil.size.ViewSizeResolver as SizeProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

  /**
   * Resolves the [SizeSpec] of a [SizeProvider] by reading the layout params and the
   * current size of its view.
   */
  public class ViewSizeResolver<T : View> {

    companion object {

      @JvmStatic
      suspend fun <T : View> size(provider: SizeProvider<T>): SizeSpec {
        // Attempt to resolve the size of the view immediately.
        val size = sizeOrNull(provider)
        if (size != null) return size

        // Wait for a pre-draw pass before resolving the size.
        return suspendCancellableCoroutine { continuation ->
          val observer = provider.view.viewTreeObserver
          val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            // Resuming a continuation twice throws, so this flag stops a repeated pre-draw from
            // resuming again.
            private var isResumed = false

            override fun onPreDraw(): Boolean {
              val size = sizeOrNull(provider)
              if (size != null) {
                removePreDrawListenerSafely(provider, observer, this)

                if (!isResumed) {
                  isResumed = true
                  continuation.resume(size)
                }
              }

              // Returning true lets the current frame draw.
              return true
            }
          }

          observer.addOnPreDrawListener(preDrawListener)
          // Removed on cancellation so the listener stops firing once the caller is gone.
          continuation.invokeOnCancellation {
            removePreDrawListenerSafely(provider, observer, preDrawListener)
          }
        }
      }

      /**
       * Both dimensions must resolve. If either is null, the whole size is null.
       */
      private fun <T : View> sizeOrNull(provider: SizeProvider<T>): SizeSpec? {
        val width = resolveWidth(provider) ?: return null
        val height = resolveHeight(provider) ?: return null
        return SizeSpec(width, height)
      }

      /**
       * If [layoutParam] is [ViewGroup.LayoutParams.WRAP_CONTENT] then this will return [Dimension.Undefined].
       * Else, if [layoutParam] minus [paddingDimension] is greater than zero, return that; else, if
       * [measuredDimension] minus [paddingDimension] is greater than zero, return that.
       * Else return null.
       */
      private fun <T : View> resolveDimension(provider: SizeProvider<T>, layoutParam: Int, measuredDimension: Int, paddingDimension: Int): Dimension? {
          return when {
              layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
              // MATCH_PARENT (-1) minus padding is never positive, so a match-parent view falls
              // through to its measured size. WRAP_CONTENT (-2) is caught above. Example: an exact
              // width of 300 with padding 20 gives 280.
              layoutParam - paddingDimension > 0 -> Dimension(layoutParam.minus(paddingDimension))
              // A view not yet laid out has size 0, so this returns null and the caller waits for
              // a pre-draw pass. Example: measured 500 with padding 40 gives 460.
              measuredDimension - paddingDimension > 0 -> Dimension(measuredDimension.minus(paddingDimension))
              else -> null
          }
      }

      private fun <T : View> resolveWidth(provider: SizeProvider<T>): Dimension? {
        val padding = if (provider.subtractPadding) provider.view.paddingLeft + provider.view.paddingRight else 0
        // Missing layout params count as MATCH_PARENT, so the measured width decides.
        return resolveDimension(provider, provider.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, provider.view.width, padding)
      }

      private fun <T : View> resolveHeight(provider: SizeProvider<T>): Dimension? {
        val padding = if (provider.subtractPadding) provider.view.paddingTop + provider.view.paddingBottom else 0
        return resolveDimension(provider, provider.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT, provider.view.height, padding)
      }

      /**
       * Removing a listener from an observer that is no longer alive throws IllegalStateException,
       * so the view's current observer is used instead.
       */
      private fun <T : View> removePreDrawListenerSafely(provider: SizeProvider<T>, observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
          // If the observer is no longer alive, remove the listener from the view's current observer.
          if (observer.isAlive) {
              observer.removeOnPreDrawListener(listener)
          } else {
              provider.view.viewTreeObserver.removeOnPreDrawListener(listener)
          }
      }
    }
}
