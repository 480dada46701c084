/*
 * NamedItem that wraps a service with its own name and id, compared by value over all three
 * fields.
 */
package linkedaccounts;

import integration.model.LinkedAccountService;

import java.util.Objects;

public final class ServiceItem implements NamedItem {

  private final LinkedAccountService service;
  private final String name;
  private final String id;

  public ServiceItem(LinkedAccountService service, String name, String id) {
    this.service = service;
    this.name = name;
    this.id = id;
  }

  public final LinkedAccountService getService() {
    return service;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "ServiceItem(service=" + service + ", name=" + name + ", id=" + id + ")";
  }

  @Override
  public int hashCode() {
    // name may be null and then adds 0, but service and id are dereferenced and must be non-null.
    // For service hash s, a null name and id hash i, the result is (31s + 0) * 31 + i = 961s + i.
    int result = service.hashCode() * 31;
    return (result + (name == null ? 0 : name.hashCode())) * 31 + id.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ServiceItem)) {
      return false;
    }
    ServiceItem item = (ServiceItem) other;
    if (!Objects.equals(service, item.service)) {
      return false;
    }
    if (!Objects.equals(name, item.name)) {
      return false;
    }
    if (!Objects.equals(id, item.id)) {
      return false;
    }
    return true;
  }
}
