/*
 * Gives access to remote service clients, all taken from the one ServiceFactory that implementers
 * return from getServices. The defaults class holds bodies that implementers can delegate to. Each
 * default calls getServices() again on every lookup and picks one client from it. The get-prefixed
 * variants only forward to the four plain ones. Two AuthenticatedService sources exist: the
 * access-token one and the long-polling one.
 */
package app.sync2;

import app.network.ServiceFactory;

import com.welleno.android.core.data.remote.AuthenticatedService;
import com.welleno.android.core.data.remote.LoginMethodsService;
import com.welleno.android.core.data.remote.LoginService;

public interface ApiServiceProvider {
   /**
    * Every default below reads from this, once per call, so whatever it returns at that moment
    * decides which client the caller gets.
    */
   ServiceFactory getServices();

   AuthenticatedService getAuthenticatedService();

   AuthenticatedService getAuthenticated();

   LoginMethodsService getLoginMethodsService();

   LoginService getLoginService();

   public static final class ApiServiceProviderDefaults {
      public static AuthenticatedService authenticatedService(ApiServiceProvider $this) {
         return $this.getServices().getAccessTokenService();
      }

      public static LoginMethodsService loginMethodsService(ApiServiceProvider $this) {
         return $this.getServices().getLoginMethodsService();
      }

      public static AuthenticatedService authenticatedServiceAlt(ApiServiceProvider $this) {
         // Returns the long-polling client, not the access-token one, even though both share the
         // AuthenticatedService type.
         return $this.getServices().getLongPollingService();
      }

      public static LoginService loginService(ApiServiceProvider $this) {
         return $this.getServices().getLoginService();
      }

      // The getter names the alias repository reaches these by.

      public static AuthenticatedService getAuthenticatedService(ApiServiceProvider $this) {
         return authenticatedService($this);
      }

      public static AuthenticatedService getAlternateAuthenticatedService(ApiServiceProvider $this) {
         return authenticatedServiceAlt($this);
      }

      public static LoginMethodsService getLoginMethodsService(ApiServiceProvider $this) {
         return loginMethodsService($this);
      }

      public static LoginService getLoginService(ApiServiceProvider $this) {
         return loginService($this);
      }
   }
}
