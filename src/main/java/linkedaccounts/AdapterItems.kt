/*
 * Holds the rows of a list adapter as one sorted set of typed items: a fixed header (type 0), a
 * linked-accounts header and rows (types 1 and 2), and an available-services header and rows
 * (types 3 and 4). Each update method replaces one section's rows as a whole, and the position
 * accessors read the set in its iteration order.
 */
package linkedaccounts

import integration.model.LinkedAccount
import integration.model.LinkedAccountService as Service
import java.util.SortedSet

data class AdapterItems(
  private val items: SortedSet<AdapterItem<NamedItem>> = sortedSetOf()
) {
  init {
    // Add the header item (type 0)
    items.add(AdapterItem(null, 0))
  }

  /**
   * Empty input drops the whole section, header included; otherwise the header is ensured and all
   * old account rows are swapped for the new list, so accounts missing from it disappear.
   */
  fun updateLinkedAccounts(linkedAccounts: List<LinkedAccount>) {
    if (linkedAccounts.isEmpty()) {
      items.removeAll(ActiveAccountFilter)
    } else {
      // Linked accounts header (type 1), linked accounts (type 2)
      items.add(AdapterItem(null, 1))
      items.removeAll(LinkedAccountFilter)
      items.addAll(linkedAccounts.map {
        AdapterItem<NamedItem>(
          LinkedAccountItem(it, it.service?.name, it.id), 2
        )
      })
    }
  }

  fun updateServices(services: List<Service>) {
    if (services.isEmpty()) {
      items.removeAll(ActiveServiceFilter)
    } else {
      // Available services header (type 3), available services (type 4)
      items.add(AdapterItem(null, 3))
      items.removeAll(ServiceFilter)
      items.addAll(services.map {
        AdapterItem<NamedItem>(
          ServiceItem(it, it.name, it.id), 4
        )
      })
    }
  }

  /**
   * The filters are objects so removeAll can take them as predicates; the Active variants also
   * match the section header.
   */
  private object ActiveAccountFilter : (AdapterItem<out NamedItem>) -> Boolean {
    override fun invoke(item: AdapterItem<out NamedItem>): Boolean =
      item.type == 2 || item.type == 1
  }

  private object LinkedAccountFilter : (AdapterItem<out NamedItem>) -> Boolean {
    override fun invoke(item: AdapterItem<out NamedItem>): Boolean = item.type == 2
  }

  private object ActiveServiceFilter : (AdapterItem<out NamedItem>) -> Boolean {
    override fun invoke(item: AdapterItem<out NamedItem>): Boolean =
      item.type == 4 || item.type == 3
  }

  private object ServiceFilter : (AdapterItem<out NamedItem>) -> Boolean {
    override fun invoke(item: AdapterItem<out NamedItem>): Boolean = item.type == 4
  }

  /**
   * Compares the rows of one type, less the given slots, with all other items; e.g. 5 items with 3
   * of type 2 and slots 1 gives 3 - 1 = 2, not below 5 - 3 = 2, so false.
   */
  fun hasCapacity(type: Int, slots: Int): Boolean {
    val count = items.count { it.type == type }
    return count - slots < items.size - count
  }

  /**
   * Position is resolved by walking the set, and the cast fails on a header or service row, so
   * callers check isItemType first.
   */
  fun getLinkedAccountItem(position: Int): LinkedAccountItem =
    items.elementAt(position).element as LinkedAccountItem

  fun getServiceItem(position: Int): ServiceItem =
    items.elementAt(position).element as ServiceItem

  fun isItemType(position: Int, type: Int): Boolean = items.elementAt(position).type == type

  val itemCount get() = items.size
}
