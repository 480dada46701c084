/*
 * Holds the two required int values and the two optional Integer values an explainer screen
 * displays, and carries them across a Parcel so IlloExplainerFragment can save and restore them.
 * writeToParcel and UiModelCreator.createFromParcel must keep the same field order and null flags,
 * or every later field is misread. equals, hashCode and toString give value semantics over all
 * four fields.
 */
package com.welleno.android.ui.widget.coreui;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IlloExplainerUiModel implements Parcelable {
   public static final Parcelable.Creator<IlloExplainerUiModel> CREATOR = new IlloExplainerUiModel.UiModelCreator();
   private final int title;
   private final int subtitle;
   /**
    * Null means the explainer keeps its current illustration; see
    * IlloExplainerFragment.bindUiModel.
    */
   private final Integer illustration;
   private final Integer icon;

   public IlloExplainerUiModel(int title, int subtitle, Integer illustration, Integer icon) {
      this.title = title;
      this.subtitle = subtitle;
      this.illustration = illustration;
      this.icon = icon;
   }

   // Defaults illustration (bit 4) and icon (bit 8) to null when their mask bits are set
   public IlloExplainerUiModel(int title, int subtitle, Integer illustration, Integer icon, int mask, DefaultConstructorMarker marker) {
      // Only mask bits 4 and 8 are read, so title and subtitle are always taken as passed.
      this(title, subtitle, (mask & 4) != 0 ? null : illustration, (mask & 8) != 0 ? null : icon);
   }

   public final Integer getIcon() {
      return this.icon;
   }

   public final Integer getIllustration() {
      return this.illustration;
   }

   public final int getSubtitle() {
      return this.subtitle;
   }

   public final int getTitle() {
      return this.title;
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so the content flags are 0.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IlloExplainerUiModel)) {
         return false;
      } else {
         IlloExplainerUiModel model = (IlloExplainerUiModel)other;
         if (this.title != model.title) {
            return false;
         } else if (this.subtitle != model.subtitle) {
            return false;
         } else if (!Intrinsics.areEqual(this.illustration, model.illustration)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.icon, model.icon);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: title 1, subtitle 2 and both optionals null give ((1*31+2)*31+0)*31+0 = 31713. A
      // non-null Integer adds its own value, and large values wrap on int overflow.
      int titleHash = this.title;
      int subtitleHash = this.subtitle;
      Integer value = this.illustration;
      int iconHash = 0;
      int illustrationHash;
      if (value == null) {
         illustrationHash = 0;
      } else {
         illustrationHash = value.hashCode();
      }

      value = this.icon;
      if (value != null) {
         iconHash = value.hashCode();
      }

      return ((titleHash * 31 + subtitleHash) * 31 + illustrationHash) * 31 + iconHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("IlloExplainerUiModel(title=");
      builder.append(this.title);
      builder.append(", subtitle=");
      builder.append(this.subtitle);
      builder.append(", illustration=");
      builder.append(this.illustration);
      builder.append(", icon=");
      builder.append(this.icon);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.title);
      out.writeInt(this.subtitle);
      Integer value = this.illustration;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value.intValue());
      }

      value = this.icon;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value.intValue());
      }

   }

   public static final class UiModelCreator implements Parcelable.Creator<IlloExplainerUiModel> {
      @Override
      public final IlloExplainerUiModel createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         int title = parcel.readInt();
         int subtitle = parcel.readInt();
         // Declared as Object and cast at the end; stays null when the icon flag is 0.
         Object icon = null;
         Integer illustration;
         if (parcel.readInt() == 0) {
            illustration = null;
         } else {
            illustration = parcel.readInt();
         }

         if (parcel.readInt() != 0) {
            icon = parcel.readInt();
         }

         return new IlloExplainerUiModel(title, subtitle, illustration, (Integer)icon);
      }

      @Override
      public final IlloExplainerUiModel[] newArray(int size) {
         return new IlloExplainerUiModel[size];
      }
   }
}
