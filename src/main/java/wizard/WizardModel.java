/*
 * Parcelable pairing of the wizard's page list with a title, which WizardFragment saves under
 * "MODEL" and pages through. Its parcel form is the item count, each item's three ints in list
 * order, then the title. WizardModelCreator reads the same sequence back into a new ArrayList.
 */
package wizard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WizardModel implements Parcelable {
    public static final Parcelable.Creator<WizardModel> CREATOR = new WizardModelCreator();
    private final List<WizardItem> items;
    private final int title;

    public WizardModel(List<WizardItem> items, int title) {
        this.items = items;
        this.title = title;
    }

    public final List<WizardItem> getItems() {
        return this.items;
    }

    public final int getTitle() {
        return this.title;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals( Object o) {
        if(this != o) {
            if(!(o instanceof WizardModel)) {
                return false;
            } else {
                WizardModel other = (WizardModel)o;
                // Intrinsics.areEqual compares the lists null-safely with equals, so two models
                // with equal items in the same order and the same title are equal.
                if(!Intrinsics.areEqual(this.items, other.items)) {
                    return false;
                } else {
                    return this.title == other.title;
                }
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        return this.items.hashCode() * 31 + this.title;
    }

    public String toString() {
        List items = this.items;
        int title = this.title;
        return "WizardModel(items=" + items + ", title=" + title + ")";
    }

    /**
     * Two items give eight ints: count 2, three per item, then the title; the title must come last
     * because createFromParcel reads it after the items.
     */
    public void writeToParcel(Parcel out, int flags) {
        List items = this.items;
        out.writeInt(items.size());
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            WizardItem item = (WizardItem)iterator.next();
            item.writeToParcel(out, flags);
        }

        out.writeInt(this.title);
    }

    public static final class WizardModelCreator implements Creator<WizardModel> {
        public final WizardModel createFromParcel(Parcel parcel) {
            int size = parcel.readInt();
            // Presized to the stored count; the loop reads exactly that many items before the
            // title.
            ArrayList list = new ArrayList(size);

            for(int index = 0; index != size; ++index) {
                WizardItem item = WizardItem.CREATOR.createFromParcel(parcel);
                list.add(item);
            }

            return new WizardModel((List)list, parcel.readInt());
        }

        public final WizardModel[] newArray(int size) {
            return new WizardModel[size];
        }
    }
}
