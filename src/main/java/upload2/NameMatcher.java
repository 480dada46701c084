/*
 * Predicate that keeps only progress updates whose upload id equals the expected string. The
 * comparison is null-safe, so a null id matches only a null expected value.
 */
package upload2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameMatcher extends Lambda<Boolean> implements Function1<UploadProgress, Boolean> {
   final String expected;

   @Override
   public final Boolean invoke(UploadProgress progress) {
      Intrinsics.checkNotNullParameter(progress, "it");
      return Intrinsics.areEqual(progress.getUploadId(), this.expected);
   }

   public NameMatcher(String expected) {
      super(1);
      this.expected = expected;
   }
}
