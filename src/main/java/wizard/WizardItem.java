/*
 * Immutable value of three ints for one wizard page, with field-wise equality and a Parcelable
 * form of exactly those three ints. WizardItemFragment shows the icon, title and description, and
 * WizardModel writes each item into its own parcel.
 */
package wizard;

import android.os.Parcel;
import android.os.Parcelable;

public final class WizardItem implements Parcelable {

    public static final Creator<WizardItem> CREATOR = new WizardItemCreator();

    private final int icon;

    private final int title;

    private final int description;

    public WizardItem(int icon, int title, int description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public final int getDescription() {
        return this.description;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getTitle() {
        return this.title;
    }



    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if(this != o) {
            if(!(o instanceof WizardItem)) {
                return false;
            } else {
                WizardItem other = (WizardItem)o;
                if(this.icon != other.icon) {
                    return false;
                } else if(this.title != other.title) {
                    return false;
                } else {
                    return this.description == other.description;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Standard 31-multiplier hash: icon 1, title 2, description 3 gives (1*31+2)*31+3 = 1026, and
     * equal items hash alike since equals compares the same three fields.
     */
    public int hashCode() {
        return (this.icon * 31 + this.title) * 31 + this.description;
    }

    public String toString() {
        int icon = this.icon;
        int title = this.title;
        int description = this.description;
        return "WizardItem(icon=" + icon + ", title=" + title + ", description=" + description + ")";
    }

    /**
     * The write order icon, title, description must match the read order in createFromParcel.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.icon);
        out.writeInt(this.title);
        out.writeInt(this.description);
    }

    public static final class WizardItemCreator implements Creator<WizardItem> {
        public final WizardItem createFromParcel(Parcel parcel) {
            // Java evaluates the three readInt calls left to right, so they map back to icon,
            // title and description in write order.
            return new WizardItem(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        public final WizardItem[] newArray(int size) {
            return new WizardItem[size];
        }
    }
}
