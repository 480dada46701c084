/*
 * Mutable holder for five picker choices: job, manager, department, company and location. Each
 * field is null until chosen or set. The select methods store the item wrapped in Option.Some, the
 * setters store any Option as given, and clear returns every field to null.
 */
package account.edit;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.option.Option;

import kotlin.jvm.internal.Intrinsics;

public final class PickerSelections {
    /**
     * Null means no choice yet or cleared; setters may also store Option.None, so readers have
     * three states to handle.
     */
    private Option<PickerItem> company;
    private Option<PickerItem> department;
    private Option<PickerItem> job;
    private Option<PickerItem> location;
    private Option<PickerItem> manager;

    /**
     * Rejects a null item, then replaces any earlier job choice.
     */
    public final void selectJob(PickerItem job) {
        Intrinsics.checkNotNullParameter(job, "job");
        this.job = new Option.Some<>(job);
    }

    public final void selectManager(PickerItem manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.manager = new Option.Some<>(manager);
    }

    public final void selectDepartment(PickerItem department) {
        Intrinsics.checkNotNullParameter(department, "department");
        this.department = new Option.Some<>(department);
    }

    public final void selectCompany(PickerItem company) {
        Intrinsics.checkNotNullParameter(company, "company");
        this.company = new Option.Some<>(company);
    }

    public final void selectLocation(PickerItem location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = new Option.Some<>(location);
    }

    /**
     * Resets to null rather than Option.None, so the getters return null afterwards.
     */
    public final void clear() {
        this.job = null;
        this.manager = null;
        this.department = null;
        this.company = null;
        this.location = null;
    }

    public final Option<PickerItem> getJob() {
        return this.job;
    }

    public final void setJob(Option<PickerItem> option) {
        this.job = option;
    }

    public final Option<PickerItem> getManager() {
        return this.manager;
    }

    public final void setManager(Option<PickerItem> option) {
        this.manager = option;
    }

    public final Option<PickerItem> getDepartment() {
        return this.department;
    }

    public final void setDepartment(Option<PickerItem> option) {
        this.department = option;
    }

    public final Option<PickerItem> getCompany() {
        return this.company;
    }

    public final void setCompany(Option<PickerItem> option) {
        this.company = option;
    }

    public final Option<PickerItem> getLocation() {
        return this.location;
    }

    public final void setLocation(Option<PickerItem> option) {
        this.location = option;
    }
}
