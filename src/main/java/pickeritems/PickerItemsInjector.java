package pickeritems;

/**
 * The fragment component's injector for the picker's item list. The picker's screens take their
 * fields through their own injectors (PickerListComponent and the pickers' hosts), so it asks
 * for nothing itself.
 */
public interface PickerItemsInjector {
}
